package com.tencent.ysdk.module.stat;

/**
 * A report kept back until DelayReportManager sends the queue.
 */
public class DelayReport {

    private final Runnable mReport;

    public DelayReport(Runnable report) {
        mReport = report;
    }

    public void run() {
        mReport.run();
    }
}
