/*
 * Checks the shell's launch and session tracking. A plug-in record is written so the init provider
 * loads it, YSDKInnerApi is then called by name through PluginCall, and a Main activity is moved
 * through its states while Robolectric's clocks advance. Stats are counted as YSDK_STAT log lines
 * that contain a given text. The second test drives YSDKSystem and a YSDKLifeCycle directly and
 * reads the YSDK_SELF_CHECK log.
 */
package com.tencent.ysdk.shell.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.framework.dynamic.invoke.PluginCall;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfoBuilder;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.framework.dynamic.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

/**
 * The shell's package is instrumented so that its System.currentTimeMillis() follows
 * Robolectric's clock. Robolectric keeps static state across the tests of one class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.ysdk.shell.framework")
public class YSDKLifeCycleTest {

    /**
     * Public and static so Robolectric can build it; the self-check accepts its name as the main
     * activity, unlike an undeclared class name.
     */
    public static class Main extends Activity {
    }

    private static final String PROVIDER = "com.renvanex.ysdkad.YSDKInitProvider";

    /**
     * Calls a static YSDKInnerApi method by class and method name through PluginCall and unwraps
     * the result.
     */
    private static Object shell(String method, Object... args) {
        return PluginCall.on("com.tencent.ysdk.shell.framework.YSDKInnerApi").call(method, args).get();
    }

    /**
     * Counts lines that contain the text anywhere, so it can match a parameter map such as
     * {launchType=code} as well as an event name.
     */
    private static int stats(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YSDK_STAT")) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void initRegistersOnceAndReportsLaunches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A load-failed stat queued before the provider is set up; it must reach the log once,
        // even though init runs twice below.
        YSDKInitProvider.addStatList("YSDK_PLUGIN_LOAD", -1, "loadFailed", new HashMap<String, String>());
        Robolectric.setupContentProvider(YSDKInitProvider.class, PROVIDER);
        File file = new File(app.getFilesDir(), "plugin.apk");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        new PluginFileInfoBuilder().setHostVersionRange(1, 1).setVersionCode(2).setFilePath(file.getPath())
                .setFileMd5(MD5.getFileMD5(file)).build()
                .writeToSp(app.getSharedPreferences("sp_preload_plugin", Context.MODE_PRIVATE));
        // The first set-up had no record; this second one finds the record and loads the plug-in
        // whose info init receives.
        Robolectric.setupContentProvider(YSDKInitProvider.class, PROVIDER);

        shell("init", app, PluginManager.getInstance().getLoadedPluginInfo());
        shell("init", app, PluginManager.getInstance().getLoadedPluginInfo());
        assertEquals(1, stats("YSDK_PLUGIN_LOAD code -1"));
        shell("setMainActivity", Main.class.getName());
        shell("init");
        assertEquals("1.2", shell("getVersion"));

        ActivityController<Main> main = Robolectric.buildActivity(Main.class).create();
        // Creating the activity alone reports no launch; the first resume reports one launch of
        // type code.
        assertEquals(0, stats("YSDK_System_Launch"));
        main.start().resume();
        assertEquals(1, stats("{launchType=code}"));
        // Sixty seconds of main-looper time in the foreground produce one duration report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(1, stats("YSDK_User_Duration"));
        main.pause().stop();
        // registered once: the last stop is the only one left, so the app is in the background
        assertFalse(YSDKLifeCycle.isForeground());
        String session = YSDKLifeCycle.getSessionId();

        // Coming back within 59 seconds keeps the session; after 60 seconds in the background a
        // restart is a warm launch with a new session id, and the old id becomes the last session
        // id.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        main.restart();
        assertTrue(YSDKLifeCycle.isForeground());
        assertEquals(session, YSDKLifeCycle.getSessionId());
        main.stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        main.restart();
        assertEquals(1, stats("{launchType=warm}"));
        assertNotEquals(session, YSDKLifeCycle.getSessionId());
        assertEquals(session, YSDKLifeCycle.getLastSessionId());
        main.stop();
        // While stopped, 120 more seconds of looper time add no duration report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(1, stats("YSDK_User_Duration"));
    }

    @Test
    public void mainActivityMustBeAnActivityOfTheApp() {
        YSDKSystem system = YSDKSystem.getInstance();
        system.setupApplicationContext(RuntimeEnvironment.getApplication());
        Main main = Robolectric.buildActivity(Main.class).get();
        // This instance is not registered with the application; onActivityResumed is called on it
        // directly.
        YSDKLifeCycle lifeCycle = new YSDKLifeCycle();

        system.setMainActivity(Main.class.getName());
        assertTrue(system.checkIsMainActivityValid());
        assertTrue(system.checkActivityIsMain(main));
        // A valid main activity logs nothing under YSDK_SELF_CHECK.
        lifeCycle.onActivityResumed(main);
        assertEquals(0, ShadowLog.getLogsForTag("YSDK_SELF_CHECK").size());

        system.setMainActivity("com.example.NotDeclared");
        assertFalse(system.checkIsMainActivityValid());
        assertFalse(system.checkActivityIsMain(main));
        // Resuming with an undeclared name, and again with a null one, logs self-check errors; the
        // text must include the name and the MAIN_ACTIVITY phrase.
        lifeCycle.onActivityResumed(main);
        system.setMainActivity(null);
        lifeCycle.onActivityResumed(main);
        String errors = ShadowLog.getLogsForTag("YSDK_SELF_CHECK").toString();
        assertTrue(errors, errors.contains("com.example.NotDeclared") && errors.contains("MAIN_ACTIVITY属性"));
    }
}
