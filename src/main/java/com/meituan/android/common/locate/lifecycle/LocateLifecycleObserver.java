package com.meituan.android.common.locate.lifecycle;

/**
 * Told of each loading lifecycle event its lifecycle dispatches.
 */
public interface LocateLifecycleObserver {
    void onEvent(LocateLifecycle.Event event);
}
