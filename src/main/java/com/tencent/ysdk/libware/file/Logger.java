/*
 * Static pass-throughs to android.util.Log; d and debug both log at debug level.
 */
package com.tencent.ysdk.libware.file;

import android.util.Log;

/**
 * The SDK's one logger, over android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Logs the throwable's full stack trace, causes included, as the message.
     */
    public static void e(String tag, Throwable throwable) {
        Log.e(tag, Log.getStackTraceString(throwable));
    }
}
