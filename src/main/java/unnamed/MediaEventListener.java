/*
 * Callback for media status and duration events, each tagged with a trace code, on top of the
 * error callbacks it inherits.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaEventListener extends ErrorCallback {
    void notifyStatus(@NotNull String traceCode, @Nullable Integer voKey, @Nullable Long voValue, @Nullable Long agValue);

    void notifyDuration(@NotNull String traceCode, long voValue);
}
