package com.renvanex.ysdkad.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.BannerAD;

/**
 * 以悬浮窗方式显示的横幅广告. The window is placed by position, x/y offsets and size like the
 * native view's, and stays hidden until showAd. Events go to the YSDKAdApi listener tagged
 * "UNIFIEDBANNER"; one load allows one show.
 */
public class YSDKUnifiedBannerAdView extends YSDKUnifiedAdView {
    private Activity activity;
    private WindowManager mWindowManager;
    private FrameLayout mFloatLayout;
    private BannerAD bannerAD;

    /**
     * Each call makes a new banner and starts its load.
     */
    public static YSDKUnifiedBannerAdView getInstance(Activity activity, String adId, String position, String x, String y, String width, String height, String methodName) {
        return new YSDKUnifiedBannerAdView(activity, adId, position, x, y, width, height, methodName);
    }

    private YSDKUnifiedBannerAdView(Activity activity, String adId, String position, String x, String y, String width, String height, String methodName) {
        super("UNIFIEDBANNER", methodName);
        this.activity = activity;
        // As in the native view, all four values must be integers such as "0".
        initview(position, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(height));
        bannerAD = new BannerAD(activity, adId, this);
        bannerAD.load();
    }

    /**
     * Adds the hidden floating window that will hold the banner.
     */
    private void initview(String position, int x, int y, int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        params.gravity = YSDKNativeExpressAdView.gravityOf(position);
        // A width of 0 gives a banner as wide as the screen; a height of 0 follows the content.
        params.width = width != 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
        params.height = height != 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.x = x;
        params.y = y;
        mFloatLayout = new FrameLayout(activity);
        mWindowManager.addView(mFloatLayout, params);
        mFloatLayout.setVisibility(View.GONE);
    }

    @Override
    void show() {
        mFloatLayout.setVisibility(View.VISIBLE);
        bannerAD.show(mFloatLayout);
    }

    @Override
    void close() {
        bannerAD.destroy();
        if (mWindowManager != null) {
            final WindowManager windowManager = mWindowManager;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    windowManager.removeView(mFloatLayout);
                }
            });
            mWindowManager = null;
        }
    }
}
