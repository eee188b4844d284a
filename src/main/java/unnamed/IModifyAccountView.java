package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.forgot.model.BizInfoResult;

/**
 * The change-login-name page as ModifyAccountPresenter sees it: the current account it loads and
 * the outcome of the change.
 */
public interface IModifyAccountView {

    void showLoading();

    void hideLoading();

    FragmentActivity getFragmentActivity();

    /**
     * The current account, loaded by loadBizInfo.
     */
    void showOriginAccount(BizInfoResult data);

    void onModifySuccess();

    /**
     * The change of the login name failed.
     */
    void onModifyError(Throwable throwable);

    /**
     * The current account could not be loaded.
     */
    void onAccountError(Throwable throwable);
}
