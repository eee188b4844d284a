package unnamed;

import com.sankuai.rms.kmp.account.common.model.ForgotVerifyAccInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View callbacks of the SMS-verification step (find account / forgot password): the accounts that a
 * verified phone holds, messages, loading and the Yoda confirm dialog.
 */
public interface AccountView2 {

    void showLoading();

    void hideLoading();

    void showMessage(int code, @NotNull String message);

    void showErrorMessage(int code, @NotNull String message);

    void dismiss();

    /**
     * Called after a code was sent again.
     */
    void refresh();

    /**
     * Shows the accounts that the verified phone holds.
     */
    void showForgotVerifyAccInfo(@NotNull ForgotVerifyAccInfo info);

    /**
     * title must not be null; message and the verify type may be null.
     */
    void showConfirmDialog(int type, @NotNull String title, @Nullable String message, @Nullable Integer verifyType);
}
