/*
 * Returns a copy of an upload record with its status set to WATERMARK_FAIL, for
 * UploadInfoStore.updateUploadInfo when watermarking errors.
 */
package com.sankuai.ng.common.upload.image

import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.common.upload.store.UploadStatus

object SetWatermarkFailStatus : (UploadInfo) -> UploadInfo {

    override fun invoke(it: UploadInfo): UploadInfo {
        val newUploadInfo: UploadInfo = it.copy(
                status = UploadStatus.WATERMARK_FAIL.code
        )
        return newUploadInfo
    }
}
