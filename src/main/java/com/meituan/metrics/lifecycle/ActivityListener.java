package com.meituan.metrics.lifecycle;

import android.app.Activity;

/**
 * Told when a tracked activity is resumed, paused or stopped.
 */
public interface ActivityListener {
    void onResumed(Activity activity);

    void onPaused(Activity activity);

    void onStopped(Activity activity);
}
