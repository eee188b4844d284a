/*
 * Turns ShopInfoApi calls into Observables and callback subscriptions for reading and saving a
 * store's business settings. The service instance is made once in the constructor and shared by
 * every method. The two update methods unwrap the response and reduce it to its Boolean result on
 * the main thread, and saveShopInfo runs both together and reports them as one pair. The load
 * methods subscribe the NgBossCallback immediately, so each call sends its request right away.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.shopinfo.model;

import android.util.Pair;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.ShopBusinessTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class ShopInfoModel {
    private ShopInfoApi api;

    public ShopInfoModel(){
        api = ServiceFactory.create(ShopInfoApi.class);
    }

    /**
     * 上传商户经营信息
     * @param shopBusinessExtraTO
     * @return n<Boolean>
     */
    public Observable<Boolean> updateOperationInfo(MerchantTO shopBusinessExtraTO) {
        // Order matters here: asyncTransformer unwraps the ApiResponse2 envelope first, so map
        // receives the NetBooleanResponse and extracts its result before delivery moves to the
        // main thread.
        return api.updateOperationInfo(shopBusinessExtraTO)
                .compose(ResponseTransformer.asyncTransformer())
                .map(NetBooleanResponse::getResult)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传门店经营扩展信息
     * @param shopBusinessTO
     * @return n<Boolean>
     */
    public Observable<Boolean> updateShopBusinessExtra(ShopBusinessTO shopBusinessTO) {
        return api.updateShopBusinessExtra(shopBusinessTO)
                .compose(ResponseTransformer.asyncTransformer())
                .map(NetBooleanResponse::getResult)
                .observeOn(AndroidSchedulers.mainThread());

    }

    public void saveShopInfo(ShopBusinessTO shopBusinessTO, MerchantTO merchantTO, NgBossCallback<Pair<Boolean, Boolean>> callback) {
        // zip subscribes to both updates and waits for one value from each. The pair holds the
        // operation-info result first and the extras result second. If either request errors, the
        // callback receives that error instead of a pair.
        Observable.zip(updateOperationInfo(merchantTO),
                updateShopBusinessExtra(shopBusinessTO),
                (t1, t2) -> {
                    return new Pair<>(t1, t2);
                }).subscribe(callback);
    }

    public void loadShopBusinessExtra(Long poiId, NgBossCallback<ShopBusinessTO> callback) {
        api.getShopBusinessExtra(poiId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void loadClearingTimeTip(Long poiId, int clearTime, NgBossCallback<BussinessTipTO> callback) {
        api.calculateClearingTime(poiId, clearTime)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void loadClearingTips(Long poiId, NgBossCallback<BussinessTipTO> callback) {
        api.getClearingTips(poiId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
