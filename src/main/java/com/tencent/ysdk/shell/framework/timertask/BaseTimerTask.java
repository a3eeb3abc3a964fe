package com.tencent.ysdk.shell.framework.timertask;

/**
 * A task that TaskManager runs every period until it is removed by name.
 */
public abstract class BaseTimerTask implements Runnable {

    public abstract String getTaskName();

    /**
     * Milliseconds between two runs; the first run comes one period after the task is added.
     */
    public abstract long getPeriod();
}
