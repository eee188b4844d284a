package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * View side of the account verification model (VerifyPresenter); FaceVerifyPresenter implements
 * it and starts face verification when the server asks.
 */
public interface IVerifyView {

    void showLoading();

    void hideLoading();

    FragmentActivity getActivity();

    void handleFaceVerify(Throwable ex);

    void handleLoginError(Throwable ex);
}
