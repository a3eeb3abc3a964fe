// Stand-in for the SDK's floating icon service.
package com.tencent.ysdk.shell.module.icon;

import com.tencent.ysdk.module.icon.IIconApi;

/**
 * The floating icon module's instance.
 */
public class IconApiImpl implements IIconApi {

    private static final IconApiImpl sInstance = new IconApiImpl();

    public static IconApiImpl getInstance() {
        return sInstance;
    }
}
