/*
 * Drives an email-binding screen. Each public entry point builds a string parameter map and fires
 * one of four ManagerApiService requests, reporting loading state and outcome through MvpView
 * callbacks. Every request subscription is held in one CompositeSubscription, which onDestroy
 * clears. On failure, each chain hands YodaVerifyHelper the error, the same params and a method
 * reference that re-runs that request, and the Observable it returns replaces the failed one. The
 * new-email verification adds a second error stage that maps two server codes to view calls.
 */
package unnamed;

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.manage.network.ManagerApiService;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EmailBindingPresenter implements Destroyable {
    /**
     * Holds every request subscription started here, so clearing it unsubscribes pending calls and
     * their callbacks stop reaching the view.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final MvpView view;

    public EmailBindingPresenter(MvpView view) {
        this.view = view;
    }

    /**
     * First error stage of verifyEmailCode2: hides loading, then lets YodaVerifyHelper act on the
     * error, giving it verifyEmailCode2 so the same params can be resent; an error from the
     * returned Observable falls through to handleVerifyError.
     */
    private Observable<EPassportApiResponse<NormalResponse>> retryVerifyEmail(Map<String, String> params, Throwable throwable) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, params, this::verifyEmailCode2);
    }

    /**
     * Second error stage of verifyEmailCode2. A ServerException with code 1056 or 1018 becomes a
     * view call plus an empty Observable; any other error, ServerException or not, is re-emitted
     * and ends in the subscriber's onDeleteError.
     */
    private Observable<EPassportApiResponse<NormalResponse>> handleVerifyError(Map<String, String> params, Throwable throwable) {
        view.hideLoading();
        if (throwable instanceof ServerException) {
            ServerException se = (ServerException) throwable;
            // 1056 and 1018 are handled by the view; other codes are passed on
            if (se.code == 1056) {
                view.onLoadError(throwable);
            } else if (se.code == 1018) {
                view.onDataLoaded(params, se.message);
            } else {
                return Observable.error(throwable);
            }
            // Completing empty means neither onNext nor onDeleteError fires, so the view sees only
            // the call made for that code.
            return Observable.empty();
        } else {
            return Observable.error(throwable);
        }
    }

    /**
     * Same pattern as retryVerifyEmail, with sendEmailCode2 as the re-run callback, so a resend
     * reuses the original email param.
     */
    private Observable<EPassportApiResponse<NormalResponse>> retrySendEmailCode(Map<String, String> params, Throwable throwable) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, params, this::sendEmailCode2);
    }

    /**
     * Same pattern, re-running sendOldEmailCode2 with the original (possibly empty) map.
     */
    private Observable<EPassportApiResponse<NormalResponse>> retrySendOldEmailCode(Map<String, String> params, Throwable throwable) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, params, this::sendOldEmailCode2);
    }

    /**
     * Same pattern, re-running verifyOldEmailCode2 with the original emailCode param.
     */
    private Observable<EPassportApiResponse<NormalResponse>> retryVerifyOldEmailCode(Map<String, String> params, Throwable throwable) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getActivity2(), throwable, params, this::verifyOldEmailCode2);
    }


    /**
     * Requests a code for a new email. Because observeOn comes before onErrorResumeNext, the retry
     * stage and both callbacks run on the main thread; only errors the retry stage's Observable
     * emits reach onError.
     */
    private void sendEmailCode2(final Map<String, String> paramsMap) {


        // Loading is shown before subscribing; the retry stage, onError and onNext each hide it
        // again.
        view.showLoading();
        subscriptions.add(ManagerApiService.getInstance()
                .sendEmailCode(paramsMap)
                .compose(RxTransformers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> retrySendEmailCode(paramsMap, throwable))
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onNetworkError(throwable);
                    }

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                        view.onSaveSuccess();
                    }


                })));

    }

    /**
     * Requests a code at the old email; requestOldEmailCode passes an empty map, so the request
     * carries no address parameter.
     */
    private void sendOldEmailCode2(final Map<String, String> paramsMap) {


        view.showLoading();
        subscriptions.add(ManagerApiService.getInstance()
                .sendOldEmailCode(paramsMap)
                .compose(RxTransformers.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> retrySendOldEmailCode(paramsMap, throwable))
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onSaveError(throwable);
                    }

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {

                        view.hideLoading();
                        view.onLoadEnd();
                    }
                })));

    }

    /**
     * Verifies the code sent to the old email. Each request reports its outcome through its own
     * pair of view callbacks, so changing one method's callbacks leaves the others untouched.
     */
    private void verifyOldEmailCode2(final Map<String, String> paramsMap) {
        view.showLoading();
        subscriptions.add(ManagerApiService.getInstance().verifyOldEmailCode(paramsMap)
                .subscribeOn(Schedulers.io())
                .compose(RxTransformers.transformer())
                .onErrorResumeNext(throwable -> retryVerifyOldEmailCode(paramsMap, throwable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onUploadError(throwable);
                    }

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                        view.onLoadStart();
                    }
                })));
    }


    /**
     * Builds the full bind request: forcebind is sent as its decimal string (1 becomes "1"), and
     * partType is read from the global ConfigManager config at call time.
     */
    public void bindEmail(String email, String emailCode, int forcebind) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("email", email);
        paramsMap.put("emailCode", emailCode);
        paramsMap.put("forcebind", String.valueOf(forcebind));
        paramsMap.put("partType", String.valueOf(ConfigManager.INSTANCE.getConfig().getPartType()));
        verifyEmailCode2(paramsMap);

    }

    /**
     * Two error stages run in order: retryVerifyEmail first, then handleVerifyError on whatever
     * error that stage's Observable emits.
     */
    public void verifyEmailCode2(final Map<String, String> params) {
        view.showLoading();
        subscriptions.add(ManagerApiService.getInstance()
                .verifyEmailCode(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> retryVerifyEmail(params, throwable))
                .onErrorResumeNext(throwable -> handleVerifyError(params, throwable))
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.hideLoading();
                        view.onDeleteError(throwable);
                    }

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponseEPassportApiResponse) {
                        view.hideLoading();
                        // On success the view is shown the email from params; for a map built by
                        // bindEmail, that is the address just bound.
                        view.showMessage(params.get("email"));
                    }
                })));

    }

    public void requestEmailCode(String email) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("email", email);
        sendEmailCode2(paramsMap);
    }

    public void submitOldEmailCode(String emailCode) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("emailCode", emailCode);
        verifyOldEmailCode2(paramsMap);
    }

    /**
     * Exposes the shared composite so callers can add or inspect subscriptions tied to this
     * presenter's lifetime.
     */
    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    public void requestOldEmailCode() {
        Map<String, String> paramsMap = new HashMap<>();
        sendOldEmailCode2(paramsMap);
    }


    @Override
    public void onDestroy() {
        // clear unsubscribes every held request but leaves the composite usable, so the presenter
        // can still start requests after onDestroy.
        subscriptions.clear();
    }
}
