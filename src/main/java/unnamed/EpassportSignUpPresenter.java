/*
 * Drives SMS sign-up for a SignUpView with two requests: one sends a verification code, and one
 * creates the account from the mobile number and that code. Each request shows loading, runs on an
 * IO thread and delivers its result on the main thread. It then hides loading and reports success
 * or failure to the view. On failure, YodaVerifyHelper first gets the error, the same parameter
 * map and the request method as a callback. Every subscription goes into one
 * CompositeSubscription, and onDestroy clears it to unsubscribe pending requests.
 */
package unnamed;

import com.meituan.epassport.base.network.BaseApiService;
import com.meituan.epassport.base.network.IEpassportBaseApi;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import com.meituan.epassport.base.signup.SignUpView;

public class EpassportSignUpPresenter implements Destroyable {

    private final IEpassportBaseApi api;

    private final SignUpView view;

    /**
     * clear() unsubscribes everything held here and still accepts later adds, so the presenter can
     * issue new requests after onDestroy's clear.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public EpassportSignUpPresenter(SignUpView view) {
        // Uses the shared BaseApiService instance; the two-argument constructor lets another
        // IEpassportBaseApi be supplied.
        this(view, BaseApiService.getInstance());
    }

    public EpassportSignUpPresenter(SignUpView view, IEpassportBaseApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    public void sendSmsCode(int interCode, String account) {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", account);
        // interCode travels as its decimal string, e.g. 86 becomes "86".
        param.put("interCode", String.valueOf(interCode));
        requestSmsCode(param);
    }

    private void requestSmsCode(Map<String, String> param) {
        view.showLoading();
        // onErrorResumeNext sends failures to fallbackSmsSignUp before they reach the subscriber,
        // so onError below only sees errors coming out of the observable that the fallback
        // returns.
        subscriptions.add(api.sendSignUpSmsCode(param).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(e -> fallbackSmsSignUp(param, e)).subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
            @Override
            public void onNext(EPassportApiResponse<NormalResponse> response) {
                view.hideLoading();
                view.onSmsSent();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.onSmsError(e);
            }
        })));
    }

    /**
     * Hides loading before handing over the error, because a resend through requestSmsCode shows
     * it again; the returned observable replaces the failed stream.
     */
    private Observable fallbackSmsSignUp(Map<String, String> param, Throwable e) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), e, param, this::requestSmsCode);
    }

    /**
     * Submits a sign-up rather than a code request, with verify type "SMS" and an empty
     * extChannel.
     */
    public void sendSmsCodeBySms(int interCode, String account, String smsCode) {
        signUpByVerifyType(interCode, account, smsCode, "SMS");
    }

    public void signUpByVerifyType(int interCode, String account, String smsCode, String verifyType) {
        // Fills extChannel with an empty string.
        signUp(interCode, account, smsCode, verifyType, "");
    }

    /**
     * Puts all five values into the map unchanged except interCode, which is stringified; a null
     * argument goes in as a null value.
     */
    public void signUp(int interCode, String account, String smsCode, String verifyType, String extChannel) {
        Map<String, String> param = new HashMap<>();
        param.put("interCode", String.valueOf(interCode));
        param.put("mobile", account);
        param.put("smsCode", smsCode);
        param.put("verifyType", verifyType);
        param.put("extChannel", extChannel);
        requestAccountSignUp(param);
    }

    private void requestAccountSignUp(Map<String, String> param) {
        view.showLoading();
        // TokenExpiryAdjuster runs on the IO thread before the switch to the main thread, so
        // whatever it returns is what gets saved and passed to the view.
        subscriptions.add(api.accountSignUp(param).compose(RxTransformers.transformer()).subscribeOn(Schedulers.io()).map(TokenExpiryAdjuster.adjustTokenResponses()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(e -> fallbackAccountSignUp(param, e)).subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<TokenBaseModel>>() {
            @Override
            public void onNext(EPassportApiResponse<TokenBaseModel> apiResponse) {
                view.hideLoading();
                // Saves the token before notifying the view, so the view's success handler runs
                // after the save has been made.
                AccountManager.saveTokenInfo(apiResponse.getData());
                view.onSignUpSuccess(apiResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.onSignUpError(e);
            }
        })));
    }

    /**
     * Mirrors the SMS fallback, but the callback is requestAccountSignUp, so a retry shows loading
     * again and re-sends the same sign-up map.
     */
    private Observable fallbackAccountSignUp(Map<String, String> param, Throwable e) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), e, param, this::requestAccountSignUp);
    }
}
