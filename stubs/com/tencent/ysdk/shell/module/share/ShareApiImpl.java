// Stand-in for the SDK's share service.
package com.tencent.ysdk.shell.module.share;

import com.tencent.ysdk.module.share.IShareApi;

/**
 * The share module's instance.
 */
public class ShareApiImpl implements IShareApi {

    private static final ShareApiImpl sInstance = new ShareApiImpl();

    public static ShareApiImpl getInstance() {
        return sInstance;
    }
}
