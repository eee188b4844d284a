package unnamed

import android.content.Context
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

/**
 * KMP 媒体文件提供者
 */
interface MediaFileProvider {

    /**
     * 获取媒体文件列表
     *
     * @param context Android 上下文
     * @return MediaFile 列表
     */
    fun getMediaFiles(context: Context): List<MediaFile>
}
