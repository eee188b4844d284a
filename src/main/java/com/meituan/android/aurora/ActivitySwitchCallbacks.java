package com.meituan.android.aurora;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity callbacks that also hear when the app as a whole goes to the foreground or the
 * background. Registered through AuroraApplication.registerActivityLifecycleCallbacks, they get
 * onForeground/onBackground from {@link LifecycleCallbacksRegistry}; every other callback does
 * nothing unless overridden.
 */
public abstract class ActivitySwitchCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Called when the first activity of the app starts.
     */
    public void onForeground() {
    }

    /**
     * Called when the last started activity of the app stops.
     */
    public void onBackground() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
