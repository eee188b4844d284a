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
 * Sets the new password with the code verified in the first step, which the host activity holds.
 * The fields are those of the tree's other reset request of this flow (PasswordResetPresenter).
 */
public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

    private final ResetPasswordView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ResetPasswordPresenterImpl(ResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void resetPassword(int interCode, String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("login", EPassportSdkManager.getLogin());
        params.put("partType", ConfigManager.INSTANCE.getConfig().getPartType() + "");
        params.put("partKey", "0");
        params.put("smsCode", EPassportModifyForgotPasswordActivity.getSmsCode(view.getFragmentActivity()));
        params.put("password", password);
        subscriptions.add(ManagerApiService.getInstance()
                .findPasswordResetPassword(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onResetSuccess();
                }, throwable -> {
                    view.hideLoading();
                    view.onResetError(throwable);
                }));
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
