/*
 * A thread that runs an Android Looper and lets other threads get that Looper once it is ready, or
 * stop it. run prepares the Looper and publishes it under the thread's monitor, and getLooper
 * waits on that monitor until the Looper appears or the thread dies.
 */
package com.sankuai.meituan.mapfoundation.threadcenter;

import android.os.Looper;
import android.os.Process;

public class LooperThread extends Thread {

    private final int priority;
    private Looper looper;
    private int tid = -1;

    public LooperThread(String name) {
        super(name);
        priority = Process.THREAD_PRIORITY_DEFAULT;
    }

    public Looper getLooper() {
        // Before start() the thread is not alive, so this returns null rather than blocking.
        if (!isAlive()) {
            return null;
        }

        synchronized (this) {
            while (isAlive() && looper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {

                }
            }
        }
        return looper;
    }

    public boolean quit() {
        Looper l = getLooper();
        if (l != null) {
            l.quitSafely();
            return true;
        }
        return false;
    }
    @Override
    public void run() {
        tid = Process.myTid();
        Looper.prepare();

        synchronized (this) {
            looper = Looper.myLooper();
            notifyAll();
        }
        Process.setThreadPriority(priority);

        onPrepared();
        Looper.loop();

        tid = -1;
    }

    // called on this thread after the looper is prepared and before it starts looping
    protected void onPrepared() {

    }
}
