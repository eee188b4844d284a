/*
 * Process-wide store for the login SDK's shared state. An enum singleton holds the account
 * parameters in an AtomicReference, along with the background sources, the bind-phone data and the
 * callbacks that the login, bind-phone, sign-up, back-press and forgot flows report through.
 * initAccountParams must run before anything that reads the parameters, because getAccountParams
 * and the is* checks throw otherwise. Callbacks sit in public fields. The login, bind-phone and
 * sign-up callbacks have reset methods that clear them once the owning activity is gone.
 */
package com.meituan.epassport.constants;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;

import java.util.concurrent.atomic.AtomicReference;

public enum AccountGlobal {
    INSTANCE;
    private static final String TAG = "AccountGlobal";
    public AtomicReference<AccountParams> mAccountParamsAr = new AtomicReference<>();

    /**
     * Background source captured from the params at initialization. It is kept apart from
     * verifyBgsource, which only changes through its setter.
     */
    private int originalBgSource;
    private int verifyBgsource;

    public int getVerifyBgsource() {
        return verifyBgsource;
    }

    public void setVerifyBgsource(int verifyBgsource) {
        this.verifyBgsource = verifyBgsource;
    }

    public int getOriginalBgSource() {
        return originalBgSource;
    }

    private BizInfoResult mBindPhoneData;

    public BizInfoResult getBindPhoneData() {
        return mBindPhoneData;
    }

    public void setBindPhoneData(BizInfoResult result) {
        this.mBindPhoneData = result;
    }

    //  务必在调用其他接口之前先调用该方法初始化
    public void initAccountParams(AccountParams accountParams, boolean force) {
        // Without force, a second call is ignored once params exist, so the first caller wins.
        // With force, both the params and originalBgSource are replaced.
        if (!force && mAccountParamsAr.get() != null) {
            return;
        }
        originalBgSource = accountParams.getBgSource();
        mAccountParamsAr.set(accountParams);
    }

    public AccountParams getAccountParams() {
        // Fails fast rather than returning null, so callers such as isERP never work on
        // uninitialized params.
        if (mAccountParamsAr.get() == null) {
            throw new RuntimeException("You must call initAccountParams first!!");
        }
        return mAccountParamsAr.get();
    }

    public boolean isERP() {
        return getAccountParams().getPartType() != 0;
    }

    public boolean isNewCash() {
        return getAccountParams().getBgSource() == 17;
    }

    public boolean isServicePhone() {
        return getAccountParams().getServicePhone() != null;
    }

    // Login Callback

    public EPassportSDK.ILoginCallback mLoginCallback;

    public void initLoginCallback(EPassportSDK.ILoginCallback loginCallback) {
        mLoginCallback = loginCallback;
    }

    public EPassportSDK.ILoginCallback getLoginCallback() {
        return mLoginCallback;
    }

    public void resetLoginCallback(FragmentActivity activity) {
        // Clears only when the given activity is null or finishing, so a call from a screen that
        // stays open keeps the callback for the rest of the flow.
        if (activity == null || activity.isFinishing()) {
            mLoginCallback = null;
        }
    }

    //BindPhone Callback

    public EPassportSDK.IBindPhoneCallback mIbindPhoneCallback;

    public void resetBindPhoneCallback(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            mIbindPhoneCallback = null;
        }
    }

    public void initBindPhoneCallback(EPassportSDK.IBindPhoneCallback loginCallback) {
        mIbindPhoneCallback = loginCallback;
    }

    public EPassportSDK.IBackPressedCallback mBackPressedCallback;

    public void initBackPressedCallback(EPassportSDK.IBackPressedCallback backPressedCallback) {
        mBackPressedCallback = backPressedCallback;
    }

    public EPassportSDK.ISignUpCallback mISignUpCallback;

    public void initSignUpCallback(EPassportSDK.ISignUpCallback signUpCallback) {
        mISignUpCallback = signUpCallback;
    }

    public EPassportSDK.ISignUpCallback getSignUpCallback() {
        return mISignUpCallback;
    }

    public EPassportSDK.IBindPhoneCallback getBindPhoneCallback() {
        return mIbindPhoneCallback;
    }

    public EPassportSDK.IBackPressedCallback getBackPressedCallback() {
        return mBackPressedCallback;
    }

    public void resetSignUpCallback(FragmentActivity fragment) {
        if (fragment == null || fragment.isFinishing()) {
            mISignUpCallback = null;
        }
    }

    public EPassportSDK.IForgotCallback mIForgotCallback;

}
