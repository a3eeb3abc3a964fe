// Stand-in for the SDK's cloud settings service (settings fetched from a server).
package com.tencent.ysdk.shell.module.cloud;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.cloud.ICloudSettingApi;

/**
 * No settings server: a request is logged, and the settings stay as they are.
 */
public class CloudSettingApiImpl implements ICloudSettingApi {

    private static final CloudSettingApiImpl sInstance = new CloudSettingApiImpl();

    public static CloudSettingApiImpl getInstance() {
        return sInstance;
    }

    public void sendConfigRequest() {
        Logger.d("YSDK_CLOUD", "sendConfigRequest: no settings server, nothing changed");
    }
}
