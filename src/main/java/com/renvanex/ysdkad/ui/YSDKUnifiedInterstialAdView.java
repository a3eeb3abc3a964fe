package com.renvanex.ysdkad.ui;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;

/**
 * 全屏插屏广告. Loads one interstitial and shows it over the activity once loaded. Events go to
 * the YSDKAdApi listener tagged "UNIFIEDINTERSTIAL"; one load allows one show.
 */
public class YSDKUnifiedInterstialAdView extends YSDKUnifiedAdView {
    private InterstitialAD interstitialAD;

    /**
     * Each call makes a new interstitial and starts its load.
     */
    public static YSDKUnifiedInterstialAdView getInstance(Activity activity, String adId, String methodName) {
        return new YSDKUnifiedInterstialAdView(activity, adId, methodName);
    }

    private YSDKUnifiedInterstialAdView(Activity activity, String adId, String methodName) {
        super("UNIFIEDINTERSTIAL", methodName);
        interstitialAD = new InterstitialAD(activity, adId, this);
        interstitialAD.load();
    }

    @Override
    void show() {
        interstitialAD.show();
    }

    @Override
    void close() {
        interstitialAD.close();
    }
}
