/*
 * Returns a copy of an upload record with its status set to WATERMARKING, for
 * UploadInfoStore.updateUploadInfo when watermarking is subscribed.
 */
package com.sankuai.ng.common.upload.image

import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.common.upload.store.UploadStatus

object SetWatermarkingStatus : (UploadInfo) -> UploadInfo {

    override fun invoke(it: UploadInfo): UploadInfo {
        val newUploadInfo: UploadInfo = it.copy(
                status = UploadStatus.WATERMARKING.code
        )
        return newUploadInfo
    }
}
