/*
 * Collects sub-account fields through setParams. submit turns them into a string map and sends a
 * create request on an io thread, delivering the outcome on the main thread. While the activity is
 * still reachable, a failed request is handed to YodaVerifyHelper along with its parameters, and
 * its callback resubmits with the parameters it supplies, so one submit can lead to several
 * requests. Callbacks and parameters must be set before submit.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubAccountCreator {

    private String loginInterCode;

    private String loginPhone;

    private String login;

    private String roleId;

    private String remarks;

    private String password;

    private String name;

    private String channelCode;

    private String partKey;

    private boolean reuse;

    private CompositeSubscription subscriptions;

    /**
     * Held weakly so a pending request does not keep the activity from being collected; error
     * recovery checks it before use.
     */
    private WeakReference<FragmentActivity> activityRef;

    protected ErrorCallback3 errorCallback;

    protected SuccessCallback<SubAccountModel> successCallback;

    private Map<String, Object> smsParams;

    public SubAccountCreator(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        subscriptions = new CompositeSubscription();
    }

    private void submitSubAccount(Map<String, String> params) {
        // onErrorResumeNext sits after observeOn, so handleCreateError and both subscribe
        // callbacks run on the main thread. Every request, resubmits included, is added to the
        // same subscription set.
        subscriptions.add(SubAccountApiProvider.getService().createSubAccount(params)
                .compose(RxTransformers.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> handleCreateError(params, throwable))
                .subscribe(this::deliverResult, this::deliverError));
    }

    /**
     * The returned observable replaces the failed stream. A resubmit through the callback starts a
     * separate request rather than continuing this one.
     */
    private Observable handleCreateError(Map params, Throwable e) {
        if (activityRef != null && activityRef.get() != null) {
            // 验证通过后使用回调给出的参数重新提交
            return YodaVerifyHelper.handleError(activityRef.get(), e, params, param -> {
                submitSubAccount(param);
            });
        }
        // With no live activity, the original error goes on to deliverError.
        return Observable.error(e);
    }


    private void deliverResult(EPassportApiResponse<SubAccountModel> response) {
        // A null response is dropped without any callback, while null data inside a response is
        // still passed on.
        if (successCallback != null && response != null) {
            successCallback.onSuccess(response.getData());
        }
    }

    private void deliverError(Throwable error) {
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }

    public SubAccountCreator setParams(String loginInterCode, String loginPhone, String login,
                                       String roleId, String remarks, String password, String name, String channelCode, String partKey, boolean reuse, Map<String, Object> smsParams) {
        this.loginInterCode = loginInterCode;
        this.loginPhone = loginPhone;
        this.login = login;
        this.roleId = roleId;
        this.remarks = remarks;
        this.password = password;
        this.name = name;
        this.channelCode = channelCode;
        this.partKey = partKey;
        this.reuse = reuse;
        this.smsParams = smsParams;
        return this;
    }

    public void submit() {
        // Needs a login name or a login phone; with neither, submit returns without calling either
        // callback.
        if (TextUtils.isEmpty(login) && TextUtils.isEmpty(loginPhone)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Fields that were never set stay null and are stored as null values, which HashMap
        // permits.
        params.put("login", login);
        params.put("roleId", roleId);
        params.put("remarks", remarks);
        params.put("password", password);
        params.put("loginInterCode", loginInterCode);
        params.put("loginPhone", loginPhone);
        params.put("name", name);
        params.put("pthd", channelCode);
        params.put("partKey", partKey);
        params.put("reuse", String.valueOf(reuse));
        // The token is read at submit time, not when the parameters are set.
        params.put("token", EPassportSdkManager.getToken());
        // smsParam is added only when there are SMS parameters to encode.
        if (smsParams != null && !smsParams.isEmpty()) {
            params.put("smsParam", SmsParamUtils.encode(smsParams));
        }
        submitSubAccount(params);
    }

    public SubAccountCreator setErrorCallback(ErrorCallback3 errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public SubAccountCreator setSuccessCallback(SuccessCallback<SubAccountModel> successCallback) {
        this.successCallback = successCallback;
        return this;
    }
}
