/*
 * Declares three GET endpoints on the service keyed rmsAPI, for the tax rate list, the tax rate
 * switch status and the login department list, each returning an ApiResponse2 wrapped in an
 * Observable.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTOList
import com.sankuai.ngboss.mainfeature.rate.model.SwitchStatus
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO
import io.reactivex.Observable as n
@UniqueKey("rmsAPI")
interface DepartmentTaxRateApi {
    @GET("/api/v1/billing-configs/tax-rate/list")
    fun getTaxRateList(): n<ApiResponse2<List<TaxRateTO>>>

    @GET("/api/v1/billing-configs/tax-rate-switch-query")
    fun getTaxRateSwitch(): n<ApiResponse2<SwitchStatus>>

    @GET("/api/v1/departments/query-login-list")
    fun queryDepartments(@Query("businessType") businessType: Any): n<ApiResponse2<DepartmentTOList>>
}
