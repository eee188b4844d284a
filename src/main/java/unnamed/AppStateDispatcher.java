/*
 * Process-wide singleton that keeps a set of listeners and fans foreground and background events
 * out to them, in the order they were added. The instance is created lazily under the class lock.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppStateDispatcher {
    private static volatile AppStateDispatcher instance = null;
    /**
     * CopyOnWriteArrayList lets dispatch iterate over a snapshot. Listeners may therefore add or
     * remove themselves inside a callback without a ConcurrentModificationException. Listeners
     * added during a dispatch are first called on the next one.
     */
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();

    private AppStateDispatcher() {
    }

    public static synchronized AppStateDispatcher getInstance() {
        if (instance == null) {
            instance = new AppStateDispatcher();
        }
        return instance;
    }

    public void addListener(AppStateListener listener) {
        if (listener == null) {
            return;
        }
        // The lock makes the contains-then-add step atomic, so two threads adding the same
        // listener cannot store it twice.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void dispatchBackground() {
        // An exception thrown by one listener ends the loop, so the listeners after it miss this
        // event.
        for (AppStateListener listener : listeners) {
            listener.onBackground();
        }
    }

    public void dispatchForeground() {
        for (AppStateListener listener : listeners) {
            listener.onForeground();
        }
    }

    public void removeListener(AppStateListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public interface AppStateListener {
        void onBackground();

        void onForeground();
    }
}
