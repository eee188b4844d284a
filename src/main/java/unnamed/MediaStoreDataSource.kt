/*
 * Wraps MediaFileSource so that chosen media entries can be hidden or given another URI in the
 * list it returns. Callers register URIs to hide with addPendingUri and origin-to-new pairs with
 * addReplacement, then getMediaFiles applies them to each listed file. Every read and write of the
 * two collections happens under one lock.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

internal class MediaStoreDataSource(config: MediaPickerConfig) : MediaFileProvider {
    private val mediaFileSource = MediaFileSource(config)

    private val lock = Any()

    private val pendingUris = hashSetOf<Uri>() // 需要隐藏
    /**
     * Keyed by origin URI, so a second addReplacement for the same origin overwrites the earlier
     * new URI.
     */
    private val replacements = hashMapOf<Uri, Uri>() // 需要替换 <origin, new>

    override fun getMediaFiles(context: Context): List<MediaFile> {
        return synchronized(lock) {
            // Stored URIs are resolved again on every call, so a file URI is turned into the
            // content URI MediaStore holds for that path and can then match a listed file's uri.
            val pendingUris = pendingUris.map { resolveMediaUri(context, it) }
            // If two origins resolve to the same URI, toMap keeps the last pair.
            val replacements = replacements.map { (origin, new) ->
                resolveMediaUri(context, origin) to resolveMediaUri(context, new)
            }.toMap()

            mediaFileSource.getMediaFiles(context)
                .filter {
                    (it.uri in pendingUris).also { hide ->
                        if (hide) {
                            logI(TAG, "hide ${it.uri}")
                        }
                    }.not()
                }
                .map { file ->
                    val new = replacements[file.uri]
                    if (new != null) {
                        logI(TAG, "replace ${file.uri} -> $new")
                        file.copy(uri = new)
                    } else {
                        file
                    }
                }
        }
    }

    /**
     * Searches the stored pairs without resolving them; if several origins share one new URI,
     * whichever comes first in HashMap order is returned.
     */
    fun findOriginUri(replacementUri: Uri): Uri? = synchronized(lock) {
        replacements.entries.firstOrNull { it.value == replacementUri }?.key
    }

    fun addPendingUri(mediaUri: Uri) {
        synchronized(lock) { pendingUris.add(mediaUri) }
    }

    fun addReplacement(originUri: Uri, newUri: Uri) =
        synchronized(lock) { replacements[originUri] = newUri }

    /**
     * Non-file URIs, and file URIs whose file is missing or cannot be obtained, come back
     * unchanged. Otherwise the first row whose DATA column equals the absolute path supplies an
     * _ID, and id 42 gives the images external content URI with 42 appended.
     */
    private fun resolveMediaUri(context: Context, uri: Uri): Uri {
        if (uri.scheme != ContentResolver.SCHEME_FILE) return uri
        val file = uri.toFile()
        if (file == null || !file.exists()) return uri

        // 通过文件路径在 MediaStore 中查找对应的 content uri
        val contentUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        val selection = "${MediaStore.MediaColumns.DATA}=?"
        val selectionArgs = arrayOf(file.absolutePath)
        context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    var id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                    return ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                }
            }
        // 找不到，返回原 uri
        return uri
    }

    private companion object {
        const val TAG = "HackyMediaStoreDataSource"
    }
}
