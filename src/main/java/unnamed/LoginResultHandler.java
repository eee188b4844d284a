/*
 * Handles the result of a third-party OAuth login, either WeChat or QQ, that returns with request
 * code 1. On success, the parsed login config is reported and passed to a presenter that runs the
 * passport login, with this handler as the presenter's callback. On cancel, the result is reported
 * as a user cancel or a failure, and any error message is shown as a toast. onActivityResult must
 * run before requestLogin, because it stores the fragment and login type that requestLogin uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import android.widget.Toast;

public class LoginResultHandler implements ApiCallback3<User> {
    /**
     * This field and loginType are overwritten on each non-null onActivityResult call and then
     * read by requestLogin.
     */
    private Fragment fragment;
    private String loginType;

    /**
     * Both presenter callbacks are empty, so the login outcome is not handled here.
     */
    @Override
    public void onSuccess(User t) {

    }

    @Override
    public void onError(@NonNull ApiException e) {

    }

    /**
     * A null fragment or any request code other than 1 does nothing. Only RESULT_OK and
     * RESULT_CANCELED are handled.
     */
    public void onActivityResult(Fragment fragment, String loginType, int requestCode, int resultCode, Intent data) {
        if (fragment == null) {
            return;
        }
        this.fragment = fragment;
        this.loginType = loginType;
        String wechatTitle = "微信登录";
        LoginConfig2 result;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            result = OauthResultParser.getInstance().getLoginConfig(data);
            if (result != null) {
                if (DebugFlags.enabled) {
                    System.out.println("LoginActivity-->OAuthLoginCallback:onActivityResult:success  result is not null");
                }
                // A result whose type is "weixin" is reported as WeChat login, and any other type
                // as QQ.
                AccountManager2.getInstance().reportLogin(fragment.getActivity(), 1, !"weixin".equals(result.type) ? "QQ登录" : wechatTitle);
                requestLogin(result);
                if ("weixin".equals(result.type)) {
                    OauthLogger2.reportOauthSuccess();
                } else {
                    QqLoginReporter.reportOauthSuccess();
                }
            } else {
                if (DebugFlags.enabled) {
                    System.out.println("LoginActivity-->OAuthLoginCallback:onActivityResult:success  result is null");
                }
            }
        }
        else if(requestCode == 1 && resultCode == Activity.RESULT_CANCELED){
            if (DebugFlags.enabled) {
                System.out.println("LoginActivity-->OAuthLoginCallback:onActivityResult:cancel");
            }
            // The error code, platform and message are all read from the returned intent, and the
            // platform value "tencent" marks the result as QQ.
            int errorCode = OauthResultParser.getInstance().getErrorCode(data);
            String platform = OauthResultParser.getInstance().getPlatform(data);
            String errorMsg = OauthResultParser.getInstance().getErrorMessage(data);
            boolean isQQ = TextUtils.equals("tencent", platform);
            // Code -999 is reported as a cancel with code 0 and the flag true. Any other code is
            // reported as a failure with that code and the flag false. An empty message is
            // replaced by a default cancel or failure text.
            if (errorCode == -999) {
                //取消操作
                if (isQQ) {
                    QqLoginReporter.reportOauthResult(0, TextUtils.isEmpty(errorMsg) ? "qq授权取消" : errorMsg, true);
                } else {
                    OauthLogger2.reportOauthResult(0, TextUtils.isEmpty(errorMsg) ? "微信授权取消" : errorMsg, true);
                }
            } else {
                //失败
                if (isQQ) {
                    QqLoginReporter.reportOauthResult(errorCode, TextUtils.isEmpty(errorMsg) ? "qq授权失败" : errorMsg, false);
                } else {
                    OauthLogger2.reportOauthResult(errorCode, TextUtils.isEmpty(errorMsg) ? "微信授权失败" : errorMsg, false);
                }
            }

            // The login report with code -999 and the toast happen only when there is a message.
            // The log line below is written in every case.
            if (!TextUtils.isEmpty(errorMsg)) {
                AccountManager2.getInstance().reportLogin(fragment.getActivity(), -999, isQQ ? "QQ登录" : wechatTitle);
                Toast toast = PassportToast.make(fragment.getActivity(), errorMsg);
                if (toast != null) {
                    toast.show();
                }
            }
            ImLogBuffer.log(isQQ ? "QQ授权失败" : "微信授权失败");
        }
    }

    private void requestLogin(LoginConfig2 loginConfig2) {
        PassportView2 passportPresenter = new PassportPresenter(fragment, loginType, this);
        // In recommend mode, a ticket from RecommendHelper is added to the config before it is
        // submitted.
        if (TextUtils.equals(loginType, AccountInfoProvider.LoginMode.RECOMMEND.getValue())) {
            loginConfig2.ticket = RecommendHelper.getInstance().getTicket();
        }
        // The config is submitted to the presenter, and then onLoad is called on it.
        passportPresenter.submit(new TaskRequest<>(ValueHolder.of(loginConfig2)));
        passportPresenter.onLoad();
    }
}
