// Stand-in for the SDK's launch-gift handling (gifts passed in by the launching app).
package com.tencent.ysdk.shell.module.launchgift;

import android.content.Intent;

import com.tencent.ysdk.libware.file.Logger;

/**
 * Logs what a launch intent carries.
 */
public class LaunchGiftInnerApi {

    public static void handleIntent(Intent intent) {
        if (intent == null) {
            Logger.d("YSDK_GIFT", "handleIntent: no intent");
            return;
        }
        Logger.d("YSDK_GIFT", "handleIntent action " + intent.getAction() + " data " + intent.getDataString()
                + " extras " + (intent.getExtras() == null ? "none" : intent.getExtras().keySet()));
    }
}
