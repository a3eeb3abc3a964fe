// Stand-in for the SDK's device-id service (qimei ids issued by a server).
package com.tencent.ysdk.shell.libware.device;

import android.content.Context;
import android.provider.Settings;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.shell.framework.YSDKSystem;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device ids hashed from the device's ANDROID_ID and the app's package name.
 */
public class DeviceUtils {

    /** 32 hex characters. */
    public static String getQImei() {
        return getQImei36().replace("-", "");
    }

    /** The id in its 36-character form (8-4-4-4-12). */
    public static String getQImei36() {
        Context context = YSDKSystem.getInstance().getApplicationContext();
        String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + ":" + context.getPackageName();
        Logger.d("YSDK_DEVICE", "device id for " + context.getPackageName());
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
