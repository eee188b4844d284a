/*
 * Provides one process-wide access point for account features: it stores SDK configuration,
 * launches the account screens with intents, and runs login, logout, phone binding and token
 * refresh as RxJava request chains. install must run first, because it stores the application
 * context, the theme in ThemeConfig and the required params that later calls read, such as logout,
 * showKeepPassword and refreshBgSource. Login and refresh results are written to AccountStorage,
 * and callers hear back through callbacks held in AccountGlobal or hooks held in CallbackManager.
 * getToken returns the stored access token and, while the stored refresh window is open, starts a
 * background refresh that is throttled by a shared timestamp.
 */
package com.meituan.epassport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.constants.RequiredParamsHolder;
import com.meituan.epassport.core.error.ErrorEnvHandler;
import com.meituan.epassport.libcore.modules.bindphone.EPassportBindPhoneActivity;
import com.meituan.epassport.libcore.modules.login.EPassportLoginActivity;
import com.meituan.epassport.libcore.modules.loginbyscan.EPassportScanQRActivity;
import com.meituan.epassport.libcore.modules.loginv2.EPassportLoginActivityV2;
import com.meituan.epassport.libcore.modules.modifyaccount.EPassportModifyAccountActivity;
import com.meituan.epassport.libcore.modules.modifyname.EPassportModifyNameActivity;
import com.meituan.epassport.libcore.modules.modifypassword.EPassportModifyPasswordActivity;
import com.meituan.epassport.libcore.modules.modifysubaccount.EPassportModifySubAccountActivity;
import com.meituan.epassport.libcore.modules.register.EPassportRegisterActivity;
import com.meituan.epassport.libcore.modules.registersubaccount.EPassportRegisterSubAccountActivity;
import com.meituan.epassport.libcore.modules.signup.EPassportSignUpActivity;
import com.meituan.epassport.libcore.modules.waimaiverify.EPassportWaiMaiVerifyActivity;
import com.meituan.epassport.libcore.network.AccountApiProvider;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.epassport.libcore.networkv2.SharkNetworkManager;
import com.meituan.epassport.modules.addAccount.AddAccountActivity;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;
import com.meituan.epassport.modules.bindphone.view.BindPhoneActivity;
import com.meituan.epassport.modules.bindphone.view.RebindPhoneActivity;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.base.login.model.LogoutResult;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.login.view.LoginActivity;
import com.meituan.epassport.modules.password.view.FindPassWordActivity;
import com.meituan.epassport.modules.password.view.V2FindPasswordActivity;
import com.meituan.epassport.modules.reset.account.ChangeAccountActivity;
import com.meituan.epassport.modules.reset.password.ChangePwdActivity;
import com.meituan.epassport.modules.signup.view.SignUpActivity;
import com.meituan.epassport.network.ApiHosts;
import com.meituan.epassport.network.ApiSubscriber;
import com.meituan.epassport.network.RequestSchedulers;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.network.errorhanding.ErrorHandler;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.AccountAddHook;
import com.meituan.epassport.plugins.callbacks.AccountLoginHook;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import com.meituan.epassport.plugins.callbacks.SignUpHook;
import com.meituan.epassport.plugins.callbacks.VerifyUserHook;
import com.meituan.epassport.plugins.datasource.AccountDataSource;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.theme.ThemeConfig;
import com.meituan.epassport.track.TrackAdapter;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.ObservableRequests;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Holds mutable configuration on one shared instance, so a value set by one caller, such as the
 * swimlane, the scan Uri or the keep-password flag, is seen by every other caller of getInstance.
 */
public class EPassportSDK {
    /**
     * Minimum gap, in seconds, between two refresh attempts; it is compared with timestamps that
     * asyncRefreshToken derives from System.currentTimeMillis()/1000.
     */
    private static final int MIN_INTERVAL = 5;
    public static final String TAG = "EPassportSDK";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance to another thread.
     */
    private static volatile EPassportSDK mInstance;
    private Context mContext;
    private String swimlane;
    private TrackAdapter mTrackAdapter;
    private boolean isTestTracker;

    /**
     * Second-based time of the refresh now in flight, or 0 when none is running; it is static and
     * volatile so the refresh callbacks can reset it outside the lock.
     */
    private static volatile int lastRefreshTime;

    private int thirdBindType; //登录的第三方绑定类型
    private Uri scanUri;
    /**
     * Guards the check-and-set of lastRefreshTime, so that only one of several concurrent getToken
     * callers in the same window starts a refresh.
     */
    private final Object lock=new Object();

    /**
     * Reused across accountLogin calls and cleared at the start of each one; the captcha retry
     * adds its keys to this same map, so the retry resends the original fields.
     */
    private Map<String, String> mAccountLoginMap = new HashMap<>();

    /**
     * Same reuse pattern as mAccountLoginMap, but for mobileLogin, which clears it on entry and
     * adds captcha keys to it on retry.
     */
    private Map<String, String> mMobileLoginMap = new HashMap<>();
    /**
     * 是否显示记住密码选项
     */
    private boolean isShowKeepPassword = false;

    /**
     * Stays 0 until setAccountLoginLayout is called; it is only stored here and handed back by
     * getAccountLoginLayoutId.
     */
    @LayoutRes
    private int mAccountLoginLayoutId = 0;

    //region 初始化sdk
    private EPassportSDK() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static EPassportSDK getInstance() {
        if (mInstance == null) {
            synchronized (EPassportSDK.class) {
                if (mInstance == null) {
                    mInstance = new EPassportSDK();
                }
            }
        }
        return mInstance;
    }



    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public String getSwimlane() {
        return swimlane;
    }

    public void setSwimlane(String swimlane) {
        this.swimlane = swimlane;
    }

    public boolean isShowKeepPassword() {
        return isShowKeepPassword;
    }

    public void setTrackAdapter(TrackAdapter trackAdapter) {
        this.mTrackAdapter = trackAdapter;
    }

    public TrackAdapter getTrackAdapter() {
        return mTrackAdapter;
    }

    public int getThirdBindType() {
        return thirdBindType;
    }

    public void setThirdBindType(int thirdBindType) {
        this.thirdBindType = thirdBindType;
    }

    public Uri getScanUri() {
        return scanUri;
    }

    public void setScanUri(Uri scanUri) {
        this.scanUri = scanUri;
    }

    public void setTestTracker(boolean testTracker) {
        isTestTracker = testTracker;
    }

    public boolean isTestTracker() {
        return isTestTracker;
    }

    /**
     * Writes the flag both here and into the installed theme, so install must have set
     * ThemeConfig.epassportTheme before this is called. accountLogin reads the local copy to
     * decide whether it saves the password information.
     */
    public void showKeepPassword(boolean isShowKeepPassword) {
        this.isShowKeepPassword = isShowKeepPassword;
        ThemeConfig.epassportTheme.setShowKeepPassword(this.isShowKeepPassword);
    }

    /**
     * Order matters: the application context and log flag are set, then the theme and required
     * params are stored, and EPassportContext is initialized last, once all of them are in place.
     */
    @Deprecated
    public void install(@NonNull Context context, @NonNull EPassportTheme theme, @NonNull IRequiredParams params) {
        // Only the application context is kept, both here and in mContext, so a passed Activity is
        // not held by this long-lived singleton.
        EPassportContext.applicationContext = context.getApplicationContext();
        Logger.logDebug = params.getLogDebug();
        mContext = context.getApplicationContext();
        ThemeConfig.epassportTheme = theme;
        RequiredParamsHolder.getInstance().setParams(params);
        EPassportContext.getInstance().initialize();
    }

    //region 初始化sdk
    public void install(@NonNull Context context,@NonNull IRequiredParams params) {
        // Builds a default theme with the register, forget-password, forget-account and
        // forget-tenant entries shown, then delegates to the three-argument install.
        install(context, new EPassportTheme.Builder()
                .showRegister(true)
                .themeColor(R.color.epassport_unchecked)
                .buttonBackground(R.drawable.epassport_default_btn_bg)
                .actionBarStyle(R.style.AppCompatThemeActionBar)
                .registerText(R.string.epassport_free_register)
                .showForgetPassword(true)
                .showForgetAccount(true)
                .showForgetTenant(true)
                .registerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the register entry of the default theme goes to signUp, which
                        // starts the sign-up screen only when account params exist.
                        EPassportSDK.getInstance().signUp(v.getContext());
                    }
                })
                .build(), params);
    }

    /**
     * Replaces the stored params and the log flag without touching the theme or the context, so it
     * is meant for calls made after install.
     */
    public void refreshRequiredParams(IRequiredParams params) {
        Logger.logDebug = params.getLogDebug();
        RequiredParamsHolder.getInstance().setParams(params);
    }

    /**
     * 设置百川背景接口
     * @param bgSource
     */
    public void refreshBgSource(int bgSource) {
        // Expects required params to have been stored by install; their log flag is passed back
        // when the account params are re-initialized.
        IRequiredParams params = RequiredParamsHolder.getInstance().getParams();
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.setBgSource(bgSource);
        // The account params object is changed in place and then re-initialized, so the new
        // background source takes effect through AccountGlobal.
        AccountGlobal.INSTANCE.initAccountParams(accountParams, params.getLogDebug());
    }



    @Deprecated
    public void login(@NonNull Context context) {
        loginInterval(context, LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, null);
    }

    @Deprecated
    public void login(@NonNull Context context, @NonNull ILoginCallback callback) {
        loginInterval(context, LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, callback);
    }

    @Deprecated
    public void login(@NonNull Context context, int flag) {
        loginInterval(context, LoginActivity.class, flag, null);
    }

    @Deprecated
    public void login(@NonNull Context context, int flag, @NonNull ILoginCallback callback) {
        loginInterval(context, LoginActivity.class, flag, callback);
    }

    @Deprecated
    public void customLogin(@NonNull Context context, @NonNull Class<? extends FragmentActivity> clazz, int flag, @NonNull ILoginCallback callback) {
        loginInterval(context, clazz, flag, callback);
    }

    @Deprecated
    public void customLogin(@NonNull Context context, @NonNull Class<? extends FragmentActivity> clazz, int flag) {
        loginInterval(context, clazz, flag, null);
    }

    /**
     * Shared body of the deprecated login entry points. It installs the callback when one is
     * given, wipes the stored user and the added accounts, and starts the given screen with
     * Behavior 0.
     */
    @Deprecated
    private void loginInterval(Context context, @NonNull Class<? extends Activity> clazz, int flag, ILoginCallback loginCallback) {
        // A null callback leaves any login callback registered earlier in place.
        if (loginCallback != null) {
            AccountGlobal.INSTANCE.initLoginCallback(loginCallback);
        }
        // The stored user is cleared on the calling thread before the screen starts, while the
        // added-account list is cleared on a new background thread, so that work may still be
        // running when the screen opens.
        AccountStorage.clearUser(context);
        new Thread(() -> AccountDataSource.getInstance().clearAccounts(mContext)).start();

        Intent i = new Intent(context, clazz);
        Bundle bundle = new Bundle();
        bundle.putInt("Behavior", 0);
        i.putExtras(bundle);
        // -1 means no flags. The public login(context) overloads pass NEW_TASK|CLEAR_TASK, which
        // starts the screen as the root of a fresh task.
        if (flag != -1) {
            i.addFlags(flag);
        }
        context.startActivity(i);
    }

    /**
     * Builds the intent for the newer screens. A flag of -1 keeps the default flags; any other
     * value replaces them through setFlags, whereas loginInterval adds them.
     */
    @NonNull
    private Intent createIntent(@NonNull Context context, Class<? extends Activity> clazz, int flag) {
        Intent i = new Intent(context, clazz);
        if (flag != -1) {
            i.setFlags(flag);
        }
        return i;
    }

    @Deprecated
    public void startLoginActivity(@NonNull Context context) {
        startLoginActivity(context, -1);
    }

    @Deprecated
    public void startLoginActivity(@NonNull Context context, int flag) {
        context.startActivity(createIntent(context, EPassportLoginActivity.class, flag));
    }

    public void startLoginActivityV2(@NonNull Context context) {
        context.startActivity(createIntent(context, EPassportLoginActivityV2.class, -1));
    }

    public void startLoginActivityV2(@NonNull Context context, int flag) {
        context.startActivity(createIntent(context, EPassportLoginActivityV2.class, flag));
    }

    public void startRegisterActivity(@NonNull Context context) {
        startRegisterActivity(context, -1);
    }

    public void startRegisterActivity(@NonNull Context context, int flag) {
        context.startActivity(createIntent(context, EPassportRegisterActivity.class, flag));
    }

    /**
     * 启动signup 页面
     *
     * @param context
     */
    public void startNewSignUpActivity(@NonNull Context context) {
        context.startActivity(createIntent(context, EPassportSignUpActivity.class, -1));
    }

    public void startRegisterSubAccActivity(@NonNull Context context) {
        startRegisterSubAccActivity(context, -1);
    }

    public void startRegisterSubAccActivity(@NonNull Context context, int flag) {
        context.startActivity(createIntent(context, EPassportRegisterSubAccountActivity.class, flag));
    }

    public void startModifySubAccActivity(@NonNull Context context, String accountId) {
        startModifySubAccActivity(context, -1, accountId);
    }

    public void startModifySubAccActivity(@NonNull Context context, int flag, String accountId) {
        Intent i = createIntent(context, EPassportModifySubAccountActivity.class, flag);
        // The account id travels as the EXTRA_ACCOUNT extra and may be null, because the target
        // screen receives whatever the caller passed.
        i.putExtra(CountryCodes.EXTRA_ACCOUNT, accountId);
        context.startActivity(i);
    }

    /**
     * 启动EPassportLogin 登录成功后启动修改密码界面
     *
     * @param context
     */
    public void startModifyPasswordActivity(@NonNull Context context) {
        startModifyPasswordActivity(context, -1);
    }

    /***
     * 启动EPassportLogin 登录成功后启动修改密码界面
     * @param context
     * @param flag
     */
    public void startModifyPasswordActivity(@NonNull Context context, int flag) {
        startModifyPasswordActivity(context, flag, null, null);
    }

    /**
     * 启动EPassportLogin 登录成功后启动修改密码界面
     *
     * @param context
     * @param flag
     * @param firstTips  原密码提示文案
     * @param secondTips 新密码提示文案
     */
    public void startModifyPasswordActivity(@NonNull Context context, int flag,
                                            String firstTips, String secondTips) {
        // Both hint texts are put as extras even when they are null; the short overloads pass null
        // for both.
        Intent i = createIntent(context, EPassportModifyPasswordActivity.class, flag);
        i.putExtra("first_tips", firstTips);
        i.putExtra("second_tips", secondTips);
        context.startActivity(i);
    }

    /**
     * 启动EPassportLogin 登录成功后启动修改账号界面
     *
     * @param context
     */
    public void startModifyAccountActivity(@NonNull Context context) {
        startModifyAccountActivity(context, -1);
    }

    /**
     * 启动EPassportLogin 登录成功后启动修改账号界面
     *
     * @param context
     */
    public void startModifyAccountActivity(@NonNull Context context, int flag) {
        context.startActivity(createIntent(context, EPassportModifyAccountActivity.class, flag));
    }

    /***
     * 启动修改名称界面
     * @param context
     * @param flag
     */
    public void startModifyNameActivity(@NonNull Context context, int flag) {
        context.startActivity(createIntent(context, EPassportModifyNameActivity.class, flag));
    }

    /***
     * 启动外卖认证流程的界面
     * @param context
     */
    public void startWaiMaiVerifyActivity(@NonNull Context context) {
        startWaiMaiVerifyActivity(context, -1);
    }

    /***
     * 启动外卖认证流程的界面
     * @param context
     * @param flag
     */
    public void startWaiMaiVerifyActivity(@NonNull Context context, int flag) {
        context.startActivity(createIntent(context, EPassportWaiMaiVerifyActivity.class, flag));
    }

    /**
     * 启动扫码登录界面
     *
     * @param context
     */
    public void startAppScanActivity(@NonNull Context context) {
        startAppScanActivity(context, -1);
    }

    public void startAppScanActivity(@NonNull Context context, int flag) {
        context.startActivity(createIntent(context, EPassportScanQRActivity.class, flag));
    }

    /**
     * Fails at once, without a request, when no access token is stored. Otherwise it calls the
     * logout API and clears the local user only after the server succeeds.
     */
    public void logout(@NonNull Context context, @NonNull final ILogoutCallback logoutCallback) {
        String token = AccountStorage.getAccessToken(context);
        // An empty or missing token is reported through onLogoutFailure with the not-logged-in
        // text, and no network call is made.
        if (TextUtils.isEmpty(token)) {
            logoutCallback.onLogoutFailure(ResourceHelper.getString(R.string.epassport_login_unlogin));
            return;
        }
        // The logout call is set to subscribe on the io scheduler, and its result is delivered to
        // the ApiSubscriber after being moved to the main thread.
        AccountApiProvider.getInstance().logout()
                .a(RequestSchedulers.defaultTransformer())

                .subscribeOn(Schedulers.io())
                .b(new Func1<LogoutResult, Boolean>() {
                    @Override
                    public Boolean call(LogoutResult logoutResult) {
                        // The function passed in here clears the added accounts when the theme
                        // enables adding accounts, then returns true.
                        if(ThemeConfig.epassportTheme.isAddAccountEnabled()){
                            clearAddAccount(mContext);
                        }
                        return true;
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .b(new ApiSubscriber<LogoutResult>(context) {

                    @Override
                    protected void onSuccess(LogoutResult logoutResult) {
                        // The user is cleared only here, so a failed logout leaves the stored
                        // session in place.
                        AccountStorage.clearUser(context);
                        logoutCallback.onLogoutSuccess();
                    }

                    @Override
                    protected void onFailure(BizApiException e) {
                        // Uses the exception's message when it has one; otherwise getShowMessage
                        // falls back to the generic logout-failed text.
                        logoutCallback.onLogoutFailure(e.getShowMessage(ResourceHelper.getString(R.string.epassport_logout_failed)));
                    }
                });
    }

    /**
     * 点击注册按钮，跳转到注册页
     *
     * @param context
     */
    public void signUp(@NonNull Context context) {
        // Without account params nothing starts, and the caller gets no signal.
        if (AccountGlobal.INSTANCE.getAccountParams() != null) {
            context.startActivity(new Intent(context, SignUpActivity.class));
        }

    }

    /**
     * 点击注册按钮，跳转到注册页
     *
     * @param context
     */
    public void signUp(@NonNull Context context, ISignUpCallback callback) {
        if (callback != null) {
            // The first registered sign-up callback wins: a later non-null callback is ignored
            // while one is already stored.
            if (AccountGlobal.INSTANCE.getSignUpCallback() == null) {
                AccountGlobal.INSTANCE.initSignUpCallback(callback);
            }
        }
        signUp(context);
    }

    /**
     * 点击注册按钮，跳转到注册页
     *
     * @param context
     */
    public void signUp(@NonNull Context context, SignUpHook hook) {
        // The hook is registered with CallbackManager before the screen starts, with no null
        // check, so a null hook is passed through as is.
        CallbackManager.getInstance().registerSignUpHook(hook);
        signUp(context);
    }

    /**
     * 修改账号
     *
     * @param context
     */
    public void modifyAccount(@NonNull Context context) {
        context.startActivity(new Intent(context, ChangeAccountActivity.class));
    }


    /**
     * 修改密码
     *
     * @param context
     */
    public void modifyPassword(@NonNull Context context) {
        context.startActivity(new Intent(context, ChangePwdActivity.class));
    }

    @Deprecated
    public void forgetAccount(@NonNull Context context) {
        Intent intent = new Intent(context, FindPassWordActivity.class);
        // launch_type picks the mode of the find-password screen: 1 is used for forget-account, 2
        // for forget-account-and-password and 3 for forget-tenant.
        intent.putExtra("launch_type", 1);
        context.startActivity(intent);
    }

    @Deprecated
    public void forgetAccount(@NonNull Context context, IForgotCallback callback) {
        setForgotCallback(callback);
        forgetAccount(context);
    }

    @Deprecated
    public void forgetAccAndPwd(@NonNull Context context) {
        Intent intent = new Intent(context, FindPassWordActivity.class);
        intent.putExtra("launch_type", 2);
        context.startActivity(intent);
    }

    @Deprecated
    public void forgetAccAndPwd(@NonNull Context context, IForgotCallback callback) {
        setForgotCallback(callback);
        forgetAccAndPwd(context);
    }

    /**
     * A null callback is ignored, so it keeps any earlier one. A non-null callback always replaces
     * the earlier one, unlike the sign-up and bind-phone callbacks.
     */
    public void setForgotCallback(IForgotCallback callback) {
        if (callback != null) {
            AccountGlobal.INSTANCE.mIForgotCallback = callback;
        }
    }

    @Deprecated
    public void forgetTenant(@NonNull Context context) {
        Intent intent = new Intent(context, FindPassWordActivity.class);
        intent.putExtra("launch_type", 3);
        // Only a FragmentActivity can receive a result, so it starts with request code 1; any
        // other context starts the screen without a result.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    public void v2ForgetAccountAndPassword(@NonNull Context context) {
        v2ForgetPassword(context, 2);
    }

    public void v2ForgetAccountAndPassword(@NonNull Context context, IForgotCallback callback) {
        setForgotCallback(callback);
        v2ForgetPassword(context, 2);
    }

    public void forgetPassword(@NonNull Context context) {
        v2ForgetPassword(context, 1);
    }

    public void forgetPassword(@NonNull Context context, IForgotCallback callback) {
        setForgotCallback(callback);
        v2ForgetPassword(context, 1);
    }

    public void v2ForgetTenant(@NonNull Context context) {
        v2ForgetPassword(context, 3);
    }

    public void v2ForgetTenant(@NonNull Context context, IForgotCallback callback) {
        setForgotCallback(callback);
        v2ForgetPassword(context, 3);
    }

    /**
     * launch_type is 1 for a forgotten password, 2 for account and password, and 3 for tenant. The
     * screen is started only when the context is a FragmentActivity, with request code 100; any
     * other context starts nothing.
     */
    public void v2ForgetPassword(@NonNull Context context, int launchType) {
        Intent intent = new Intent(context, V2FindPasswordActivity.class);
        intent.putExtra("launch_type", launchType);
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, 100);
        }
    }

    public void addAccount(@NonNull Context context, AccountAddHook hook) {
        // A null hook is replaced by a fresh AccountAddHook, so a hook is always registered before
        // AddAccountActivity starts.
        if (hook == null) {
            hook = new AccountAddHook();
        }
        getInstance().registerEpassportAccountaddHook(hook);

        context.startActivity(new Intent(context, AddAccountActivity.class));
    }

    /**
     * 绑定手机号
     *
     * @param context
     */
    public Subscription bindPhoneV2(@NonNull final Context context) {
        // Fetches the current account info first, then stores it in AccountGlobal for the bind
        // screen and opens EPassportBindPhoneActivity from the result handler.
        return AccountApiProvider
                .getInstance()
                .getCurrentAccountInfo()
                .a(RequestSchedulers.defaultTransformer())
                .subscribeOn(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(bizInfoResult -> {
                    AccountGlobal.INSTANCE.setBindPhoneData(bizInfoResult);
                    int bindMobile = bizInfoResult.getBindMobile();
                    Intent i = new Intent(context, EPassportBindPhoneActivity.class);
                    // Example: with getBindMobile() == 1 the screen gets the country code, the
                    // phone and the rebind flag. With 0, or any other value, it gets no extras and
                    // opens in first-bind mode.
                    if (bindMobile == 1) { // 已绑定手机时带上当前手机号
                        i.putExtra(CountryCodes.EXTRA_COUNTRY_CODE, bizInfoResult.getIntercode());
                        i.putExtra(CountryCodes.EXTRA_PHONE, bizInfoResult.getPhone());
                        i.putExtra(CountryCodes.EXTRA_REBIND_PHONE, true);
                    }
                    context.startActivity(i);
                }, throwable -> {
                    // Only a ServerException shows a toast with the server message; other errors
                    // are dropped without any feedback.
                    if (throwable instanceof ServerException) {
                        ToastUtils.show(context.getApplicationContext(), ((ServerException) throwable).message);
                    }
                });

    }

    /**
     * 绑定手机号
     *
     * @param context
     * @see #bindPhone(Context, IBindPhoneCallback, IBackPressedCallback)
     */
    @Deprecated
    public Subscription bindPhone(@NonNull final Context context) {
        return AccountApiProvider
                .getInstance()
                .getCurrentAccountInfo()
                .a(RequestSchedulers.defaultTransformer())
                .subscribeOn(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ApiSubscriber<BizInfoResult>(context) {
                    @Override
                    protected void onSuccess(BizInfoResult bizInfoResult) {
                        AccountGlobal.INSTANCE.setBindPhoneData(bizInfoResult);
                        // Chooses between two screens: an account already bound goes to
                        // RebindPhoneActivity with the current code and phone, and any other value
                        // goes to BindPhoneActivity.
                        if (bizInfoResult.getBindMobile() == 1) {
                            Intent i = new Intent(context, RebindPhoneActivity.class);
                            i.putExtra(CountryCodes.EXTRA_COUNTRY_CODE, bizInfoResult.getIntercode());
                            i.putExtra(CountryCodes.EXTRA_PHONE, bizInfoResult.getPhone());
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(context, BindPhoneActivity.class);
                            context.startActivity(i);
                        }
                    }

                    @Override
                    protected void onFailure(BizApiException e) {
                    }
                });

    }

    /**
     * 绑定手机号
     *
     * @param context
     * @param bindPhoneCallback
     * @param backPressedCallback
     */
    public Subscription bindPhone(@NonNull Context context, IBindPhoneCallback bindPhoneCallback, IBackPressedCallback backPressedCallback) {
        // Each callback is stored only when it is non-null and no callback of that kind is already
        // set, so the first registration wins; the request then runs through the one-argument
        // bindPhone.
        if (bindPhoneCallback != null) {
            if (AccountGlobal.INSTANCE.getBindPhoneCallback() == null) {
                AccountGlobal.INSTANCE.initBindPhoneCallback(bindPhoneCallback);
            }
        }
        if (backPressedCallback != null) {
            if (AccountGlobal.INSTANCE.getBackPressedCallback() == null) {
                AccountGlobal.INSTANCE.initBackPressedCallback(backPressedCallback);
            }
        }
        return bindPhone(context);
    }


    /**
     * 验证码+账号密码登录
     *
     * @param activity
     * @param accountInfo
     * @param loginCallback
     * @return
     */
    @SuppressWarnings("unchecked")
    public Subscription accountLogin(final FragmentActivity activity,
                          final AccountLoginInfo accountInfo,
                          final ILoginCallback loginCallback) {
        // The map is emptied up front so that keys from an earlier attempt, including old captcha
        // keys, do not leak into this login.
        mAccountLoginMap.clear();

        if (loginCallback != null) {
            AccountGlobal.INSTANCE.initLoginCallback(loginCallback);
        }

        // ObservableRequests.request is handed a function of a captcha code and token. That
        // function stores the code and token on the shared AccountParams and builds the login
        // request from a freshly filled map.
        return ObservableRequests.request(new Func2<String, String, Observable<BizApiResponse<User>>>() {
            @Override
            public Observable<BizApiResponse<User>> call(String code, String vToken) {
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.setCaptchaCode(code);
                accountParams.setCaptchaToken(vToken);

                // getLogin() and getPassword() are converted with toString(), so both must be
                // non-null. The other fields are turned into text by string concatenation.
                mAccountLoginMap.put("login", accountInfo.getLogin().toString());
                mAccountLoginMap.put("password", accountInfo.getPassword().toString());
                mAccountLoginMap.put("part_type", "" + accountInfo.getPartType());
                mAccountLoginMap.put("part_key", "" + accountInfo.getPartKey());
                mAccountLoginMap.put("remember_password", "" + accountInfo.getRememberPwd());
                return AccountApiProvider.getInstance().loginWithAccount(mAccountLoginMap);
            }
        }).a(RequestSchedulers.captchaTransformer())
                .a(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BizApiResponse<User>>>() {

                    @Override
                    public Observable<? extends BizApiResponse<User>> call(final Throwable throwable) {
                        // On an error, ErrorHandler.handle is given a retry function. When it
                        // calls that function with a new code and token, the same map is resent
                        // with the captcha keys added.
                        return ErrorHandler.handle(throwable, activity, 1, new Func2<String, String, Observable<BizApiResponse<User>>>() {
                            @Override
                            public Observable<BizApiResponse<User>> call(String vCode, String vToken) {
                                // These keys stay in the shared map until the next accountLogin
                                // clears it, so a second retry overwrites them rather than adding
                                // more.
                                mAccountLoginMap.put("captcha_v_token", vToken);
                                mAccountLoginMap.put("captcha_code", vCode);
                                return AccountApiProvider.getInstance().loginWithAccount(mAccountLoginMap).a(RequestSchedulers.captchaTransformer()).subscribeOn(Schedulers.io());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ApiSubscriber<BizApiResponse<User>>(activity) {

                    @Override
                    protected void onSuccess(BizApiResponse<User> responseData) {
                        User user = responseData.getData();
                        AccountStorage.saveUser(activity, user);
                        // The login name and the login info are stored only while the
                        // keep-password option is on; the user itself is saved in either case.
                        if (isShowKeepPassword) {
                            AccountStorage.saveLoginName(activity, user.getLogin());
                            AccountStorage.saveKeepPasswordInfo(activity, accountInfo);
                        }
                        if (loginCallback != null) {
                            loginCallback.onLoginSuccess(activity, user);
                        }
                    }

                    @Override
                    protected void onFailure(BizApiException e) {
                        if (loginCallback != null) {
                            loginCallback.onLoginFailure(activity, e);
                        }
                    }
                });
    }


    /**
     * 验证码+手机号登录
     *
     * @param activity
     * @param mobileLoginInfo
     * @param loginCallback
     * @return
     */
    @SuppressWarnings("unchecked")
    public Subscription mobileLogin(final FragmentActivity activity,
                         final MobileLoginInfo mobileLoginInfo,
                         final ILoginCallback loginCallback) {
        // Mirrors accountLogin for mobile and SMS-code login: the map is reset, the callback is
        // installed if given, and a captcha retry resends the map with the captcha keys added.
        mMobileLoginMap.clear();
        if (loginCallback != null) {
            AccountGlobal.INSTANCE.initLoginCallback(loginCallback);
        }

        return ObservableRequests.request(new Func2<String, String, Observable<BizApiResponse<User>>>() {
            @Override
            public Observable<BizApiResponse<User>> call(String code, String vToken) {
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.setCaptchaCode(code);
                accountParams.setCaptchaToken(vToken);

                // getMobile() and getSmsCode() must be non-null because of toString(); the inter
                // code and part type are turned into text by concatenation.
                mMobileLoginMap.put("mobile", mobileLoginInfo.getMobile().toString());
                mMobileLoginMap.put("sms_code", mobileLoginInfo.getSmsCode().toString());
                mMobileLoginMap.put("intercode", "" + mobileLoginInfo.getInterCode());
                mMobileLoginMap.put("part_type", "" + mobileLoginInfo.getPartType());

                return AccountApiProvider.getInstance().loginWithMobile(mMobileLoginMap);
            }
        }).a(RequestSchedulers.captchaTransformer())
                .a(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BizApiResponse<User>>>() {

                    @Override
                    public Observable<? extends BizApiResponse<User>> call(final Throwable throwable) {
                        return ErrorHandler.handle(throwable, activity, 1, new Func2<String, String, Observable<BizApiResponse<User>>>() {
                            @Override
                            public Observable<BizApiResponse<User>> call(String vCode, String vToken) {
                                mMobileLoginMap.put("captcha_v_token", vToken);
                                mMobileLoginMap.put("captcha_code", vCode);
                                return AccountApiProvider.getInstance().loginWithMobile(mMobileLoginMap).a(RequestSchedulers.captchaTransformer()).subscribeOn(Schedulers.io());
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ApiSubscriber<BizApiResponse<User>>(activity) {

                    @Override
                    protected void onSuccess(BizApiResponse<User> responseData) {
                        User user = responseData.getData();
                        AccountStorage.saveUser(activity, user);
                        // Unlike accountLogin, the login name is saved on every successful mobile
                        // login, whatever the keep-password flag says.
                        AccountStorage.saveLoginName(activity, user.getLogin());
                        if (loginCallback != null) {
                            loginCallback.onLoginSuccess(activity, user);
                        }

                    }

                    @Override
                    protected void onFailure(BizApiException e) {
                        if (loginCallback != null) {
                            loginCallback.onLoginFailure(activity, e);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public User getUser(@NonNull Context context) {
        return AccountStorage.getUser(context);
    }
    /**
     *获取access token
     * @param context
     * @return
     */
    public String getToken(@NonNull Context context){
        // Works in whole seconds, to match the stored window bounds.
        long currentTime = System.currentTimeMillis()/1000;
        // Both bounds are strict. Example: with a window of 1000 to 2000, currentTime 1500 starts
        // a refresh, while 1000 or 2000 does not. The current token is returned either way,
        // without waiting for the refresh.
        if (currentTime > AccountStorage.getRefreshWindowStart(context) &&currentTime < AccountStorage.getRefreshWindowEnd(context)){
            asyncRefreshToken(context);
        }
        return AccountStorage.getAccessToken(context);
    }

    private void asyncRefreshToken(final Context context){
         // Without both an access token and a refresh token there is nothing to refresh, so it
         // returns before touching the throttle.
         if (TextUtils.isEmpty(AccountStorage.getAccessToken(context))
                || TextUtils.isEmpty(AccountStorage.getRefreshToken(context))){
             return;
         }
        int currentTime = (int)(System.currentTimeMillis()/1000);
        synchronized (lock){
            // Example: with lastRefreshTime 1000, a call at 1003 returns because 3 < 5, while a
            // call at 1005 proceeds and records 1005. A value of 0 always lets the call through.
            if (lastRefreshTime == 0 || currentTime-lastRefreshTime>=MIN_INTERVAL){
                lastRefreshTime = currentTime;
            }else{
                return;
            }
        }
        // The request reads both tokens from storage inside the function, so it sends whatever is
        // stored when the request is built.
        ObservableRequests.request(new Func2<String, String, Observable<BizApiResponse<RefreshToken>>>() {
            @Override
            public Observable<BizApiResponse<RefreshToken>> call(String code, String vToken) {
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.setCaptchaCode(code);
                accountParams.setCaptchaToken(vToken);
                Map<String, String> params = new HashMap<>();
                params.put("access_token",AccountStorage.getAccessToken(context));
                params.put("refresh_token",AccountStorage.getRefreshToken(context));
                return AccountApiProvider.getInstance().refreshToken(params);
            }
        }).a(RequestSchedulers.defaultTransformer())
                .subscribeOn(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ApiSubscriber<RefreshToken>(context) {
                    @Override
                    protected void onSuccess(RefreshToken result) {
                        // The new tokens are saved before the throttle is reset, and resetting to
                        // 0 lets the next call inside the window refresh without waiting out
                        // MIN_INTERVAL.
                        AccountStorage.saveTokens(context,result);
                        lastRefreshTime = 0;
                    }

                    @Override
                    protected void onFailure(BizApiException e) {
                        Logger.warn(TAG,"asyncRefreshToken fail,exception="+e.getShowMessage());
                        // A failure also resets the throttle, so a later getToken call in the
                        // window may try again straight away; the failure is only logged.
                        lastRefreshTime = 0;
                    }
                });
    }

    /**
     * 获取登录用户手机号
     *
     * @param context
     * @return
     */
    public String getLogin(@NonNull Context context) {
        return AccountStorage.getLoginName(context);
    }


    /**
     * 是否弱密码
     *
     * @param context 0：正常密码 1：弱密码
     * @return
     */
    public int isWeakPassword(@NonNull Context context) {
        return AccountStorage.getWeakPasswordState(context);
    }

    /**
     * 清空用户信息，所有保存的信息都将被清空
     *
     * @param context
     */
    public void clearUser(@NonNull Context context) {
        AccountStorage.clearUser(context);
    }

    /**
     * Receives login results. accountLogin and mobileLogin call it directly, and it is also
     * registered in AccountGlobal for the login screens.
     */
    public interface ILoginCallback {
        void onLoginSuccess(FragmentActivity context, User user);

        void onLoginFailure(FragmentActivity context, BizApiException e);
    }


    public interface ILogoutCallback {
        void onLogoutSuccess();

        void onLogoutFailure(String errorMessage);
    }

    public interface IForgotCallback {
        void onResetPasswordSuccess(FragmentActivity context);

    }

    public interface IBindPhoneCallback {
        void onBindPhoneSuccess(FragmentActivity activity, BizInfoResult result, String phoneNumber);

        void onBindPhoneFailure(FragmentActivity activity, Throwable e);

    }

    public interface IBackPressedCallback {
        void onBackPressed(FragmentActivity activity, BizInfoResult result);
    }

    public interface ISignUpCallback {
        void onSignUpSuccess(FragmentActivity context, User user);

        void onSignUpFailure(FragmentActivity context, Throwable e);
    }

    /**
     * Supplies the app-level values that install and refreshRequiredParams store. getUUID and
     * getFingerPrint may throw IOException, which their callers must handle.
     */
    public interface IRequiredParams {
        /**
         * 获取百川appId
         *
         * @return
         */
        String getAppKey();

        /**
         * 获取百川appSecret
         *
         * @return
         */
        String getAppSecret();

        /**
         * 获取AppVersion
         *
         * @return
         */
        String getAppVersion();

        /**
         * 生成uuid
         */
        String getUUID() throws IOException;


        /**
         * 获取设备指纹
         */
        String getFingerPrint() throws IOException;


        /**
         * 国际化环境
         */
        String getInterCodeEnv();

        /**
         * 语言环境，国际化环境语言设置
         */
        String getLanguageEnv();

        /**
         * 外卖子品牌的appKey
         *
         * @return
         */
        String getSubBrandWaimaiAppKey();

        /**
         * 外卖子品牌的appSecret
         *
         * @return
         */
        String getSubBrandWaimaiAppSecret();

        int getPartType();

        /**
         * 业务服务电话
         * @return
         */
        String getBizServicePhone();

        /** 百川背景来源
         * @return int
         */
        int getBgSource();

        /**
         * sdk是否以debug模式运行，为了日志系统
         * @return
         */
        boolean getLogDebug();
    }

    //region sdk配置信息
    public void setAccountLoginLayout(@LayoutRes int layoutId) {
        // Only stored here; getAccountLoginLayoutId returns 0 until this is called.
        mAccountLoginLayoutId = layoutId;
    }

    @LayoutRes
    public int getAccountLoginLayoutId() {
        return mAccountLoginLayoutId;
    }

    /**
     * A null callback is ignored, so it keeps the one registered before; a non-null callback
     * replaces it.
     */
    public void setLoginCallback(ILoginCallback loginCallback){
        if(loginCallback!=null){
            AccountGlobal.INSTANCE.initLoginCallback(loginCallback);
        }
    }

    /**
     * 登录界面租户id输入框是否可见
     *
     * @param show
     */
    public void showTenantInput(boolean show) {
        ThemeConfig.epassportTheme.setTenantInputShown(show);
    }

    /**
     * 根据设备和当前用户id绑定登录租户id，之后自动填充登录租户id
     * @param context
     */

    public void bindTenantId(Context context){
        AccountStorage.bindTenantId(context);
    }

    /**
     * 解除绑定当前用户的登录租户id
     * @param context
     */
    public void unbindTenantId(Context context){
        AccountStorage.unbindTenantId(context);
    }
    /**
     * CallbackManager 中注入LoginHook，注入登陆前后钩子函数
     * @param hook
     */
    public void registerEpassportAccountLoginHook(AccountLoginHook hook){
        // The hook is held by CallbackManager, not by this class, and stays until
        // unregisterEpassportAccountLoginHook removes it.
        CallbackManager.getInstance().registerAccountLoginHook(hook);
    }
    /**
     * CallbackManager 中移除account Login  Hook
     */
    public void unregisterEpassportAccountLoginHook() {CallbackManager.getInstance().unregisterAccountLoginHook();}
    /**
     * CallbackManager 中注入AccountAddHook，注入帐号添加前后钩子函数
     * @param hook
     */
    public void registerEpassportAccountaddHook(AccountAddHook hook){
        CallbackManager.getInstance().registerAccountAddHook(hook);
    }
    /**
     * CallbackManager 中注入VerifyUser Hook，注入用户修改敏感信息前验证的钩子函数
     * @param hook
     */
    public void registerEpassportVerifyUserHook(VerifyUserHook hook){
        CallbackManager.getInstance().registerVerifyUserHook(hook);
    }
    /**
     * CallbackManager 中移除VerifyUser Hook
     */
    public void unregisterEpassportVerifyUserHook(VerifyUserHook hook){
        CallbackManager.getInstance().unregisterVerifyUserHook();
    }
    /**
     * 清除本地存储的已添加账号。
     * @param context
     *@return
     */

    @WorkerThread
    public boolean clearAddAccount(Context context) {
        // Marked as worker-thread work, which is why loginInterval runs the same clearing on a new
        // thread and logout runs it inside the request chain.
        return AccountDataSource.getInstance().clearAccounts(context);
    }

    /**
     * 获取本地储存的所有用户信息。
     *
     * @param context
     * @return
     */
    @WorkerThread
    public List<User> getAllUsers(Context context) {
        return AccountDataSource.getInstance().getAllUsers();
    }

    /**
     * 更新本地存储的用户名
     */
    public boolean changeUserName(Context context, User user) {
        return AccountDataSource.getInstance().updateUserName(user);
    }

    /**
     * 切换环境
     *
     * @param which
     *         {@link ApiHosts#HOSTS}
     */
    public void setEnv(int which) {
        // An out-of-range index falls back to 0. Example: with five hosts, 7 or -1 becomes 0, so
        // the SDK uses HOSTS[0] over http.
        if (which < 0 || which >= ApiHosts.HOSTS.length) {
            which = 0;
        }
        // Only index 4 selects https; every other index uses http. ErrorEnvHandler receives the
        // same index as the host lookup.
        EPassportEnv.INSTANCE.setScheme(which == 4 ? "https" : "http");
        EPassportEnv.INSTANCE.setHost(ApiHosts.HOSTS[which]);
        ErrorEnvHandler.setEnv(which);
    }

    /**
     * 设置泳道环境
     *
     * @param uriString
     */
    public void setLaneEnv(String uriString) {
        // An empty string leaves the scheme, the host and the error environment unchanged.
        if (TextUtils.isEmpty(uriString)) {
            return;
        }
        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return;
        }
        // Each missing part is filled in on its own: no scheme gives http, and no host gives
        // HOSTS[1]. The error environment is set to 1 whatever the URI holds.
        EPassportEnv.INSTANCE.setScheme(TextUtils.isEmpty(uri.getScheme()) ? "http" : uri.getScheme());
        EPassportEnv.INSTANCE.setHost(TextUtils.isEmpty(uri.getHost()) ? ApiHosts.HOSTS[1] : uri.getHost());
        ErrorEnvHandler.setEnv(1);
    }

    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private boolean isDebug = false;

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 禁用shark
     */
    public void disableShark() {
        // Disables both network providers together, and enableShark turns both back on, so the two
        // are always switched as a pair by these methods.
        AccountApiProvider.getInstance().disable();
        SharkNetworkManager.getInstance().disable();
    }

    /**
     * 恢复shark
     */
    public void enableShark() {
        AccountApiProvider.getInstance().enable();
        SharkNetworkManager.getInstance().enable();
    }

    /**
     * Callback with one method for account login and one for mobile login, each receiving the
     * login info object of that login type.
     */
    public interface LoginBtnClickListener {
        void onAccountLoginClick(AccountLoginInfo accountLoginInfo);

        void onMobileLoginClick(MobileLoginInfo mobileLoginInfo);
    }

}
