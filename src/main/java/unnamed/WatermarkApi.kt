/*
 * Retrofit-style API that posts a watermark tracking body and returns the reply as an `Observable`
 * of `ApiResponse`.
 */
package unnamed

import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistBody
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistResponse
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Url

@UniqueKey("rmsAPI")
interface WatermarkApi {

    /**
     * 上传水印打点数据
     * @param url 打点地址
     */
    @POST
    fun persistWatermark(
        @Url url: String?,
        @Body watermarkPersistBody: WatermarkPersistBody?
    ): io.reactivex.Observable<ApiResponse<WatermarkPersistResponse?>?>

}
