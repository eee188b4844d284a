/*
 * Wraps ConfigDataSource and applies a hide set and a replacement map to every load. Both
 * collections are guarded by one lock. Entries are stored as given, file or content uris. On each
 * load they are resolved to MediaStore content uris so they can match the items the wrapped source
 * returns.
 */
package com.sankuai.ng.common.upload.media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.sankuai.ng.common.log.LogHelper
import com.sankuai.ng.rms.common.kmp.mediapicker.data.ConfigDataSource
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSource
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig
import unnamed.UriUtils

class HackyMediaStoreDataSource(config: PickerConfig) : DataSource {

    companion object {
    }

    private val dataSource = ConfigDataSource(config)
    private val lock = Any()

    private fun resolveContentUri(context: Context, uri: Uri): Uri {
        // 检查是否为file协议
        if (uri.scheme != ContentResolver.SCHEME_FILE) {
            return uri
        }
        
        // 检查文件是否存在
        val targetFile = UriUtils.uriToFile(uri)
        if (targetFile?.exists() != true) {
            return uri
        }
        
        // 转换为MediaStore内容URI
        val contentUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.Files.FileColumns._ID)
        val selection = "${MediaStore.Files.FileColumns.DATA}=?"
        val selectionArgs = arrayOf(targetFile.absolutePath)
        
        // 查询文件ID
        return context.contentResolver.query(
            contentUri, projection, selection, selectionArgs, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            } else null
        } ?: uri // 查询失败则返回原始uri
    }

    private val hiddenUris = hashSetOf<Uri>()
    /**
     * Keys are original uris and values their replacements; storing a new value for an existing
     * origin overwrites the old one.
     */
    private val replacedUris = hashMapOf<Uri, Uri>()

    /**
     * 隐藏mediaUri
     */
    fun hideUri(mediaUri: Uri) {
        synchronized(lock) {
            hiddenUris.add(mediaUri)
        }
    }

    /**
     * 替换uri
     */
    fun replaceUri(originUri: Uri, newUri: Uri) {
        synchronized(lock) {
            replacedUris[originUri] = newUri
        }
    }

    /**
     * 根据替换后的uri找到最初的uri
     */
    fun findOriginalUri(replacementUri: Uri): Uri? {
        synchronized(lock) {
            // Reverse lookup by linear scan; if several origins map to the same value, the first
            // in hash order wins.
            return replacedUris.entries.firstOrNull { it.value == replacementUri }?.key
        }
    }

    override fun loadMediaFiles(context: Context): List<MediaFile> {
        synchronized(lock) {
            // Resolution runs on every load, inside the lock, with one MediaStore query per stored
            // uri.
            val hiddenUris = hiddenUris.map { resolveContentUri(context, it) }
            val replacedUris = replacedUris.map { uri ->
                resolveContentUri(context, uri.key) to resolveContentUri(context, uri.value)
            }.toMap()

            // Hidden items are dropped first, and only then are the remaining items matched
            // against the replacement map.
            return dataSource.loadMediaFiles(context)
                .filter {
                    (it.uri in hiddenUris).also { hide ->
                        if (hide) {
                            LogHelper.info("HackyMediaStoreDataSource", "hide ${it.uri}")
                        }
                    }.not()
                }.map {
                    // Items whose uri matches a resolved origin are copied with the replacement
                    // uri; if two origins resolve to the same uri, toMap keeps the last.
                    replacedUris[it.uri]?.let { new ->
                        LogHelper.info("HackyMediaStoreDataSource", "replace ${it.uri} -> $new")
                        it.copy(uri = new)
                    } ?: it
                }
        }
    }
}
