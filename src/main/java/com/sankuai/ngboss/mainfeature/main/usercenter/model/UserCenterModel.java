/*
 * Wraps the UserCenterApi calls, and one HomeApi call, into methods for the user center screens.
 * Every method creates the service through ServiceFactory and composes
 * ResponseTransformer.asyncTransformer(), which turns the ApiResponse2<T> stream into a stream of
 * T. The load methods then move delivery to the Android main thread and subscribe the supplied
 * NgBossCallback at once, so the request goes out when the method is called. The class holds no
 * state, so calls may come in any order.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.base.QueryExpireMainCashierResponse;
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.api.HomeApi;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SecondResaleRequest;
import com.sankuai.ngboss.mainfeature.usercenter.wallet.WalletRespTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class UserCenterModel {

    public void loadSensitiveAccountInfo(String bizAcctId, NgBossCallback<UserCenterAccountInfo> callback) {
        ServiceFactory.create(UserCenterApi.class)
                .getSensitiveAccountInfo(bizAcctId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void loadAccountInfo(String bizAcctId, NgBossCallback<UserCenterAccountInfo> callback) {
        ServiceFactory.create(UserCenterApi.class)
                .getAccountInfo(bizAcctId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    public void loadStaffDetail(NgBossCallback<Object> callback) {
        ServiceFactory.create(UserCenterApi.class)
                .getStaffDetail()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Returns the Observable without observeOn, so the caller chooses the thread the wallet info
     * arrives on and must subscribe itself to receive it.
     */
    public Observable<WalletRespTO> getWalletInfo() {
        return ServiceFactory.create(UserCenterApi.class)
                .getWalletInfo()
                .compose(ResponseTransformer.asyncTransformer());
    }

    public Observable<String> getAutoRenewContractUrl() {
        return ServiceFactory.create(UserCenterApi.class)
                .getAutoRenewContractUrl()
                .compose(ResponseTransformer.asyncTransformer());
    }

    public void loadResaleStatus(NgBossCallback<Boolean> callback) {
        ServiceFactory.create(UserCenterApi.class)
                .getResaleStatus()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Unlike the other methods this goes to HomeApi, sending the SecondResaleRequest as given and
     * handing the control info to the callback on the main thread.
     */
    public void loadSecondResaleControlInfo(SecondResaleRequest request, NgBossCallback<SecondResaleControlInfoTO> callback) {
        ServiceFactory.create(HomeApi.class)
                .querySecondResale(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * As with getWalletInfo, no main-thread switch is applied; merchantNo is sent as a
     * form-encoded field.
     */
    public Observable<QueryExpireMainCashierResponse> queryExpireMainCashier(String merchantNo) {
        return ServiceFactory.create(UserCenterApi.class)
            .queryExpireMainCashier(merchantNo)
            .compose(ResponseTransformer.asyncTransformer());
    }


}
