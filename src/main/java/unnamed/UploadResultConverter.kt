/*
 * Converts a stored upload record into an UploadResult, adjusting the status and URL for
 * watermarking.
 */
package unnamed

import com.sankuai.ng.common.upload.bridge.bean.UploadResult
import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ng.common.upload.store.UploadStatus

/**
 * The URL is the watermarked one when isWaterMark is set and the original one otherwise.
 * watermarkJson is serialised to JSON text, and a null originLocalId becomes an empty string.
 */
fun toUploadResult(uploadInfo: UploadInfo): UploadResult {
    return UploadResult(
        uploadInfo.localId,
        resolveUploadStatus(uploadInfo),
        uploadInfo.contentType,
        uploadInfo.firstFrameLocalId,
        uploadInfo.firstFrameUrl,
        if (uploadInfo.isWaterMark) uploadInfo.waterMarkUrl else uploadInfo.originalUrl,
        uploadInfo.expiredTime,
        uploadInfo.error,
        uploadInfo.componentId,
        GsonUtils.toJson(uploadInfo.watermarkJson),
        uploadInfo.originLocalId ?: "",
        uploadInfo.fileSize,
        uploadInfo.videoDuration
    )
}

/**
 * Null gives an empty list, and anything else gives a list with exactly one result.
 */
fun toUploadResultList(uploadInfo: UploadInfo?): List<UploadResult> {
    return if (uploadInfo == null) {
        emptyList()
    } else {
        listOf(toUploadResult(uploadInfo))
    }
}

/**
 * 解析上传状态
 */
fun resolveUploadStatus(info: UploadInfo): Int {
    // Watermark outcomes map onto upload outcomes. A record with isWaterMark set reports
    // UPLOAD_SUCCESS as a failure, so it only counts as successful through WATERMARK_SUCCESS.
    return when {
        info.status == UploadStatus.WATERMARK_FAIL.code -> UploadStatus.UPLOAD_FAIL.code
        info.status == UploadStatus.WATERMARK_SUCCESS.code -> UploadStatus.UPLOAD_SUCCESS.code
        info.status == UploadStatus.UPLOAD_SUCCESS.code -> {
            if (info.isWaterMark) UploadStatus.UPLOAD_FAIL.code else UploadStatus.UPLOAD_SUCCESS.code
        }

        else -> info.status
    }
}
