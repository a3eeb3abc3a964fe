/*
 * Shows a template ad in a floating window over the activity. The first getInstance call builds
 * the single instance: the constructor parses the position and size, initview adds a hidden
 * overlay window through the WindowManager, and displayAD starts a one-ad load that reports back
 * to onLoadSuccess or onNoAD. showAd then renders the loaded ad, and the window becomes visible
 * only in onRenderSuccess. The static showView and native_loadflag carry state between calls until
 * closeAd removes the window and clears the instance.
 */
package com.renvanex.ysdkad.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renvanex.ymnsdk.util.Logger;
import com.renvanex.ymnsdk.util.ResourceManger;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 以悬浮窗方式显示的模板广告
 */
public class YSDKNativeExpressAdView implements NativeExpressAD2.AdLoadListener {
    /**
     * True only from onLoadSuccess until renderAd, onNoAD or closeAd clears it, i.e. while a
     * loaded ad is waiting to be shown; getInstance and showAd both read it.
     */
    private static boolean native_loadflag = false;
    /**
     * Single instance, created on the first getInstance call and returned unchanged until closeAd.
     */
    private static YSDKNativeExpressAdView showView;
    private String adid;
    private String position;
    private Activity activity;
    private NativeExpressAD2 mNativeExpressAD2;
    private NativeExpressADData2 mNativeExpressADData2;
    private ViewGroup container;
    private WindowManager mWindowManager;
    private LinearLayout mFloatLayout;

    private int x, y, width, height;
    private String methodName = "";
    /**
     * True from loadAd until onLoadSuccess or onNoAD answers it.
     */
    private boolean loading;

    /**
     * Repeat calls report onAdLoaded if an ad is waiting to be shown, or onAdLoading while a load
     * is under way. Once the last ad was shown or failed to load, they load the next one.
     */
    public static YSDKNativeExpressAdView getInstance(Activity activity, String adid, String position, String x, String y, String width, String height, String methodName) {
        // The constructor adds the overlay window and starts the first load, so the first call
        // returns before any ad is ready.
        if (showView == null) {
            showView = new YSDKNativeExpressAdView(activity, adid, position, x, y, width, height, methodName);
        } else {
            // The loaded check comes before the loading check, and only when neither holds is a
            // new load started.
            if (native_loadflag) {
                YSDKAdApi.getYSDKAdCallBack().onAdLoaded("NATIVAD", methodName);
            } else if (showView.loading) {
                YSDKAdApi.getYSDKAdCallBack().onAdLoading("NATIVAD", methodName);
            } else {
                // The reload uses the activity, ad id and size saved by the first call.
                showView.displayAD(showView.activity);
            }
        }
        return showView;
    }

    private YSDKNativeExpressAdView(Activity activity, String adid, String position, String x, String y, String width, String height,String methodName) {
        this.methodName=methodName;
        this.activity = activity;
        this.position = position;
        this.adid = adid;
        // Integer.valueOf throws NumberFormatException for non-numeric text, so a bad argument
        // aborts construction before any window is added and leaves showView null.
        this.x = Integer.valueOf(x);
        this.y = Integer.valueOf(y);
        this.width = Integer.valueOf(width);
        this.height = Integer.valueOf(height);
        initview(activity);
        displayAD(activity);
    }

    /**
     * @param activity
     * @Description 开启模板广告透明组件
     */
    private void initview(Activity activity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Unknown position names fall back to Gravity.CENTER in gravityOf.
        params.gravity = gravityOf(position);
        // A width or height of 0 means WRAP_CONTENT; any other value is taken as a fixed pixel
        // size.
        if (width != 0) {
            params.width = width;//有固定大小
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (height != 0) {
            params.height = height;//有固定大小
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Not focusable, so key input keeps going to the activity window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A panel window is a sub-window placed above the activity's own window.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The x and y offsets are measured from the edge chosen by the gravity; for example,
        // gravity LEFT|BOTTOM with y = 20 puts the window 20 px above the bottom.
        params.y = y;
        params.x = x;
        //加载到屏幕上
        mFloatLayout = (LinearLayout) LayoutInflater.from(activity).inflate(ResourceManger.getId(activity, "R.layout.activity_ysdkad_native_ad"), null);
        // The window is attached at once but set to GONE below, so nothing is seen until a render
        // succeeds.
        mWindowManager.addView(mFloatLayout, params);
        container = mFloatLayout.findViewById(ResourceManger.getId(activity, "R.id.ysdkad_native_container"));
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //默认隐藏
        mFloatLayout.setVisibility(View.GONE);
    }

    /**
     * @param position e.g. "lefttop", "centerbottom"
     * @return the window gravity for the position; the banner view uses it too
     */
    static int gravityOf(String position) {
        // Matching ignores case, so "LeftBottom" gives LEFT|BOTTOM; a null or unknown name matches
        // nothing and drops to the final CENTER branch.
        if ("leftcenter".equalsIgnoreCase(position)) {
            //左中
            return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if ("leftbottom".equalsIgnoreCase(position)) {
            //左下
            return Gravity.LEFT | Gravity.BOTTOM;
        } else if ("lefttop".equalsIgnoreCase(position)) {
            //左上
            return Gravity.LEFT | Gravity.TOP;
        } else if ("centerbottom".equalsIgnoreCase(position)) {
            //中下
            return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if ("centertop".equalsIgnoreCase(position)) {
            //中上
            return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else if ("center".equalsIgnoreCase(position)) {
            //中央
            return Gravity.CENTER;
        } else if ("righttop".equalsIgnoreCase(position)) {
            //右上
            return Gravity.RIGHT | Gravity.TOP;
        } else if ("rightbottom".equalsIgnoreCase(position)) {
            //右下
            return Gravity.RIGHT | Gravity.BOTTOM;
        } else if ("rightcenter".equalsIgnoreCase(position)) {
            //右中
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            //中央
            return Gravity.CENTER;
        }
    }

    /**
     * @param activity
     * @Description 加载广告
     */
    private void displayAD(Activity activity) {
        // A new loader is created on every load, with this object as listener, so its
        // onLoadSuccess or onNoAD runs for each request.
        mNativeExpressAD2 = new NativeExpressAD2(activity, adid, this);
        try {
            // The same width and height as the window are passed, 0 included.
            mNativeExpressAD2.setAdSize(width, height);
            mNativeExpressAD2.setVideoOption2(getVideoOption());
            // Set before loadAd so that a getInstance call while the request is pending reports
            // onAdLoading instead of starting a second load.
            loading = true;
            // Asks for one ad; renderAd only ever uses the first entry of the result.
            mNativeExpressAD2.loadAd(1);
            // mNativeExpressADData2 is only set in renderAd, so on first construction this does
            // nothing. On a later load it releases the ad last shown.
            destroyAd();
        } catch (Exception e) {

        }
    }

    private VideoOption2 getVideoOption() {
        VideoOption2.Builder builder = new VideoOption2.Builder();
        return builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(false) // 自动播放时不静音
                .setDetailPageMuted(false) // 详情页视频为非静音
                .setMaxVideoDuration(0) // 设置视频最大时长
                .setMinVideoDuration(0) // 设置视频最小时长
                .build();
    }

    /**
     * 销毁广告视频组件
     */
    private void destroyAd() {
        // Stays null until renderAd has run once.
        if (mNativeExpressADData2 != null) {
            Logger.d("destroyAD");
            mNativeExpressADData2.destroy();
        }
    }

    /**
     * @Description 显示模板广告
     */

    public void showAd(String methodName) {
        // After a render the flag is already false, so a second showAd without a new load reports
        // onNoAD.
        if (native_loadflag && list != null) {
            this.methodName=methodName;
            renderAd(list);
        } else {
            YSDKAdApi.getYSDKAdCallBack().onNoAD("NATIVAD","广告还没加载，请先加载",methodName);
        }
    }

    /**
     * @Description 关闭广告
     */
    public void closeAd() {
        // Clearing the flag and list first means a late showAd cannot render the released ad.
        native_loadflag = false;
        list=null;
        destroyAd();
        if (mWindowManager != null) {
            // The window removal runs on the UI thread; any exception it throws is dropped.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWindowManager.removeView(mFloatLayout);
                    } catch (Exception e) {

                    }
                }
            });
            mWindowManager = null;
        }
        // With the instance cleared, the next getInstance builds a new view, window and load.
        showView = null;
    }

    @Override
    public void onNoAD(AdError e) {
        // Clearing both flags lets the next getInstance retry through displayAD.
        native_loadflag = false;
        loading = false;
        YSDKAdApi.getYSDKAdCallBack().onNoAD("NATIVAD",e.getErrorCode()+"|"+ e.getErrorMsg(),methodName);
    }

    private List<NativeExpressADData2> list;
    @Override
    public void onLoadSuccess(List<NativeExpressADData2> list) {
        // The list is kept for showAd; a repeat getInstance call now reports onAdLoaded, while
        // this load itself reports onAdReady.
        this.list=list;
        native_loadflag = true;
        loading = false;
        YSDKAdApi.getYSDKAdCallBack().onAdReady("NATIVAD",methodName);
    }

    private void renderAd(List<NativeExpressADData2> adList) {
        // Cleared before rendering, so each loaded list can be shown only once and the next
        // getInstance starts a new load; an empty list renders nothing and sends no callback.
        native_loadflag = false;
        if (adList.size() > 0) {
            container.removeAllViews();
            mNativeExpressADData2 = adList.get(0);

            Logger.i("renderAd:" + "   eCPM level = " + mNativeExpressADData2.getECPMLevel() + "  Video duration: " + mNativeExpressADData2.getVideoDuration());
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onClick() {
                    Logger.i("onClick: " + mNativeExpressADData2);
                    YSDKAdApi.getYSDKAdCallBack().onADClicked("NATIVAD",methodName);
                }

                @Override
                public void onExposed() {
                    Logger.i("onImpression: " + mNativeExpressADData2);
                }

                @Override
                public void onRenderSuccess() {
                    Logger.i("onRenderSuccess: " + mNativeExpressADData2);
                    // The window is made visible only here, so a failed render leaves it hidden.
                    container.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null) {
                        container.addView(mNativeExpressADData2.getAdView());
                    }
                    mFloatLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRenderFail() {
                    Logger.i("onRenderFail: " + mNativeExpressADData2);
                }

                @Override
                public void onAdClosed() {
                    Logger.i("onAdClosed: " + mNativeExpressADData2);
                    // The ad view is removed and released, but the window stays attached and
                    // visible until closeAd.
                    container.removeAllViews();
                    mNativeExpressADData2.destroy();
                    YSDKAdApi.getYSDKAdCallBack().onCompletedAd("NATIVAD",methodName);
                }
            });

            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                    Logger.i("onVideoCache: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoStart() {
                    Logger.i("onVideoStart: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoResume() {
                    Logger.i("onVideoResume: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoPause() {
                    Logger.i("onVideoPause: " + mNativeExpressADData2);
                }

                @Override
                public void onVideoComplete() {
                    Logger.i("onVideoComplete: " + mNativeExpressADData2);
                    // onCompletedAd is sent both here and from onAdClosed, so a video ad that
                    // finishes and is then closed reports it twice.
                    YSDKAdApi.getYSDKAdCallBack().onCompletedAd("NATIVAD",methodName);

                }

                @Override
                public void onVideoError() {
                    Logger.i("onVideoError: " + mNativeExpressADData2);
                    // A playback error reaches the host as onNoAD with the fixed message
                    // "onVideoError".
                    YSDKAdApi.getYSDKAdCallBack().onNoAD("NATIVAD","onVideoError",methodName);

                }
            });
            // Rendering is asynchronous; the result arrives in onRenderSuccess or onRenderFail
            // above.
            mNativeExpressADData2.render();
        }
    }
}
