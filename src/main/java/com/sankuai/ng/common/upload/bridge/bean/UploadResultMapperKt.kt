/*
 * Converts stored upload records into the result objects returned to callers. toResultList and
 * toUploadResult both take their status from toUploadStatus, so the status rules live in one
 * place.
 */
package com.sankuai.ng.common.upload.bridge.bean

import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.common.upload.store.UploadStatus
import com.sankuai.ng.commonutils.GsonUtils

// Watermark states are reported as plain upload states; an upload that needs a watermark
// only counts as successful once the watermark step has succeeded.
fun toUploadStatus(info: UploadInfo): Int {
    return when (info.status) {
        UploadStatus.WATERMARK_FAIL.code -> UploadStatus.UPLOAD_FAIL.code
        UploadStatus.WATERMARK_SUCCESS.code -> UploadStatus.UPLOAD_SUCCESS.code
        // Example: status UPLOAD_SUCCESS with isWaterMark true yields UPLOAD_FAIL, because the
        // watermark step has not yet reported success.
        UploadStatus.UPLOAD_SUCCESS.code -> {
            if (info.isWaterMark) {
                UploadStatus.UPLOAD_FAIL.code
            } else {
                UploadStatus.UPLOAD_SUCCESS.code
            }
        }
        else -> info.status
    }
}

/**
 * A null record yields an empty list rather than null; otherwise the list holds exactly one
 * result.
 */
fun toResultList(info: UploadInfo?): List<UploadResult> {
    return info?.let {
        listOf(toUploadResult(it))
    } ?: listOf()
}

/**
 * When isWaterMark is set, originalUrl carries the watermark URL instead of the original one, and
 * a null originLocalId becomes an empty string.
 */
fun toUploadResult(uploadInfo: UploadInfo): UploadResult {
    return UploadResult(
            localId = uploadInfo.localId,
            status = toUploadStatus(uploadInfo),
            contentType = uploadInfo.contentType,
            firstFrameLocalId = uploadInfo.firstFrameLocalId,
            firstFrameUrl = uploadInfo.firstFrameUrl,
            originalUrl = if (!uploadInfo.isWaterMark) uploadInfo.originalUrl else uploadInfo.waterMarkUrl,
            expiredTime = uploadInfo.expiredTime,
            error = uploadInfo.error,
            componentId = uploadInfo.componentId,
            watermarkJson = GsonUtils.toJson(uploadInfo.watermarkJson),
            originLocalId = uploadInfo.originLocalId ?: ""
    )
}
