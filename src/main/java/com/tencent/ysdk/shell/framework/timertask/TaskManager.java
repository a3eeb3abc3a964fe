/*
 * Repeats named tasks on a main-looper Handler. addTask wraps each task in a Runnable that runs it
 * and reposts itself, and stores that wrapper in mTasks by name. removeTask cancels through the
 * same wrapper.
 */
package com.tencent.ysdk.shell.framework.timertask;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs named periodic tasks on the main thread. A task added under a name already running
 * replaces it.
 */
public class TaskManager {

    private static TaskManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Map<String, Runnable> mTasks = new HashMap<>();

    public static synchronized TaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new TaskManager();
        }
        return sInstance;
    }

    public synchronized void addTask(final BaseTimerTask task) {
        // Cancelling first keeps two loops from running under one name.
        removeTask(task.getTaskName());
        Runnable repeat = new Runnable() {
            @Override
            public void run() {
                task.run();
                // getPeriod is read again on every run; an exception from task.run() skips this
                // repost and ends the loop.
                mHandler.postDelayed(this, task.getPeriod());
            }
        };
        mTasks.put(task.getTaskName(), repeat);
        mHandler.postDelayed(repeat, task.getPeriod());
    }

    public synchronized void removeTask(String taskName) {
        Runnable repeat = mTasks.remove(taskName);
        if (repeat != null) {
            mHandler.removeCallbacks(repeat);
        }
    }
}
