/*
 * Looks up an entry's integer value by delegating to ConfigEntries.getValue.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class ConfigUtils {

    public static int mapOn(@NonNull ConfigEntry entry) {
        return ConfigEntries.getValue(entry);
    }

}
