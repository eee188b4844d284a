/*
 * Rescales watermark settings from a 1200x1200 reference frame to the real image size, then sends
 * them to a remote image-processing endpoint. persistWatermark parses processConfigs as a JSON
 * array and rewrites each entry's size and position in place. It stores the new JSON back into the
 * params and posts them.
 */
package unnamed

import android.graphics.Rect
import android.text.TextPaint

import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkInfo
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersist
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistBody
import com.sankuai.ng.common.upload.image.watermarkapi.bean.WatermarkPersistResponse
import com.sankuai.ng.commonutils.GsonUtils

internal class WatermarkImpl : WatermarkProcessor {
    companion object

    /**
     * api要求水印的位置是按照1200*1200尺寸计算的，需要处理
     */
    private fun convertWatermarkConfigs(processConfigs: String, imageHeight: Int, imageWidth: Int): String {
        val watermarkInfos = GsonUtils.fromJson(processConfigs, Array<WatermarkInfo>::class.java)
        for (watermarkInfo in watermarkInfos) {  // 多个水印循环转化
            scaleWatermarkInfo(watermarkInfo, imageHeight, imageWidth)
        }
        return GsonUtils.toJson(watermarkInfos)
    }

    private fun scaleWatermarkInfo(watermarkInfo: WatermarkInfo, imageHeight: Int, imageWidth: Int) {
        // 使用长边计算水印位置
        val scale = Math.max(imageHeight / 1200.0, imageWidth / 1200.0)
        watermarkInfo.size = (watermarkInfo.size * scale).toInt()
        // Non-numeric parts become 0, fewer than two parts throws, and any parts after x and y are
        // ignored.
        val positionList = watermarkInfo.position.trim().split(",")
                .map { strPosition -> SafeParser.parseIntOrDefault(strPosition, 0) }
        if (positionList.size < 2) {
            throw Exception("水印position参数错误，格式要求 \"x,y\"")
        }
        // The text is measured at the already scaled size, so the offsets below use its scaled
        // width and height.
        val (textWidth, textHeight) = measureText(watermarkInfo.text, watermarkInfo.size)
        val (x, y) = positionList
        val scalePosX = (x * scale).toInt()
        val scalePosY = (y * scale).toInt()
        var offsetX = scalePosX
        var offsetY = scalePosY
        // Converts a distance from the chosen corner into a coordinate from the top-left. Right
        // corners subtract the text width, and top corners add the text height. E.g. originPoint 2
        // with a scaled x of 20 on a 1000-wide image and a text width of 100 gives offsetX 880.
        // Any other value keeps the scaled x and y.
        when (watermarkInfo.originPoint) {
            0 -> offsetY += textHeight    // 左上
            1 -> offsetY = imageHeight - scalePosY    // 左下
            2 -> {    // 右下
                offsetX = imageWidth - scalePosX - textWidth
                offsetY = imageHeight - scalePosY
            }
            3 -> {    // 右上
                offsetX = imageWidth - scalePosX - textWidth
                offsetY += textHeight
            }
        }
        watermarkInfo.position = "$offsetX,$offsetY"
    }


    private fun measureText(str: String, size: Int): Pair5<Int, Int> {
        val paint = TextPaint().apply {
            textSize = size.toFloat()
        }
        val rect = Rect()
        // getTextBounds gives the pixel box of the drawn text at this text size.
        paint.getTextBounds(str, 0, str.length, rect) //计算宽高
        return Pair5(rect.width(), rect.height())
    }

    override fun persistWatermark(appUri: String, params: WatermarkPersist): io.reactivex.Observable<WatermarkPersistResponse> {
        // 调用接口叠加水印
        params.processConfigs = convertWatermarkConfigs(params.processConfigs, params.imageHeight, params.imageWidth)
        LoggerProxy.debug("WatermarkImpl", "converted watermark config: ${params.processConfigs}")
        return ServiceRegistry.getService(PaasWatermarkApi::class.java).waterMarkPersist("/apaas/api/$appUri/image/process", WatermarkPersistBody(params)).compose(ErpObservableTransformer.handleResult())
    }
}
