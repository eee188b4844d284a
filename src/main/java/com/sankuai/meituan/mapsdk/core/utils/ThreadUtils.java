/*
 * Runs work on the Android main thread. A runnable runs inline when the caller is already on the
 * main thread with no delay. Otherwise it is posted to a lazily created Handler on the main
 * looper, which both entry points share.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private static Handler mainHandler;

    /**
     * 将Runnable交给主线程执行
     */
    public static void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0);
    }

    /**
     * 将Runnable交给主线程执行
     *
     * @param delayTime   runnable放入队列之前要延迟的时间
     */
    public static void runOnMainThread(Runnable runnable, long delayTime) {
        if (runnable == null) {
            return;
        }
        if (delayTime < 0) {
            delayTime = 0;
        }
        // Example: on the main thread with delay 0, the runnable finishes before this returns.
        // With delay 50, or from any other thread, it is queued instead.
        if (isMainThread() && delayTime == 0) {
            runnable.run();
        } else {
            postOnMainHandler(runnable, delayTime);
        }
    }

    /**
     * 将Runnable放在主线程的消息队列中执行
     * 在该类外部调用时，请使用 {@link ThreadUtils#runOnMainThread(Runnable)}
     */
    public static void postOnMainHandler(Runnable runnable, long delayTime) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayTime);
    }

    /**
     * 判断当前是否是在主线程
     */
    public static boolean isMainThread() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Compares threads rather than loopers, so this is true only on the main looper's thread.
        return Thread.currentThread() == mainHandler.getLooper().getThread();
    }

}
