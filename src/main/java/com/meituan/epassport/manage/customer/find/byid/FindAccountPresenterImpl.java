package com.meituan.epassport.manage.customer.find.byid;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.model.QualificationTypesInfo;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxTransformers;

/**
 * Each request runs on the io scheduler and answers the view on the main thread; the account
 * query goes to /gw/customerAcctFind/getCustomerAcctInfos, the request code to getRequestCode, the
 * submission to submit and the certificate types to getQualificationTypes. The risk check is the
 * YodaConfirm verification of the request code.
 */
public class FindAccountPresenterImpl implements FindAccountPresenter {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final FindAccountView view;

    public FindAccountPresenterImpl(FindAccountView view) {
        this.view = view;
    }

    @Override
    public void queryAccounts(int accountType, String idCardNo, String identifier, String certType) {
        Map<String, String> params = new HashMap<>();
        params.put("accountType", String.valueOf(accountType));
        params.put("identifier", identifier);
        if (idCardNo != null && !idCardNo.isEmpty()) {
            params.put("idCardNo", idCardNo);
        }
        if (certType != null && !certType.isEmpty()) {
            params.put("certType", certType);
        }
        subscriptions.add(ManagerApiService.getInstance().getCustomerAcctInfos(params)
                .compose(RxTransformers.<CustomerAccountInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    CustomerAccountInfo info = response.getData();
                    if (info != null && info.getCustomerAcctInfos() != null) {
                        view.onAccountsLoaded(info.getCustomerAcctInfos());
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onAccountInfoError(throwable);
                }));
    }

    @Override
    public void requestVerification(String accountId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        subscriptions.add(ManagerApiService.getInstance().getRequestCode(params)
                .compose(RxTransformers.<CustomerAccountInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    if (response.getData() != null) {
                        view.onIdentifierChanged(response.getData().getRequestCode());
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onRiskCodeError(throwable);
                }));
    }

    @Override
    public void requestRiskToken(String requestCode) {
        YodaConfirm.getInstance(view.getFragmentActivity(), new YodaResponseListener() {
            @Override
            public void onYodaResponse(String requestCode, String responseCode) {
                view.onRiskTokenReceived(responseCode);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                view.onRiskFailed();
            }

            @Override
            public void onCancel(String requestCode) {
            }
        }).startConfirm(requestCode);
    }

    @Override
    public void submitAccount(String accountId, String requestCode, String responseCode, int accountType, boolean resetPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("requestCode", requestCode);
        params.put("responseCode", responseCode);
        params.put("customerType", String.valueOf(accountType));
        params.put("resetPassword", resetPassword);
        subscriptions.add(ManagerApiService.getInstance().infoSubmit(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onNavigateNext();
                }, throwable -> {
                    view.hideLoading();
                    view.onInformationError(throwable);
                }));
    }

    @Override
    public void loadCertTypes() {
        subscriptions.add(ManagerApiService.getInstance().getQualificationTypes(new HashMap<>())
                .compose(RxTransformers.<QualificationTypesInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe((EPassportApiResponse<QualificationTypesInfo> response) -> {
                    view.hideLoading();
                    Map<String, String> types = new LinkedHashMap<>();
                    if (response.getData() != null && response.getData().getQualificationTypes() != null) {
                        for (String type : response.getData().getQualificationTypes()) {
                            types.put(type, type);
                        }
                    }
                    view.showBottomDialog(types);
                }, throwable -> {
                    view.hideLoading();
                    view.onServerError(throwable);
                }));
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
