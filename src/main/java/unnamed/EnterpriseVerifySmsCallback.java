/*
 * Turns SMS verification results into calls on an AccountView2. A verified code becomes a
 * one-entry account list for the forgot-password flow, and a resent code refreshes the view. The
 * two error callbacks use different view methods. Verification challenges go through the helper's
 * shared handler, with this view as the dialog target.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.sankuai.rms.kmp.account.base.net.ApiException;
import com.sankuai.rms.kmp.account.base.net.NeedVerify;
import com.sankuai.rms.kmp.account.common.model.ForgotVerifyAccInfo;
import com.sankuai.rms.kmp.account.common.model.ForgotVerifyAccount;
import com.sankuai.rms.kmp.account.manager.net.VerifySmsResponse;

public final class EnterpriseVerifySmsCallback implements VerifySmsListener {
  final AccountView2 view;
  final EnterpriseLoginHelper helper;

  @Override
  public final void onVerifySuccess(VerifySmsResponse accInfo) {
    Intrinsics.checkNotNullParameter(accInfo, "accInfo");
    // The token and phone come from the response. The third field is null, and the last two are
    // the fixed values 2 and a one-element list holding "17", the same for every response.
    ForgotVerifyAccount account = new ForgotVerifyAccount(accInfo.getVerifyPhoneToken(), accInfo.getPhone(), null,
        2, kotlin.collections.CollectionsKt.listOf("17"));
    ForgotVerifyAccInfo forgotVerifyAccInfo = new ForgotVerifyAccInfo(kotlin.collections.CollectionsKt.listOf(account));
    view.showForgotVerifyAccInfo(forgotVerifyAccInfo);
  }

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
  public final void onSmsResent() {
    view.refresh();
  }

  @Override
  public final void onErrorMessage(ApiException exception) {
    Intrinsics.checkNotNullParameter(exception, "e");
    // onErrorMessage uses showErrorMessage while onError below uses showMessage, so the callback
    // the presenter picks decides how the view shows the error.
    view.showErrorMessage(exception.getErrorCode(), exception.getErrorMsg());
  }

  @Override
  public final void onError(ApiException exception) {
    Intrinsics.checkNotNullParameter(exception, "e");
    view.showMessage(exception.getErrorCode(), exception.getErrorMsg());
  }

  @Override
  public final void showLoading() {
    view.showLoading();
  }

  @Override
  public final void hideLoading() {
    view.hideLoading();
  }

  EnterpriseVerifySmsCallback(AccountView2 view, EnterpriseLoginHelper helper) {
    this.view = view;
    this.helper = helper;
  }
}
