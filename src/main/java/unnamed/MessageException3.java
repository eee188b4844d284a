/*
 * Runtime exception that stores the given message in a private field of its own.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MessageException3 extends BaseRuntimeException {
    @NotNull
    private String message;

    public MessageException3(@NotNull String message) {
        this.message = message;
    }
}
