/*
 * Shows picker media with Glide, loading each MediaFile's uri into the given ImageView: thumbnails
 * get center crop, placeholder and error drawables, while full images skip only the memory cache;
 * the memory cache can also be cleared.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sankuai.ng.rms.common.kmp.mediapicker.R
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

internal class GlideImageLoader : ImageLoader {

    override fun loadThumbnail(
        context: Context,
        imageView: ImageView,
        mediaFile: MediaFile
    ) {
        Glide.with(context)
            .load(mediaFile.uri)
            .centerCrop()
            .placeholder(R.drawable.icon_image_default)
            .override(192, 192)
            .error(R.drawable.icon_image_error)
            .into(imageView)
    }

    override fun loadImageNoCache(
        context: Context,
        imageView: ImageView,
        mediaFile: MediaFile
    ) {
        Glide.with(context)
            .load(mediaFile.uri)
            .skipMemoryCache(true)
            .error(R.drawable.icon_image_error)
            .into(imageView)
    }

    override fun clearMemoryCache(context: Context) {
        Glide.get(context).clearMemory()
    }
}
