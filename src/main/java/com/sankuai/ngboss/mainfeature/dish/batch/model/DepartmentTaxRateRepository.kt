/*
 * Fetches tax rates, the tax rate switch status and the login departments through the same chain:
 * call the API, apply the shared async transformer, move to the Android main thread and subscribe
 * the given NgBossCallback. The callbacks are typed by the payload rather than by ApiResponse2.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTOList
import com.sankuai.ngboss.mainfeature.rate.model.SwitchStatus
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO
import io.reactivex.android.schedulers.AndroidSchedulers

class DepartmentTaxRateRepository {
    /**
     * The getter asks ServiceFactory for the service on every access instead of caching it.
     */
    private val api: DepartmentTaxRateApi
        get() = ServiceFactory.getService(DepartmentTaxRateApi::class.java)

    fun fetchTaxRates(ngConfigCallback: NgBossCallback<List<TaxRateTO>>) {
        api.getTaxRateList()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngConfigCallback)
    }

    fun fetchSwitchStatus(ngConfigCallback: NgBossCallback<SwitchStatus>) {
        api.getTaxRateSwitch()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngConfigCallback)
    }

    fun fetchDepartments(ngConfigCallback: NgBossCallback<DepartmentTOList>) {
        // Requests departments for business type 1, sent as a one-element list.
        api.queryDepartments(listOf(1))
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngConfigCallback)
    }
}
