package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of lists keyed by throwable. Entries whose throwable has been collected are removed through the
 * reference queue.
 */
final class SuppressedExceptionCache {
    private final ConcurrentHashMap<IdentityThrowableRef, List<Throwable>> suppressedMap = new ConcurrentHashMap<>(
            16, 0.75f, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    /**
     * @param throwable main exception.
     * @return the list kept for throwable, created if absent.
     */
    public final List<Throwable> getSuppressedExceptions(Throwable throwable, boolean hasSuppression) {
        // clear garbage
        Reference<? extends Throwable> ref;
        // Entries whose throwable has been collected are dropped on every call, before the lookup.
        while ((ref = referenceQueue.poll()) != null) {
            suppressedMap.remove(ref);
        }

        // The lookup key is built without a queue, so only keys stored by putIfAbsent are ever
        // enqueued.
        IdentityThrowableRef throwableRef = new IdentityThrowableRef(throwable, null);
        List<Throwable> value = suppressedMap.get(throwableRef);
        if (value != null) {
            return value;
        }

        List<Throwable> newValue = new Vector<>(2);
        // If another thread stored a list first, that list is returned and newValue is discarded.
        // Vector keeps the list synchronized.
        value = suppressedMap.putIfAbsent(new IdentityThrowableRef(throwable, referenceQueue), newValue);
        if (value == null) {
            value = newValue;
        }
        return value;
    }
}
