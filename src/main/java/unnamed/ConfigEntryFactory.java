package unnamed;

import com.meituan.android.privacy.impl.config.ConfigRegistry;

/**
 * Makes the privacy config entry of one call site.
 */
public final class ConfigEntryFactory {

    private ConfigEntryFactory() {
    }

    /**
     * Returns the entry that {@code registry} holds for {@code label} (an override) or
     * {@code kvHash}; without one, a new disabled entry coded {@code kvHash}, labelled
     * {@code label} and tagged with {@code scope}.
     */
    public static ConfigEntry create(String kvHash, String label, String scope, ConfigRegistry registry) {
        ConfigEntry entry = registry == null ? null : registry.lookup(kvHash, label);
        if (entry == null) {
            entry = new ConfigEntry();
            entry.setCode(kvHash);
            entry.setLabel(label);
            entry.setTag(scope);
        }
        return entry;
    }
}
