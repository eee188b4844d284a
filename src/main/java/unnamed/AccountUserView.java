package unnamed;

import com.sankuai.rms.kmp.account.common.model.AccountUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View callbacks for an account user screen; the non-null String arguments must never be null.
 */
public interface AccountUserView {

    void showLoading();

    void showMessage(int i, @NotNull String message);

    void dismiss();

    void setAccountUser(@NotNull AccountUser user);

    void refresh();

    void showErrorMessage(int i, @NotNull String message);

    /**
     * title must not be null; message and the trailing Integer may be null.
     */
    void showConfirmDialog(int type, @NotNull String title, @Nullable String message, @Nullable Integer i);

    void hideLoading();

    /** The log-in finished (after the token was handed over). */
    void onComplete();

    /** Sending the log-in code failed; message is shown to the user. */
    void showSmsError(int code, @NotNull String message);

}
