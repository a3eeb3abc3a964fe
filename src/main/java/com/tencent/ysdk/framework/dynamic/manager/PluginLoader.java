/*
 * Turns a PluginFileInfo into a LoadedPluginInfo. It checks the recorded path, that the file
 * exists, and that its MD5 matches the recorded checksum, then builds a DexClassLoader and a
 * PluginContext over the file. Each failure returns null and reports a load-failed event with an
 * error code: 1001 for missing info or path, 1002 for an absent file, 1003 for a checksum
 * mismatch, and 1004 for a class loader or context creation error. A checksum mismatch also clears
 * the stored plugin records, which leaves PluginManager.load with no preload entry to read.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.framework.dynamic.context.PluginContext;
import com.tencent.ysdk.framework.dynamic.utils.MD5;
import com.tencent.ysdk.innerapi.DynamicInnerApi;
import com.tencent.ysdk.libware.file.Logger;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 插件加载器
 */
public class PluginLoader {

    private static final String TAG = "YSDK_PLUGIN";

    /**
     * Clears the whole preload store whatever its version. The download store is cleared only when
     * it records the same version code as the rejected plugin. commit() writes synchronously, so
     * both stores are cleared before load returns.
     */
    private static void deletePluginInfo(Context context, PluginFileInfo pluginInfo) {
        // 删除预加载插件数据
        SharedPreferences preloadSp = context.getSharedPreferences("sp_preload_plugin", Context.MODE_PRIVATE);
        preloadSp.edit().clear().commit();
        // 删除下载插件信息
        SharedPreferences download = context.getSharedPreferences("sp_download_plugin", Context.MODE_PRIVATE);
        PluginFileInfo readPluginFileInfo = new PluginFileInfo().readFromSp(download);
        if (readPluginFileInfo != null && readPluginFileInfo.getVersionCode() == pluginInfo.getVersionCode()) {
            download.edit().clear().commit();
        }
    }

    /**
     * 加载插件
     *
     * @param context -- 当前进程上下文
     * @param pluginInfo -- 加载插件的基本信息
     * @param isPreload -- 是否为预加载
     * @return
     */
    public static LoadedPluginInfo load(Context context, PluginFileInfo pluginInfo, boolean isPreload) {
        Logger.d(TAG, "LoadedPluginInfo load enter...");
        long loadStartTime = System.currentTimeMillis();
        if (pluginInfo == null) {
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, isPreload, 1001);
            return null;
        }
        if (TextUtils.isEmpty(pluginInfo.getFilePath())) {
            Logger.e(TAG, "LoadedPluginInfo load return null. packageName=" + PluginFileInfo.PACKAGE_NAME
                    + ". filePath=" + pluginInfo.getFilePath());
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, isPreload, 1001);
            return null;
        }
        File pluginFile = new File(pluginInfo.getFilePath());
        if (!pluginFile.exists()) {
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, isPreload, 1002);
            Logger.e(TAG, "LoadedPluginInfo load return null. Plugin file not exist!");
            return null;
        }
        // An empty digest counts as a mismatch, and the comparison ignores case, so an upper-case
        // recorded checksum still matches.
        String localFileMD5 = MD5.getFileMD5(pluginFile);
        if (TextUtils.isEmpty(localFileMD5) || !localFileMD5.equalsIgnoreCase(pluginInfo.getFileMd5())) {
            Logger.e(TAG, "LoadedPluginInfo callable return null. local file MD5 not match! localMd5=" + localFileMD5 + ". serverMd5=" + pluginInfo.getFileMd5());
            deletePluginInfo(context, pluginInfo);
            Logger.e(TAG, "delete plugin file. filepath:" + pluginInfo.getFilePath());
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, isPreload, 1003);
            return null;
        }

        // The application context, not the one passed in, is kept in the result and given to the
        // plugin context.
        Context applicationContext = context.getApplicationContext();
        DexClassLoader classLoader;
        try {
            // The dex and lib directories come from the file info. The parent is the caller's
            // class loader, so under parent-first delegation host classes are found before the
            // plugin's.
            classLoader = new DexClassLoader(pluginInfo.getFilePath(),
                    pluginInfo.getDexPath(), pluginInfo.getLibPath(), context.getClassLoader());
        } catch (Throwable e) {
            Logger.e(TAG, "LoadedPluginInfo callable return null. Create classloader exception!");
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, isPreload, 1004);
            return null;
        }
        PluginContext pluginContext;
        try {
            pluginContext = new PluginContext(applicationContext, pluginInfo, classLoader);
        } catch (Throwable throwable) {
            Logger.e(TAG, "LoadedPluginInfo callable return null. Create pluginContext exception!");
            reportLoadFailedEvent(System.currentTimeMillis() - loadStartTime, isPreload, 1004);
            return null;
        }
        // 返回结果
        Logger.d(TAG, "Load plugin end. cost time: " + (System.currentTimeMillis() - loadStartTime) + "ms");
        return new LoadedPluginInfo(applicationContext, pluginContext, classLoader, pluginInfo);
    }

    /**
     * Records loadResult -1, the elapsed time, the preload flag, the error code and the currently
     * loaded plugin version (-1 when none). Non-preload failures go to
     * YSDKInitProvider.addStatList, and preload failures go to
     * DynamicInnerApi.reportApiEventWithDeviceInfo.
     */
    private static void reportLoadFailedEvent(long costTimeMs, boolean isPreload, int errorCode) {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("loadResult", String.valueOf(-1));
        reportMap.put("loadTime", String.valueOf(costTimeMs));
        reportMap.put("isPreload", String.valueOf(isPreload));
        reportMap.put("errorCode", String.valueOf(errorCode));
        reportMap.put("plugin_version", String.valueOf(PluginManager.getInstance().getLoadedPluginVersion()));
        if (!isPreload) {
            YSDKInitProvider.addStatList("YSDK_PLUGIN_LOAD", -1, "loadFailed", reportMap);
        } else {
            DynamicInnerApi.reportApiEventWithDeviceInfo("YSDK_PLUGIN_LOAD", -1, "loadFailed", reportMap);
        }
    }
}
