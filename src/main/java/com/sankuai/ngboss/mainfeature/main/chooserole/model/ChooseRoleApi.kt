/*
 * Declares the two role-layout endpoints under the rmsAPI key: a GET that lists the roles and a
 * POST that chooses one. Both return Observables of ApiResponse2 for the repository to transform.
 */
package com.sankuai.ngboss.mainfeature.main.chooserole.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.ChooseRoleTO
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO

import io.reactivex.Observable

/**
 * ChooseRoleFragment服务API
 */
@UniqueKey("rmsAPI")
interface ChooseRoleApi {

    @GET("/api/v1/permissions/app/home/layout")
    fun fetchRoleLayout(): Observable<ApiResponse2<List<RoleTO>>>

    @POST("/api/v1/permissions/app/home/layout/choose")
    fun chooseRole(@Body request: ChooseRoleTO): Observable<ApiResponse2<Any>>
}
