package com.meituan.passport;

import android.content.BroadcastReceiver;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.UnlockResultListener;

/**
 * Keeps, per unlock receiver, the listener that waits for the result of the unlock page. The
 * receiver hands each unlock broadcast it gets to the listener kept for it.
 */
public class UnlockListenerRegistry {

    private static final UnlockListenerRegistry INSTANCE = new UnlockListenerRegistry();

    private final Map<BroadcastReceiver, UnlockResultListener> listeners = new WeakHashMap<>();

    public static UnlockListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Ties the listener to the receiver; it replaces any listener the receiver had.
     */
    public synchronized void addListener(BroadcastReceiver receiver, UnlockResultListener listener) {
        if (receiver != null && listener != null) {
            listeners.put(receiver, listener);
        }
    }

    /**
     * Unties the listener, if it is still the one kept for the receiver.
     */
    public synchronized void removeListener(BroadcastReceiver receiver, UnlockResultListener listener) {
        if (receiver != null && listeners.get(receiver) == listener) {
            listeners.remove(receiver);
        }
    }

    /**
     * The listener kept for the receiver, or null.
     */
    public synchronized UnlockResultListener getListener(BroadcastReceiver receiver) {
        return receiver == null ? null : listeners.get(receiver);
    }
}
