/*
 * Callbacks a native component uses to report a token, recognition results, integer status codes
 * with text, amount changes and error messages. It also uses them to ask the host to show a normal
 * or a confirm dialog for a touch point inside a screen rectangle, passing along a successCb.
 * Every object parameter is annotated as non-null.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public interface NativeEventListener {
    void onTokenReceived(@NotNull String token);

    void onResult(@NotNull RecognizeState result);

    void onStatus(int what, @NotNull String info);

    void onAmountChanged(double amount);

    void onErrorMessage(@NotNull String message);

    void showDialog(@NotNull ASRTriggerConfig config, @NotNull TouchPoint point, @NotNull ScreenRect screen, @NotNull ResultSupplier<Unit> successCb);

    void showConfirmDialog(@NotNull ASRTriggerConfig config, @NotNull TouchPoint point, @NotNull ScreenRect screen, @NotNull ResultSupplier<Unit> successCb);
}
