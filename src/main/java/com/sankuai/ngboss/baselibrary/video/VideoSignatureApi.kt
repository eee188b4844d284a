/*
 * Declares two GET endpoints on the service keyed "rmsAPI": one returns an upload signature, and
 * the other turns a bucket name and object name into a video URL.
 */
package com.sankuai.ngboss.baselibrary.video

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.Query
import io.reactivex.Observable

@UniqueKey("rmsAPI")
interface VideoSignatureApi {

    @GET("/api/v1/inspections/video/normal/sign/get")
    fun signature(): Observable<ApiResponse2<SignatureTo>>

    /**
     * Both query values come from a SignatureTo returned by signature().
     */
    @GET("/api/v1/inspections/video/url/get")
    fun videoUrl(@Query("bucketName") bucketName: String, @Query("objectName") objectName: String): Observable<ApiResponse2<String>>
}
