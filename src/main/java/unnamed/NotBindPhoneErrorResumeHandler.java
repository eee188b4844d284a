/*
 * Turns a specific login API error into a phone binding or verification web page flow while
 * recommend-login mode is active. onApiException checks for code ERROR_CODE_101301 with non-empty
 * data, parses that data, opens the chosen URL with parameters from buildParams, and registers a
 * listener for the page's result broadcast. It returns resultSubject, which completes after the
 * listener has passed the page's reply to handleBindPhoneResult. Any other error, or any call
 * outside recommend mode, is passed on unchanged as Observable.error.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UnlockListenerRegistry;
import com.meituan.passport.dialogs.LoadingDialogs;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.resume.recommend.data.BindPhoneH5Result;
import com.meituan.passport.handler.resume.recommend.data.NotBindPhoneErrorData;
import com.meituan.passport.login.fragment.DynamicAccountLoginFragment;
import com.meituan.passport.pojo.User;
import com.meituan.passport.recommend.UserIdBindMobileBroadcastReceiver;
import com.meituan.passport.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NotBindPhoneErrorResumeHandler<T> extends ApiErrorHandler<T> {
    private Callback5 callback;
    private String preferStatus;
    private int requestCode;
    /**
     * One subject per handler. Only onCompleted is called on it in this class, so subscribers
     * receive completion and never an item.
     */
    private PublishSubject<T> resultSubject = PublishSubject.create();
    private long userId;

    public NotBindPhoneErrorResumeHandler(FragmentActivity fragmentActivity, int requestCode, Callback5 callback5) {
        super(fragmentActivity);
        this.requestCode = requestCode;
        this.callback = callback5;
        // userId is set only when recommend mode is active at construction; otherwise it stays 0
        // when deleteRecommendUser later uses it.
        if (RecommendHelper.getInstance().isRecommendMode()) {
            this.userId = RecommendHelper.getInstance().getRecommendBean().userId;
        }
    }

    private void handleBindPhoneResult(final FragmentActivity fragmentActivity, BindPhoneH5Result bindPhoneH5Result, final ApiException apiException) {
        // bindPhoneType takes precedence. refreshUserState is looked at only when bindPhoneType is
        // null or empty.
        if (bindPhoneH5Result != null && !TextUtils.isEmpty(bindPhoneH5Result.bindPhoneType)) {
            ImLogBuffer.log(bindPhoneH5Result.bindPhoneType);
            // Codes are compared as their decimal strings, because the page reports them as text.
            if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(ErrorCodes.ERROR_CODE_101292))) {
                RecommendHelper.getInstance().jumpToNormalLogin(fragmentActivity);
            } else if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(ErrorCodes.ERROR_CODE_101304))) {
                LoginErrorReporter.handleError(fragmentActivity, apiException);
            } else if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(101000))) {
                RecommendHelper.getInstance().jumpToOtherLogin(fragmentActivity);
            } else if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(ErrorCodes.ERROR_CODE_101307)) || TextUtils.equals(bindPhoneH5Result.bindPhoneType, String.valueOf(ErrorCodes.ERROR_CODE_101309))) {
                RecommendHelper.getInstance().jumpToOtherLogin(fragmentActivity);
                // Besides switching to another login, this removes the stored recommended account
                // for the userId captured at construction.
                RecommendUserManager.getInstance().deleteRecommendUser(this.userId);
            } else if (TextUtils.equals(bindPhoneH5Result.bindPhoneType, "bindPhoneSuccess")) {
                AccountManager2.getInstance().onBindPhoneSuccess(fragmentActivity);
                User user = bindPhoneH5Result.user;
                if (this.callback != null) {
                    try {
                        // The user task is told not to show its empty state before success is
                        // delivered.
                        if (this.callback instanceof AbstractUserTask) {
                            ((AbstractUserTask) this.callback).setShowEmpty(false);
                        }
                        // Request code 200 goes to the dynamic-account bind-phone login instead of
                        // the callback's onSuccess.
                        if (this.requestCode == 200) {
                            DynamicAccountLoginFragment.onBindPhoneLogin(2, fragmentActivity, true);
                        } else {
                            this.callback.onSuccess(user);
                        }
                    } catch (Throwable e) {
                        PassportLogger.warn("NotBindPhoneErrorResumeHandler.copeWithH5Result", "throwable = " + e.getMessage(), "");
                    }
                }
                // Runs after a bind success even when no callback was given.
                LoginErrorReporter.reportLoginSuccess(user, fragmentActivity, this.requestCode, 900, true);
            }
        } else if (bindPhoneH5Result != null && !TextUtils.isEmpty(bindPhoneH5Result.refreshUserState)) {
            ImLogBuffer.log(bindPhoneH5Result.refreshUserState);
            // Only these refreshUserState values lead anywhere; any other value does nothing.
            if (TextUtils.equals(bindPhoneH5Result.refreshUserState, String.valueOf(101000))) {
                RecommendHelper.getInstance().jumpToOtherLogin(fragmentActivity);
            } else if (TextUtils.equals(bindPhoneH5Result.refreshUserState, String.valueOf(ErrorCodes.ERROR_CODE_101307)) || TextUtils.equals(bindPhoneH5Result.refreshUserState, String.valueOf(ErrorCodes.ERROR_CODE_101309))) {
                RecommendHelper.getInstance().jumpToOtherLogin(fragmentActivity);
                RecommendUserManager.getInstance().deleteRecommendUser(this.userId);
            }
        }
    }

    /**
     * Example: scene "recommendLogin", userstatus 0 and needVerify true give sceneType,
     * notitlebar=1, needVerify=true, unlockType=0, request_code, bindMobileLoginTicket and
     * preferStatus. A non-zero userstatus sends ticket instead of bindMobileLoginTicket.
     */
    private Map<String, String> buildParams(String str, NotBindPhoneErrorData notBindPhoneErrorData) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sceneType", str);
        if (TextUtils.equals(str, "recommendLogin")) {
            hashMap.put("notitlebar", "1");
            hashMap.put("needVerify", String.valueOf(notBindPhoneErrorData.needVerify));
        }
        hashMap.put("unlockType", String.valueOf(notBindPhoneErrorData.userstatus));
        if (notBindPhoneErrorData.needVerify) {
            hashMap.put("request_code", notBindPhoneErrorData.requestCode);
        }
        if (notBindPhoneErrorData.userstatus == 0) {
            hashMap.put("bindMobileLoginTicket", notBindPhoneErrorData.bindMobileLoginTicket);
        } else {
            hashMap.put("ticket", notBindPhoneErrorData.ticket);
        }
        hashMap.put("preferStatus", this.preferStatus);
        return hashMap;
    }

    @Override
    public Observable<T> onApiException(final ApiException apiException, final FragmentActivity fragmentActivity) {
        PassportLogger.warn("NotBindPhoneErrorResumeHandler.errorResume", "exception = " + (apiException != null ? apiException.toString() : ""), "isMainThread = " + Utils.isMainThread());
        if (!RecommendHelper.getInstance().isRecommendMode()) {
            return Observable.error(apiException);
        }
        // Must be read before buildParams runs below, because buildParams puts preferStatus into
        // the page parameters.
        this.preferStatus = AccountManager2.getInstance().getPreferStatus();
        // Only this error code with a non-empty data payload starts the page flow.
        if (apiException == null || apiException.code != ErrorCodes.ERROR_CODE_101301 || TextUtils.isEmpty(apiException.data)) {
            return Observable.error(apiException);
        }
        AccountManager2.getInstance().onNotBindPhone(fragmentActivity);
        // Gson throws on malformed JSON, and that exception leaves this method uncaught.
        NotBindPhoneErrorData notBindPhoneErrorData = new Gson().fromJson(apiException.data, NotBindPhoneErrorData.class);
        int userStatus = notBindPhoneErrorData.userstatus;
        // Status 100 or 128 opens the verify page if needVerify is set, otherwise the no-bind
        // page, both with scene "noBindPhone". Any other status opens the recommend-login page.
        // For example, status 128 with needVerify false uses getNoBindPhoneUrl.
        boolean noBindPhone = userStatus == 100 || userStatus == 128;
        String baseUrl = noBindPhone ? notBindPhoneErrorData.needVerify ? VerifyPhoneUrl.get() : BindPhoneUrls.getNoBindPhoneUrl() : BindPhoneUrls.getRecommendLoginUrl();
        Utils.openUrl(fragmentActivity, baseUrl, buildParams(noBindPhone ? "noBindPhone" : "recommendLogin", notBindPhoneErrorData));
        PassportLogger.warn("NotBindPhoneErrorResumeHandler.errorResume", "baseUrl=" + baseUrl, "");
        // The receiver is registered first because the listener below is keyed by that receiver.
        BindMobileReceiverHolder.getInstance().register(fragmentActivity);
        final UserIdBindMobileBroadcastReceiver receiver = BindMobileReceiverHolder.getInstance().getReceiver();
        UnlockListenerRegistry.getInstance().addListener(receiver, new UnlockResultListener() {
            @Override
            public void onUnlockFailure(Intent intent) {
            }

            @Override
            public void onUnlockError(Intent intent) {
            }

            @Override
            public void onUnlockSuccess(Intent intent) {
                BindPhoneH5Result bindPhoneH5Result;
                PassportLogger.warn("NotBindPhoneErrorResumeHandler.onReceive", "ACTION_PASSPORT_RECOMMEND_BIND_MOBILE", "");
                // Intents with any other action are not handled and do not complete the subject,
                // yet the listener is still removed below.
                if (intent != null && intent.getAction() != null && "KNB.Channel.Account.RecommendLogin.BindMobile".equals(intent.getAction())) {
                    try {
                        // Missing extras, a missing "data" entry or bad JSON all fall back to a
                        // freshly constructed result, so handling still continues.
                        bindPhoneH5Result = new Gson().fromJson(intent.getExtras().get("data").toString(), BindPhoneH5Result.class);
                    } catch (Throwable e) {
                        bindPhoneH5Result = new BindPhoneH5Result();
                        PassportLogger.warn("NotBindPhoneErrorResumeHandler.onReceive", "e = " + e.getMessage(), "");
                    }
                    PassportLogger.warn("NotBindPhoneErrorResumeHandler.onReceive", bindPhoneH5Result.toString(), "");
                    NotBindPhoneErrorResumeHandler.this.handleBindPhoneResult(fragmentActivity, bindPhoneH5Result, apiException);
                    // Completion is signalled only after the result has been handled.
                    NotBindPhoneErrorResumeHandler.this.resultSubject.onCompleted();
                }
                // The listener removes itself after the first success callback, so later
                // broadcasts reach no handler.
                UnlockListenerRegistry.getInstance().removeListener(receiver, this);
            }
        });
        // The loading dialog is closed because the web page now takes over the flow.
        LoadingDialogs.dismiss(fragmentActivity.getSupportFragmentManager());
        PublishSubject<T> publishSubject = this.resultSubject;
        // resultSubject is assigned when the field is declared, so the subject's observable is
        // what gets returned.
        return publishSubject != null ? publishSubject.asObservable() : Observable.error(apiException);
    }
}
