/*
 * Base for blocking MediaStore queries. Subclasses declare the uri, columns, filter, filter
 * arguments and sort order, and map one cursor row to a T. load runs the query on the calling
 * thread and collects the rows.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.data.scanner

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.sankuai.ng.common.log.LogHelper

abstract class MediaScanner<T>(private val context: Context)
{
    /**
     * Returns rows in cursor order. A null cursor gives an empty list. A SecurityException is
     * logged and also gives an empty list, while other exceptions propagate.
     */
    fun load(): List<T>
    {
        try
        {
            val list = mutableListOf<T>()
            val cursor = context.contentResolver.query(
                contentUri,
                projection?.toTypedArray(),
                selection,
                selectionArgs?.toTypedArray(),
                sortOrder
            )
            cursor?.use {
                while (cursor.moveToNext())
                {
                    list.add(readRow(cursor))
                }
                cursor.close()
            }
            return list
        } catch (e: SecurityException)
        {
            LogHelper.error("AbsMediaScanner", "未获得权限，读取失败！", e)
            return listOf()
        }
    }

    protected abstract val contentUri: Uri

    protected abstract val projection: List<String>?

    protected abstract val selection: String

    protected abstract val selectionArgs: List<String>?

    protected abstract val sortOrder: String?

    protected abstract fun readRow(cursor: Cursor): T


    companion object {}
}
