/*
 * Declares a Retrofit-style service whose one POST call sends a WatermarkPersistBody to a
 * caller-given URL and emits the ApiResponse2-wrapped WatermarkPersistResponse through an RxJava
 * Observable, imported as n.
 */
package com.sankuai.ng.common.upload.image.watermarkapi.api

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistBody
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistResponse
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Url

import io.reactivex.Observable as n
@UniqueKey("rmsAPI")
interface WatermarkPersistApi {

    /**
     * 生成固化图片
     */
    @POST
    fun persistWatermark(
        @Url url: String,
        @Body body: WatermarkPersistBody
    ): n<ApiResponse2<WatermarkPersistResponse>>

}
