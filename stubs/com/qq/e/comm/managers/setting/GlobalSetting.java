// Stand-in for the ad service SDK's global settings.
package com.qq.e.comm.managers.setting;

/**
 * Keeps the settings an app gives the ad service.
 */
public class GlobalSetting {
    private static int channel;
    private static boolean enableMediationTool;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        enableMediationTool = enable;
    }
}
