/*
 * Tracks one page's state for blank-screen detection and drives a WhiteScreenTask that does the
 * check. Callers call attach first, then scheduleDetector on each resume (which reports a page
 * view) and onBundleLoaded once loading ends. The check is posted only after bundle loading has
 * ended, and it runs once the configured detection timeout has passed. The task reads the bundle,
 * route, views, render flag, error info and source type back through this object's getters when it
 * runs and when it builds reports. onPause and onDestroy remove any pending run and destroy the
 * task's current screenshot.
 */
package com.meituan.android.mrn.whitescreen;

import android.app.Activity;

import com.facebook.react.ReactRootView;
import com.meituan.android.mrn.config.horn.WhiteScreenConfig;
import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.container.ContainerInfo;
import com.meituan.android.mrn.debug.DebugHelper2;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.router.RouteInfo;
import com.meituan.android.mrn.utils.HandlerUtils;

import java.lang.ref.WeakReference;

public class WhiteScreenChecker2 {

    /**
     * Weak references keep the checker from holding the activity and root view alive; the getters
     * return null once either has been collected.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<ReactRootView> rootViewRef;

    private MRNBundle bundle;
    private RouteInfo router;
    private WhiteScreenTask task;
    private boolean rendered = false;
    private String sourceType;
    private ErrorInfo errorInfo;
    private boolean endBundleLoaded = false;
    private ContainerInfo container;

    private boolean hasExecutedJsBundle = false;

    /**
     * Until this runs, the activity and root view references are null, so a task that runs early
     * returns at its activity check without reporting anything.
     */
    public void attach(Activity activity, MRNBundle bundle, RouteInfo router, ReactRootView rootView, ContainerInfo container) {
        this.bundle = bundle;
        this.router = router;
        this.rootViewRef = new WeakReference<>(rootView);
        this.activityRef = new WeakReference<>(activity);
        this.container = container;
    }

    public void scheduleDetector() {
        scheduleDetector(true);
    }

    public void onPause() {
        cancelDetector();
    }

    public void onDestroy() {
        cancelDetector();
    }

    /**
     * Reports a page view when called from onResume; the detection task is only
     * scheduled once the bundle has finished loading.
     */
    public void scheduleDetector(boolean isFromOnResume) {
        boolean enable = WhiteScreenConfig.isMrnWhiteScreenEnabled();

        if (DebugHelper2.isDebugMode()) {
            System.out.println("MRNWhiteScreenChecker scheduleDetector isFromOnResume=" + isFromOnResume + ";" +
                    " enable=" + enable + "; endBundleLoaded=" + endBundleLoaded);
        }

        if (!enable) {
            return;
        }

        // The task is created once and reused, so the removeCallbacks call below always targets
        // the same Runnable instance that was posted earlier.
        if (null == task) {
            task = new WhiteScreenTask(this);
        }
        if (isFromOnResume) {
            task.reportPagePv();
        }

        // Before onBundleLoaded, a resume only reports the page view. Afterwards each call
        // restarts the delay, so at most one check is pending.
        if (!endBundleLoaded) {
            return;
        }

        HandlerUtils.removeCallbacks(task);
        HandlerUtils.postDelayed(task, WhiteScreenConfig.getDetectionTimeout());
    }

    public void onBundleLoaded(boolean hasExecutedJsBundle) {
        // Once set, this flag stays true, so every later onResume schedules a check directly.
        endBundleLoaded = true;
        this.hasExecutedJsBundle = hasExecutedJsBundle;
        // Passing false avoids reporting a second page view for the same appearance.
        scheduleDetector(false);
    }


    /**
     * The task object is kept, so a later scheduleDetector call reuses it with a fresh screenshot.
     */
    private void cancelDetector() {
        if (task != null) {
            HandlerUtils.removeCallbacks(task);
            task.destroy();
        }
    }

    public MRNBundle getBundle() {
        return bundle;
    }

    public RouteInfo getRouter() {
        return router;
    }

    public ReactRootView getRootView() {
        return rootViewRef != null ? rootViewRef.get() : null;
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void markRendered() {
        this.rendered = true;
    }

    public boolean isRendered() {
        return rendered;
    }

    public boolean hasExecutedJsBundle() {
        return hasExecutedJsBundle;
    }

    public String getContainerType() {
        // With no container attached, reports carry "unknown" as their container type.
        if (null == container) {
            return "unknown";
        }
        return container.getContainerType();
    }

}
