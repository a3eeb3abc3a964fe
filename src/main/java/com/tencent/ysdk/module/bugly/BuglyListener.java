package com.tencent.ysdk.module.bugly;

/**
 * Receives crash-report hooks.
 */
public interface BuglyListener {
}
