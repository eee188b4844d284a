/*
 * Exposes one flag through a single eagerly created instance; the flag is private, starts false
 * and has no setter in this class.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton holding a single flag.
 */
public final class FeatureFlags {
    @NotNull
    public static final FeatureFlags instance;

    static {
        instance = new FeatureFlags();
    }

    private static boolean enabled;

    private FeatureFlags() {
    }

    public boolean isEnabled() {
        return enabled;
    }
}
