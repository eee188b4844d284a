/*
 * Receives tagged messages and category, action and label events, with every argument declared
 * non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface EventCallback {
    void onMessage(@NotNull String tag, @NotNull String message);
    void onEvent (@NotNull String category, @NotNull String action, @NotNull String label);
}
