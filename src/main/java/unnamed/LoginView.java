/*
 * Declares the callbacks a login screen implements on top of IBaseView and LifecycleView: separate
 * error outlets for phone, password, account and coded errors, plus switching between login and
 * SMS pages.
 */
package unnamed;

import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.IBaseView;

import java.util.List;

public interface LoginView extends IBaseView,LifecycleView {
    void showError(String message);

    void showPhoneError(String message);

    void showPasswordError(String message);

    void showNotice(String message);

    void onLoginResponse(LoginResponse loginResponse);

    /**
     * Gets the chosen factors separately from the full list of available ones.
     */
    void showAuthFactors(List<String> selectedFactors, List<AuthFactor> allFactors);

    void clearInput();

    void showLoginPage();

    void showSmsPage();

    void showToast(String text);

    void showErrorCode(int code, String text);

    void showAccountError(String errorMsg);

    void hideKeyboard();
}
