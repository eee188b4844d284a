/*
 * Presenter that sends merchant qualification requests through ManagerApiService and reports
 * results to a CustomerAuthView. Each of the three requests runs on the io scheduler and delivers
 * on the Android main thread. Each shows the view's loading state when subscribed and hides it
 * before handing data or the error to the view. Every Subscription goes into one
 * CompositeSubscription, so onDestroy can cancel whatever is still in flight and keep later
 * callbacks from reaching the view.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.customer.model.LegalPersonInfo;
import com.meituan.epassport.manage.customer.model.LegalPersonResultInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 商户资质认证实现
 */
public class CustomerAuthPresenterImpl implements CustomerAuthPresenter {

    private CustomerAuthView view;
    /**
     * Collects the Subscription of every request. onDestroy clears it rather than unsubscribing
     * it, so the presenter can still add new requests afterward.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CustomerAuthPresenterImpl(CustomerAuthView view) {
        this.view = view;
    }

    /**
     * Success path of submitInfo: the response body is not inspected, and any emitted response
     * moves the view to its checking screen.
     */
    private void onInfoSubmitSuccess(EPassportApiResponse resp) {
        view.hideLoading();
        view.showCheckingFragment();
    }

    private void onInfoSubmitError(Throwable throwable) {
        view.hideLoading();
        view.onRequestError(throwable);
    }

    @Override
    public void submitInfo(String accountId, String posOpenId, String sentryCode, int shopType, boolean resetPwd) {
        // The server keys differ from the parameter names: posOpenId goes out as requestCode and
        // sentryCode as responseCode. shopType is sent as a decimal string, so 2 becomes "2", and
        // resetPwd is sent as a Boolean object.
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("requestCode", posOpenId);
        params.put("responseCode", sentryCode);
        params.put("customerType", String.valueOf(shopType));
        params.put("resetPassword", resetPwd);

        // doOnSubscribe sits after subscribeOn, so showLoading runs on the thread that calls
        // submitInfo, not on the io thread.
        Subscription subscribe = ManagerApiService.getInstance()
                .infoSubmit(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(resp -> onInfoSubmitSuccess(resp),
                        throwable -> onInfoSubmitError(throwable));
        // Tracked so onDestroy can cancel it; an untracked subscription would keep calling the
        // view after teardown.
        subscriptions.add(subscribe);
    }

    @Override
    public void getLegalPersonInfo(String accountId) {
        // A response carrying data is passed to the view. A null response or null data produces a
        // toast on the host activity instead of an error callback.
        Subscription subscribe = ManagerApiService.getInstance()
                .getLegalPersonInfo(accountId)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber
                        (new ResponseSubscriber<EPassportApiResponse<LegalPersonInfo>>() {

                            @Override
                            public void onNext(EPassportApiResponse<LegalPersonInfo> resp) {
                                view.hideLoading();

                                if (resp != null && resp.getData() != null) {
                                    view.showLegalPersonInfo(resp.getData());
                                } else {
                                    ToastUtil2.showToast(view.getHostActivity(), "");
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                view.hideLoading();

                                // Load failures go to onLoadFailed. submitInfo uses onRequestError
                                // and verification uses onVerifyFailed, so the view can tell the
                                // three apart.
                                view.onLoadFailed(error);
                            }
                        }));
        subscriptions.add(subscribe);
    }

    @Override
    public void verifyLegalPersonInfo(String accountId, String name, String id, String cellphone) {

        // Here the account id itself is sent as requestCode, unlike submitInfo, where requestCode
        // carries posOpenId.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("requestCode", accountId);
        paramsMap.put("name", name);
        paramsMap.put("identityId", id);
        paramsMap.put("phone", cellphone);
        Subscription subscribe = ManagerApiService.getInstance()
                .verifyLegalPersonInfo(paramsMap)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber
                        (new ResponseSubscriber<EPassportApiResponse<LegalPersonResultInfo>>() {

                            @Override
                            public void onNext(EPassportApiResponse<LegalPersonResultInfo> resp) {
                                view.hideLoading();
                                if (resp != null && resp.getData() != null) {
                                    // As in getLegalPersonInfo, a missing response or missing data
                                    // falls back to a toast rather than onVerifyFailed.
                                    view.onResultSuccess(resp.getData());
                                } else {
                                    ToastUtil2.showToast(view.getHostActivity(), "");
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                view.hideLoading();
                                view.onVerifyFailed(error);
                            }
                        }));
        subscriptions.add(subscribe);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes all pending requests and empties the set; the composite itself stays
        // usable.
        subscriptions.clear();
    }
}
