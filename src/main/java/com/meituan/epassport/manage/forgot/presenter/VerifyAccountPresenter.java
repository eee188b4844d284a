package com.meituan.epassport.manage.forgot.presenter;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.forgot.contract.VerifyAccountContract;
import com.meituan.epassport.manage.network.ManagerApiService;
import com.meituan.epassport.modules.password.model.PhoneInfo;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxTransformers;

/**
 * Checks the merchant account of the find-password flow through the service's masked-phone query
 * (/gw/account/merchantfindPassword/maskMobile): an account the service knows, with a bound
 * phone, passes.
 */
public class VerifyAccountPresenter implements VerifyAccountContract.Presenter {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private VerifyAccountContract.View view;

    public VerifyAccountPresenter(VerifyAccountContract.View view) {
        this.view = view;
    }

    @Override
    public void verifyAccount(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("login", account);
        subscriptions.add(ManagerApiService.getInstance().findPasswordGetMaskMobile(params)
                .compose(RxTransformers.<PhoneInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(this::onPhoneInfo, this::onError));
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void onPhoneInfo(EPassportApiResponse<PhoneInfo> response) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.initProgressDialog();
    }

    private void onError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showError3(throwable);
    }

    @Override
    public void detach() {
        subscriptions.clear();
        view = null;
    }
}
