/*
 * Drives the shell the way a game would, inside a Robolectric sandbox that main runs through
 * JUnit. The test writes a plug-in file and records it in shared preferences between two provider
 * setups, so that only the second setup finds a record. Each step then sends one named call to the
 * inner API class by reflection and prints its answer. The step helper also prints any new log
 * lines under the "YSDK_STAT" tag. It keeps a running count in a field so that each report appears
 * once, under the step that caused it.
 */
package com.tencent.ysdk.shell.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.dynamic.invoke.PluginCall;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfoBuilder;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.framework.dynamic.utils.MD5;
import com.tencent.ysdk.module.antiaddiction.listener.QueryCertificationCallback;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A game's use of the SDK shell, under Robolectric: the plug-in is recorded and loaded at start,
 * then every call goes to the shell by reflection, as the framework side makes it, and each
 * answer is printed. Reports the shell sends to the stats service are printed as they come.
 */
public class SdkExample {

    /**
     * Every shell call goes to this class by its name as a string, so a rename on the shell side
     * breaks the steps only at run time.
     */
    private static final String INNER_API = "com.tencent.ysdk.shell.framework.YSDKInnerApi";
    /**
     * Both provider setups pass this authority to Robolectric; the provider code shown never reads
     * it.
     */
    private static final String PROVIDER_AUTHORITY = "com.renvanex.ysdkad.YSDKInitProvider";

    /**
     * JUnitCore runs Game outside any IDE runner. The exit code is 0 only when every test passed,
     * so a script can check the outcome.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Game.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's looper threads keep running; end the process with the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The game's main activity.
     */
    public static class GameActivity extends Activity {
    }

    /**
     * The runner supplies the application, the shadowed package manager and the main looper that
     * the provider setup and the activity controller use.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Game {

        /**
         * Counts the "YSDK_STAT" lines already printed. ShadowLog returns every line logged since
         * the test began, so step resumes from this index.
         */
        private int mStatsShown = 0;

        @Test
        public void play() throws Exception {
            Application app = RuntimeEnvironment.getApplication();

            // The game's manifest names its main activity in the meta-data "MAIN_ACTIVITY".
            Bundle metaData = new Bundle();
            // The value is the fully qualified class name, the same string that setMainActivity
            // receives below.
            metaData.putString("MAIN_ACTIVITY", GameActivity.class.getName());
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData = metaData;

            // Android creates the provider at the first start; no plug-in is recorded yet.
            Robolectric.setupContentProvider(YSDKInitProvider.class, PROVIDER_AUTHORITY);
            // The file goes into the app's private files folder, the same folder whose path is
            // recorded in the preferences below.
            File pluginFile = new File(app.getFilesDir(), "ysdkcore.apk");
            try (FileOutputStream out = new FileOutputStream(pluginFile)) {
                out.write("the shell's plug-in file".getBytes());
            }
            // Records host versions 1 to 1 and version code 2 for the file. The digest is taken
            // after the try block has closed the stream, so it covers every byte written.
            new PluginFileInfoBuilder().setHostVersionRange(1, 1).setVersionCode(2)
                    .setFilePath(pluginFile.getPath()).setFileMd5(MD5.getFileMD5(pluginFile)).build()
                    .writeToSp(app.getSharedPreferences("sp_preload_plugin", Context.MODE_PRIVATE));
            // At the next start the provider loads the recorded plug-in.
            Robolectric.setupContentProvider(YSDKInitProvider.class, PROVIDER_AUTHORITY);
            // Each action is a Callable, so step can print the label before running it and the
            // answer after.
            step("loaded plug-in version", () -> PluginManager.getInstance().getLoadedPluginVersion());

            // The shell receives the application and the manager's loaded plug-in info, which is
            // why this step comes after the second provider setup.
            step("init(app, loadedPluginInfo)",
                    () -> shell("init", app, PluginManager.getInstance().getLoadedPluginInfo()));
            step("setMainActivity", () -> shell("setMainActivity", GameActivity.class.getName()));
            step("init()", () -> shell("init"));

            // The controller drives the lifecycle synchronously on the test thread, so any reports
            // the lifecycle calls trigger print within their own step. The lambdas return null, so
            // no answer line follows.
            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class);
            step("GameActivity create, start, resume", () -> {
                game.create().start().resume();
                return null;
            });
            step("GameActivity pause, stop", () -> {
                game.pause().stop();
                return null;
            });

            step("getVersion", () -> shell("getVersion"));
            step("isPlatformInstalled(Guest)", () -> shell("isPlatformInstalled", ePlatform.Guest));
            step("isPlatformInstalled(QQ)", () -> shell("isPlatformInstalled", ePlatform.QQ));
            // The cast gives the lambda its target type; an Object... parameter alone leaves a
            // lambda with none, and the code would not compile. The notify line prints whenever
            // the shell calls back, inside whichever step caused it.
            step("setUserListener", () -> shell("setUserListener", (UserListener) ret ->
                    System.out.println("  OnLoginNotify: " + describe(ret))));
            step("login(Guest)", () -> shell("login", ePlatform.Guest));
            // The login record is read once after login and again after logout at the end, so the
            // two printed records can be compared.
            step("getLoginRecord()", () -> describe((UserLoginRet) shell("getLoginRecord")));
            step("getPf", () -> shell("getPf"));

            HashMap<String, String> event = new HashMap<>();
            event.put("level", "3");
            // The map and the boxed Boolean go through as plain objects in the argument array.
            step("reportEvent", () -> shell("reportEvent", "level_up", event, true));
            // The L suffixes make these literals box to Long; plain int literals would box to
            // Integer instead.
            step("reportGameRoleInfo", () -> shell("reportGameRoleInfo", "zone1", "role42", "Hero", "3",
                    1000L, 2000L, 3000L, new HashMap<String, String>()));
            // A null first argument travels in the array as null, and "1".getBytes() supplies a
            // byte array.
            step("recharge", () -> shell("recharge", null, "offer1", false, "1".getBytes(), "zone1",
                    (PayListener) (ret, msg) -> System.out.println("  OnPayNotify: " + ret + " " + msg)));

            step("setAntiAddictGameStart", () -> shell("setAntiAddictGameStart"));
            step("setAntiAddictGameEnd", () -> shell("setAntiAddictGameEnd"));
            step("isVisitorState", () -> shell("isVisitorState"));
            // As with the user listener, the cast supplies the lambda's type. The callback prints
            // the result's ret and msg fields.
            step("queryCertification", () -> shell("queryCertification", (QueryCertificationCallback) rect ->
                    System.out.println("  onQueryCertification: " + rect.ret + " " + rect.msg)));
            step("getQImei", () -> shell("getQImei"));
            step("isExternalStorageAvailable", () -> shell("isExternalStorageAvailable", app));
            // The literal 2 boxes to Integer.
            step("pipeEventDispatchEvent(2)", () -> shell("pipeEventDispatchEvent", 2, new HashMap<>()));
            // Only the simple class name of the returned instance is printed.
            step("getShareApiInstance", () -> shell("getShareApiInstance").getClass().getSimpleName());
            step("logout", () -> shell("logout"));
            step("getLoginRecord()", () -> describe((UserLoginRet) shell("getLoginRecord")));
        }

        /**
         * Builds a PluginCall on the inner API's class name for each call, so the game needs no
         * shell type at compile time. The result comes back as Object for step to print or for the
         * caller to cast.
         */
        private static Object shell(String method, Object... args) {
            return PluginCall.on(INNER_API).call(method, args).get();
        }

        /**
         * Joins the record's four fields into one line. The record must not be null.
         */
        private static String describe(UserLoginRet ret) {
            return "ret " + ret.ret + ", platform " + ret.platform + ", pf " + ret.pf + ", msg " + ret.msg;
        }

        /**
         * Prints the call, what its listeners hear, its answer (none for a void call) and the
         * reports sent meanwhile.
         */
        private void step(String call, Callable<Object> action) throws Exception {
            System.out.println(call);
            // The action runs before any further output, so listener lines it triggers appear
            // between the label and the answer.
            Object answer = action.call();
            if (answer != null) {
                System.out.println("  answer: " + answer);
            }
            // The loop starts at mStatsShown and advances it to the end of the list, so every
            // report prints exactly once and in log order.
            List<ShadowLog.LogItem> stats = ShadowLog.getLogsForTag("YSDK_STAT");
            for (; mStatsShown < stats.size(); mStatsShown++) {
                System.out.println("  report: " + stats.get(mStatsShown).msg);
            }
        }
    }
}
