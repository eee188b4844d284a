/*
 * Upload helpers: resolveMimeType finds a Uri's MIME type, and toImageTypeCode maps three image
 * types to code strings.
 */
package com.sankuai.ngboss.baselibrary.upload

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

object MimeTypeHelper {

    fun Uri.resolveMimeType(context: Context): String {
        // Asks the content resolver first, then falls back to the Uri's lowercased extension.
        // Returns an empty string when neither gives a type.
        return context.contentResolver.getType(this) ?: MimeTypeMap.getFileExtensionFromUrl(this.toString())
            .let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.toLowerCase()) } ?: ""
    }

    fun String.toImageTypeCode(): String {
        return when (this) {
            "image/jpeg" -> "1"
            "image/png" -> "2"
            "image/gif" -> "3"
            else -> ""
        }
    }
}
