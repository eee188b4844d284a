package com.meituan.epassport.libcore.modules.modifypassword.forgot;

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxTransformers;

/**
 * Forgot-password requests for the logged-in account. The account is named the way the tree's
 * other forgot-password requests name it (login, partType, partKey "0"); all results come back on
 * the main thread.
 */
public class VerifyPhonePresenterImpl implements VerifyPhonePresenter {

    private final VerifyPhoneView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public VerifyPhonePresenterImpl(VerifyPhoneView view) {
        this.view = view;
    }

    private Map<String, String> accountParams() {
        Map<String, String> params = new HashMap<>();
        params.put("login", EPassportSdkManager.getLogin());
        params.put("partType", ConfigManager.INSTANCE.getConfig().getPartType() + "");
        params.put("partKey", "0");
        return params;
    }

    @Override
    public void loadBizInfo() {
        subscriptions.add(ManagerApiService.getInstance()
                .getCurrentAccountInfo(EPassportSdkManager.getToken())
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.showBizInfo(response.getData().getBizAccount());
                }, throwable -> {
                    view.hideLoading();
                    view.onBizInfoError(throwable);
                }));
    }

    @Override
    public void sendSmsCode(String interCode, String phone) {
        subscriptions.add(ManagerApiService.getInstance()
                .findPasswordSendSms(accountParams())
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSendCodeSuccess();
                }, throwable -> {
                    view.hideLoading();
                    view.onSendCodeError(throwable);
                }));
    }

    @Override
    public void verifySmsCode(String interCode, String phone, String smsCode) {
        Map<String, String> params = accountParams();
        // The tree states no fields for this request; the code goes under the name the reset
        // request uses for it ("smsCode"). This build's choice.
        params.put("smsCode", smsCode);
        subscriptions.add(ManagerApiService.getInstance()
                .findPasswordVerifySms(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onVerifySuccess();
                }, throwable -> {
                    view.hideLoading();
                    view.onVerifyError(throwable);
                }));
    }

    @Override
    public void release() {
        subscriptions.unsubscribe();
    }
}
