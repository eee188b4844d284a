/*
 * A VideoView that enlarges itself when the prepared video is smaller than the screen: on prepare
 * it scales the view by the inverse of the larger video-to-screen ratio, then forwards to the
 * caller's listener. The internal prepare listener is installed once in init, and
 * setOnPreparedListener only stores the caller's listener, so callers cannot replace the scaling
 * step.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView
import kotlin.math.max
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.DisplayUtils
class CenterCropVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoView(context, attrs) {
    private var onPreparedListener: MediaPlayer.OnPreparedListener? = null

    init {
        super.setOnPreparedListener { handlePrepared(it) }
    }

    private fun handlePrepared(player: MediaPlayer) {
        applyCenterCrop(player)
        onPreparedListener?.onPrepared(player)
    }

    /**
     * Example: a 540x960 video with a screen size of 1080x1920 gives dx = dy = 0.5, so both scales
     * become 2. If either ratio is 1 or more, the scale resets to 1.
     */
    private fun applyCenterCrop(player: MediaPlayer) {
        val screenSize: Pair<Int, Int> = DisplayUtils.getScreenSize(context)

        val dx = player.videoWidth / screenSize.first.toFloat()
        val dy = player.videoHeight / screenSize.second.toFloat()
        val radio: Float = max(dx, dy)
        if (radio < 1) {
            scaleX = 1 / radio
            scaleY = 1 / radio
        } else {
            scaleX = 1f
            scaleY = 1f
        }
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        onPreparedListener = listener
    }
}
