/*
 * Contract for sending an event with a numeric code, a name and an argument list.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface EventDispatcher3 {

    void dispatchEvent(int code, @NotNull String eventName, @NotNull List<? extends Object> arguments);
}
