package com.sankuai.ngboss.baselibrary.upload

import android.net.Uri

/**
 * Names the file a Uri points at, for the multipart upload parts.
 */
object FileNameResolver {

    /**
     * Returns the last path segment of the uri (the file name), or null when it has none.
     */
    @JvmStatic
    fun getFileName(uri: Uri?): String? {
        return uri?.lastPathSegment
    }
}
