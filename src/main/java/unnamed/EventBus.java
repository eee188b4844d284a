/*
 * Contract for publishing a string event with a string payload and for subscribing a two-argument
 * listener, which yields a Releasable2.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public interface EventBus {
    void publish(@NotNull String event, @NotNull String data);
    @NotNull
    Releasable2 subscribe(@NotNull Function2<? super String, ? super String, Unit> listener);
}
