/*
 * Tracks whether the app is in the foreground by counting started activities through Application
 * lifecycle callbacks. When the count goes from 0 to 1, foreground listeners fire, and when it
 * drops back to 0, post listeners fire. Each listener kind has two queues. The UI subtypes run
 * synchronously on the thread delivering the callback (the main thread on Android), and all others
 * run on a single-thread executor. register must be called once with the Application before any
 * transition is reported, and the static foreground flag is the state shared by the notify methods
 * and isForeground.
 */
package com.meituan.android.common.locate.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.locate.platform.logs.LocateLogger;
import com.sankuai.meituan.mapfoundation.threadcenter.JarvisThreads;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocateBus {

    /**
     * Concurrent queues let listeners be added or removed while a notification loop is iterating,
     * without ConcurrentModificationException.
     */
    private final ConcurrentLinkedQueue<PostListener> postAsyncListeners = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<PostListener> postUiListeners = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<ForegroundListener> foregroundAsyncListeners = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<ForegroundListener> foregroundUiListeners = new ConcurrentLinkedQueue<>();

    /**
     * Static, so it is shared by every LocateBus. It is written before any listener runs, so
     * listeners that call isForeground see the new state.
     */
    private static volatile boolean foreground = false;

    private final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * A single thread keeps async batches in transition order, so a foreground batch always
     * finishes before the following background batch starts.
     */
    private final Executor executor = JarvisThreads.newSingleThreadExecutor("Locate-AppBus");

    public static LocateBus getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Notified when the app goes to the background.
     */
    public interface PostListener {
        void onPosted();
    }

    /**
     * Post listener notified on the calling (UI) thread instead of the bus executor.
     */
    public interface PostUiListener extends PostListener {

    }

    /**
     * Notified when the app comes to the foreground.
     */
    public interface ForegroundListener {
        void onForegrounded();
    }

    /**
     * Foreground listener notified on the calling (UI) thread instead of the bus executor.
     */
    public interface ForegroundUiListener extends ForegroundListener {

    }

    /**
     * Number of started activities whose start was recorded in startedActivities; it is changed
     * only from the lifecycle callbacks.
     */
    private int activityCount = 0;

    /**
     * Weak keys keep this set from holding activities in memory. Membership lets onActivityStopped
     * ignore activities whose start this bus never saw.
     */
    private final Set<Activity> startedActivities =
            Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    /**
     * Delivers the current state to one listener: onPosted only while in background,
     * onForegrounded only while in foreground. This runs on the caller's thread regardless of the
     * UI subtype, and throwables are logged and swallowed.
     */
    private void notifyListener(Object object) {
        try {
            if (object instanceof PostListener && !foreground) {
                ((PostListener) object).onPosted();
            }
            if (object instanceof ForegroundListener && foreground) {
                ((ForegroundListener) object).onForegrounded();
            }
        } catch (Throwable e) {
            LocateLogger.log("LocateBus " + e.getLocalizedMessage());
        }
    }

    private void notifyPostListeners() {
        foreground = false;
        // Each UI listener is guarded separately, so one that throws does not skip the rest.
        for (final PostListener postListener : postUiListeners) {
            try {
                postListener.onPosted();
            } catch (Throwable e) {
                LocateLogger.log("LocateBus notifyPostUIBg failed: " + e.getMessage());
            }
        }
        // The queue is read when the task runs, so listeners added or removed between the
        // transition and execution are affected.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LocateLogger.log("LocateBus notifyPostAsyncBg");
                for (final PostListener postListener : postAsyncListeners) {
                    try {
                        postListener.onPosted();
                    } catch (Throwable e) {
                        LocateLogger.log("LocateBus notifyPostAsyncBg failed: " + e.getMessage());
                    }
                }
            }
        });
    }

    private void notifyForegroundListeners() {
        foreground = true;
        // Same pattern as the background path: UI listeners run inline, each in its own try block.
        for (ForegroundListener foregroundListener : foregroundUiListeners) {
            try {
                foregroundListener.onForegrounded();
            } catch (Throwable e) {
                LocateLogger.log("LocateBus notifyUIForeground failed: " + e.getMessage());
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LocateLogger.log("LocateBus notifyAsyncForeground");
                for (ForegroundListener foregroundListener : foregroundAsyncListeners) {
                    try {
                        foregroundListener.onForegrounded();
                    } catch (Throwable e) {
                        LocateLogger.log("LocateBus notifyAsyncForeground failed: " + e.getMessage());
                    }
                }
            }
        });
    }

    public void register(Application application) {
        // compareAndSet turns second and later calls into no-ops, even when they race from
        // different threads.
        if (!registered.compareAndSet(false, true)) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities.add(activity);
                activityCount++;
                // Only the 0-to-1 step fires. Example: A starts, count becomes 1 and foreground
                // fires; B starts, count becomes 2 and nothing fires.
                if (activityCount == 1) {
                    notifyForegroundListeners();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // remove returns false for an activity whose start was not recorded, so the count
                // is not decremented for it.
                if (!startedActivities.remove(activity)) {
                    return;
                }
                // Example: with A and B started (count 2), A stops and the count is 1 with no
                // event; B stops, the count is 0 and post listeners fire.
                activityCount--;
                // Clamped so the count never goes below 0. Stops of activities started before
                // registering are ignored above. Any drop to zero
                // signals background.
                if (activityCount <= 0) {
                    activityCount = 0;
                    notifyPostListeners();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Routes by runtime type the same way add does, so the listener is removed from the queue it
     * was put in. A listener added twice needs two removals.
     */
    public void removePostListener(PostListener foregroundListener) {
        if (foregroundListener instanceof PostUiListener) {
            postUiListeners.remove(foregroundListener);
        } else {
            postAsyncListeners.remove(foregroundListener);
        }
    }

    /**
     * No duplicate check is made. When the flag is true, onPosted fires immediately only if the
     * app is currently in background.
     */
    public void addPostListener(PostListener postListener, boolean shouldNotifyIfForegrounded) {
        if (postListener instanceof PostUiListener) {
            postUiListeners.add(postListener);
        } else {
            postAsyncListeners.add(postListener);
        }
        if (shouldNotifyIfForegrounded) {
            notifyListener(postListener);
        }
    }

    /**
     * Defaults to an immediate callback when the app is already in the foreground.
     */
    public void addForegroundListener(ForegroundListener foregroundListener) {
        this.addForegroundListener(foregroundListener, true);
    }

    public void addForegroundListener(ForegroundListener foregroundListener, boolean shouldNotifyIfForegrounded) {
        if (foregroundListener instanceof ForegroundUiListener) {
            foregroundUiListeners.add(foregroundListener);
        } else {
            foregroundAsyncListeners.add(foregroundListener);
        }
        // Fires immediately only while foreground, on this caller's thread.
        if (shouldNotifyIfForegrounded) {
            notifyListener(foregroundListener);
        }
    }

    public void removeForegroundListener(ForegroundListener foregroundListener) {
        if (foregroundListener instanceof ForegroundUiListener) {
            foregroundUiListeners.remove(foregroundListener);
        } else {
            foregroundAsyncListeners.remove(foregroundListener);
        }
    }

    /**
     * Stays false until the first activity start seen after register.
     */
    public boolean isForeground() {
        return foreground;
    }

    private static class SingletonHolder {
        /**
         * The holder class initializes on the first getInstance call, so the JVM creates the
         * instance lazily and exactly once.
         */
        static LocateBus instance = new LocateBus();
    }
}
