package unnamed;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Binds a phone to the logged-in account (first bind) or changes the bound one (old phone's code,
 * then the new phone's code), through the passport service. A request that needs a risk check goes
 * through YodaVerifyHelper and is sent again with its result. For a phone that is out of service it
 * also plays the customer-account steps (request code, risk verification) of
 * CustomerAccountSelectPresenter. All view callbacks arrive on the main thread.
 */
public class BindPhonePresenter implements OrderBinding {

    /** The phone is bound to another account; the answer's message is the dialog's text. */
    private static final int CODE_BOUND_ELSEWHERE = 1018;

    /** The change was taken for review. */
    private static final int CODE_UNDER_REVIEW = 1056;

    private final BindPhoneView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BindPhonePresenter(BindPhoneView view) {
        this.view = view;
    }

    /** The page adds its own click and text subscriptions here, so onDestroy ends them too. */
    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    // ---------- first bind ----------

    /**
     * Sends the SMS code to the phone to bind.
     */
    public void sendSmsCode(int interCode, String mobile) {
        Map<String, String> params = phoneParams(interCode, mobile);
        request(params, ManagerApiService.getInstance()::sendBindSmsCode,
                response -> view.onSmsCodeSent(), error -> {
                    view.resetCountdown();
                    view.onSmsCodeError(error);
                });
    }

    /**
     * Binds the phone with its SMS code; forceBind 1 binds it even when another account holds it.
     */
    public void bindPhone(int interCode, String mobile, String smsCode, int forceBind) {
        Map<String, String> params = phoneParams(interCode, mobile);
        params.put("smsCode", smsCode);
        params.put("forcebind", String.valueOf(forceBind));
        submitBind(params);
    }

    /**
     * Sends the bind request as built (the force-bind dialog sends it again with forcebind 1).
     */
    public void submitBind(Map<String, String> params) {
        request(params, ManagerApiService.getInstance()::mobileBind,
                response -> view.onBindPhoneSuccess(params.get("interCode"), params.get("mobile")),
                error -> {
                    if (isCode(error, CODE_BOUND_ELSEWHERE)) {
                        view.showForceBindDialog(params, ((ServerException) error).getErrorMessage());
                    } else if (isCode(error, CODE_UNDER_REVIEW)) {
                        view.onBindPhoneNeedsReview(error);
                    } else {
                        view.onBindPhoneError(error);
                    }
                });
    }

    // ---------- change of the bound phone ----------

    /**
     * Sends the SMS code to the bound (old) phone.
     */
    public void sendOldPhoneCode(int interCode, String mobile) {
        request(phoneParams(interCode, mobile), ManagerApiService.getInstance()::sendOldMobileSmsCode,
                response -> view.startOldSmsCountdown(), error -> {
                    view.resetOldSmsButton();
                    view.onOldPhoneError(error);
                });
    }

    /**
     * Checks the old phone's SMS code; a right code lets the page go on to the new phone.
     */
    public void verifyOldPhone(int interCode, String mobile, String smsCode) {
        Map<String, String> params = phoneParams(interCode, mobile);
        params.put("smsCode", smsCode);
        request(params, ManagerApiService.getInstance()::verifyOldMobile,
                response -> view.onVerifySuccess(), view::onOldPhoneError);
    }

    /**
     * Sends the SMS code to the new phone.
     */
    public void sendNewPhoneCode(int interCode, String mobile) {
        request(phoneParams(interCode, mobile), ManagerApiService.getInstance()::sendNewMobileSmsCode,
                response -> view.startNewSmsCountdown(), error -> {
                    view.resetNewSmsButton();
                    view.onNewPhoneError(error);
                });
    }

    /**
     * Binds the new phone with its SMS code; forceBind 1 binds it even when another account holds it.
     */
    public void rebindPhone(int interCode, String mobile, String smsCode, int forceBind) {
        Map<String, String> params = phoneParams(interCode, mobile);
        params.put("smsCode", smsCode);
        params.put("forcebind", String.valueOf(forceBind));
        submitRebind(params);
    }

    /**
     * Sends the change request as built (the force-bind dialog sends it again with forcebind 1).
     */
    public void submitRebind(Map<String, String> params) {
        request(params, ManagerApiService.getInstance()::verifyNewMobile,
                response -> view.onRebindSuccess(response.getData() == null ? null : response.getData().getResult(),
                        params.get("mobile")),
                error -> {
                    if (isCode(error, CODE_BOUND_ELSEWHERE)) {
                        view.onForceBindRequired(params, ((ServerException) error).getErrorMessage());
                    } else if (isCode(error, CODE_UNDER_REVIEW)) {
                        view.onBindError(error);
                    } else if (error instanceof ServerException) {
                        view.onCaptchaError(error);
                    } else {
                        view.onGeneralError(error);
                    }
                });
    }

    /**
     * The bound phone is out of service: loads the customer accounts behind the account (the
     * logged-in one when none is given), which the page hands to its customer-account steps.
     */
    public void handlePhoneInactive(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("login", account != null ? account : EPassportSdkManager.getAccount().getLogin());
        subscriptions.add(ManagerApiService.getInstance().getCustomerAcctInfosByAcc(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading2();
                    if (response.getData() != null) {
                        view.onAccountLoaded(response.getData());
                    }
                }, throwable -> {
                    view.hideLoading2();
                    view.onError(throwable);
                }));
    }

    /**
     * Asks for the request code of the chosen customer account; the view hears it through
     * showMessage.
     */
    @Override
    public void onReceive(String accountId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        subscriptions.add(ManagerApiService.getInstance().getRequestCode(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading2();
                    if (response.getData() != null) {
                        view.showMessage(response.getData().getRequestCode());
                    }
                }, throwable -> {
                    view.hideLoading2();
                    view.showError(throwable);
                }));
    }

    /**
     * Starts the risk verification of the request code: a pass goes to showToast2 with its
     * result, a failure to hideLoading (the page's verification-failed message).
     */
    @Override
    public void onDismiss(String requestCode) {
        YodaConfirm.getInstance(view.getActivity2(), new YodaResponseListener() {
            @Override
            public void onYodaResponse(String requestCode, String responseCode) {
                view.showToast2(responseCode);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                view.hideLoading();
            }

            @Override
            public void onCancel(String requestCode) {
            }
        }).startConfirm(requestCode);
    }

    private static Map<String, String> phoneParams(int interCode, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("interCode", String.valueOf(interCode));
        params.put("mobile", mobile);
        return params;
    }

    private static boolean isCode(Throwable error, int code) {
        return error instanceof ServerException && ((ServerException) error).getCode() == code;
    }

    /**
     * Sends the request with the loading shown; a risk check is passed and the request sent again
     * with its result; the loading hides on either outcome, which then goes on.
     */
    private void request(Map<String, String> params,
                         rx.functions.Func1<Map<String, String>, Observable<EPassportApiResponse<NormalResponse>>> call,
                         Action1<EPassportApiResponse<NormalResponse>> onNext, Action1<Throwable> onError) {
        subscriptions.add(call.call(params)
                .compose(RxTransformers.<NormalResponse>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .onErrorResumeNext(throwable -> {
                    view.hideLoading2();
                    return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), throwable, params,
                            retryParams -> request(retryParams, call, onNext, onError));
                })
                .subscribe(response -> {
                    view.hideLoading2();
                    onNext.call(response);
                }, throwable -> {
                    view.hideLoading2();
                    onError.call(throwable);
                }));
    }
}
