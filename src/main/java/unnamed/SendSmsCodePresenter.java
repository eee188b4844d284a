/*
 * Presenter that asks for an SMS login code and reports the result to its callback. onRequest
 * builds a fresh sender flow first. If the LoginConfig already holds a code, or the activity is
 * gone, it starts that flow at once. Otherwise it encodes the phone number and wraps
 * mobileLoginApply in combineLatestWithAccount. It then runs the request through LoginExecutor
 * with a task chain, an error chain and a Yoda callback. When that callback gives a code,
 * onSmsCodeReady stores the code and its action in the config and starts the flow.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.pojo.response.SmsResult;

import rx.Observable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SendSmsCodePresenter extends BaseFragmentPresenter<LoginConfig, SmsResult> implements LoginFlowHelper.SmsCodeCallback {
    /**
     * Snapshot of authConfirmSwitch taken in onRequest and sent as 1 or 0 with the apply request.
     */
    private boolean authConfirm;
    /**
     * Recreated by createSender on every onRequest, with this presenter registered as its
     * SmsCodeCallback.
     */
    private LoginFlowHelper.Flow smsSender;
    /**
     * Holds the SmsCodeResultCallback built for the most recent request.
     */
    private Callback4<YodaResult> yodaCallback;

    private void createSender() {
        this.smsSender = (LoginFlowHelper.Flow) LoginFlowHelper.create(getActivity(), this.request, 1);
        this.smsSender.setCallback(this);
    }

    /**
     * authConfirm goes out as the int 1 or 0, while loginAuthConfirm goes out as the string "1" or
     * "0". The recommend ticket is read at the moment the call is built.
     */
    private Observable requestSmsCode(String number, int registerLoginType, int orderLoginType, String requestCode, String responseCode) {
        return OauthApiHolder.getApi().mobileLoginApply(number, ((LoginConfig) this.request).accountInfo.get().countryCode, registerLoginType, orderLoginType, null, "", this.authConfirm ? 1 : 0, requestCode, responseCode, RecommendHelper.getInstance().getTicket(), ((LoginConfig) this.request).loginAuthConfirm ? "1" : "0");
    }

    /**
     * Ignores null codes and a detached presenter. Otherwise it saves the code and action into the
     * request before starting the sender, which onRequest has already created.
     */
    private void onSmsCodeReady(SmsRequestCode smsRequestCode) {
        if (getActivity() != null && smsRequestCode != null) {
            ((LoginConfig) this.request).smsCode.set(smsRequestCode.value);
            ((LoginConfig) this.request).action = smsRequestCode.action;
            this.smsSender.start();
        }
    }

    @Override
    public void handleData(SmsResult smsResult) {
        // The result reaches the callback only while an activity and a callback are both present;
        // otherwise it is dropped.
        Callback4<SmsResult> callback = getCallback();
        if (getActivity() != null && callback != null) {
            callback.onSuccess(smsResult);
        }
    }

    @Override
    public boolean onApiError(ApiException apiException) {
        // Returns true without handling when there is no activity or provider; otherwise the
        // provider decides, with false as its second argument.
        ApiErrorHandler2 provider = getProvider();
        if (getActivity() != null && provider != null) {
            return provider.handleApiError(apiException, false);
        }
        return true;
    }

    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        // The sender must exist before either branch below, because both the early start and
        // onSmsCodeReady call smsSender.start().
        createSender();
        // A stored non-empty code skips the network request. A null activity also skips it, since
        // the executor below needs the activity's fragment manager.
        if (!TextUtils.isEmpty(((LoginConfig) this.request).smsCode.get()) || activity == null) {
            this.smsSender.start();
            return;
        }
        // booleanValue() throws NullPointerException if the switch holds null.
        this.authConfirm = ((LoginConfig) this.request).authConfirmSwitch.get().booleanValue();
        int registerLoginType = LoginTypeUtils.getRegisterLoginType();
        int orderLoginType = LoginTypeUtils.getOrderLoginType(this.request);
        // Error chain, linked in append order: the payment handler comes first, then the resume
        // handler, then the fallback. getHead returns the first link.
        ApiErrorHandler build = (ApiErrorHandler) RequestChainFactory.builder.create().append(new PaymentErrorHandler(activity)).append(new LoginErrorResumeHandler<>(activity)).append(new ErrorFallbackHandler<>(activity)).getHead();
        // Task chain, linked in append order: the code filter, the bind handler, then the tips
        // handler, each sharing the same provider.
        Task4 build2 = (Task4) RequestChainFactory.builder.create().append(new ErrorCodeFilter(activity, getProvider(), 101012, 101089, 101090, 101039, 101040)).append(new BindErrorHandler2(activity, getProvider(), 200)).append(new ErrorTipsHandler(activity, getProvider())).getHead();
        // Encoded once here and captured by the request lambda below.
        String number = CryptoUtils.encode(((LoginConfig) this.request).accountInfo.get().number);
        PassportLogger.warn("com.meituan.passport.service.SendSmsCodeService.start", "loginAuthConfirm = " + ((LoginConfig) this.request).loginAuthConfirm, "");
        // combineLatestWithAccount supplies requestCode and responseCode; the lambda joins them
        // with the number and login types captured above.
        Observable observable = ReactiveUtils.combineLatestWithAccount((requestCode, responseCode) -> requestSmsCode(number, registerLoginType, orderLoginType, requestCode, responseCode));
        this.yodaCallback = new SmsCodeResultCallback(code -> onSmsCodeReady(code));
        LoginExecutor.builder().taskHandler(build2).errorHandler(build).fragmentManager(activity.getSupportFragmentManager()).observable(observable).yodaCallback(this.yodaCallback).execute();
    }

    @Override
    public void startRequest(LoginConfig loginConfig) {
        super.startRequest(loginConfig);
    }
}
