/*
 * Fetches the price-category list through OtherPriceApi and converts it into an OtherPriceVO.
 * loadOtherPrices always requests with force set to true, passes the response through
 * ResponseTransformer, maps it with toVO and hands the result to the callback on the Android main
 * thread.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.otherprice.api.OtherPriceApi
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceVO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class OtherPriceRepository {
    /**
     * 获取多价数据
     */
    fun loadOtherPrices(callback: NgBossCallback<OtherPriceVO?>) {
        getApiService().listPriceCategories(true)
            .compose(ResponseTransformer.asyncTransformer())
            .map { toVO(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    private fun getApiService(): OtherPriceApi {
        return ServiceFactory.getService(OtherPriceApi::class.java)
    }

    private fun toVO(to: OtherPriceTO): OtherPriceVO {
        // Only status 1 enables multi-price.
        val multiPriceEnabled = to.multiPriceStatus == 1
        val items = ArrayList<OtherPriceItemVO>()
        Observable.fromIterable(to.priceCategoryList)
            .filter { it.code != 10 }
            .forEach { category -> items.add(OtherPriceItemVO(category.name, code = category.code)) }

        // A null status counts as disabled, like any value other than 1.
        val distinctEnabled =
            to.distinctBasicCateAndDisplayCateStatus != null && to.distinctBasicCateAndDisplayCateStatus == 1
        return OtherPriceVO(multiPriceEnabled, items, distinctEnabled)
    }
}
