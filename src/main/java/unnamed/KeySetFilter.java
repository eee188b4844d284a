/*
 * Remembers, for each type, the keys that have been put, and containsEntry reports whether a key
 * is still unseen. The outer map is concurrent, and each per-type HashSet is locked on itself for
 * every read and write.
 */
package unnamed;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public class KeySetFilter implements SettingsStore {
    private ConcurrentHashMap<String, HashSet<String>> seenKeys;

    KeySetFilter() {
        this.seenKeys = new ConcurrentHashMap<>();
    }

    @Override
    public boolean containsEntry(String type, String key, EntryData data) {
        // only supported for keyset
        if (!(data instanceof ReportUtils)) {
            // Data of any type other than ReportUtils always yields false.
            return false;
        }
        HashSet<String> keySet = seenKeys.get(type);
        if (keySet != null) {
            // true if we don't have key
            synchronized (keySet) {
                return !keySet.contains(key);
            }
        }

        // With no set yet for this type, every key counts as unseen.
        return true;
    }

    @Override
    public void putEntry(String type, String key, boolean shouldPut) {
        if (!shouldPut) {
            return;
        }

        HashSet<String> keySet = seenKeys.get(type);
        if (keySet != null) {
            // does the add to the set of keys
            synchronized (keySet) {
                keySet.add(key);
            }
        } else {
            HashSet<String> newSet = new HashSet<>();
            newSet.add(key);

            // putIfAbsent settles a race with another thread that is creating the set. If that
            // thread got there first, the key goes into its set and newSet is dropped.
            HashSet<String> existing = seenKeys.putIfAbsent(type, newSet);
            if (existing != null) {
                synchronized (existing) {
                    existing.add(key);
                }
            }
        }
    }

}
