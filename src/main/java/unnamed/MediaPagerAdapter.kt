/*
 * Pages through a list of media files, building a video preview fragment for items whose type
 * equals MediaType3.VIDEO and an image preview fragment for the rest.
 */
package unnamed

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter as i
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType

/**
 * 媒体预览页适配器
 */
class MediaPagerAdapter(fragmentManager: FragmentManager) : i(fragmentManager) {

    private var mediaFiles: List<MediaFile> = emptyList()

    override fun getItem(position: Int): Fragment {
        val item = mediaFiles[position]
        return if (item.type == MediaType3.VIDEO) {
            MediaPreviewFragment.newInstance(item)
        } else {
            ImagePreviewFragment.newInstance(item)
        }
    }

    /**
     * Returning POSITION_NONE makes every page be rebuilt after notifyDataSetChanged, so a new
     * list replaces stale fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return mediaFiles.size
    }

    /**
     * Stores the given list reference and then refreshes the pages.
     */
    fun setMediaFiles(mediaFiles: List<MediaFile>) {
        this.mediaFiles = mediaFiles
        notifyDataSetChanged()
    }
}
