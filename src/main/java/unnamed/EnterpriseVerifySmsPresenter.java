/*
 * SMS send and verify entry point for enterprise accounts. Calls carrying a merchant number are
 * null-checked and forwarded unchanged to a VerifyPresenter2, whose EnterpriseVerifySmsCallback
 * reports back to the same view. The overloads without a merchant number send nothing and only
 * show a message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EnterpriseVerifySmsPresenter implements SmsCodeSender {
  final AccountView2 view;
  private final VerifyPresenter2 controller;

  @Override
  public final void verifySmsCode(String interCode, String mobile, String smsCode, String merchantNo) {
    Intrinsics.checkNotNullParameter(interCode, "interCode");
    Intrinsics.checkNotNullParameter(mobile, "mobile");
    Intrinsics.checkNotNullParameter(smsCode, "smsCode");
    Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
    // Arguments pass through in the same order, with the dialing code already a string.
    controller.verifySmsCode(interCode, mobile, smsCode, merchantNo);
  }

  @Override
  public final void verifySmsCode(String interCode, String mobile, String smsCode) {
    Intrinsics.checkNotNullParameter(interCode, "interCode");
    Intrinsics.checkNotNullParameter(mobile, "mobile");
    Intrinsics.checkNotNullParameter(smsCode, "smsCode");
    // A rejected verify is shown via showMessage, while the rejected send below uses
    // showErrorMessage.
    view.showMessage(-1, "企业账号校验验证码必须提供商户号");
  }

  @Override
  public final void sendSmsCode(String interCode, String mobile, String merchantNo) {
    Intrinsics.checkNotNullParameter(interCode, "interCode");
    Intrinsics.checkNotNullParameter(mobile, "mobile");
    Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
    controller.sendSmsCode(interCode, mobile, merchantNo);
  }

  @Override
  public final void sendSmsCode(String interCode, String mobile) {
    Intrinsics.checkNotNullParameter(interCode, "interCode");
    Intrinsics.checkNotNullParameter(mobile, "mobile");
    view.showErrorMessage(-1, "企业账号发送验证码必须提供商户号");
  }

  EnterpriseVerifySmsPresenter(AccountView2 view, EnterpriseLoginHelper helper) {
    this.view = view;
    this.controller = new VerifyPresenter2(new EnterpriseVerifySmsCallback(view, helper));
  }
}
