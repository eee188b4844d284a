/*
 * Drives a customer-account binding screen through three network requests, each sent via
 * ManagerApiService, passed through RxTransformers, run on the io scheduler and delivered on the
 * Android main thread. onLoginStart loads qualification types for display, onLoginResult looks up
 * the accounts matching a customer's identity, and onLoginProgress submits the chosen account
 * together with its request and response codes. Every resulting Subscription is added to the
 * inherited subscriptions container, so the requests are held alongside the presenter's other
 * subscriptions. All results and errors go back to the single view passed in at construction.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.model.QualificationTypesInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountBindPresenter extends BindPhonePresenter2 implements LoginCallback2 {

    /**
     * Kept as a CustomerAccountView in addition to being handed to super, so this class can call
     * the account-specific view methods used below.
     */
    private CustomerAccountView view;

    public AccountBindPresenter(CustomerAccountView view) {
        super(view);
        this.view = view;
    }

    /**
     * Hides loading before reporting the error, so the indicator started in onLoginProgress does
     * not stay on screen after a failed submit.
     */
    private void onSubmitError(Throwable throwable) {
        view.hideLoading2();
        view.onError(throwable);
    }

    /**
     * The response body is not inspected; any emitted response is treated as a completed submit.
     */
    private void onSubmitSuccess(EPassportApiResponse epassportApiResponse) {
        view.hideLoading2();
        view.onComplete();
    }

    @Override
    public void onLoginStart() {
        // Left empty, so the qualification-type request carries no parameters.
        final HashMap<String, String> params = new HashMap<>();
        final Subscription subscription =
                ManagerApiService
                        .getInstance()
                        .getQualificationTypes(params)
                        .compose(RxTransformers.<EPassportApiResponse<QualificationTypesInfo>>transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<QualificationTypesInfo>>() {
                            @Override
                            public void onNext(EPassportApiResponse<QualificationTypesInfo> qualificationTypesInfoEPassportApiResponse) {
                                // The view is updated only for a non-empty list; a null response,
                                // null data, or a null or empty list leaves the screen unchanged
                                // with no message.
                                if (qualificationTypesInfoEPassportApiResponse != null && qualificationTypesInfoEPassportApiResponse.getData() != null && qualificationTypesInfoEPassportApiResponse.getData().getQualificationTypes() != null && qualificationTypesInfoEPassportApiResponse.getData().getQualificationTypes().size() != 0) {
                                    view.showQualificationTypes(qualificationTypesInfoEPassportApiResponse.getData().getQualificationTypes());
                                }

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // This request never showed a loading indicator, so the error is
                                // only forwarded and nothing needs hiding.
                                view.showAccountError(throwable);
                            }
                        }));
        subscriptions.add(subscription);

    }

    @Override
    public void onLoginResult(final int customerType, String customerCode, String customerName, String qualificationType) {
        final Map<String, String> params = new HashMap<>();
        // The map holds only strings, so the int type is converted, e.g. 2 becomes "2".
        params.put("customerType", String.valueOf(customerType));
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("qualificationType", qualificationType);
        final Subscription subscription =
                ManagerApiService
                        .getInstance()
                        .getCustomerAcctInfos(params)
                        .compose(RxTransformers.<EPassportApiResponse<CustomerAccountInfo>>transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Loading is shown when the subscription starts; both the onNext
                                // and onError paths below hide it again.
                                view.showLoading();
                            }
                        })
                        .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<CustomerAccountInfo>>() {
                            @Override
                            public void onNext(EPassportApiResponse<CustomerAccountInfo> epassportApiResponse) {
                                view.hideLoading2();
                                if (epassportApiResponse != null && epassportApiResponse.getData() != null && epassportApiResponse.getData().getCustomerAcctInfos() != null && epassportApiResponse.getData().getCustomerAcctInfos().size() != 0) {
                                    view.showCustomerAccounts(epassportApiResponse.getData().getCustomerAcctInfos());
                                } else {
                                    // Shown when no accounts come back. customerType 2 selects the
                                    // first message, and any other value selects the second.
                                    ToastUtil2.showToast(view.getActivity2(), customerType == 2 ? "资质编号错误" : "姓名-身份证号关联账号不存在");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                view.hideLoading2();
                                view.showError(throwable);
                            }
                        }));
        subscriptions.add(subscription);
    }

    @Override
    public void onLoginProgress(String accountId, String requestCode, String responseCode, int customerType, boolean isSuccess) {
        // A raw Map is used because resetPassword is stored as a Boolean, while every other entry
        // is a String.
        final Map params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("requestCode", requestCode);
        params.put("responseCode", responseCode);
        params.put("customerType", String.valueOf(customerType));
        params.put("resetPassword", isSuccess);
        final Subscription subscription =
                ManagerApiService
                        .getInstance()
                        .infoSubmit(params)
                        .compose(RxTransformers.<EPassportApiResponse>transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showLoading();
                            }
                        })
                        .subscribe(new Action1<EPassportApiResponse>() {
                            @Override
                            public void call(EPassportApiResponse epassportApiResponse) {
                                onSubmitSuccess(epassportApiResponse);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onSubmitError(throwable);
                            }
                        });
        subscriptions.add(subscription);
    }

}
