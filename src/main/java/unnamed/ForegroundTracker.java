/*
 * Tracks whether the app is in the foreground in a static volatile flag and fans each change out
 * to registered callbacks. The two main-thread entry points set the flag, mirror it into AppUtil,
 * then call every non-null callback under the set's lock; the background path calls
 * BackgroundNotifier first. Callbacks are held weakly, so a listener no longer referenced
 * elsewhere drops out without removeCallback.
 */
package unnamed;

import android.support.annotation.MainThread;

import com.meituan.android.common.unionid.oneid.util.AppUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class ForegroundTracker {

    @MainThread
    public static void onAppBackground() {
        Set<ForegroundTracker.ForegroundCallback> callbackSet = callbacks;
        LogUtils.log("onAppBackground mCallbacks size: " + callbackSet.size());
        // Runs before the flag changes, so isAppForeground still returns the previous value during
        // this call.
        BackgroundNotifier.notifyAppBackground();
        isForeground = false;
        AppUtil.setIsForeground(false);
        // Iterating under the set's lock makes add and remove on other threads wait until all
        // callbacks have run; a callback that adds or removes on this thread would change the set
        // mid-iteration and the iterator would throw.
        synchronized(callbackSet) {
            Iterator<ForegroundTracker.ForegroundCallback> iterator = callbackSet.iterator();

            while(iterator.hasNext()) {
                ForegroundTracker.ForegroundCallback callback = iterator.next();
                if (callback != null) {
                    callback.onForegroundChanged(isForeground);
                }
            }
        }
    }
    public static void addCallback(ForegroundTracker.ForegroundCallback callback) {
        synchronized(callbacks) {
            callbacks.add(callback);
        }
    }

    @MainThread
    public static void onAppForeground() {
        Set<ForegroundTracker.ForegroundCallback> callbackSet = callbacks;
        LogUtils.log("onAppForeground mCallbacks size: " + callbackSet.size());
        isForeground = true;
        AppUtil.setIsForeground(true);
        synchronized(callbackSet) {
            Iterator<ForegroundTracker.ForegroundCallback> iterator = callbackSet.iterator();

            while(iterator.hasNext()) {
                ForegroundTracker.ForegroundCallback callback = iterator.next();
                if (callback != null) {
                    callback.onForegroundChanged(isForeground);
                }
            }
        }
    }
    public static void removeCallback(ForegroundTracker.ForegroundCallback callback) {
        LogUtils.log("removeForegroundChangeCallback");
        synchronized(callbacks) {
            callbacks.remove(callback);
        }

    }
    public static boolean isAppForeground() {
        return isForeground;
    }
    /**
     * Volatile so isAppForeground on any thread sees the latest value written by the main-thread
     * handlers.
     */
    private static volatile boolean isForeground;



    // Weakly held so registered callbacks do not leak
    private static final Set<ForegroundTracker.ForegroundCallback> callbacks = Collections.newSetFromMap(new WeakHashMap<>());



    public interface ForegroundCallback {
        void onForegroundChanged(boolean isForeground);
    }
}
