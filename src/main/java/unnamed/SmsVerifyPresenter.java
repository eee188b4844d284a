/*
 * Runs an SMS-code verification step of a login flow. When verification yields a SmsVerifyResult,
 * it continues with a bind-mobile login request. onRequest builds a login view from the request
 * config and registers this presenter as its SMS callback. onSmsResult then refills the shared
 * request with the response code and starts the bind-mobile request, wiring up error reporting and
 * result handlers. setMobile and setSmsCode should be called before the result arrives, because
 * their values are passed to the follow-up request, its callbacks and its reports.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.pojo.response.SmsVerifyResult;

import java.util.Arrays;

public class SmsVerifyPresenter extends BaseFragmentPresenter<LoginRequestState, User> implements LoginFlowHelper.SmsCodeCallback {

    private LoginFlowHelper.LoginView bindHandler;
    private String mobile;
    private String smsCode;

    private void initBindHandler() {
        LoginConfig config = request.getConfig();
        // If no view is created, no callback is registered and onRequest starts nothing.
        bindHandler = (LoginFlowHelper.LoginView) LoginFlowHelper.createLoginView(getActivity(), config, 2);

        if (bindHandler != null) {
            bindHandler.setSmsCodeCallback(this);
        }
    }

    @Override
    public void onSmsResult(final SmsResult result) {
        final FragmentActivity activity = getActivity();
        // A detached fragment, a missing result or a result that is not a SmsVerifyResult is
        // ignored silently.
        if (activity == null || result == null) {
            return;
        }

        if (!(result instanceof SmsVerifyResult)) {
            return;
        }

        // The request is cleared before the new keys are put, so entries from the earlier step do
        // not reach the bind-mobile request.
        request.reset();
        request.put("responseCode", ValueHolder.of(((SmsVerifyResult) result).responseCode));
        request.put("supportVerifyLogin", ValueHolder.of("1"));

        PassportLoginView flowHandler = RequestFactory.getInstance().createRequest(LoginRequestType.TYPE_BIND_MOBILE_LOGIN);
        flowHandler.attachActivity(activity);
        flowHandler.startRequest(request);
        if (flowHandler instanceof BindMobileLoginView) {
            BindMobileLoginView thirdPartyBindView = (BindMobileLoginView) flowHandler;
            thirdPartyBindView.setMobile(mobile);
            thirdPartyBindView.setSmsCode(smsCode);
        }
        flowHandler.setCallback(new ApiErrorHandler2() {
            @Override
            public boolean handleApiError(ApiException apiException, boolean z) {
                ErrorHandler2.getInstance().record(activity, mobile, smsCode, 3);
                // Action 3 is reported as "signup" and any other action as "login". A missing
                // exception is reported with code -999.
                String action = result.action == 3 ? "signup" : "login";
                AccountManager2.getInstance().reportLoginResult(getActivity(), smsCode, action, apiException != null ? apiException.code : -999);
                // Other errors are only reported for an exception that is neither an
                // account-locked error nor one of codes 401 to 405.
                if (apiException != null && !VerifyErrorHelper.isAccountLockedError(apiException) && !Arrays.asList(
                    401, 402, 403, 404, 405).contains(apiException.code)) {
                    OauthUnbindTracker.reportOtherError(apiException, smsCode);
                }
                AccountManager2.getInstance().reportResultCode(getActivity(), apiException != null ? apiException.code : -999, smsCode, request.getSource());
                // A failure is only reported when there is an exception whose code is not 101157,
                // not 101055, not a risk-control code and not one of 401 to 405.
                if (apiException != null && apiException.code != 101157 && !VerifyErrorHelper.isRiskControlCode(apiException.code) && !Arrays.asList(
                        401, 402, 403, 404, 405).contains(apiException.code) && apiException.code != 101055) {
                    AccountManager2.getInstance().reportFailure(getActivity(), smsCode, request.getSource(), apiException.code);
                }
                OauthUtil.setOauthResult(false);
                // Returning true marks the error as handled, after the OAuth result has been set
                // to false.
                return true;
            }
        });
        flowHandler.setResultHandler(getListener());
        // Action 3 is passed on as 3, and every other action as 0.
        flowHandler.setTypedResultHandler(new BindPhoneLoginCallback(activity, result.action == 3 ? 3 : 0, smsCode, mobile));
        flowHandler.clearState();
    }

    @Override
    protected void onRequest() {
        initBindHandler();
        if (bindHandler != null) {
            bindHandler.start(((LoginRequestState) request).requestData.getValue());
        }
    }

    @Override
    public boolean onApiError(ApiException apiException) {
        // With no provider, the error counts as handled; otherwise the provider decides, and is
        // passed false.
        return getProvider() == null || getProvider().handleApiError(apiException, false);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
