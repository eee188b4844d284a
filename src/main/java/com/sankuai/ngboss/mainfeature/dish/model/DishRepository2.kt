/*
 * Fetches the category overview and the dish helper detail by composing the response transformer's
 * async transformer, moving observation to the Android main thread, and handing the stream to the
 * caller's NgBossCallback as subscriber.
 */
package com.sankuai.ngboss.mainfeature.dish.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishHelperTO
import io.reactivex.android.schedulers.AndroidSchedulers

class DishRepository2 {

    /**
     * This is a getter, so ServiceFactory.getService runs on every access instead of being stored
     * in this class.
     */
    private val api: DishMainApi
        get() = ServiceFactory.getService(DishMainApi::class.java)

    fun fetchCategoryDetail(ngBossCallback: NgBossCallback<CategoryDetailTO?>) {
        api.fetchCategoryOverview()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }


    fun fetchDishHelperDetail(ngBossCallback: NgBossCallback<DishHelperTO?>) {
        api.fetchDishHelper()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }
}
