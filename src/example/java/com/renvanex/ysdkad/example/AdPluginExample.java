package com.renvanex.ysdkad.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ysdkad.YSDKAdInterface;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Does the host's part for the ad plug-in and prints every result the plug-in sends. Under
 * Robolectric: an app whose meta-data holds the ad ids, an activity, the plug-in made and
 * initialised, then its functions called by their names with string arguments.
 * <p>
 * Run: {@code mvn -q test-compile exec:java -Dexec.mainClass=com.renvanex.ysdkad.example.AdPluginExample}
 */
public class AdPluginExample {

    public static void main(String[] args) {
        List<Failure> failures = JUnitCore.runClasses(Host.class).getFailures();
        for (Failure failure : failures) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves worker threads running; end the JVM with the run's outcome.
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    /**
     * The host, run in a Robolectric sandbox.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        private YSDKAdInterface plugin;
        private int printed;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Numeric ids carry an "xx" prefix so the meta-data keeps them as text.
            Bundle metaData = new Bundle();
            metaData.putString("YSDK_AD_APPID", "xx1200000001");
            metaData.putString("YSDK_AD_UNIFIED_BANNER_ID", "xx4000000001");
            metaData.putString("YSDK_AD_UNIFIED_INTERSTIAL_ID", "xx4000000002");
            metaData.putString("YSDK_AD_REWARDVIDEO_ID", "xx4000000003");
            metaData.putString("YSDK_AD_NATIVE_ID", "xx4000000004");
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData = metaData;
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            plugin = new YSDKAdInterface();
            plugin.onInit(activity);
            System.out.println("onInit done");

            call("ysdkad_start_banner", "centerbottom", "600", "100");
            settle();
            call("ysdkad_start_unified_banner", "centerbottom", "600", "100");
            settle();
            call("ysdkad_show_unified_banner");
            settle();
            call("ysdkad_close_unified_banner");
            settle();
            call("ysdkad_start_unified_interstial");
            settle();
            call("ysdkad_show_unified_interstial");
            settle();
            call("ysdkad_close_unified_interstial");
            settle();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            call("ysdkad_load_rewardvideo");
            settle();
            call("ysdkad_show_rewardvideo");
            settle();
            call("ysdkad_close_rewardvideo");
            settle();
            // A show before the load has arrived: the host called both in one go.
            call("ysdkad_start_native", "lefttop", "10", "20", "300", "200");
            call("ysdkad_show_native");
            settle();
            call("ysdkad_start_native", "lefttop", "10", "20", "300", "200");
            settle();
            call("ysdkad_show_native");
            settle();
            call("ysdkad_close_native");
            settle();
            call("ysdkad_start_native", "lefttop", "10", "20", "300", "200");
            settle();
        }

        /** Calls the plug-in function with this name and argument count, as the host does. */
        private void call(String name, String... args) throws Exception {
            System.out.println("-> " + name + (args.length == 0 ? "" : Arrays.toString(args)));
            for (Method method : YSDKAdInterface.class.getMethods()) {
                YFunction function = method.getAnnotation(YFunction.class);
                if (function != null && function.name().equals(name)
                        && method.getParameterCount() == args.length) {
                    method.invoke(plugin, (Object[]) args);
                    return;
                }
            }
            throw new NoSuchMethodException(name + " with " + args.length + " arguments");
        }

        /** Lets the main looper run what is due (time passes, e.g. a video plays), then prints the new results. */
        private void settle() {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            List<ShadowLog.LogItem> results = ShadowLog.getLogsForTag(YmnPluginWrapper.RESULT_TAG);
            if (results.size() == printed) {
                System.out.println("   (no result)");
            }
            for (; printed < results.size(); printed++) {
                ShadowLog.LogItem item = results.get(printed);
                if (item.type == Log.INFO) {
                    System.out.println("   <- " + item.msg);
                }
            }
        }
    }
}
