/*
 * Declares the remote endpoints for banquet menus, each returning an RxJava Observable that emits
 * one ApiResponse2 wrapping a typed transfer object. The list and detail reads use GET and carry
 * no request body. Every other call is a POST whose single @Body object is serialized as the
 * request. Nothing here runs a request: a caller gets an implementation (BanquetMenuRepository
 * uses ServiceFactory) and subscribes to the returned Observable.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model

import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Path
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuListTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceReqTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceRespTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.CeateResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteBanquetMenuReqTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.EditResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailReqTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuList
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuListReqTO
import io.reactivex.Observable

/**
 * The UniqueKey annotation tags this whole interface with the key rmsAPI, so all nine endpoints
 * below share it.
 */
@UniqueKey("rmsAPI")
interface BanquetMenuApi {
    /**
     * Takes no arguments, so the full list comes back in one response with no paging, unlike the
     * push-menu list, which sends pageNo and pageSize.
     */
    @GET("/api/v2/goods/poi/banquet/list-within-second-category")
    fun getBanquetMenuList(): Observable<ApiResponse2<BanquetMenuListTO>>

    /**
     * The id fills the {id} path segment instead of going in a body. For example, id 42 requests
     * /api/v1/goods/poi/banquet/detail/42.
     */
    @GET("/api/v1/goods/poi/banquet/detail/{id}")
    fun getBanquetMenuDetail(@Path("id") id: Long): Observable<ApiResponse2<BanquetMenuTO>>

    @POST("/api/v2/goods/poi/banquet/calc-percent")
    fun calcPercent(@Body request: BanquetMenuPriceReqTO): Observable<ApiResponse2<BanquetMenuPriceRespTO>>

    /**
     * The payload type is Any, so callers learn only whether the ApiResponse2 call worked, not any
     * typed result.
     */
    @POST("/api/v1/goods/poi/banquet/rank")
    fun rankBanquetMenu(@Body request: BanquetMenuSortRequest): Observable<ApiResponse2<Any>>

    /**
     * Create and edit send the same full BanquetMenuTO body but hit different paths and return
     * different result types.
     */
    @POST("/api/v1/goods/poi/banquet/create")
    fun createBanquetMenu(@Body banquetMenu: BanquetMenuTO): Observable<ApiResponse2<CeateResultTO>>

    /**
     * 删除宴席
     */
    @POST("/api/v1/goods/poi/banquet/remove")
    fun removeBanquetMenu(@Body request: DeleteBanquetMenuReqTO): Observable<ApiResponse2<DeleteResultTO>>

    /**
     * 推送宴席菜单详情
     */
    @POST("/api/v1/goods/poi/menu/receive/detail")
    fun getPushBanquetMenuDetail(@Body request: PushBanquetMenuDetailReqTO): Observable<ApiResponse2<PushBanquetMenuDetailTO>>

    /**
     * 推送宴席菜单列表
     */
    @POST("/api/v1/goods/poi/menu/receive/list")
    fun getPushBanquetMenuList(@Body request: PushBanquetMenuListReqTO): Observable<ApiResponse2<PushBanquetMenuList>>


    /**
     * Takes the same BanquetMenuTO as create, so it must be called with an already saved menu for
     * the edit path to apply.
     */
    @POST("/api/v1/goods/poi/banquet/edit")
    fun editBanquetMenu(@Body banquetMenu: BanquetMenuTO): Observable<ApiResponse2<EditResultTO>>
}
