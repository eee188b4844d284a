/*
 * Supplies the query parts a media scanner needs to list images from external storage: the content
 * URI, the columns to read, a newest-first sort by modified date, and an optional filter on MIME
 * type. The selection and its arguments must stay in step, with one "= ?" placeholder per
 * configured MIME type, filled in the same order. Each cursor row then becomes a MediaFile with a
 * content URI built from its row id.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

class MediaImageLoader(context: Context, private val config: MediaPickerConfig) : AbsMediaScanner<MediaFile>(context) {

    override val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    override val projection: List<String> = listOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED)

    override val sortOrder: String = MediaStore.Images.Media.DATE_MODIFIED + " desc"

    override fun getSelection(): String {
        // Starting with the always-true "1" lets the MIME clause be appended with " and" and keeps
        // the query valid when no filter is set; two types give "1 and (MIME_TYPE= ? or MIME_TYPE=
        // ?)".
        var selection = StringBuilder("1")
        if (config.includeMimeType != null) {
            selection.append(" and (")
            for (i in 0 until config.includeMimeType!!.size) {
                selection.append(MediaStore.Images.Media.MIME_TYPE + "= ?")
                if (i != config.includeMimeType!!.size - 1) {
                    selection.append(" or ")
                }
            }
            selection.append(")")
        }
        return selection.toString()
    }

    override fun getSelectionArgs(): List<String> = buildList {
        // Arguments follow the list order so each fills its matching placeholder; with no filter
        // the list is empty.
        config.includeMimeType?.also { addAll(it) }
    }

    override fun readItem(cursor: Cursor): MediaFile {
        val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
        // The item URI is the images collection URI with the row id appended.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
        val folderId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
        // A null bucket name becomes an empty string.
        val folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) ?: ""
        val dateModify = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
        return MediaFile(id, uri, MediaType.IMAGE, mimeType, folderId, folderName, dateModify)
    }
}
