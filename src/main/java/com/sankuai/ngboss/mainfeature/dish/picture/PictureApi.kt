/*
 * Declares the picture search request: a GET with keyword, page size and page number as query
 * parameters, returning an Observable of ApiResponse2 wrapping PictureResponse.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.Query
import io.reactivex.Observable

@UniqueKey("rmsAPI")
interface PictureApi {

    @GET("/api/v1/goods/common/picture-new")
    fun searchPictures(@Query("keyWord") keyword: String, @Query("pageSize") pageSize: Int,
                       @Query("pageNo") pageNo: Int): Observable<ApiResponse2<PictureResponse>>
}
