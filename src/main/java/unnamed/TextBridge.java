/*
 * Contract for reading and writing a non-null text value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TextBridge {
    @NotNull
    String getText();

    void setText(@NotNull String text);
}
