/*
 * Callback for an operation keyed by id that ends in failure with a code and message, in
 * cancellation, or in a string result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback19 {
   void onFailure(@NotNull String id, int code, @NotNull String message);

   void onCancel(@NotNull String id);

   void onSuccess(@NotNull String id, @NotNull String result);
}
