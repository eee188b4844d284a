/*
 * View callbacks for a login screen: success with the response, a captcha as base64 text, errors,
 * warnings, toasts and a request to degrade.
 */
package unnamed;

import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.IBaseView;

public interface LoginView4 extends IBaseView {
    void onLoginSuccess(LoginResponse result);

    void onCaptcha(String captchaBase64);

    void onError(int errorCode, String errorCodeMsg);

    void onToast(String msg);

    void onWarning(int errorCode, String errorCodeMsg);

    void needDegraded();
}
