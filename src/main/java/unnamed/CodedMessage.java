package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A failure as an outcome carries it: a code and the message for it, which is made only when it
 * is asked for.
 */
public final class CodedMessage {

    private final int code;

    @NotNull
    private final ResultSupplier<String> message;

    public CodedMessage(int code, @NotNull ResultSupplier<String> message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NotNull
    public ResultSupplier<String> getMessage() {
        return message;
    }
}
