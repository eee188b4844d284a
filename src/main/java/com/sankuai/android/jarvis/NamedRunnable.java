package com.sankuai.android.jarvis;

import android.os.Process;

/**
 * Runs a task on a borrowed pool thread under the task's own name (and priority, when given),
 * restores the thread's name afterwards and tells the pool the task finished.
 */
class NamedRunnable implements Runnable {

    private final Runnable target;
    private final String name;
    private final PriorityExecutor.TaskFinishedListener listener;
    private final Priority priority;

    NamedRunnable(Runnable target, String name) {
        this(target, name, null, null);
    }

    NamedRunnable(Runnable target, String name, PriorityExecutor.TaskFinishedListener listener, Priority priority) {
        this.target = target;
        this.name = name;
        this.listener = listener;
        this.priority = priority;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        if (name != null) {
            thread.setName(name);
        }
        int oldPriority = Process.getThreadPriority(Process.myTid());
        if (priority != null) {
            Process.setThreadPriority(priority.getValue());
        }
        try {
            if (target != null) {
                target.run();
            }
        } finally {
            thread.setName(oldName);
            if (priority != null) {
                Process.setThreadPriority(oldPriority);
            }
            if (listener != null) {
                listener.onFinished();
            }
        }
    }
}
