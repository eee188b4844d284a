package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxTransformers;

/**
 * Sends the old and new password of the current account (the same request and fields as the
 * manage module's password change) and reports the outcome to the page.
 */
public class ModifyPasswordPresenterImpl implements ModifyPasswordPresenter {

    private final ModifyPasswordView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ModifyPasswordPresenterImpl(ModifyPasswordView view) {
        this.view = view;
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        subscriptions.add(ManagerApiService.getInstance()
                .resetPassword(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onModifySuccess();
                }, throwable -> {
                    view.hideLoading();
                    view.onModifyError(throwable);
                }));
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }
}
