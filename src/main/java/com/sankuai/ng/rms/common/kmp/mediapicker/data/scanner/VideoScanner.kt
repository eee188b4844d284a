/*
 * Reads rows from the external MediaStore video collection and turns each one into a MediaFile of
 * type VIDEO that also carries the duration. It follows the same flow as the image scanner under
 * the MediaScanner base, adding an optional maximum-duration filter from config.maxDuration.
 * Placeholders in selection and values in selectionArgs are appended in the same order, MIME types
 * first and the duration bound last. The two getters must keep that order.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data.scanner

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig

class VideoScanner(context: Context, private val config: PickerConfig) : MediaScanner<MediaFile>(context)
{
    override val contentUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI


    override val projection: List<String> = listOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.MIME_TYPE,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.DATE_MODIFIED
    )

    override val sortOrder: String = "${MediaStore.Video.Media.DATE_MODIFIED} desc"

    /**
     * Example: includeMimeType = [video/mp4] and maxDuration = 15000 give "1 and (mime_type= ?)
     * and (duration <= ?)". With both null, only "1" remains.
     */
    override val selection: String
        get() {
            val stringBuilder = StringBuilder()
            // always-true base clause so that further conditions can be joined with "and"
            stringBuilder.append("1")

            if (!config.includeMimeType.isNullOrEmpty())
            {
                stringBuilder.append(" and (")
                for (index in config.includeMimeType.indices)
                {
                    stringBuilder.append("${MediaStore.Video.Media.MIME_TYPE}= ?")
                    if (index != config.includeMimeType.size - 1)
                    {
                        stringBuilder.append(" or ")
                    }
                }
                stringBuilder.append(")")
            }

            // The duration clause is joined after the MIME group, so its single "?" takes the last
            // argument.
            if (config.maxDuration != null)
            {
                stringBuilder.append(" and (${MediaStore.Video.Media.DURATION} <= ?)")
            }

            return stringBuilder.toString()
        }

    /**
     * For the example above this returns [video/mp4, 15000]. maxDuration is passed through
     * toString and compared against DURATION, which MediaStore stores in milliseconds.
     */
    override val selectionArgs: List<String>?

        get()
        {
            val list = mutableListOf<String>()
            if (config.includeMimeType != null)
            {
                list.addAll(config.includeMimeType)
            }
            if (config.maxDuration != null)
            {
                list.add(config.maxDuration.toString())
            }
            return list
        }

    override fun readRow(cursor: Cursor): MediaFile
    {
        return cursor.toMediaFile()
    }


    /**
     * Same mapping as the image scanner, using the video collection's content uri and reading
     * DURATION as an extra last value.
     */
    protected fun Cursor.toMediaFile(): MediaFile
    {
        val id = getLong(getColumnIndex(MediaStore.Video.Media._ID))
        return MediaFile(
            id,
            ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                id
            ),
            MediaType.VIDEO,
            getString(getColumnIndex(MediaStore.Video.Media.MIME_TYPE)),
            getInt(getColumnIndex(MediaStore.Video.Media.BUCKET_ID)),
            getString(getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)) ?: "",
            getLong(getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)),
            getLong(getColumnIndex(MediaStore.Video.Media.DURATION))
        )
    }
}
