// Stand-in for the ad service SDK's manager (the app id the service is set up with).
package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Keeps the app id the ad service was set up with; every ad load checks it.
 */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
        this.appId = appId;
    }

    /** The app id given to the last initWith, null before any. */
    public String getAppId() {
        return appId;
    }
}
