// Part of the stand-in for the ad service SDK: what every kind of stand-in ad shares.
package com.qq.e.comm.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.UnifiedADListener;
import com.qq.e.comm.managers.GDTADManager;

/**
 * The stand-in service's checks, delivery and ad view. No network: a request with an app id and
 * an ad id is answered with a placeholder ad, a plain view of one colour with the word "AD".
 * Every answer arrives later on the main looper, as a service's would.
 */
public final class PlaceholderAd {
    public static final int ERROR_NO_APP_ID = 4001;
    public static final int ERROR_NO_AD_ID = 4002;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @return why the request cannot be served, or null when it can
     */
    public static AdError check(String appId, String posId) {
        if (TextUtils.isEmpty(appId)) {
            return new AdError(ERROR_NO_APP_ID, "no app id: the ad service was not set up");
        }
        if (TextUtils.isEmpty(posId)) {
            return new AdError(ERROR_NO_AD_ID, "empty ad id");
        }
        return null;
    }

    /**
     * Answers a load of the ad id for the app id the service was set up with: loaded, or failed
     * with why.
     */
    public static void load(final String posId, final UnifiedADListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                AdError error = check(GDTADManager.getInstance().getAppId(), posId);
                if (error != null) {
                    listener.onFailed(error);
                } else {
                    listener.onLoaded();
                }
            }
        });
    }

    /** Reports the ad as shown, once the view is on screen. */
    public static void shown(final UnifiedADListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onShown();
            }
        });
    }

    public static void post(Runnable event) {
        MAIN.post(event);
    }

    public static void postDelayed(Runnable event, long delayMs) {
        MAIN.postDelayed(event, delayMs);
    }

    public static void cancel(Runnable event) {
        MAIN.removeCallbacks(event);
    }

    /**
     * The ad view; a click on it is the ad's click.
     */
    public static View view(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        view.setOnClickListener(onClick);
        return view;
    }

    /**
     * Shows the ad view full screen over the context's activity; closing the dialog (back key)
     * is closing the ad.
     */
    public static Dialog showFullScreen(Context context, View.OnClickListener onClick,
                                        DialogInterface.OnDismissListener onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(context, onClick));
        dialog.setOnDismissListener(onClose);
        dialog.show();
        return dialog;
    }
}
