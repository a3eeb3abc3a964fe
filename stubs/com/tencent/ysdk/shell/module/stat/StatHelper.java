// Stand-in for the SDK's stats reporter (sends events to the stats servers).
package com.tencent.ysdk.shell.module.stat;

import android.os.Build;

import com.tencent.ysdk.libware.file.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs every report under "YSDK_STAT": event name, code, info, params and sequence id.
 */
public class StatHelper {

    public static void reportEventData(String eventName, int retCode, String retInfo, Map<String, String> params,
            long eventTime, boolean isRealtime, StatConstants.EventType type, String extra) {
        log(eventName, retCode, retInfo, params, " at " + eventTime + " " + isRealtime + " " + type + " " + extra);
    }

    public static void reportStatError(Map<String, String> params, Throwable throwable) {
        log("YSDK_Stat_Error", -1, String.valueOf(throwable), params, "");
    }

    /** Adds the device (maker, model, Android level) to the params. */
    public static void reportApiEventWithDeviceInfo(String eventName, int retCode, String retInfo,
            Map<String, String> params) {
        Map<String, String> report = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        report.put("device", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT);
        log(eventName, retCode, retInfo, report, "");
    }

    private static void log(String eventName, int retCode, String retInfo, Map<String, String> params, String more) {
        Logger.d("YSDK_STAT", eventName + " code " + retCode + " info " + retInfo + " params " + params
                + " seq " + StatCommonParam.getSequenceId() + more);
    }
}
