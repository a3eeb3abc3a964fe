// Stand-in for the SDK's share service (sharing through the QQ and WeChat apps).
package com.tencent.ysdk.module.share;

import android.content.Intent;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;

/**
 * Keeps the screen capturer a share would use; activity results are logged.
 */
public class ShareApi {

    private static final String TAG = "YSDK_SHARE";

    private static final ShareApi sInstance = new ShareApi();

    private IScreenImageCapturer mCapturer;

    public static ShareApi getInstance() {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data + ", capturer " + mCapturer);
    }

    public void setScreenCapturer(IScreenImageCapturer capturer) {
        Logger.d(TAG, "setScreenCapturer " + capturer);
        mCapturer = capturer;
    }
}
