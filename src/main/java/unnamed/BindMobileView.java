package unnamed;

import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.ui.BaseView;

/**
 * The log-in bind-phone page as BindMobilePresenter sees it: the account that has no phone yet,
 * the SMS code, the bind outcome and the skip.
 */
public interface BindMobileView extends BaseView {

    void onAccountInfo(AccountInfoNew infoNew, String token);

    void onSmsSent();

    void onSmsError(Throwable e);

    void onBindError(Throwable e);

    void onBindSuccess(String phone, String code);

    void onSkipBind();
}
