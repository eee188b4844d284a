/*
 * Exposes upload, query, delete, image-picking, capture and video-first-frame operations as named
 * asynchronous bridge methods, and pushes upload state changes back out as events. Each method
 * body launches on UploadHelper.uploadScope, logs its parameters as JSON, delegates to
 * UploadHelper, UploadInfoStore, ChooseImageHelper or VideoFirstFrameService, and answers through
 * the callback with onSuccess or onError(-1, message). register initializes UploadHelper with the
 * host's providers and only then hands the method objects to ApiManager. publishUploadEvent reads
 * one record from UploadInfoStore and publishes it as an "action:paas_upload" event.
 */
package com.sankuai.ng.common.upload.bridge

import android.graphics.Bitmap
import android.support.annotation.Keep
import com.sankuai.ng.business.common.mrnbridge.api.ApiManager
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.business.common.mrnbridge.api.event.PublishOptions
import com.sankuai.ng.business.common.mrnbridge.api.event.RMSEventManager
import com.sankuai.ng.common.upload.bridge.bean.ChooseImageParams
import com.sankuai.ng.common.upload.bridge.bean.DeleteUploadFileParams
import com.sankuai.ng.common.upload.bridge.bean.QueryUploadParams
import com.sankuai.ng.common.upload.bridge.bean.UploadResult
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.params.TakeUploadParams
import com.sankuai.ng.common.upload.params.UploadLocalParams
import com.sankuai.ng.common.upload.store.UploadInfo
import com.sankuai.ng.commonutils.GsonUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.CancelListener
import unnamed.ChooseImageHelper
import unnamed.ChooseMediaApi
import unnamed.ImageSelectListener
import unnamed.ListenerHolder
import unnamed.LoggerProxy
import unnamed.SelectImageResult
import unnamed.UploadFragmentRouter
import unnamed.UploadHelper
import unnamed.UploadInfoStore
import unnamed.UploadLoadingShower
import unnamed.UploadLogger
import unnamed.UploadPermissionDialogShower
import unnamed.UploadProvider
import unnamed.UploadResultConverter
import com.sankuai.ng.common.upload.store.UploadStatus
import unnamed.UploadToastShower
import unnamed.VideoFirstFrameService

/**
 * As a Kotlin object, its private method fields are built on first access, so the first call to
 * register or publishUploadEvent creates every method object in the order they are declared.
 */
object UploadBridge {

    /**
     * 查询上传的文件信息
     */
    private val queryUploadApi: BaseApiMethodAsync<QueryUploadParams, List<UploadResult>> =
        BaseApiMethodAsync.newInstance(
            "queryUploadFile",
            "mrn",
            defaultParamsAdapter<QueryUploadParams>(),
            defaultResultAdapter<List<UploadResult>>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                // A failure anywhere in this block becomes onError(-1, message); an exception with
                // a null message is reported with an empty string.
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：queryUploadFile 参数：" + GsonUtils.toJson(param)
                    )
                    // With a null bizStoreKey the store is never queried, so map is null and the
                    // call succeeds with an empty list instead of failing.
                    val map = param.bizStoreKey?.let {
                        UploadInfoStore.getUploadInfos(
                            it
                        )
                    }
                    // Every stored UploadInfo under the key is converted one to one; for example,
                    // a key holding two records yields a two-element result list, and a missing
                    // map also falls through to emptyList.
                    val list = map?.let { info ->
                        LoggerProxy.warnAlias("UploadHelper", "map: $info")
                        val uploadInfoList: List<UploadInfo> = info.values.toList()
                        val list = uploadInfoList.map { UploadResultConverter.toUploadResult(it) }
                        LoggerProxy.warnAlias("UploadHelper", "list: $list")
                        list
                    } ?: emptyList()
                    // Success is only signalled after the whole list is converted, so one failed
                    // conversion turns the entire query into onError.
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    LoggerProxy.error(
                        "UploadHelper",
                        "queryUploadFile error " + GsonUtils.toJson(param),
                        e
                    )
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * 删除上传的文件信息
     */
    private val deleteUploadApi: BaseApiMethodAsync<DeleteUploadFileParams, List<String>> =
        BaseApiMethodAsync.newInstance(
            "deleteUploadFile",
            "mrn",
            defaultParamsAdapter<DeleteUploadFileParams>(),
            defaultResultAdapter<List<String>>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：deleteUploadFile 参数：" + GsonUtils.toJson(param)
                    )
                    // Ids are removed one at a time against the same bizStoreKey; a duplicated id
                    // is simply passed to removeFinishedInfo twice, and an empty list removes
                    // nothing.
                    param.localIds.forEach { localId ->
                        UploadInfoStore.removeFinishedInfo(
                            param.bizStoreKey, localId
                        )
                    }
                    // The reply echoes the requested ids exactly as received, not a list of
                    // records that were actually found and removed.
                    callback.onSuccess(param.localIds)
                } catch (e: Exception) {
                    LoggerProxy.error(
                        "UploadHelper",
                        "deleteUploadFile error " + GsonUtils.toJson(param),
                        e
                    )
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * 发起上传
     */
    private val uploadFileApi: BaseApiMethodAsync<CommonUploadParams, List<UploadResult>> =
        BaseApiMethodAsync.newInstance(
            "uploadFile",
            "mrn",
            defaultParamsAdapter<CommonUploadParams>(),
            defaultResultAdapter<List<UploadResult>>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：uploadFile 参数：" + GsonUtils.toJson(param)
                    )
                    // UploadHelper.upload is awaited inside the coroutine, so the callback fires
                    // only after it returns or throws.
                    val result = UploadHelper.upload(param)
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    LoggerProxy.error("UploadHelper", "uploadFile error " + GsonUtils.toJson(param), e)
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * 上传水印图片
     */
    private val uploadWatermarkImageApi: BaseApiMethodAsync<UploadLocalParams, List<UploadResult>> =
        BaseApiMethodAsync.newInstance(
            "uploadWatermarkImage",
            "mrn",
            defaultParamsAdapter<UploadLocalParams>(),
            defaultResultAdapter<List<UploadResult>>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：uploadWatermarkImage 参数：" + GsonUtils.toJson(param)
                    )
                    // Same shape as uploadFile, but the local parameters are routed to
                    // UploadHelper.uploadImage.
                    val result = UploadHelper.uploadImage(param)
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    LoggerProxy.error(
                        "UploadHelper",
                        "uploadWatermarkImage error " + GsonUtils.toJson(param),
                        e
                    )
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * 上传视频
     */
    private val uploadVideoApi: BaseApiMethodAsync<UploadLocalParams, List<UploadResult>> =
        BaseApiMethodAsync.newInstance(
            "uploadVideo",
            "mrn",
            defaultParamsAdapter<UploadLocalParams>(),
            defaultResultAdapter<List<UploadResult>>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：uploadVideo 参数：" + GsonUtils.toJson(param)
                    )
                    // Same flow as uploadWatermarkImage, routed to UploadHelper.uploadVideo with
                    // the same parameter type.
                    val result = UploadHelper.uploadVideo(param)
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    LoggerProxy.error("UploadHelper", "uploadVideo error " + GsonUtils.toJson(param), e)
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * 相册选择
     */
    private val chooseImageApi: BaseApiMethodAsync<ChooseImageParams, List<String?>> =
        BaseApiMethodAsync.newInstance(
            "chooseImage",
            "mrn",
            defaultParamsAdapter<ChooseImageParams>(),
            defaultResultAdapter<List<String?>>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：chooseImage 参数：" + GsonUtils.toJson(param)
                    )
                    // source 为 camera 时传 2，其他情况传 1
                    val sourceType = if ("camera" == param.source) 2 else 1
                    // The !! throws a NullPointerException when no activity is current; the outer
                    // catch turns that into onError(-1, ...), with an empty message if the
                    // exception carries none.
                    val currentActivity = ActivityTracker.getCurrentActivity()!!
                    // The picked result arrives through the listeners passed here, not through a
                    // return value; an exception raised inside those listeners after chooseImage
                    // has returned is outside this try.
                    ChooseImageHelper.chooseImage(
                        currentActivity,
                        sourceType,
                        param,
                        ListenerHolder.getListener(),
                        object : CancelListener {
                            override fun onCancel() {
                                // Cancelling the picker is reported to the caller as an error with
                                // code -1, not as an empty success.
                                callback.onError(-1, "取消选择图片")
                            }
                        },
                        object : ImageSelectListener {
                            override fun onSelected(result: SelectImageResult) {
                                // The when picks the first matching branch, so resultType 2 wins
                                // over clipping: with resultType 2 and isNeedClip true each entry
                                // is Base64; otherwise a clipped path is returned when clipping is
                                // on, else the plain path, and paths may be null.
                                val list = result.selectImageList.map {
                                    when {
                                        param.resultType == 2 -> it.getBase64()
                                        param.isNeedClip -> it.getClipUri().getPath()
                                        else -> it.getUri().getPath()
                                    }
                                }
                                // Entries keep the order of selectImageList.
                                callback.onSuccess(list)
                            }
                        })
                } catch (e: Exception) {
                    LoggerProxy.error("UploadHelper", "chooseImage error " + GsonUtils.toJson(param), e)
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * 拍照选择水印图片
     */
    private val chooseUploadWatermarkImageApi: BaseApiMethodAsync<TakeUploadParams, String> =
        BaseApiMethodAsync.newInstance(
            "chooseUploadWatermarkImage",
            "mrn",
            defaultParamsAdapter<TakeUploadParams>(),
            defaultResultAdapter<String>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：chooseUploadWatermarkImage 参数：" + GsonUtils.toJson(param)
                    )
                    // Only cancellation of takeImage is swallowed here. Other failures are logged
                    // and rethrown to the outer catch, which reports them through onError.
                    try {
                        // takeImage is suspended on inside the coroutine, so success is sent only
                        // once it has finished or been cancelled.
                        UploadHelper.takeImage(param)
                    } catch (e: CancellationException) {
                        // On the JVM the coroutine CancellationException is this same
                        // java.util.concurrent type, so a cancelled coroutine is also caught here
                        // and execution continues to onSuccess.
                        LoggerProxy.warn("UploadBridge", "用户取消操作")
                    } catch (e: Exception) {
                        LoggerProxy.error("UploadBridge", "chooseUploadWatermarkImage error", e)
                        // The rethrown exception is logged a second time by the outer catch before
                        // onError is sent.
                        throw e
                    }
                    // The caller gets this same fixed value whether takeImage completed or was
                    // cancelled, so the result alone does not distinguish the two.
                    callback.onSuccess("111")
                } catch (e: Exception) {
                    LoggerProxy.error(
                        "UploadHelper",
                        "chooseUploadWatermarkImage error " + GsonUtils.toJson(param),
                        e
                    )
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * 拍摄视频接口
     */
    private val chooseUploadVideoApi: BaseApiMethodAsync<TakeUploadParams, String> =
        BaseApiMethodAsync.newInstance(
            "chooseUploadVideo",
            "mrn",
            defaultParamsAdapter<TakeUploadParams>(),
            defaultResultAdapter<String>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：chooseUploadVideo 参数：" + GsonUtils.toJson(param)
                    )
                    // Only cancellation is swallowed here. Other exceptions from takeVideo reach
                    // the outer catch and produce onError, as in chooseUploadWatermarkImage.
                    try {
                        // Unlike takeImage above, there is no generic catch here, so other
                        // exceptions go straight to the outer catch and are logged only once.
                        UploadHelper.takeVideo(param)
                    } catch (e: CancellationException) {
                        LoggerProxy.warn("UploadBridge", "用户取消操作")
                    }
                    // As with the watermark capture, completion and cancellation both end in this
                    // same fixed success value.
                    callback.onSuccess("111")
                } catch (e: Exception) {
                    LoggerProxy.error(
                        "UploadHelper",
                        "chooseUploadVideo error " + GsonUtils.toJson(param),
                        e
                    )
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * 获取视频首帧
     */
    private val videoFirstFrameApi: BaseApiMethodAsync<VideoFirstFrameParams, String> =
        BaseApiMethodAsync.newInstance(
            "getVideoFirstFrame",
            "mrn",
            defaultParamsAdapter<VideoFirstFrameParams>(),
            defaultResultAdapter<String>()
        ) { param, callback ->
            UploadHelper.uploadScope.launch {
                // The empty default is what the caller receives whenever extraction fails.
                var result: String = ""
                try {
                    LoggerProxy.warnAlias(
                        "UploadBridge",
                        "API调用：getVideoFirstFrame 参数：" + GsonUtils.toJson(param)
                    )
                    try {
                        // Any extraction failure is logged and swallowed, so the caller sees
                        // onSuccess with an empty string instead of onError.
                        result = extractFirstFrame(param)
                    } catch (e: Exception) {
                        LoggerProxy.error("UploadBridge", "获取视频首帧异常", e)
                    }
                    // Because the inner catch absorbs extraction failures, the outer catch is left
                    // to cover the logging, JSON serialization and callback steps.
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    LoggerProxy.error(
                        "UploadHelper",
                        "getVideoFirstFrame error " + GsonUtils.toJson(param),
                        e
                    )
                    callback.onError(-1, e.message ?: "")
                }
            }
        }

    /**
     * Takes the host-supplied providers, UI helpers and upload concurrency limit, and forwards all
     * of them unchanged to UploadHelper.init.
     */
    fun register(
        uploadProvider: UploadProvider,
        log: UploadLogger,
        toast: UploadToastShower,
        loading: UploadLoadingShower,
        router: UploadFragmentRouter,
        permissionDeniedListener: UploadPermissionDialogShower,
        maxConcurrentUploads: Int
    ) {
        // UploadHelper is initialized before any method is registered, so no bridge call reaching
        // ApiManager through these registrations can run ahead of init.
        UploadHelper.init(
            uploadProvider,
            log,
            toast,
            loading,
            router,
            permissionDeniedListener,
            maxConcurrentUploads
        )
        ApiManager.registerApiMethod(chooseImageApi)
        // Registered together with this object's own methods, it becomes one of ten methods made
        // available by a single register call.
        ApiManager.registerApiMethod(ChooseMediaApi.chooseMediaMethod)
        ApiManager.registerApiMethod(videoFirstFrameApi)
        ApiManager.registerApiMethod(chooseUploadWatermarkImageApi)
        ApiManager.registerApiMethod(chooseUploadVideoApi)
        ApiManager.registerApiMethod(uploadWatermarkImageApi)
        ApiManager.registerApiMethod(uploadVideoApi)
        ApiManager.registerApiMethod(uploadFileApi)
        ApiManager.registerApiMethod(queryUploadApi)
        ApiManager.registerApiMethod(deleteUploadApi)
    }

    /**
     * 发送上传状态事件
     */
    fun publishUploadEvent(
        bizStoreKey: String,
        localId: String
    ) {
        // Looks up the single record identified by the store key and local id pair.
        val uploadInfo = UploadInfoStore.getUploadInfo(bizStoreKey, localId)
        // A missing record or one marked deleted produces no event at all, only a warning log.
        if (uploadInfo == null || uploadInfo.isDelete()) {
            LoggerProxy.warn("UploadHelper", "图片已删除，跳过发消息：$uploadInfo")
            return
        }

        // 发送上传状态变化消息
        LoggerProxy.warn("UploadBridge", "发送上传消息：$uploadInfo")
        // The record is converted before the logging branches, and this converted form is what
        // gets serialized into the event payload.
        val uploadResult = UploadResultConverter.toUploadResultList(uploadInfo)
        // The content type checks only choose which diagnostic line to write; neither branch
        // changes the event that is published below.
        if (uploadInfo.contentType.startsWith("video/*")) {
            LoggerProxy.warn(
                "UploadBridge",
                "视频上传事件 - 大小: ${uploadInfo.fileSize}, " +
                        "时长: ${uploadInfo.videoDuration}ms, " +
                        "状态: ${uploadInfo.status}, " +
                        "错误: ${uploadInfo.error?.message ?: "无"}"
            )
        } else if (uploadInfo.contentType.startsWith("image/*")) {
            LoggerProxy.warn(
                "UploadBridge",
                "图片上传事件 - 大小: ${uploadInfo.fileSize}, " +
                        "状态: ${uploadInfo.status}, " +
                        "错误: ${uploadInfo.error?.message ?: "无"}"
            )
        }

        // 上传失败时记录错误信息
        if (uploadInfo.status == UploadStatus.UPLOAD_FAIL.code ||
            uploadInfo.status == UploadStatus.WATERMARK_FAIL.code
        ) {
            // Both the UPLOAD_FAIL and WATERMARK_FAIL codes are logged here with the error code
            // and message, falling back to a default text when the message is null.
            LoggerProxy.info(
                "UploadBridge",
                "上传失败 - 状态码: ${uploadInfo.status}, " +
                        "错误码: ${uploadInfo.error?.code}, " +
                        "错误信息: ${uploadInfo.error?.message ?: "未知错误"}"
            )
        }
        // Published for every record that is present and not deleted, whatever its status; the
        // payload is the JSON of the converted list.
        RMSEventManager.publish(
            PublishOptions(
                "action:paas_upload",
                GsonUtils.toJson(uploadResult)
            )
        )
    }

    /**
     * The first-frame step of getVideoFirstFrame; it stands here, with the only API that calls it.
     */
    private suspend fun extractFirstFrame(params: VideoFirstFrameParams): String {
        // The data class defaults only apply when a field is absent; a field explicitly set to
        // null is mapped to an empty string here.
        val originLocalId = params.originLocalId ?: ""
        val sceneToken = params.sceneToken ?: ""
        
        // Only originLocalId and sceneToken are passed on, so bizStoreKey in the parameters has no
        // effect on extraction; the frame is always requested as JPEG.
        return VideoFirstFrameService.extractFirstFrame(
            VideoFirstFrameService.VideoFirstFrameParams(
                originLocalId = originLocalId,
                sceneToken = sceneToken,
                compressFormat = Bitmap.CompressFormat.JPEG
            )
        )
    }

    /**
     * 获取视频首帧的参数
     */
    @Keep
    data class VideoFirstFrameParams(
        val originLocalId: String? = "",
        val bizStoreKey: String? = "",
        val sceneToken: String? = ""
    )
}
