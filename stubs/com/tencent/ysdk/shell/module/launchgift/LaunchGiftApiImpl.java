// Stand-in for the SDK's launch gift service.
package com.tencent.ysdk.shell.module.launchgift;

import com.tencent.ysdk.module.launchgift.ILaunchGiftApi;

/**
 * The launch gift module's instance.
 */
public class LaunchGiftApiImpl implements ILaunchGiftApi {

    private static final LaunchGiftApiImpl sInstance = new LaunchGiftApiImpl();

    public static LaunchGiftApiImpl getInstance() {
        return sInstance;
    }
}
