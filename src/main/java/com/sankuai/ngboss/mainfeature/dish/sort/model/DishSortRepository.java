/*
 * Creates the API proxy once per repository and sends the sort request, delivering the result to
 * the caller's callback on the main thread.
 */
package com.sankuai.ngboss.mainfeature.dish.sort.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DishSortRepository {
    private DishSortApi api = ServiceFactory.create(DishSortApi.class);

    /**
     * The callback runs on the Android main thread, so it may update views. The subscription is
     * not kept, so the request cannot be cancelled from here.
     */
    public void sortGoods(DishSortRequest dishSortRequest, NgBossCallback<Object> callback) {
        api.sortGoods(dishSortRequest)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
