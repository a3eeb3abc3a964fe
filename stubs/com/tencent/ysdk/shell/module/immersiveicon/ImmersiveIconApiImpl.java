// Stand-in for the SDK's immersive icon service.
package com.tencent.ysdk.shell.module.immersiveicon;

import com.tencent.ysdk.module.immersiveicon.IImmersiveIconApi;

/**
 * The immersive icon module's instance.
 */
public class ImmersiveIconApiImpl implements IImmersiveIconApi {

    private static final ImmersiveIconApiImpl sInstance = new ImmersiveIconApiImpl();

    public static ImmersiveIconApiImpl getInstance() {
        return sInstance;
    }
}
