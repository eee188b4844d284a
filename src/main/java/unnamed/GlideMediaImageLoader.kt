/*
 * Loads picked media into image views: full images bypass the memory cache, thumbnails are
 * centre-cropped with a placeholder, and both fall back to an error icon.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.bumptech.glide.Glide

object GlideMediaImageLoader : ImageLoader6 {
    override fun loadImage(context: Context, imageView: ImageView, mediaFile: MediaFile) {
        Glide.with(context)
            .load(mediaFile.uri)
            .skipMemoryCache(true)
            .error(PickerIconIds.icon_image_error)
            .into(imageView)
    }

    override fun loadThumbnail(context: Context, imageView: ImageView, mediaFile: MediaFile) {
        Glide.with(context)
            .load(mediaFile.uri)
            .centerCrop()
            .placeholder(PickerIconIds.icon_image_default)
            .error(PickerIconIds.icon_image_error)
            .into(imageView)
    }

    override  fun init(context: Context) {
        // Empties Glide's in-memory cache, which Glide requires to happen on the main thread.
        Glide.get(context).clearMemory()
    }
}
