/*
 * IllegalArgumentException that carries only a non-null cause; its message is taken from that
 * cause.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class IllegalCauseException extends IllegalArgumentException {
    public IllegalCauseException(@NotNull Throwable cause) {
        super(cause);
    }
}
