/*
 * Drives YSDKInnerApi's static facade under Robolectric: guest login, role reporting and logout,
 * payment callbacks and the pay pipe, anti-addiction timing and certification. It also covers
 * queries for device ids, installed platforms, external storage, channel id and the debug icon.
 * setUp hands the Robolectric application to YSDKSystem before each test. Stats are counted as
 * YSDK_STAT log lines by message prefix, and package, storage and meta-data states are changed
 * through Robolectric shadows.
 */
package com.tencent.ysdk.shell.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.CertificationRect;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The facade's calls, each test starting and ending logged out (the modules keep their state
 * across tests).
 */
@RunWith(RobolectricTestRunner.class)
public class YSDKInnerApiTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        YSDKSystem.getInstance().setupApplicationContext(app);
    }

    @Test
    public void loginRecordAndLogout() {
        List<UserLoginRet> notified = new ArrayList<>();
        // The listener is called before login returns, so notified.get(0) can be read straight
        // after.
        YSDKInnerApi.setUserListener(notified::add);
        YSDKInnerApi.login(ePlatform.Guest);
        assertEquals(0, notified.get(0).ret);
        assertEquals(ePlatform.Guest, YSDKInnerApi.getLoginRecord().platform);
        assertEquals(YSDKInnerApi.getLoginRecord().pf, YSDKInnerApi.getPf());
        assertTrue(YSDKInnerApi.isVisitorState());

        // One role report makes exactly one YSDK_User_Role stat and records the role id on
        // YSDKPlayer.
        YSDKInnerApi.reportGameRoleInfo("z1", "r1", "Hero", "3", 1L, 2L, 3L, new HashMap<String, String>());
        assertEquals("r1", YSDKPlayer.getInstance().getRoleId());
        int roleReports = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YSDK_STAT")) {
            roleReports += item.msg.startsWith("YSDK_User_Role") ? 1 : 0;
        }
        assertEquals(1, roleReports);

        // Logout resets the record's ret to -1, clears the role id and ends the visitor state,
        // leaving the next test logged out.
        YSDKInnerApi.logout();
        assertEquals(-1, YSDKInnerApi.getLoginRecord().ret);
        assertNull(YSDKPlayer.getInstance().getRoleId());
        assertFalse(YSDKInnerApi.isVisitorState());
    }

    @Test
    public void payAndPayPipeAnswerUnpaid() {
        List<Integer> codes = new ArrayList<>();
        // With a null activity, an empty payload and no login, both calls answer through the
        // callback before returning, each with a nonzero code.
        YSDKInnerApi.recharge(null, "offer", false, new byte[0], "z1", (ret, msg) -> codes.add(ret));
        YSDKInnerApi.buyGoods(null, "offer", false, new byte[0], "z1", (ret, msg) -> codes.add(ret));
        assertEquals(2, codes.size());
        assertNotEquals(0, (int) codes.get(0));
        assertNotEquals(0, (int) codes.get(1));

        // Event 2 answers with a status equal to the recharge code just seen, while event 99 gives
        // null.
        Map answer = YSDKInnerApi.pipeEventDispatchEvent(2, new HashMap<>());
        assertEquals(codes.get(0), answer.get("status"));
        assertNull(YSDKInnerApi.pipeEventDispatchEvent(99, new HashMap<>()));
    }

    @Test
    public void antiAddictionGameTimeAndCertificationFailure() {
        // Each of start and end returns true once and false when called again straight after.
        assertTrue(YSDKInnerApi.setAntiAddictGameStart());
        assertFalse(YSDKInnerApi.setAntiAddictGameStart());
        assertTrue(YSDKInnerApi.setAntiAddictGameEnd());
        assertFalse(YSDKInnerApi.setAntiAddictGameEnd());

        // nobody is logged in: the module fails and the facade still answers, with -1
        List<CertificationRect> answers = new ArrayList<>();
        YSDKInnerApi.queryCertification(answers::add);
        assertEquals(-1, answers.get(0).ret);
    }

    @Test
    public void deviceIdsPlatformsChannelStorageAndDebugIcon() {
        // Both ids are non-empty even under Robolectric.
        assertFalse(YSDKInnerApi.getQImei().isEmpty());
        assertFalse(YSDKInnerApi.getQImei36().isEmpty());

        // Guest counts as installed with an empty version; QQ does once a package named
        // com.tencent.mobileqq exists, taking its versionName, while WX stays uninstalled.
        assertTrue(YSDKInnerApi.isPlatformInstalled(ePlatform.Guest));
        assertEquals("", YSDKInnerApi.getPlatformAppVersion(ePlatform.Guest));
        assertFalse(YSDKInnerApi.isPlatformInstalled(ePlatform.QQ));
        assertEquals("", YSDKInnerApi.getPlatformAppVersion(ePlatform.QQ));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "9.0.1";
        shadowOf(app.getPackageManager()).installPackage(qq);
        assertTrue(YSDKInnerApi.isPlatformInstalled(ePlatform.QQ));
        assertEquals("9.0.1", YSDKInnerApi.getPlatformAppVersion(ePlatform.QQ));
        assertFalse(YSDKInnerApi.isPlatformInstalled(ePlatform.WX));

        // Availability follows the external storage state, true when mounted and false when
        // removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(YSDKInnerApi.isExternalStorageAvailable(app));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(YSDKInnerApi.isExternalStorageAvailable(app));

        // The channel id comes from the app's CHANNEL_ID meta-data and is an empty string when
        // that is absent; a change to the shadow's package info is seen by the next read.
        assertEquals("", YSDKInnerApi.getChannelId());
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL_ID", "10001");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("10001", YSDKInnerApi.getChannelId());

        // The debug icon is added as one child of the activity's content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YSDKInnerApi.showDebugIcon(activity);
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
