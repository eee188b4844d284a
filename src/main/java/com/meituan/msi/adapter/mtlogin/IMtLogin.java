/*
 * Serves the MSI login APIs by reading login state from the LoginStateManager singleton and
 * reporting through an MsiCallback or the wrapper's failure callback. Each container-facing entry
 * point wraps its ContainerBridge in an MsiApiContextWrapper, which requires the bridge to be an
 * MsiApiContext, and delegates to fetchUserInfo, startLogin, logout or checkLoginState. startLogin
 * subscribes a LoginCallback to the manager's login events before it decides whether to launch the
 * login activity, and that callback answers the request when an event arrives.
 * onLoginActivityResult only reports a non-OK result code; a successful login is reported through
 * the event subscription.
 */
package com.meituan.msi.adapter.mtlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.user.LoginStateManager;
import com.meituan.msi.user.MTUserInfoImplResponse;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import rx.Subscription;
import rx.functions.Action1;

import unnamed.AppContextHolder2;
import unnamed.ContainerBridge;
import unnamed.LocaleProvider;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiCallback;
import unnamed.MsiLoginContract;
import unnamed.ResultCallback28;

public class IMtLogin implements IMsiMtLogin, MsiLoginContract {

    /**
     * Fails through the wrapper and returns an empty MTUserInfoImplResponse when nobody is logged
     * in or the user record is null; otherwise it fills the response from the User, passes it to
     * msiCallback.onSuccess and also returns it, so the sync entry point can hand back the same
     * object.
     */
    public MtUserInfoResponse fetchUserInfo(MsiApiContextWrapper msiApiContextWrapper, MsiCallback<MtUserInfoResponse> msiCallback) {
        LoginStateManager loginStateManager = LoginStateManager.getInstance();
        if (!loginStateManager.isLoggedIn()) {
            msiApiContextWrapper.failWithApiCallback(500, "用户未登录，获取userId失败", ApiError.invalidParam(10001));
            return new MTUserInfoImplResponse();
        }
        User user = loginStateManager.getUser();
        if (user == null) {
            msiApiContextWrapper.failWithApiCallback(500, "获取用户信息失败，user为空", ApiError.internalError(20002));
            return new MTUserInfoImplResponse();
        }
        MTUserInfoImplResponse.MTUserInfoImpl mTUserInfoImpl = new MTUserInfoImplResponse.MTUserInfoImpl();
        mTUserInfoImpl.nickName = user.username;
        mTUserInfoImpl.avatarUrl = user.avatarurl;
        // Gender is always 0 here; no field of User is read for it.
        mTUserInfoImpl.gender = 0;
        LocaleProvider localeProvider = AppContextHolder2.getLocaleProvider();
        if (localeProvider != null) {
            localeProvider.getLocale();
        }
        mTUserInfoImpl.country = "中国";
        mTUserInfoImpl.language = "zh_CN";
        mTUserInfoImpl.userId = user.id;
        // The string form is the decimal text of the numeric id, e.g. id 12345 gives "12345".
        mTUserInfoImpl.userIdString = String.valueOf(mTUserInfoImpl.userId);
        mTUserInfoImpl.token = user.token;
        mTUserInfoImpl.userChannel = user.userChannel;
        mTUserInfoImpl.phoneNumber = user.mobile;
        mTUserInfoImpl.hasPassword = user.hasPassword;
        // newreg works as a flag: only the value 1 marks a new user, and any other value gives
        // false.
        mTUserInfoImpl.isNewUser = user.newreg == 1;
        mTUserInfoImpl.safetyLevel = user.safetyLevel;
        MTUserInfoImplResponse mTUserInfoImplResponse = new MTUserInfoImplResponse();
        mTUserInfoImplResponse.userInfo = mTUserInfoImpl;
        mTUserInfoImplResponse.type = "mt";
        // unionId comes from a local OneId lookup and uuid from the UUID provider, both reached
        // through AppContextHolder2.
        mTUserInfoImplResponse.unionId = OneIdHandler.getInstance(AppContextHolder2.getContext()).getOneIdThroughLocal();
        mTUserInfoImplResponse.uuid = AppContextHolder2.getUuidProvider().getUuid();
        msiCallback.onSuccess(mTUserInfoImplResponse);
        return mTUserInfoImplResponse;
    }

    /**
     * Succeeds with a null result when logged in; otherwise it fails with 500 and invalid-param
     * 10001, the same error fetchUserInfo gives a logged-out user.
     */
    public void checkLoginState(MsiApiContextWrapper msiApiContextWrapper, MsiCallback msiCallback) {
        if (LoginStateManager.getInstance().isLoggedIn()) {
            msiCallback.onSuccess(null);
        } else {
            msiApiContextWrapper.failWithApiCallback(500, "没有获取到用户信息", ApiError.invalidParam(10001));
        }
    }

    @Override
    @MsiApiDefaultImpl
    public MtCheckSessionResponse checkSessionSync(ContainerBridge containerBridge) {
        return buildCheckSessionResponse(new MsiApiContextWrapper((MsiApiContext) containerBridge));
    }

    /**
     * Reports no error: isLogin is set true only when logged in and otherwise keeps the response's
     * default.
     */
    public MtCheckSessionResponse buildCheckSessionResponse(MsiApiContextWrapper msiApiContextWrapper) {
        LoginStateManager loginStateManager = LoginStateManager.getInstance();
        MtCheckSessionResponse mtCheckSessionResponse = new MtCheckSessionResponse();
        if (loginStateManager.isLoggedIn()) {
            mtCheckSessionResponse.isLogin = true;
        }
        return mtCheckSessionResponse;
    }

    /**
     * Answers at once when already logged in; otherwise it launches the app's own login activity,
     * and the LoginCallback subscribed here delivers the outcome when a login event arrives.
     */
    public void startLogin(MsiApiContextWrapper msiApiContextWrapper, MsiCallback<MtLoginResponse> msiCallback) {
        Context context = AppContextHolder2.getContext();
        LoginStateManager loginStateManager = LoginStateManager.getInstance();
        loginStateManager.resetObserver();
        LoginCallback loginCallback = new LoginCallback(context, msiApiContextWrapper, msiCallback);
        // The subscription is stored on the callback so that its call can unsubscribe after the
        // first event.
        loginCallback.subscription = loginStateManager.getLoginEvents().subscribe(loginCallback);
        // Already logged in: answers immediately with the token as the code and does not launch
        // the activity.
        if (loginStateManager.isLoggedIn()) {
            User user = LoginStateManager.getInstance().getUser();
            if (user == null) {
                // Logged in but with no user record is treated as internal error 20002.
                msiApiContextWrapper.failWithApiCallback(500, "login activity returns success, but login check failed", ApiError.internalError(20002));
                return;
            }
            MtLoginResponse mtLoginResponse = new MtLoginResponse();
            mtLoginResponse.code = user.token;
            msiCallback.onSuccess(mtLoginResponse);
            return;
        }
        // An implicit login intent limited to this app's own package, so only an activity this app
        // declares can resolve it.
        Intent intent = new Intent();
        intent.setAction("com.meituan.android.intent.action.login");
        intent.setPackage(context.getPackageName());
        Activity activity = msiApiContextWrapper.getActivity();
        // Resolving and launching both need the activity, so a missing one fails with 58999 before
        // any lookup.
        if (activity == null) {
            msiApiContextWrapper.failWithApiCallback(500, "activity is null", ApiError.internalError(58999));
            return;
        }
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            msiApiContextWrapper.failWithApiCallback(500, "packageManager is null", ApiError.internalError(20004));
            return;
        }
        ResolveInfo resolveInfo = null;
        try {
            // A runtime exception here is logged and treated as no match, so the fallback lookup
            // below still runs.
            resolveInfo = packageManager.resolveActivity(intent, 65536);
        } catch (RuntimeException e) {
            LogUtil.log("login fail resolveActivity RuntimeException1");
        }
        // Retry without MATCH_DEFAULT_ONLY when nothing was resolved
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            try {
                // An exception here is ignored; resolveInfo keeps its earlier value, which the
                // following check rejects.
                resolveInfo = packageManager.resolveActivity(intent, 0);
            } catch (RuntimeException e2) {
            }
        }
        // Fails as unsupported 20005 when no activity handles the login action; otherwise it
        // launches it with request code 97.
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            msiApiContextWrapper.failWithApiCallback(500, "resolveActivity is null", ApiError.unsupported(20005));
        } else {
            msiApiContextWrapper.startActivityForResult(intent, 97);
        }
    }

    /**
     * A logout whose eventFrom is "user" goes through positiveLogout2 and succeeds at once with an
     * empty string; any other source, including a null eventFrom, goes to the manager's logout
     * with the container id and page path, each replaced by "" when absent, and msiCallback is
     * handed to it.
     */
    public void logout(MsiApiContextWrapper msiApiContextWrapper, MtLogoutParam mtLogoutParam, MsiCallback msiCallback) {
        if (TextUtils.equals("user", mtLogoutParam.eventFrom)) {
            LoginStateManager.getInstance().positiveLogout2(msiApiContextWrapper);
            msiCallback.onSuccess("");
            return;
        }
        LoginStateManager.getInstance().logout(msiApiContextWrapper, msiApiContextWrapper.getContainerInfo() != null ? msiApiContextWrapper.getContainerInfo().containerId : "", msiApiContextWrapper.getPagePath() != null ? msiApiContextWrapper.getPagePath() : "", msiCallback);
    }

    @Override
    @MsiApiDefaultImpl
    public void getMTUserInfo(ContainerBridge containerBridge) {
        // Async form: the result reaches the container only through ResultCallback28, and the
        // returned response is dropped.
        MsiApiContextWrapper msiApiContextWrapper = new MsiApiContextWrapper((MsiApiContext) containerBridge);
        fetchUserInfo(msiApiContextWrapper, new ResultCallback28<>(msiApiContextWrapper));
    }

    @Override
    @MsiApiDefaultImpl
    public MtUserInfoResponse getMTUserInfoSync(ContainerBridge containerBridge) {
        MsiApiContextWrapper msiApiContextWrapper = new MsiApiContextWrapper((MsiApiContext) containerBridge);
        // Returns whatever fetchUserInfo built, which is an empty response on failure, while the
        // callback still reports the outcome.
        return fetchUserInfo(msiApiContextWrapper, new ResultCallback28<>(msiApiContextWrapper));
    }

    @Override
    @MsiApiDefaultImpl
    public void getUserInfo(ContainerBridge containerBridge) {
        // Same path as getMTUserInfo, under a different API.
        MsiApiContextWrapper msiApiContextWrapper = new MsiApiContextWrapper((MsiApiContext) containerBridge);
        fetchUserInfo(msiApiContextWrapper, new ResultCallback28<>(msiApiContextWrapper));
    }

    @Override
    @MsiApiDefaultImpl
    public void msiLogin(ContainerBridge containerBridge) {
        // msiLogin and msiMtLogin run the identical startLogin flow.
        MsiApiContextWrapper msiApiContextWrapper = new MsiApiContextWrapper((MsiApiContext) containerBridge);
        startLogin(msiApiContextWrapper, new ResultCallback28<>(msiApiContextWrapper));
    }

    @Override
    @MsiApiDefaultImpl
    public void msiMtLogin(ContainerBridge containerBridge) {
        MsiApiContextWrapper msiApiContextWrapper = new MsiApiContextWrapper((MsiApiContext) containerBridge);
        startLogin(msiApiContextWrapper, new ResultCallback28<>(msiApiContextWrapper));
    }

    @Override
    @MsiApiDefaultImpl
    public void msiMtLogout(MtLogoutParam mtLogoutParam, ContainerBridge containerBridge) {
        MsiApiContextWrapper msiApiContextWrapper = new MsiApiContextWrapper((MsiApiContext) containerBridge);
        logout(msiApiContextWrapper, mtLogoutParam, new ResultCallback28<>(msiApiContextWrapper));
    }

    @Override
    @MsiApiDefaultImpl
    public void mtCheckSession(ContainerBridge containerBridge) {
        // Unlike checkSessionSync, this path fails when logged out instead of returning a response
        // with isLogin left unset.
        MsiApiContextWrapper msiApiContextWrapper = new MsiApiContextWrapper((MsiApiContext) containerBridge);
        checkLoginState(msiApiContextWrapper, new ResultCallback28<>(msiApiContextWrapper));
    }

    @Override
    public void onLoginActivityResult(int i, Intent intent, MsiApiContext msiApiContext) {
        // -1 is Activity.RESULT_OK; any other code, including a cancel, fails the call with 10202,
        // while an OK result is left to the login event subscription.
        if (-1 != i) {
            msiApiContext.fail("取消登录", ApiError.invalidParam(10202));
        }
    }

    /**
     * Answers one startLogin request from the login events it receives, holding the request's
     * wrapper and callback.
     */
    private static final class LoginCallback implements Action1<UserCenter.LoginEvent> {
        final MsiCallback responseCallback;
        Subscription subscription;
        final Context context;
        private final MsiApiContextWrapper apiContext;

        LoginCallback(Context context, MsiApiContextWrapper msiApiContextWrapper, MsiCallback msiCallback) {
            this.apiContext = msiApiContextWrapper;
            this.responseCallback = msiCallback;
            this.context = context;
        }

        @Override
        public void call(UserCenter.LoginEvent loginEvent) {
            // Unsubscribes on the first event so later events do not answer the same request
            // again; the null check covers an event that arrives before the subscription has been
            // stored.
            Subscription subscription = this.subscription;
            if (subscription != null && !subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
            }
            // Without a context nothing is reported for the event.
            if (this.context == null) {
                return;
            }
            UserCenter.LoginEventType loginEventType = loginEvent.type;
            // A login or update event succeeds with the user's token when the manager reports a
            // login, and fails with 10001 when it does not; any other event type fails with
            // internal error 20006.
            if (loginEventType == UserCenter.LoginEventType.login || loginEventType == UserCenter.LoginEventType.update) {
                LoginStateManager loginStateManager = LoginStateManager.getInstance();
                if (loginStateManager.isLoggedIn()) {
                    User user = loginStateManager.getUser();
                    MtLoginResponse mtLoginResponse = new MtLoginResponse();
                    mtLoginResponse.code = user.token;
                    this.responseCallback.onSuccess(mtLoginResponse);
                    return;
                }
                this.apiContext.failWithApiCallback(500, "", ApiError.invalidParam(10001));
                return;
            }
            this.apiContext.failWithApiCallback(500, "", ApiError.internalError(20006));
        }
    }

    /**
     * Writes each login event it receives to the log and does nothing else.
     */
    public final class LoginEventLogger implements Action1<UserCenter.LoginEvent> {
        @Override
        public void call(UserCenter.LoginEvent loginEvent) {
            LogUtil.log("MTUserAPI loginEvent: " + loginEvent);
        }
    }
}
