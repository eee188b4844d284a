package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a host view with an enabled flag. Neither field is read here.
 */
public final class HostViewWrapper {

    @NotNull
    private final BaseView hostView;
    private final boolean enabled;

    public HostViewWrapper(@NotNull BaseView baseView, boolean enabled) {
        Intrinsics.f(baseView, "hostView");
        this.hostView = baseView;
        this.enabled = enabled;
    }
}
