package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.network.model.NeedAcctSwitch;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.List;

/**
 * The choice of accounts (AccountChooseFragment) as MobileLoginPresenter sees it: the accounts to
 * offer, the log-in with the chosen one and the binding of a third-party account after it.
 */
public interface AccountChooseView extends LoadingView3 {

    /**
     * The activity that hosts the page, or null once it left it.
     */
    FragmentActivity getActivity();

    void showAccountSwitch(List<NeedAcctSwitch> accounts);

    void onLoginSuccess(TokenBaseModel tokenBaseModel);

    void onLoginFailed(Throwable throwable);

    void onWeChatBindSuccess();

    void onWeChatBindFailed(Throwable throwable);

    void onNationBindSuccess();

    void onNationBindFailed(Throwable throwable);
}
