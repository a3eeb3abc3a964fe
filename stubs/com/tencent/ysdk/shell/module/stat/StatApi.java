// Stand-in for the SDK's stats service entry for game events.
package com.tencent.ysdk.shell.module.stat;

import java.util.HashMap;

/**
 * Hands game events on to StatHelper, which logs them.
 */
public class StatApi {

    private static final StatApi sInstance = new StatApi();

    public static StatApi getInstance() {
        return sInstance;
    }

    public void reportEvent(String eventId, HashMap<String, String> params, boolean isRealtime) {
        StatHelper.reportEventData(eventId, 0, "game event", params, System.currentTimeMillis(), isRealtime,
                StatConstants.EventType.Click, "");
    }
}
