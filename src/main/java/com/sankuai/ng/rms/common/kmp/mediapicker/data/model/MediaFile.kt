/*
 * Describes one media item from the device library so it can be passed through a Parcel and
 * compared in list diffs. writeToParcel writes the eight fields in constructor order, and CREATOR
 * reads them back in that same order, so the two must change together. The type is stored by its
 * enum name and restored with valueOf. diffCallback treats two items as the same entry when their
 * URIs match, and as unchanged only when every field is equal.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import android.support.v7.util.DiffUtil

data class MediaFile(
    val id: Long,                   // 媒体ID
    val uri: Uri,                   // 媒体URI（核心标识）
    val type: MediaType,                 // 媒体类型
    val mime: String,               // MIME类型（如"image/jpeg"）
    val folderId: Int,              // 文件夹ID
    val folderName: String,         // 文件夹名称
    val dateModified: Long = 0L,    // 最后修改时间
    val duration: Long = 0L         // 视频时长
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The URI is nested as a Parcelable, so reading it back needs Uri's class loader.
        parcel.writeParcelable(uri, flags)
        // valueOf in createFromParcel throws IllegalArgumentException when this name matches no
        // MediaType constant.
        parcel.writeString(type.name)
        parcel.writeString(mime)
        parcel.writeInt(folderId)
        parcel.writeString(folderName)
        parcel.writeLong(dateModified)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFile> = object : Parcelable.Creator<MediaFile> {
            override fun createFromParcel(parcel: Parcel): MediaFile {
                // Reads must follow the exact order of writeToParcel, and each !! throws if its
                // slot comes back null.
                return MediaFile(
                    parcel.readLong(),
                    parcel.readParcelable(Uri::class.java.classLoader)!!,
                    MediaType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<MediaFile?> {
                return arrayOfNulls(size)
            }
        }

        // 列表比对回调：a 比较完整内容，b 按URI判断是否同一项
        val diffCallback = object : DiffUtil.ItemCallback<MediaFile>() {
            override fun areContentsTheSame(oldItem: MediaFile, newItem: MediaFile): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: MediaFile, newItem: MediaFile): Boolean {
                return oldItem.uri == newItem.uri
            }
        }
    }
}
