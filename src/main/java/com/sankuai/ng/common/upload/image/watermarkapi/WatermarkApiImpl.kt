/*
 * Rescales watermark configs to the image size and sends them off to be persisted. applyWatermark
 * parses the JSON configs and scales each entry's size and position by the image's larger side
 * relative to 1200. It then shifts each position by its origin corner using measured text bounds.
 * Finally it re-serialises the entries into params and posts them to a path built from the app
 * uri.
 */
package com.sankuai.ng.common.upload.image.watermarkapi

import android.graphics.Rect
import android.text.TextPaint
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ng.common.upload.holder.LoggerHolder
import com.sankuai.ng.common.upload.image.watermarkapi.api.WatermarkPersistApi as PaasWatermarkApi
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkInfo
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersist
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistBody
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistResponse
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ng.commonutils.NumberUtils
import io.reactivex.Observable
import kotlin.math.max

class WatermarkApiImpl : WatermarkApi {

    companion object {
    }

    override fun applyWatermark(appUri: String, params: WatermarkPersist): Observable<WatermarkPersistResponse> {
        // The conversion writes back into params and runs at call time, not on subscription, so a
        // bad position throws from this method directly, and passing the same params twice scales
        // them twice.
        params.processConfigs = convertProcessConfigs(params.processConfigs, params.imageHeight, params.imageWidth)
        LoggerHolder.logInfo("WatermarkImpl", "converted watermark config: ${params.processConfigs}")
        return ServiceFactory.getService(PaasWatermarkApi::class.java)
            .persistWatermark("/apaas/api/$appUri/image/process", WatermarkPersistBody(params))
            .compose(ResponseTransformer.syncTransformer())
    }

    private fun convertProcessConfigs(processConfigs: String, imageHeight: Int, imageWidth: Int): String {
        val infos = GsonUtils.fromJson(processConfigs, Array<WatermarkInfo>::class.java)
        infos.forEach { info ->
            scaleAndPlaceWatermark(info, imageHeight, imageWidth)
        }
        return GsonUtils.toJson(infos)
    }

    private fun scaleAndPlaceWatermark(
        info: WatermarkInfo,
        imageHeight: Int,
        imageWidth: Int,
    ) {
        // For example, an image 2400 wide and 1800 high gives max(1.5, 2.0) = 2.0, so size 20
        // becomes 40; images under 1200 shrink the watermark.
        val ratio = max(imageHeight / 1200.0, imageWidth / 1200.0)
        info.size = (info.size * ratio).toInt()

        // Each comma-separated token is parsed with 0 as the default, and only the first two are
        // used, e.g. "10,30" scales to x=20, y=60 at ratio 2.0.
        val tokens = info.position.trim().split(",").map { NumberUtils.parseIntOrDefault(it, 0) }
        if (tokens.size < 2) {
            throw Exception("水印position参数错误，格式要求 \"x,y\"")
        }
        val textSize = measureTextBounds(info.text, info.size)

        var x = (tokens[0] * ratio).toInt()
        var y = (tokens[1] * ratio).toInt()

        // Origin values outside 0 to 3 keep the scaled x and y unshifted.
        when (info.originPoint) {
            0 -> {
                // left top
                y += textSize.second
            }
            1 -> {
                // left bottom
                y = imageHeight - y
            }
            // In that image, x = 2400 - 20 - text width and y = 1800 - 60, so offsets count from
            // the bottom-right corner.
            2 -> {
                // right bottom
                x = imageWidth - x - textSize.first
                y = imageHeight - y
            }
            3 -> {
                // right top
                x = imageWidth - x - textSize.first
                y += textSize.second
            }
        }

        info.position = "$x,$y"
    }

    private fun measureTextBounds(text: String, size: Int): Pair<Int, Int> {
        val paint = TextPaint().apply {
            this.textSize = size.toFloat()
        }
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return Pair(rect.width(), rect.height())
    }
}
