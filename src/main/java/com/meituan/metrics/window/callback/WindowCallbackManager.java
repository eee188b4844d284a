/*
 * Lets any number of listeners observe the touch events of a given Activity by wrapping that
 * Activity's window callback on the first addListener for it. The wrapper reports each touch back
 * to this singleton, and onTouchEvent fans the event out to the listeners stored for that
 * Activity. WeakHashMap keys mean an entry does not by itself keep its Activity reachable.
 */
package com.meituan.metrics.window.callback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 对Activity.getWindow().getCallBack()做hook
 */

public final class WindowCallbackManager implements WindowTouchListener {

    private static volatile WindowCallbackManager instance;
    /**
     * An Activity has a listener set here only if its window callback was wrapped.
     */
    private final WeakHashMap<Activity, Set<WindowTouchListener>> activityListeners = new WeakHashMap<>();

    private WindowCallbackManager() {
    }

    public static WindowCallbackManager getInstance() {
        synchronized (WindowCallbackManager.class) {
            if (instance == null) {
                synchronized (WindowCallbackManager.class) {
                    if (instance == null) {
                        instance = new WindowCallbackManager();
                    }
                }
            }
            return instance;
        }
    }

    @Override
    public void onTouchEvent(Activity activity, MotionEvent motionEvent) {
        if (activity == null) {
            return;
        }
        Set<WindowTouchListener> listeners = activityListeners.get(activity);
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        // Listeners run in HashSet iteration order, which is unspecified.
        for (WindowTouchListener listener : listeners) {
            if (listener != null) {
                listener.onTouchEvent(activity, motionEvent);
            }
        }
    }

    public void addListener(Activity activity, WindowTouchListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        Set<WindowTouchListener> listeners = activityListeners.get(activity);
        if (listeners != null) {
            listeners.add(listener);
        } else if (installCallback(activity)) {
            listeners = new HashSet<>();
            listeners.add(listener);
            activityListeners.put(activity, listeners);
        }
    }

    private boolean installCallback(Activity activity) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        Window.Callback callback = window.getCallback();
        if (callback == null) {
            return false;
        }
        //使用装饰者模式进行hook
        WindowCallbackWrapper wrapper = new WindowCallbackWrapper(activity, callback, this);
        // The wrapper keeps the previous callback and forwards to it, so existing window handling
        // still runs while touches are also reported here.
        window.setCallback(wrapper);
        return true;
    }
}
