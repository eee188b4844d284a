package unnamed;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.manage.forgot.model.AccInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Every request is added to one CompositeSubscription, so detach() cancels all calls still in
 * flight.
 */
public class AccountVerifyPresenter2 {

    private ForgotPasswordView2 view;
    private CompositeSubscription subscriptions;

    public AccountVerifyPresenter2(ForgotPasswordView2 view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * After unsubscribe, RxJava unsubscribes anything added later, so this presenter cannot send
     * requests once detached.
     */
    public void detach() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }

    /**
     * 获取手机验证码
     *
     * @param areaCode 区号
     * @param phone    手机号
     */
    public void requestSmsCode(String areaCode, String phone) {
        Map<String, String> phoneParam = new HashMap<>();
        phoneParam.put("intercode", areaCode);
        phoneParam.put("mobile", phone);
        // partType is sent as a string, built by concatenation.
        phoneParam.put("partType", AppConfig2.INSTANCE.getConfig().getPartType() + "");
        sendSms(phoneParam, true);
    }

    private void setLoading(boolean show) {
        if (show) {
            view.showLoading();
        } else {
            view.dismissLoading();
        }
    }

    /**
     * Retries pass false, so the loading indicator is not shown again.
     */
    private void retrySendSms(Map<String, String> param, Map<String, String> error) {
        sendSms(param, false);
    }

    /**
     * loading decides whether the indicator appears on subscribe; the first request shows it and
     * retries do not.
     */
    private void sendSms(final Map<String, String> param, final boolean loading) {

        subscriptions.add(
                (ApiFactory2.getApi().findAccAndPasswordSendSms(param))
                        .compose(RxTransformers.<EPassportApiResponse<NormalResponse>>transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(thr -> resumeOnError(param, thr))
                        .doOnSubscribe(() -> {
                            setLoading(loading);
                        })
                        .subscribe(new SubscriberWrapper<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {

                            @Override
                            public void onNext(EPassportApiResponse<NormalResponse> response) {
                                view.dismissLoading();
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                view.dismissLoading();
                                view.showError(throwable);
                            }
                        }))
        );
    }

    /**
     * Hides loading first, because the retry path may never reach the subscriber's onError.
     */
    private Observable resumeOnError(final Map<String, String> param, final Throwable throwable) {
        view.dismissLoading();
        return ErrorRetryUtil.resumeWithRetry(view.getActivity2(), throwable, param, error -> retrySendSms(param, error));
    }

    /**
     * Uses the same keys as requestSmsCode, plus the code the user entered.
     */
    public void fetchAccountsWithSms(String areaCode, String phone, String smsCode) {
        Map<String, String> phoneParam = new HashMap<>();
        phoneParam.put("intercode", areaCode);
        phoneParam.put("mobile", phone);
        phoneParam.put("partType", AppConfig2.INSTANCE.getConfig().getPartType() + "");
        phoneParam.put("smsCode", smsCode);
        fetchAccountList(phoneParam);

    }

    /**
     * There is no error resume here, so any failure goes straight to showFailure, unlike sendSms.
     */
    private void fetchAccountList(Map<String, String> param) {
        subscriptions.add(
                (ApiFactory2.getApi().findAccAndPasswordGetAccountList(param))
                        .compose(RxTransformers.<EPassportApiResponse<AccInfo>>transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                            showLoading();
                        })
                        .subscribe(new SubscriberWrapper<>(new ResponseSubscriber<EPassportApiResponse<AccInfo>>() {

                            @Override
                            public void onNext(EPassportApiResponse<AccInfo> response) {
                                view.dismissLoading();
                                view.showAccountInfo(response.getData());
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                view.dismissLoading();
                                view.showFailure(throwable);
                            }
                        }))
        );
    }

    private void showLoading() {
        view.showLoading();
    }
}
