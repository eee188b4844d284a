/*
 * Runs BanquetClassificationApi calls for the banquet classification screens. Each public method
 * sends one request and applies ResponseTransformer.asyncTransformer(). It then moves delivery to
 * the Android main thread and hands the result to the caller's Observer. The class keeps no state
 * between calls.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

class BanquetClassificationRepository {

    /**
     * This is a custom getter, not a cached field, so each use calls ServiceFactory.getService
     * again.
     */
    private val api: BanquetClassificationApi
        get() = ServiceFactory.getService(BanquetClassificationApi::class.java)

    fun fetchClassifications(poiId: Long, ngBossCallback: Observer<List<BanquetClassificationTO>>) {
        // The single poiId is wrapped in a list because the endpoint takes a poiIdList, and the
        // model is reduced to its items before it reaches the callback.
        api.queryAllParents(arrayListOf(poiId))
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .map { extractItems(it) }
                .subscribe(ngBossCallback)
    }

    private fun extractItems(model: BanquetClassificationModel): List<BanquetClassificationTO> {
        // A null items field becomes an empty list, so the Observer gets an empty list rather than
        // null for a model that reaches map.
        return model.items ?: ArrayList()
    }

    fun fetchPage(pageNo: Int, pageSize: Int, poiId: Long, ngBossCallback: Observer<BanquetClassificationModel>) {
        // The API takes pageSize before pageNo, so the two are swapped from this method's
        // parameter order.
        api.queryBanquetCategories(pageSize, pageNo, arrayListOf(poiId))
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    /**
     * add, update and delete differ only in the endpoint, and the Int result reaches the Observer
     * unchanged.
     */
    fun add(item: BanquetClassificationReqTO, ngBossCallback: Observer<Int>) {
        api.addBanquetCategory(item)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun update(item: BanquetClassificationReqTO, ngBossCallback: Observer<Int>) {
        api.editBanquetCategory(item)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun delete(item: BanquetClassificationReqTO, ngBossCallback: Observer<Int>) {
        api.deleteBanquetCategory(item)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }
}
