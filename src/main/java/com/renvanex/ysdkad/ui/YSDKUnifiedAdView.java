package com.renvanex.ysdkad.ui;

import com.qq.e.ads.UnifiedADListener;
import com.qq.e.comm.util.AdError;

/**
 * What the banner and the interstitial views share: the ad's events go to the YSDKAdApi listener
 * under the view's tag and the last methodName, and one load allows one show.
 */
abstract class YSDKUnifiedAdView implements UnifiedADListener {
    private final String tag;
    private boolean loaded;
    private String methodName;

    YSDKUnifiedAdView(String tag, String methodName) {
        this.tag = tag;
        this.methodName = methodName;
        YSDKAdApi.getYSDKAdCallBack().onAdLoadApi(tag, methodName);
    }

    /**
     * Puts the loaded ad on screen.
     */
    abstract void show();

    /**
     * Takes the ad away and releases it.
     */
    abstract void close();

    /**
     * @Description 显示广告
     */
    public void showAd(String methodName) {
        this.methodName = methodName;
        YSDKAdApi.getYSDKAdCallBack().onAdShowApi(tag, methodName);
        if (loaded) {
            loaded = false;
            show();
        } else {
            YSDKAdApi.getYSDKAdCallBack().onAdShowCheckFail(tag, methodName);
        }
    }

    /**
     * @Description 关闭广告
     */
    public void closeAd() {
        loaded = false;
        close();
    }

    @Override
    public void onLoaded() {
        loaded = true;
        YSDKAdApi.getYSDKAdCallBack().onAdReady(tag, methodName);
    }

    @Override
    public void onFailed(AdError error) {
        loaded = false;
        YSDKAdApi.getYSDKAdCallBack().onNoAD(tag, error.getErrorCode() + "|" + error.getErrorMsg(), methodName);
    }

    @Override
    public void onShown() {
        YSDKAdApi.getYSDKAdCallBack().onADPresent(tag, methodName);
    }

    @Override
    public void onClicked() {
        YSDKAdApi.getYSDKAdCallBack().onADClicked(tag, methodName);
    }

    @Override
    public void onClosed() {
        YSDKAdApi.getYSDKAdCallBack().onADDismissed(tag, methodName);
    }
}
