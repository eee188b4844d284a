/*
 * Supplies the white-screen checker with its timing, threshold and screenshot scale from one
 * WhiteScreenConfig, along with a logger and a way to run work on the main thread. Subclasses add
 * the view-specific steps and use the activity reference and the cancel callback that the delegate
 * sets.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.sankuai.titans.adapter.base.white.CheckerStrategy;
import com.sankuai.titans.adapter.base.white.ILogger;

import java.lang.ref.WeakReference;

public class BaseTitansCheckerStrategy extends CheckerStrategy {
    protected final WhiteScreenConfig config;
    protected final long startTimestamp;
    protected final ILogger logger;

    protected final WeakReference<Activity> activityHolder;

    protected WhiteScreenCheckerDelegate.CancelCallback cancelCallback;

    public BaseTitansCheckerStrategy(WhiteScreenConfig config, ILogger logger, long startTimestamp, WeakReference<Activity> activityHolder) {
        this.config = config;
        this.startTimestamp = startTimestamp;
        this.logger = logger;
        this.activityHolder = activityHolder;
    }

    public void setCancelCallback(WhiteScreenCheckerDelegate.CancelCallback callback) {
        this.cancelCallback = callback;
    }

    @Override
    public long delayMillis() {
        // The remaining wait is the configured seconds minus the time spent since startTimestamp:
        // 5 s with 1200 ms gone gives 3800, and the result turns negative once the wait has
        // passed.
        return (long)(config.detectionWaitTime * 1000) - (System.currentTimeMillis() - startTimestamp);
    }

    @Override
    public double whiteScreenRatio() {
        return config.whiteRatio;
    }

    @Override
    public Pair<Float, Float> getScreenshotScale() {
        // The same factor is used on both axes.
        return new Pair<>((float) config.screenShotScale, (float) config.screenShotScale);
    }

    @Override
    public long idleTimeoutMillis() {
        return (long)(config.idleWaitingTime * 1000);
    }

    @Override
    public ILogger getLoggerInstance() {
        return logger;
    }

    @Override
    public void executeOnUIThread(Runnable runnable) {
        // Posts even when already on the main thread, so the runnable always runs on a later loop
        // turn.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
