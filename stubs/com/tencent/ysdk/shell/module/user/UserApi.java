// Stand-in for the SDK's sign-in service (QQ, WeChat and guest login through their apps and servers).
package com.tencent.ysdk.shell.module.user;

import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationListener;
import com.tencent.ysdk.shell.framework.YSDKPlayer;
import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;
import com.tencent.ysdk.shell.module.stat.StatConstants;
import com.tencent.ysdk.shell.module.stat.StatHelper;

import java.util.HashMap;

/**
 * Sign-in without servers: a login of the platform asked succeeds at once; its record is kept until logout.
 */
public class UserApi {

    private static final String TAG = "YSDK_USER";

    private static final UserApi sInstance = new UserApi();

    private UserListener mListener;
    private UserLoginRet mRecord; // null when nobody is logged in

    public static UserApi getInstance() {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    /** The app's channel for a logged-in user, "" when nobody is logged in. */
    public String getRegisterChannelId() {
        Logger.d(TAG, "getRegisterChannelId");
        return mRecord == null ? "" : YSDKSystem.getInstance().getChannelId();
    }

    public void setUserListener(UserListener listener) {
        Logger.d(TAG, "setUserListener " + listener);
        mListener = listener;
    }

    /** ret 0; pf is the platform and the app, pf_key its hash; a guest is a visitor. */
    public void login(ePlatform platform) {
        Logger.d(TAG, "login " + platform);
        mRecord = new UserLoginRet();
        mRecord.ret = 0;
        mRecord.msg = "login " + platform;
        mRecord.platform = platform;
        mRecord.pf = platform + "-" + YSDKSystem.getInstance().getApplicationContext().getPackageName();
        mRecord.pf_key = Integer.toHexString(mRecord.pf.hashCode());
        AntiAddictionApi.getInstance().setVisitorState(platform == ePlatform.Guest);
        notifyLogin();
    }

    /** Tells the listener the kept record, or ret -1 when there is none. */
    public void localLogin() {
        Logger.d(TAG, "localLogin");
        notifyLogin();
    }

    public void logout() {
        Logger.d(TAG, "logout");
        mRecord = null;
    }

    /** Copies the record into ret; answers its platform's ordinal + 1, 0 when nobody is logged in. */
    public int getLoginRecord(UserLoginRet ret) {
        Logger.d(TAG, "getLoginRecord " + ret);
        fill(ret);
        return mRecord == null ? 0 : mRecord.platform.ordinal() + 1;
    }

    public UserLoginRet getLoginRecord() {
        Logger.d(TAG, "getLoginRecord");
        return fill(new UserLoginRet());
    }

    /** With switchYsdkLogin, drops the login and tells the listener; answers whether one was dropped. */
    public boolean switchUser(boolean switchYsdkLogin) {
        Logger.d(TAG, "switchUser " + switchYsdkLogin);
        if (!switchYsdkLogin || mRecord == null) {
            return false;
        }
        mRecord = null;
        notifyLogin();
        return true;
    }

    public void queryUserInfo(ePlatform platform, UserRelationListener listener) {
        boolean known = mRecord != null && mRecord.platform == platform;
        Logger.d(TAG, "queryUserInfo " + platform + " " + listener + ": " + (known ? mRecord.pf : "not logged in"));
    }

    /** Keeps the role in YSDKPlayer and reports it. */
    public static void reportGameRoleInfo(String zoneId, String roleId, String roleName, String roleLevel,
            long createTime, long userLoginTime, long roleLevelTime, HashMap<String, String> params) {
        HashMap<String, String> report = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        report.put("role", zoneId + "/" + roleId + "/" + roleName + "/" + roleLevel);
        report.put("times", createTime + "/" + userLoginTime + "/" + roleLevelTime);
        Logger.d(TAG, "reportGameRoleInfo " + report);
        YSDKPlayer.getInstance().setRoleInfo(zoneId, roleId, roleName, roleLevel);
        StatHelper.reportEventData("YSDK_User_Role", 0, "role", report, System.currentTimeMillis(), true,
                StatConstants.EventType.Click, "");
    }

    private UserLoginRet fill(UserLoginRet out) {
        UserLoginRet from = mRecord != null ? mRecord : new UserLoginRet();
        out.ret = from.ret;
        out.msg = mRecord != null ? from.msg : "no login record";
        out.platform = from.platform;
        out.pf = from.pf;
        out.pf_key = from.pf_key;
        return out;
    }

    private void notifyLogin() {
        UserLoginRet ret = fill(new UserLoginRet());
        Logger.d(TAG, "login ret " + ret.ret + " " + ret.msg + " to " + mListener);
        if (mListener != null) {
            mListener.OnLoginNotify(ret);
        }
    }
}
