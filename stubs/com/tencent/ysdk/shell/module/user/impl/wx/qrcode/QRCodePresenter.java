// Stand-in for the SDK's WeChat QR-code login presenter.
package com.tencent.ysdk.shell.module.user.impl.wx.qrcode;

import android.app.Activity;

import com.tencent.ysdk.libware.file.Logger;

/**
 * The QR login presenter of one activity: another activity gets a new presenter.
 */
public class QRCodePresenter {

    private static QRCodePresenter sInstance;

    private final Activity mActivity;

    private QRCodePresenter(Activity activity) {
        mActivity = activity;
    }

    public static synchronized QRCodePresenter getInstance(Activity activity) {
        Logger.d("YSDK_LOGIN_WX", "getQRPresenter " + activity);
        if (sInstance == null || sInstance.mActivity != activity) {
            sInstance = new QRCodePresenter(activity);
        }
        return sInstance;
    }
}
