/*
 * Callback for an operation that ends in success with string pairs, failure with a code and
 * message, or cancellation.
 */
package unnamed;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback10 {
    void onSuccess(@NotNull HashMap<String, String > result);
    void onFail(int code, @NotNull String errorMsg);
    void onCancel();
}
