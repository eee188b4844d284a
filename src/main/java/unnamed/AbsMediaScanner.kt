/*
 * Runs one ContentResolver query built from the subclass's URI, projection, selection, arguments
 * and sort order, and turns each cursor row into an item through readItem.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri

abstract class AbsMediaScanner<T>(private val context: Context) {

    companion object {
        private const val TAG = "AbsMediaScanner"
    }

    protected abstract val projection: List<String>?
    protected abstract val selection: String?
    protected abstract val selectionArgs: List<String>?

    protected abstract val contentUri: Uri
    protected abstract val sortOrder: String?

    fun queryAll(): List<T> {
        // A null cursor leaves the list empty, and a SecurityException from the query is logged
        // through logF and also gives an empty list.
        return try {
            mutableListOf<T>().apply {
                context.contentResolver.query(
                    contentUri,
                    projection?.toTypedArray(),
                    selection,
                    selectionArgs?.toTypedArray(),
                    sortOrder
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        add(readItem(cursor))
                    }
                    cursor.close()
                }
            }
        } catch (e: SecurityException) {
            logF(TAG, "未获得权限，读取失败！", e)
            emptyList()
        }
    }

    /**
     * Called once per row with the cursor already placed on that row; moving the cursor here would
     * make the loop skip rows.
     */
    protected abstract fun readItem(cursor: Cursor): T
}
