/*
 * Callbacks a presenter can make on a forgot-password screen: supply its activity, show account
 * info, report errors or failures, and hide loading.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.forgot.model.AccInfo;

public interface ForgotPasswordView2 extends LoadingView3 {

    @Override
    FragmentActivity getActivity2();

    void showAccountInfo(AccInfo accInfo);

    void showError(Throwable throwable);

    void showFailure(Throwable throwable);

    void hideLoading();
}
