/*
 * Runs an account-and-password login as a reactive pipeline and steps in with dialogs when the
 * server or the returned user needs more from the user. The subclass fills mAccountMap through
 * initPassportData and chooses, through isNeedYoda and isNeedWeakPassWord, whether those checks
 * apply. getObservable builds the request with error handlers for SMS and Yoda verification and
 * checks for weak passwords and sensitive fields. The dialog result listeners either call execute
 * again with extra parameters or hand a user straight to the owner. The ResultListener callbacks
 * report the result to the owner, and each one first checks isAlive so nothing touches an owner
 * that has gone away.
 */
package com.meituan.epassport.core.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dianping.nvnetwork.util.SharedRegistry;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.component.SMSVerificationFragment;
import com.meituan.epassport.component.SensetiveModifyFragment;
import com.meituan.epassport.component.WeakPasswordFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.PresenterLoader;
import com.meituan.epassport.core.basis.OwnerFragmentCallback;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.error.DialogLauncher;
import com.meituan.epassport.core.error.ErrorConverter;
import com.meituan.epassport.core.error.ErrorEnvHandler;
import com.meituan.epassport.core.extra.ActivityExtrasHelper;
import com.meituan.epassport.core.extra.UserStateHandler;
import com.meituan.epassport.libcore.network.AccountApiProvider;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RequestSchedulers;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.ObservableRequests;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class AbsAccountPresenter implements PresenterLoader.ResultListener<BizApiResponse<User>> {

    /**
     * Set by the Yoda verify callback just before it re-runs execute, and read once in onSubscribe
     * so that the retry does not show the loading indicator. It is then reset to false.
     */
    private boolean callFromYoda;
    /**
     * Written by isNeedYoda(ServerException) and read right after by onErrorYodaVerification, so
     * those two calls must stay in that order.
     */
    private ErrorEnvHandler.YodaMessage mYodaMessage;
    protected AccountLoginInfo mLoginInfo;
    private PresenterLoader<BizApiResponse<User>> mLoader;
    private CompositeSubscription mCompositeSubscription;
    /**
     * The request parameters sent by execLogin. The subclass fills it, and verification results
     * are merged into it before a retry.
     */
    protected Map<String, String> mAccountMap = new HashMap<String, String>();
    private OwnerFragmentCallback<BizApiResponse<User>> owner;
    private SimpleDialogFragment.ResultCallback<Map<String, String>> smsListener;
    private SimpleDialogFragment.ResultCallback<User> weakListener;
    private SimpleDialogFragment.ResultCallback<User> senseListener;

    public void execute(Object params) {
        execute((AccountLoginInfo) params);
    }

    public AbsAccountPresenter(OwnerFragmentCallback<BizApiResponse<User>> owner) {
        mCompositeSubscription = new CompositeSubscription();
        this.owner = owner;

        final AbsAccountPresenter that = this;
        // When SMS verification finishes, its result map is merged into mAccountMap and the login
        // runs again, but only while the owner is alive.
        smsListener = data -> {
            if (that.isAlive()) {
                that.execute(data);
            }
        };
        // After the weak-password dialog returns a user, that user still goes through the
        // sensitive-field check. So one login can open both dialogs in turn, and the owner gets
        // the user only when no field is sensitive.
        weakListener = data -> {
            BizApiResponse<User> apiResponse = new BizApiResponse<User>(data, null);
            if (that.filterSensitiveWords(apiResponse)) {
                owner.onPostSuccess(apiResponse);
            }
        };

        // Here owner is the constructor parameter captured by the lambda, not the field, so
        // onDestroy does not clear it. The isAlive check is what stops delivery to an owner that
        // is gone.
        senseListener = data -> {
            BizApiResponse<User> apiResponse = new BizApiResponse<User>(data, null);
            if (that.isAlive()) {
                owner.onPostSuccess(apiResponse);
            }
        };
    }

    /**
     * The SMS handler runs before the Yoda handler, and the weak-password check runs before the
     * sensitive-field check. A weak-password dialog therefore takes priority, and its listener
     * runs the sensitive check itself afterwards.
     */
    @Override
    public Observable<BizApiResponse<User>> getObservable() {
        final AbsAccountPresenter that = this;
        return ObservableRequests.create((username, password) -> that.execLogin(username, password))
                .a(RequestSchedulers.applySchedulers())
                .a(rx.android.schedulers.a.a())
                .e(throwable -> that.onErrorSMSVerification(throwable))
                .e(throwable -> that.onErrorYodaVerification(throwable))
                .b(bizApiResponse -> that.filterWeakPassword(bizApiResponse))
                .b(bizApiResponse -> that.filterSensitiveWords(bizApiResponse));
    }

    @Override
    public void onNext(BizApiResponse<User> response) {
        if (!isAlive()) {
            return;
        }
        owner.dismissLoading();
        owner.onPostSuccess(response);

        // Drops the entry stored under the SMS fragment's class name once a login succeeds.
        SharedRegistry.getInstance().remove(SMSVerificationFragment.CLASS_NAME);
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
        // A login re-run from the Yoda callback skips the loading indicator once. Every other
        // subscription shows it.
        if (!callFromYoda) {
            owner.showLoading();
        } else {
            callFromYoda = false;
        }
    }

    /**
     * initPassportData must run before the loader starts, because execLogin sends whatever
     * mAccountMap holds at that moment.
     */
    public void execute(AccountLoginInfo loginInfo) {
        initPassportData(loginInfo);
        execute();
    }

    /**
     * The loader is created lazily and then reused for every execute call. Each subscription it
     * returns is collected in mCompositeSubscription, while a null return adds nothing.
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
     * With a non-empty map, the base login data is rebuilt from mLoginInfo and the new entries are
     * laid over it with putAll, so a key with the same name takes the new value. A null or empty
     * map just re-runs the login with the current parameters.
     */
    public void execute(Map<String, String> smsmap) {
        if (smsmap != null && !smsmap.isEmpty()) {
            initPassportData(mLoginInfo);
            mAccountMap.putAll(smsmap);
        }
        execute();
    }

    public void unSubscribe() {
        this.mCompositeSubscription.a();
        owner.dismissLoading();
    }

    public void onDestroy() {
        owner = null;
    }

    public boolean isAlive() {
        return ActivityExtrasHelper.isAlive(owner);
    }

    /**
     * Stores the username and credential in the global AccountParams, but the request body itself
     * is mAccountMap.
     */
    private Observable<BizApiResponse<User>> execLogin(String username, String password) {
        AccountParams params = AccountGlobal.INSTANCE.getAccountParams();
        params.setUsername(username);
        params.setCredential(password);
        return AccountApiProvider.getApi().loginWithAccountV2(mAccountMap);
    }

    /**
     * Returns true when the check is turned off, the password is not weak, or the dialog could not
     * be opened. Returns false when the owner is gone, or once the user is saved, the
     * weak-password dialog is shown and loading is hidden. The weak case needs both isSuccess and
     * isWeakPassword on the data.
     */
    private boolean filterWeakPassword(BizApiResponse<User> bizApiresponse) {
        if (!isNeedWeakPassWord()) {
            return true;
        }
        if (!isAlive()) {
            return false;
        }
        boolean isWeak = bizApiresponse != null
                && bizApiresponse.isSuccess()
                && bizApiresponse.getData().isWeakPassword();
        if (isWeak) {
            UserStateHandler.saveUser(owner.getActivity(), bizApiresponse.getData());
            try {
                callWeakPassword();
            } catch (EpassportException e) {
                return true;
            }
            owner.dismissLoading();
            return false;
        }
        return true;
    }

    /**
     * For code 2002 the SMS dialog is shown and an empty Observable takes the place of the error.
     * If the dialog cannot be opened, that launch error is returned instead. Any other Throwable,
     * or a dead owner, passes the original error on.
     */
    private Observable<BizApiResponse<User>> onErrorSMSVerification(Throwable throwable) {
        if (!isAlive()) {
            return Observable.error(throwable);
        }

        if (throwable instanceof ServerException) {
            ServerException exception = (ServerException) throwable;
            // the server asks for an SMS verification before login
            if (exception.code == 2002) {
                try {
                    callSMSVerificationDialog(exception);
                } catch (EpassportException e) {
                    return Observable.error(e);
                }
                owner.dismissLoading();
                return Observable.empty();
            }
        }
        return Observable.error(throwable);
    }

    private Observable<BizApiResponse<User>> onErrorYodaVerification(Throwable throwable) {
        if (!isAlive()) {
            return Observable.error(throwable);
        }

        if (throwable instanceof ServerException) {
            ServerException exception = (ServerException) throwable;
            // isNeedYoda also stores mYodaMessage and registers the retry callback, so it must run
            // before startVerification.
            if (isNeedYoda(exception)) {
                try {
                    ErrorEnvHandler.startVerification(owner.getActivity(), mYodaMessage);
                } catch (Exception e) {
                    return Observable.error(e);
                }
                owner.dismissLoading();
                return Observable.empty();
            }
        }
        return Observable.error(throwable);
    }

    private void callWeakPassword() throws EpassportException {
        DialogLauncher.show(owner.getOwnerFragmentManager(), WeakPasswordFragment.class, weakListener, null);
    }

    /**
     * These values are read from mAccountMap, so they are only present if initPassportData put
     * them there; a missing key gives null. The masked mobile comes from the server error.
     */
    private void callSMSVerificationDialog(ServerException exception) throws EpassportException {
        Bundle bundle = new Bundle();
        bundle.putString("login", mAccountMap.get("login"));
        bundle.putString("password", mAccountMap.get("password"));
        bundle.putString("maskmobile", exception.getMaskMobile());
        bundle.putString("partKey", mAccountMap.get("part_key"));
        bundle.putString("partType", mAccountMap.get("part_type"));
        bundle.putString("mBgSource", mAccountMap.get("dynamic_bg_source"));
        DialogLauncher.show(owner.getOwnerFragmentManager(), SMSVerificationFragment.class, smsListener, bundle);
    }

    protected abstract void initPassportData(@NonNull AccountLoginInfo loginInfo);

    protected abstract boolean isNeedYoda();

    /**
     * Returns false without asking the handler when the subclass turns Yoda off. Otherwise the
     * handler built from the exception decides.
     */
    private boolean isNeedYoda(ServerException exception) {

        if (!isNeedYoda()) {
            return false;
        }

        // get the yoda parameter
        ErrorEnvHandler.YodaMessage.YodaMessageHandler yodaMessageHandler = ErrorEnvHandler.createHandler(exception);

        if (yodaMessageHandler.needVerification()) {
            final AbsAccountPresenter that = this;
            // The Yoda result comes back as a request code and a response code. These are merged
            // into mAccountMap by execute(Map), which re-runs the login.
            yodaMessageHandler.setOnVerifyCallback((requestCode, responseCode) -> {
                that.callFromYoda = true;
                // when yoda check verified, we get the parameter back, go to re-login
                Map<String, String> parameterMap = new HashMap<String, String>();
                parameterMap.put("request_code", requestCode);
                parameterMap.put("response_code", responseCode);
                that.execute(parameterMap);
                return null;
            });
            mYodaMessage = yodaMessageHandler.getMessage();
            return true;
        } else {
            return false;
        }
    }

    protected abstract boolean isNeedWeakPassWord();

    /**
     * A user counts as sensitive when any of the contact, login or name flags equals 1. For
     * example, flags 0, 1 and 0 are sensitive, and all 0 are not. A sensitive user is saved, the
     * change dialog is shown and false is returned. A null response or null data passes with true.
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
            UserStateHandler.saveUser(owner.getActivity(), user);
            showChangeSensitiveDialog(user);
            owner.dismissLoading();
            return false;
        }
        return true;
    }

    /**
     * If the dialog cannot be launched, the error goes to the owner as a failure instead of the
     * login finishing silently.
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
}
