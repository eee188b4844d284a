/*
 * Retrofit-style interface that PUTs a BodyWriter body to a full URL given on each call and
 * returns the response as an RxJava Observable.
 */
package unnamed

import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.PUT
import com.sankuai.ng.retrofit2.http.Url

/**
 * 视频上传 API
 */
@UniqueKey("paas_upload_video")
interface VideoUploadApi2 {

    @PUT
    fun uploadVideo(@Url url: String, @Body body: BodyWriter): io.reactivex.Observable<ozc>
}
