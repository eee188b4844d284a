/*
 * View callbacks for showing business info, hiding loading, signaling verification success, and
 * reporting general, SMS and submit errors.
 */
package unnamed;

import com.meituan.epassport.manage.forgot.model.BizInfoResult;

public interface ForgotPasswordView3 extends LoadingView3, AccountCallback {
    void hideLoading4();

    void showBizInfo(BizInfoResult bizInfoResult);

    void showError3(Throwable throwable);

    void showSmsError(Throwable throwable);

    void onVerifySuccess();

    void showSubmitError(Throwable throwable);
}
