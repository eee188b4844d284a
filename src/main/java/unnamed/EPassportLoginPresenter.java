/*
 * Drives a login screen through two network flows whose subscriptions all live in one
 * CompositeSubscription. clearInputs requests a verification authorization and, if the response
 * carries a verify request code, runs YodaVerifier with it and reports the resulting codes to the
 * view. fillAccount builds login parameters from a request code and response code and starts
 * nationLogin. Login errors pass through two fallback handlers that may re-run nationLogin with
 * the same parameters. A server error with code 1201 stores a ticket that getPhoneNumber later
 * returns. onDestroy clears every pending request.
 */
package unnamed;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EPassportLoginPresenter implements SmsLoginView {

    private final EPassportLoginView view;
    /**
     * Null until a login fails with server code 1201, then holds that error's ticket.
     */
    private String ticket;

    /**
     * clear in onDestroy unsubscribes every request added here, so no callback reaches the view
     * afterwards; the composite can still accept new requests.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public EPassportLoginPresenter(EPassportLoginView view) {
        this.view = Objects.requireNonNull(view, "IEPassportLoginView is null");
    }

    @Override
    public void clearInputs() {
        // Loading is shown here and hidden in both the success and the error callback.
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("appid", CacheHolder.INSTANCE.getSource().getAppId());
        params.put("orgId", CacheHolder.INSTANCE.getSource().getOrgId());
        params.put("thirdCategory", "CT_DID_APP");

        // The request runs on the io scheduler and results arrive on the main thread, because both
        // callbacks update the view.
        subscriptions.add(ThirdPartyApiService.getInstance()
                .getYodaAuthorize(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onYodaAuthorizeSuccess, this::onYodaAuthorizeError));
    }

    @Override
    public String getPhoneNumber() {
        // Returns the stored ticket rather than a phone number, so it is null until a 1201 login
        // error.
        return ticket;
    }

    @Override
    public void fillAccount(String toReplace, String requestCode, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", requestCode);
        params.put("responseCode", data);
        params.put("appid", CacheHolder.INSTANCE.getSource().getAppId());
        params.put("orgId", CacheHolder.INSTANCE.getSource().getOrgId());
        // The first argument is sent as the thirdCategory value.
        params.put("thirdCategory", toReplace);
        nationLogin(params);
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
    }


    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    @Override
    public void onPause() {
    }


    private void onYodaAuthorizeSuccess(EPassportApiResponse eSmsApiResponse) {
        view.hideLoading();
        // Without data or a needVerity block there is no request code to verify, so the view is
        // told verification is unavailable; the early return keeps the next line from
        // dereferencing null.
        if (eSmsApiResponse.getData() == null || ((NormalResponse) eSmsApiResponse.getData()).getNeedVerity() == null) {
            view.onYodaUnavailable();
            return;
        }
        String verifyRequestCode = ((NormalResponse) eSmsApiResponse.getData()).getNeedVerity().getVerifyRequestCode();
        // A verifier failure is reported the same way as a missing authorization, through
        // onYodaUnavailable.
        YodaVerifier.getInstance().verify(view, verifyRequestCode, new YodaVerifier.VerifyCallback() {
            @Override
            public void onSuccess(String requestCode, String responseCode) {
                view.onYodaVerified(requestCode, responseCode);
            }

            @Override
            public void onFailed(String requestCode, String error) {
                view.onYodaUnavailable();
            }
        });
    }

    private void onYodaAuthorizeError(Throwable throwable) {
        view.hideLoading();

        if (view != null) {
            view.onYodaUnavailable();
        }
    }

    /**
     * First error fallback: hides loading and hands the error to YodaVerifyHelper with nationLogin
     * as the retry action; the Observable it returns replaces the failed stream.
     */
    private Observable handleLoginFallbackOne(Map<String, String> params, Throwable throwable) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), throwable, params, this::nationLogin);
    }

    /**
     * Second fallback; because it is chained after the first, it also receives errors raised by
     * the first fallback's stream.
     */
    private Observable handleLoginFallbackTwo(Map<String, String> params, Throwable throwable) {
        view.hideLoading();
        return SsoErrorHandler.handleError(view.getHostActivity(), throwable, params, this::nationLogin);
    }

    private void onNationLoginSuccess(EPassportApiResponse eSmsApiResponse) {
        Logger2.e("EPassportNationLoginPresenter", "nationLogin success");
        view.hideLoading();
        // The token is saved first, and the view receives the model read back from AccountManager
        // rather than the raw response.
        AccountManager.saveTokenInfo((TokenBaseModel) eSmsApiResponse.getData());
        view.onLoginSuccess(AccountManager.getCurrentTokenModel());

    }

    private void onNationLoginError(Throwable throwable) {
        view.hideLoading();
        // A 1201 error triggers onBindPhoneRequired, and onLoginFailed below still runs for it as
        // for every other error.
        if (throwable instanceof ServerException) {
            ServerException ex = (ServerException) throwable;
            // the account still has to be bound to a phone number
            if (ex.code == 1201) {
                ticket = ex.getData().getTicket();
                view.onBindPhoneRequired(ticket, true);
            }
        }

        if (view != null) {
            view.onLoginFailed(throwable);
        }
    }

    private void nationLogin(Map<String, String> params) {
        Logger2.e("EPassportNationLoginPresenter", "nationLogin");
        view.showLoading();
        // Order matters: the token adjustment maps only successful responses, and the two
        // onErrorResumeNext calls are tried in sequence before any error reaches
        // onNationLoginError. Each retry through nationLogin shows loading again.
        subscriptions.add(ThirdPartyApiService.getInstance()
                .loginByTC(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .map(TokenExpiryAdjuster.adjustTokenResponses())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> handleLoginFallbackOne(params, throwable))
                .onErrorResumeNext(throwable -> handleLoginFallbackTwo(params, throwable))
                .subscribe(this::onNationLoginSuccess, this::onNationLoginError));
    }
}
