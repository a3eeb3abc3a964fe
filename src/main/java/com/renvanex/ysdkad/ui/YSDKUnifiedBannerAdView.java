package com.renvanex.ysdkad.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.BannerAD;
import com.qq.e.comm.util.AdError;

/**
 * 以悬浮窗方式显示的横幅广告. The window is placed by position, x/y offsets and size like the
 * native view's, and stays hidden until showAd. Events go to the YSDKAdApi listener tagged
 * "UNIFIEDBANNER"; one load allows one show.
 */
public class YSDKUnifiedBannerAdView implements BannerAD.Listener {
    private static final String TAG = "UNIFIEDBANNER";
    private Activity activity;
    private WindowManager mWindowManager;
    private FrameLayout mFloatLayout;
    private BannerAD bannerAD;
    private boolean loaded;
    private String methodName;

    /**
     * Each call makes a new banner and starts its load.
     */
    public static YSDKUnifiedBannerAdView getInstance(Activity activity, String adId, String position, String x, String y, String width, String height, String methodName) {
        return new YSDKUnifiedBannerAdView(activity, adId, position, x, y, width, height, methodName);
    }

    private YSDKUnifiedBannerAdView(Activity activity, String adId, String position, String x, String y, String width, String height, String methodName) {
        this.activity = activity;
        this.methodName = methodName;
        // As in the native view, all four values must be integers such as "0".
        initview(position, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(height));
        YSDKAdApi.getYSDKAdCallBack().onAdLoadApi(TAG, methodName);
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
        params.type = 1000;
        params.x = x;
        params.y = y;
        mFloatLayout = new FrameLayout(activity);
        mWindowManager.addView(mFloatLayout, params);
        mFloatLayout.setVisibility(View.GONE);
    }

    /**
     * @Description 显示横幅广告
     */
    public void showAd(String methodName) {
        this.methodName = methodName;
        YSDKAdApi.getYSDKAdCallBack().onAdShowApi(TAG, methodName);
        if (loaded) {
            loaded = false;
            mFloatLayout.setVisibility(View.VISIBLE);
            bannerAD.show(mFloatLayout);
        } else {
            YSDKAdApi.getYSDKAdCallBack().onAdShowCheckFail(TAG, methodName);
        }
    }

    /**
     * @Description 关闭广告
     */
    public void closeAd() {
        loaded = false;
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

    @Override
    public void onLoaded() {
        loaded = true;
        YSDKAdApi.getYSDKAdCallBack().onAdReady(TAG, methodName);
    }

    @Override
    public void onFailed(AdError error) {
        loaded = false;
        YSDKAdApi.getYSDKAdCallBack().onNoAD(TAG, error.getErrorCode() + "|" + error.getErrorMsg(), methodName);
    }

    @Override
    public void onShown() {
        YSDKAdApi.getYSDKAdCallBack().onADPresent(TAG, methodName);
    }

    @Override
    public void onClicked() {
        YSDKAdApi.getYSDKAdCallBack().onADClicked(TAG, methodName);
    }

    @Override
    public void onClosed() {
        YSDKAdApi.getYSDKAdCallBack().onADDismissed(TAG, methodName);
    }
}
