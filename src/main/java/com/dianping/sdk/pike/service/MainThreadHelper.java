/*
 * Lazily created singleton that moves work and ResultCallback notifications onto the Android main
 * thread through one Handler bound to the main Looper. Work posted from the main thread with no
 * delay runs at once instead of being queued.
 */
package com.dianping.sdk.pike.service;

import android.os.Handler;
import android.os.Looper;

import com.dianping.sdk.pike.ResultCallback;

/**
 * 需要在主线程里处理的Message放入该类中做转换
 */
public class MainThreadHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MainThreadHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MainThreadHelper getInstance() {
        if (instance == null) {
            synchronized (MainThreadHelper.class) {
                if (instance == null) {
                    instance = new MainThreadHelper();
                }
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (delay > 0) {
            mainHandler.postDelayed(runnable, delay);
        } else {
            // On the main thread the runnable runs synchronously, so notifySuccess or notifyFailed
            // called there reaches the callback before it returns.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }

    public void notifySuccess(final ResultCallback callback, final String s) {
        post(new Runnable() {
            @Override
            public void run() {
                // Null callbacks are dropped without error.
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }
        });
    }

    public void notifyFailed(final ResultCallback callback, final int code, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }
}
