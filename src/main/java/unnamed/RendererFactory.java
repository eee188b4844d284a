/*
 * Static pass-through to TimeUtilsKt.toZonedTime, returning its ZonedTime for the given container
 * and host.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class RendererFactory {

    @NotNull
    public static final ZonedTime toZonedTime(@NotNull ScopeProvider container, @NotNull ZoneConfig renderHost) {
        return TimeUtilsKt.toZonedTime(container, renderHost);
    }
}
