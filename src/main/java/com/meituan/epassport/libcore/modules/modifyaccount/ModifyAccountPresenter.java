package com.meituan.epassport.libcore.modules.modifyaccount;

import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxTransformers;

/**
 * Sends the new login name and reports the outcome to the page. Requests run on the io scheduler
 * and come back on the main thread.
 */
public class ModifyAccountPresenter {

    private final ModifyAccountView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ModifyAccountPresenter(ModifyAccountView view) {
        this.view = view;
    }

    public void modifyAccount(String login) {
        // Same account-info request and field the tree uses for the login (AccountModifyPresenter.modifyLogin).
        Map<String, String> params = new HashMap<>();
        params.put("login", login);
        subscriptions.add(ManagerApiService.getInstance()
                .modifyAccountInfo(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onAccountChanged();
                }, throwable -> {
                    view.hideLoading();
                    view.onAccountError(throwable);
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
