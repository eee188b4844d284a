/*
 * Declares the callbacks that login logic uses to report to its screen: start, success, failure,
 * messages, dialogs, server errors and a need for extra authentication factors. It also covers
 * opening URLs and falling back to degraded login pages. It combines LifecycleView, IBaseView and
 * ErrorView into one view contract.
 */
package unnamed;

import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.IBaseView;

import java.util.List;

public interface LoginView5 extends LifecycleView, IBaseView, ErrorView {
    void onLoginStart();

    void onLoginSuccess(LoginResponse response);

    void onLoginFailure(int errorCode, String errorMsg, String username);

    void showToast(String message);

    void showDialog(String title, String message);

    void hideLoading();

    void onMessage(String message);

    void onError(int errorCode, String message);

    /**
     * Carries what another authentication step needs: the auth type, a mobile number or list of
     * numbers, a token, a trace id and the accepted factors.
     */
    void onAuthFactorsRequired(
            int authType,
            String mobile,
            List<String> mobileList,
            String token,
            String traceId,
            List<AuthFactor> authFactors);

    void onServerError(int errorCode, String message);

    void showCallDialog(String content);

    boolean onOpenUrl(String name, String url, String schema, String mlogev3Json);

    void needDegraded();

    void onPasswordError(String message);

    void onDegradedLogin(String loginUrl, String secondLoginUrl);
}
