/*
 * A refresh layout that is both a LifecycleOwner and an observer. When it is registered on a
 * host's lifecycle, every host event is forwarded into its own registry. Anything observing this
 * layout then follows the host's lifecycle. The owner argument of each callback is ignored; only
 * the event matters.
 */
package com.sankuai.ngboss.ui.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.sankuai.ngboss.ui.refreshlayout.SmartRefreshLayout;

import android.arch.lifecycle.LifecycleOwner;

public class LifecycleAwareSwipeRefreshLayout extends SmartRefreshLayout implements LifecycleOwner, DefaultLifecycleObserver {
    /**
     * Starts in INITIALIZED and moves only when one of the callbacks below forwards an event.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleAwareSwipeRefreshLayout(@NonNull Context context) {
        // Code-only construction with no XML attributes.
        this(context, null);
    }

    public LifecycleAwareSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // handleLifecycleEvent moves the registry to the state that follows the event and notifies
        // this layout's own observers.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // After ON_DESTROY the registry is in DESTROYED and gives no further callbacks to its
        // observers.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
