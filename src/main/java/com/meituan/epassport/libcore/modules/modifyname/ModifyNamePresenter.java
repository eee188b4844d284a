package com.meituan.epassport.libcore.modules.modifyname;

import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxTransformers;

/**
 * Sends the new contact name and reports the outcome to the page. Requests run on the io
 * scheduler and come back on the main thread.
 */
public class ModifyNamePresenter {

    private final ModifyNameView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ModifyNamePresenter(ModifyNameView view) {
        this.view = view;
    }

    public void modifyName(String name) {
        // Same account-info request and field the tree uses for the contact (AccountModifyPresenter.modifyContact).
        Map<String, String> params = new HashMap<>();
        params.put("contact", name);
        subscriptions.add(ManagerApiService.getInstance()
                .modifyAccountInfo(params)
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

    public void onPause() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onDestroy() {
        subscriptions.clear();
    }
}
