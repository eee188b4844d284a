/*
 * Runtime exception type that carries a caller-supplied message and rejects a null message when
 * built.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class MessageException8 extends BaseRuntimeException {
    @NotNull private String message;

    public MessageException8(@NotNull String message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

}
