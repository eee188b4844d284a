/*
 * Runs a login by mobile number and code as a reactive pipeline. The subclass supplies the login
 * data through initLoginInfo and the actual request through generateRequest. getObservable chains
 * the request with a weak-password check and then a sensitive-field check, and either check can
 * open a dialog in place of delivering the result. The dialog listeners pass the user on to the
 * owner. The ResultListener callbacks report success or failure, and each one first checks
 * isAlive.
 */
package com.meituan.epassport.core.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.component.SensetiveModifyFragment;
import com.meituan.epassport.component.WeakPasswordFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.PresenterLoader;
import com.meituan.epassport.core.basis.OwnerFragmentCallback;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.error.DialogLauncher;
import com.meituan.epassport.core.error.ErrorConverter;
import com.meituan.epassport.core.extra.ActivityExtrasHelper;
import com.meituan.epassport.core.extra.UserStateHandler;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RequestSchedulers;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.ObservableRequests;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class AbsMobilePresenter implements PresenterLoader.ResultListener<BizApiResponse<User>> {

    private PresenterLoader<BizApiResponse<User>> mLoader;
    private CompositeSubscription mCompositeSubscription;
    protected MobileLoginInfo loginInfo;

    /**
     * The subclass fills this in initLoginInfo, and execute(Map) merges extra entries into it
     * before a retry.
     */
    protected Map<String, String> mobileMap = new HashMap<String, String>();
    private OwnerFragmentCallback<BizApiResponse<User>> owner;
    private SimpleDialogFragment.ResultCallback<User> weakListener;
    private SimpleDialogFragment.ResultCallback<User> senseListener;

    public void execute(Object params) {
        execute((MobileLoginInfo) params);
    }

    public AbsMobilePresenter(OwnerFragmentCallback<BizApiResponse<User>> owner) {
        mCompositeSubscription = new CompositeSubscription();
        this.owner = owner;

        final AbsMobilePresenter that = this;

        // A user returned from the weak-password dialog still goes through the sensitive-field
        // check before it reaches the owner.
        weakListener = data -> {
            BizApiResponse<User> apiResponse = new BizApiResponse<User>(data, null);
            if (that.filterSensitiveWords(apiResponse)) {
                owner.onPostSuccess(apiResponse);
            }
        };

        // Delivers the user from the sensitive-field dialog without further checks. The lambda
        // captured the constructor's owner, so the isAlive check is what guards it after
        // onDestroy.
        senseListener = data -> {
            BizApiResponse<User> apiResponse = new BizApiResponse<User>(data, null);
            if (that.isAlive()) {
                owner.onPostSuccess(apiResponse);
            }
        };
    }

    public void unSubscribe() {
        owner.dismissLoading();
        mCompositeSubscription.a();
    }

    public void onDestroy() {
        //通过GC回收
        owner = null;
    }

    public boolean isAlive() {
        return ActivityExtrasHelper.isAlive(owner);
    }

    @Override
    public Observable<BizApiResponse<User>> getObservable() {
        final AbsMobilePresenter that = this;
        return ObservableRequests.create((username, code) -> that.execLogin(username, code))
                .a(RequestSchedulers.applySchedulers())
                .a(rx.android.schedulers.a.a())
                .b(response -> that.filterWeakPassword(response))
                .b(bizApiResponse -> that.filterSensitiveWords(bizApiResponse));

    }

    /**
     * Stores the username and code in the global AccountParams, then returns the subclass request.
     */
    private Observable<BizApiResponse<User>> execLogin(String username, String code) {
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.setUsername(username);
        accountParams.setCredential(code);
        return this.generateRequest();
    }

    /**
     * Creates the loader on first use and reuses it after that. A null subscription from load is
     * not collected.
     */
    public void execute() {
        if (mLoader == null) {
            mLoader = PresenterLoader.create(this);
        }
        Subscription schedule = mLoader.load();
        if (schedule != null) {
            this.mCompositeSubscription.add(schedule);
        }
    }

    /**
     * Returns true when the check is off, the password is not weak, or the dialog launch failed.
     * Returns false when the owner is gone or after the weak-password dialog is shown. The weak
     * case needs both isSuccess and isWeakPassword on the data.
     */
    private boolean filterWeakPassword(BizApiResponse<User> response) {
        if (!isNeedWeakPassWord()) {
            return true;
        }
        if (!isAlive()) {
            return false;
        }
        boolean isWeak = response != null
                && response.isSuccess()
                && response.getData().isWeakPassword();
        if (isWeak) {
            UserStateHandler.saveUser(owner.getActivity(), response.getData());
            try {
                callChangeDialog();
            } catch (EpassportException e) {
                return true;
            }
            owner.dismissLoading();
            return false;
        }
        return true;
    }

    private void callChangeDialog() throws EpassportException {
        DialogLauncher
                .show(owner.getOwnerFragmentManager(), WeakPasswordFragment.class, weakListener, null);
    }

    @Override
    public void onNext(BizApiResponse<User> response) {
        if (!isAlive()) {
            return;
        }
        owner.dismissLoading();
        owner.onPostSuccess(response);
    }

    @Override
    public void onCompleted() {
        return;
    }


    @Override
    public void onFailed(Throwable e) {
        if (!isAlive()) {
            return;
        }
        owner.dismissLoading();
        EpassportException exception = ErrorConverter.convert(owner, e);
        owner.onPostFailure(exception);
    }

    @Override
    public void onSubscribe() {
        owner.showLoading();
    }

    protected abstract boolean isNeedWeakPassWord();

    protected abstract Observable<BizApiResponse<User>> generateRequest();

    public void execute(MobileLoginInfo loginInfo) {
        initLoginInfo(loginInfo);
        execute();
    }

    /**
     * With a non-empty map, the login data is rebuilt from the stored loginInfo and the new
     * entries are merged over it. A null or empty map just re-runs the current request.
     */
    public void execute(Map<String, String> smsmap) {
        if (smsmap != null && !smsmap.isEmpty()) {
            initLoginInfo(this.loginInfo);
            mobileMap.putAll(smsmap);
        }
        execute();
    }

    /**
     * Sensitive means any of the contact, login or name flags equals 1. In that case the user is
     * saved, the change dialog opens, loading is hidden and false is returned. A null response or
     * null data passes with true.
     */
    protected boolean filterSensitiveWords(BizApiResponse<User> response) {
        if (!isAlive()) {
            return false;
        }
        if (response == null) {
            return true;
        }
        User user = response.getData();
        if (user == null) {
            return true;
        }
        boolean isSensitive = user.getContactSensitive() == 1
                || user.getLoginSensitive() == 1
                || user.getNameSensitive() == 1;
        if (isSensitive) {
            UserStateHandler.saveUser(owner.getActivity(), response.getData());
            showChangeSensitiveDialog(user);
            owner.dismissLoading();
            return false;
        }
        return true;
    }

    /**
     * A failed launch goes to the owner as a failure, so the login does not end silently.
     */
    protected void showChangeSensitiveDialog(User user) {
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        try {
            DialogLauncher.show(owner.getOwnerFragmentManager(), SensetiveModifyFragment.class, senseListener, args);
        } catch (EpassportException e) {
            e.printStackTrace();
            owner.onPostFailure(e);
        }
    }

    protected abstract void initLoginInfo(@NonNull MobileLoginInfo loginInfo);
}
