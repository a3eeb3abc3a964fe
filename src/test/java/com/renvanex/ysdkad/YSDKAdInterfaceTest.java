/*
 * Drives YSDKAdInterface as a host would and checks the result codes it logs under
 * YmnPluginWrapper.RESULT_TAG, along with the windows, dialogs and activities it creates. setUp
 * writes ad ids into the app's meta-data and inits the plugin on a resumed activity. results()
 * idles the main looper and returns only the log lines not yet seen. tearDown closes all four ad
 * kinds because their static state outlives a test. Some tests edit meta-data mid-test and expect
 * the next start to read the new value.
 */
package com.renvanex.ysdkad;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTADManager;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.utilslib.permission.BfDataPermissionUtils;
import com.renvanex.ysdkad.ui.YSDKAdApi;
import com.renvanex.ysdkad.ui.YSDKRewardVideoAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The ad plug-in as the host drives it: init, then each ad kind from load to close.
 */
@RunWith(RobolectricTestRunner.class)
public class YSDKAdInterfaceTest {
    private final YSDKAdInterface plugin = new YSDKAdInterface();
    private Activity activity;
    /**
     * How many result log lines results() has already returned; each call starts from here and
     * then moves it to the end.
     */
    private int read;

    @Before
    public void setUp() {
        Bundle ids = new Bundle();
        // initSetsUpServiceWithStrippedAppId expects "xx1200" to reach the ad manager as "1200".
        ids.putString("YSDK_AD_APPID", "xx1200");
        ids.putString("YSDK_AD_UNIFIED_BANNER_ID", "xx41");
        ids.putString("YSDK_AD_REWARDVIDEO_ID", "xx43");
        // No interstitial id is set here, so the interstitial test first sees the empty-id
        // failure.
        ids.putString("YSDK_AD_NATIVE_ID", "xx44");
        // Meta-data goes straight into Robolectric's package record so the plugin reads it as
        // manifest meta-data; the package name must be that of the app under test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.renvanex.ysdkad").applicationInfo.metaData = ids;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onInit(activity);
    }

    /** Results sent since the last call, as "code msg", after the main looper ran for ms. */
    private String results(long ms) {
        // idleFor runs main-looper work due within ms, so results(0) flushes only what is already
        // due, while results(RewardVideoAD.VIDEO_MS) also reaches later posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(YmnPluginWrapper.RESULT_TAG);
        // Keeps the code and the message and drops showId: "code=70004 msg=UNIFIEDBANNER showId=5"
        // becomes "70004 UNIFIEDBANNER", and an empty msg leaves "2208 " with its trailing space.
        String out = logs.subList(read, logs.size()).stream()
                .map(l -> l.msg.replaceAll("code=(\\d+) msg=(.*) showId=.*", "$1 $2"))
                .collect(Collectors.joining(", "));
        read = logs.size();
        return out;
    }

    /** Windows over the activity's own, the last added last. */
    private List<View> windows() {
        List<View> all = ((ShadowWindowManagerImpl) Shadow.extract(
                activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Index 0 is taken as the activity's own window and skipped.
        return all.subList(1, all.size());
    }

    /** The ad views' statics outlive a test in Robolectric's shared sandbox: close what is open. */
    @After
    public void tearDown() {
        // All four are closed whatever the test opened.
        plugin.endUnifiedBannerAd();
        plugin.closeUnifiedInterstial();
        plugin.closeRewardvideo();
        plugin.closeNative();
    }

    @Test
    public void initSetsUpServiceWithStrippedAppId() {
        assertEquals("1200", GDTADManager.getInstance().getAppId());
        assertNotNull(YSDKAdApi.getYSDKAdCallBack());
    }

    @Test
    public void unifiedBannerLoadShowClose() {
        plugin.startUnifiedBanner("centerbottom", "600", "100");
        assertEquals("70009 UNIFIEDBANNER, 70004 UNIFIEDBANNER", results(0));
        // The banner window is added on start but stays GONE until showUnifiedBanner makes it
        // VISIBLE.
        ViewGroup window = (ViewGroup) windows().get(0);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) window.getLayoutParams();
        // centerbottom maps to CENTER_HORIZONTAL|BOTTOM with zero offsets; "600" and "100" become
        // the window's width and height.
        assertEquals("600x100 at 0,0", p.width + "x" + p.height + " at " + p.x + "," + p.y);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, p.gravity);
        assertEquals(View.GONE, window.getVisibility());
        plugin.showUnifiedBanner();
        assertEquals("70011 UNIFIEDBANNER, 70003 UNIFIEDBANNER", results(0));
        assertEquals(View.VISIBLE, window.getVisibility());
        window.getChildAt(0).performClick();
        plugin.endUnifiedBannerAd();
        assertEquals("70000 UNIFIEDBANNER, 70001 UNIFIEDBANNER", results(0));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void unifiedInterstitialLoadShowCloseAndEmptyAdId() {
        plugin.startUnifiedInterstial();
        assertEquals("70009 UNIFIEDINTERSTIAL, 70002 UNIFIEDINTERSTIAL|4002|empty ad id", results(0));
        // Adding the id after a failed start makes the next start succeed, so start rereads
        // meta-data on each call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                "com.renvanex.ysdkad").applicationInfo.metaData.putString("YSDK_AD_UNIFIED_INTERSTIAL_ID", "xx42");
        plugin.startUnifiedInterstial();
        assertEquals("70009 UNIFIEDINTERSTIAL, 70004 UNIFIEDINTERSTIAL", results(0));
        plugin.showUnifiedInterstial();
        assertEquals("70011 UNIFIEDINTERSTIAL, 70003 UNIFIEDINTERSTIAL", results(0));
        // The interstitial shows as a dialog, which ShadowDialog tracks.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        plugin.closeUnifiedInterstial();
        assertEquals("70001 UNIFIEDINTERSTIAL", results(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardVideoGrantedLoadsShowsRewardsCloses() {
        // With both permissions granted up front, the 2208 line with an empty message comes before
        // the load codes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        plugin.loadRewardvideo();
        assertEquals("2208 , 70009 REWARDVIDEO, 70004 REWARDVIDEO", results(0));
        plugin.showRewardvideo();
        assertEquals("70011 REWARDVIDEO, 70003 REWARDVIDEO", results(0));
        assertEquals("70006 REWARDVIDEO, 70005 REWARDVIDEO", results(RewardVideoAD.VIDEO_MS));
        plugin.closeRewardvideo();
        assertEquals("70001 REWARDVIDEO", results(0));
    }

    @Test
    public void rewardVideoDeniedReportsAndDoesNotLoad() {
        // Nothing is granted, so load requests permissions. The test answers for the plugin,
        // granting the first and denying the second, which the assertion shows is
        // WRITE_EXTERNAL_STORAGE.
        plugin.loadRewardvideo();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        BfDataPermissionUtils.onRequestPermissionsResult(1024, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("2209 " + WRITE_EXTERNAL_STORAGE, results(0));
        // Loading again after the denial logs 2211 for the same permission instead of 2209.
        plugin.loadRewardvideo();
        assertEquals("2211 " + WRITE_EXTERNAL_STORAGE, results(0));
    }

    @Test
    public void nativeLoadShowCloseThenLoadsAnew() {
        plugin.startNative("lefttop", "10", "20", "300", "200");
        assertEquals("70004 NATIVAD", results(0));
        // A second start before any show logs 70007 instead of 70004.
        plugin.startNative("lefttop", "10", "20", "300", "200");
        assertEquals("70007 NATIVAD", results(0));
        plugin.showNative();
        results(0);
        ViewGroup container = (ViewGroup) ((ViewGroup) windows().get(0)).getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, windows().get(0).getVisibility());
        plugin.startNative("lefttop", "10", "20", "300", "200");
        assertEquals("70004 NATIVAD", results(0));
        plugin.showNative();
        results(0);
        // Showing a reloaded ad leaves the container at one child rather than adding a second.
        assertEquals(1, container.getChildCount());
        plugin.closeNative();
        results(0);
        assertTrue(windows().isEmpty());
        plugin.startNative("lefttop", "10", "20", "300", "200");
        assertEquals("70004 NATIVAD", results(0));
        plugin.closeNative();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                "com.renvanex.ysdkad").applicationInfo.metaData.remove("YSDK_AD_NATIVE_ID");
        // After the native id is removed, two starts log 70008 and then the empty-id failure; a
        // third start logs only the failure.
        plugin.startNative("lefttop", "10", "20", "300", "200");
        plugin.startNative("lefttop", "10", "20", "300", "200");
        assertEquals("70008 NATIVAD, 70002 NATIVAD|4002|empty ad id", results(0));
        plugin.startNative("lefttop", "10", "20", "300", "200");
        assertEquals("70002 NATIVAD|4002|empty ad id", results(0));
    }

    @Test
    public void rewardActivityStartRewardFinish() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        YSDKRewardVideoAdActivity.start(activity, "1200", "43", "reward");
        // Robolectric records the started intent but does not launch it, so the test builds the
        // activity from that intent.
        Activity video = Robolectric.buildActivity(YSDKRewardVideoAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("70006 REWARDVIDEO, 70005 REWARDVIDEO", results(RewardVideoAD.VIDEO_MS));
        // Dismissing the ad dialog logs the close code and finishes the activity.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("70001 REWARDVIDEO", results(0));
        assertTrue(video.isFinishing());
    }

    @Test
    public void showBeforeLoadShowTwiceAndClick() {
        plugin.startUnifiedBanner("center", "0", "0");
        plugin.showUnifiedBanner();
        // Both show lines land before 70004, so 70004 comes from work posted to the main looper
        // that runs only inside results().
        assertEquals("70009 UNIFIEDBANNER, 70011 UNIFIEDBANNER, 70010 UNIFIEDBANNER, 70004 UNIFIEDBANNER",
                results(0));
        plugin.showUnifiedBanner();
        plugin.showUnifiedBanner();
        assertEquals("70011 UNIFIEDBANNER, 70011 UNIFIEDBANNER, 70010 UNIFIEDBANNER, 70003 UNIFIEDBANNER",
                results(0));
        plugin.startNative("center", "0", "0", "0", "0");
        plugin.showNative();
        // showNative fails with its message before 70004 is logged, since that code arrives only
        // when the looper runs.
        assertEquals("70002 NATIVAD|广告还没加载，请先加载, 70004 NATIVAD", results(0));
        plugin.showNative();
        results(0);
        // Index 1 is used because the banner window from this test is still open at index 0.
        ViewGroup container = (ViewGroup) ((ViewGroup) windows().get(1)).getChildAt(0);
        container.getChildAt(0).performClick();
        assertEquals("70000 NATIVAD", results(0));
    }
}
