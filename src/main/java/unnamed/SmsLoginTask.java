/*
 * Runs a login with a verified SMS code. onRequest checks its inputs, picks a callback and a
 * secondary-check handler, and builds a chain of error handlers. It then gives LoginExecutor an
 * observable built from mobileLogin, a loading task, a fragment manager, the callback and a
 * message, and starts it. smsResult and requestToken are fixed by the constructor; request and the
 * callback come from the base presenter.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.pojo.response.SmsVerifyResult;
import com.meituan.passport.utils.LoginDynamicConfigUtil;

import rx.Observable;

public class SmsLoginTask extends BaseFragmentPresenter<LoginRequestState, User> {
    
    private SmsResult smsResult;
    private String requestToken;
    
    public SmsLoginTask(SmsResult smsResult, String token) {
        this.smsResult = smsResult;
        this.requestToken = token;
    }
    
    @Override
    protected void onRequest() {
        Callback5<User> callback = getCallback();
        FragmentActivity activity = getActivity();
        boolean isAppEncrypt = PassportConfig.isAppEncrypt();
        // Returns silently without an activity or when smsResult is not an SmsVerifyResult. The
        // cast in mobileLogin depends on this check.
        if (activity == null || smsResult == null || !(smsResult instanceof SmsVerifyResult)) {
            return;
        }
        // Without a callback from the presenter, a non-cancelable ActionDialog built from
        // smsResult.action is used instead.
        if (callback == null) {
            callback = new ActionDialog<>(activity, smsResult.action);
            ((ActionDialog<User>) callback).setCancelable(false);
        }
        request.releaseValues();
        // The source is "-999" in recommend mode and "dynamic" otherwise. It goes only to
        // SessionTracker and UnlockRetryHandler.
        String source = RecommendHelper.getInstance().isRecommendMode() ? "-999" : "dynamic";
        SecondaryCheckHandler secondaryCheckHandler;
        // When the request has a needIdentifyConfirm field, the handler also gets the mobile
        // number, the country code and the presenter's callback.
        if (request.getRequiredField("needIdentifyConfirm") != null) {
            String mobile = request.mobileHolder.getValue().number;
            String countryCode = request.mobileHolder.getValue().countryCode;
            secondaryCheckHandler = new SecondaryCheckHandler(activity, mobile, countryCode, "dynamic", getCallback(), request.getAccessToken());
        } else {
            secondaryCheckHandler = new SecondaryCheckHandler(activity, request.getAccessToken(), "dynamic");
        }
        // The handlers are appended in this order and built into one chain that is cast to
        // ApiErrorHandler.
        ApiErrorHandler handler = (ApiErrorHandler) ChainBuilder.create()
                .append(new SessionTracker(activity, getCallback(), getListener(), request.mobileHolder, requestToken, source, request.getAccessToken()))
                .append(new UnlockRetryHandler(activity, request.mobileHolder, 200, requestToken, source, request.getAccessToken()))
                .append(secondaryCheckHandler)
                .append(new LoginRetryHandler(activity, getCallback(), getListener(), "dynamic", request.getAccessToken()))
                .append(new LoginErrorResumeHandler<User>(activity))
                .append(new LoginFinishHandler<User>(activity)).build();
        // Extra parameter read from dynamic config under the key "sms_login".
        String extraParam = LoginDynamicConfigUtil.getInstance().getExtraParam("sms_login");
        // combineLatestWithAccount supplies two strings, passed to mobileLogin as
        // alwaysDisposeClient and checkToken.
        Observable loginObservable = ReactiveUtils.combineLatestWithAccount((alwaysDisposeClient, checkToken) -> mobileLogin(isAppEncrypt, extraParam, alwaysDisposeClient, checkToken));
        // The loading task uses id 200, the same value given to UnlockRetryHandler. The message is
        // the sign-up text when smsResult.action is 3 and the login text otherwise.
        LoginExecutor.getInstance()
                .setChain(handler)
                .withLoading(buildActivityTaskWithId(activity, 200))
                .withFragmentManager(activity.getSupportFragmentManager())
                .withObservable(loginObservable)
                .withCallback(callback)
                .withMessage(smsResult.action == 3 ? StringIds.passport_signup_loading : StringIds.passport_login_loading)
                .start();
    }
    
    /**
     * Two tokens travel together: the request's own check token and the one from the account
     * stream. PassportConfig.getEncryptVersion() is sent as text only when app encryption is on; otherwise an
     * empty string is sent.
     */
    private Observable mobileLogin(boolean isAppEncrypt, String extraParam, String alwaysDisposeClient, String checkToken) {
        return OauthApiHolder.getService().mobileLoginv3(request.getCheckToken(), ((SmsVerifyResult) smsResult).responseCode, alwaysDisposeClient, checkToken, isAppEncrypt ? String.valueOf(PassportConfig.getEncryptVersion()) : "", extraParam);
    }
}
