/*
 * Keeps a set of Route listeners in insertion order; each method locks the registry, so adds,
 * removals and lookups don't interleave. Adding a listener already present changes nothing, and so
 * does removing an absent one.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry2 {
    private final Set<Route> listeners = new LinkedHashSet<>();

    public synchronized void removeListener(final Route listener) {
        listeners.remove(listener);
    }

    public synchronized void addListener(final Route listener) {
        listeners.add(listener);
    }

    public synchronized boolean containsListener(final Route listener) {
        return listeners.contains(listener);
    }
}
