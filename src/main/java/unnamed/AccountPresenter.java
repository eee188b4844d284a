package unnamed;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.network.ManagerApiService;
import com.meituan.epassport.modules.password.model.PhoneInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Requests of the SMS step of the find-password flow by account: the account's masked phone, the
 * code to that phone and its check (/gw/account/merchantfindPassword/*), and, when the phone is out
 * of service, the customer accounts behind the account, their request code and its risk
 * verification (as the repository of CustomerAccountSelectPresenter).
 */
public class AccountPresenter implements OrderBinding {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final LoginView2 view;

    public AccountPresenter(LoginView2 view) {
        this.view = view;
    }

    /**
     * Asks for the account's masked phone; the view shows it in its hint.
     */
    public void loadPhone(String account) {
        request(ManagerApiService.getInstance().findPasswordGetMaskMobile(accountParams(account)),
                response -> view.showMessage2(response.getData() == null ? "" : response.getData().maskMobile),
                view::showError2);
    }

    /**
     * Sends a code to the account's phone; a refusal stops the resend countdown.
     */
    public void sendSmsCode(String account) {
        request(ManagerApiService.getInstance().findPasswordSendSms(accountParams(account)),
                response -> { },
                throwable -> {
                    view.hideLoading3();
                    view.showNetworkError(throwable);
                });
    }

    /**
     * Checks the code; a good code moves the flow to the new-password step.
     */
    public void verifySmsCode(String account, String smsCode) {
        Map<String, String> params = accountParams(account);
        params.put("smsCode", smsCode);
        request(ManagerApiService.getInstance().findPasswordVerifySms(params),
                response -> view.showContent(), view::showError2);
    }

    /**
     * The account's phone is out of service: loads the customer accounts behind the account.
     */
    public void reportPhoneInactive(String account) {
        request(ManagerApiService.getInstance().getCustomerAcctInfosByAcc(accountParams(account)),
                response -> {
                    if (response.getData() != null) {
                        view.onAccountLoaded(response.getData());
                    }
                }, view::onError);
    }

    /**
     * Asks for the request code of the chosen customer account; the view hears it through
     * showMessage.
     */
    @Override
    public void onReceive(String accountId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        request(ManagerApiService.getInstance().getRequestCode(params),
                response -> {
                    if (response.getData() != null) {
                        view.showMessage(response.getData().getRequestCode());
                    }
                }, view::showError);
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

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    private static Map<String, String> accountParams(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("login", account);
        return params;
    }

    /**
     * Runs the request with the loading shown, hides it on either outcome and hands the outcome on.
     */
    private <T> void request(Observable<EPassportApiResponse<T>> call, Action1<EPassportApiResponse<T>> onNext,
                             Action1<Throwable> onError) {
        subscriptions.add(call.compose(RxTransformers.<T>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading2();
                    onNext.call(response);
                }, throwable -> {
                    view.hideLoading2();
                    onError.call(throwable);
                }));
    }
}
