package com.tencent.ysdk.shell.module.stat.delayreport;

import com.tencent.ysdk.module.stat.IDelayReportApi;

/**
 * The delayed-report module as the game reaches it; the queue itself is DelayReportManager.
 */
public class DelayReportApiImpl implements IDelayReportApi {

    private static DelayReportApiImpl sInstance;

    public static synchronized DelayReportApiImpl getInstance() {
        if (sInstance == null) {
            sInstance = new DelayReportApiImpl();
        }
        return sInstance;
    }
}
