/*
 * Declares a Retrofit-style service that posts a token request body and emits the wrapped token
 * response as an RxJava observable.
 */
package com.sankuai.ng.common.upload.video.net.api

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.common.upload.video.net.passbean.GetVideoTokenBody
import com.sankuai.ng.common.upload.video.net.passbean.GetVideoTokenResponse
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Url

import io.reactivex.Observable as n
/**
 *获取上传视频凭证api
 */
@UniqueKey("rmsAPI")
interface VideoTokenApi {

    /**
     * The annotation has no path, so the whole request address comes from the url argument.
     */
    @POST
    fun fetchVideoToken(@Url url: String, @Body body: GetVideoTokenBody):n<ApiResponse2<GetVideoTokenResponse>>
}
