// Stand-in for the SDK's floating window (the icon window over the game's main activity).
package com.tencent.ysdk.shell.framework.floatingwindow;

import android.app.Activity;

import com.tencent.ysdk.libware.file.Logger;

/**
 * Keeps the activity the floating window follows: set on resume, cleared when that activity
 * pauses or is destroyed.
 */
public class FloatingWindowManager {

    private static final String TAG = "FloatingWindowManager";

    private static final FloatingWindowManager sInstance = new FloatingWindowManager();

    private Activity mActivity;

    public static FloatingWindowManager getInstance() {
        return sInstance;
    }

    public void onResume(Activity activity) {
        Logger.d(TAG, "onResume " + activity);
        mActivity = activity;
    }

    public void onPause(Activity activity) {
        Logger.d(TAG, "onPause " + activity);
        leave(activity);
    }

    public void onDestroy(Activity activity) {
        Logger.d(TAG, "onDestroy " + activity);
        leave(activity);
    }

    private void leave(Activity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }
}
