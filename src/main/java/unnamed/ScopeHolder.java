package unnamed;

import kotlinx.datetime.Clock;

import org.jetbrains.annotations.NotNull;

public final class ScopeHolder {
    @NotNull
    public static final ScopeHolder INSTANCE = new ScopeHolder();

    private ScopeHolder() {
    }

    /**
     * Asks Clock.System for the default on every call; nothing is cached here.
     */
    @NotNull
    public Clock getScope() {
        return Clock.System.INSTANCE;
    }
}
