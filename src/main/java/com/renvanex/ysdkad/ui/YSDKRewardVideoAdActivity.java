/*
 * Loads a reward video ad in its own activity and plays it as soon as its video is cached, passing
 * reward, completion, close and error events to the YSDKAdApi callback with the caller's
 * methodName. start packs the ids into the intent, and onCreate reads them back. From Android M
 * on, three runtime permissions are checked first; missing ones are requested, and a denial opens
 * the app's settings page and finishes the activity. Every close, error or failed show ends the
 * activity through close.
 */
package com.renvanex.ysdkad.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.Toast;

import com.renvanex.ymnsdk.util.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class YSDKRewardVideoAdActivity extends Activity implements RewardVideoADListener {
    private String myappid;
    private String positionid;
    private RewardVideoAD rewardVideoAD;
    /**
     * Set only in onADLoad; showAd will not play until it is true.
     */
    private boolean adLoaded;

    private String methodName="";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context, such as an
     * application context.
     */
    public static void start(Context context, String appid, String positionid,String methodName) {
        Intent intent = new Intent(context, YSDKRewardVideoAdActivity.class);
        intent.putExtra("appid", appid);
        intent.putExtra("positionid", positionid);
        intent.putExtra("methodName",methodName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myappid = getIntent().getStringExtra("appid");
        positionid = getIntent().getStringExtra("positionid");
        methodName=getIntent().getStringExtra("methodName");
        // Runtime permissions exist only from API 23, so older devices load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            loadAd();

        }
    }

    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            loadAd();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The request code 1024 is what onRequestPermissionsResult matches to accept the
            // result.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty result array counts as granted, since only an explicit PERMISSION_DENIED returns
     * false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Another request code or any denial opens the settings screen and finishes without
        // loading.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            loadAd();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    private void loadAd() {
        rewardVideoAD = new RewardVideoAD(this, myappid, positionid, this);
        rewardVideoAD.loadAD();
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
        Logger.e("onADLoad");
    }

    @Override
    public void onVideoCached() {
        Logger.e("onVideoCached");
        // Showing waits for the cached video rather than onADLoad, so playback starts from local
        // data.
        showAd();
    }

    @Override
    public void onADShow() {
        Logger.e("onADShow");
    }

    @Override
    public void onADExpose() {
        Logger.e("onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Logger.e("onReward");
        // The reward is reported on its own, separately from onVideoComplete.
        YSDKAdApi.getYSDKAdCallBack().onAdReward("REWARDVIDEO",methodName);
    }

    @Override
    public void onADClick() {
        Logger.e("onADClick");
    }

    @Override
    public void onVideoComplete() {
        Logger.e("onVideoComplete");
        YSDKAdApi.getYSDKAdCallBack().onCompletedAd("REWARDVIDEO",methodName);
    }

    @Override
    public void onADClose() {
        Logger.e("onADClose");
        // The activity finishes before the host is told the ad was dismissed.
        close();
        YSDKAdApi.getYSDKAdCallBack().onADDismissed("REWARDVIDEO",methodName);
    }

    @Override
    public void onError(AdError adError) {
        Logger.e("onError"+String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        close();
        YSDKAdApi.getYSDKAdCallBack().onNoAD("REWARDVIDEO",adError.getErrorCode()+"|"+adError.getErrorMsg(),methodName);


    }

    public void showAd() {
        if (adLoaded) {
            // An ad can be shown once; a second attempt just closes the activity with a log.
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000; //建议给广告过期时间加个buffer，确保广告展示时是有效的，这里给了1秒的buffer时间
                long nowTime = SystemClock.elapsedRealtime();
                // Both sides use the elapsedRealtime clock with a 1000 ms margin; for example, an
                // ad that expires at 50000 ms is shown only while now is below 49000.
                if (nowTime < rewardVideoAD.getExpireTimestamp() - delta) {
                    rewardVideoAD.showAD();
                } else {
                    close();
                    Logger.e("激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                close();
                Logger.e("此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } else {
            // Only this branch notifies the host; the expired and already-shown branches just log
            // and finish.
            close();
            YSDKAdApi.getYSDKAdCallBack().onNoAD("REWARDVIDEO","成功加载广告后再进行广告展示",methodName);
            Logger.e("成功加载广告后再进行广告展示！");
        }
    }

    private void close() {
        finish();
    }
}
