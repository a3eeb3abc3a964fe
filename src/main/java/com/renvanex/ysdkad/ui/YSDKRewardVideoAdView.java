package com.renvanex.ysdkad.ui;

import android.app.Activity;
import android.os.SystemClock;

import com.renvanex.ymnsdk.util.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Loads one reward video in the host's activity and plays it on showAd. Events go to the
 * YSDKAdApi listener tagged "REWARDVIDEO".
 */
public class YSDKRewardVideoAdView implements RewardVideoADListener {
    private static final String TAG = "REWARDVIDEO";
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;
    private String methodName;

    /**
     * Each call makes a new reward video, for the app id the ad service was set up with, and
     * starts its load.
     */
    public static YSDKRewardVideoAdView getInstance(Activity activity, String adId, String methodName) {
        return new YSDKRewardVideoAdView(activity, adId, methodName);
    }

    private YSDKRewardVideoAdView(Activity activity, String adId, String methodName) {
        this.methodName = methodName;
        YSDKAdApi.getYSDKAdCallBack().onAdLoadApi(TAG, methodName);
        rewardVideoAD = new RewardVideoAD(activity, GDTADManager.getInstance().getAppId(), adId, this);
        rewardVideoAD.loadAD();
    }

    /**
     * Plays the video if it is loaded, not shown yet and valid for at least one more second
     * (the rule YSDKRewardVideoAdActivity uses); otherwise reports the failed check.
     */
    public void showAd(String methodName) {
        this.methodName = methodName;
        YSDKAdApi.getYSDKAdCallBack().onAdShowApi(TAG, methodName);
        long delta = 1000;
        if (adLoaded && !rewardVideoAD.hasShown()
                && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - delta) {
            rewardVideoAD.showAD();
        } else {
            Logger.e("激励视频广告未加载、已过期或已展示过，请再次请求广告后进行广告展示！");
            YSDKAdApi.getYSDKAdCallBack().onAdShowCheckFail(TAG, methodName);
        }
    }

    /**
     * Closes the video if it is playing and releases it.
     */
    public void close() {
        adLoaded = false;
        rewardVideoAD.destroy();
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
        YSDKAdApi.getYSDKAdCallBack().onAdReady(TAG, methodName);
    }

    @Override
    public void onVideoCached() {
        Logger.e("onVideoCached");
    }

    @Override
    public void onADShow() {
        YSDKAdApi.getYSDKAdCallBack().onADPresent(TAG, methodName);
    }

    @Override
    public void onADExpose() {
        Logger.e("onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        YSDKAdApi.getYSDKAdCallBack().onAdReward(TAG, methodName);
    }

    @Override
    public void onADClick() {
        YSDKAdApi.getYSDKAdCallBack().onADClicked(TAG, methodName);
    }

    @Override
    public void onVideoComplete() {
        YSDKAdApi.getYSDKAdCallBack().onCompletedAd(TAG, methodName);
    }

    @Override
    public void onADClose() {
        YSDKAdApi.getYSDKAdCallBack().onADDismissed(TAG, methodName);
    }

    @Override
    public void onError(AdError adError) {
        adLoaded = false;
        YSDKAdApi.getYSDKAdCallBack().onNoAD(TAG, adError.getErrorCode() + "|" + adError.getErrorMsg(), methodName);
    }
}
