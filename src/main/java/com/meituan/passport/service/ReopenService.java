package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.ReopenRequestParams;
import com.meituan.passport.utils.PassportApiFactory;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.ApiErrorHandler2;
import unnamed.SuccessCallback;

/**
 * Reopens a closed account with the reopen error's user ticket, for the number (or session) the
 * log-in was made with, and hands the logged-in user to the success callback; a failure goes to
 * the failed callback.
 */
public class ReopenService {

    private final String mobile;
    private final String countryCode;
    private final String sessionToken;
    private final String appId;
    private final String operator;

    private WeakReference<FragmentActivity> containerRef;
    private ReopenRequestParams params;
    private ApiErrorHandler2 failedCallback;
    private SuccessCallback<User> successCallback;

    public ReopenService(String mobile, String countryCode, String sessionToken, String appId, String operator) {
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.sessionToken = sessionToken;
        this.appId = appId;
        this.operator = operator;
    }

    public void setContainer(FragmentActivity activity) {
        this.containerRef = new WeakReference<>(activity);
    }

    public void setParams(ReopenRequestParams params) {
        this.params = params;
    }

    public void setFailedCallback(ApiErrorHandler2 failedCallback) {
        this.failedCallback = failedCallback;
    }

    public void setSuccessCallback(SuccessCallback<User> successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * Sends the request; the answer is delivered on the main thread while the page is there.
     */
    public void start() {
        String userTicket = params != null && params.userTicket != null ? params.userTicket.getValue() : null;
        PassportApiFactory.getApi().reopen(userTicket, mobile, countryCode, sessionToken, appId, operator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onUser(user), e -> onFailed(e));
    }

    private boolean isContainerGone() {
        FragmentActivity activity = containerRef != null ? containerRef.get() : null;
        return activity == null || activity.isFinishing();
    }

    private void onUser(User user) {
        if (isContainerGone() || successCallback == null) {
            return;
        }
        successCallback.onSuccess(user);
    }

    private void onFailed(Throwable e) {
        if (isContainerGone() || failedCallback == null) {
            return;
        }
        ApiException exception = e instanceof ApiException ? (ApiException) e : new ApiException(e.getMessage(), e, -1, "");
        failedCallback.handleApiError(exception, false);
    }
}
