package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.model.bean.OdSwitchTo
import io.reactivex.Observable as n
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Reads the store's order-dish (od) switch.
 */
class OdSwitchRepository {

    private val api: OdSwitchApi
        get() = ServiceFactory.getService(OdSwitchApi::class.java)

    /**
     * Queries the switch of the given shop; the callback runs on the main thread.
     */
    fun fetchOdSwitch(poiId: Any, callback: NgBossCallback<OdSwitchTo>) {
        api.getOdSwitch(poiId)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}

/**
 * The od switch endpoint (the same path as SettingApiService.getOdSwitch).
 */
@UniqueKey("rmsAPI")
interface OdSwitchApi {

    @GET("/api/v1/diancan/merchant/bizconf/odswitch/wrap")
    fun getOdSwitch(@Query("mtShopId") poiId: Any): n<ApiResponse2<OdSwitchTo>>
}
