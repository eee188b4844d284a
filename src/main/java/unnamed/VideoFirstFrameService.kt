/*
 * Extracts the first frame of a local video file and returns the path of the saved image. It first
 * rejects a blank path or a missing file. It then asks FrameExtractor to write the frame to a
 * location under the cache base directory and calls FrameExtractor.cleanup on that location
 * afterwards.
 */
package unnamed

import android.graphics.Bitmap
import com.sankuai.ng.business.common.mrnbridge.api.ApiException
import java.io.File

object VideoFirstFrameService {
    data class VideoFirstFrameParams(
        val videoPath: String,
        val sceneToken: String,
        val outputFormat: Bitmap.CompressFormat
    )

    /**
     * 提取视频首帧
     */
    suspend fun extractFirstFrame(params: VideoFirstFrameParams): String {
        val videoPath = params.videoPath

        // 检查视频文件是否存在
        if (videoPath.isBlank()) {
            throw ApiException(-1, "视频文件路径不能为空")
        }

        val file = File(videoPath)
        if (!file.exists()) {
            throw ApiException(-1, "视频文件不存在: $videoPath")
        }

        /**
         * Any exception in this block is logged and rethrown as a new ApiException with code -1
         * that carries the original message. This includes the ApiException raised for a null
         * frame path.
         */
        return try {
            val outputUrl = buildFrameUrl()

            // 提取首帧
            val framePath = FrameExtractor.extractFrame(
                videoPath, outputUrl, params.outputFormat, true
            )

            if (framePath == null) {
                throw ApiException(-1, "视频首帧提取失败")
            }

            FrameExtractor.cleanup(outputUrl)
            LoggerProxy.warn("VideoFirstFrameService", "视频首帧提取成功: $framePath")


            framePath
        } catch (e: Exception) {
            LoggerProxy.error("VideoFirstFrameService", "视频首帧提取失败: ${params.videoPath}", e)
            throw ApiException(-1, "视频首帧提取失败: ${e.message}")
        }
    }

    /**
     * The location is the cache base directory plus a fixed suffix. Nothing in it depends on the
     * video being processed.
     */
    private fun buildFrameUrl(): String {
        return CacheDirs.getBaseDir() + "/getMediaFrame"
    }
}
