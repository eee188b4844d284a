/*
 * Wraps a ShopInfoApi service for shop business status, clearing tips and operation info. The
 * query methods run the request through ResponseTransformer.asyncTransformer, switch to the main
 * thread and subscribe the caller's callback. The update methods return an Observable of the
 * response's Boolean result for the caller to subscribe. queryShopAndMerchantFlags joins the
 * operation-info and business-update results into one pair.
 */
package unnamed;

import android.util.Pair;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.main.usercenter.shopinfo.model.ShopInfoApi;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.ShopBusinessTO;

public class ShopBusinessRepository {
    /**
     * One service instance per repository, created through ServiceFactory.
     */
    private ShopInfoApi api = ServiceFactory.create(ShopInfoApi.class);

    /**
     * 获取店铺营业状态
     */
    public void queryShopBusiness(Long wmPoiId, BaseCallback2<ShopBusinessTO> callback){
        // Nothing is returned; results and errors reach only the callback, on the main thread.
        api.getShopBusinessExtra(wmPoiId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }


    /**
     * 获取店铺营业状态提示信息
     */
    public void queryBusinessTip(Long wmPoiId, BaseCallback2<BussinessTipTO> callback){
        api.getClearingTips(wmPoiId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }


    /**
     * 获取店铺营业状态提示信息
     */
    public void queryBusinessTipByType(Long wmPoiId, int businessStatus, BaseCallback2<BussinessTipTO> callback){
        // businessStatus goes along with the shop id to the clearing-time calculation.
        api.calculateClearingTime(wmPoiId,businessStatus)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }


    /**
     * 更新店铺营业状态
     */
    public io.reactivex.Observable<Boolean> updateShopBusiness(ShopBusinessTO shopBusinessTO){
        return api.updateShopBusinessExtra(shopBusinessTO)
                .compose(ResponseTransformer.asyncTransformer())
                .map(NetBooleanResponse::getResult)
                .observeOn(Schedulers3.mainThread());
    }

    public void queryShopAndMerchantFlags(ShopBusinessTO shopBusinessTO, MerchantTO merchantTO,BaseCallback2<Pair<Boolean,Boolean>> callback){
        // zip pairs one item from each source, merchant flag first; an error from either source
        // goes to the callback instead. Both sources already deliver on the main thread.
        io.reactivex.Observable.zip(
                queryMerchantFlag(merchantTO),
                updateShopBusiness(shopBusinessTO),
                (merchantFlag,shopBusinessFlag) -> new Pair<>(merchantFlag,shopBusinessFlag))
                .subscribe(callback);

    }

    public io.reactivex.Observable<Boolean> queryMerchantFlag(MerchantTO merchantTO){
        // Sends merchantTO to updateOperationInfo and yields the response's Boolean result.
        return api.updateOperationInfo(merchantTO)
                .compose(ResponseTransformer.asyncTransformer())
                .map(NetBooleanResponse::getResult)
                .observeOn(Schedulers3.mainThread());
    }

}
