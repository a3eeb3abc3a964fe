// Stand-in for the ad service SDK's reward video ad.
package com.qq.e.ads.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAd;

import java.util.HashMap;
import java.util.Map;

/**
 * One reward video for an app id and an ad id. A load stays valid for {@link #VALID_MS}; showAD
 * plays the placeholder full screen, and once it has played for {@link #VIDEO_MS} the viewer
 * earns the reward and the video completes. Closing it (back key, or destroy) is the close.
 */
public class RewardVideoAD {
    public static final long VALID_MS = 30 * 60 * 1000;
    public static final long VIDEO_MS = 15 * 1000;

    private final Context context;
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private long loadedAt;
    private boolean shown;
    private Dialog player;

    private final Runnable played = new Runnable() {
        @Override
        public void run() {
            Map<String, Object> reward = new HashMap<>();
            reward.put("posId", posId);
            listener.onReward(reward);
            listener.onVideoComplete();
        }
    };

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                AdError error = PlaceholderAd.check(appId, posId);
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                loadedAt = SystemClock.elapsedRealtime();
                shown = false;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** elapsedRealtime after which the loaded ad may no longer be shown, 0 before a load. */
    public long getExpireTimestamp() {
        return loadedAt == 0 ? 0 : loadedAt + VALID_MS;
    }

    public void showAD() {
        shown = true;
        player = PlaceholderAd.showFullScreen(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClick();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PlaceholderAd.cancel(played);
                player = null;
                listener.onADClose();
            }
        });
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        PlaceholderAd.postDelayed(played, VIDEO_MS);
    }

    /** Closes the video if it is playing. */
    public void destroy() {
        if (player != null) {
            player.dismiss();
        }
    }
}
