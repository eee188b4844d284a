/*
 * Keeps one callback per Horn type in a process-wide singleton and fans each change out to every
 * dispatcher that subscribed for that type. register finds or creates the per-type callback under
 * the registry lock. subscribe then adds the caller's dispatcher to a weak map and registers the
 * callback with Horn. On a change, the callback copies its dispatchers under its own lock and
 * publishes an onMSIDefaultHornValueChange event to each of them outside that lock.
 */
package com.meituan.msi.api.horn;

import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.EventDispatcher5;
import unnamed.MsiApiContext;

class HornRegistry {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile HornRegistry instance;

    @GuardedBy("this")
    private final Map<String, HornTypeCallback> listeners = new HashMap<>();

    @VisibleForTesting
    HornRegistry() {

    }

    public static HornRegistry getInstance() {
        if (instance == null) {
            synchronized (HornRegistry.class) {
                if (instance == null) {
                    instance = new HornRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Reads under the lock, then re-checks and inserts under the lock, so concurrent callers for
     * the same type end up sharing one HornTypeCallback.
     */
    public void register(@NonNull String type, @NonNull MsiApiContext context, @Nullable Map<String, Object> params) {
        HornTypeCallback callback;
        synchronized (this) {
            callback = this.listeners.get(type);
        }
        if (callback == null) {
            synchronized (this) {
                callback = this.listeners.get(type);
                if (callback == null) {
                    callback = new HornTypeCallback(type);
                    listeners.put(type, callback);
                }
            }
        }
        // Runs outside the registry lock; only the callback's own lock guards its dispatcher map.
        callback.subscribe(context, params);
    }

    static class HornTypeCallback implements HornCallback {

        @GuardedBy("this")
        public WeakHashMap<EventDispatcher5, Boolean> callbacks = new WeakHashMap<>();

        @NonNull
        public String type;

        public HornTypeCallback(@NonNull String type) {
            this.type = type;
        }

        public void subscribe(@NonNull MsiApiContext context, @Nullable Map<String, Object> params) {
            synchronized (this) {
                callbacks.put(context.getEventDispatcher(), Boolean.TRUE);
            }
            // Horn.register is called on every subscribe, including repeated subscriptions for the
            // same type, each time with the latest params.
            Horn.register(type, this, params);
        }

        @Override
        public void onChanged(boolean enable, String content) {

            LinkedList<EventDispatcher5> toNotify;
            synchronized (this) {
                // Copying the keys under the lock lets publishing run without holding it.
                toNotify = new LinkedList<>(callbacks.keySet());
            }
            OnMSIDefaultHornValueChange event = new OnMSIDefaultHornValueChange();
            event.type = type;
            event.content = content;
            event.enable = enable;

            for (EventDispatcher5 dispatcher : toNotify) {
                // Every dispatcher receives the same event object on the "default" channel.
                dispatcher.publishTo("default", "onMSIDefaultHornValueChange", event);
            }
        }
    }
}
