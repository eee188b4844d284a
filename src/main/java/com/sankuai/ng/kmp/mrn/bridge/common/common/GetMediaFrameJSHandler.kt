/*
 * Implements a JS bridge call that extracts the first frame of a local video as a PNG and returns
 * a localId for it. exec parses Params and requires videoId and sceneToken. It then resolves the
 * video path, checks that the file exists and ensures storage write permission. getLocalId
 * extracts the frame on UploadHelper's coroutine scope and wraps the frame path in a localId
 * tagged with sceneToken. It returns that as {"data": ...}, or error -1 if anything throws.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import android.graphics.Bitmap
import com.dianping.titans.js.jshandler.BaseJsHandler
import com.dianping.titans.utils.LocalIdUtils
import com.google.gson.Gson
import com.meituan.android.privacy.interfaces.Privacy
import com.sankuai.ng.kmp.mrn.bridge.common.common.getFirstFrame.Params
import com.sankuai.ng.kmp.mrn.bridge.common.common.getFirstFrame.Result
import java.io.File
import kotlinx.coroutines.launch
import unnamed.LoggerProxy
import unnamed.UploadHelper
import unnamed.VideoFirstFrameService

class GetMediaFrameJSHandler : BaseJsHandler() {

    companion object {
        const val name = GetMediaFrameJSHandler.TAG
        const val TAG = "paas.getMediaFrame"
    }

    /**
     * Unlike the download handler, the signature here is this fixed string rather than name.
     */
    override fun getSignature() = "mhR90FaF5FDxsVmpy8wjLCmR5ad0vtjhE0gvsl9CR2xFu6RcBlmxNcby3/2c9ANTV2MaKO5ozKfXX9/BlAkUPA=="

    override fun exec() {
        // Parse failures return code 521, missing fields 520, and a missing host or context 5.
        val params = try {
            Gson().fromJson(mJsBean.args, Params::class.java)
        } catch (e: Exception) {
            jsCallbackError(521, e.toString())
            return
        }

        if (params?.videoId.isNullOrBlank() || params?.sceneToken.isNullOrBlank()) {
            jsCallbackError(520, "videoId为空或sceneToken为空")
            return
        }

        if (jsHost() == null) {
            jsCallbackError(5, "no host")
            return
        }

        // videoPath is the url entry LocalIdUtils.getParam reads from videoId. If no file exists
        // there, the call ends with -1 before any permission prompt.
        val videoPath = LocalIdUtils.getParam(params.videoId, "url")

        if (!File(videoPath).exists()) {
            jsCallbackError(-1, "video does not exist")
            return
        }

        if (jsHost().context == null) {
            jsCallbackError(5, "no context")
            return
        }

        // 动态申请 permission
        if ((Privacy.createPermissionGuard()
                ?.checkPermission(jsHost().context, "Storage.write", sceneToken) ?: 0) > 0
        ) {
            // 已经申请过读写sd卡权限
            getLocalId(videoPath)
        } else {
            // A null guard makes the check above count as 0, which leads here; denial is reported
            // as 543.
            Privacy.createPermissionGuard()
                ?.requestPermission(
                    jsHost().activity,
                    "Storage.write",
                    sceneToken
                ) { _, result ->
                    if (result > 0) {
                        // 申请读写sd卡权限成功
                        getLocalId(videoPath)
                    } else {
                        jsCallbackError(543, "permission denied for external sdcard")
                    }
                }
        }
    }

    private fun getLocalId(videoPath: String) {
        // getLocalId returns once the coroutine is launched, and the result or error reaches JS
        // from inside it.
        UploadHelper.uploadScope.launch {
            val result = Result()
            try {
                val extractedPath = VideoFirstFrameService.extractFirstFrame(
                    VideoFirstFrameService.VideoFirstFrameParams(videoPath, sceneToken, Bitmap.CompressFormat.PNG)
                )
                // 构建 localId
                result.localId = LocalIdUtils.Builder(extractedPath)
                    .appendToken(sceneToken)
                    .build(extractedPath)

                jsCallback(String.format("{\"data\":%s}", Gson().toJson(result)))
            } catch (e: Exception) {
                LoggerProxy.error(TAG, "提取视频首帧失败: $videoPath", e)
                jsCallbackError(-1, "提取视频首帧失败")
            }
        }
    }
}
