package com.tencent.ysdk.shell.framework;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.dynamic.manager.LoadedPluginInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.shell.framework.floatingwindow.FloatingWindowManager;
import com.tencent.ysdk.shell.module.BaseModuleSelfCheck;
import com.tencent.ysdk.shell.module.cloud.CloudSettingApiImpl;
import com.tencent.ysdk.shell.module.launchgift.LaunchGiftInnerApi;
import com.tencent.ysdk.shell.module.stat.StatHelper;
import com.tencent.ysdk.shell.module.user.impl.freelogin.FreeLoginUserApiImpl;

import java.lang.ref.WeakReference;

/**
 * The shell's state: the application, the loaded plug-in, the game's main activity, whether the
 * game has called init, and the activity in front. The facade and the lifecycle callbacks hand
 * their events here; from here they go on to the module that acts on them.
 */
public class YSDKSystem {

    private static final String TAG = "YSDK_SYSTEM";

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String CHANNEL_ID_TAG = "CHANNEL_ID";

    private static YSDKSystem sInstance;

    private Context mApplicationContext;
    private LoadedPluginInfo mLoadedPluginInfo;
    private String mMainActivityClzName;
    private boolean mIsInit = false;
    private boolean mSensitivePermissionEnable = true;
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    public static synchronized YSDKSystem getInstance() {
        if (sInstance == null) {
            sInstance = new YSDKSystem();
        }
        return sInstance;
    }

    /**
     * Keeps the application and the loaded plug-in, follows the activities from now on, and
     * reports what the framework side queued before the shell was up.
     */
    public void init(Application app, LoadedPluginInfo loadedPluginInfo) {
        setupApplicationContext(app);
        mLoadedPluginInfo = loadedPluginInfo;
        YSDKLifeCycle.register(app);
        for (YSDKInitProvider.StatItem item : YSDKInitProvider.takeStatList()) {
            StatHelper.reportApiEventWithDeviceInfo(item.eventName, item.retCode, item.retInfo, item.params);
        }
    }

    /**
     * The game's init: from now on the shell counts foreground and background, and logs in from
     * the stored record when asked to.
     */
    public void init(boolean autoLogin) {
        mIsInit = true;
        Logger.d(TAG, "init autoLogin " + autoLogin);
        if (autoLogin) {
            YSDKInnerApi.autoLogin();
        }
    }

    public boolean isInit() {
        return mIsInit;
    }

    public void setupApplicationContext(Application app) {
        mApplicationContext = app.getApplicationContext();
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public void setMainActivity(String activityClzName) {
        mMainActivityClzName = activityClzName;
    }

    public String getMainActivityClzName() {
        return mMainActivityClzName;
    }

    public boolean checkActivityIsMain(Activity activity) {
        return activity != null && activity.getClass().getName().equals(mMainActivityClzName);
    }

    /**
     * @return true when the main activity is an activity of this app
     */
    public boolean checkIsMainActivityValid() {
        if (TextUtils.isEmpty(mMainActivityClzName)) {
            return false;
        }
        try {
            mApplicationContext.getPackageManager().getActivityInfo(
                    new ComponentName(mApplicationContext, mMainActivityClzName), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Free login goes through the main activity, so when it is on the main activity must be valid.
     *
     * @return true when free login is on and can go through the main activity
     */
    public boolean checkFreeLoginActivity() {
        if (!FreeLoginUserApiImpl.getInstance().isFreeAutoLoginValid()) {
            return false;
        }
        if (!checkIsMainActivityValid()) {
            BaseModuleSelfCheck.printConfigErrorInfo("免登录需要有效的MAIN_ACTIVITY:" + mMainActivityClzName);
            return false;
        }
        return true;
    }

    public void onCreate(Activity activity) {
        Logger.d(TAG, "onCreate " + activity.getClass().getName());
        mCurrentActivity = new WeakReference<>(activity);
    }

    public void onResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public void onPause(Activity activity) {
        FloatingWindowManager.getInstance().onPause(activity);
    }

    public void onDestroy(Activity activity) {
        if (mCurrentActivity.get() == activity) {
            mCurrentActivity = new WeakReference<>(null);
        }
        FloatingWindowManager.getInstance().onDestroy(activity);
    }

    public void handleIntent(Intent intent) {
        LaunchGiftInnerApi.handleIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            handleIntent(data);
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    /**
     * @return the host version and the version of the plug-in in use, e.g. "1.2"
     */
    public String getVersion() {
        int pluginVersion = mLoadedPluginInfo != null
                ? mLoadedPluginInfo.getPluginFileInfo().getVersionCode()
                : PluginManager.LOCAL_PLUGIN_VERSION;
        return PluginManager.PLUGIN_HOST_VERSION + "." + pluginVersion;
    }

    /**
     * @return the channel id from the app's meta-data, "" when it has none
     */
    public String getChannelId() {
        try {
            ApplicationInfo appInfo = mApplicationContext.getPackageManager().getApplicationInfo(
                    mApplicationContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get(CHANNEL_ID_TAG) != null) {
                return String.valueOf(appInfo.metaData.get(CHANNEL_ID_TAG));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, e);
        }
        return "";
    }

    /**
     * A guest needs no app, so Guest is always installed.
     */
    public boolean isPlatformInstalled(ePlatform platform) {
        if (platform == ePlatform.Guest) {
            return true;
        }
        return getPlatformPackageInfo(platform) != null;
    }

    /**
     * @return the version name of the platform app; "" for Guest and when it is not installed
     */
    public String getPlatformAppVersion(ePlatform platform) {
        if (platform == ePlatform.Guest) {
            return "";
        }
        PackageInfo info = getPlatformPackageInfo(platform);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private PackageInfo getPlatformPackageInfo(ePlatform platform) {
        String packageName = platform == ePlatform.QQ ? QQ_PACKAGE : WX_PACKAGE;
        try {
            return mApplicationContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void setSensitivePermissionStatus(boolean isEnable) {
        mSensitivePermissionEnable = isEnable;
        Logger.d(TAG, "sensitive permission dialog enable " + mSensitivePermissionEnable);
    }

    public void sendConfigRequest() {
        CloudSettingApiImpl.getInstance().sendConfigRequest();
    }

    public boolean isDebug() {
        return PluginManager.IS_DEBUG;
    }
}
