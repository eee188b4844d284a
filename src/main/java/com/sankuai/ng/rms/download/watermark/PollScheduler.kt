/*
 * One shared coroutine loop polls every registered watermark task with a single batch status call
 * per interval, so callers only register a local id, a remote task id and a callback. startPolling
 * stores an entry under the lock and starts the loop if none is running. Each round, the loop
 * snapshots the entries and fails those older than the configured timeout. It then sends one batch
 * query and reports each terminal status through that entry's callback before removing the entry.
 * Entries that are still pending, or missing from the response, stay for later rounds. The loop
 * ends by itself when no entries remain, and stopPolling or stopAll cancel it once the map is
 * empty.
 */
package com.sankuai.ng.rms.download.watermark

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.ClockHelper

class PollScheduler(
    private val apiClient: WatermarkApiClient,
    private val configProvider: () -> WatermarkConfig,
    private val scope: CoroutineScope,
    private val logInfo: (String) -> Unit = {},
    private val logWarn: (String) -> Unit = {},
    private val onProtectTriggered: (String, String) -> Unit = { _, _ -> }
) {
    // One record per local id; startTime is the registration time that the timeout check measures
    // against.
    private data class PollEntry(
        val wmTaskId: String,
        val onResult: (PollResult) -> Unit,
        val startTime: Long
    )

    // 共享轮询任务
    private val pollEntries = mutableMapOf<String, PollEntry>()
    // Guards every read and write of pollEntries; result callbacks are invoked outside it.
    private val pollEntriesLock = ReentrantLock()
    // Null after stopPollJob; a finished or cancelled job reports inactive, so ensurePollJob
    // treats both cases alike.
    private var pollJob: Job? = null
    // Counts only rounds that had entries, throttles the status log, and resets whenever a new
    // loop starts.
    private var pollRound = 0
    // Reset to zero by any successful batch, by starting a loop and by stopping it.
    private var consecutiveBatchErrors = 0

    /**
     * 确保轮询任务在运行，如果没有运行则启动新的轮询循环。
     */
    private fun ensurePollJob() {
        // Also true after the loop broke out on an empty map, so the next registration launches a
        // fresh loop.
        if (pollJob?.isActive != true) {
            startPollJob()
        }
    }

    /**
     * 安全截断 URL 用于日志输出（最多 200 字符）
     */
    internal fun safeUrl(url: String?): String {
        if (url.isNullOrEmpty()) return "(empty)"
        // Example: a 250-character URL becomes its first 200 characters plus "...", 203 characters
        // in total.
        return if (url.length > 200) url.take(200) + "..." else url
    }

    /**
     * 启动统一的共享轮询循环。
     */
    private fun startPollJob() {
        // Cancels any earlier loop rather than leaving it polling alongside the new one.
        pollJob?.cancel()
        consecutiveBatchErrors = 0
        pollRound = 0
        pollJob = scope.launch {
            while (isActive) {
                // 使用 currentCoroutineContext() 替代已弃用的 coroutineContext
                if (!currentCoroutineContext().isActive) break

                // Config is read every round, so changes to the interval or timeout take effect on
                // the next round.
                val config = getConfig()
                val pollInterval = config.pollIntervalMs

                // Waiting comes first, so the first query is sent one full interval after the loop
                // starts.
                delay(pollInterval)
                if (!isActive) break

                // 如果没有活跃条目，停止轮询
                val entriesSnapshot = pollEntriesLock.withLock {
                    // Copied under the lock so iteration cannot race with startPolling or
                    // stopPolling changing the map.
                    pollEntries.toMap()
                }
                if (entriesSnapshot.isEmpty()) {
                    // Leaving the loop completes the job, so isActive becomes false and
                    // ensurePollJob will relaunch it.
                    break
                }

                pollRound++
                val activeCount = entriesSnapshot.size
                val maxAgeMs = config.taskTimeoutMs
                val now = ClockHelper.currentMillis()

                // 检查超时条目
                val timedOutEntries = entriesSnapshot.filter { now - it.value.startTime > maxAgeMs }
                // Example: with taskTimeoutMs 60000, an entry registered 61000 ms ago reports
                // elapsedSeconds 61 and fails with TIMEOUT; exactly 60000 ms does not, because the
                // test is strict.
                for ((localId, entry) in timedOutEntries) {
                    val elapsedSeconds = (now - entry.startTime) / 1000
                    logWarn("[RMSDownloadCenter][watermark][poll_timeout] localId=${localId} wmTaskId=${entry.wmTaskId} elapsedSeconds=${elapsedSeconds}")
                    entry.onResult(PollResult.Failed(WatermarkErrorCode.TIMEOUT, "Poll timeout after ${elapsedSeconds}s"))
                    pollEntriesLock.withLock {
                        pollEntries.remove(localId)
                    }
                }

                // 重新获取活跃条目（排除已移除的超时条目）
                val activeEntries = pollEntriesLock.withLock {
                    // Re-snapshot to exclude the timed-out entries just removed and any that were
                    // stopped concurrently.
                    pollEntries.toMap()
                }
                if (activeEntries.isEmpty()) {
                    break
                }

                // Ids go through Long and back to String, so the query carries canonical decimal
                // text; for example, "007" is sent as "7".
                val taskIds = activeEntries.values.map { it.wmTaskId.toLong() }
                val batchStartMs = ClockHelper.currentMillis()

                // Any exception from the batch call is turned into the onFailure branch instead of
                // ending the loop.
                val result = runCatching { apiClient.batchQueryStatus(taskIds.map { it.toString() }) }

                // Measures only the batch call, for the log lines below.
                val batchElapsedMs = ClockHelper.currentMillis() - batchStartMs

                result.fold(
                    onSuccess = { batchResult ->
                        // 重置连续批量错误计数器
                        consecutiveBatchErrors = 0

                        // 构建 taskId -> StatusItem 映射
                        val resultMap = batchResult.associateBy { it.taskId }

                        for ((localId, entry) in activeEntries) {
                            val taskId = entry.wmTaskId.toLong()
                            // Looked up by the same canonical string that was sent, so "007"
                            // matches an item whose taskId is "7".
                            val statusItem = resultMap[taskId.toString()]
                            // Elapsed time since registration; used only in log output.
                            val entryElapsedMs = ClockHelper.currentMillis() - entry.startTime

                            // A missing item, PENDING or PROCESSING leaves the entry in place. Any
                            // status that is neither downloadable nor FAILED also leaves it in
                            // place.
                            if (statusItem == null || statusItem.status == WatermarkTaskStatus.PENDING || statusItem.status == WatermarkTaskStatus.PROCESSING) {
                                // statusItem 缺失或仍处于等待状态：继续等待，不产生日志
                            } else if (WatermarkApiClientKt.isDownloadable(statusItem.status)) {
                                // 成功：解析 sourceUrl，校验真实 URL 存在，回调 onResult
                                val downloadUrl = statusItem.downloadUrl.orEmpty()
                                // A downloadable status with a null or empty URL is reported as
                                // PUBLISH_FAILED, not as Success.
                                if (downloadUrl.isEmpty()) {
                                    // 状态已为 SUCCESS 但 sourceUrl 为空，以 WARN 记录
                                    logWarn("[RMSDownloadCenter][watermark][poll_empty_url] localId=${localId} wmTaskId=${entry.wmTaskId} rawStatus=${statusItem.status} elapsedSeconds=${entryElapsedMs / 1000} batchElapsedMs=${batchElapsedMs} total=${activeCount} -- 状态 SUCCESS 但 sourceUrl 为空")
                                    entry.onResult(PollResult.Failed(WatermarkErrorCode.PUBLISH_FAILED, "Watermark task succeeded but sourceUrl is empty"))
                                } else {
                                    entry.onResult(PollResult.Success(downloadUrl))
                                }
                                // Removed after either outcome, so each entry gets at most one
                                // callback from this branch.
                                pollEntriesLock.withLock {
                                    pollEntries.remove(localId)
                                }
                            } else if (statusItem.status == WatermarkTaskStatus.FAILED) {
                                // 终态失败：回调 onResult Failed
                                val errorCodeStr = WatermarkErrorCode.toErrorCode(statusItem.errorCode)
                                // A null message becomes an empty string.
                                val errorMsgStr = statusItem.errorMsg.orEmpty()
                                logWarn("[RMSDownloadCenter][watermark][poll_failed] localId=${localId} wmTaskId=${entry.wmTaskId} errorCode=${errorCodeStr} errorMsg=${errorMsgStr} phase=POLL_TIMEOUT rawStatus=${statusItem.status} elapsedSeconds=${entryElapsedMs / 1000}")
                                entry.onResult(PollResult.Failed(errorCodeStr, errorMsgStr))
                                pollEntriesLock.withLock {
                                    pollEntries.remove(localId)
                                }
                            }
                        }

                        // 仅在有剩余活跃条目时每 3 轮记录一次简要状态
                        val remainingCount = pollEntriesLock.withLock { pollEntries.size }
                        if (remainingCount > 0 && pollRound % 3 == 0) {
                            // Example: with entries left, rounds 3, 6 and 9 log, while rounds 4
                            // and 5 do not.
                            logInfo("[RMSDownloadCenter][watermark][poll_active] round=${pollRound} active=${remainingCount} total=${activeCount}")
                        }
                    },
                    onFailure = { e ->
                        consecutiveBatchErrors++
                        // 批量轮询失败以 WARN 级别记录
                        logWarn("[RMSDownloadCenter][watermark][poll_error] round=${pollRound} consecutiveErrors=${consecutiveBatchErrors} batchElapsedMs=${batchElapsedMs} error=${e.message}")

                        // 连续 5 次批量失败后整批标记为超时
                        if (consecutiveBatchErrors >= 5) {
                            // Example: if five consecutive rounds throw, the fifth fails every
                            // entry in its snapshot with TIMEOUT.
                            logWarn("[RMSDownloadCenter][watermark][poll_batch_give_up] round=${pollRound} consecutiveErrors=${consecutiveBatchErrors} totalEntries=${activeEntries.size} reason=wm_poll_batch_failed")
                            // Iterates the round's snapshot, so entries registered during the
                            // failing call are kept for a later round.
                            for ((localId, entry) in activeEntries) {
                                entry.onResult(PollResult.Failed(WatermarkErrorCode.TIMEOUT, "Consecutive poll batch failures (${consecutiveBatchErrors})"))
                                pollEntriesLock.withLock {
                                    pollEntries.remove(localId)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * 停止共享轮询循环。
     */
    private fun stopPollJob() {
        pollJob?.cancel()
        // Clearing the handle lets the next ensurePollJob launch a new loop.
        pollJob = null
        consecutiveBatchErrors = 0
    }

    /**
     * 开始轮询
     */
    fun startPolling(localId: String, wmTaskId: String, onResult: (PollResult) -> Unit) {
        // 如果已存在轮询，先取消
        stopPolling(localId)

        // 将本地状态/回调与远端水印任务关联
        pollEntriesLock.withLock {
            // Because stopPolling removed any old entry first, re-registering a local id restarts
            // its timeout clock and replaces its callback.
            pollEntries[localId] = PollEntry(wmTaskId, onResult, ClockHelper.currentMillis())
        }
        logInfo("[RMSDownloadCenter][watermark][poll_start] localId=${localId} wmTaskId=${wmTaskId} activeCount=${pollEntriesLock.withLock { pollEntries.size }}")

        // 确保统一轮询任务已启动
        pollEntriesLock.withLock { ensurePollJob() }
    }

    /**
     * 停止所有轮询。
     */
    fun stopAll() {
        // The count is read before the map is cleared, so the log shows how many entries were
        // dropped.
        logInfo("[RMSDownloadCenter][watermark][poll_stop] reason=stop_all activeCount=${pollEntriesLock.withLock { pollEntries.size }}")
        // Cancelled before clearing, which skips the empty-map break; dropped entries receive no
        // callback.
        stopPollJob()
        pollEntriesLock.withLock {
            pollEntries.clear()
        }
        consecutiveBatchErrors = 0
    }

    /**
     * 停止轮询
     */
    fun stopPolling(localId: String) {
        // Used only to decide whether to log; removing an unknown id is a silent no-op.
        val existed = pollEntriesLock.withLock { pollEntries.containsKey(localId) }
        pollEntriesLock.withLock {
            pollEntries.remove(localId)
        }
        if (existed) {
            logInfo("[RMSDownloadCenter][watermark][poll_stop] localId=${localId} reason=explicit_stop activeCount=${pollEntriesLock.withLock { pollEntries.size }}")
        }

        // 若没有其它活跃条目则停止共享轮询任务
        pollEntriesLock.withLock {
            // Checking emptiness and stopping under one lock hold means an entry added by
            // startPolling is either seen here or followed by its own ensurePollJob call.
            if (pollEntries.isEmpty()) {
                stopPollJob()
            }
        }
    }

    /**
     * 获取当前水印配置的快照。
     */
    internal fun getConfig(): WatermarkConfig {
        // Called once per round by the loop, so the provider should be cheap.
        return configProvider()
    }

    /**
     * 检查是否有活跃的轮询条目。
     */
    fun hasActivePolls(): Boolean = pollEntriesLock.withLock { pollEntries.isNotEmpty() }

    /**
     * 检查某个 localId 是否正在轮询。
     */
    fun isPolling(localId: String): Boolean {
        // True from registration until a terminal result, a timeout, a batch give-up or a stop
        // removes the entry.
        return pollEntriesLock.withLock { pollEntries.containsKey(localId) }
    }
}
