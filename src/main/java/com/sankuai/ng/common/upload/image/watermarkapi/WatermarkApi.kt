/*
 * Contract for persisting a watermark onto an uploaded image, given the app uri that places the
 * request path and the watermark parameters.
 */
package com.sankuai.ng.common.upload.image.watermarkapi

import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersist
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistResponse
import io.reactivex.Observable

interface WatermarkApi {

    /**
     * 持久化添加水印
     */
    fun applyWatermark(appUri: String, params: WatermarkPersist): Observable<WatermarkPersistResponse>
}
