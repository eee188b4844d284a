/*
 * Contract for running a collection and notifying a registered listener of the amount reclaimed.
 */
package unnamed;

public interface GarbageCollector {
    void registerListener(ReclaimListener gcListener);
    void garbageCollect();

    interface ReclaimListener {
        void onReclaimed(long amount);
    }
}
