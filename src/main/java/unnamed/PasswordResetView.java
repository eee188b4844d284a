package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Page contract of the reset-password step (ResetPasswordFragment2), driven by
 * PasswordResetPresenter.
 */
public interface PasswordResetView {

    void showLoading();

    void dismissLoading();

    FragmentActivity getHostActivity();

    void showError(Throwable throwable);

    void finishPage();
}
