/*
 * Glide transformation that redraws a bitmap with rounded corners of a fixed radius and keeps the
 * source size. transform ignores the requested output size and hands off to roundCorners.
 * roundCorners takes an ARGB_8888 bitmap of the source size from the pool, or creates one, then
 * paints the source into a rounded rectangle through a BitmapShader.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import kotlin.math.roundToInt

class RoundedCornerTransformation(context: Context?, inputRadius: Float) : BitmapTransformation(context) {

    private val radius = inputRadius
    override fun getId(): String {
        // The cache key holds the radius rounded to an int, so radii of 8f and 8.4f both end in 8
        // and share cached results.
        return this.javaClass.name + radius.roundToInt()
    }

    /**
     * outWidth and outHeight are not used, so the result always has the source's dimensions.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap?, outWidth: Int, outHeight: Int): Bitmap? {
        return roundCorners(pool, toTransform, radius)
    }

    companion object {
        private fun roundCorners(pool: BitmapPool, src: Bitmap?, radius: Float): Bitmap? {
            // A null source gives a null result, with no pool access.
            if(src == null) return null
            //试图从缓存池里面获取一个可以复用的bitmap对象。传进去的参数是目标bitmap的宽度、高度和颜色品质
            var result = pool.get(src.width, src.height, Bitmap.Config.ARGB_8888)
            if (result == null) {
                // 如果pool里面没有满足要求的bitmap对象，则新创建一个
                result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
            }
            if (result == null) {
                return null
            }
            // 在画布上准备一个和原bitmap一样大小的区域
            val rect = RectF(0f, 0f, src.width.toFloat(), src.height.toFloat())
            val canvas = Canvas(result)
            val paint = Paint()
            // 以原bitmap建立渲染器
            paint.shader = BitmapShader(src,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // 抗锯齿
            paint.isAntiAlias = true
            // 绘制一个圆角矩形
            canvas.drawRoundRect(rect, radius, radius, paint)
            return result
        }
    }
}
