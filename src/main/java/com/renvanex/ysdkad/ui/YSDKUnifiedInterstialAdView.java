package com.renvanex.ysdkad.ui;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

/**
 * 全屏插屏广告. Loads one interstitial and shows it over the activity once loaded. Events go to
 * the YSDKAdApi listener tagged "UNIFIEDINTERSTIAL"; one load allows one show.
 */
public class YSDKUnifiedInterstialAdView implements InterstitialAD.Listener {
    private static final String TAG = "UNIFIEDINTERSTIAL";
    private InterstitialAD interstitialAD;
    private boolean loaded;
    private String methodName;

    /**
     * Each call makes a new interstitial and starts its load.
     */
    public static YSDKUnifiedInterstialAdView getInstance(Activity activity, String adId, String methodName) {
        return new YSDKUnifiedInterstialAdView(activity, adId, methodName);
    }

    private YSDKUnifiedInterstialAdView(Activity activity, String adId, String methodName) {
        this.methodName = methodName;
        YSDKAdApi.getYSDKAdCallBack().onAdLoadApi(TAG, methodName);
        interstitialAD = new InterstitialAD(activity, adId, this);
        interstitialAD.load();
    }

    /**
     * @Description 显示插屏广告
     */
    public void showAd(String methodName) {
        this.methodName = methodName;
        YSDKAdApi.getYSDKAdCallBack().onAdShowApi(TAG, methodName);
        if (loaded) {
            loaded = false;
            interstitialAD.show();
        } else {
            YSDKAdApi.getYSDKAdCallBack().onAdShowCheckFail(TAG, methodName);
        }
    }

    /**
     * @Description 关闭广告
     */
    public void closeAd() {
        loaded = false;
        interstitialAD.close();
    }

    @Override
    public void onLoaded() {
        loaded = true;
        YSDKAdApi.getYSDKAdCallBack().onAdReady(TAG, methodName);
    }

    @Override
    public void onFailed(AdError error) {
        loaded = false;
        YSDKAdApi.getYSDKAdCallBack().onNoAD(TAG, error.getErrorCode() + "|" + error.getErrorMsg(), methodName);
    }

    @Override
    public void onShown() {
        YSDKAdApi.getYSDKAdCallBack().onADPresent(TAG, methodName);
    }

    @Override
    public void onClicked() {
        YSDKAdApi.getYSDKAdCallBack().onADClicked(TAG, methodName);
    }

    @Override
    public void onClosed() {
        YSDKAdApi.getYSDKAdCallBack().onADDismissed(TAG, methodName);
    }
}
