// Part of the stand-in for the ad service SDK: the listener of a banner or interstitial ad.
package com.qq.e.ads;

import com.qq.e.comm.util.AdError;

/**
 * Events of one banner or interstitial ad.
 */
public interface UnifiedADListener {
    void onLoaded();

    void onFailed(AdError error);

    void onShown();

    void onClicked();

    void onClosed();
}
