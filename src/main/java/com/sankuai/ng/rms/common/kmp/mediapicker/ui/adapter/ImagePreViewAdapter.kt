/*
 * Backs a fragment pager with one preview page per media file: setMediaFiles replaces the list and
 * refreshes, getCount sizes the pager from it, and getItem builds a video or image fragment by
 * type.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.ImagePreFragment
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.VideoPreFragment

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
/**
 * 媒体文件(图片/视频)预览适配器
 */
internal class ImagePreViewAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Starts empty, so no pages show until setMediaFiles is called.
     */
    private var mediaFiles: List<MediaFile> = CollectionUtils.emptyList()

    fun setMediaFiles(mediaFiles: List<MediaFile>) {
        this.mediaFiles = mediaFiles
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = mediaFiles[position].let { data ->
        when (data.type) {
            MediaType.VIDEO -> VideoPreFragment.newInstance(data)
            else -> ImagePreFragment.newInstance(data)
        }
    }

    override fun getCount(): Int = mediaFiles.size

    /**
     * POSITION_NONE for every page makes a refresh recreate all fragments, so a replaced list
     * never shows stale pages.
     */
    override fun getItemPosition(obj: Any): Int {
        // 刷新返回
        return PagerAdapter.POSITION_NONE
    }
}
