/*
 * Fetches the merchants linked to a mobile number through the network service and hands the result
 * to a callback supplied by the caller.
 */
package com.sankuai.ngboss.login.forget.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.login.api.RmsMerchantsApi;
import com.sankuai.ngboss.login.forget.model.bean.RmsMerchantsTo;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MerchantQueryModel {

    private RmsMerchantsApi api = ServiceFactory.create(RmsMerchantsApi.class);

    public void queryMerchants(String mobile, NgBossCallback<RmsMerchantsTo> ngBossCallback) {
        // The response goes through the shared async transformer, and then observeOn delivers
        // results on the main thread so the callback can touch views.
        api.searchMerchants(mobile)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback);
    }
}
