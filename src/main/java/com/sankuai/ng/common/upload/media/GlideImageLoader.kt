/*
 * Loads picker images with Glide: full images bypass the memory cache, thumbnails are
 * center-cropped with a placeholder, and both show an error drawable on failure.
 */
package com.sankuai.ng.common.upload.media

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sankuai.ng.rms.common.kmp.mediapicker.PickerResources
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.loader.ImageLoader

/**
 * 一个ImageLoader的GLide实现
 */
object GlideImageLoader : ImageLoader {

    override fun loadImageNoCache(context: Context, imageView: ImageView, mediaFile: MediaFile) {
        val uri: Uri = mediaFile.uri
        // skipMemoryCache(true) keeps this load from reading or storing the decoded image in
        // Glide's memory cache; the disk cache still applies.
        Glide.with(context).load(uri)
            .skipMemoryCache(true)
            .error(PickerResources.Drawable.icon_image_error)
            .into(imageView)
    }

    override fun loadThumbnail(context: Context, imageView: ImageView, mediaFile: MediaFile) {
        Glide.with(context)
            .load(mediaFile.uri)
            .centerCrop()
            .placeholder(PickerResources.Drawable.icon_image_default)
            .error(PickerResources.Drawable.icon_image_error)
            .into(imageView)
    }

    override fun clearMemoryCache(context: Context) {
        // Clears only Glide's memory cache for this context, not its disk cache.
        Glide.get(context).clearMemory()
    }
}
