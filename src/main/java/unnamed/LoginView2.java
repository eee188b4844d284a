/*
 * Screen contract joining LoadingView3 and AccountCallback with ways to show errors, network
 * errors, messages and content, hide loading and react to refresh failures.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public interface LoginView2 extends LoadingView3, AccountCallback {
    void showError2(Throwable throwable);

    void showNetworkError(Throwable throwable);

    void showMessage2(String message);

    void showContent();

    @Override
    FragmentActivity getActivity2();

    void hideLoading3();

    void onRefreshError(Throwable throwable);
}
