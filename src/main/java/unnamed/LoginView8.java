/*
 * Declares the callbacks a login screen implements: loading, errors, success with a LoginResponse,
 * risk warnings, degrade requests, and boolean handlers.
 */
package unnamed;

import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.IBaseView;

public interface LoginView8 extends IBaseView, LifecycleView, ErrorView {

void showError(String message);

void onLoginSuccess(LoginResponse response);

void showLoading();

void hideLoading();

boolean handleLoginCallback(String callbackType, String successUrl, String errorMsg, String account);

void needDegraded();

void onRiskWarning(String message);

boolean onForgetPassword(String account);
}
