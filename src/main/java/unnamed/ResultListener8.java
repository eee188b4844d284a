/*
 * Callback interface whose single method receives a ListCallback2 result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultListener8 {
    void onResult(@NotNull ListCallback2 listCallback2);
}
