/*
 * Builds its message as "Position <code>: <text>" at construction, calling the error's message
 * function once; code 3 with text "bad" gives "Position 3: bad".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PositionedException extends Exception {
    public PositionedException(@NotNull final CodedMessage error) {
        super("Position " + error.getCode() + ": " + error.getMessage().invoke());
    }
}
