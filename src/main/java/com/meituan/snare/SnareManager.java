package com.meituan.snare;

import android.content.Context;

import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.Logger;

import unnamed.CrashReporter;

/**
 * Starts the Java crash capture: the crash file store, the crash info and the process-wide
 * uncaught-exception handler, which hands every crash on to the handler that was the default
 * before it. CrashReporter starts it (once) when its config does not choose CrashMonitor.
 */
public class SnareManager {
    private static final SnareManager INSTANCE = new SnareManager();

    private volatile boolean started;

    private SnareManager() {
    }

    public static SnareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the context that CrashReporter.init set, builds the config from CrashReporter's
     * config, and installs the handler. Later calls do nothing.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        Context context = ContextProvider.getInstance().getContext();
        if (context == null) {
            Logger.getSnareLogger().e("snare start without context");
            return;
        }
        started = true;
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SnareConfig config = new SnareConfig(appContext, CrashReporter.getInstance().getConfig());
        CrashFileManager.getInstance().init(appContext);
        CrashInfoManager.getInstance().init();
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // A JVM host (Robolectric) has no default handler, and prints an uncaught exception
            // itself only while none is set; this keeps that print behind CrashHandler, which
            // hands every crash on to the handler that was the default before it.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                    e.printStackTrace(System.err);
                }
            });
        }
        CrashHandler.getInstance().init(appContext, config);
    }
}
