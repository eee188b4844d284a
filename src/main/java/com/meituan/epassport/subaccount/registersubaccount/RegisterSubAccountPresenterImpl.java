/*
 * Builds the form map for creating a sub-account, posts it through SubAccountApiService and
 * reports the outcome to a RegisterSubAccountView. register fills pthd and roleId with empty
 * strings and defers to registerWithRole, which assembles the map and hands it to submitRequest.
 * Each request subscription is held in one CompositeSubscription that hide clears. A failed
 * request can be retried through YodaErrorHandler, which reruns submitRequest with the same map.
 */
package com.meituan.epassport.subaccount.registersubaccount;

import android.text.TextUtils;

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.YodaErrorHandler;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import unnamed.JsonUtils3;
import com.meituan.epassport.subaccount.network.SubAccountApiService;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 子账号注册控制器
 */
public class RegisterSubAccountPresenterImpl implements RegisterPresenter {

    private RegisterSubAccountView view;
    /**
     * After hide unsubscribes it, a CompositeSubscription unsubscribes anything added later at
     * once, so this presenter cannot issue further requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public RegisterSubAccountPresenterImpl(RegisterSubAccountView view) {
        this.view = view;
    }

    @Override
    public void hide() {
        subscriptions.unsubscribe();
    }

    @Override
    public void show() {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /**
     * 注册
     *
     * @param login     用户名
     * @param password  密码
     * @param interCode 国际区号
     * @param phone     手机
     * @param remarks   备注
     * @param smsParams 拓展字段
     */
    public void register(String login, String password, int interCode, String phone, String remarks, Map<String, Object> smsParams) {
        // Empty pthd and roleId fail the isEmpty checks in registerWithRole, so neither key is
        // sent.
        registerWithRole(login, password, interCode, phone, remarks, "", "", smsParams);
    }

    /**
     * 注册
     *
     * @param login     用户名
     * @param password  密码
     * @param interCode 国际区号
     * @param phone     手机
     * @param remarks   备注
     * @param pthd      别名
     * @param roleId    角色id
     * @param smsParams 拓展字段
     */
    public void registerWithRole(String login, String password, int interCode, String phone, String remarks, String pthd, String roleId, Map<String, Object> smsParams) {
        // These fields are always present: login, remarks, token, partType, password, loginPhone
        // and loginInterCode; for example, interCode 44 is sent as "44". partKey, smsParam, pthd
        // and roleId are added only when non-empty, with smsParam sent as JSON of the map.
        Map<String, String> request = new HashMap<>();
        request.put("login", login);
        request.put("remarks", remarks);
        request.put("token", EPassportSdkManager.getToken());
        request.put("partType", String.valueOf(ConfigManager.INSTANCE.getConfig().getPartType()));
        if (!TextUtils.isEmpty(ConfigManager.INSTANCE.getConfig().getPartKey())) {
            request.put("partKey", ConfigManager.INSTANCE.getConfig().getPartKey());
        }
        request.put("password", password);
        request.put("loginPhone", phone);
        request.put("loginInterCode", String.valueOf(interCode));
        if (smsParams != null && !smsParams.isEmpty()) {
            request.put("smsParam", JsonUtils3.toJson(smsParams));
        }
        if (!TextUtils.isEmpty(pthd)) {
            request.put("pthd", pthd);
        }
        if (!TextUtils.isEmpty(roleId)) {
            request.put("roleId", roleId);
        }
        submitRequest(request);
    }

    private void submitRequest(Map<String, String> request) {
        // onErrorResumeNext sits after observeOn, so retryOnError runs on the main thread and can
        // use the host activity. Success and final failure are also delivered there.
        subscriptions.add(SubAccountApiService.getInstance()
                .createSubAccount(request)
                .compose(RxTransformers.<SubAccountModel>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> retryOnError(request, throwable))
                .subscribe(response -> onSuccess(response), throwable -> onFailure(throwable))
        );
    }

    private Observable<EPassportApiResponse<SubAccountModel>> retryOnError(Map request, Throwable throwable) {
        // The callback given to YodaErrorHandler resubmits the same map, which adds a new
        // subscription rather than reusing this one.
        return YodaErrorHandler.handleYodaError(view.getHostActivity(), throwable, request, param -> submitRequest((Map<String, String>) param));
    }

    private void onSuccess(EPassportApiResponse<SubAccountModel> response) {
        // Hands only the data part of the response to the view.
        view.onRegisterSuccess(response.getData());
    }

    private void onFailure(Throwable error) {
        view.onRegisterError(error);
    }
}
