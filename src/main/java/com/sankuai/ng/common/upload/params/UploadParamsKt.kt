/*
 * Looks up the stored upload record for these params by store key and local id.
 */
package com.sankuai.ng.common.upload.params

import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.common.upload.store.UploadInfoStore

fun CommonUploadParams.requireUploadInfo(): UploadInfo {
    val uploadInfo = UploadInfoStore.getUploadInfo(bizStoreKey, localId)
    // Throws IllegalStateException when nothing is stored, so callers never get null.
    checkNotNull(uploadInfo) { "uploadInfo not present" }
    return uploadInfo
}
