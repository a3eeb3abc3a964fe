package com.tencent.ysdk.shell.module.stat;

import java.util.UUID;

/**
 * Parameters attached to every report: the sequence id groups the reports of one launch.
 */
public class StatCommonParam {

    private static String sSequenceId = newId();

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getSequenceId() {
        return sSequenceId;
    }

    public static void resetSequenceId() {
        sSequenceId = newId();
    }
}
