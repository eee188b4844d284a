/*
 * Adapts the login callbacks that LoginApi raises (LoginView7) to an AccountUserView. Loading and
 * completion calls go straight to the view, and a received token becomes an AccountUser. SMS and
 * login failures become a message, an SMS error or a confirm dialog. LoginPresenterImpl builds the
 * instances and hands them to LoginApi. The environment field is used only to ask matchesError
 * whether a ServerException should open the confirm dialog. Several callbacks are empty and drop
 * their arguments.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.rms.kmp.account.common.model.AccountUser;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.error.ErrorHandler;

public final class AccountCallbackImpl implements LoginView7 {
    final AndroidEpassportEnvironment environment;
    final AccountUserView view;

    /**
     * Empty; hideLoading2 is the variant that reaches the view.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void onAccountInfo(AccountInfoNew ain, String token) {
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public void onMobileSwitch(MobileInfoNew min, MobileSwitchResponse msr, String bizData, String token) {
    }

    /**
     * Empty; showLoading is the variant that reaches the view.
     */
    @Override
    public void showLoading4() {
    }

    @Override
    public void onNetworkError(Throwable t) {
    }

    @Override
    public void showLoading() {
        this.view.showLoading();
    }

    @Override
    public void onLoginError(Throwable t) {
    }

    /**
     * Other view types, and detached pages, give null to the caller, so callers must handle a
     * missing activity.
     */
    @Override
    public FragmentActivity getActivity2() {
        // Null unless the view is a page (Fragment) attached to a FragmentActivity.
        return this.view instanceof Fragment ? ((Fragment) this.view).getActivity() : null;
    }

    @Override
    public void hideLoading2() {
        this.view.hideLoading();
    }

    @Override
    public void onComplete() {
        this.view.onComplete();
    }

    @Override
    public void onTokenReceived(TokenBaseModel model) {
        // str is assigned inside the condition, so it holds the token string when that string is
        // non-null and falls back to "" otherwise.
        String str;
        AccountUserView accountUserView = this.view;
        AccountInfo bizAcct = model.getBizAcct();
        // A missing business account gives id 0. A missing AccessToken, or one with a null string,
        // gives token "". For example, a model with no business account and no token yields
        // AccountUser(0, "", EPASSPORT value, null).
        long id = bizAcct != null ? bizAcct.getId() : 0L;
        AccessToken accessToken = model.getAccessToken();
        if (accessToken == null || (str = accessToken.getAccessToken()) == null) {
            str = "";
        }
        accountUserView.setAccountUser(new AccountUser(id, str, AccountType.EPASSPORT.getValue(), null));
    }

    @Override
    public void onSendSmsError(Throwable throwable) {
        // The text starts as a fixed fallback and is replaced by the server's error message only
        // when that message is not null or blank.
        String message = "发送短信失败";
        ELog.error("AndroidEPEnvironment", "发送短信失败", throwable);
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            int code = serverException.getCode();
            String errorMessage = serverException.getErrorMessage();
            if (!ResourceUtils4.isNullOrBlank(errorMessage)) {
                message = errorMessage;
            }
            // When matchesError holds (a non-empty ticket and masked mobile, or code 2034), a
            // confirm dialog replaces the SMS error. The ticket is parsed with toIntOrNull, so
            // "123" gives 123 and "abc" gives null.
            if (AndroidEpassportEnvironment.matchesError(this.environment, throwable)) {
                AccountUserView accountUserView = this.view;
                String maskMobile = serverException.getMaskMobile();
                String ticket = serverException.getTicket();
                accountUserView.showConfirmDialog(code, message, maskMobile, ticket != null ? kotlin.text.StringsKt.toIntOrNull(ticket) : null);
                return;
            }
            // LoginErrorMessages receives true here. onTokenError makes the same lookup with
            // false.
            this.view.showSmsError(code, LoginErrorMessages.INSTANCE.getErrorMessage(code, message, true));
            return;
        }
        // For failures that are not a ServerException, ErrorHandler's show message is used only
        // when isShow is true and the text is non-empty; otherwise a fixed fallback is used. The
        // code is always 24.
        EpassportException detailedException = ErrorHandler.getInstance().handle(throwable);
        String showMessage = (detailedException == null || !detailedException.isShow() || TextUtils.isEmpty(detailedException.getShowMessage())) ? "" : detailedException.getShowMessage();
        if (TextUtils.isEmpty(showMessage)) {
            showMessage = "服务器异常，请稍后重试";
        }
        this.view.showSmsError(24, LoginErrorMessages.INSTANCE.getErrorMessage(24, showMessage, true));
    }

    @Override
    public void onTokenError(Throwable throwable) {
        // Mirrors onSendSmsError but ends in showMessage instead of showSmsError. Codes 1006, 1007
        // and 1013 get fixed texts before the blank check.
        ELog.error("AndroidEPEnvironment", "EPassport登录失败", throwable);
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            int code = serverException.getCode();
            String message;
            // Codes 1007 and 1013 share one fixed text and 1006 has its own. Any other code takes
            // the server message, and if that message is blank it is replaced by the fixed text
            // below.
            if (code != 1006) {
                if (code != 1007 && code != 1013) {
                    message = serverException.getErrorMessage();
                } else {
                    message = "帐号未绑定手机号，请联系管理员创建帐号";
                }
            } else {
                message = "密码过于简单，已将您的帐号锁定，请联系客服解决";
            }
            if (ResourceUtils4.isNullOrBlank(message)) {
                message = "登录服务器异常";
            }
            if (AndroidEpassportEnvironment.matchesError(this.environment, throwable)) {
                AccountUserView accountUserView = this.view;
                String maskMobile = serverException.getMaskMobile();
                String ticket = serverException.getTicket();
                accountUserView.showConfirmDialog(code, message, maskMobile, ticket != null ? kotlin.text.StringsKt.toIntOrNull(ticket) : null);
                return;
            }
            this.view.showMessage(code, LoginErrorMessages.INSTANCE.getErrorMessage(code, message, false));
            return;
        }
        EpassportException detailedException = ErrorHandler.getInstance().handle(throwable);
        String showMessage = (detailedException == null || !detailedException.isShow() || TextUtils.isEmpty(detailedException.getShowMessage())) ? "" : detailedException.getShowMessage();
        if (TextUtils.isEmpty(showMessage)) {
            showMessage = "服务器异常，请稍后重试";
        }
        this.view.showMessage(24, LoginErrorMessages.INSTANCE.getErrorMessage(24, showMessage, false));
    }

    /**
     * Package-private; LoginPresenterImpl is the only caller shown.
     */
    AccountCallbackImpl(AccountUserView view, AndroidEpassportEnvironment environment) {
        this.view = view;
        this.environment = environment;
    }
}
