/*
 * Loads a media file's uri into an ImageView through ImageRequests chains: a center-cropped
 * thumbnail with placeholder and error drawables, or a full image that skips the memory cache,
 * after init clears that cache.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

/**
 * ImageLoader实现，使用Glide加载图片
 */
class GlideImageLoader : ImageLoader {

    override fun init(context: Context) {
        // 清除内存缓存
        ImageRequests.get(context).clearMemory()
    }

    override fun loadThumbnail(context: Context, imageView: ImageView, mediaFile: MediaFile) {
        // Requests a 192-pixel target size, so grid thumbnails are not decoded at full size.
        ImageRequests.with(context)
            .load(mediaFile.uri)
            .centerCrop()
            .placeholder(R.drawable.icon_image_default)
            .override(192)
            .error(R.drawable.icon_image_error)
            .into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, mediaFile: MediaFile) {
        ImageRequests.with(context)
            .load(mediaFile.uri)
            .skipMemoryCache(true)
            .error(R.drawable.icon_image_error)
            .into(imageView)
    }
}
