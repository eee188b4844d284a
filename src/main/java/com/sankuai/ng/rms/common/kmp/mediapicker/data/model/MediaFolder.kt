/*
 * Describes one album of media: an id, a display name, a cover file, the files in it and a mutable
 * selection flag. Equality and hashing cover all five fields. The companion's DiffUtil callback
 * builds on that: it matches list entries by folderId and treats any field change, including a
 * flipped isCheck, as changed content.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data.model

import android.support.v7.util.DiffUtil

class MediaFolder(
    val folderId: Int,
    val folderName: String,
    val folderCover: MediaFile,
    val mediaFileList: List<MediaFile>,
    var isCheck: Boolean = false
)
{
    val folderTitle: String
        get() = folderName

    val files: List<MediaFile>
        get() = mediaFileList

    /**
     * Compares fields in declaration order and stops at the first mismatch. isCheck counts, so two
     * folders that differ only in selection are not equal.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is MediaFolder)
        {
            return false
        }

        if (folderId != other.folderId)
        {
            return false
        }
        if (folderName != other.folderName)
        {
            return false
        }
        if (folderCover != other.folderCover)
        {
            return false
        }
        if (mediaFileList != other.mediaFileList)
        {
            return false
        }
        if (isCheck != other.isCheck)
        {
            return false
        }

        return true
    }

    /**
     * Uses the 31-multiplier scheme over the same five fields that equals checks, so equal folders
     * get equal hashes. isCheck adds 1 or 0.
     */
    override fun hashCode(): Int
    {
        var result = folderId
        result = 31 * result + folderName.hashCode()
        result = 31 * result + folderCover.hashCode()
        result = 31 * result + mediaFileList.hashCode()
        result = 31 * result + (if (isCheck) 1 else 0)
        return result
    }

    override fun toString(): String
    {
        return "MediaFolder(folderId=$folderId, folderName=$folderName, folderCover=$folderCover, mediaFileList=$mediaFileList, isCheck=$isCheck)"
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MediaFolder>()
        {
            // Identity is folderId alone, so a renamed or refilled folder with the same id counts
            // as the same item and is rebound in place.
            override fun areItemsTheSame(oldItem: MediaFolder, newItem: MediaFolder): Boolean
            {
                return oldItem.folderId == newItem.folderId
            }

            override fun areContentsTheSame(oldItem: MediaFolder, newItem: MediaFolder): Boolean
            {
                return oldItem == newItem
            }

        }

        fun getDiffCallback(): DiffUtil.ItemCallback<MediaFolder>
        {
            return DIFF_CALLBACK
        }

    }
}
