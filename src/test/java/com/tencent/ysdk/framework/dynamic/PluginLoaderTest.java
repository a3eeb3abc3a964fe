/*
 * Tests how PluginManager picks up a plug-in record from the sp_preload_plugin preferences. It
 * covers the record's round trip, the checks load makes (host range, version, path, file presence
 * and MD5) and calls into the loaded plug-in through PluginCall. Each test starts from a fresh
 * PluginManager singleton and a small plugin.apk in the files directory, whose MD5 the valid
 * records carry. A load starts when the init provider is set up, and failure codes are read from
 * the first entry of YSDKInitProvider's stat list.
 */
package com.tencent.ysdk.framework.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.framework.dynamic.exception.PluginCallException;
import com.tencent.ysdk.framework.dynamic.exception.ReflectException;
import com.tencent.ysdk.framework.dynamic.invoke.PluginCall;
import com.tencent.ysdk.framework.dynamic.manager.LoadedPluginInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfoBuilder;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.framework.dynamic.utils.MD5;
import com.tencent.ysdk.innerapi.DynamicInnerApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {

    private Context context;
    private File pluginFile;

    @Before
    public void setUp() throws Exception {
        // Clearing the static sInstance field makes the next getInstance build a new manager, so
        // no loaded plug-in carries over from an earlier test.
        Field instance = PluginManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        YSDKInitProvider.takeStatList();
        // No record has been written yet at this point, so this set-up of the provider has nothing
        // valid to load.
        Robolectric.setupContentProvider(YSDKInitProvider.class, "com.renvanex.ysdkad.YSDKInitProvider");
        context = RuntimeEnvironment.getApplication();
        pluginFile = new File(context.getFilesDir(), "plugin.apk");
        try (FileOutputStream out = new FileOutputStream(pluginFile)) {
            out.write("plugin bytes".getBytes());
        }
    }

    /**
     * Writes the record to sp_preload_plugin, where load looks for it; a later call in the same
     * test writes over the same preferences.
     */
    private PluginFileInfo record(int min, int max, int version, String path, String md5) {
        PluginFileInfo info = new PluginFileInfoBuilder().setHostVersionRange(min, max).setVersionCode(version)
                .setFilePath(path).setFileMd5(md5).build();
        info.writeToSp(sp("sp_preload_plugin"));
        return info;
    }

    private SharedPreferences sp(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A null errorCode skips the stat check, for rejections whose code the test does not assert.
     */
    private void assertLoadFails(String errorCode) {
        assertFalse(PluginManager.getInstance().load(context));
        assertNull(PluginManager.getInstance().getLoadedPluginInfo());
        if (errorCode != null) {
            assertEquals(errorCode, YSDKInitProvider.takeStatList().get(0).params.get("errorCode"));
        }
    }

    @Test
    public void recordReadsBackAndEmptyRecordIsNull() {
        // Reading with no record, and with an empty package name, both give null rather than a
        // half-filled record.
        assertNull(new PluginFileInfo().readFromSp(sp("sp_preload_plugin")));
        sp("sp_preload_plugin").edit().putString(PluginFileInfo.PACKAGE_NAME, "").commit();
        assertNull(new PluginFileInfo().readFromSp(sp("sp_preload_plugin")));

        PluginFileInfo written = record(1, 3, 2, pluginFile.getPath(), "abc");
        PluginFileInfo read = new PluginFileInfo().readFromSp(sp("sp_preload_plugin"));
        assertEquals(written.toString(), read.toString());
        assertEquals(3, read.getmMaxHostVersion());
        assertEquals(1, read.getmMinHostVersion());
        assertEquals(written.getDexPath(), read.getDexPath());
        assertEquals(written.getLibPath(), read.getLibPath());
    }

    @Test
    public void loadChecksHostRangeVersionPathFileAndMd5() {
        String md5 = MD5.getFileMD5(pluginFile);
        // Host range 2 to 3 excludes the host, and then version 1 is rejected; only the version-2
        // records in range 1 to 1 get on to the path checks that report 1001 to 1003.
        record(2, 3, 2, pluginFile.getPath(), md5);
        assertLoadFails(null);
        record(1, 1, 1, pluginFile.getPath(), md5);
        assertLoadFails(null);
        record(1, 1, 2, "", md5);
        assertLoadFails("1001");
        record(1, 1, 2, pluginFile.getPath() + ".missing", md5);
        assertLoadFails("1002");

        // A wrong MD5 reports 1003 and deletes the record from both sp_download_plugin and
        // sp_preload_plugin, as the two reads below show.
        PluginFileInfo wrong = record(1, 1, 2, pluginFile.getPath(), "0123");
        wrong.writeToSp(sp("sp_download_plugin"));
        assertLoadFails("1003");
        assertNull(new PluginFileInfo().readFromSp(sp("sp_download_plugin")));
        assertNull(new PluginFileInfo().readFromSp(sp("sp_preload_plugin")));
    }

    @Test
    public void loadedPluginIsCalledThroughPluginCall() {
        // Before any load, PluginCall fails with PluginCallException.
        try {
            PluginCall.on(PluginFixture.class.getName()).call("describe", "x", 1, true);
            fail("called before a plug-in was loaded");
        } catch (PluginCallException expected) {
        }

        record(1, 1, 2, pluginFile.getPath(), MD5.getFileMD5(pluginFile));
        // Setting the provider up again runs a load, which now finds the valid record written
        // above.
        Robolectric.setupContentProvider(YSDKInitProvider.class, "com.renvanex.ysdkad.YSDKInitProvider");
        LoadedPluginInfo loaded = PluginManager.getInstance().getLoadedPluginInfo();
        assertNotNull(loaded.getClassLoader());
        assertEquals(2, loaded.getPluginFileInfo().getVersionCode());
        assertEquals(2, PluginManager.getInstance().getLoadedPluginVersion());

        // Private static and instance members and the private constructor are reached by name,
        // with the int and boolean arguments passed boxed.
        assertEquals("x:1:true", PluginCall.on(PluginFixture.class.getName()).call("describe", "x", 1, true).get());
        Object fixture = PluginCall.on(PluginFixture.class.getName()).create("y").get();
        assertEquals("y!", PluginCall.on(fixture).call("shout").get());
        try {
            // A wrong argument count fails with ReflectException, unlike the no-plug-in case
            // above.
            PluginCall.on(fixture).call("shout", 1);
            fail("no such method");
        } catch (ReflectException expected) {
        }

        // The report shows up as a YSDK_STAT log line beginning with the event name and code 0.
        DynamicInnerApi.reportApiEventWithDeviceInfo("YSDK_PLUGIN_CALLED", 0, "ok", new HashMap<String, String>());
        assertEquals(1, ShadowLog.getLogsForTag("YSDK_STAT").stream()
                .filter(item -> item.msg.startsWith("YSDK_PLUGIN_CALLED code 0")).count());
    }
}
