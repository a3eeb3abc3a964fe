/*
 * Drives the SDK from the app's activity lifecycle: it starts the SDK, tracks whether the app is
 * in the foreground, and manages stat sessions. register installs one callback instance and reads
 * the MAIN_ACTIVITY manifest meta-data. The first onActivityCreated starts the system and queues a
 * launch report, and each onActivityResumed asks DelayReportManager to report. A count of started
 * activities finds the first start, which calls doForeground, and the last stop, which calls
 * doBackground. These callbacks share static state: the session ids, the foreground time and
 * whether the launch has been counted.
 */
package com.tencent.ysdk.shell.framework;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.ysdk.module.stat.DelayReport;
import com.tencent.ysdk.shell.framework.floatingwindow.FloatingWindowManager;
import com.tencent.ysdk.shell.framework.timertask.TaskManager;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.shell.module.BaseModuleSelfCheck;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;
import com.tencent.ysdk.shell.module.launchgift.LaunchGiftInnerApi;
import com.tencent.ysdk.shell.module.stat.StatCommonParam;
import com.tencent.ysdk.shell.module.stat.StatConstants;
import com.tencent.ysdk.shell.module.stat.StatHelper;
import com.tencent.ysdk.shell.module.stat.delayreport.DelayReportManager;
import com.tencent.ysdk.shell.module.user.impl.UserDurationTask;

import java.util.HashMap;
import java.util.UUID;

public class YSDKLifeCycle implements Application.ActivityLifecycleCallbacks {
	private static final String TAG = "YSDK_INIT";
	/**
	 * Started minus stopped activities; when it returns to zero the app is treated as being in the
	 * background.
	 */
	private static int mActivityCount = 0;
	private static boolean mIsForeground = false;
	private static boolean mHasRegister = false;
	private static boolean mHasInit = false;
	/**
	 * Set by the queued launch report or by the first qualifying foreground; once it is true,
	 * later qualifying foregrounds are reported as warm launches.
	 */
	private static boolean mIsOpen = false;
	private static final String MAIN_ACTIVITY_TAG = "MAIN_ACTIVITY";
	/**
	 * 60,000 ms; a background stay shorter than this keeps the current session.
	 */
	private static final long TIME_INTERVAL = 1 * 60 * 1000;
	/**
	 * Starts at 0, so the first doForeground always passes the interval check.
	 */
	private static long mBackgroundTime = 0;
	private static long mForegroundTime = 0;
	private static String mLastSessionId = "";
	private static String mSessionId = "";
	private static final String WAKE_UP_MODE_CODE = "code";
	private static final String APP_LAUNCH = "app launch";

	public static void register(Application application) {
		Logger.d(TAG, "YSDK register");
		// The guard stops repeated calls from adding a second callback.
		if (!mHasRegister) {
			YSDKLifeCycle lifeCycle = new YSDKLifeCycle();
			application.registerActivityLifecycleCallbacks(lifeCycle);
			mHasRegister = true;
			try {
				ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
				// If the manifest has no meta-data, getString is called on null and throws; the
				// exception is caught and the rest of this block is skipped.
				String tActivityClzName = appInfo.metaData.getString(MAIN_ACTIVITY_TAG);
				YSDKSystem.getInstance().setupApplicationContext(application);
				YSDKSystem.getInstance().setMainActivity(tActivityClzName);
				YSDKSystem.getInstance().checkFreeLoginActivity();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
		// Only the first created activity starts the system; later creations do nothing here.
		if (!mHasInit) {
			mHasInit = true;
			YSDKSystem.getInstance().onCreate(activity);
			YSDKSystem.getInstance().handleIntent(activity.getIntent());
			// The cold-launch event is queued, not sent, and runs only when DelayReportManager
			// reports.
			DelayReport report = new DelayReport(new Runnable() {
				@Override
				public void run() {
					StatConstants.EventType eventType = StatConstants.EventType.Media;
					long eventBeginTime = System.currentTimeMillis();
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("launchType", WAKE_UP_MODE_CODE);
					mIsOpen = true;
					StatHelper.reportEventData("YSDK_System_Launch", 0, APP_LAUNCH, params, eventBeginTime, true, eventType, "");
				}
			});
			DelayReportManager.getInstance().addDelayReport(report);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		mActivityCount++;
		LaunchGiftInnerApi.handleIntent(activity.getIntent());
		if (mActivityCount > 0) {
			// doForeground runs only when the app moves from background to foreground, so
			// switching between activities does not call it.
			if (!mIsForeground) {
				doForeground();
			}
			mIsForeground = true;
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// A missing or invalid main activity is only logged; resume handling goes on.
		if (TextUtils.isEmpty(YSDKSystem.getInstance().getMainActivityClzName())) {
			BaseModuleSelfCheck.printConfigErrorInfo("1、请检查AndroidManifest.xml文件中是否配置了MAIN_ACTIVITY属性");
			BaseModuleSelfCheck.printConfigErrorInfo("2、如果AndroidManifest.xml配置无效，可手动在Application的onCreate()中调用YSDKApi.setMainActivity()接口设置游戏的MainActivity");
			Logger.e(TAG, "请检查AndroidManifest.xml文件中是否配置了MAIN_ACTIVITY属性");
		} else if (!YSDKSystem.getInstance().checkIsMainActivityValid()) {// 校验主Activity合法性
			BaseModuleSelfCheck.printConfigErrorInfo("请检查设置的MAIN_ACTIVITY:" + YSDKSystem.getInstance().getMainActivityClzName() + " 是否是项目中的activity");
		}
		YSDKSystem.getInstance().onResume(activity);
		if (YSDKSystem.getInstance().isInit()) {
			// The floating window is resumed only for the main activity, and only after the system
			// is initialized.
			if (YSDKSystem.getInstance().checkActivityIsMain(activity)) {
				Logger.d("FloatingWindowManager", "onActivityResumed " + activity.toString());
				FloatingWindowManager.getInstance().onResume(activity);
			}
		}
		DelayReportManager.getInstance().report();
	}

	String getActivityName(Activity activity) {
		String activityName = null;
		if (activity != null) {
			activityName = activity.getClass().getName();
		}
		return activityName;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (YSDKSystem.getInstance().checkActivityIsMain(activity)) {
			YSDKSystem.getInstance().onPause(activity);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		mActivityCount--;
		// The last visible activity has stopped.
		if (mActivityCount == 0) {
			mIsForeground = false;
			doBackground();
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (YSDKSystem.getInstance().checkActivityIsMain(activity)) {
			YSDKSystem.getInstance().onDestroy(activity);
		}
	}

	public static String getSessionId() {
		return mSessionId;
	}

	public static String getLastSessionId() {
		return mLastSessionId;
	}

	/**
	 * Millisecond timestamp as text; it is "0" until the first qualifying foreground.
	 */
	public static String getSessionStartTime() {
		return String.valueOf(mForegroundTime);
	}

	public static boolean isForeground() {
		return mIsForeground;
	}

	void doForeground() {
		// Returns early before init, but onActivityStarted still sets mIsForeground.
		if (!YSDKSystem.getInstance().isInit()) {
			return;
		}

		AntiAddictionApi.getInstance().resetGameStartFromBackground();
		long tTimestamp = System.currentTimeMillis();
		// Example: background at 100000 and foreground at 130000 gives 30000, below 60000, so the
		// session stays. Foreground at 200000 gives 100000, which starts a new session.
		if (tTimestamp - mBackgroundTime >= TIME_INTERVAL) {
			StatConstants.EventType eventType = StatConstants.EventType.Media;
			HashMap<String, String> params = new HashMap<String, String>();
			// If the queued cold-launch report has not run yet, this foreground counts as the cold
			// start and no warm event is sent.
			if (!mIsOpen) {
				mIsOpen = true;
			} else {
				params.put("launchType", "warm");
				StatCommonParam.resetSequenceId();// 生成新的sequenceId
				StatHelper.reportEventData("YSDK_System_Launch", 0, APP_LAUNCH, params, tTimestamp, true, eventType, "");
			}
			// Each qualifying foreground, the first one included, starts a new session.
			mLastSessionId = mSessionId;
			// A 32-character hex id, made from a random UUID with its dashes removed.
			mSessionId = UUID.randomUUID().toString().replace("-", "");
			mForegroundTime = tTimestamp;

		}
		// A duration task is added on every foreground; doBackground removes it by the name
		// YSDKDuration.
		TaskManager.getInstance().addTask(new UserDurationTask());
		Logger.debug(TAG, "应用回到前台");
	}

	void doBackground() {
		if (!YSDKSystem.getInstance().isInit()) {
			return;
		}

		// doForeground measures the next interval against this time.
		mBackgroundTime = System.currentTimeMillis();
		AntiAddictionApi.getInstance().setGameBackground();
		TaskManager.getInstance().removeTask("YSDKDuration");
		Logger.debug(TAG, "应用进入后台");
	}

}
