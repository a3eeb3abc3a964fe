/*
 * Forwards an event report to the shell through PluginCall, naming the shell class and its method
 * as strings.
 */
package com.tencent.ysdk.innerapi;

import com.tencent.ysdk.framework.dynamic.invoke.PluginCall;

import java.util.Map;

/**
 * The framework side's way into the loaded shell.
 */
public class DynamicInnerApi {

    /**
     * Must equal the shell class's fully qualified name.
     */
    private static final String INNER_API = "com.tencent.ysdk.shell.framework.YSDKInnerApi";

    public static void reportApiEventWithDeviceInfo(String eventName, int retCode, String retInfo, Map<String, String> params) {
        PluginCall.on(INNER_API).call("reportApiEventWithDeviceInfo", eventName, retCode, retInfo, params);
    }
}
