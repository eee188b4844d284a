/*
 * Receives login and SMS results from the enterprise login presenter and turns each into a call on
 * the account view. A successful login is packed into an AccountUser and handed to the view. API
 * errors go to showMessage, or to showErrorMessage for SMS. Verification requests pass to the
 * shared helper, which picks between a Yoda handler and a dialog on this view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

import com.sankuai.rms.kmp.account.base.net.AccessToken;
import com.sankuai.rms.kmp.account.base.net.AccountInfo;
import com.sankuai.rms.kmp.account.base.net.ApiException;
import com.sankuai.rms.kmp.account.base.net.NeedVerify;
import com.sankuai.rms.kmp.account.base.net.SendSmsResponse;
import com.sankuai.rms.kmp.account.base.net.TokenBaseModel;
import com.sankuai.rms.kmp.account.common.model.AccountUser;

public final class EnterpriseAccountLoginCallback implements TokenCallback {
  final AccountUserView view;
  final EnterpriseLoginHelper helper;

  @Override
  public final void onLoginSuccess(TokenBaseModel tokenBaseModel) {
    Intrinsics.checkNotNullParameter(tokenBaseModel, "tokenBaseModel");
    AccountUserView accountView = view;
    AccountInfo accountInfo = tokenBaseModel.getBizAcct();
    // Falls back to 0 when the business account or its id is missing; the access token below falls
    // back to an empty string the same way.
    long accountId = accountInfo != null && (accountInfo.getId() != null) ? accountInfo.getId() : 0;
    AccessToken accessToken = tokenBaseModel.getAccessToken();
    String accessToken1 = accessToken != null && (accessToken.getAccessToken() != null) ? accessToken.getAccessToken() : "";
    int accountType = AccountType.ENTERPRISE.getValue();
    Json dataSource = Json.Default;
    dataSource.getSerializersModule();
    // The whole token model is serialized to a JSON string with the default Json instance and
    // stored as the user info, so the view gets the full response next to the extracted id and
    // token.
    String userInfo = dataSource.encodeToString(TokenBaseModel.Companion.serializer(), tokenBaseModel);
    AccountUser accountUser = new AccountUser(accountId, accessToken1, accountType, userInfo);
    accountView.setAccountUser(accountUser);
  }

  /**
   * Not part of TokenCallback; it closes the view only when called directly.
   */
  public final void onDismiss() {
    view.dismiss();
  }

  @Override
  public final void onError(ApiException exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    view.showMessage(exception.getErrorCode(), exception.getErrorMsg());
  }

  @Override
  public final void onSmsError(ApiException exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    view.showErrorMessage(exception.getErrorCode(), exception.getErrorMsg());
  }

  @Override
  public final void onNeedVerify(NeedVerify needVerify, YodaCallback callback) {
    Intrinsics.checkNotNullParameter(needVerify, "needVerify");
    Intrinsics.checkNotNullParameter(callback, "callback");
    // Goes through the static bridge because handleNeedVerify is private to the helper; this view
    // becomes the dialog target.
    EnterpriseLoginHelper.access$handleNeedVerify(helper, needVerify, callback, view);
  }

  @Override
  public final void onSmsSuccess(SendSmsResponse response) {
    Intrinsics.checkNotNullParameter(response, "response");
    // On a sent code only the view is refreshed; the response content is not read.
    view.refresh();
  }

  @Override
  public final void showLoading() {
    view.showLoading();
  }

  @Override
  public final void hideLoading() {
    view.hideLoading();
  }

  EnterpriseAccountLoginCallback(AccountUserView view, EnterpriseLoginHelper helper) {
    this.view = view;
    this.helper = helper;
  }
}
