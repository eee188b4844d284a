/*
 * Keeps weakly held EnabledListener registrations and pushes a boolean enabled state to each one
 * still reachable, pruning cleared references while it notifies. Instances come only from
 * create(), and the listener list is built lazily on the first registration.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ListenerDispatcher implements ListenerRegistry3 {

    /**
     * Stays null until the first addListener, so notifying an empty dispatcher does nothing; weak
     * references keep a registration from holding its listener in memory.
     */
    private List<WeakReference<EnabledListener>> listeners;

    @Override
    public void addListener(EnabledListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // No duplicate check: adding the same listener twice makes it receive each notification
        // twice.
        listeners.add(new WeakReference<>(listener));
    }

    public void notifyListeners(boolean enabled) {
        if (listeners != null) {
            for (Iterator<WeakReference<EnabledListener>> iterator = listeners.iterator(); iterator.hasNext(); ) {
                WeakReference<EnabledListener> reference = iterator.next();
                EnabledListener listener = reference.get();
                if (listener != null) {
                    listener.onEnabledChanged(enabled);
                } else {
                    // drop listeners that have been garbage collected
                    iterator.remove();
                }

            }
        }

    }

    private ListenerDispatcher() { }

    public static ListenerDispatcher create() {
        return new ListenerDispatcher();
    }
}
