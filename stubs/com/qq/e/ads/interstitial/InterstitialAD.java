// Stand-in for the ad service SDK's interstitial ad (API shaped by what YSDKUnifiedInterstialAdView needs).
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.ads.UnifiedADListener;
import com.qq.e.comm.util.PlaceholderAd;

/**
 * One interstitial ad: load fetches it, show puts the placeholder full screen over the activity,
 * close (or the back key) takes it away. Events go to the listener on the main looper.
 */
public class InterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedADListener listener;
    private Dialog dialog;

    public InterstitialAD(Activity activity, String posId, UnifiedADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.load(posId, listener);
    }

    public void show() {
        dialog = PlaceholderAd.showFullScreen(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                listener.onClosed();
            }
        });
        PlaceholderAd.shown(listener);
    }

    /** Takes a shown interstitial away. */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
