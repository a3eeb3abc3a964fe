// Stand-in for the ad service SDK's loaded native template ad.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.PlaceholderAd;

/**
 * One loaded native ad: render makes its view (a placeholder, clickable), destroy releases it.
 * The placeholder is a still view, so it has no video and no price level.
 */
public class NativeExpressADData2 {
    private final Context context;
    private final int width;
    private final int height;
    private AdEventListener adEventListener;
    private MediaEventListener mediaListener;
    private View adView;
    private boolean destroyed;

    NativeExpressADData2(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** Price level of the ad; a placeholder is not priced: 0. */
    public int getECPMLevel() {
        return 0;
    }

    /** Length of the ad's video in ms; a placeholder has no video: 0. */
    public int getVideoDuration() {
        return 0;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adEventListener = listener;
    }

    /** Keeps the listener for the video events; an ad without video sends none. */
    public void setMediaListener(MediaEventListener listener) {
        this.mediaListener = listener;
    }

    /**
     * Makes the ad's view; reports onRenderSuccess, or onRenderFail for a destroyed ad.
     */
    public void render() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    adEventListener.onRenderFail();
                    return;
                }
                adView = PlaceholderAd.view(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adEventListener.onClick();
                    }
                });
                adView.setLayoutParams(new ViewGroup.LayoutParams(
                        width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                        height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
                adEventListener.onRenderSuccess();
            }
        });
    }

    /** The rendered view, null before render and after destroy. */
    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
