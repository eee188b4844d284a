/*
 * Sends sub-account modify and query requests on behalf of a view and reports the outcomes back to
 * it. The public methods build a string parameter map that starts with the token and account id.
 * They add only the fields the caller supplied, then hand the map to a private request method.
 * Each request shows loading, runs on the io scheduler and delivers on the Android main thread. It
 * then hides loading and calls the view's success or failure callback. All subscriptions collect
 * in one CompositeSubscription that onDestroy unsubscribes.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;
import com.meituan.epassport.subaccount.network.SubAccountApiService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubAccountPresenter implements Destroyable {

    /**
     * Holds every in-flight request so onDestroy can cancel them together. Once a
     * CompositeSubscription is unsubscribed, it unsubscribes anything added later straight away.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private SubAccountModifyListener view;

    public SubAccountPresenter(SubAccountModifyListener view) {
        this.view = view;
    }

    /**
     * Fallback for failed modify requests. It hides loading, then hands the error, the original
     * params and a callback that reissues requestModifySubAccount to YodaVerifyHelper. The
     * Observable it returns takes the place of the failed stream, and any error from it reaches
     * onModifyFailure.
     */
    private Observable<EPassportApiResponse<NormalResponse>> handleModifyError(
            Map<String, String> params, Throwable throwable) {
        view.hideLoading();
        return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), throwable, params,v -> requestModifySubAccount(v));
    }

    /**
     * The response body is ignored; the view only learns that the change succeeded.
     */
    private void onModifySuccess(EPassportApiResponse response) {
        view.hideLoading();
        view.onModifySuccess();
    }

    private void onModifyFailure(Throwable e) {
        view.hideLoading();
        view.onModifyFailed(e);
    }

    /**
     * Only the data payload of the response is passed to the view.
     */
    private void onInfoLoaded(EPassportApiResponse<SubAccountInfo> response) {
        view.hideLoading();
        view.onSubAccountInfoLoaded(response.getData());
    }

    private void onInfoFailure(Throwable e) {
        view.hideLoading();
        view.onSubAccountInfoFailed(e);
    }

    /**
     * 修改子账号
     */
    private void requestModifySubAccount(Map<String, String> params) {
        // showLoading runs on the calling thread before subscribing. The success, failure and
        // error-fallback paths each call hideLoading.
        view.showLoading();
        // onErrorResumeNext comes after observeOn, so handleModifyError runs on the main thread,
        // where it touches the view and its activity.
        subscriptions.add(SubAccountApiService.getInstance()
                .merchantModifySubAccount(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> handleModifyError(params, throwable))
                .subscribe(response -> onModifySuccess(response),
                        throwable -> onModifyFailure(throwable)));
    }

    /**
     * 查询子账号信息
     */
    private void requestSubAccountInfo(Map<String, String> params) {
        // Unlike modify requests, query errors have no fallback and go straight to onInfoFailure.
        view.showLoading();
        subscriptions.add(SubAccountApiService.getInstance()
                .getSubAccountInfo(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onInfoLoaded(response),
                        throwable -> onInfoFailure(throwable)));
    }

    /**
     * Only non-empty fields are sent, each paired with an isSet flag of "true". For example,
     * remark "shop A" with an empty password adds remarks and isSetRemarks but no password keys.
     */
    public void modifySubAccount(String subAccountId, String remark, String password,
                                 int countryCode, String phone, String verifyCode, String roleId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", EPassportSdkManager.getToken());
        params.put("bizAcctId", subAccountId);
        // partType is always sent as a string, while partKey is added only when the config has a
        // non-empty one.
        params.put("partType", String.valueOf(ConfigManager.INSTANCE.getConfig().getPartType()));
        if (!TextUtils.isEmpty(ConfigManager.INSTANCE.getConfig().getPartKey())) {
            params.put("partKey", ConfigManager.INSTANCE.getConfig().getPartKey());
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remarks", remark);
            params.put("isSetRemarks", "true");
        }
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
            params.put("isSetPassword", "true");
        }
        // The phone is set only when both the country code and the phone are given. For example,
        // code 86 with an empty phone sends no phone keys, and code 0 drops a non-empty phone too.
        if (0 != countryCode && !TextUtils.isEmpty(phone)) {
            params.put("loginInterCode", String.valueOf(countryCode));
            params.put("loginPhone", phone);
            params.put("isSetLoginPhone", "true");
        }
        // The verify code travels under the key pthd and has no isSet flag.
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("pthd", verifyCode);
        }

        // role信息
        if (!TextUtils.isEmpty(roleId)) {
            params.put("roleId", roleId);
        }
        requestModifySubAccount(params);
    }

    /**
     * Builds the same map as modifySubAccount, adding login and isSetLogin when login is
     * non-empty; every other key follows identical rules.
     */
    public void modifySubAccountWithLogin(String subAccountId, String login, String remark, String password,
                                          int countryCode, String phone, String verifyCode, String roleId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", EPassportSdkManager.getToken());
        params.put("bizAcctId", subAccountId);
        params.put("partType", String.valueOf(ConfigManager.INSTANCE.getConfig().getPartType()));
        if (!TextUtils.isEmpty(ConfigManager.INSTANCE.getConfig().getPartKey())) {
            params.put("partKey", ConfigManager.INSTANCE.getConfig().getPartKey());
        }
        if (!TextUtils.isEmpty(login)) {
            params.put("login", login);
            params.put("isSetLogin", "true");
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remarks", remark);
            params.put("isSetRemarks", "true");
        }
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
            params.put("isSetPassword", "true");
        }
        if (0 != countryCode && !TextUtils.isEmpty(phone)) {
            params.put("loginInterCode", String.valueOf(countryCode));
            params.put("loginPhone", phone);
            params.put("isSetLoginPhone", "true");
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("pthd", verifyCode);
        }

        // role信息
        if (!TextUtils.isEmpty(roleId)) {
            params.put("roleId", roleId);
        }
        requestModifySubAccount(params);
    }

    /**
     * 查询子账号信息
     *
     * @param subAccountId 子账号id
     * @param verifyCode   pthd,为空时不传
     */
    public void querySubAccountInfoWithPthd(String subAccountId, String verifyCode) {
        // The query sends only the account id, the token and an optional pthd, with no partType or
        // partKey.
        Map<String, String> params = new HashMap<>();
        params.put("bizAcctId", subAccountId);
        params.put("token", EPassportSdkManager.getToken());
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("pthd", verifyCode);
        }
        requestSubAccountInfo(params);
    }

    public void modifySubAccountSimple(String subAccountId, String remark, String password,
                                       int countryCode, String phone) {
        // Passing empty strings for the verify code and role makes modifySubAccount leave out pthd
        // and roleId.
        modifySubAccount(subAccountId, remark, password, countryCode, phone, "", "");
    }

    public void querySubAccountInfo(String subAccountId) {
        // An empty verify code makes querySubAccountInfoWithPthd send no pthd key.
        querySubAccountInfoWithPthd(subAccountId, "");
    }

    /**
     * Visibility and pause changes leave requests running; only onDestroy cancels them.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so no callbacks reach the view afterwards. Requests started
        // later are cancelled as soon as they are added.
        subscriptions.unsubscribe();
    }
}
