/*
 * Returns a copy of an upload record with its status set to UPLOAD_FAIL, for
 * UploadInfoStore.updateUploadInfo when an upload errors.
 */
package com.sankuai.ng.common.upload.image

import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.common.upload.store.UploadStatus

object SetUploadFailStatus : (UploadInfo) -> UploadInfo {

    override fun invoke(it: UploadInfo): UploadInfo {
        val newUploadInfo: UploadInfo = it.copy(
                status = UploadStatus.UPLOAD_FAIL.code
        )
        return newUploadInfo
    }

}
