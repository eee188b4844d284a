/*
 * Creates a sub-account through the createSubAccount endpoint and delivers the created model on
 * the main thread. setParams stores the account fields, the reuse flag and an optional SMS
 * parameter map. execute turns them into a string form map, adds the current SDK token and
 * serialises the SMS map to JSON. submit then subscribes, with YodaErrorHandler given a chance to
 * replay the call before errors reach the error callback.
 */
package com.meituan.epassport.subaccount.rmsaccount;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.YodaErrorHandler;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import unnamed.JsonUtils3;
import com.meituan.epassport.subaccount.network.SubAccountApiService;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubAccountCreator {

    /**
     * Weak so the activity can be collected while creation is pending; error recovery runs only
     * while it is alive.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Receives the first subscription and any made by resubmits during recovery.
     */
    private CompositeSubscription subscriptions;

    protected SubAccountSuccessCallback<SubAccountModel> successCallback;
    protected SubAccountErrorCallback errorCallback;

    private String login;
    private String loginPhone;
    private String loginInterCode;
    private String password;
    private String roleId;
    private String remarks;
    private String name;
    private String partKey;
    private String pthd;
    private boolean reuse;
    /**
     * Optional extra values, sent as one JSON string under the key "smsParam" only when non-null
     * and non-empty.
     */
    private Map<String,Object> smsParams;

    public SubAccountCreator(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Assigns all eleven values at once, with no validation or defaults; those, and the token,
     * come from execute.
     */
    public SubAccountCreator setParams(String loginInterCode, String loginPhone, String login, String roleId, String remarks, String password,
                                       String name,String pthd,String partKey,boolean reuse,Map<String,Object> smsParams) {
        this.loginInterCode = loginInterCode;
        this.loginPhone = loginPhone;
        this.login = login;
        this.roleId = roleId;
        this.remarks = remarks;
        this.password = password;
        this.name = name;
        this.pthd=pthd;
        this.partKey=partKey;
        this.reuse = reuse;
        this.smsParams = smsParams;

        return this;
    }

    public SubAccountCreator setSuccessCallback(SubAccountSuccessCallback<SubAccountModel> successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public SubAccountCreator setErrorCallback(SubAccountErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Proceeds when at least one of login or loginPhone is non-empty, so an account can be
     * identified by either one. Unlike the other requests there is no interCode default, and every
     * field is put into the map even when null. The boolean becomes "true" or "false", for example
     * reuse=false sends reuse "false". The token is read at execute time, so a resubmit from
     * recovery sends the token captured in this map.
     */
    public void execute() {
        if (!TextUtils.isEmpty(login) || !TextUtils.isEmpty(loginPhone)) {
            Map<String, String> params = new HashMap<>();
            params.put("login", login);
            params.put("roleId", roleId);
            params.put("remarks", remarks);
            params.put("password", password);
            params.put("loginInterCode", loginInterCode);
            params.put("loginPhone", loginPhone);
            params.put("name", name);
            params.put("pthd", pthd);
            params.put("partKey", partKey);
            params.put("reuse", String.valueOf(reuse));
            params.put("token", EPassportSdkManager.getToken());
            // Skipping an empty map leaves the smsParam key out entirely instead of sending an
            // empty JSON object.
            if (smsParams != null && !smsParams.isEmpty()) {
                params.put("smsParam", JsonUtils3.toJson(this.smsParams));
            }
            submit(params);
        }
    }

    /**
     * Request runs on io, while the result, the recovery step and the callbacks are observed on
     * the main thread.
     */
    private void submit(Map<String, String> params) {
        subscriptions.add(SubAccountApiService
                .getInstance()
                .createSubAccount(params)
                .compose(RxTransformers.<SubAccountModel>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(e -> recoverFromError(params, e))
                .subscribe(
                        model -> notifySuccess(model),
                        throwable -> notifyError(throwable)
                ));
    }

    /**
     * Passes the activity, the error, the params and a submit hook to YodaErrorHandler; a replay
     * through that hook is a separate subscription using the same callbacks. With no live activity
     * the original throwable is re-emitted.
     */
    private Observable<EPassportApiResponse<SubAccountModel>> recoverFromError(Map params, Throwable throwable) {
        if (activityRef != null && activityRef.get() != null) {
            return YodaErrorHandler.handleYodaError(activityRef.get(), throwable, params,
                    params1 -> submit(params1));
        }
        return Observable.error(throwable);
    }

    /**
     * Only the response's data reaches the caller; a null response or callback ends delivery
     * quietly.
     */
    private void notifySuccess(EPassportApiResponse<SubAccountModel> response) {
        if (successCallback != null && response != null) {
            successCallback.onSuccess(response.getData());
        }
    }

    /**
     * Without a callback the error has no effect.
     */
    private void notifyError(Throwable throwable) {
        if (errorCallback != null) {
            errorCallback.onError(throwable);
        }
    }

}
