/*
 * Runs FoodInformationApi requests and delivers each result to an NgBossCallback on the Android
 * main thread. Both methods build the request, apply ResponseTransformer's async transformer,
 * switch to the main thread and subscribe the callback.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import io.reactivex.android.schedulers.AndroidSchedulers

class FoodInformationRepository {
    /**
     * This getter asks ServiceFactory for the service on every access instead of storing it.
     */
    private val api: FoodInformationApi
        get() = ServiceFactory.getService(FoodInformationApi::class.java)

    fun fetchTabs(callback: NgBossCallback<FoodInformationTabTO>) {
        api.fetchTabs()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun fetchFoodInformation(type: Int, pageNo: Int, pageSize: Int, callback: NgBossCallback<FoodInformationTO>) {
        api.fetchFoodInformation(type, pageNo, pageSize)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
