/*
 * Reads rows from the external MediaStore images collection and turns each one into a MediaFile of
 * type IMAGE. The MediaScanner base runs the query with the uri, projection, selection, arguments
 * and sort order declared here, then calls readRow once per cursor row. The selection and its
 * arguments both come from config.includeMimeType and must stay in step: one "?" per listed MIME
 * type, in the same order.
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

class ImageScanner(context: Context, private val config: PickerConfig) : MediaScanner<MediaFile>(context)
{
    override val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI


    override val projection: List<String> = listOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_MODIFIED
    )

    /**
     * Newest first by modification time, and load keeps this order in the list it returns.
     */
    override val sortOrder: String = "${MediaStore.Images.Media.DATE_MODIFIED} desc"

    /**
     * Example: includeMimeType = [image/jpeg, image/png] yields "1 and (mime_type= ? or mime_type=
     * ?)". A null or empty list leaves just "1", which matches every image.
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
                    stringBuilder.append("${MediaStore.Images.Media.MIME_TYPE}= ?")
                    if (index != config.includeMimeType.size - 1)
                    {
                        stringBuilder.append(" or ")
                    }
                }
                stringBuilder.append(")")
            }

            return stringBuilder.toString()
        }

    /**
     * Supplies the values for the placeholders in selection, in list order. When includeMimeType
     * is null the list is empty, which matches the bare "1" clause.
     */
    override val selectionArgs: List<String>?

        get()
        {
            val list = mutableListOf<String>()
            if (config.includeMimeType != null)
            {
                list.addAll(config.includeMimeType)
            }
            return list
        }
    override fun readRow(cursor: Cursor): MediaFile
    {
        return cursor.toMediaFile()
    }

    /**
     * Each column is looked up by name from the projection above. The row id is appended to the
     * images content uri to form the item's uri, and a null bucket name becomes an empty string.
     */
    protected fun Cursor.toMediaFile(): MediaFile
    {
        val id = getLong(getColumnIndex(MediaStore.Images.Media._ID))
        return MediaFile(
            id,
            ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            ),
            MediaType.IMAGE,
            getString(getColumnIndex(MediaStore.Images.Media.MIME_TYPE)),
            getInt(getColumnIndex(MediaStore.Images.Media.BUCKET_ID)),
            getString(getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) ?: "",
            getLong(getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
        )
    }
}
