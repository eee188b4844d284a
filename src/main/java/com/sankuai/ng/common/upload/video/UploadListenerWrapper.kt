/*
 * Wraps an optional UploadListener for the single upload described by params. On start it marks
 * the stored record for bizStoreKey and localId as uploading. On both callbacks it hands the
 * listener the info from params.requireUploadInfo(), never the UploadInfo passed in.
 */
package com.sankuai.ng.common.upload.video

import com.sankuai.ng.common.upload.listener.UploadListener
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.params.requireUploadInfo
import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.common.upload.store.UploadInfoStore
import com.sankuai.ng.common.upload.store.UploadStatus

/**
 * 监听器包装
 */
class UploadListenerWrapper(private val listener: UploadListener?, private val params: CommonUploadParams) : UploadListener {

    override fun onUploadStart(uploadInfo: UploadInfo) {
        //开始上传，修改状态为“上传中”
        UploadInfoStore.updateUploadInfo(params.bizStoreKey, params.localId) { info ->
            info.copy(status = UploadStatus.UPLOADING.code)
        }
        listener?.onUploadStart(params.requireUploadInfo())
    }

    override fun onUploadFinish(uploadInfo: UploadInfo) {
        listener?.onUploadFinish(params.requireUploadInfo())
    }
}
