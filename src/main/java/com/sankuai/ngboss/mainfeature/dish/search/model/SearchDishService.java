/*
 * Builds a goods filter request from a keyword and filter query, sends it through the endpoint,
 * and hands the result to a caller-supplied callback on the Android main thread.
 */
package com.sankuai.ngboss.mainfeature.dish.search.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchDishService {

    private SearchDishApi api;

    public SearchDishService() {
        // The endpoint proxy is created once per service instance and reused by every search.
        api = ServiceFactory.create(SearchDishApi.class);
    }

    public void searchDishes(String keyword, DishFilterQuery filterQuery, NgBossCallback<SpuListTO> callback) {
        SearchDishRequest request = new SearchDishRequest();
        request.setFullTextKey(keyword);
        // Tag data is always requested, whatever the caller passes.
        request.setNeedTag(1);
        request.setOrQuery(filterQuery);
        // The shared async transformer is applied first, and delivery then switches to the main
        // thread, so the callback, acting as subscriber, can update UI directly.
        api.filterGoods(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
