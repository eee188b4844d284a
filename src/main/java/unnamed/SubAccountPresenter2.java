/*
 * Creates a sub-account by building a request map, calling the create API on the io scheduler and
 * delivering the result to the view on the main thread. createSubAccountSimple delegates to
 * createSubAccount2 with empty pthd and roleId, and subscribeSubAccount then sends the map. Errors
 * first go to retrySubAccount, which may resubscribe with a map passed back by ErrorRetryUtil;
 * whatever still fails reaches view.showError. Each request's subscription joins one
 * CompositeSubscription, which onDestroy unsubscribes.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubAccountPresenter2 implements Destroyable{
    
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private PassportView view;

    public SubAccountPresenter2(PassportView view) {
        this.view = view;
    }

    private void subscribeSubAccount(Map<String,String> map){
        // Each call, retries included, adds a new subscription; after onDestroy has run,
        // CompositeSubscription unsubscribes anything added to it at once.
        subscriptions.add(SubAccountApiProvider.getApi()
                .createSubAccount(map)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(e->retrySubAccount(map,e))
                .subscribe(this::onSubAccountSuccess, this::onSubAccountError));
    }

    /**
     * 创建子账号
     * @param loginName 登录名
     * @param pwd 密码
     * @param remarks 备注
     * @param phone 手机号
     * @param roleId 角色id
     */
    public void createSubAccount2(String loginName, String pwd, int interCode, String phone, String remarks, String pthd, String roleId,Map<String, Object> smsMap){
        Map<String,String> map = new HashMap<>();
        map.put("login", loginName);
        map.put("remarks", remarks);
        map.put("token", EPassportSdkManager.getToken());
        map.put("partType", String.valueOf(CacheHolder.INSTANCE.getSource().getPartType()));
        // partKey, smsParam, pthd and roleId are sent only when present, so empty values are left
        // out of the request.
        if (!TextUtils.isEmpty(CacheHolder.INSTANCE.getSource().getPartKey())) {
            map.put("partKey", CacheHolder.INSTANCE.getSource().getPartKey());
        }
        map.put("password", pwd);
        map.put("loginPhone", phone);
        map.put("loginInterCode", String.valueOf(interCode));
        if (smsMap != null && !smsMap.isEmpty()) {
            map.put("smsParam", SmsParamUtils.encode(smsMap));
        }
        if (!TextUtils.isEmpty(pthd)) {
            map.put("pthd", pthd);
        }
        if (!TextUtils.isEmpty(roleId)) {
            map.put("roleId", roleId);
        }
        subscribeSubAccount(map);
    }

    /**
     * Runs on the main thread because the resume step sits after observeOn; the returned
     * Observable replaces the failed one for the subscriber.
     */
    private Observable retrySubAccount(Map map, Throwable throwable) {
        return ErrorRetryUtil.handleVerifyError(view.getActivity2(), throwable, 
                map, m -> subscribeSubAccount(m));
    }

    private void onSubAccountSuccess(EPassportApiResponse<SubAccountModel> response){
        // Only the data part of the response reaches the view.
        SubAccountModel result = response.getData();
        view.showSubAccount(result);
    }

    private void onSubAccountError(Throwable throwable) {
        view.showError(throwable);
    }
    
    /**
     * 创建子账号
     * @param loginName 登录名
     * @param pwd 密码
     * @param remarks 备注
     * @param phone 手机号
     */
    public void createSubAccountSimple(String loginName, String pwd, int interCode, 
                                       String phone, String remarks, Map<String, Object> smsMap) {
        // Empty pthd and roleId strings mean that neither key is put in the map.
        createSubAccount2(loginName, pwd, interCode, phone, remarks, "", "", smsMap);
    }
    
    @Override
    public void onPause() {
        
    }

    @Override
    public void onUserVisible(boolean visible) {

    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
    }
}
