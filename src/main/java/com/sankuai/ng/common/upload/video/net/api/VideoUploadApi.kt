/*
 * Declares a Retrofit-style service that PUTs a caller-built request body and emits the raw
 * response body.
 */
package com.sankuai.ng.common.upload.video.net.api

import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.ResponseBody2
import com.sankuai.ng.retrofit2.RequestBody2
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.PUT
import com.sankuai.ng.retrofit2.http.Url

import io.reactivex.Observable as n
@UniqueKey("paas_upload_video")
interface VideoUploadApi {

    /**
     * The target address comes entirely from the url argument.
     */
    @PUT
    fun uploadVideo(@Url url: String, @Body body: RequestBody2): n<ResponseBody2>

}
