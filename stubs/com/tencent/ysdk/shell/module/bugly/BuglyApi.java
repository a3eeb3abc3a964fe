// Stand-in for the SDK's crash-report service.
package com.tencent.ysdk.shell.module.bugly;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.bugly.BuglyListener;

/**
 * Keeps the crash-report listener; no reports are sent.
 */
public class BuglyApi {

    private static final BuglyApi sInstance = new BuglyApi();

    private BuglyListener mListener;

    public static BuglyApi getInstance() {
        return sInstance;
    }

    public void setBuglyListener(BuglyListener listener) {
        Logger.d("YSDK_BUGLY", "setBuglyListener " + listener + " (was " + mListener + ")");
        mListener = listener;
    }
}
