/*
 * Holds the outcome of a media pick, a cancel or success code plus the chosen files, and hands it
 * to a ResultListener.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker

import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile

/**
 * 相册选择结果定义
 */
data class MediaPickerResult(val code: Code, val mediaFiles: List<MediaFile>) {

    enum class Code {
        /** 取消照片选择 */
        CANCELLED,

        /** 成功选中照片 */
        SUCCESS,
    }

    interface ResultListener {
        fun onResult(result: MediaPickerResult)
    }
}
