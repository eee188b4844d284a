/*
 * Wraps two POST endpoints for watermark tasks and logs through injected callbacks, which default
 * to no-ops. batchQueryStatus turns string ids into Longs, sends them in one request, logs any
 * failure and rethrows it, then maps each returned item to a WatermarkStatusResult. retryTask
 * instead turns every non-cancellation failure into a WatermarkRetryResult with success=false. The
 * class holds no state beyond the two path constants.
 */
package com.sankuai.ng.rms.download.watermark

import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf
import unnamed.KmpApiException
import unnamed.KmpTypeMapper
import unnamed.RmsNetworkManager

/**
 * 水印 任务状态API客户端
 *
 * 封装两条任务状态 API，负责：
 * 1. 调用 RmsNetworkManager.adaptor 发送请求
 * 2. taskId 字符串 -> Long 转换（非法数字被忽略）
 * 3. 响应解析为 WatermarkStatusResult / WatermarkRetryResult
 * 4. 异常分类（网络/业务拒绝）
 */
class WatermarkApiClient(
    private val logInfo: (String) -> Unit = {},
    private val logWarn: (String) -> Unit = {}
) {

    companion object {
        /** 批量任务状态查询 path */
        private const val PATH_BATCH_QUERY = "/api/v3/admin/water-mark/batch-query-task-status"

        /** 失败原因重新水印 path */
        private const val PATH_RETRY = "/api/v3/admin/water-mark/retry-task"
    }

    /**
     * 批量任务状态查询 — POST [PATH_BATCH_QUERY]
     *
     * 业务异常与网络异常记录日志后继续抛出。
     */
    suspend fun batchQueryStatus(taskIds: List<String>): List<WatermarkStatusResult> {
        // Empty input returns without a request or a log, so callers get the same empty list here
        // as when no id parses.
        if (taskIds.isEmpty()) {
            return emptyList()
        }

        // String -> Long 数据类型转换，非法数字被丢弃
        val validTaskIds = taskIds.mapNotNull { it.toLongOrNull() }

        // Example: ["12","abc"] sends [12], while ["abc"] reaches this warning and returns empty.
        if (validTaskIds.isEmpty()) {
            logWarn("[RMSDownload_WM_Api] batchQueryStatus: 所有taskId均非合法数字, input=$taskIds")
            return emptyList()
        }

        logInfo("[RMSDownload_WM_Api] batchQueryStatus: 请求 taskIds=$validTaskIds, path=$PATH_BATCH_QUERY")

        // 调用 网络通讯 的 adaptor.request
        val items: List<TaskStatusItem> = try {
            // The body is decoded as a list of TaskStatusItem using the typeOf descriptor, and the
            // results keep the order the server sends.
            RmsNetworkManager.INSTANCE.adaptor.request(
                "rmsAPI",
                "post",
                PATH_BATCH_QUERY,
                null,
                null,
                BatchStatusRequest(validTaskIds),
                false,
                -1L,
                emptyMap(),
                KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<List<TaskStatusItem>>())
            )
        } catch (e: KmpApiException) {
            logWarn("[RMSDownload_WM_Api] batchQueryStatus: 业务异常 errorCode=${e.errorCode}, errorMsg=${e.errorMsg}, taskIds=$validTaskIds")
            // Both handlers only log and rethrow, so every failure, including coroutine
            // cancellation, reaches the caller; the KmpApiException branch comes first so business
            // errors log errorCode and errorMsg.
            throw e
        } catch (e: Exception) {
            logWarn("[RMSDownload_WM_Api] batchQueryStatus: 网络/传输异常 ${e::class.simpleName}: ${e.message}, taskIds=$validTaskIds")
            throw e
        }
        logInfo("[RMSDownload_WM_Api] batchQueryStatus: 成功, 返回 ${items.size} 条结果")
        return items.map { it.toResult() }
    }

    /**
     * 失败原因重新水印 — POST [PATH_RETRY]
     *
     * 成功时返回服务端给出的 taskId（为 0 时沿用入参）。
     *
     * @param taskId String 类型的任务ID
     * @return WatermarkRetryResult
     */
    suspend fun retryTask(taskId: String): WatermarkRetryResult {
        // toLongOrNull rejects whitespace and decimals, so " 12" fails here and returns
        // success=false with a null errorCode, unlike the two catch paths.
        val longTaskId = taskId.toLongOrNull()
        if (longTaskId == null) {
            logWarn("[RMSDownload_WM_Api] retryTask: taskId非合法数字, taskId=$taskId")
            return WatermarkRetryResult(taskId = taskId, success = false)
        }

        logInfo("[RMSDownload_WM_Api] retryTask: 请求 taskId=$longTaskId, path=$PATH_RETRY")

        // 调用 网络通讯 的 adaptor.request
        return try {
            val data: RetryData = RmsNetworkManager.INSTANCE.adaptor.request(
                "rmsAPI",
                "post",
                PATH_RETRY,
                null,
                null,
                RetryRequest(taskId = longTaskId),
                false,
                -1L,
                emptyMap(),
                KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<RetryData>())
            )
            // taskId 为 0 时沿用入参
            val newTaskId = data.taskId.takeIf { it != 0L }?.toString() ?: taskId
            // Example: a server taskId of 34 yields "34", while 0 keeps the caller's "12".
            logInfo("[RMSDownload_WM_Api] retryTask: 成功, 返回taskId=$newTaskId")
            WatermarkRetryResult(taskId = newTaskId, success = true)
        } catch (e: KmpApiException) {
            // A business rejection is not thrown; it becomes WM_RETRY_REJECTED and carries the
            // original taskId.
            logWarn("[RMSDownload_WM_Api] retryTask: 业务拒绝 errorCode=${e.errorCode}, errorMsg=${e.errorMsg}, taskId=$taskId")
            return WatermarkRetryResult(
                taskId = taskId,
                success = false,
                errorCode = "WM_RETRY_REJECTED"
            )
        } catch (e: Exception) {
            // Cancellation is rethrown before the generic handler, otherwise a cancelled coroutine
            // would be reported as WM_RETRY_FAILED.
            if (e is CancellationException) throw e
            logWarn("[RMSDownload_WM_Api] retryTask: 异常 ${e::class.simpleName}: ${e.message}, taskId=$taskId")
            return WatermarkRetryResult(
                taskId = taskId,
                success = false,
                errorCode = "WM_RETRY_FAILED"
            )
        }
    }
}
