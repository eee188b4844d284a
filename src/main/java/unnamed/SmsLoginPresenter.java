/*
 * Drives SMS login. onRequest builds the login view for the current config, binds this presenter
 * as its callback, shows a loading text and fills in the input. When the view reports an
 * SmsResult, an SmsLoginTask is built from that result and loginType and given the same request.
 * The task also gets an error handler that reports analytics and failures, plus this presenter's
 * result handlers. setLoginType must run before a result arrives.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.response.SmsResult;

import java.util.Arrays;

/**
 * 短信登陆Presenter
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SmsLoginPresenter extends BaseFragmentPresenter<LoginRequestState, User> implements LoginFlowHelper.LoginCallback {

    private String loginType;

    private LoginFlowHelper.LoginView presenterView;

    /**
     * createView may return null, which leaves presenterView null so that onRequest stops early.
     */
    private void attachView() {
        final LoginConfig loginConfig = request.getLoginConfig();
        presenterView = (LoginFlowHelper.LoginView) LoginFlowHelper.createView(getActivity(), loginConfig, 2);
        if (presenterView != null) {
            presenterView.bindCallback(this);
        }
    }

    @Override
    protected void onRequest() {
        attachView();
        if (presenterView == null) {
            return;
        }
        // Scene 3 shows the signup loading text; any other scene shows the login text.
        presenterView.showLoading(request.scene == 3 ? StringRes.passport_signup_loading : StringRes.passport_login_loading);
        presenterView.setInput(request.input.getValue());
    }

    @Override
    public boolean handleError(ApiException e) {
        // A null exception is reported with code -999.
        AccountManager2.getInstance().reportLoginFailure(getActivity(), "dynamic",
                request.scene == 3 ? "signup" : "login",
                e != null ? e.code : -999);
        // With no provider, the error counts as handled.
        return getProvider() == null || getProvider().handleApiError(e, true);
    }

    @Override
    public void onSmsResult(SmsResult result) {
        BaseFragmentPresenter<LoginRequestState, User> task = new SmsLoginTask(result, loginType);
        task.attachActivity(getActivity());
        task.setRequest(request);
        task.setCallback(new ApiErrorHandler2() {

            @Override
            public boolean handleApiError(ApiException e, boolean isUiThread) {
                if (e != null) {
                    // A null loginType here throws NullPointerException, as any switch on a null
                    // String does; login types other than the two below report no analytics.
                    switch (loginType) {
                        case "fast_login":
                            LoginAnalytics.getInstance().reportFastLoginError(getActivity(), request.scene, e.code);
                            break;
                        case "dynamic":
                            LoginAnalytics.getInstance().reportDynamicLoginError(getActivity(), request.scene, e.code);
                            break;
                    }
                }
                // 上报错误
                if (e != null && !VerifyErrorHelper.isAccountLockedError(e) && !Arrays.asList(401, 402, 403, 404, 405).contains(e.code)) {
                    LoginErrorReporter2.report(e);
                }
                // 动态登录且不是风控错误码时，额外上报登录失败
                if (e != null && TextUtils.equals(loginType, "dynamic") && !VerifyErrorHelper.isRiskControlCode(e.code) && e.code != 101157 && !Arrays.asList(401, 402, 403, 404, 405).contains(e.code)) {
                    AccountManager2.getInstance().reportLoginFailure(getActivity(), "dynamic",
                            request.scene == 3 ? "signup" : "login",
                            e.code);
                    AccountManager2.getInstance().reportLoginError(getActivity(), e.code, "dynamic",
                            request.scene != 3 ? "login" : "signup");
                }
                // Always reports the error as handled, whether or not anything was sent.
                return true;
            }
        });
        // Results from the task go to this presenter's own callback and listener.
        task.setTypedResultHandler(getCallback());
        task.setResultHandler(getListener());
        task.clearState();
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
