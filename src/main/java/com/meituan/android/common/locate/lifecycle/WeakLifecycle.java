/*
 * A lifecycle that holds its owner through a WeakReference. Once the owner has been collected,
 * dispatchEvent and addObserver clear all observers and return without doing anything else. The
 * copy-on-write list lets observers be added during a dispatch without affecting the pass already
 * in progress.
 */
package com.meituan.android.common.locate.lifecycle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeakLifecycle extends LocateLifecycle {

    private final WeakReference<LifecycleOwner> owner;
    private final List<LocateLifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public WeakLifecycle(LifecycleOwner owner) {
        this.owner = new WeakReference<>(owner);
    }

    public void dispatchEvent(Event event) {
        // A collected owner means no more events, so observer references are dropped here.
        if (this.owner.get() == null) {
            observers.clear();
            return;
        }
        for (LocateLifecycleObserver observer : observers) {
            observer.onEvent(event);
        }
    }

    @Override
    public void addObserver(LocateLifecycleObserver observer) {
        if (this.owner.get() == null) {
            observers.clear();
            return;
        }
        this.observers.add(observer);
    }
}
