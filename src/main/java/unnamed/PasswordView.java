package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * The change-password page (manage module) as its presenter sees it.
 */
public interface PasswordView {

    void onChangePasswordSuccess();

    void onError(Throwable e);

    FragmentActivity getFragmentActivity();

    void showLoading();

    void hideLoading();
}
