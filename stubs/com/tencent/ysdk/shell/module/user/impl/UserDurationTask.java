// Stand-in for the SDK's play-time reporter (the "YSDKDuration" task that feeds the stats service).
package com.tencent.ysdk.shell.module.user.impl;

import com.tencent.ysdk.shell.framework.timertask.BaseTimerTask;
import com.tencent.ysdk.shell.module.stat.StatConstants;
import com.tencent.ysdk.shell.module.stat.StatHelper;

import java.util.HashMap;

/**
 * Reports, each period, the play time since the task was created.
 */
public class UserDurationTask extends BaseTimerTask {

    private final long mStartTime = System.currentTimeMillis();

    @Override
    public String getTaskName() {
        return "YSDKDuration";
    }

    @Override
    public long getPeriod() {
        return 60 * 1000;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(now - mStartTime));
        StatHelper.reportEventData("YSDK_User_Duration", 0, "play time", params, now, false,
                StatConstants.EventType.Media, "");
    }
}
