/*
 * Caches the passport user, read as JSON from a content provider, and announces changes to it. The
 * lazily created singleton observes the provider's change URI. Each notification posts to a
 * main-looper handler, which reloads the user, emits a login, update or logout event on an Rx
 * subject, and calls each registered listener with the old and new user. getUser and isLoggedIn
 * reload at most once per two seconds. Logout is delegated to the passport UserCenter.
 */
package com.meituan.msi.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.msi.adapter.mtlogin.IMtLogin;
import com.meituan.msi.api.ApiError;
import com.meituan.passport.PassportContentProvider;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.ILogoutCallback;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ProcessUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;

import unnamed.AppContextHolder;
import unnamed.DefaultSource;
import unnamed.FingerprintManagerHolder;
import unnamed.FingerprintSource;
import unnamed.GrayscaleSwitch;
import unnamed.LogUtil;
import unnamed.LoginEnvironment;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiCallback;

public class LoginStateManager {
    // 用户信息刷新间隔,防止一次性频繁刷新
    private static final long INTERVAL_REFRESH_USER = 2000;
    /**
     * Replaced only when the query returns at least one row; an empty result or a read or parse
     * failure keeps the previous value.
     */
    private User currentUser;
    /**
     * Reloads driven by provider changes do not update this timestamp.
     */
    private long lastRefreshTime = 0;

    private static volatile LoginStateManager instance;

    /**
     * Called on the main thread after each provider change, with the users from before and after
     * the reload; either may be null.
     */
    interface UserChangeListener {
        void onUserChanged(User oldUser, User newUser);
    }

    /**
     * Hot subject: a subscriber sees only events emitted after it subscribes, with no replay of
     * earlier logins.
     */
    final PublishSubject<UserCenter.LoginEvent> loginEventSubject = PublishSubject.create();

    /**
     * Used as a concurrent set (the values are always true), so listeners can be added or removed
     * while handleUserChange iterates over it.
     */
    private final ConcurrentHashMap<UserChangeListener, Object> listeners = new ConcurrentHashMap<>();

    /**
     * Any message, whatever it holds, triggers a reload on the main thread, so provider
     * notifications are serialized there.
     */
    private final Handler userChangeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            handleUserChange();
        }
    };
    private UserChangeObserver userObserver;
    private ContentResolverProxy contentResolver;

    /**
     * Outside the main process, passport first gets a fingerprint source and a default request
     * source. Changes are watched on the URI built with code 1, while reads use the one built with
     * code 0.
     */
    private LoginStateManager() {
        if (!isMainProcess(AppContextHolder.getContext())) {
            LogUtil.log("Not InMainProcess Init Passport");
            LoginEnvironment.getInstance()
                    .setFingerprintSource(new FingerprintSource() {
                        @Override
                        protected String getFingerprint() throws IOException {
                            return FingerprintManagerHolder.getFingerprintManager().fingerprint();
                        }
                    });
            LoginEnvironment.getInstance()
                    .setRequestSource(new DefaultSource());
        }
        userObserver = new UserChangeObserver(userChangeHandler);
        Context context = AppContextHolder.getContext();
        contentResolver = Privacy.createContentResolver(context, "msi_default_buzId");
        contentResolver.registerContentObserver(PassportContentProvider.getUri(context.getPackageName(), 1), true, userObserver);

        loadUserFromProvider();

        loginEventSubject.subscribe(new IMtLogin().new LoginEventLogger());
    }

    /**
     * Parses the first column of the first row as a JSON User. Any exception, parse failures
     * included, is swallowed and leaves currentUser unchanged; the cursor is always closed.
     */
    private void loadUserFromProvider() {
        Context context = AppContextHolder.getContext();
        Cursor c = null;
        try {
            Uri uri = PassportContentProvider.getUri(context.getPackageName(), 0);
            c = contentResolver.query(uri, null, null, null, null);
            if (c != null && c.getCount() > 0) {

                c.moveToFirst();
                String userJsonString = c.getString(0);
                currentUser = new Gson().fromJson(userJsonString, User.class);

                if (!isMainProcess(AppContextHolder.getContext())) {
                    // 非登录进程,设置User对象,后续主进程有变更进行修正
                    UserCenter.getInstance(context).setMultiProcessUser(currentUser);
                }
            }
        } catch (Exception e) {
            // 读取失败时保留原有用户信息
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * Double-checked locking: the inner check stops two racing threads from each constructing an
     * instance.
     */
    public static LoginStateManager getInstance() {
        if (instance == null) {
            synchronized (LoginStateManager.class) {
                if (instance == null) {
                    instance = new LoginStateManager();
                }
            }
        }
        return instance;
    }
    /**
     * Holds the handler weakly and posts one empty message per notification, ignoring selfChange;
     * once the handler is collected, notifications are dropped.
     */
    private static class UserChangeObserver extends ContentObserver {
        private final WeakReference<Handler> handlerRef;

        public UserChangeObserver(Handler handler) {
            super(handler);
            this.handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            if (handlerRef == null) {
                return;
            }
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.sendMessage(new Message());
            }

        }
    }


    /**
     * With the grayscale switch on, the payload also carries the container name, or an empty
     * string when container info or its name is null; otherwise it carries only source and reason.
     */
    private LogoutInfo buildLogoutInfo(@NonNull MsiApiContextWrapper apiContext,
                                       @NonNull String logoutSource,
                                       @NonNull String logoutReason) {
        // 灰度开关开启后，使用 MSIData 格式的登出信息
        if (GrayscaleSwitch.isEnabled("1230200_88698348_logout_info")) {
            String container = "";
            if (apiContext.getContainerInfo() != null && apiContext.getContainerInfo().containerName != null) {
                container = apiContext.getContainerInfo().containerName;
            }

            return new LogoutInfo("com.meituan.msi", new LogoutInfo.MSIData(container, logoutSource, logoutReason), null);
        }

        // 否则使用 MMPData 格式
        return new LogoutInfo("com.meituan.msi", new LogoutInfo.MMPData(logoutSource, logoutReason), null);
    }

    /**
     * Compares the user before and after a reload: null to A emits login with A, A to B emits
     * update with B, A to null emits logout with a null user, and null to null emits nothing.
     * Listeners are called in every case, including null to null.
     */
    private void handleUserChange() {
        User old = currentUser;
        loadUserFromProvider();
        LogUtil.log("MTUsrCenter onUserChange, old: " + old + " now: " + currentUser);
        if (currentUser != null) {
            loginEventSubject.onNext(new UserCenter.LoginEvent(old == null ?
                    UserCenter.LoginEventType.login : UserCenter.LoginEventType.update, currentUser));
        } else {
            if (old != null) {
                loginEventSubject.onNext(new UserCenter.LoginEvent(UserCenter.LoginEventType.logout, currentUser));
            }
        }

        for (UserChangeListener l : listeners.keySet()) {
            l.onUserChanged(old, currentUser);
        }
    }

    // 距离上次刷新时间超过INTERVAL_REFRESH_USER则刷新一次
    private void refreshUserIfStale() {
        // Example: after a reload at 10000 ms, a call at 11500 ms returns the cached user, and a
        // call at 12000 ms reloads and stamps 12000.
        if (Math.abs(SystemClock.elapsedRealtime() - lastRefreshTime) < INTERVAL_REFRESH_USER) {
            return;
        }
        loadUserFromProvider();
        lastRefreshTime = SystemClock.elapsedRealtime();
    }

    public User getUser() {
        refreshUserIfStale();
        return currentUser;
    }

    /**
     * A parsed user whose token is null or empty still counts as logged out.
     */
    public boolean isLoggedIn() {
        refreshUserIfStale();
        return currentUser != null && !TextUtils.isEmpty(currentUser.token);
    }

    /**
     * Success hands the callback an empty string. Failure goes to apiContext as 500 with internal
     * code 20002. A synchronous exception is logged and reported the same way.
     */
    public void logout(final MsiApiContextWrapper apiContext, String source, String reason, final MsiCallback callback) {
        // With a null apiContext, buildLogoutInfo throws inside this try, so the failure is only
        // logged and nothing is reported.
        try {
            UserCenter.getInstance(AppContextHolder.getContext())
                    .negativeLogout(buildLogoutInfo(apiContext, source, reason), new ILogoutCallback() {
                        @Override
                        public void onSuccess() {
                            callback.onSuccess("");
                        }

                        @Override
                        public void onFailed() {
                            // 出错时走fail回调
                            apiContext.failWithApiCallback(500, "log out failed", ApiError.internalError(20002));
                        }
                    });
        } catch (Exception e) {
            LogUtil.log(" exception when log out: " + e.toString());
            if (apiContext != null) {
                apiContext.failWithApiCallback(500, "log out failed", ApiError.internalError(20002));
            }
        }
    }

    /**
     * Only a synchronous exception is reported, with internal code 20001 rather than logout's
     * 20002; success produces no callback at all.
     */
    public void positiveLogout2(MsiApiContextWrapper apiContext) {
        try {
            UserCenter.getInstance(AppContextHolder.getContext()).positiveLogout();
        } catch (Exception e) {
            LogUtil.log("exception when positiveLogout log out: " + e.toString());
            if (apiContext != null) {
                apiContext.failWithApiCallback(500, "positiveLogout log out failed", ApiError.internalError(20001));
            }
        }
    }

    /**
     * Null is ignored, and adding the same listener twice keeps a single entry because listeners
     * are map keys.
     */
    void addListener(UserChangeListener listener) {
        if (listener != null) {
            listeners.put(listener, true);
        }
    }

    public boolean isMainProcess(Context context) {
        return ProcessUtils.isMainProcess(context);
    }

    public Observable<UserCenter.LoginEvent> getLoginEvents() {
        return loginEventSubject.asObservable();
    }

    void removeListener(UserChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Unregisters the old observer first so change messages are not doubled, then registers a
     * fresh one on the same URI and handler.
     */
    public void resetObserver() {
        Context context = AppContextHolder.getContext();
        if (userObserver != null) {
            contentResolver.unregisterContentObserver(userObserver);
        }
        userObserver = new LoginStateManager.UserChangeObserver(userChangeHandler);
        contentResolver.registerContentObserver(PassportContentProvider.getUri(context.getPackageName(), 1), true, userObserver);
    }

}
