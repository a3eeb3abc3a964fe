package com.renvanex.ysdkad.ui;

import android.app.Activity;

/**
 * Static entry point for every ad kind. It keeps at most one view per kind, and each show or close
 * call does nothing until the matching start or load call has stored a view.
 */
public class YSDKAdApi {

    /**
     * The ad views call this listener without a null check, so set it before any start or load
     * call.
     */
    private static YSDKAdCallBack ysdkAdCallBack;

    private static YSDKUnifiedBannerAdView unifiedBannerAdView;

    private static YSDKUnifiedInterstialAdView unifiedInterstialAdView;

    private static YSDKRewardVideoAdView videoAdView;

    private static YSDKNativeExpressAdView nativeExpressAdView;

    public static void setYSDKAdCallBack(YSDKAdCallBack ysdkAdCallBack) {
        YSDKAdApi.ysdkAdCallBack = ysdkAdCallBack;
    }

    public static YSDKAdCallBack getYSDKAdCallBack() {
        return ysdkAdCallBack;
    }

    /**
     * @param activity
     * @param appid
     * @param posid
     * @param x
     * @param y
     * @param methodName
     * @Description 开启横幅全屏宽度的广告
     */
    @Deprecated
    public static void startUnifiedBannerAd(Activity activity, String appid, String posid, String x, String y, String methodName) {
        // Same as the sized overload, with width and height passed as "0".
        unifiedBannerAdView = YSDKUnifiedBannerAdView.getInstance(activity, appid, posid, x, y, "0", "0", methodName);
    }

    /**
     * @param activity
     * @param appid
     * @param posid
     * @param x
     * @param y
     * @param width
     * @param height
     * @param methodName
     * @Description 开启指定大小的横幅广告
     */
    public static void startUnifiedBannerAd(Activity activity, String appid, String posid, String x, String y, String width, String height, String methodName) {
        // Replaces the stored reference with whatever getInstance returns. Call endUnifiedBannerAd
        // first to close a banner that is still showing.
        unifiedBannerAdView = YSDKUnifiedBannerAdView.getInstance(activity, appid, posid, x, y, width, height, methodName);
    }

    /**
     * @param methodName
     * @Description 显示广告
     */
    public static void showUnifiedBannerAd(String methodName) {
        if (unifiedBannerAdView != null) {
            unifiedBannerAdView.showAd(methodName);
        }
    }

    /**
     * @Description 关闭广告
     */
    public static void endUnifiedBannerAd() {
        if (unifiedBannerAdView != null) {
            unifiedBannerAdView.closeAd();
            // Clearing the reference makes later show and end calls no-ops until the next start.
            unifiedBannerAdView = null;
        }
    }

    /**
     * @param activity
     * @param appid
     * @param posid
     * @Description 开启一个全屏的插入广告
     */
    public static void startUnifiedInterstialAd(Activity activity, String appid, String posid) {
        unifiedInterstialAdView = YSDKUnifiedInterstialAdView.getInstance(activity, appid, posid);
    }

    /**
     * @param methodName
     * @Description 显示广告
     */
    public static void showUnifiedInterstialAd(String methodName) {
        if (unifiedInterstialAdView != null) {
            unifiedInterstialAdView.showAd(methodName);
        }
    }

    /**
     * @Description 关闭广点通广告
     */
    public static void closeUnifiedInterstialAd() {
        if (unifiedInterstialAdView != null) {
            unifiedInterstialAdView.closeAd();
            unifiedInterstialAdView = null;
        }
    }


    /**
     * @param activity
     * @param appid
     * @param posid
     * @Description 加载广点通激励视频广告
     */
    public static void loadRewardVideoAd(Activity activity, String appid, String posid) {
        videoAdView = YSDKRewardVideoAdView.getInstance(activity, appid, posid);
    }

    public static void showRewardVideoAd(String methodName) {
        if (videoAdView != null) {
            videoAdView.showAd(methodName);
        }
    }

    public static void closeRewardVideoAd() {
        if (videoAdView != null) {
            // The reward video view is released through close(), not closeAd() as the other kinds
            // are.
            videoAdView.close();
            videoAdView = null;
        }
    }

    /**
     * @Description 模板广告
     */
    public static void loadNativeExpressAd(Activity activity, String adid, String position, String x, String y, String width, String height, String methodName) {
        // getInstance reuses a cached view. On a repeat call the new position, size and methodName
        // are ignored: a loaded or loading callback is sent, or the next ad is loaded once the last
        // one was shown or failed.
        nativeExpressAdView = YSDKNativeExpressAdView.getInstance(activity, adid, position, x, y, width, height, methodName);
    }

    public static void showNativeExpressAd(String methodName) {
        if (nativeExpressAdView != null) {
            nativeExpressAdView.showAd(methodName);
        }
    }

    public static void closeNativeExpressAd() {
        if (nativeExpressAdView != null) {
            nativeExpressAdView.closeAd();
            nativeExpressAdView=null;
        }
    }
}
