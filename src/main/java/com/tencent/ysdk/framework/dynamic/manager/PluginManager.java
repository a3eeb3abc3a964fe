/*
 * Process-wide singleton that decides whether a plugin package may be loaded and keeps the one
 * loaded for use. load reads the preload record from the sp_preload_plugin store and passes it to
 * loadPlugin. loadPlugin checks the host version range and the plugin version before delegating to
 * PluginLoader. Only a non-preload load replaces mLoadedPluginInfo; a preload run builds the
 * loader but keeps nothing. Static helpers build the on-disk directory layout used by
 * PluginFileInfo.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.libware.file.Logger;

import java.io.File;

public class PluginManager {

    private static final String TAG = "YSDK_PLUGIN_PluginManager";
    // 正式环境标识
    public static final boolean IS_DEBUG = false;

    private static final int UN_LOADED_VERSION = -1;

    public static final int PLUGIN_HOST_VERSION = 1;
    public static final int LOCAL_PLUGIN_VERSION = 1;

    private LoadedPluginInfo mLoadedPluginInfo = null;

    // 插件根目录
    private static String mPluginBaseDir;

    private static PluginManager sInstance = null;

    private PluginManager(){}

    /**
     * Passes only when PLUGIN_HOST_VERSION lies within the plugin's inclusive range. With host
     * version 1, min 1 and max 3 passes, while min 2 fails.
     */
    private boolean checkHostVersion(PluginFileInfo pluginInfo) {
        int maxHostVersion = pluginInfo.getmMaxHostVersion();
        int minHostVersion = pluginInfo.getmMinHostVersion();
        return PLUGIN_HOST_VERSION <= maxHostVersion && PLUGIN_HOST_VERSION >= minHostVersion;
    }

    public static PluginManager getInstance(){
        if(sInstance == null){
            synchronized (PluginManager.class){
                if(sInstance == null){
                    sInstance = new PluginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The path is cached in a static field after the first call, so the context is used only once.
     * The result is the app-private ysdkplugins directory followed by PACKAGE_NAME.
     */
    public static String getPluginBaseDir(Context context) {
        if (!TextUtils.isEmpty(mPluginBaseDir)) {
            return mPluginBaseDir;
        }
        File dirFile = context.getDir("ysdkplugins", Context.MODE_PRIVATE);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        mPluginBaseDir = dirFile.getAbsolutePath() + File.separator + PluginFileInfo.PACKAGE_NAME;
        return mPluginBaseDir;
    }

    /**
     * 获取预加载的插件信息
     *
     * @param context
     * @return
     */
    private PluginFileInfo getPreLoadPluginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sp_preload_plugin", Context.MODE_PRIVATE);
        PluginFileInfo pluginInfo = new PluginFileInfo();
        return pluginInfo.readFromSp(sp);
    }

    /**
     * Relies on YSDKInitProvider already holding the application context, since no context is
     * passed in. The result has the form base/versionCode/dirName and is created if absent.
     */
    public static String makePluginDir(int versionCode, String dirName) {
        String path = getPluginBaseDir(YSDKInitProvider.getApplicationContext()) + File.separator + versionCode + File.separator + dirName;
        File libFile = new File(path);
        if (!libFile.exists()) {
            libFile.mkdirs();
        }
        return path;
    }

    public LoadedPluginInfo getLoadedPluginInfo() {
        return mLoadedPluginInfo;
    }

    /**
     * Returns -1 while no plugin has been loaded; load-failure reports record this value.
     */
    public int getLoadedPluginVersion() {
        if (mLoadedPluginInfo != null) {
            return mLoadedPluginInfo.getPluginFileInfo().getVersionCode();
        }
        return UN_LOADED_VERSION;
    }

    /**
     * 从共享参数中读取预加载插件信息并加载
     * @param context
     * @return
     */
    public boolean load(Context context) {
        // The preload record is loaded with isPreload false, so a success here becomes the plugin
        // used by PluginCall.
        PluginFileInfo preLoadPluginInfo = getPreLoadPluginInfo(context);
        if (preLoadPluginInfo != null) {
            return loadPlugin(context, preLoadPluginInfo, false);
        }
        return false;
    }

    /**
     * 同步加载插件
     *
     * @param context
     * @param pluginInfo
     * @param isPreload
     * @return
     */
    public boolean loadPlugin(Context context,
                              final PluginFileInfo pluginInfo,
                              final boolean isPreload) {
        Logger.d(TAG, "loadPluginAsync enter...");

        if (context == null || pluginInfo == null) {
            Logger.e(TAG, "loadPlugin return. context=" + context + ". pluginInfo=" + pluginInfo);
            return false;
        }
        // 判断插件包是否加载兼容当前宿主
        if (!checkHostVersion(pluginInfo)) {
            return false;
        }
        // After the host check, version codes of 1 or lower are rejected, so only plugins with a
        // version code above PLUGIN_HOST_VERSION are loaded.
        if (pluginInfo.getVersionCode() <= PLUGIN_HOST_VERSION) {
            return false;
        }
        boolean result = false;
        try {
            // 同步加载插件
            LoadedPluginInfo loadPluginInfo = PluginLoader.load(context, pluginInfo, isPreload);
            if (loadPluginInfo != null) {
                if (!isPreload) {
                    mLoadedPluginInfo = loadPluginInfo;
                    Logger.d(TAG, "loadSuccess plugin=" + loadPluginInfo.getPluginFileInfo().getVersionCode());
                }
                result = true;
            }
        } catch (Throwable e) {
            // Any throwable from loading, errors included, ends as false instead of propagating.
            e.printStackTrace();
            return false;
        }
        Logger.d(TAG, "LoadPlugin done. result:" + result);
        return result;
    }

}
