/*
 * Keeps one process-wide list of intent handlers and lets a Dispatcher2 subclass pass an action
 * and an intent to each non-null handler in the list, in list order, on the caller's thread.
 */
package unnamed;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BroadcastHub {

    /**
     * CopyOnWriteArrayList lets dispatch walk a snapshot, so a handler added or removed during a
     * dispatch causes no ConcurrentModificationException and only takes effect from the next
     * dispatch.
     */
    private static final List<IntentHandler> listeners = new CopyOnWriteArrayList<>();
    
    /*package*/ static List getListeners() {
        // Returns the live list itself, not a copy, so code in this package can add or remove
        // handlers directly.
        return listeners;
    }

    public static abstract class Dispatcher2 {

        public void dispatchBroadcast(String action, Intent intent) {
            // The raw List returned by getListeners() loses the element type, so the cast restores
            // it; the list may hold null, which the check below skips.
            for (IntentHandler listener : (List<IntentHandler>) BroadcastHub.getListeners()) {
                if (listener != null) {
                    listener.handleIntent(action, intent);
                }
            }
        }
    }
}
