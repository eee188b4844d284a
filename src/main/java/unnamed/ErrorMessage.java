/*
 * Exception carrying a required message string, kept in its own private field.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ErrorMessage extends BaseRuntimeException {

    private @NotNull String message;

    public ErrorMessage(@NotNull String message) {
        super(); this.message = message;
    }

}
