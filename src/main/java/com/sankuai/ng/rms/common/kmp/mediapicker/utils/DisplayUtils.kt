package com.sankuai.ng.rms.common.kmp.mediapicker.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import java.text.SimpleDateFormat

/**
 * 显示工具类
 * 提供屏幕尺寸获取、时长格式化等功能
 */
internal object DisplayUtils {

    private val monthFormat = SimpleDateFormat("yyyy/MM")

    /**
     * 获取屏幕尺寸
     * @return Pair(width, height) 屏幕宽度和高度
     */
    fun getScreenSize(context: Context): Pair<Int, Int> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics().apply {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(this)
        }
        return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    /**
     * 格式化视频时长
     * @param duration 时长（毫秒）
     * @return 格式化后的时长字符串，如 "03:25"
     */
    fun formatDuration(duration: Long): String {
        // Anything under one second shows as "00:01", so a short clip never reads "00:00".
        return if (duration < 1000) {
            "00:01"
        } else {
            val totalSeconds = duration / 1000
            // Hours are printed only from one hour up. For example, 205000 ms gives "03:25".
            if (totalSeconds >= 3600) String.format("%d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
            else String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }

    /**
     * dp转换为px
     * @param dp dp值
     * @param context Context
     * @return px值
     */
    fun dpToPx(dp: Float, context: Context): Float {
        // This scales by screen density. For example, 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
}
