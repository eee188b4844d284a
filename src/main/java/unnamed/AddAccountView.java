package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * Page contract of the add-account page (AddAccountFragment), driven by LoginPresenter5.
 */
public interface AddAccountView {

    void showLoading();

    void hideLoading();

    FragmentActivity getHostActivity();

    void showError(Throwable throwable);

    void onAddAccountSuccess(TokenBaseModel tokenInfo);
}
