/*
 * Login entry point for enterprise accounts. Calls that carry a merchant number are null-checked
 * and forwarded to an EnterpriseLoginPresenter. The overloads without one only show a message on
 * the view and send no request. The constructor wires that presenter to an
 * EnterpriseAccountLoginCallback built on the same view and helper, so results, errors and
 * verification prompts come back to the view that started the call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EnterpriseAccountLogin implements EnterpriseLoginApi {
  /**
   * Used directly by the overloads that reject a call, so their message skips the presenter.
   */
  final AccountUserView view;
  private final EnterpriseLoginPresenter controller;

  @Override
  public final void loginByPassword(String account, String password, boolean isForeign) {
    // These checks throw on a null argument before anything is shown; the isForeign flag is not
    // read on this path.
    Intrinsics.checkNotNullParameter(account, "account");
    Intrinsics.checkNotNullParameter(password, "password");
    view.showMessage(-1, "企业账号登录必须提供商户号，请使用扩展函数或 IEnterpriseLoginProvider");
  }

  @Override
  public final void accountLogin(String account, String password, boolean isForeign, String merchantNo) {
    Intrinsics.checkNotNullParameter(account, "account");
    Intrinsics.checkNotNullParameter(password, "password");
    Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
    controller.accountLogin(account, password, isForeign, merchantNo, null);
  }

  @Override
  public final void sendSms(int interCode, String phone) {
    Intrinsics.checkNotNullParameter(phone, "phone");
    // Unlike the other rejected calls, this one uses showErrorMessage, the same view method the
    // callback uses for SMS errors.
    view.showErrorMessage(-1, "企业账号发送验证码必须提供商户号");
  }

  @Override
  public final void sendSmsCode(int interCode, String phone, String merchantNo) {
    Intrinsics.checkNotNullParameter(phone, "phone");
    Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
    // The dialing code is turned into its decimal string before reaching the presenter, e.g. 86
    // becomes "86".
    controller.sendSmsCode(String.valueOf(interCode), phone, merchantNo);
  }

  @Override
  public final void mobileLogin(String merchantNo, String mobile, int interCode, String verifyCode) {
    Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
    Intrinsics.checkNotNullParameter(mobile, "mobile");
    Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
    // The order changes for the presenter: merchant number first, then mobile, the dialing code as
    // a string, the code, and a trailing null.
    controller.mobileLogin(merchantNo, mobile, String.valueOf(interCode), verifyCode, null);
  }

  @Override
  public final void verifySms(int interCode, String mobile, String verifyCode) {
    Intrinsics.checkNotNullParameter(mobile, "mobile");
    Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
    view.showMessage(-1, "企业账号手机号登录必须提供商户号");
  }

  EnterpriseAccountLogin(AccountUserView view, EnterpriseLoginHelper helper) {
    this.view = view;
    this.controller = new EnterpriseLoginPresenter(new EnterpriseAccountLoginCallback(view, helper));
  }
}
