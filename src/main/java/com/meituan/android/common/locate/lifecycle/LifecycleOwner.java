/*
 * Anything that exposes a LocateLifecycle; WeakLifecycle holds such owners only weakly.
 */
package com.meituan.android.common.locate.lifecycle;

public interface LifecycleOwner {
    LocateLifecycle getLifecycle();
}
