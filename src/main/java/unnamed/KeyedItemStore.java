/*
 * Groups KeyedItem values by their key in a ConcurrentHashMap, with one KeyedItemEntry per key.
 * contains, get and getJson find the key's entry and delegate to it, giving false or null when no
 * entry exists. add creates the entry on first use. remove drops the entry once it reports empty,
 * so emptied keys do not linger in the map.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyedItemStore implements ItemStore<KeyedItem> {

    protected Map<String, KeyedItemEntry> entriesByKey = new ConcurrentHashMap<>();

    @Override
    public boolean contains(KeyedItem entry) {
        String key = entry.getKey();
        KeyedItemEntry keyedItemEntry = entriesByKey.get(key);
        return keyedItemEntry != null && keyedItemEntry.contains(entry);

    }

    public JsonObject getJson(String key) {
        KeyedItemEntry keyedItemEntry = entriesByKey.get(key);
        return keyedItemEntry != null ? keyedItemEntry.toJson() : null;
    }

    @Override
    public Object get(KeyedItem entry) {
        String key = entry.getKey();
        KeyedItemEntry keyedItemEntry = entriesByKey.get(key);
        return keyedItemEntry != null ? keyedItemEntry.get(entry) : null;
    }

    @Override
    public void add(KeyedItem entry) {
        String key = entry.getKey();
        // computeIfAbsent creates the entry atomically, so concurrent adds for a new key end up
        // sharing one entry.
        KeyedItemEntry keyedItemEntry = entriesByKey.computeIfAbsent(key, k -> new KeyedItemEntry(k));
        keyedItemEntry.add(entry);
    }

    @Override
    public void remove(KeyedItem entry) {
        String key = entry.getKey();
        KeyedItemEntry keyedItemEntry = entriesByKey.get(key);
        if (keyedItemEntry != null) {
            keyedItemEntry.remove(entry);
            if (keyedItemEntry.isEmpty()) {
                entriesByKey.remove(key);
            }
        }
    }
}
