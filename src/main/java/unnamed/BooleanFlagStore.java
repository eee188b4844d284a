/*
 * Singleton wrapping a static string-to-boolean HashMap, created empty when the class loads and
 * read through getFlag.
 */
package unnamed;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class BooleanFlagStore {
    @NotNull
    public static final BooleanFlagStore instance;
    @NotNull
    private static final HashMap<String, Boolean> flags;

    static {
        BooleanFlagStore store = new BooleanFlagStore();
        instance = store;
        flags = new HashMap<String, Boolean>();
    }

    private BooleanFlagStore() {
    }

    public final boolean getFlag(@NotNull String key) {
        Boolean value = flags.get(key);
        // get returns null for an absent key, and unboxing that null would throw a
        // NullPointerException, so a missing key reads as false.
        return value != null ? value : false;
    }
}
