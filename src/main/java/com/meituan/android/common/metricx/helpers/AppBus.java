package com.meituan.android.common.metricx.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppContextHolder2;

/**
 * The app's foreground/background state for the monitoring modules. It counts started activities
 * of the application: the first start brings the app to the foreground, the last stop sends it to
 * the background. UI listeners are called on the thread of the activity callback (the main
 * thread); the others one after another on a bus thread. Activity lifecycle callbacks registered
 * here are passed every callback.
 */
public class AppBus {

    public interface OnForegroundListener {
        void onForeground();
    }

    public interface OnBackgroundListener {
        void onBackground();
    }

    public interface OnForegroundUIListener extends OnForegroundListener {
    }

    public interface OnBackgroundUIListener extends OnBackgroundListener {
    }

    public interface OnStopListener {
        void onStopped(Activity activity);
    }

    private static volatile AppBus instance;

    private final CopyOnWriteArrayList<OnForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnBackgroundListener> backgroundListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnStopListener> stopListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private volatile boolean foreground;
    private int startedCount;

    private AppBus() {
        Application application = AppContextHolder2.getApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Callbacks());
        }
    }

    public static AppBus getInstance() {
        if (instance == null) {
            synchronized (AppBus.class) {
                if (instance == null) {
                    instance = new AppBus();
                }
            }
        }
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void register(OnForegroundListener listener) {
        register(listener, false);
    }

    /**
     * With notifyNow, a listener registered while the app is in the foreground is called at once.
     */
    public void register(OnForegroundListener listener, boolean notifyNow) {
        if (listener == null) {
            return;
        }
        foregroundListeners.addIfAbsent(listener);
        if (notifyNow && foreground) {
            listener.onForeground();
        }
    }

    public void register(OnBackgroundListener listener) {
        register(listener, false);
    }

    /**
     * With notifyNow, a listener registered while the app is in the background is called at once.
     */
    public void register(OnBackgroundListener listener, boolean notifyNow) {
        if (listener == null) {
            return;
        }
        backgroundListeners.addIfAbsent(listener);
        if (notifyNow && !foreground) {
            listener.onBackground();
        }
    }

    public void register(OnStopListener listener) {
        if (listener != null) {
            stopListeners.addIfAbsent(listener);
        }
    }

    public void register(Application.ActivityLifecycleCallbacks callbacks) {
        if (callbacks != null) {
            lifecycleCallbacks.addIfAbsent(callbacks);
        }
    }

    /**
     * Removes the object from every list it was registered in.
     */
    public void unregister(Object listener) {
        foregroundListeners.remove(listener);
        backgroundListeners.remove(listener);
        stopListeners.remove(listener);
        lifecycleCallbacks.remove(listener);
    }

    private void notifyForeground() {
        foreground = true;
        for (final OnForegroundListener listener : foregroundListeners) {
            if (listener instanceof OnForegroundUIListener) {
                listener.onForeground();
            } else {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onForeground();
                    }
                });
            }
        }
    }

    private void notifyBackground() {
        foreground = false;
        for (final OnBackgroundListener listener : backgroundListeners) {
            if (listener instanceof OnBackgroundUIListener) {
                listener.onBackground();
            } else {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBackground();
                    }
                });
            }
        }
    }

    private class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (Application.ActivityLifecycleCallbacks callbacks : lifecycleCallbacks) {
                callbacks.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                notifyForeground();
            }
            for (Application.ActivityLifecycleCallbacks callbacks : lifecycleCallbacks) {
                callbacks.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callbacks : lifecycleCallbacks) {
                callbacks.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callbacks : lifecycleCallbacks) {
                callbacks.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callbacks : lifecycleCallbacks) {
                callbacks.onActivityStopped(activity);
            }
            for (OnStopListener listener : stopListeners) {
                listener.onStopped(activity);
            }
            if (startedCount > 0) {
                startedCount--;
                if (startedCount == 0) {
                    notifyBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Application.ActivityLifecycleCallbacks callbacks : lifecycleCallbacks) {
                callbacks.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (Application.ActivityLifecycleCallbacks callbacks : lifecycleCallbacks) {
                callbacks.onActivityDestroyed(activity);
            }
        }
    }
}
