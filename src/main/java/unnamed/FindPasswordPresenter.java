/*
 * Requests a password-recovery SMS code and reports the outcome to a FindPasswordView.
 * sendLoginSms builds the request parameters and passes them to sendVerificationSms. That method
 * runs the API call on the io scheduler and delivers results on the main thread. A failure first
 * goes to a verification helper, whose callback can resend the same parameters without showing the
 * loading indicator again. Every request is added to one CompositeSubscription, which release
 * cancels.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;
import com.meituan.epassport.base.ConfigManager;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FindPasswordPresenter {

    private FindPasswordView view;
    /**
     * Collects every request subscription so release can cancel them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public FindPasswordPresenter(FindPasswordView loginView) {
        view = loginView;
    }

    /**
     * Hides the loading indicator and then hands the error to the verification helper. The
     * Observable it returns replaces the failed stream. The helper's callback resends the original
     * parameters through retry.
     */
    private Observable retryOnError(final Map map, Throwable th) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), th, map, result -> retry(map, result));
    }

    private void setLoading(boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    /**
     * needLoading controls only whether showLoading runs on subscribe; retries pass false, and
     * every result path calls hideLoading.
     */
    private void sendVerificationSms(Map<String, String> map, boolean needLoading) {
        subscriptions.add(ManagerApiService.getInstance().findPasswordSendSms(map)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> retryOnError(map, throwable))
                .doOnSubscribe(() -> setLoading(needLoading))
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                        view.onSendSmsSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onSendSmsFailed(throwable);
                    }
                })));
    }

    /**
     * Cancels all pending requests so the view gets no later callbacks; a CompositeSubscription
     * that has been unsubscribed also cancels anything added afterwards.
     */
    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    public void sendLoginSms(String mobile) {
        Map map = new HashMap<>();
        map.put("partType", ConfigManager.INSTANCE.getConfig().getPartType() + "");
        map.put("partKey", "0");
        map.put("login", mobile);
        sendVerificationSms(map, true);
    }

    /**
     * Resends the same parameters without a loading indicator; tokenMap is passed in by the
     * verification callback.
     */
    private void retry(Map paramMap, Map tokenMap) {
        sendVerificationSms(paramMap, false);
    }

}
