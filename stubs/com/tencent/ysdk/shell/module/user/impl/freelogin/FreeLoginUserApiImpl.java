// Stand-in for the SDK's free login (a launcher app hands the game a login to reuse).
package com.tencent.ysdk.shell.module.user.impl.freelogin;

import android.app.Activity;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.impl.freelogin.IFreeLoginUserApi;
import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.module.user.UserApi;

/**
 * Free login is valid when the current activity's intent names a platform (QQ, WX or Guest) in
 * the extra "platform".
 */
public class FreeLoginUserApiImpl implements IFreeLoginUserApi {

    private static final FreeLoginUserApiImpl sInstance = new FreeLoginUserApiImpl();

    public static FreeLoginUserApiImpl getInstance() {
        return sInstance;
    }

    public boolean isFreeAutoLoginValid() {
        return getLoginPlatformFormInfo() != null;
    }

    /** Logs in the platform and copies the record into ret; without a platform the login stays as it is. */
    public void loginBeforeCheck(ePlatform platform, UserLoginRet ret) {
        Logger.d("YSDK_LOGIN", "loginBeforeCheck " + platform + " " + ret);
        if (platform != null) {
            UserApi.getInstance().login(platform);
        }
        UserApi.getInstance().getLoginRecord(ret);
    }

    /** The platform the launch named, null when none. */
    public ePlatform getLoginPlatformFormInfo() {
        Activity activity = YSDKSystem.getInstance().getCurrentActivity();
        String name = activity == null ? null : activity.getIntent().getStringExtra("platform");
        Logger.d("YSDK_LOGIN", "free-login platform " + name);
        for (ePlatform platform : ePlatform.values()) {
            if (platform.name().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
