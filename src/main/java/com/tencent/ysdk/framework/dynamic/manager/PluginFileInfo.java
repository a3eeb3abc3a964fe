/*
 * Describes one plugin package: the host SDK version range it accepts, its version code, local
 * file, checksum, download source, preload flag, and the directories for its native libraries and
 * optimized dex. An instance comes either from a builder, which derives the lib and dex
 * directories from the version code, or from an empty instance filled by readFromSp. writeToSp and
 * readFromSp persist it as one semicolon-joined string under the PACKAGE_NAME key, so the field
 * order in both methods must stay the same.
 */
package com.tencent.ysdk.framework.dynamic.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ysdk.libware.file.Logger;

import java.io.Serializable;

/**
 * 表示插件包动态库的信息 即在该版本框架中的插件包的版本信息
 */
public class PluginFileInfo implements Serializable {

    // 宿主版本信息兼容判断 值为宿主sdk版本 SdkVersion
    private int mMaxHostVersion;// 插件包所需的宿主sdk最大版本号
    private int mMinHostVersion;// 插件包所需宿主sdk的最小版本号

    private int mVersionCode;// 插件包版本号

    private String mFilePath;              // 本地插件路径
    private String mFileMd5;                // 文件MD5
    private String mDownloadUrl;               // 下载地址
    private boolean mHasPreload = false;

    private String mLibPath;    //so库路径
    private String mDexPath;    //dex路径

    public final static String PLUGIN_NAME = "ysdkcore-debug";
    public final static String PACKAGE_NAME = "com.tencent.ysdkcore";

    public PluginFileInfo() {
    }

    /**
     * Package-private, so it is reachable only from this package. makePluginDir also creates the
     * lib and dex directories on disk; for example, version 5 gives base/5/lib and base/5/dex.
     */
    PluginFileInfo(PluginFileInfoBuilder pluginFileInfoBuilder) {
        mMaxHostVersion = pluginFileInfoBuilder.getmMaxHostVersion();
        mMinHostVersion = pluginFileInfoBuilder.getmMinHostVersion();
        mVersionCode = pluginFileInfoBuilder.getVersionCode();
        mFileMd5 = pluginFileInfoBuilder.getFileMd5();
        mFilePath = pluginFileInfoBuilder.getFilePath();
        mLibPath = PluginManager.makePluginDir(mVersionCode, "lib");
        mDexPath = PluginManager.makePluginDir(mVersionCode, "dex");
        mDownloadUrl = pluginFileInfoBuilder.getDownloadUrl();
        mHasPreload = pluginFileInfoBuilder.isHasPreload();
    }

    public String getDexPath() {
        return mDexPath;
    }

    public String getFileMd5() {
        return mFileMd5;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getLibPath() {
        return mLibPath;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public int getmMaxHostVersion() {
        return mMaxHostVersion;
    }

    public int getmMinHostVersion() {
        return mMinHostVersion;
    }

    public boolean isHasPreload() {
        return mHasPreload;
    }

    /**
     * 从共享参数中读取插件信息
     *
     * @param sp
     */
    public PluginFileInfo readFromSp(SharedPreferences sp) {
        // Fills this instance in place and returns it. It returns null, leaving the fields
        // unchanged, when sp is null, the key is absent or its value is empty.
        if (sp == null) {
            Logger.d("YSDK_PLUGIN", "readFromSp sp null");
            return null;
        }

        if (!sp.contains(PACKAGE_NAME)) {
            return null;
        }

        String pluginDataStr = sp.getString(PACKAGE_NAME, "");
        if (TextUtils.isEmpty(pluginDataStr)) {
            return null;
        }
        // Fields are positional: "3;1;2;path;md5;url;false;lib;dex" sets max host 3, min host 1
        // and version 2. Fewer than nine fields throw ArrayIndexOutOfBoundsException, and a
        // non-numeric version throws NumberFormatException.
        String[] pluginInfoSplit = pluginDataStr.split(";");
        mMaxHostVersion = Integer.parseInt(pluginInfoSplit[0]);
        mMinHostVersion = Integer.parseInt(pluginInfoSplit[1]);
        mVersionCode = Integer.parseInt(pluginInfoSplit[2]);
        mFilePath = pluginInfoSplit[3];
        mFileMd5 = pluginInfoSplit[4];
        mDownloadUrl = pluginInfoSplit[5];
        mHasPreload = Boolean.parseBoolean(pluginInfoSplit[6]);
        mLibPath = pluginInfoSplit[7];
        mDexPath = pluginInfoSplit[8];
        return this;
    }

    public void setPreload(boolean mHasPreload) {
        this.mHasPreload = mHasPreload;
    }

    @Override
    public String toString() {
        return "PluginInfo{" +
                "pluginName='" + PLUGIN_NAME + '\'' +
                ", packageName='" + PACKAGE_NAME + '\'' +
                ", versionCode=" + mVersionCode +
                ", filePath='" + mFilePath + '\'' +
                ", fileMd5='" + mFileMd5 + '\'' +
                ", downloadUrl='" + mDownloadUrl + '\'' +
                ", hasPreload=" + mHasPreload +
                '}';
    }

    /**
     * 将当前插件信息写入到共享参数中
     *
     * @param sp
     */
    public void writeToSp(SharedPreferences sp) {
        // The order must match readFromSp. A null field is written as the text null and is read
        // back as that string. apply() updates memory at once but writes to disk later.
        String result = mMaxHostVersion + ";"
                + mMinHostVersion + ";"
                + mVersionCode + ";"
                + mFilePath + ";"
                + mFileMd5 + ";"
                + mDownloadUrl + ";"
                + mHasPreload + ";"
                + mLibPath + ";"
                + mDexPath;
        sp.edit().putString(PACKAGE_NAME, result).apply();
    }
}
