/*
 * Drives a mobile-binding screen: it requests an SMS code and submits the bind request through
 * IManagerApi, reporting loading, success and failure to BindMobileView. Each request runs on the
 * io scheduler and delivers on the Android main thread. Each one is also added to a single
 * CompositeSubscription that onDestroy clears. When a request fails, onErrorResumeNext hands the
 * error and the request's parameter map to YodaVerifyHelper.handleVerifyError, along with a
 * callback that reissues the same request with the map it is given. Account details returned from
 * another screen arrive through onAccountInfoResult and go to the view unchanged.
 */
package unnamed;

import android.content.Intent;

import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.manage.network.IManagerApi;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class BindMobilePresenter implements Destroyable {
    private final BindMobileView view;
    private final IManagerApi managerApi;
    /**
     * Holds every in-flight request so onDestroy can cancel them together; clear() unsubscribes
     * them but leaves the composite able to accept later requests.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BindMobilePresenter(BindMobileView view) {
        this(view, ManagerApiService.getInstance());
    }

    /**
     * Lets a different IManagerApi be supplied; the one-argument constructor uses
     * ManagerApiService.getInstance() instead.
     */
    public BindMobilePresenter(BindMobileView view, IManagerApi managerApi) {
        this.view = view;
        this.managerApi = managerApi;
    }

    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    /**
     * Does not release the view reference; it only tells the view that binding is skipped.
     */
    public void detachView() {
        view.onSkipBind();
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    /**
     * Builds the bind request body, turning an interCode of 86 into the string "86" and fixing
     * verifyType to "SMS"; the success callback later reads interCode and mobile back out of this
     * same map.
     */
    public void submitBindMobile(String token, int interCode, String mobile, String smsCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("interCode", String.valueOf(interCode));
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("verifyType", "SMS");
        requestBindMobile(params);
    }

    /**
     * Missing extras come back as null, a null Intent throws NullPointerException, and an account
     * extra of another serializable type fails the cast with ClassCastException.
     */
    public void onAccountInfoResult(Intent data) {
        AccountInfoNew accountInfo = (AccountInfoNew) data.getSerializableExtra("INTENT_KEY_ACCOUNT_INFO");
        String token = data.getStringExtra("INTENT_KEY_ACCOUNT_TOKEN");
        view.onAccountInfo(accountInfo, token);
    }

    /**
     * Unlike the bind request, this body carries only interCode and mobile, with no token.
     */
    public void sendBindSmsCode(int interCode, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("interCode", String.valueOf(interCode));
        params.put("mobile", mobile);
        requestBindSmsCode(params);
    }

    private void requestBindSmsCode(final Map<String, String> params) {
        // showLoading runs when the subscription starts, and hideLoading is called on success, on
        // error and before a verify retry, so each path closes the loading indicator it opened.
        subscriptions.add(managerApi.sendBindSmsCode(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .onErrorResumeNext(throwable -> retrySendSmsCode(params, throwable))
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> response) {
                        view.hideLoading();
                        view.onSmsSent();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onSmsError(throwable);
                    }
                })));
    }

    /**
     * Whatever observable handleVerifyError returns replaces the failed stream; its callback
     * starts a fresh requestBindSmsCode subscription, which is added to the same composite.
     */
    private Observable retrySendSmsCode(final Map params, Throwable throwable) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(
                view.getHostActivity(),
                throwable,
                params,
                retryParams -> requestBindSmsCode(retryParams));
    }

    private void requestBindMobile(final Map<String, String> params) {
        subscriptions.add(managerApi.mobileBind(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .onErrorResumeNext(throwable -> retryBindMobile(params, throwable))
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> response) {
                        view.hideLoading();
                        // The values come from the map this request was built from, so on a retry
                        // they are whatever the map supplied by the verify helper holds.
                        view.onBindSuccess(params.get("interCode"), params.get("mobile"));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onBindError(throwable);
                    }
                })));
    }

    /**
     * Mirrors retrySendSmsCode for the bind request: loading is hidden first, and the callback
     * reissues requestBindMobile with the map the helper supplies.
     */
    private Observable retryBindMobile(final Map params, Throwable throwable) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(
                view.getHostActivity(),
                throwable,
                params,
                retryParams -> requestBindMobile(retryParams));
    }
}
