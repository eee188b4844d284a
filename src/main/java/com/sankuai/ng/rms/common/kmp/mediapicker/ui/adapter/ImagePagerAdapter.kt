/*
 * Supplies one preview page per media file for a ViewPager, choosing a video or image preview
 * fragment by the file's type. Assigning mediaFiles notifies the pager. Because getItemPosition
 * always answers POSITION_NONE, every existing page is dropped and rebuilt from the new list.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.ImagePreviewFragment
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.VideoPreviewFragment

/**
 * 简单的Fragment Pager适配器实现。
 */
class ImagePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    var mediaFiles: List<MediaFile> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return mediaFiles.size
    }

    override fun getItem(position: Int): Fragment {
        val mediaFile = mediaFiles[position]
        // Any type other than VIDEO gets an image preview.
        return if (mediaFile.type == MediaType.VIDEO) {
            VideoPreviewFragment.newInstance(mediaFile)
        } else {
            ImagePreviewFragment.newInstance(mediaFile)
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
