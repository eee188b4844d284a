package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Page contract of the find-account phone verification step (FindAccountPhoneFragment), driven by
 * AccountVerifyPresenter.
 */
public interface FindAccountView {

    void showLoading();

    void hideLoading();

    FragmentActivity getHostActivity();

    void onSmsSendSuccess();

    void onError(Throwable e);

    void onVerifyError(Throwable e);
}
