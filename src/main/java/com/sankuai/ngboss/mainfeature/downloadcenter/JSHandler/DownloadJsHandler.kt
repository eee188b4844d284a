/*
 * Handles the H5 bridge call named by NAME, which adds a download task to the download center.
 * exec parses the same args twice: once into a raw JsonObject and once into DownloadTaskInfo. It
 * then overwrites the task's string fields from the raw object. Next it checks the network: it
 * rejects when offline and asks for confirmation on non-Wi-Fi. Only then does it hand off to
 * downloadAndDialog, which creates the task, shows a result dialog and answers H5 with {"data":
 * result}. The two logging helpers share one line format, tagged watermark or normal, with long
 * values cut by safeUrl.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter.JSHandler

import android.content.Intent

import com.dianping.titans.js.jshandler.BaseJsHandler
import com.google.gson.JsonObject
import com.sankuai.ng.rms.download.DownloadTaskInfo
import com.sankuai.ng.rms.download.RmsDownloadCenter
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.downloadcenter.view.DownloadCenterActivity

import unnamed.GsonHolder
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import unnamed.JsonUtils3
import unnamed.ConfirmDialog2

/**
 * 下载中心的JS处理器
 * 用于将H5传入的下载任务加入到下载中心
 */
class DownloadJsHandler : BaseJsHandler() {

    /**
     * A null taskInfo is treated as a parse failure (-1). Any exception thrown while parsing,
     * checking the network or building a dialog is caught below and also reported as -1.
     */
    override fun exec() {
        try {
            // The raw object is kept so normalizeDownloadTaskInfo can read fields by key,
            // independent of how JsonUtils3 mapped them.
            val rawJsonObject = GsonHolder.INSTANCE.gson.fromJson(mJsBean.args, JsonObject::class.java)

            val taskInfo = JsonUtils3.fromJson(mJsBean.args, DownloadTaskInfo::class.java)

            if (taskInfo != null) {
                // Replaces url, fileName, taskId, businessType and fileType with the raw values,
                // so a missing or JSON-null key becomes "".
                normalizeDownloadTaskInfo(taskInfo, rawJsonObject)

                val centerInstance = RmsDownloadCenter.INSTANCE
                val isNetworkConnected = centerInstance.isNetworkConnected()
                // Wi-Fi is queried only when a network exists, so offline always yields false for
                // both flags.
                val isWifiConnected = if (isNetworkConnected) centerInstance.isWifiConnected() else false

                logBridgeInfo(
                    event = "bridge_request",
                    taskInfo = taskInfo,
                    extra = "networkConnected=$isNetworkConnected wifiConnected=$isWifiConnected"
                )

                // Offline requests end here with error code 0 and never reach downloadAndDialog.
                if (!isNetworkConnected) {
                    logBridgeWarn(
                        event = "bridge_reject",
                        taskInfo = taskInfo,
                        extra = "reason=no_network errorCode=0"
                    )
                    ToastUtils.error("无网络，请先确认网络正常")
                    jsCallbackError(0, "网络异常，请检查网络后重试")
                    return
                }

                // 非Wi-Fi网络下先让用户确认再下载
                if (!isWifiConnected) {
                    // On cancel the dialog is only dismissed, so H5 receives no callback for that
                    // choice.
                    ConfirmDialog2.builder()
                        .setTitle("下载提示")
                        .setParams("您正在使用非Wi-Fi网络，是否继续下载？")
                        .setCancelText("取消")
                        .setConfirmText("继续下载")
                        .setCancelListener { dialog -> dialog!!.dismiss() }
                        .setConfirmListener { dialog ->
                            dialog!!.dismiss()
                            // The download starts only after the user confirms on a non-Wi-Fi
                            // network.
                            downloadAndDialog(taskInfo)
                        }
                        .build(jsHost().context)
                        .show()
                } else {
                    downloadAndDialog(taskInfo)
                }
            } else {
                // Args are logged through safeUrl, so at most 200 characters plus "..." are
                // written.
                ELog.error(LOG_TAG, "[DownloadCenter][unknown][bridge_reject] reason=parse_failed args=${safeUrl(mJsBean.args)}")
                jsCallbackError(-1, "参数解析失败")
            }
        } catch (e: Exception) {
            ELog.error(LOG_TAG, "[DownloadCenter][unknown][bridge_exception] error=${e.message}", e)
            jsCallbackError(-1, e.message)
        }
    }

    private fun downloadAndDialog(taskInfo: DownloadTaskInfo) {
        try {
            // A watermark task requires taskId; because normalization turns a missing key into "",
            // an absent taskId lands here with code 1001.
            if (taskInfo.needWatermark && taskInfo.taskId.isEmpty()) {
                logBridgeWarn(
                    event = "bridge_reject",
                    taskInfo = taskInfo,
                    extra = "reason=task_id_empty errorCode=1001"
                )
                jsCallbackError(1001, "水印下载缺少taskId参数")
                return
            }

            val result = if (taskInfo.needWatermark) {
                RmsDownloadCenter.INSTANCE.createWatermarkTask(taskInfo)
            } else {
                // A plain download gets a fresh DownloadTaskInfo built only from url and fileName.
                // The other normalized fields are not passed along.
                RmsDownloadCenter.INSTANCE.downloadFile(
                    DownloadTaskInfo(taskInfo.url, taskInfo.fileName)
                )
            }

            // The log records the taskId returned by the download center and whether the result
            // carries an event stream.
            logBridgeInfo(
                event = "bridge_accept",
                taskInfo = taskInfo,
                extra = "resultTaskId=${result.taskId} hasEventStream=${result.eventStream != null}"
            )

            // 无论用户选择哪个按钮，都把下载结果回传给H5
            ConfirmDialog2.builder()
                .setTitle("已加入下载队列")
                .setParams("已加入下载队列，可在「我的-下载中心」中查看")
                .setCancelText("知道了")
                .setConfirmText("去查看")
                .setCancelListener { dialog ->
                    dialog!!.dismiss()
                    // Every dialog exit sends the same payload, for example {"data":{...result
                    // fields...}}, built by serializing result with the shared Gson.
                    jsCallback(String.format("{\"data\":%s}", GsonHolder.INSTANCE.gson.toJson(result)))
                }
                .setConfirmListener { dialog ->
                    try {
                        // "去查看" opens DownloadCenterActivity using the web host's context.
                        val intent = Intent(jsHost().context, DownloadCenterActivity::class.java)
                        jsHost().context.startActivity(intent)
                        logBridgeInfo(
                            event = "open_center",
                            taskInfo = taskInfo,
                            extra = "source=download_dialog"
                        )
                        dialog!!.dismiss()
                        jsCallback(String.format("{\"data\":%s}", GsonHolder.INSTANCE.gson.toJson(result)))
                    } catch (e: Exception) {
                        ELog.error(
                            LOG_TAG,
                            "[DownloadCenter][${taskInfo.featureTag()}][open_center_fail] taskId=${taskInfo.taskId} error=${e.message}",
                            e
                        )
                        // If starting the activity throws, the dialog is still dismissed and the
                        // same result is returned, so H5 gets the result on this path as well.
                        dialog!!.dismiss()
                        jsCallback(String.format("{\"data\":%s}", GsonHolder.INSTANCE.gson.toJson(result)))
                    }
                }
                .build(jsHost().context)
                .show()
        } catch (e: Exception) {
            // A failure in creating the task shows a toast and reports -1 with the exception
            // message.
            ELog.error(
                LOG_TAG,
                "[DownloadCenter][${taskInfo.featureTag()}][bridge_create_fail] taskId=${taskInfo.taskId} url=${safeUrl(taskInfo.url)} error=${e.message}",
                e
            )
            ToastUtils.error("下载失败: ${e.message}")
            jsCallbackError(-1, "下载失败: ${e.message}")
        }
    }

    override fun getSignature(): String {
        return NAME
    }

    companion object {
        /**
         * Returned by getSignature as the bridge method name H5 calls.
         */
        const val NAME = "paas.addToDownloadCenter"
        private const val LOG_TAG = "DownloadJsHandler"
    }

    /**
     * Picks the feature label used in every log line: "watermark" when needWatermark is set,
     * otherwise "normal".
     */
    private fun DownloadTaskInfo.featureTag(): String {
        return if (needWatermark) "watermark" else "normal"
    }

    private fun normalizeDownloadTaskInfo(taskInfo: DownloadTaskInfo, rawJsonObject: JsonObject?) {
        taskInfo.url = rawJsonObject.stringValue("url")
        taskInfo.fileName = rawJsonObject.stringValue("fileName")
        taskInfo.taskId = rawJsonObject.stringValue("taskId")
        taskInfo.businessType = rawJsonObject.stringValue("businessType")
        taskInfo.fileType = rawJsonObject.stringValue("fileType")
    }

    /**
     * Extra text is appended after a single space only when non-empty; url passes through safeUrl.
     */
    private fun logBridgeInfo(event: String, taskInfo: DownloadTaskInfo, extra: String = "") {
        ELog.warn(
            LOG_TAG,
            "[DownloadCenter][${taskInfo.featureTag()}][$event] taskId=${taskInfo.taskId} fileName=${taskInfo.fileName} fileType=${taskInfo.fileType} fileSize=${taskInfo.fileSize} url=${safeUrl(taskInfo.url)}${if (extra.isNotEmpty()) " $extra" else ""}"
        )
    }

    private fun logBridgeWarn(event: String, taskInfo: DownloadTaskInfo, extra: String = "") {
        ELog.info(
            LOG_TAG,
            "[DownloadCenter][${taskInfo.featureTag()}][$event] taskId=${taskInfo.taskId} fileName=${taskInfo.fileName} fileType=${taskInfo.fileType} fileSize=${taskInfo.fileSize} url=${safeUrl(taskInfo.url)}${if (extra.isNotEmpty()) " $extra" else ""}"
        )
    }

    // 日志中的长字符串截断到200个字符
    private fun safeUrl(url: String?): String {
        // Null or "" logs as "(empty)". A 250-character value logs as its first 200 characters
        // plus "...", 203 characters in all.
        if (url.isNullOrEmpty()) {
            return "(empty)"
        }
        return if (url.length > 200) {
            url.take(200) + "..."
        } else {
            url
        }
    }

    // 字段缺失或为JSON null时返回空字符串
    private fun JsonObject?.stringValue(key: String): String {
        // A nested JSON object or array under the key makes asString throw; exec's catch turns
        // that into a -1 error.
        return this?.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
    }
}
