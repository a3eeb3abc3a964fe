/*
 * Wraps the host context and answers getClassLoader with the plug-in's loader, so class lookups
 * made through this context resolve against the plug-in. The file info argument is not kept.
 */
package com.tencent.ysdk.framework.dynamic.context;

import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo;

/**
 * The plug-in's context: the host's, but answering the plug-in's class loader.
 */
public class PluginContext extends ContextWrapper {

    private final ClassLoader mClassLoader;

    public PluginContext(Context base, PluginFileInfo pluginFileInfo, ClassLoader classLoader) {
        super(base);
        mClassLoader = classLoader;
    }

    @Override
    public ClassLoader getClassLoader() {
        return mClassLoader;
    }
}
