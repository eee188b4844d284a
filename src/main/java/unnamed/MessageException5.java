/*
 * Final subclass of MessageException that only passes a message string up.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MessageException5 extends MessageException {
    public MessageException5(@NotNull String str) {
        super(str);
    }
}
