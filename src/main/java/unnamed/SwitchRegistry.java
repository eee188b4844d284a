/*
 * Process-wide lookup of per-key switch entries that answers four yes-or-no queries. A key with no
 * entry answers true to every query, isLocked included.
 */
package unnamed;

import java.util.HashMap;

public class SwitchRegistry {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance
     * to threads that skip the synchronized block.
     */
    private static volatile SwitchRegistry instance;

    private HashMap<String, SwitchEntry> entries = new HashMap<>();

    private boolean defaultValue = true;

    private SwitchRegistry() {
    }

    public static SwitchRegistry getInstance() {
        if (instance == null) {
            synchronized (SwitchRegistry.class) {
                if (instance == null) {
                    instance = new SwitchRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Each query does one map lookup; HashMap accepts a null key, which misses unless an entry was
     * stored under null.
     */
    public boolean isAllowed(String key) {
        SwitchEntry entry = this.entries.get(key);
        return entry == null ? defaultValue : entry.isAllowed();
    }

    public boolean isVisible(String key) {
        SwitchEntry entry = this.entries.get(key);
        return entry == null ? defaultValue : entry.isVisible();
    }

    public boolean isEnabled(String key) {
        SwitchEntry entry = this.entries.get(key);
        return entry == null ? defaultValue : entry.isEnabled();
    }

    public boolean isLocked(String key) {
        SwitchEntry entry = this.entries.get(key);
        return entry == null ? defaultValue : entry.isLocked();
    }
}
