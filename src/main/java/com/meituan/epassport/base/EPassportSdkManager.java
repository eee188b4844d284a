package com.meituan.epassport.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.login.EPassportLoginActivity;
import com.meituan.epassport.base.loginandsignup.EPassportLoginOrSignUpActivity;
import com.meituan.epassport.base.network.model.AccessToken;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NoSecretDataModel;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.signup.EPassportSignUpActivity;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.AppContextHolder;
import com.meituan.epassport.base.network.BaseApiService;
import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.base.network.BgSourcesCallback;
import com.meituan.epassport.base.network.BgSourcesFetcher;
import unnamed.DpidProvider;
import com.meituan.epassport.R;
import unnamed.EPassportConfig;
import com.meituan.epassport.base.network.LogoutCallback;
import com.meituan.epassport.base.network.LogoutRequest;
import com.meituan.epassport.base.network.HostConstants;
import unnamed.NetEnvSwitcher;
import unnamed.NetworkTimeouts;
import unnamed.NoSecretLoginCallback;
import unnamed.RxTransformers;
import com.meituan.epassport.base.horn.EpassportHornConfig;
import com.meituan.epassport.base.network.ServerConfig;
import com.meituan.android.yoda.plugins.YodaPluginManager;
import unnamed.EngineHolder2;
import unnamed.TokenFetcher;
import com.meituan.epassport.base.track.TrackAdapter;
import unnamed.AccountManager;

public class EPassportSdkManager {

    /**
     * Set only by install. While it is null, getContext falls back to AppContextHolder.
     */
    private static Context sContext;

    /**
     * install overwrites this from the config source, so a setDebug call made before install is
     * lost.
     */
    private static boolean sIsDebug;

    private static boolean sIsSupportMultiProcess = false;

    private static String sSwimlane;
    // scan uri
    private static Uri sScanUri;

    private static int sThirdBindType;

    private static boolean sIsTestTracker;

    private static TrackAdapter sTrackAdapter;

    /**
     * Times are compared in seconds. If now lies strictly between refresh-in and expire-in, a
     * refresh is started before the stored token is read. For example, with refreshIn 1000 and
     * expireIn 2000, now 1500 triggers a refresh, while now 2500 returns the stored token without
     * one.
     */
    public static String getToken() {
        long timeNow = System.currentTimeMillis() / 1000;
        if (timeNow > AccountManager.getCurrentRefreshIn() && timeNow < AccountManager.getCurrentExpireIn()) {
            TokenFetcher.refreshToken3();
        }
        return AccountManager.getCurrentAccessToken();
    }

    public static String getLogin() {
        return AccountManager.getCurrentLogin();
    }

    public static String getMaskMobile() {
        return AccountManager.getCurrentMaskMobile();
    }

    public static String getContact() {
        return AccountManager.getCurrentContact();
    }

    public static void setScanUri(Uri scanUri) {
        EPassportSdkManager.sScanUri = scanUri;
    }

    public static Uri getScanUri() {
        return EPassportSdkManager.sScanUri;
    }

    public static void setDebug(boolean isDebug) {
        EPassportSdkManager.sIsDebug = isDebug;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void setSupportMultiProcess(boolean isSupportMultiProcess) {
        EPassportSdkManager.sIsSupportMultiProcess = isSupportMultiProcess;
    }

    public static boolean isSupportMultiProcess() {
        return sIsSupportMultiProcess;
    }

    public static void setTestTracker(boolean isTestTracker) {
        EPassportSdkManager.sIsTestTracker = isTestTracker;
    }

    public static boolean isTestTracker() {
        return sIsTestTracker;
    }

    public static void setTrackAdapter(TrackAdapter trackAdapter) {
        EPassportSdkManager.sTrackAdapter = trackAdapter;
    }

    public static TrackAdapter getTrackAdapter() {
        return sTrackAdapter;
    }

    public static void setSwimLane(String swimlane) {
        EPassportSdkManager.sSwimlane = swimlane;
    }

    public static String getSwimLane() {
        return sSwimlane;
    }

    /**
     * The result goes to the callback. getBgSources instead reads the ids already held by
     * AccountManager and makes no request.
     */
    public static void requestBgSourcesAsync(@NonNull BgSourcesCallback callback) {
        BgSourcesFetcher.fetchBgSources(callback);
    }

    public static List<Integer> getBgSources() {
        return AccountManager.getBizAcctIds();
    }

    public static void setThirdBindType(int thirdBindType) {
        EPassportSdkManager.sThirdBindType = thirdBindType;
    }

    public static int getThirdBindType() {
        return EPassportSdkManager.sThirdBindType;
    }

    public static User getAccount() {
        return AccountManager.getCurrentUser();
    }

    public static Map<String, User> getAllAccounts() {
        return AccountManager.getUserMap();
    }

    public static String getBizName() {
        return AccountManager.getCurrentName();
    }

    public static TokenBaseModel getTokenBaseModel() {
        return AccountManager.getCurrentTokenModel();
    }

    public static void setAccount(User user) {
        AccountManager.saveUser(user);
    }

    /**
     * Stores a bare token string, whereas setAccessToken below saves a whole AccessToken object
     * through a different AccountManager method.
     */
    public static void setToken(String token) {
        AccountManager.setAccessToken(token);
    }

    public static void setAccessToken(AccessToken token) {
        AccountManager.saveAccessToken(token);
    }


    public static void setTokenBaseModel(TokenBaseModel model) {
        AccountManager.saveTokenInfo(model);
    }

    public static void switchUser(User user) {
        AccountManager.switchUser(user);
    }

    public static Context getContext() {
        // Before install this depends on AppContextHolder having a context. Either way an
        // application context is returned.
        return sContext != null ? sContext : AppContextHolder.getContext().getApplicationContext();
    }

    public static void install(@NonNull Context context, @NonNull ConfigSource source) {
        // Uses a default UI config whose only customisation is the default button background.
        install(context, new EPassportConfig.Builder(context).setButtonBackground(R.drawable.epassport_default_btn_bg).build(), source);
    }

    public static void install(@NonNull Context context, @NonNull EPassportConfig config, @NonNull ConfigSource source) {
        // The 5000 ms network timeout is applied before any other setup.
        NetworkTimeouts.setTimeout(context, 5000L);
        // The debug flag comes from the source and replaces any earlier setDebug value.
        sIsDebug = source.isDebugEnabled();
        // Keeping the application context means a passed Activity is never held in this static
        // field.
        sContext = context.getApplicationContext();
        EngineHolder2.instance = config;
        ConfigManager.INSTANCE.setConfig(source);
        // Runs after the source is set on ConfigManager, which the plugin reads whenever it is
        // called.
        registerYodaPlugins();
        EpassportHornConfig.init(context);
    }

    public static void disableShark() {
        // Switches the ApiServiceFactory singleton, so the change applies process-wide until
        // enableShark is called.
        ApiServiceFactory.getInstance().disable();
    }

    public static void enableShark() {
        ApiServiceFactory.getInstance().enable();
    }

    //--------------------- yoda plugins --------------------------
    private static void registerYodaPlugins() {
        YodaPluginManager.getInstance().registerPlugin(new DpidProvider() {
            @Override
            public String getTitle() {
                // Reads the model of the current config source on each call rather than caching
                // it.
                return ConfigManager.INSTANCE.getConfig().getModel();
            }
        });
    }

    public static void logout(@NonNull Context context, @NonNull LogoutCallback callback) {
        LogoutRequest.logout2(callback);
    }

    public static void noSecretLogin(Context context, String login, final NoSecretLoginCallback noSecretLoginCallback) {

        // An empty login or a null context returns silently, and neither callback is invoked.
        if (TextUtils.isEmpty(login) || context == null) {
            return;
        }

        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks may touch UI.
        BaseApiService.getInstance().noSecretLoginAccountInfo(login)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EPassportApiResponse<NoSecretDataModel>>() {
                               @Override
                               public void call(EPassportApiResponse<NoSecretDataModel> response) {
                                   // If the response or its data is null, nothing is saved and
                                   // neither onSuccess nor onError is called.
                                   if (response != null && response.getData() != null) {
                                       TokenBaseModel tokenBaseModel = new TokenBaseModel();
                                       tokenBaseModel.setNeedVerity(response.getData().getNeedVerity());
                                       NoSecretDataModel.NoSecretAccountInfo noSecretAccountInfo = response.getData().getBizAccount();
                                       // Without a business account, the saved token model carries
                                       // only the needVerity flag.
                                       if (noSecretAccountInfo != null) {
                                           AccountInfo accountInfo = new AccountInfo();
                                           accountInfo.setId(noSecretAccountInfo.getId());
                                           accountInfo.setLogin(noSecretAccountInfo.getLogin());
                                           accountInfo.setName(noSecretAccountInfo.getName());
                                           accountInfo.setContact(noSecretAccountInfo.getContact());
                                           // The login phone fills the mask-mobile slot of the
                                           // account info.
                                           accountInfo.setMaskMobile(noSecretAccountInfo.getLoginPhone());
                                           tokenBaseModel.setBizAcct(accountInfo);
                                       }
                                       AccountManager.saveTokenInfo(tokenBaseModel);
                                       // The token info is saved first, then the login string
                                       // itself is stored as the access token.
                                       AccountManager.setAccessToken(login);

                                       if (noSecretLoginCallback != null) {
                                           noSecretLoginCallback.onSuccess();
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any error raised in the chain, including from the transformer,
                                // ends up here. It is passed on only when a callback was given.
                                if (noSecretLoginCallback != null) {
                                    noSecretLoginCallback.onError(throwable);
                                }
                            }
                        }
                );

    }

    /**
     * 设置网络环境
     *
     * @param env
     */
    public static void setEnv(int env) {
        // Out-of-range indices fall back to host 0. For example, env -1 and env equal to
        // hosts.length both become 0.
        if (env < 0 || env >= HostConstants.hosts.length) {
            // 没有对应的环境
            env = 0;
        }
        // Only index 4 selects https. Every other index, including the fallback 0, uses http.
        ServerConfig.INSTANCE.setScheme(env == 4 ? "https" : "http");
        ServerConfig.INSTANCE.setHost(HostConstants.hosts[env]);
        // The retry count is set to the env index itself, so env 2 gives a retry count of 2.
        ServerConfig.INSTANCE.setRetryCount(env);
        NetEnvSwitcher.setNetEnv(env);
    }


    /**
     * 设置泳道环境
     *
     * @param laneEnv laneIP
     */
    public static void setLaneEnv(String laneEnv) {
        // Empty input leaves the current scheme, host and environment unchanged.
        if (TextUtils.isEmpty(laneEnv)) {
            return;
        }
        Uri uri = Uri.parse(laneEnv);
        if (uri == null) {
            return;
        }
        ServerConfig.INSTANCE.setScheme(TextUtils.isEmpty(uri.getScheme()) ? "http" : uri.getScheme());
        ServerConfig.INSTANCE.setHost(TextUtils.isEmpty(uri.getHost()) ? HostConstants.hosts[1] : uri.getHost());
        // Always records environment 1, whatever the lane host. Unlike setEnv, it leaves the retry
        // count unchanged.
        NetEnvSwitcher.setNetEnv(1);
    }

    public static void startLoginActivity(@NonNull Context context) {
        // Passes -1 so the intent keeps its default flags.
        context.startActivity(createIntent(context, EPassportLoginActivity.class, -1));
    }

    public static void startLoginActivity(@NonNull Context context, Bundle args) {
        startLoginActivity(context, -1, args);
    }

    /**
     * The given flags replace the intent's flags rather than adding to them, because createIntent
     * uses setFlags.
     */
    public static void startLoginActivity(@NonNull Context context, int flags) {
        context.startActivity(createIntent(context, EPassportLoginActivity.class, flags));
    }

    public static void startLoginActivity(@NonNull Context context, int flags, Bundle args) {
        context.startActivity(createIntent(context, EPassportLoginActivity.class, flags, args));
    }

    public static void startSignUpActivity(@NonNull Context context) {
        context.startActivity(createIntent(context, EPassportSignUpActivity.class, -1));
    }

    public static void startLoginSignupActivity(@NonNull Context context) {
        context.startActivity(createIntent(context, EPassportLoginOrSignUpActivity.class, -1));
    }

    @NonNull
    private static Intent createIntent(@NonNull Context context, Class<? extends Activity> clazz, int flags) {
        // Starts with no extras.
        return createIntent(context, clazz, flags, null);
    }

    @NonNull
    private static Intent createIntent(@NonNull Context context, Class<? extends Activity> clazz, int flags, Bundle args) {
        final Intent intent = new Intent(context, clazz);
        // Extras are copied in only when a bundle is given.
        if (args != null) {
            intent.putExtras(args);
        }
        // -1 means no flags were requested. Any other value, including 0, is applied with
        // setFlags.
        if (flags != -1) {
            intent.setFlags(flags);
        }
        return intent;
    }
}
