package com.tencent.ysdk.module.stat;

/**
 * Delayed reports.
 */
public interface IDelayReportApi {
}
