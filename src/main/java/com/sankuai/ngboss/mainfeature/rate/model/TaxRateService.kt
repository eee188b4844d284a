/*
 * Wraps TaxRateApi so that callers pass plain arguments and an NgBossCallback instead of working
 * with Observables. Each method makes one request, applies ResponseTransformer's async
 * transformer, moves results to the Android main thread and subscribes the callback. The class
 * keeps no state between calls.
 */
package com.sankuai.ngboss.mainfeature.rate.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import io.reactivex.android.schedulers.AndroidSchedulers

class TaxRateService {

    /**
     * The getter asks ServiceFactory for the service on every access; no instance is stored in a
     * field.
     */
    private val api: TaxRateApi
        get() = ServiceFactory.getService(TaxRateApi::class.java)

    fun fetchTaxRatePage(
        taxCategoryName: String?,
        start: Int?,
        size: Int?,
        callback: NgBossCallback<TaxRateList>
    ) {
        // observeOn is placed after the transformer so that the callback's handlers run on the UI
        // thread.
        api.getTaxRatePage(taxCategoryName, start, size)
            .compose(ResponseTransformer.asyncTransformer<TaxRateList>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun saveTaxRate(taxRate: TaxRateTO, callback: NgBossCallback<Boolean>) {
        api.createTaxRate(taxRate)
            .compose(ResponseTransformer.asyncTransformer<Boolean>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun deleteTaxRate(id: Long, callback: NgBossCallback<Boolean>) {
        // Only the id is filled in; every other field of the request body keeps its constructor
        // default.
        api.deleteTaxRate(TaxRateTO(id))
            .compose(ResponseTransformer.asyncTransformer<Boolean>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun fetchTaxRateTemplates(
        taxCategoryName: String,
        callback: NgBossCallback<MutableList<TaxRateTemplate>?>
    ) {
        // No size is passed, so it stays null, and Retrofit then leaves that query parameter out
        // of the request.
        api.getTaxRateTemplate(taxCategoryName)
            .compose(ResponseTransformer.asyncTransformer<MutableList<TaxRateTemplate>>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

}
