/*
 * Abstract lifecycle accepting observers, with start-loading and stop-loading event kinds.
 */
package com.meituan.android.common.locate.lifecycle;

public abstract class LocateLifecycle {
    public abstract void addObserver(LocateLifecycleObserver observer);

    public enum Event {
        ON_START_LOADING,
        ON_STOP_LOADING
    }
}
