package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MessageException8 extends BaseRuntimeException {
    @NotNull private String message;

    /**
     * The message is kept in this class's own field. super() receives none.
     */
    public MessageException8(@NotNull String message) {
        super();
        Intrinsics.f(message, "message");
        this.message = message;
    }

}
