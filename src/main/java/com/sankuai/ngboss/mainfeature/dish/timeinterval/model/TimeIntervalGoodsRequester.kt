/*
 * Requests simple goods information for a list of goods ids through TimeMenuApi.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.parameters.api.TimeMenuApi
import io.reactivex.android.schedulers.AndroidSchedulers

class TimeIntervalGoodsRequester {

    private fun getApi(): TimeMenuApi {
        return ServiceFactory.getService(TimeMenuApi::class.java)
    }

    /**
     * Puts the ids in a GoodsIdTO body, sends it with getSimpleGoods and applies the async
     * transformer. It then returns the result on the main thread; an empty list is sent as is.
     */
    fun queryGoodsSimple(list: List<Long>, ngBossCallback: NgBossCallback<GoodsSimpleTO>) {
        val to = GoodsIdTO()
        to.goodsIds = list
        getApi().getSimpleGoods(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

}
