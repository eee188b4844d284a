/*
 * Requests name suggestions for a keyword through the API proxy, applies the shared async
 * transformer, and delivers the result or error to the callback on the Android main thread.
 */
package com.sankuai.ngboss.mainfeature.dish.association;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DishAssociationService {

    public void suggestNames(String keyWord, NgBossCallback<DishAssociationTO> callback) {

        // The result size is fixed at 10, and the keyword is passed on unchanged.
        getApi()
            .suggestNames(keyWord, 10)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    private DishAssociationApi getApi() {

        return ServiceFactory.create(DishAssociationApi.class);
    }
}
