/*
 * Handles a password change by sending the old and new passwords to the manager API while a
 * loading indicator is shown. On success, the stored history password is updated only when the
 * account had a saved password at construction. Subscriptions are collected and released in
 * onDestroy.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;

import android.text.TextUtils;

import com.meituan.epassport.base.datastore.HistoryAccountInfo;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.manage.network.IManagerApi;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PasswordResetPresenter3 implements PasswordPresenter {
    private final CompositeSubscription disposables = new CompositeSubscription();
    private final PasswordView view;
    private final IManagerApi managerApi;
    private final String accountName;
    /**
     * Computed once in the constructor. It is false when there is no history account or its
     * password is empty, so it does not change if a password is saved later.
     */
    private final boolean hasSavedPassword;

    public PasswordResetPresenter3(PasswordView view) {
        this(view, ManagerApiService.getInstance());
    }

    public PasswordResetPresenter3(PasswordView view, IManagerApi managerService) {
        this.view = view;
        this.accountName = AccountManager.getCurrentName();
        final HistoryAccountInfo account = AccountManager.getHistoryAccount(this.accountName);
        final String password = account == null || TextUtils.isEmpty(account.getPassword())
                ? "" : account.getPassword();
        this.hasSavedPassword = !TextUtils.isEmpty(password);
        this.managerApi = managerService;
    }

    @Override
    public void modifyPassword(final String oldPassword, final String newPassword) {
        final HashMap<String, String> param = new HashMap<>();
        param.put("oldPassword", oldPassword);
        param.put("newPassword", newPassword);

        // The request runs on the io scheduler and results arrive on the main thread. Loading is
        // shown when the subscription starts.
        disposables.add(managerApi.resetPassword(param)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> response) {
                        view.hideLoading();
                        // This keeps the remembered password in step with the new one. An account
                        // that never saved a password does not get one saved here.
                        if (hasSavedPassword) {
                            AccountManager.saveHistoryAccount(accountName, newPassword);
                        }
                        view.onChangePasswordSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden on both success and error, so the indicator does not
                        // stay visible after a failure.
                        view.hideLoading();
                        view.onError(e);
                    }
                })));
    }


    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void onDestroy() {
        // After unsubscribe, the CompositeSubscription unsubscribes anything added later, so a
        // modifyPassword call after onDestroy delivers nothing to the view.
        disposables.unsubscribe();
    }

    @Override
    public void onPause() {

    }
}
