/*
 * Drives a two-step phone check: requestSmsCode asks the server to send an SMS code, then
 * fetchAccountsWithSms sends that code and hands the returned account info to the
 * ForgotPasswordView2. Both build a string map of area code, mobile number and part type, run the
 * request on an IO thread and deliver results on the Android main thread. Failures of the SMS
 * request go first to YodaVerifyHelper, which may retry it through retrySendSms. Every request
 * joins one CompositeSubscription, so detach cancels all of them at once.
 */
package unnamed;

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.network.ManagerApiService;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.manage.forgot.model.AccInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountVerifyPresenter2 {

    private ForgotPasswordView2 view;
    /**
     * Holds every request started here; after detach it is unsubscribed, and an RxJava 1
     * CompositeSubscription unsubscribes at once anything added to it afterwards.
     */
    private CompositeSubscription subscriptions;

    public AccountVerifyPresenter2(ForgotPasswordView2 view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Unsubscribes every request added so far, so their callbacks stop reaching a view that is
     * going away.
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
        // The part type comes from the global config and is turned into a string by appending "",
        // because the map only holds strings.
        phoneParam.put("partType", ConfigManager.INSTANCE.getConfig().getPartType() + "");
        // The first attempt shows the loading indicator; retries from the verification helper pass
        // false.
        sendSms(phoneParam, true);
    }

    private void setLoading(boolean show) {
        if (show) {
            view.showLoading();
        } else {
            view.hideLoading2();
        }
    }

    /**
     * The error map from the verification helper is not used: the retry resends the original
     * parameters unchanged and without a loading indicator.
     */
    private void retrySendSms(Map<String, String> param, Map<String, String> error) {
        sendSms(param, false);
    }

    /**
     * The transformer runs first, then any error is handed to resumeOnError, whose returned
     * observable replaces the failed stream; only errors that observable emits reach onError
     * below. doOnSubscribe shows the loading indicator only when loading is true.
     */
    private void sendSms(final Map<String, String> param, final boolean loading) {

        subscriptions.add(
                (ManagerApiService.getInstance().findAccAndPasswordSendSms(param))
                        .compose(RxTransformers.<NormalResponse>transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(thr -> resumeOnError(param, thr))
                        .doOnSubscribe(() -> {
                            setLoading(loading);
                        })
                        .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {

                            @Override
                            public void onNext(EPassportApiResponse<NormalResponse> response) {
                                // Success carries no data to the view; both loading indicators are
                                // simply hidden.
                                view.hideLoading2();
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                view.hideLoading2();
                                view.showError(throwable);
                            }
                        }))
        );
    }

    /**
     * Hides the loading indicator before the helper takes over, since the helper may show its own
     * verification screen and retry by calling sendSms again.
     */
    private Observable resumeOnError(final Map<String, String> param, final Throwable throwable) {
        view.hideLoading2();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, param, error -> retrySendSms(param, error));
    }

    /**
     * Sends the same three fields as requestSmsCode plus the SMS code the user typed.
     */
    public void fetchAccountsWithSms(String areaCode, String phone, String smsCode) {
        Map<String, String> phoneParam = new HashMap<>();
        phoneParam.put("intercode", areaCode);
        phoneParam.put("mobile", phone);
        phoneParam.put("partType", ConfigManager.INSTANCE.getConfig().getPartType() + "");
        phoneParam.put("smsCode", smsCode);
        fetchAccountList(phoneParam);

    }

    private void fetchAccountList(Map<String, String> param) {
        subscriptions.add(
                (ManagerApiService.getInstance().findAccAndPasswordGetAccountList(param))
                        .compose(RxTransformers.<AccInfo>transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                            showLoading();
                        })
                        .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<AccInfo>>() {

                            @Override
                            public void onNext(EPassportApiResponse<AccInfo> response) {
                                view.hideLoading2();
                                view.showAccountInfo(response.getData());
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                view.hideLoading2();
                                view.showFailure(throwable);
                            }
                        }))
        );
    }

    private void showLoading() {
        view.showLoading();
    }
}
