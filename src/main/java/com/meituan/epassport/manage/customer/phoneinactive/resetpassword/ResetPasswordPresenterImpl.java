package com.meituan.epassport.manage.customer.phoneinactive.resetpassword;

import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.RxTransformers;

/**
 * Has the server check the new password for the account (checkPasswordLegal); the flow's last
 * submit then sends it with the rest.
 */
public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

    private final ResetPasswordView view;

    public ResetPasswordPresenterImpl(ResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void resetPassword(String accountId, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("password", password);
        ManagerApiService.getInstance().verifyPassword(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onPasswordSet();
                }, throwable -> {
                    view.hideLoading();
                    view.onError(throwable);
                });
    }
}
