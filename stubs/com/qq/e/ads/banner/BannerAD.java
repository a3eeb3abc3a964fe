// Stand-in for the ad service SDK's banner ad (API shaped by what YSDKUnifiedBannerAdView needs).
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.UnifiedADListener;
import com.qq.e.comm.util.PlaceholderAd;

/**
 * One banner ad: load fetches it, show puts its view (the placeholder, filling the container)
 * into a container, destroy takes it out. Events go to the listener on the main looper.
 */
public class BannerAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedADListener listener;
    private View adView;

    public BannerAD(Activity activity, String posId, UnifiedADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.load(posId, listener);
    }

    public void show(ViewGroup container) {
        adView = PlaceholderAd.view(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked();
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PlaceholderAd.shown(listener);
    }

    /** Takes a shown banner out of its container and reports the close. */
    public void destroy() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
            PlaceholderAd.post(new Runnable() {
                @Override
                public void run() {
                    listener.onClosed();
                }
            });
        }
    }
}
