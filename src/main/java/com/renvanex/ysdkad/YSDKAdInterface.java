package com.renvanex.ysdkad;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;
import com.renvanex.ymnsdk.util.Logger;
import com.renvanex.ymnsdk.utilslib.permission.BfDataPermissionUtils;
import com.renvanex.ysdkad.ui.YSDKAdApi;
import com.renvanex.ysdkad.ui.YSDKAdCallBack;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

@YPlugin(entrance = YPlugin.Entrance.ACTIVITY, strategy = YPlugin.Policy.FORCE)
public class YSDKAdInterface extends YmnPluginWrapper {

    /**
     * Result codes sent to the host, one per callback event. Each value must stay unique, because
     * the host can tell events apart only by code.
     */
    private final int YSDK_AD_CLICK_ACTION = 70000;
    private final int YSDK_AD_CLOSE_ACTION = 70001;
    private final int YSDK_AD_ERROR_ACTION = 70002;
    private final int YSDK_AD_SHOW_ACTION = 70003;
    private final int YSDK_AD_READY_ACTION = 70004;
    private final int YSDK_AD_COMPLETE_ACTION = 70005;
    private final int YSDK_AD_REWARD_ACTION = 70006;
    private final int YSDK_AD_LOADED_ACTION = 70007;
    private final int YSDK_AD_LOADING_ACTION = 70008;
    private final int YSDK_AD_LOAD_API_ACTION = 70009;
    private final int YSDK_AD_CHECK_FAIL_ACTION = 70010;
    private final int YSDK_AD_SHOW_API_ACTION = 70011;

    private final String YSDKAD_START_BANNER = "ysdkad_start_banner";
    private final String YSDKAD_SHOW_BANNER = "ysdkad_show_banner";
    private final String YSDKAD_CLOSE_BANNER = "ysdkad_close_banner";

    private final String YSDKAD_START_INTERSTIAL = "ysdkad_start_interstial";
    private final String YSDKAD_SHOW_INTERSTIAL = "ysdkad_show_interstial";
    private final String YSDKAD_CLOSE_INTERSTIAL = "ysdkad_close_interstial";

    private final String YSDKAD_START_UNIFIED_BANNERAD = "ysdkad_start_unified_banner";
    private final String YSDKAD_SHOW_UNIFIED_BANNERAD = "ysdkad_show_unified_banner";
    private final String YSDKAD_CLOSE_UNIFIED_BANNERAD = "ysdkad_close_unified_banner";

    private final String YSDKAD_START_UNIFIED_INTERSTIAL = "ysdkad_start_unified_interstial";
    private final String YSDKAD_SHOW_UNIFIED_INTERSTIAL = "ysdkad_show_unified_interstial";
    private final String YSDKAD_CLOSE_UNIFIED_INTERSTIAL = "ysdkad_close_unified_interstial";

    private final String YSDKAD_LOAD_REWARDVIDEO = "ysdkad_load_rewardvideo";
    private final String YSDKAD_SHOW_REWARDVIDEO = "ysdkad_show_rewardvideo";
    private final String YSDKAD_CLOSE_REWARDVIDEO = "ysdkad_close_rewardvideo";
    private final String YSDKAD_START_NATIVE = "ysdkad_start_native";
    private final String YSDKAD_SHOW_NATIVE = "ysdkad_show_native";
    private final String YSDKAD_CLOSE_NATIVE = "ysdkad_close_native";

    private final String YSDK_AD_APPID = "YSDK_AD_APPID";
    private final String YSDK_AD_BANNER_ID = "YSDK_AD_BANNER_ID";
    private final String YSDK_AD_INTERSTIAL_ID = "YSDK_AD_INTERSTIAL_ID";
    private final String YSDK_AD_REWARDVIDEO_ID = "YSDK_AD_REWARDVIDEO_ID";
    private final String YSDK_AD_UNIFIED_BANNER_ID = "YSDK_AD_UNIFIED_BANNER_ID";
    private final String YSDK_AD_UNIFIED_INTERSTIAL_ID = "YSDK_AD_UNIFIED_INTERSTIAL_ID";
    private final String YSDK_AD_NATIVE_ID = "YSDK_AD_NATIVE_ID";

    /**
     * Every ad event is forwarded to the host as sendResult(code, tag, showId) using the 7000x
     * codes above. This object is passed to YSDKAdApi in onInit.
     */
    private YSDKAdCallBack callback = new YSDKAdCallBack() {
        @Override
        public void onADClicked(String tag, String showId) {
            Logger.i("那种广告的点击" + tag);
            sendResult(YSDK_AD_CLICK_ACTION, tag, showId);
        }

        @Override
        public void onADDismissed(String tag, String showId) {
            Logger.i("那种广告的关掉" + tag);
            sendResult(YSDK_AD_CLOSE_ACTION, tag, showId);
        }

        @Override
        public void onNoAD(String tag, String errMessage, String showId) {
            Logger.i("那种广告的错误" + tag + "|errMessage：" + errMessage);
            // For errors the tag and message are joined as "tag|message". None of the tags sent
            // from this class contain "|", so splitting on the first "|" recovers the tag.
            sendResult(YSDK_AD_ERROR_ACTION, tag + "|" + errMessage, showId);
        }

        @Override
        public void onADPresent(String tag, String showId) {
            Logger.i("那种广告的展示" + tag);
            sendResult(YSDK_AD_SHOW_ACTION, tag, showId);
        }

        @Override
        public void onAdReady(String tag, String showId) {
            Logger.i("那种广告的准备" + tag);
            sendResult(YSDK_AD_READY_ACTION, tag, showId);
        }

        @Override
        public void onCompletedAd(String tag, String showId) {
            Logger.i("那种广告的完成" + tag);
            sendResult(YSDK_AD_COMPLETE_ACTION, tag, showId);
        }

        @Override
        public void onAdLoaded(String tag, String showId) {
            Logger.i("那种广告的已加载过" + tag);
            sendResult(YSDK_AD_LOADED_ACTION, tag, showId);
        }

        @Override
        public void onAdLoading(String tag, String showId) {
            Logger.i("那种广告的正在加载中" + tag);
            sendResult(YSDK_AD_LOADING_ACTION, tag, showId);
        }

        @Override
        public void onAdLoadApi(String tag, String showId) {
            Logger.i("那种广告的调起加载api" + tag);
            sendResult(YSDK_AD_LOAD_API_ACTION, tag, showId);
        }

        @Override
        public void onAdShowCheckFail(String tag, String showId) {
            Logger.i("那种广告的显示校验失败" + tag);
            sendResult(YSDK_AD_CHECK_FAIL_ACTION, tag, showId);
        }

        @Override
        public void onAdShowApi(String tag, String showId) {
            Logger.i("那种广告的显示api调用" + tag);
            sendResult(YSDK_AD_SHOW_API_ACTION, tag, showId);
        }

        @Override
        public void onAdReward(String tag, String showId) {
            Logger.i("MIAd 那种广告的显示api调用" + tag);
            sendResult(YSDK_AD_REWARD_ACTION, tag, showId);
        }

    };

    public YSDKAdInterface() {
    }

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        Log.e("ymnsdk", "初始化完成了");
        // A failure in the init or in the GlobalSetting calls is caught here. That lets
        // callback registration below still run.
        try{
            // Every "xx" is removed from meta-data ids before use, so "xx123" becomes "123". All
            // the unified, reward and native loaders below strip ids the same way.
            GDTADManager.getInstance().initWith(context, getMetaData(YSDK_AD_APPID).replace("xx",""));
            GlobalSetting.setChannel(1);
            GlobalSetting.setEnableMediationTool(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        YSDKAdApi.setYSDKAdCallBack(callback);
    }


    @Override
    public String getPluginId() {
        return "70";
    }

    @Override
    public String getSdkVersion() {
        return "4.371.1241";
    }

    @Override
    public int getPluginVersion() {
        return 30;
    }

    @Override
    public String getPluginName() {
        return "ysdkad";
    }


    /**
     * The plain banner and interstitial functions only log. They call no ad API and send no
     * result, so callers get no event back.
     */
    @YFunction(name = YSDKAD_START_BANNER)
    public void startBanner(String str, String ss, String sss) {
        Logger.i("加载Banner广告 该广告不支持");
    }

    /**
     * Both overloads are registered under the same function name and differ only in argument count
     * (three or five).
     */
    @YFunction(name = YSDKAD_START_BANNER)
    public void startBanner(String str, String x, String y, String ss, String sss) {
        Logger.i("startBanner 该广告不支持");
    }

    @YFunction(name = YSDKAD_SHOW_BANNER)
    public void showBanner() {
        Logger.i("显示Banner广告 该广告不支持");
    }

    @YFunction(name = YSDKAD_CLOSE_BANNER)
    public void endBannerAd() {
        Logger.i("关掉banner的广告 该广告不支持");
    }

    @YFunction(name = YSDKAD_START_INTERSTIAL)
    public void startInterstial() {
        Logger.i("interstial广告  该广告不支持");
    }

    @YFunction(name = YSDKAD_SHOW_INTERSTIAL)
    public void showInterstial() {
        Logger.i("显示interstial广告 该广告不支持");
    }

    @YFunction(name = YSDKAD_CLOSE_INTERSTIAL)
    public void closeInterstial() {
        Logger.i("关闭interstial广告 该广告不支持");
    }


    /**
     * 加载banner2.0广告
     */
    @YFunction(name = YSDKAD_START_UNIFIED_BANNERAD)
    public void startUnifiedBanner(String positionId, String width, String height) {
        Log.e("ymnsdk", "startUnifiedBanner");
        // The three-argument form places the banner at x "0", y "0".
        startUnifiedBanner(positionId, width, height, "0", "0");
    }

    /**
     * 加载banner2.0广告
     */
    @YFunction(name = YSDKAD_START_UNIFIED_BANNERAD)
    public void startUnifiedBanner(String positionId, String width, String height, String x, String y) {
        Log.e("ymnsdk", "startUnifiedBanner");
        // The tag sent back with this load's events carries a ";W+H" suffix, giving
        // "ysdkad_start_unified_banner;W+H". Receivers matching on the bare function name will not
        // match it.
        YSDKAdApi.startUnifiedBannerAd(getActivity(), getMetaData(YSDK_AD_UNIFIED_BANNER_ID).replace("xx",""), positionId, x, y, width, height, YSDKAD_START_UNIFIED_BANNERAD + ";W+H");
    }

    /**
     * 显示banner2.0广告
     */
    @YFunction(name = YSDKAD_SHOW_UNIFIED_BANNERAD)
    public void showUnifiedBanner() {
        Log.e("ymnsdk", "startUnifiedBanner");
        // Show calls tag their events with the show function's name, so the host can tell load
        // events from show events.
        YSDKAdApi.showUnifiedBannerAd(YSDKAD_SHOW_UNIFIED_BANNERAD);
    }

    /**
     * 关闭banner2.0的广告
     */
    @YFunction(name = YSDKAD_CLOSE_UNIFIED_BANNERAD)
    public void endUnifiedBannerAd() {
        // Close calls pass no tag to YSDKAdApi.
        YSDKAdApi.endUnifiedBannerAd();
    }


    /**
     * interstial2.0广告
     */
    @YFunction(name = YSDKAD_START_UNIFIED_INTERSTIAL)
    public void startUnifiedInterstial() {
        Logger.i("interstial广告2.0");
        YSDKAdApi.startUnifiedInterstialAd(getActivity(),  getMetaData(YSDK_AD_UNIFIED_INTERSTIAL_ID).replace("xx",""), YSDKAD_START_UNIFIED_INTERSTIAL);
    }

    /**
     * 显示interstial2.0广告
     */
    @YFunction(name = YSDKAD_SHOW_UNIFIED_INTERSTIAL)
    public void showUnifiedInterstial() {
        Logger.i("显示interstial广告2.0");
        YSDKAdApi.showUnifiedInterstialAd(YSDKAD_SHOW_UNIFIED_INTERSTIAL);
    }

    /**
     * 关闭interstial2.0广告
     */
    @YFunction(name = YSDKAD_CLOSE_UNIFIED_INTERSTIAL)
    public void closeUnifiedInterstial() {
        Logger.i("关闭interstial广告2.0");
        YSDKAdApi.closeUnifiedInterstialAd();
    }

    /**
     * 加载激励视屏广告
     */
    @YFunction(name = YSDKAD_LOAD_REWARDVIDEO)
    public void loadRewardvideo() {
        // Permissions are requested only when both the target SDK and the device API level are
        // above 23. Otherwise the ad loads at once, and no 2208 is sent.
        if (getActivity().getApplicationInfo().targetSdkVersion > 23 && Build.VERSION.SDK_INT > 23) {
            BfDataPermissionUtils.newInstance(getActivity()).setCallback(new BfDataPermissionUtils.PermissCallback() {

                @Override
                public void onAllowAll(int requestCode) {
                    Logger.i("加载激励视频广告");
                    // On the permission path, 2208 is sent just before the load starts.
                    sendResult(2208,"");
                    // Loading happens only after every requested permission is granted. A partial
                    // grant reported through onAllow does not load.
                    YSDKAdApi.loadRewardVideoAd(getActivity(), getMetaData(YSDK_AD_REWARDVIDEO_ID).replace("xx",""), YSDKAD_LOAD_REWARDVIDEO);
                }

                @Override
                public void onAllow(int requestCode, String sucessPermiss) {
                    Log.e("","");
                }

                @Override
                public void onDeny(int requestCode, String failPermiss) {
                    Log.e("","");
                    // The denied permission is passed back with 2209, and nothing is loaded.
                    sendResult(2209,failPermiss);
                }

                @Override
                public void onDenyIn48Hours(int requestCode, String dismissPermiss) {
                    Log.e("","");
                    // 2211 reports the onDenyIn48Hours case with its permission string, and
                    // nothing is loaded.
                    sendResult(2211,dismissPermiss);
                }

            }).setPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}).requestPermissions(1024);
        } else {
            Logger.i("加载激励视频广告");
            YSDKAdApi.loadRewardVideoAd(getActivity(), getMetaData(YSDK_AD_REWARDVIDEO_ID).replace("xx",""), YSDKAD_LOAD_REWARDVIDEO);
        }
    }

    /**
     * 显示激励视屏广告
     */
    @YFunction(name = YSDKAD_SHOW_REWARDVIDEO)
    public void showRewardvideo() {
        Logger.i("显示激励视频广告");
        YSDKAdApi.showRewardVideoAd(YSDKAD_SHOW_REWARDVIDEO);
    }

    /**
     * 关闭激励视屏广告
     */
    @YFunction(name = YSDKAD_CLOSE_REWARDVIDEO)
    public void closeRewardvideo() {
        Logger.i("关闭激励视频广告");
        YSDKAdApi.closeRewardVideoAd();
    }

    /**
     * 加载Native广告
     */
    @YFunction(name = YSDKAD_START_NATIVE)
    public void startNative(String positionId, String lx , String ly , String width , String height ) {
        Logger.i("startNative 2.0");
        // Position, offsets and size are passed on as the caller's strings, in the order lx, ly,
        // width, height.
        YSDKAdApi.loadNativeExpressAd(getActivity(), getMetaData(YSDK_AD_NATIVE_ID).replace("xx",""), positionId , lx ,ly , width , height , YSDKAD_START_NATIVE);
    }

    /**
     * 显示Native广告
     */
    @YFunction(name = YSDKAD_SHOW_NATIVE)
    public void showNative() {
        Logger.i("showNative 2.0");
        YSDKAdApi.showNativeExpressAd(YSDKAD_SHOW_NATIVE);
    }

   /**
     * 关闭Native广告
     */
    @YFunction(name = YSDKAD_CLOSE_NATIVE)
    public void closeNative() {
        Logger.i("closeNative.0");
        YSDKAdApi.closeNativeExpressAd();
    }
}
