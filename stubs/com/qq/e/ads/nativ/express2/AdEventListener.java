// Stand-in for the ad service SDK's native template ad event listener.
package com.qq.e.ads.nativ.express2;

/**
 * Events of one native template ad.
 */
public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
