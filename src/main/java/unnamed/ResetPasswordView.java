package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View callbacks of the reset-password step: loading, messages, the reset's success and the Yoda
 * confirm dialog.
 */
public interface ResetPasswordView {

    void showLoading();

    void hideLoading();

    void showMessage(int code, @NotNull String message);

    void showError(int code, @NotNull String message);

    /**
     * Called once the new password is set.
     */
    void onResetSuccess();

    void dismiss();

    /**
     * Closes the page.
     */
    void finish();

    /**
     * title must not be null; message and the verify type may be null.
     */
    void showConfirmDialog(int type, @NotNull String title, @Nullable String message, @Nullable Integer verifyType);
}
