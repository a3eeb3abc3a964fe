package com.tencent.ysdk.shell.module.stat.delayreport;

import com.tencent.ysdk.module.stat.DelayReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds reports that must wait until the app is in front; report() sends and forgets them.
 */
public class DelayReportManager {

    private static DelayReportManager sInstance;

    private final List<DelayReport> mReports = new ArrayList<>();

    public static synchronized DelayReportManager getInstance() {
        if (sInstance == null) {
            sInstance = new DelayReportManager();
        }
        return sInstance;
    }

    public synchronized void addDelayReport(DelayReport report) {
        mReports.add(report);
    }

    /**
     * Runs what was queued, in the order it came, and empties the queue.
     */
    public void report() {
        List<DelayReport> reports;
        synchronized (this) {
            reports = new ArrayList<>(mReports);
            mReports.clear();
        }
        for (DelayReport report : reports) {
            report.run();
        }
    }
}
