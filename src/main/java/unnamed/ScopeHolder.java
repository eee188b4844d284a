package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ScopeHolder {
    @NotNull
    public static final ScopeHolder INSTANCE = new ScopeHolder();

    private ScopeHolder() {
    }

    /**
     * Asks ScopeProvider.Companion for the default on every call; nothing is cached here.
     */
    @NotNull
    public ScopeProvider getScope() {
        return ScopeProvider.Companion.getDefault();
    }
}
