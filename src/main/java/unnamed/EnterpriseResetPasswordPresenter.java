/*
 * Reset-password entry point for enterprise accounts. The overload with a merchant number forwards
 * to a ResetPresenter whose callback reports back to the same view; the one without a merchant
 * number only shows a message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EnterpriseResetPasswordPresenter implements EnterpriseResetPasswordApi {
  final ResetPasswordView view;
  private final ResetPresenter controller;

  @Override
  public final void onResult(String ticket, String password, String phone, String merchantNo) {
    Intrinsics.checkNotNullParameter(ticket, "ticket");
    Intrinsics.checkNotNullParameter(password, "password");
    Intrinsics.checkNotNullParameter(phone, "phone");
    Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
    controller.resetPassword(ticket, password, phone, merchantNo);
  }

  @Override
  public final void onResult(String ticket, String password, String phone) {
    Intrinsics.checkNotNullParameter(ticket, "ticket");
    Intrinsics.checkNotNullParameter(password, "password");
    Intrinsics.checkNotNullParameter(phone, "phone");
    // No request is sent here; the message states that a merchant number is required.
    view.showMessage(-1, "企业账号重置密码必须提供商户号");
  }

  @Override
  public final void onDestroy() {
    // Teardown is forwarded to the ResetPresenter created in the constructor.
    controller.destroy();
  }

  EnterpriseResetPasswordPresenter(ResetPasswordView view, EnterpriseLoginHelper helper) {
    this.view = view;
    this.controller = new ResetPresenter(new EnterpriseResetPasswordCallback(view, helper));
  }
}
