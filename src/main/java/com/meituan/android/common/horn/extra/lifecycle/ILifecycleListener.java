package com.meituan.android.common.horn.extra.lifecycle;

/**
 * Listener that {@link ILifecycleService} hooks to an application's lifecycle.
 */
public interface ILifecycleListener {
}
