/*
 * Holds a non-null BaseView and an enabled flag, both fixed at construction; a null view fails the
 * Kotlin check under the name hostView.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class HostViewWrapper {

    @NotNull
    private final BaseView hostView;
    private final boolean enabled;

    public HostViewWrapper(@NotNull BaseView baseView, boolean enabled) {
        Intrinsics.checkNotNullParameter(baseView, "hostView");
        this.hostView = baseView;
        this.enabled = enabled;
    }
}
