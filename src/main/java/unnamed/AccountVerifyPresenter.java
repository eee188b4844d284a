/*
 * Drives an account-recovery verification screen by building parameter maps, sending them through
 * ManagerApiService on an IO thread and reporting loading, success and errors to the
 * FindAccountView on the main thread. logEvent requests an SMS code. A failed SMS request is
 * handed to YodaVerifyHelper together with sendSmsCode as its callback. logDetail and logError
 * both call submitVerifiyInfo, differing only in the fields they send. Every request's
 * subscription goes into one CompositeSubscription owned by the presenter.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountVerifyPresenter implements EventLogger {

    /**
     * Holds the subscription of every request this presenter starts, from all three request paths.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private FindAccountView view;

    public AccountVerifyPresenter(FindAccountView view) {
        this.view = view;
    }

    /**
     * Runs inside onErrorResumeNext, so the Observable returned here replaces the failed SMS
     * request and feeds the same subscriber. Loading is hidden first because the original request
     * has already ended.
     */
    private Observable handleSmsError(final Map<String, String> params, final Throwable error) {
        view.hideLoading();

        // The same params map is handed back with this::sendSmsCode, so any resend the helper
        // triggers repeats the identical SMS request.
        return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), error, params, this::sendSmsCode);

    }

    private void sendSmsCode(Map<String, String> params) {

        // Order matters: subscribeOn moves the network call to the IO pool and observeOn delivers
        // callbacks on the main thread so the view is touched only there. doOnSubscribe shows
        // loading as the request starts. Errors go to handleSmsError first, and only an error from
        // the Observable it returns reaches onError below.
        subscriptions.add(ManagerApiService.getInstance().sendCustomerSmsCode(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .onErrorResumeNext(throwable -> handleSmsError(params, throwable))
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        // SMS failures use view.onError, while the submit paths below use
                        // onVerifyError.
                        view.onError(throwable);
                    }

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                        view.onSmsSendSuccess();
                    }
                })));
    }

    @Override
    public void logEvent(String accountId, String findCategory, int interCode, String mobile) {
        // The map is String-valued, so interCode is converted to text, for example 86 becomes
        // "86".
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("findCategory", findCategory);
        params.put("interCode", String.valueOf(interCode));
        params.put("mobile", mobile);
        sendSmsCode(params);
    }

    @Override
    public void logDetail(String accountId, String findCategory, String smsCode, int legalPersonInterCode, String legalPersonMobile, String legalPersonName, String legalPersonIDNumber) {

        // Declared Object-valued for submitVerifiyInfo, though every value put here is a String.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("findCategory", findCategory);
        params.put("smsCode", smsCode);
        params.put("legalPersonInterCode", String.valueOf(legalPersonInterCode));
        params.put("legalPersonMobile", legalPersonMobile);
        params.put("legalPersonName", legalPersonName);
        params.put("legalPersonIDNumber", legalPersonIDNumber);

        // Unlike sendSmsCode there is no onErrorResumeNext, so any failure goes straight to
        // onVerifyError.
        subscriptions.add(ManagerApiService.getInstance().submitVerifiyInfo(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onVerifyError(throwable);
                    }

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        // Success only hides loading and sends the view no further callback.
                        view.hideLoading();
                    }
                })));
    }

    @Override
    public void logError(String accountId, String findCategory, String personName, String personIDNumber) {

        // Same endpoint as logDetail, but it sends a name and ID number instead of the SMS code
        // and the legal-person fields.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("findCategory", findCategory);
        params.put("personName", personName);
        params.put("personIDNumber", personIDNumber);

        subscriptions.add(ManagerApiService.getInstance().submitVerifiyInfo(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onVerifyError(throwable);
                    }

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                    }
                })));
    }
}
