/*
 * Keeps the signed-in user's token fresh and handles login, logout and account-cancel intents.
 * init loads the user from UserCenter and, on a worker thread, checks how long ago the stored
 * token was saved; at 30 days or more it posts a refresh to the main thread. refreshToken builds
 * the AccountApi, reads a device fingerprint on a worker thread, then returns to the main looper
 * to send the current token and loginAuthTicket. A reply with a non-empty token is written into
 * the shared user field, saved and published as an update event, while each failure path after the
 * request starts records state 4. doKnbLoginSuccess can replace the same user field, so a refresh
 * uses whichever user is current when its request is built.
 */
package com.meituan.passport;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dianping.titans.utils.StorageUtil;
import com.google.gson.Gson;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.api.AccountApiFactory;
import com.meituan.passport.pojo.H5CancelAccountResult;
import com.meituan.passport.pojo.H5Result;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.User;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import unnamed.LoginErrorReporter;
import unnamed.RefreshTokenTracker;
import unnamed.SessionTracker;
import unnamed.LogoutDispatcher;
import unnamed.PassportLogger;
import unnamed.RetrofitCallback2;
import unnamed.LoginParamsBase;
import unnamed.StatisticsReporter2;
import unnamed.AppInfo2;
import unnamed.AppContextHolder4;
import unnamed.AccountManager2;
import unnamed.FingerprintProvider;
import unnamed.SnifferReporter;
import unnamed.ConfigManager;
import unnamed.TokenStore;

/**
 * Singleton whose package-private init and do* methods are the entry points; the private helpers
 * run only from them.
 */
public final class UserCenterImpl {

    private static final String TAG = "UserCenterImpl";

    /**
     * Created once, under the class lock in getInstance.
     */
    private static UserCenterImpl instance;

    /**
     * Static and shared by every caller; filled by initDependencies only while still null.
     */
    private static UserCenter userCenter;

    private static Context appContext;

    /**
     * Created on the first refreshToken and reused; if the factory throws it stays null, so the
     * next refresh tries again.
     */
    private AccountApi accountApi;

    /**
     * Read on the main looper and on worker threads, hence volatile; refreshToken copies it to a
     * local so one request sees one user.
     */
    private volatile User user;

    // Set when the refresh request was sent without a loginAuthTicket.
    private boolean loginAuthTicketMissing = false;

    private UserCenterImpl() {
    }

    /**
     * Runs on the checkRefreshToken thread. Example: a token saved 31 days ago gives 2,678,400,000
     * ms, which is at least 2,592,000,000, so state 1 is recorded and a refresh is posted; at 29
     * days state 2 is recorded. A stored time of 0 makes the gap the whole current epoch time, so
     * a refresh runs.
     */
    private void checkTokenExpiry() {
        long tokenUpdateTime = TokenStore.getLastUpdateTime(appContext);
        // 2592000000 ms = 30 days
        if ((System.currentTimeMillis() - tokenUpdateTime) >= 2592000000L) {
            PassportLogger.warn(TAG + ".userInit", "token hasn't been updated for more than 30 days", "needs updating");
            AccountManager2.getInstance().updateState(appContext, 1);
            // Posted to the main looper so refreshToken's setup runs there and not on the checker
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    refreshToken();
                }
            });
        } else {
            AccountManager2.getInstance().updateState(appContext, 2);
            PassportLogger.warn(TAG + ".userInit", "token's updated for less than 30 days", "needs no updating");
        }
    }

    /**
     * initDependencies runs on every call, not just the first, so a context that was unavailable
     * earlier is picked up later.
     */
    public static synchronized UserCenterImpl getInstance() {
        if (null == instance) {
            instance = new UserCenterImpl();
        }
        initDependencies();
        return instance;
    }

    private static void initDependencies() {

        if (appContext == null) {
            appContext = AppContextHolder4.getAppContext();
        }

        if (userCenter == null) {
            userCenter = UserCenter.getInstance(appContext);
        }

    }

    private void buildUserIdParams() {
        Map<String, String> userParams = new HashMap<>();
        userParams.put("userId", String.valueOf(userCenter.getUserId()));
    }

    //refresh account token
    private void refreshToken() {
        // A factory or config failure ends the refresh: state 4 is recorded and the failure is
        // reported, with no retry.
        if (accountApi == null) {
            try {
                accountApi = AccountApiFactory.getInstance().create();
            } catch (Exception e) {
                PassportLogger.warn(TAG + ".refreshToken", "create accountApi failed", e.getMessage());
                AccountManager2.getInstance().updateState(appContext, 4);
                RefreshTokenTracker.reportRefreshFailure(e);
                return;
            }
        }

        // The config check runs on every refresh, after the API exists and before any thread is
        // started.
        try {
            ConfigManager.getInstance().check();
        } catch (Exception unused) {
            PassportLogger.warn(TAG + ".refreshToken", "config check failed", unused.getMessage());
            AccountManager2.getInstance().updateState(appContext, 4);
            RefreshTokenTracker.reportRefreshFailure(unused);
            return;
        }

        PassportLogger.warn(TAG + ".refreshToken", "", "");

        // Built on the calling thread; its params are read later inside the main-looper callback.
        final LoginParamsBase loginParams = new LoginParamsBase();

        // The fingerprint is read off the main thread. An empty fingerprint ends the refresh with
        // only a log line: no state is recorded and nothing is reported.
        Thread refreshToken = Jarvis.newThread("thread-refreshToken", new Runnable() {
            @Override
            public void run() {
                PassportLogger.warn(TAG + ".refreshToken", "Jarvis.newThread created ", null);
                final String fingerprint = FingerprintProvider.getFingerprint();
                if (TextUtils.isEmpty(fingerprint)) {
                    PassportLogger.warn(TAG + ".refreshToken", "fingerPrint is null", null);
                    return;
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // One read of the volatile field, so the token and ticket below come from
                        // the same user object.
                        final User currentUser = user;
                        if (currentUser == null) {
                            PassportLogger.warn(TAG + ".refreshToken", "user is null", "return");
                            return;
                        }
                        String loginAuthTicket = currentUser.loginAuthTicket;
                        // The flag sent is "0" when a ticket exists and "1" when it is empty. Only
                        // this line sets loginAuthTicketMissing, and updateToken later reads it.
                        String ticketFlag = "0";
                        if (TextUtils.isEmpty(loginAuthTicket)) {
                            loginAuthTicketMissing = true;
                            ticketFlag = "1";
                        }
                        Call<Result> resultCall = accountApi.refeshToken(loginParams.getParams(),
                                currentUser.token, fingerprint, loginAuthTicket, ticketFlag);
                        PassportLogger.warn(TAG + ".refreshToken", "current token is : " + maskSecret(currentUser.token),
                                "current loginAuthTicket is : " + maskSecret(currentUser.loginAuthTicket));
                        // The call runs asynchronously; the callbacks below record state 4 on
                        // failure or state 3 on success.
                        resultCall.enqueue(new RetrofitCallback2<Result>() {
                            @Override
                            public void onFailure(Call<Result> call, Throwable t) {
                                AccountManager2.getInstance().updateState(appContext, 4);
                                // The cause is logged and reported, or t itself when it has no
                                // cause.
                                Throwable cause = t != null && t.getCause() != null ? t.getCause() : t;
                                PassportLogger.warn(TAG + ".refreshToken", "refreshToken failed, exception message = ", cause != null ? cause.getMessage() : "throwable is null");
                                RefreshTokenTracker.reportRefreshFailure(cause);
                            }

                            @Override
                            public void onResponse(Call<Result> call, Response<Result> response) {
                                // This is logged before the response is checked. A failed or
                                // bodiless response records state 4 and reports the failure.
                                PassportLogger.warn(TAG + ".refreshToken", "refreshToken succeed", null);
                                boolean isRespOk = false;
                                if (response != null && response.isSuccessful() && response.body() != null) {
                                    isRespOk = true;
                                }
                                if (!isRespOk) {
                                    AccountManager2.getInstance().updateState(appContext, 4);
                                    RefreshTokenTracker.reportRefreshFailure(null);
                                    return;
                                }
                                Result result = response.body();
                                // Success order: state 3, then updateToken, then the success
                                // report.
                                if (!TextUtils.isEmpty(result.getToken())) { //token不为空是更新成功
                                    AccountManager2.getInstance().updateState(appContext, 3);
                                    updateToken(result);
                                    RefreshTokenTracker.reportRefreshSuccess();
                                } else { //为空刷新失败
                                    // With an empty token, saveInitialToken stores the current
                                    // user's token only if none has been stored yet.
                                    saveInitialToken();
                                    AccountManager2.getInstance().updateState(appContext, 4);
                                    RefreshTokenTracker.reportRefreshFailure(null);
                                }
                            }
                        });

                    }
                });

            }
        });

        refreshToken.start();

    }

    /**
     * 10000 uses the default dispatch; 20000 records a view and dispatches extras holding the type
     * and the info's string form; any other value does nothing here.
     */
    private void handleLogout(int logoutType, LogoutInfo logoutInfo) {
        if (logoutType == 10000) {
            LogoutDispatcher.dispatchDefault();
        } else if (logoutType == 20000) {
            StatisticsReporter2.recordModelView(this, "b_ishbbb3n", "c_4zobz6dy");
            Map<String, Object> extras = new HashMap<>();
            extras.put("type", 20000);
            extras.put("extra_logout_info", logoutInfo != null ? logoutInfo.toString() : "logoutInfo is null");
            LogoutDispatcher.dispatch(extras);
        }
    }

    private void saveInitialToken() {
        // Seeds the store once: it writes only when no update time and no token exist, so an
        // existing entry is never overwritten.
        if (TokenStore.getLastUpdateTime(appContext) == 0 && !TokenStore.isTokenSaved(appContext)) {
            TokenStore.saveToken(appContext, user.token, user.id);
        }
    }

    /**
     * Token and ticket are always overwritten, so an empty ticket in the reply clears the user's
     * ticket.
     */
    private void updateToken(Result result) {
        if (user == null) {
            PassportLogger.warn(TAG + ".updateToken", "user is null", "return");
            return;
        }
        user.token = result.getToken();
        user.loginAuthTicket = result.getLoginAuthTicket();

        // Profile fields are copied only when the request went without a ticket and the reply
        // carries a phone number; each is set only when it differs, and the boolean becomes 1 or
        // 0.
        if (loginAuthTicketMissing && !TextUtils.isEmpty(result.phoneNum)) {
            if (!TextUtils.equals(user.mobile, result.phoneNum)) {
                user.mobile = result.phoneNum;
            }
            if (!TextUtils.equals(user.username, result.userName)) {
                user.username = result.userName;
            }
            if (!TextUtils.equals(user.avatarurl, result.avatarUrl)) {
                user.avatarurl = result.avatarUrl;
            }
            user.isSystemUsername = result.isSystemUsername ? 1 : 0;
        }

        PassportLogger.warn(TAG + ".updateToken", "token updates successfully, the new token is : ", maskSecret(result.getToken()));
        // Logs the masked token UserCenter now holds, next to the new one, so the two can be
        // compared.
        PassportLogger.warn(TAG + ".updateToken", "token updates successfully, UserCenter token is : ", UserCenter.getInstance(appContext).getUser() != null ? maskSecret(UserCenter.getInstance(appContext).getUser().token) : "");
        // The user is saved before the update event and cookie refresh below.
        TokenStore.saveUser(appContext, user);

        // On a worker thread: a request sent without a ticket saves the user with 1200, otherwise
        // the existing recommended entry is updated.
        Thread thread = Jarvis.newThread("thread-refreshLoginAuthTicket", new Runnable() {
            @Override
            public void run() {
                if (loginAuthTicketMissing) {
                   RecommendUserManager.getInstance().saveUser(user, 1200);
                } else {
                    //执行荐用户操作
                    RecommendUserManager.getInstance().updateUser(user);
                }
            }
        });
        thread.start();

        // Publishes the refreshed user as an update event, then refreshes cookies from it.
        UserCenter.LoginEvent event = new UserCenter.LoginEvent(UserCenter.LoginEventType.update, user);
        userCenter.eventPublishSubject.onNext(event);
        userCenter.updateCookies();

    }

    void doCancelUser(Intent intent) {
        H5CancelAccountResult h5CancelAccountResult = null;
        try {
            // Any exception, including missing extras or a missing "data" key, leaves the result
            // null and only logs a failure.
            h5CancelAccountResult = new Gson().fromJson(intent.getExtras().get("data").toString(), H5CancelAccountResult.class);
        } catch (Exception e) {
        }

        if (h5CancelAccountResult != null) {

            PassportLogger.warn(TAG + ".doCancelUser", ("h5CancelAccountResult.userId=" + h5CancelAccountResult.userId), "");

            RecommendUserManager.getInstance().removeUser(h5CancelAccountResult.userId);
        } else {
            PassportLogger.warn(TAG + ".doCancelUser failed", "", "");
        }
    }

    void doKnbLoginSuccess(Intent intent) {
        // User JSON comes from shared storage, not the intent; an empty value ends the method
        // before the user field changes.
        final String userInfo = StorageUtil.getSharedValue(appContext, "Channel.Account.SetUserInfo");
        PassportLogger.warn(TAG + ".doKNBLoginSuccess", "the user information is: ", maskSecret(userInfo));
        if (TextUtils.isEmpty(userInfo)) {
            return;
        }

        try {
            // The parsed user replaces the field even when the intent's data later fails to parse;
            // a parse error sets it to null.
            user = new Gson().fromJson(userInfo, User.class);
        } catch (Exception e) {
            user = null;
        }
        if (user != null) {
            PassportLogger.warn(TAG + ".doKNBLoginSuccess", "the user is: ", String.valueOf(user.id));
            H5Result h5Result = null;
            try {
                // If this parse fails, h5Result stays null and the else branch updates the user
                // info rather than logging in.
                h5Result = new Gson().fromJson(intent.getExtras().get("data").toString(), H5Result.class);
            } catch (Exception e) {
            }

            // The login path needs isLogin true and a sceneType other than "shortenedProcess". The
            // channel picks the third argument: "unlock" gives 1100, "faceLogin" gives 800, and
            // anything else gives -999.
            if (h5Result != null && h5Result.isLogin && !TextUtils.equals(h5Result.sceneType, "shortenedProcess")) {
                PassportLogger.warn(TAG + ".doKNBLoginSuccess", "is login", "h5Result =" + h5Result.toString());
                if (TextUtils.equals("unlock", h5Result.setUserInfoChannel)) {
                    userCenter.loginSuccess(user, 200, 1100);
                } else if (TextUtils.equals("faceLogin", h5Result.setUserInfoChannel)) {
                    userCenter.loginSuccess(user, 200, 800);
                } else {
                    userCenter.loginSuccess(user, 200, -999);
                }
            } else {
                PassportLogger.warn(TAG + ".doKNBLoginSuccess", "is not login", "");
                userCenter.updateUserInfo(user);
            }
        } else {
            PassportLogger.warn(TAG + ".doKNBLoginSuccess", "the user is: ", null);
        }
    }

    void doLogout(Intent intent) {
        // A missing type defaults to 20000. 30000 skips handling and reporting, but the
        // main-process tracking below still runs.
        int logoutType = intent.getIntExtra("extra_type", 20000);

        if (logoutType != 30000) {
            String token = intent.getStringExtra("extra_token");
            LogoutInfo logoutInfo = intent.getParcelableExtra("extra_logout_info");
            handleLogout(logoutType, logoutInfo);
            PassportLogger.warn(TAG + ".doLogout", "needs reporting", logoutInfo != null ? logoutInfo.toString() : "null");
            LoginErrorReporter.reportLogout(token, logoutType, logoutInfo);
        }
        // Only the main process logs the logout event.
        if (ProcessUtils.isMainProcess(appContext)) {
            buildUserIdParams();
            SessionTracker.trackEvent("logout", null);
        }
    }

    void init() {
        // SDK helpers start on the shared executor, apart from the user and token checks below.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SnifferReporter.init(appContext);
                AppInfo2.getInstance().init(appContext);
            }
        });

        user = userCenter.getUser();
        // With no stored user there is no token to check, so no expiry check is started.
        if (user == null) {
            PassportLogger.warn(TAG + ".userInit", "user init: user is null", "return");
            return;
        }

        // The expiry check reads storage, so it runs on its own thread.
        Jarvis.newThread("checkRefreshToken", new Runnable() {
            @Override
            public void run() {
                checkTokenExpiry();
            }
        }).start();
    }

    // Keeps tokens and user data out of the logs.
    private static String maskSecret(String value) {
        // Null or empty values are returned unchanged and any other value becomes "***", so a log
        // shows whether a value existed without showing it.
        return TextUtils.isEmpty(value) ? value : "***";
    }

}
