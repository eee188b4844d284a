/*
 * Public entry point for white-screen checking. The constructor bundles the weakly held Activity
 * and the strategy into one CheckerContext, which keeps all checker state. Each control call made
 * here is forwarded to that context unchanged.
 */
package com.sankuai.titans.adapter.base.white;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WhiteScreenChecker {

    public static final String TAG = "WhiteScreenChecker";

    private final CheckerContext checkerContext;

    public WhiteScreenChecker(WeakReference<Activity> activityHolder, CheckerStrategy mCheckerStrategy) {
        // Rejects nulls up front, so the context is never built without an Activity holder or a
        // strategy.
        if (activityHolder == null || mCheckerStrategy == null) {
            throw new IllegalArgumentException("WhiteScreenChecker <init> arguments can not be null.");
        }
        checkerContext = new CheckerContext(activityHolder, mCheckerStrategy);
    }

    public void start() {
        this.checkerContext.executeStart();
    }

    public void cancel(Boolean shouldReport, String reason) {
        // The report flag and reason are stored before the cancel runs, so the cancel step can
        // read them.
        checkerContext.setCanceled(shouldReport, reason);
        this.checkerContext.executeCancel();
    }

    public void pause() {
        this.checkerContext.executePause();
    }

    public void proceed() {
        this.checkerContext.executeProceed();
    }

    public int currentState() {
        return this.checkerContext.currentState();
    }

    public void addCustomTag(String key, Object value) {
        this.checkerContext.addTag(key, value);
    }
}
