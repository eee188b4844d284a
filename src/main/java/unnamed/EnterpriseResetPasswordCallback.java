/*
 * Reports password-reset results to a ResetPasswordView. Success finishes the view, API errors
 * show a message, and loading state is mirrored. Verification requests go to the helper's shared
 * handler, which may show a dialog on this view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.sankuai.rms.kmp.account.base.net.ApiException;
import com.sankuai.rms.kmp.account.base.net.NeedVerify;

public final class EnterpriseResetPasswordCallback implements ResetPasswordListener {
  final ResetPasswordView view;
  final EnterpriseLoginHelper helper;

  @Override
  public final void onError(ApiException exception) {
    Intrinsics.checkNotNullParameter(exception, "e");
    view.showMessage(exception.getErrorCode(), exception.getErrorMsg());
  }

  /**
   * Not part of ResetPasswordListener; it closes the view only when called directly.
   */
  public final void onDismiss() {
    view.dismiss();
  }

  @Override
  public final void onNeedVerify(NeedVerify needVerify, YodaCallback callback) {
    Intrinsics.checkNotNullParameter(needVerify, "needVerify");
    Intrinsics.checkNotNullParameter(callback, "callback");
    EnterpriseLoginHelper.access$handleNeedVerify(helper, needVerify, callback, view);
  }

  @Override
  public final void showLoading() {
    view.showLoading();
  }

  @Override
  public final void hideLoading() {
    view.hideLoading();
  }

  @Override
  public final void onSuccess() {
    view.finish();
  }

  EnterpriseResetPasswordCallback(ResetPasswordView view, EnterpriseLoginHelper helper) {
    this.view = view;
    this.helper = helper;
  }
}
