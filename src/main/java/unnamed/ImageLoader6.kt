package unnamed

import android.content.Context
import android.widget.ImageView
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

/**
 * 图片加载器接口定义
 */
interface ImageLoader6 {
    
    /**
     * 初始化图片加载器
     */
    fun init(context: Context)
    
    /**
     * 加载原图
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param mediaFile 媒体文件
     */
    fun loadImage(context: Context, imageView: ImageView, mediaFile: MediaFile)
    
    /**
     * 加载缩略图
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param mediaFile 媒体文件
     */
    fun loadThumbnail(context: Context, imageView: ImageView, mediaFile: MediaFile)
}
