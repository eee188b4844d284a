/*
 * Keeps lifecycle listeners in a weakly keyed set and replays the current state to each listener
 * as it is added. The package-private onStart, onStop and onDestroy update the flags and notify a
 * snapshot of the set.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Manages and notifies any number of LifecycleListeners
class LifecycleListenerSet implements ActionListener {

    /**
     * Weak keys let a listener that is no longer referenced elsewhere drop out without being
     * removed explicitly.
     */
    private final Set<LifecycleCallbacks2> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleCallbacks2, Boolean>());

    private boolean started, destroyed;

    /**
     * A new listener gets exactly one callback for the current state. Destroyed takes priority
     * over started, and a listener added before any start receives onStop.
     */
    @Override
    public void onAction(LifecycleCallbacks2 listener) {
        listeners.add(listener);

        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }


    void onDestroy() {
        destroyed = true;
        // Iterating a snapshot means listeners added or removed during the callbacks do not
        // disturb the loop.
        for (LifecycleCallbacks2 listener : Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }

    void onStart() {
        started = true;
        for (LifecycleCallbacks2 listener : Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    void onStop() {
        started = false;
        for (LifecycleCallbacks2 listener : Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }
}
