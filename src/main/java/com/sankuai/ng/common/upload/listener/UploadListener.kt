package com.sankuai.ng.common.upload.listener

import com.sankuai.ng.common.upload.store.UploadInfo

/**
 * des:上传回调
 */
interface UploadListener {

    /**
     * Has an empty default body, so implementers only need to supply onUploadFinish.
     */
    fun onUploadStart(uploadInfo: UploadInfo) {
    }

    /**
     * Called when an upload is set up, before it starts; empty by default.
     */
    fun onUploadPrepare(uploadInfo: UploadInfo) {
    }

    fun onUploadFinish(uploadInfo: UploadInfo)
}
