// Stand-in for the host plug-in framework's logger (com.renvanex.ymnsdk, not in this repo).
package com.renvanex.ymnsdk.util;

import android.util.Log;

/**
 * Logs plug-in messages under one tag through android.util.Log.
 */
public class Logger {
    private static final String TAG = "ymnsdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
