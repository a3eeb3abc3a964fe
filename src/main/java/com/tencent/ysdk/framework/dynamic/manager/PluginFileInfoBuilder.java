/*
 * Collects a plug-in's host version range, version code, file path, MD5, download URL and preload
 * flag through setters that each return the builder, so calls can chain. build hands the builder
 * itself to the PluginFileInfo constructor. Any field never set stays 0, null or false.
 */
package com.tencent.ysdk.framework.dynamic.manager;

/**
 * Makes a PluginFileInfo; its lib and dex folders are made under the plug-in folder of its
 * version.
 */
public class PluginFileInfoBuilder {

    private int mMaxHostVersion;
    private int mMinHostVersion;
    private int mVersionCode;
    private String mFilePath;
    private String mFileMd5;
    private String mDownloadUrl;
    private boolean mHasPreload;

    /**
     * Both ends are stored as given; nothing here checks that the minimum is not above the
     * maximum.
     */
    public PluginFileInfoBuilder setHostVersionRange(int minHostVersion, int maxHostVersion) {
        mMinHostVersion = minHostVersion;
        mMaxHostVersion = maxHostVersion;
        return this;
    }

    public PluginFileInfoBuilder setVersionCode(int versionCode) {
        mVersionCode = versionCode;
        return this;
    }

    public PluginFileInfoBuilder setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    public PluginFileInfoBuilder setFileMd5(String fileMd5) {
        mFileMd5 = fileMd5;
        return this;
    }

    public PluginFileInfoBuilder setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public PluginFileInfoBuilder setHasPreload(boolean hasPreload) {
        mHasPreload = hasPreload;
        return this;
    }

    public int getmMaxHostVersion() {
        return mMaxHostVersion;
    }

    public int getmMinHostVersion() {
        return mMinHostVersion;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileMd5() {
        return mFileMd5;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public boolean isHasPreload() {
        return mHasPreload;
    }

    /**
     * Each call makes a new info from the values the builder holds at that moment, so one builder
     * can be changed and built again.
     */
    public PluginFileInfo build() {
        return new PluginFileInfo(this);
    }
}
