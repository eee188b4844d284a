package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Arguments to publish and the handle from subscribe are declared non-null.
 */
public interface EventBus {
    void publish(@NotNull String event, @NotNull String data);
    @NotNull
    Releasable2 subscribe(@NotNull Function22<? super String, ? super String, UnitValue> listener);
}
