/*
 * Declares the picker's image operations: thumbnail loading, loading without memory cache, and
 * clearing that cache; every call takes a Context for the implementing image library.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.loader

import android.content.Context
import android.widget.ImageView
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

interface ImageLoader {

    /**
     * 加载缩略图
     */
    fun loadThumbnail(context: Context, imageView: ImageView, mediaFile: MediaFile)

    /**
     * 加载图片，不使用内存缓存
     */
    fun loadImageNoCache(context: Context, imageView: ImageView, mediaFile: MediaFile)

    /**
     * Clears the memory cache.
     */
    fun clearMemoryCache(context: Context)
}
