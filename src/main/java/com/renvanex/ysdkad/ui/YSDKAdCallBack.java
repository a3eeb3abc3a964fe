package com.renvanex.ysdkad.ui;

/**
 * Listener for every ad event. Each method gets the ad kind's tag (e.g. "NATIVAD") and the
 * showId, the name of the host function whose call the event answers.
 */
public interface YSDKAdCallBack {

    void onADClicked(String tag, String showId);

    void onADDismissed(String tag, String showId);

    /**
     * @param errMessage the ad service's error as "code|message", or a plain message of the view's own
     *                   (the ad is not loaded yet, the video failed)
     */
    void onNoAD(String tag, String errMessage, String showId);

    void onADPresent(String tag, String showId);

    void onAdReady(String tag, String showId);

    void onCompletedAd(String tag, String showId);

    void onAdLoaded(String tag, String showId);

    void onAdLoading(String tag, String showId);

    void onAdLoadApi(String tag, String showId);

    void onAdShowCheckFail(String tag, String showId);

    void onAdShowApi(String tag, String showId);

    void onAdReward(String tag, String showId);
}
