/*
 * Declares a retrofit2 service whose single call PUTs a request body to a full upload URL, given
 * per call, and emits the response body.
 */
package com.sankuai.ngboss.baselibrary.video

import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.RequestBody2
import com.sankuai.ng.retrofit2.ResponseBody2
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.PUT
import com.sankuai.ng.retrofit2.http.Url
import io.reactivex.Observable as n
@UniqueKey("upload_video")
interface VideoUploadService {

    @PUT
    fun uploadVideo(@Url uploadUrl: String,  @Body content: RequestBody2): n<ResponseBody2>

}
