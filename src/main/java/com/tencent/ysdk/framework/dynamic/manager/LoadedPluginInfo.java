/*
 * Holds the result of one successful plugin load: the host application context, the plugin's
 * context, the class loader over the plugin file, and its file info. PluginLoader builds it, and
 * PluginManager keeps it so PluginCall can resolve classes through getClassLoader.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import android.content.Context;

/**
 * 已加载的插件信息
 */
public class LoadedPluginInfo {

    private Context mHostContext;
    public Context mPluginContext;
    private ClassLoader mClassLoader;
    private PluginFileInfo mPluginFileInfo;

    public LoadedPluginInfo(Context hostContext, Context pluginContext, ClassLoader classLoader, PluginFileInfo pluginFileInfo) {
        this.mHostContext = hostContext;
        this.mPluginContext = pluginContext;
        this.mClassLoader = classLoader;
        this.mPluginFileInfo = pluginFileInfo;
    }

    public ClassLoader getClassLoader() {
        return mClassLoader;
    }

    public Context getHostContext() {
        return mHostContext;
    }


    public PluginFileInfo getPluginFileInfo() {
        return mPluginFileInfo;
    }
}
