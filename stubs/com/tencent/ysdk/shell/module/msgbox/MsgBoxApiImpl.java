// Stand-in for the SDK's message box service.
package com.tencent.ysdk.shell.module.msgbox;

import com.tencent.ysdk.module.msgbox.IMsgBoxApi;

/**
 * The message box module's instance.
 */
public class MsgBoxApiImpl implements IMsgBoxApi {

    private static final MsgBoxApiImpl sInstance = new MsgBoxApiImpl();

    public static MsgBoxApiImpl getInstance() {
        return sInstance;
    }
}
