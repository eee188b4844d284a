/*
 * Lifecycle observer interface with one callback for each Lifecycle.Event. Each callback is tagged
 * with OnLifecycleEvent, so the architecture-components dispatcher calls it when the observed
 * owner passes that event.
 */
package com.sankuai.ngboss.ui.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import org.jetbrains.annotations.Nullable;

import android.arch.lifecycle.LifecycleOwner;
import unnamed.ViewLifecycleObserver;

/**
 * 生命周期回调, 所有方法入参都可能为 {@link org.jetbrains.annotations.Nullable}
 */
public interface DefaultLifecycleObserver extends ViewLifecycleObserver {
    /**
     * First event an owner emits once it is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(@Nullable LifecycleOwner owner);

    /**
     * Sent when the owner becomes visible, between ON_CREATE and ON_RESUME.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(@Nullable LifecycleOwner owner);

    /**
     * ON_RESUME 生命周期, 可见并且可操作
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(@Nullable LifecycleOwner owner);

    /**
     * ON_PAUSE 生命周期, 开始发生切换
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(@Nullable LifecycleOwner owner);

    /**
     * ON_STOP 生命周期, 界面完全不可见
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(@Nullable LifecycleOwner owner);

    /**
     * Last event; after it the owner's lifecycle is finished.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@Nullable LifecycleOwner owner);
}
