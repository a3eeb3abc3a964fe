// Stand-in for the host plug-in framework's plug-in base class (com.renvanex.ymnsdk, not in this repo).
package com.renvanex.ymnsdk.feature;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Base of a hosted plug-in. The host creates the plug-in, calls {@link #onInit(Context)} with its
 * activity, then calls the plug-in's functions; every result goes back through sendResult.
 */
public abstract class YmnPluginWrapper {
    /** The log tag every result is written under, as "code=C msg=M showId=S". */
    public static final String RESULT_TAG = "YmnPluginResult";

    private Activity activity;

    /**
     * Keeps the activity the host passes (the plug-in's entrance is ACTIVITY).
     */
    public void onInit(Context context) {
        activity = (Activity) context;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The app's meta-data value for key as text, or "" when the app has no such entry.
     */
    public String getMetaData(String key) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(RESULT_TAG, "no package " + activity.getPackageName(), e);
            return "";
        }
    }

    public void sendResult(int code, String msg) {
        sendResult(code, msg, "");
    }

    /**
     * Hands one result to the host, which here is the log under {@link #RESULT_TAG}.
     */
    public void sendResult(int code, String msg, String showId) {
        Log.i(RESULT_TAG, "code=" + code + " msg=" + msg + " showId=" + showId);
    }

    public abstract String getPluginId();

    public abstract String getSdkVersion();

    public abstract int getPluginVersion();

    public abstract String getPluginName();
}
