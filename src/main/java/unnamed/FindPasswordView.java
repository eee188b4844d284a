package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Page contract of the forgot-password SMS step, driven by FindPasswordPresenter.
 */
public interface FindPasswordView {

    void showLoading();

    void hideLoading();

    FragmentActivity getHostActivity();

    void onSendSmsSuccess();

    void onSendSmsFailed(Throwable throwable);
}
