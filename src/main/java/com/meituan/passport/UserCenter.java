package com.meituan.passport;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.passport.api.ILogoutCallback;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Holds the logged-in passport user of this process, keeps it in the app's preferences across
 * restarts, and publishes each log-in, log-out, cancel and update as a {@link LoginEvent}.
 */
public class UserCenter {

    private static final String PREFS = "passport_user_center";

    private static final String KEY_USER = "user";

    private static volatile UserCenter instance;

    /** Every change of the user, in order; UserCenterImpl publishes token updates here. */
    final PublishSubject<LoginEvent> eventPublishSubject = PublishSubject.create();

    private final SharedPreferences prefs;

    private final Context appContext;

    private final long passportInitTime = System.currentTimeMillis();

    private volatile User user;

    private UserCenter(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            user = new Gson().fromJson(prefs.getString(KEY_USER, null), User.class);
        } catch (RuntimeException e) {
            user = null;
        }
    }

    /** Returns the one user center of the process, made (and its saved user read) on first use. */
    public static UserCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCenter.class) {
                if (instance == null) {
                    instance = new UserCenter(context);
                }
            }
        }
        return instance;
    }

    /** Returns when this user center was made, in milliseconds since the epoch. */
    public long getPassportInitTime() {
        return passportInitTime;
    }

    /** Returns the logged-in user, or null. */
    public User getUser() {
        return user;
    }

    /** Returns the logged-in user's id, or -1 when nobody is logged in. */
    public long getUserId() {
        User current = user;
        return current != null ? current.id : -1;
    }

    /** Returns whether a user with a token is logged in. */
    public boolean isLogin() {
        User current = user;
        return current != null && current.token != null && !current.token.isEmpty();
    }

    /** Returns the stream of log-in events from now on. */
    public Observable<LoginEvent> loginEventObservable() {
        return eventPublishSubject.asObservable();
    }

    /** Stores the user who just logged in and publishes a log-in event. */
    public void loginSuccess(User user) {
        saveUser(user);
        eventPublishSubject.onNext(new LoginEvent(LoginEventType.login, user));
    }

    /** As {@link #loginSuccess(User)}; loginType names the way of logging in, for the caller's reports. */
    public void loginSuccess(User user, int loginType) {
        loginSuccess(user);
    }

    /** As {@link #loginSuccess(User)}; code and loginType are the answer code and way of logging in. */
    public void loginSuccess(User user, int code, int loginType) {
        loginSuccess(user);
    }

    /** Stores new details of the logged-in user and publishes an update event. */
    public void updateUserInfo(User user) {
        saveUser(user);
        eventPublishSubject.onNext(new LoginEvent(LoginEventType.update, user));
    }

    /** Publishes that the user left the log-in page without logging in. */
    public void loginCancel() {
        eventPublishSubject.onNext(new LoginEvent(LoginEventType.cancel, null));
    }

    /** Logs the user out at the user's own request: forgets the user and publishes a log-out event. */
    public void positiveLogout() {
        User old = user;
        saveUser(null);
        eventPublishSubject.onNext(new LoginEvent(LoginEventType.logout, old));
    }

    /**
     * Logs the user out without the user's asking (e.g. a page or the server ends the session): forgets the
     * user, publishes a log-out event and tells {@code callback}; {@code info} names who asked and why.
     */
    public void negativeLogout(LogoutInfo info, ILogoutCallback callback) {
        User old = user;
        saveUser(null);
        eventPublishSubject.onNext(new LoginEvent(LoginEventType.logout, old));
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Takes over the user that the main process holds, in another process; nothing is stored or published. */
    public void setMultiProcessUser(User user) {
        this.user = user;
    }

    private void saveUser(User user) {
        this.user = user;
        prefs.edit().putString(KEY_USER, user != null ? new Gson().toJson(user) : null).apply();
        appContext.getContentResolver().notifyChange(PassportContentProvider.getUri(appContext.getPackageName(), 1), null);
    }

    /** The kinds of change of the logged-in user. */
    public enum LoginEventType {
        login, logout, cancel, update
    }

    /** One change of the logged-in user: its kind and the user concerned (null on cancel). */
    public static class LoginEvent {

        public final LoginEventType type;

        public final User user;

        public LoginEvent(LoginEventType type, User user) {
            this.type = type;
            this.user = user;
        }
    }
}
