/*
 * Describes a MediaStore query over external video files and turns each result row into a
 * MediaFile. The query is optionally filtered by MIME type and by maximum duration from config.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import java.util.Collections
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType

internal class VideoFileLoader(context: Context,private val config: MediaPickerConfig) : AbsMediaScanner<MediaFile>(context) {


    private val contentUri:Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val projection =listOf("_id",
            "mime_type",
            "bucket_id",
            "bucket_display_name",
            "duration",
            MediaStore.MediaColumns.DATE_MODIFIED)

    /**
     * Sorts by date modified, newest first.
     */
    private val sortOrder = "${MediaStore.MediaColumns.DATE_MODIFIED} desc"


    /**
     * Starts with the always-true term 1 so that every filter can be appended with a leading and.
     * Example: two MIME types plus a maxDuration give 1 and (mime_type= ? or mime_type= ?) and
     * (duration <= ?).
     */
    override fun getSelection(): String {
                val builder = StringBuilder()
        builder.append("1")

        config.includeMimeType?.takeIf { it.isNotEmpty() }?.let {
            builder.append(" and (")
            for (i in it.indices) {
                builder.append("mime_type= ?")
                if (i != it.size - 1) {
                    builder.append(" or ")
                }
            }
            builder.append(")")
        }
        if (config.maxDuration != null) {
            builder.append(" and (duration <= ?)")
        }
        return builder.toString()
    }


    /**
     * Arguments must follow the placeholder order of getSelection: MIME types first, then
     * maxDuration. An empty MIME list adds neither placeholders nor arguments, so the two stay
     * matched.
     */
    override fun getSelectionArgs(): List<String> {
        val args = ArrayList<String>()
        config.includeMimeType?.let {
            args.addAll(it)
        }


        config.maxDuration?.let {
            args.add(it.toString())
        }
        return Collections.unmodifiableList(args)
    }


    override fun getSortOrder(): String {
        return sortOrder
    }

    override fun getProjection(): List<String> {
        return projection
    }

    override fun getContentUri(): Uri {
        return contentUri
    }

    override fun readItem(cursor: Cursor): MediaFile {
        // Columns are looked up by name, so every column read here must stay in projection. The
        // URI is the video collection URI with this row's id appended.
        val id: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID))
        val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
        val type = MediaType3.VIDEO
        val mime: String = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE))
        val bucketId: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID))
        // A missing folder name becomes an empty string.
        val bucketDisplayName  = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)) ?: ""
        val duration: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
        val dateModified: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))

        // dateModified comes before duration in the MediaFile arguments.
        return MediaFile(id,uri,type,mime,bucketId,bucketDisplayName,dateModified,duration)

    }

}
