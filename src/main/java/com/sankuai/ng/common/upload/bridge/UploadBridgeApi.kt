/*
 * Exposes image and video picking, uploading, and the stored upload records to callers on the
 * "mrn" bridge channel, and broadcasts upload updates back to them as events. register must run
 * first: it initializes UploadBridge with the host's providers and then hands the eight handlers
 * built here, plus MediaPickerApi.chooseMediaMethod, to ApiManager. Each handler decodes its
 * params through a default adapter and delegates to UploadBridge, PickerUtils or UploadInfoStore.
 * It then answers through the callback. UploadInfoStore is the shared state: the query and delete
 * handlers read and remove records keyed by bizStoreKey and localId, and publishUploadEvent reads
 * the same records before broadcasting one.
 */
package com.sankuai.ng.common.upload.bridge

import com.meituan.sankuai.ImagePicker.interfaces.PickerDialogProvider
import com.meituan.sankuai.ImagePicker.utils.FallbackCallback
import com.meituan.sankuai.ImagePicker.utils.PickerUtils
import com.meituan.sankuai.ImagePicker.utils.SelectCallback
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
import com.sankuai.ng.common.upload.bridge.bean.toResultList
import com.sankuai.ng.common.upload.bridge.bean.toUploadResult
import com.sankuai.ng.common.upload.holder.ActivityHolder
import com.sankuai.ng.common.upload.holder.ImagePickerHolder
import com.sankuai.ng.common.upload.holder.LogListener
import com.sankuai.ng.common.upload.holder.Logger2
import com.sankuai.ng.common.upload.holder.LoggerHolder
import com.sankuai.ng.common.upload.holder.MessageCallback
import com.sankuai.ng.common.upload.holder.PickerLauncher
import com.sankuai.ng.common.upload.image.net.ImageNetConfig as UploadProvider
import com.sankuai.ng.common.upload.media.MediaPickerApi
import com.sankuai.ng.common.upload.params.CommonUploadParams
import com.sankuai.ng.common.upload.params.TakeUploadParams
import com.sankuai.ng.common.upload.params.UploadLocalParams
import com.sankuai.ng.common.upload.store.UploadInfoStore
import com.sankuai.ng.commonutils.GsonUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import unnamed.SelectImageResult
import unnamed.UploadHelper as UploadBridge

/**
 * Bridge methods exposed to the "mrn" channel. Each handler runs on UploadBridge.uploadScope and turns
 * any Exception into callback.onError with code -1 and the exception message, or an empty string
 * when the message is null.
 */
internal object UploadBridgeApi {

    /**
     * Handler for queryUploadFile. It returns every record stored under params.bizStoreKey, each
     * converted by toUploadResult. A missing key or a key with no stored map gives an empty list
     * and a success, never an error.
     */
    private val queryUploadApi = BaseApiMethodAsync.newInstance(
        "queryUploadFile",
        "mrn",
        defaultParamsAdapter<QueryUploadParams>(),
        defaultResultAdapter<List<UploadResult>>(),
        { params, callback ->
            UploadBridge.uploadScope.launch {
                try {
                    LoggerHolder.logDebugSecondary("UploadBridge", "API调用：queryUploadFile 参数：${GsonUtils.toJson(params)}")
                    val bizStoreKey = params.bizStoreKey
                    // A null bizStoreKey skips the store lookup entirely, so map stays null and
                    // the reply is an empty list.
                    val map = if (bizStoreKey != null) UploadInfoStore.getUploadInfoMap(bizStoreKey) else null
                    val list = if (map!=null ) {
                        LoggerHolder.logDebugSecondary("UploadHelper", "map: $map")
                        // The result order is the iteration order of the stored map's values, so
                        // three stored records give a three-element list in that order.
                        val resultList = map.values.toList().map { toUploadResult(it) }
                        LoggerHolder.logDebugSecondary("UploadHelper", "list: $resultList")
                        resultList
                    } else emptyList()
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    LoggerHolder.logError("UploadHelper", "queryUploadFile error ${GsonUtils.toJson(params)}", e)
                    callback.onError(-1, e.message.orEmpty())
                }
            }
        }
    )

    /**
     * Handler for deleteUploadFile. It removes each requested localId under one bizStoreKey, one
     * at a time. If a removal throws partway through, the earlier removals stay done and the
     * caller gets onError instead of the id list.
     */
    private val deleteUploadApi = BaseApiMethodAsync.newInstance(
        "deleteUploadFile",
        "mrn",
        defaultParamsAdapter<DeleteUploadFileParams>(),
        defaultResultAdapter<List<String>>(),
        { params, callback ->
            UploadBridge.uploadScope.launch {
                try {
                    LoggerHolder.logDebugSecondary("UploadBridge", "API调用：deleteUploadFile 参数：${GsonUtils.toJson(params)}")
                    params.localIds.forEach { localId ->
                        UploadInfoStore.removeUploadInfo(params.bizStoreKey, localId)
                    }
                    // The reply echoes the requested ids as given, including duplicates. It is not
                    // a list of records actually found and removed.
                    callback.onSuccess(params.localIds)
                } catch (e: Exception) {
                    LoggerHolder.logError("UploadHelper", "deleteUploadFile error ${GsonUtils.toJson(params)}", e)
                    callback.onError(-1, e.message.orEmpty())
                }
            }
        }
    )


    /**
     * Handler for uploadFile. It passes the decoded CommonUploadParams to UploadBridge.upload and
     * replies with the list that call returns.
     */
    private val uploadFileApi = BaseApiMethodAsync.newInstance(
        "uploadFile",
        "mrn",
        defaultParamsAdapter<CommonUploadParams>(),
        defaultResultAdapter<List<UploadResult>>(),
        { params, callback ->
            UploadBridge.uploadScope.launch {
                try {
                    LoggerHolder.logDebugSecondary("UploadBridge", "API调用：uploadFile 参数：${GsonUtils.toJson(params)}")
                    val result = UploadBridge.upload(params)
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    LoggerHolder.logError("UploadHelper", "uploadFile error ${GsonUtils.toJson(params)}", e)
                    callback.onError(-1, e.message.orEmpty())
                }
            }
        }
    )


    /**
     * Handler for uploadWatermarkImage. It hands already-chosen local files to
     * UploadBridge.uploadImage and replies with its result list.
     */
    private val uploadWatermarkImageApi = BaseApiMethodAsync.newInstance(
        "uploadWatermarkImage",
        "mrn",
        defaultParamsAdapter<UploadLocalParams>(),
        defaultResultAdapter<List<UploadResult>>(),
        { params, callback ->
            UploadBridge.uploadScope.launch {
                try {
                    LoggerHolder.logDebugSecondary("UploadBridge", "API调用：uploadWatermarkImage 参数：${GsonUtils.toJson(params)}")
                    val result = UploadBridge.uploadImage(params)
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    LoggerHolder.logError("UploadHelper", "uploadWatermarkImage error ${GsonUtils.toJson(params)}", e)
                    callback.onError(-1, e.message.orEmpty())
                }
            }
        }
    )

    /**
     * Handler for uploadVideo. It mirrors uploadWatermarkImage but delegates to
     * UploadBridge.uploadVideo.
     */
    private val uploadVideoApi = BaseApiMethodAsync.newInstance(
        "uploadVideo",
        "mrn",
        defaultParamsAdapter<UploadLocalParams>(),
        defaultResultAdapter<List<UploadResult>>(),
        { params, callback ->
            UploadBridge.uploadScope.launch {
                try {
                    LoggerHolder.logDebugSecondary("UploadBridge", "API调用：uploadVideo 参数：${GsonUtils.toJson(params)}")
                    val result = UploadBridge.uploadVideo(params)
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    LoggerHolder.logError("UploadHelper", "uploadVideo error ${GsonUtils.toJson(params)}", e)
                    callback.onError(-1, e.message.orEmpty())
                }
            }
        }
    )


    /**
     * Handler for chooseImage. It opens the image picker and replies with one string per selected
     * image. The reply comes from the picker callbacks, not from the coroutine body, so the
     * coroutine can finish before the caller gets an answer.
     */
    private val chooseImageApi = BaseApiMethodAsync.newInstance(
        "chooseImage",
        "mrn",
        defaultParamsAdapter<ChooseImageParams>(),
        defaultResultAdapter<List<String?>>(),
        { params, callback ->
            UploadBridge.uploadScope.launch {
                try {
                    LoggerHolder.logDebugSecondary("UploadBridge", "API调用：chooseImage 参数：${GsonUtils.toJson(params)}")
                    // A source of exactly "camera" passes 2 to launchPickerForCount. Any other
                    // source, including null, passes 1.
                    val count = if (params.source == "camera") 2 else 1
                    // If ActivityHolder.activity is null, the !! throws a NullPointerException.
                    // The catch below then reports it through onError with code -1.
                    PickerUtils.launchPickerForCount(
                        ActivityHolder.activity!!,
                        count,
                        params,
                        ImagePickerHolder.getPicker(),
                        object : FallbackCallback {
                            // onEmpty, which the picker reports when nothing is returned, is
                            // turned into an error with the fixed "cancel image selection" message
                            // rather than a success with an empty list.
                            override fun onEmpty() {
                                callback.onError(-1, "取消选择图片")
                            }
                        },
                        object : SelectCallback {
                            override fun onSelected(result: SelectImageResult) {
                                // resultType 2 returns base64, otherwise the clipped or original file path
                                val paths = result.selectImageList.map { selectImage ->
                                    when {
                                        // resultType 2 is checked first, so it wins over
                                        // isNeedClip. With resultType 2 and isNeedClip true, the
                                        // caller still gets base64. Entries may be null, which is
                                        // why the result type is List<String?>.
                                        params.resultType == 2 -> {
                                            selectImage.base64
                                        }

                                        params.isNeedClip -> {
                                            selectImage.clipUri.path
                                        }

                                        else -> {
                                            selectImage.uri.path
                                        }
                                    }
                                }
                                // The paths keep the order of result.selectImageList.
                                callback.onSuccess(paths)
                            }
                        }
                    )
                } catch (e: Exception) {
                    LoggerHolder.logError("UploadHelper", "chooseImage error ${GsonUtils.toJson(params)}", e)
                    callback.onError(-1, e.message.orEmpty())
                }
            }
        }
    )

    /**
     * Handler for chooseUploadWatermarkImage. It lets UploadBridge.takeImage capture and handle
     * the image, and replies with a fixed string rather than any image data.
     */
    private val chooseUploadWatermarkImageApi = BaseApiMethodAsync.newInstance(
        "chooseUploadWatermarkImage",
        "mrn",
        defaultParamsAdapter<TakeUploadParams>(),
        defaultResultAdapter<String>(),
        { params, callback ->
            UploadBridge.uploadScope.launch {
                try {
                    LoggerHolder.logDebugSecondary("UploadBridge", "API调用：chooseUploadWatermarkImage 参数：${GsonUtils.toJson(params)}")
                    // The inner catch absorbs only CancellationException, which it logs as a user
                    // cancel, so a cancel still ends in onSuccess. Any other exception skips the
                    // success call and reaches the outer catch.
                    try {
                        UploadBridge.takeImage(params)
                    } catch (e: CancellationException) {
                        LoggerHolder.logDebug("UploadBridge", "用户取消操作")
                    }
                    // "111" is sent both when takeImage completes and when it is cancelled, so the
                    // caller cannot tell the two apart from this reply.
                    callback.onSuccess("111")
                } catch (e: Exception) {
                    LoggerHolder.logError("UploadHelper", "chooseUploadWatermarkImage error ${GsonUtils.toJson(params)}", e)
                    callback.onError(-1, e.message.orEmpty())
                }
            }
        }
    )

    /**
     * Handler for chooseUploadVideo. It has the same flow as chooseUploadWatermarkImage, but
     * capture goes through UploadBridge.takeVideo.
     */
    private val chooseUploadVideoApi = BaseApiMethodAsync.newInstance(
        "chooseUploadVideo",
        "mrn",
        defaultParamsAdapter<TakeUploadParams>(),
        defaultResultAdapter<String>(),
        { params, callback ->
            UploadBridge.uploadScope.launch {
                try {
                    LoggerHolder.logDebugSecondary("UploadBridge", "API调用：chooseUploadVideo 参数：${GsonUtils.toJson(params)}")
                    try {
                        UploadBridge.takeVideo(params)
                    } catch (e: CancellationException) {
                        LoggerHolder.logDebug("UploadBridge", "用户取消操作")
                    }
                    callback.onSuccess("111")
                } catch (e: Exception) {
                    LoggerHolder.logError("UploadHelper", "chooseUploadVideo error ${GsonUtils.toJson(params)}", e)
                    callback.onError(-1, e.message.orEmpty())
                }
            }
        }
    )

    /**
     * Host entry point. It wires the host-supplied providers into UploadBridge and publishes all
     * bridge methods. It must be called before any "mrn" caller invokes these method names.
     */
    fun register(
        uploadProvider: UploadProvider,
        log: Logger2,
        toast: MessageCallback,
        loading: LogListener,
        router: PickerLauncher,
        permissionDeniedListener: PickerDialogProvider,
        count: Int
    ) {
        // init runs before any registration. A call dispatched by ApiManager right after its
        // registration then finds UploadBridge already configured with the host's providers.
        UploadBridge.init(uploadProvider, log, toast, loading, router, permissionDeniedListener, count)
        // Nine methods are registered: the eight handlers above plus
        // MediaPickerApi.chooseMediaMethod, which is built outside this object.
        ApiManager.registerApiMethod(chooseImageApi)
        ApiManager.registerApiMethod(MediaPickerApi.chooseMediaMethod)
        ApiManager.registerApiMethod(chooseUploadWatermarkImageApi)
        ApiManager.registerApiMethod(chooseUploadVideoApi)
        ApiManager.registerApiMethod(uploadWatermarkImageApi)
        ApiManager.registerApiMethod(uploadVideoApi)
        ApiManager.registerApiMethod(uploadFileApi)
        ApiManager.registerApiMethod(queryUploadApi)
        ApiManager.registerApiMethod(deleteUploadApi)
    }

    /**
     * Broadcasts one stored upload record as an "action:paas_upload" event, so listeners learn of
     * upload changes without calling queryUploadFile.
     */
    fun publishUploadEvent(bizStoreKey: String, localId: String) {
        val info = UploadInfoStore.getUploadInfo(bizStoreKey, localId)
        // A record that is missing or flagged isDelete produces no event, so listeners never
        // receive a file the caller already deleted through deleteUploadFile.
        if (info == null || info.isDelete) {
            LoggerHolder.logDebug("UploadHelper", "图片已删除，跳过发消息：$info")
            return
        }
        // The payload is the JSON of toResultList(info), built from the single record just read.
        RMSEventManager.publish(
            PublishOptions(
                "action:paas_upload", GsonUtils.toJson(toResultList(info))
            )
        )
    }
}
