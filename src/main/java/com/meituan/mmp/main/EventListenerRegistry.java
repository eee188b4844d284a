/*
 * Process-wide static registry sharing, through package-visible fields, a list of ApiCallback
 * listeners, a Handler bound to the main looper and a name-keyed map of ICustomEventDispatch
 * objects.
 */
package com.meituan.mmp.main;

import android.os.Handler;
import android.os.Looper;

import com.meituan.mmp.lib.interfaces.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class EventListenerRegistry {
    static final ArrayList<ApiCallback> listeners = new ArrayList<>();
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static final HashMap<String, ICustomEventDispatch> dispatchers = new HashMap<>();

    public static void addListener(ApiCallback listener) {
        // Add and remove both lock the list object, so code that iterates it under the same lock
        // sees no half-done change.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ApiCallback listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
