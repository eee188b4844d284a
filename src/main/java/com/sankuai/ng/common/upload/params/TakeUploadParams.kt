package com.sankuai.ng.common.upload.params

import android.support.annotation.Keep

/**
 * 拍摄上传参数：上传参数加上拍摄的张数和视频的最长时长
 */
@Keep
class TakeUploadParams : CommonUploadParams() {
    /**
     * How many pictures or videos to take one after the other; 1 unless given (this build's choice).
     */
    var num = 1

    /**
     * Longest video to record, in seconds; 20 unless given, the same default TakeVideoActivity uses
     * when no length is passed (this build's choice).
     */
    var maxDuration = 20
}
