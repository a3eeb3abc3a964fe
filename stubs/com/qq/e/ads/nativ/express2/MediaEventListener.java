// Stand-in for the ad service SDK's native template ad video listener.
package com.qq.e.ads.nativ.express2;

/**
 * Video events of one native template ad.
 */
public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();
}
