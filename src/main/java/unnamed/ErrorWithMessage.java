/*
 * Runtime exception that keeps a non-null message in its own field; the message is not handed to
 * the superclass constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ErrorWithMessage extends BaseRuntimeException {
    @NotNull
    private String errorMessage;

    public ErrorWithMessage(@NotNull String str) {
        this.errorMessage = str;
    }
}
