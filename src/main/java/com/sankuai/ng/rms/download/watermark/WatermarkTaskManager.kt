/*
 * Manages watermark download tasks: each is created in a local task database, the server is polled
 * until the watermarked file is ready, and the task is then handed to the ordinary download
 * engine. A new or restored task goes from startPollingForTask to a poll result, then to
 * transitionToDownload, which starts the engine download, deletes the watermark row and reports
 * the engine task id through onTransitionToDownload. Failures are saved as FAILED with an error
 * code, and retryTask either restarts server processing or goes straight to downloading. Every
 * status change is checked with TaskStateMachine, saved to the database and then reported through
 * onTaskStateChanged.
 */
package com.sankuai.ng.rms.download.watermark

import com.sankuai.ng.rms.download.DownloadFileInfo
import com.sankuai.ng.rms.download.DownloadStatus
import com.sankuai.ng.rms.download.DownloadTaskInfo
import com.sankuai.ng.rms.download.RmsDownloadAdapter
import com.sankuai.ng.rms.download.watermark.TaskStateMachine.TaskEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The database comes from taskDBProvider, which each public method reads again and which may
 * return null; most methods then return early. maxRetryProvider is also read on every retry, so
 * the limit can change at runtime.
 */
class WatermarkTaskManager(
    private val downloadAdapter: RmsDownloadAdapter,
    private val pollScheduler: PollScheduler,
    private val apiClient: WatermarkApiClient,
    private val stateMachine: TaskStateMachine,
    private val taskDBProvider: () -> WatermarkTaskDB?,
    private val scope: CoroutineScope,
    private val maxRetryProvider: () -> Int = { 3 },
    private val logInfo: (String) -> Unit = {},
    private val logWarn: (String) -> Unit = { println(it) },
    private val onAnalytics: (WatermarkAnalyticsEvent) -> Unit = {}
) {
    // Called after a task's status has been saved, from the calling thread, from coroutines on
    // scope, or from poll callbacks.
    var onTaskStateChanged: ((DownloadFileInfo) -> Unit)? = null
    // Gives the local id, the engine's task id and its event stream once a task has left this
    // manager's database.
    var onTransitionToDownload: ((localId: String, engineTaskId: String, eventStream: Any?) -> Unit)? = null

    // Maps a local task id to the time in milliseconds of its last accepted retry. It is read and
    // written from callers and from coroutines, so every access holds retryTimestampsLock.
    private val retryTimestamps = LinkedHashMap<String, Long>()
    private val retryTimestampsLock = ReentrantLock()

    // Normal tasks go straight to the engine. The stored record under the engine's task id is
    // returned if one exists; otherwise a WAITING record is built with zeros and an empty string
    // in the unnamed fields.
    fun createNormalTask(taskInfo: DownloadTaskInfo): DownloadFileInfo {
        val result = downloadAdapter.downloadFile(taskInfo)
        val db = taskDBProvider()
        val existing = db?.queryById(result.taskId)
        return existing ?: DownloadFileInfo(
            id = result.taskId,
            url = taskInfo.url,
            fileName = taskInfo.fileName ?: "",
            0L,
            0L,
            status = DownloadStatus.WAITING,
            savePath = "",
            0,
            0,
            0L,
            "",
            taskType = "normal"
        )
    }

    // Returns a FAILED record with an empty id and WM_INIT_FAILED when no database is available.
    // In that case nothing is stored and no polling starts.
    fun createWatermarkTask(wmTaskId: String, taskInfo: DownloadTaskInfo): DownloadFileInfo {
        logWarn("[RMSDownloadCenter][watermark][create_request] wmTaskId=$wmTaskId fileName=${taskInfo.fileName} fileType=${taskInfo.fileType} url=${safeUrl(taskInfo.url)}")
        val db = taskDBProvider()
        if (db == null) {
            logWarn("[RMSDownloadCenter][watermark][create_fail] wmTaskId=$wmTaskId reason=task_db_null")
            return DownloadFileInfo(
                id = "",
                url = "",
                fileName = "",
                0L,
                0L,
                status = DownloadStatus.FAILED,
                savePath = "",
                0,
                0,
                0L,
                "",
                errorCode = "WM_INIT_FAILED"
            )
        }

        // Deduplicates by server task id, so a second request for the same wmTaskId returns the
        // stored record instead of inserting a duplicate.
        val existing = db.queryByTaskId(wmTaskId)
        if (existing != null) {
            logWarn(wmLog("create_deduplicated", existing, "downloadUrl=${safeUrl(existing.downloadUrl)}"))
            // Polling is keyed by local id, so a record that is still pending or processing but
            // has no active poll, for example after the scheduler stopped, gets its polling
            // restarted.
            if ((existing.status == DownloadStatus.WATERMARK_PENDING || existing.status == DownloadStatus.WATERMARK_PROCESSING)
                && existing.taskId.isNotEmpty()
                && !pollScheduler.isPolling(existing.id)
            ) {
                logWarn(wmLog("poll_restart_missing", existing, "reason=existing_task_not_polling"))
                startPollingForTask(existing)
            }
            return existing
        }

        // The local id and the server taskId both start as wmTaskId. A later retry may replace
        // taskId, but the local id never changes.
        val taskInfo2 = DownloadFileInfo(
            id = wmTaskId,
            url = taskInfo.url,
            fileName = taskInfo.fileName ?: "",
            0L,
            taskInfo.fileSize,
            status = DownloadStatus.WATERMARK_PENDING,
            savePath = "${downloadAdapter.getDownloadDir()}/${taskInfo.fileName ?: ""}",
            0,
            0,
            0L,
            "",
            taskType = "watermark",
            taskId = wmTaskId,
            businessType = taskInfo.businessType,
            fileType = taskInfo.fileType
        )
        // Inserted before polling starts, so the row already exists when a poll result updates it.
        db.insert(taskInfo2)
        logInfo(wmLog("create_accept", taskInfo2, "savePath=${taskInfo2.savePath}"))

        startPollingForTask(taskInfo2)
        onTaskStateChanged?.invoke(taskInfo2)
        logInfo(wmLog("create_emit_initial", taskInfo2))

        return taskInfo2
    }

    // Returns false only when the database is unavailable. The stored record is not removed here;
    // only polling and the retry timestamp for localId are cleared.
    fun deleteTask(localId: String): Boolean {
        if (taskDBProvider() == null) return false
        logInfo("[RMSDownloadCenter][watermark][delete_task] localId=$localId")
        pollScheduler.stopPolling(localId)
        retryTimestampsLock.withLock { retryTimestamps.remove(localId) }
        checkAndStopPollingIfNoTasks()
        return true
    }

    // Returns the pending tasks at once while a coroutine resolves them, so statuses in the
    // returned list may change afterwards. The query result is filtered again so that only the two
    // watermark states are kept.
    fun restorePendingTasks(): List<DownloadFileInfo> {
        val db = taskDBProvider() ?: return emptyList()
        val pendingTasks = db.queryPendingWatermarkTasks()
            .filter { it.status == DownloadStatus.WATERMARK_PENDING || it.status == DownloadStatus.WATERMARK_PROCESSING }

        if (pendingTasks.isEmpty()) {
            return emptyList()
        }
        logInfo("[RMSDownloadCenter][watermark][restore_begin] count=${pendingTasks.size}")

        scope.launch {
            for (task in pendingTasks) {
                logInfo(wmLog("restore_task", task, "downloadUrl=${safeUrl(task.downloadUrl)}"))
                // Routing: a known downloadUrl means the server already finished, so the task
                // downloads directly; otherwise the server is asked by taskId. Tasks with neither
                // are left as they are.
                if (task.downloadUrl.isNotEmpty()) {
                    logInfo(wmLog("restore_route_transition_download", task))
                    transitionToDownload(task, task.downloadUrl)
                } else if (task.taskId.isNotEmpty()) {
                    try {
                        logInfo(wmLog("restore_query", task))
                        val results = apiClient.batchQueryStatus(listOf(task.taskId))
                        val result = results.firstOrNull()
                        logInfo(wmLog("restore_query_result", task, "serverStatus=${result?.status} downloadUrl=${safeUrl(result?.downloadUrl)}"))
                        // A null result, meaning the batch query returned no entry, falls to the
                        // else branch and is saved as WM_TASK_NOT_FOUND.
                        when (result?.status) {
                            WatermarkTaskStatus.SUCCESS, WatermarkTaskStatus.DEGRADED -> {
                                onAnalytics(WatermarkAnalyticsEvent.FinalState("", task.retryTimes))
                                transitionToDownload(task, result.downloadUrl ?: "")
                            }
                            WatermarkTaskStatus.PENDING, WatermarkTaskStatus.PROCESSING -> {
                                // Mirrors the server's current state before polling resumes, so
                                // the UI sees PROCESSING instead of the stale stored value.
                                task.status = if (result.status == WatermarkTaskStatus.PROCESSING) {
                                    DownloadStatus.WATERMARK_PROCESSING
                                } else {
                                    DownloadStatus.WATERMARK_PENDING
                                }
                                db.update(task)
                                onTaskStateChanged?.invoke(task)
                                startPollingForTask(task)
                            }
                            WatermarkTaskStatus.FAILED -> {
                                task.status = DownloadStatus.FAILED
                                task.errorCode = "WM_TASK_FAILED"
                                onAnalytics(WatermarkAnalyticsEvent.FinalState(task.errorCode, task.retryTimes))
                                db.update(task)
                                onTaskStateChanged?.invoke(task)
                            }
                            else -> {
                                task.status = DownloadStatus.FAILED
                                task.errorCode = "WM_TASK_NOT_FOUND"
                                onAnalytics(WatermarkAnalyticsEvent.FinalState(task.errorCode, task.retryTimes))
                                db.update(task)
                                onTaskStateChanged?.invoke(task)
                            }
                        }
                    } catch (e: Exception) {
                        logWarn(wmLog("restore_query_fail", task, "error=${e.message}"))
                    }
                }
            }
            // Runs once after the whole batch, so polling started above counts as active and is
            // not stopped.
            checkAndStopPollingIfNoTasks()
        }

        return pendingTasks
    }

    // Returns null when there is no database, no such task, the task is not FAILED, the retry is
    // throttled or the retry limit is reached; otherwise it returns the task as routed.
    fun retryTask(localId: String): DownloadFileInfo? {
        val db = taskDBProvider() ?: return null
        val originalTask = db.queryById(localId) ?: return null
        if (originalTask.status != DownloadStatus.FAILED) return null
        logInfo(wmLog("retry_request", originalTask))

        val now = System.currentTimeMillis()
        // First retry of a task records its timestamp; later ones within 10s are throttled
        val lastRetry = retryTimestampsLock.withLock {
            if (retryTimestamps.containsKey(localId)) {
                retryTimestamps[localId]!!
            } else {
                retryTimestamps[localId] = now
                now
            }
        }
        // Example: a retry at 1000 stores 1000; a retry at 5000 sees 4000 < 10000 and is rejected;
        // a retry at 12000 sees 11000 and goes through, storing 12000.
        if (lastRetry != now && (now - lastRetry) < 10_000) {
            logWarn(wmLog("retry_reject", originalTask, "reason=throttled"))
            onAnalytics(WatermarkAnalyticsEvent.RetryResult("WM_RETRY_THROTTLED", originalTask.retryTimes))
            return null
        }
        // The timestamp is updated before the max-retry check, so an attempt rejected for max
        // retries still starts a new 10-second window.
        retryTimestampsLock.withLock { retryTimestamps[localId] = now }

        val maxRetry = maxRetryProvider()
        // A limit of 0 or less turns the cap off. With the default 3, a task with retryTimes 3 is
        // rejected and one with 2 may retry.
        if (maxRetry > 0 && originalTask.retryTimes >= maxRetry) {
            logWarn(wmLog("retry_reject", originalTask, "reason=max_retry"))
            onAnalytics(WatermarkAnalyticsEvent.RetryResult("WM_RETRY_MAX_REACHED", originalTask.retryTimes))
            return null
        }

        return if (originalTask.taskType == "watermark") {
            retryWatermarkTask(originalTask, db)
        } else {
            retryNormalTask(originalTask, db)
        }
    }

    // Accepts only the two watermark states and FAILED; any other status, such as one already
    // DOWNLOADING, only logs and returns.
    fun transitionToDownload(task: DownloadFileInfo, downloadUrl: String) {
        val validStatuses = setOf(DownloadStatus.WATERMARK_PENDING, DownloadStatus.WATERMARK_PROCESSING, DownloadStatus.FAILED)
        if (task.status !in validStatuses) {
            logWarn(wmLog("transition_download_reject", task, "reason=illegal_status"))
            return
        }
        logInfo(wmLog("transition_download", task, "downloadUrl=${safeUrl(downloadUrl)}"))
        val db = taskDBProvider() ?: return
        task.downloadUrl = downloadUrl
        // The state machine is used only as a guard. If it rejects PollSuccess, the status stays
        // unchanged, but the URL is still saved and the download is still tried.
        if (validateTransition(task, TaskEvent.PollSuccess.INSTANCE)) {
            task.status = DownloadStatus.DOWNLOADING
        }
        db.update(task)
        // Polling and throttle state are cleared before the engine call, so no poll result can
        // start a second transition while the download starts.
        pollScheduler.stopPolling(task.id)
        retryTimestampsLock.withLock { retryTimestamps.remove(task.id) }

        try {
            val downloadTaskInfo = DownloadTaskInfo(
                url = downloadUrl,
                fileName = task.fileName,
                retryTimes = task.retryTimes
            )
            logInfo(wmLog("download_start", task, "downloadUrl=${safeUrl(downloadUrl)}"))
            val result = downloadAdapter.downloadFile(downloadTaskInfo)
            // On success the watermark row is deleted and the engine owns the task, which is why
            // the handoff callback gets the engine's task id.
            db.delete(task.id)
            onTransitionToDownload?.invoke(task.id, result.taskId, result.eventStream)
            logInfo(wmLog("transition_download_success", task, "engineTaskId=${result.taskId}"))
        } catch (e: Exception) {
            logWarn(wmLog("transition_download_fail", task, "error=${e.message} downloadUrl=${safeUrl(downloadUrl)}"))
            if (validateTransition(task, TaskEvent.DownloadFailed.INSTANCE)) {
                task.status = DownloadStatus.FAILED
            }
            task.errorCode = "WM_DOWNLOAD_START_FAILED"
            // The exception may come after the row was deleted, so the record is updated or
            // inserted again depending on whether it still exists. Either way the FAILED record
            // stays retryable.
            val exists = db.queryById(task.id) != null
            if (exists) {
                db.update(task)
            } else {
                db.insert(task)
            }
            onTaskStateChanged?.invoke(task)
        }

        checkAndStopPollingIfNoTasks()
    }

    // Resumes in the engine under the same id and returns the engine's stored copy when there is
    // one.
    private fun retryNormalTask(originalTask: DownloadFileInfo, db: WatermarkTaskDB): DownloadFileInfo {
        val result = downloadAdapter.resumeDownload(originalTask.id)
        onTransitionToDownload?.invoke(originalTask.id, result.taskId, result.eventStream)
        return db.queryById(originalTask.id) ?: originalTask
    }

    private fun retryWatermarkTask(task: DownloadFileInfo, db: WatermarkTaskDB): DownloadFileInfo {
        logInfo(wmLog("retry_route", task, "downloadUrl=${safeUrl(task.downloadUrl)}"))
        // When a download URL was already obtained, the server step is skipped and only the
        // download is started again.
        if (task.downloadUrl.isNotEmpty()) {
            logInfo(wmLog("retry_route_transition_download", task, "reason=download_url_exists"))
            transitionToDownload(task, task.downloadUrl)
            return task
        }

        val taskId = task.taskId
        if (!validateTransition(task, TaskEvent.RetryWatermark.INSTANCE)) {
            logWarn(wmLog("retry_reject", task, "reason=illegal_transition"))
            onAnalytics(WatermarkAnalyticsEvent.RetryResult("WM_RETRY_ILLEGAL_TRANSITION", task.retryTimes))
            return task
        }

        // The server call runs in the background, so the returned task still has its old status;
        // later changes arrive through onTaskStateChanged.
        scope.launch {
            try {
                logInfo(wmLog("retry_api_request", task))
                val result = apiClient.retryTask(taskId)
                if (result.success) {
                    // A server may issue a new task id for the retry; polling has to use it, so it
                    // replaces the stored taskId.
                    if (result.taskId.isNotEmpty() && result.taskId != taskId) {
                        task.taskId = result.taskId
                    }
                    logInfo(wmLog("retry_result", task, "result=success newTaskId=${result.taskId} nextRetryTimes=${task.retryTimes + 1}"))
                    // Reported before the increment below, so both this event and the log line
                    // show the count after this retry.
                    onAnalytics(WatermarkAnalyticsEvent.RetryResult("", task.retryTimes + 1))
                    task.status = DownloadStatus.WATERMARK_PENDING
                    task.errorCode = ""
                    task.retryTimes += 1
                    db.update(task)
                    startPollingForTask(task)
                    onTaskStateChanged?.invoke(task)
                } else if (result.errorCode == "WM_RETRY_REJECTED") {
                    logWarn(wmLog("retry_result", task, "result=reject errorCode=${result.errorCode} reason=server_processing"))
                    onAnalytics(WatermarkAnalyticsEvent.RetryResult(result.errorCode ?: "WM_RETRY_REJECTED", task.retryTimes))
                    task.status = DownloadStatus.WATERMARK_PROCESSING
                    task.errorCode = ""
                    db.update(task)
                    startPollingForTask(task)
                    onTaskStateChanged?.invoke(task)
                } else {
                    logWarn(wmLog("retry_result", task, "result=fail errorCode=${result.errorCode}"))
                    onAnalytics(WatermarkAnalyticsEvent.RetryResult(result.errorCode ?: "WM_RETRY_FAILED", task.retryTimes))
                    task.status = DownloadStatus.FAILED
                    task.errorCode = result.errorCode ?: "WM_RETRY_FAILED"
                    db.update(task)
                    onTaskStateChanged?.invoke(task)
                }
            } catch (e: Exception) {
                logWarn(wmLog("retry_result", task, "result=fail errorCode=WM_RETRY_FAILED error=${e.message}"))
                onAnalytics(WatermarkAnalyticsEvent.RetryResult("WM_RETRY_FAILED", task.retryTimes))
                task.status = DownloadStatus.FAILED
                task.errorCode = "WM_RETRY_FAILED"
                db.update(task)
                onTaskStateChanged?.invoke(task)
            }
        }
        return task
    }

    // Polling is registered under the local id and queries the server by taskId; a task without a
    // taskId is never polled.
    private fun startPollingForTask(task: DownloadFileInfo) {
        val taskId = task.taskId
        if (taskId.isEmpty()) {
            logWarn(wmLog("poll_reject", task, "reason=empty_task_id"))
            return
        }
        logInfo(wmLog("poll_start", task))
        pollScheduler.startPolling(task.id, taskId) { result ->
            when (result) {
                is PollResult.Success -> {
                    logInfo(wmLog("poll_result", task, "result=success downloadUrl=${safeUrl(result.downloadUrl)}"))
                    onAnalytics(WatermarkAnalyticsEvent.FinalState("", task.retryTimes))
                    // transitionToDownload stops this task's polling, so a success result ends the
                    // poll.
                    transitionToDownload(task, result.downloadUrl)
                }
                is PollResult.Failed -> {
                    logWarn(wmLog("poll_result", task, "result=fail errorCode=${result.errorCode} errorMsg=${result.errorMsg}"))
                    // The error code and analytics are recorded even when the state machine
                    // rejects the move to FAILED.
                    if (validateTransition(task, TaskEvent.PollFailed.INSTANCE)) {
                        task.status = DownloadStatus.FAILED
                    }
                    task.errorCode = result.errorCode
                    onAnalytics(WatermarkAnalyticsEvent.FinalState(task.errorCode, task.retryTimes))
                    taskDBProvider()?.update(task)
                    onTaskStateChanged?.invoke(task)
                    checkAndStopPollingIfNoTasks()
                }
            }
        }
    }

    // Polling stops completely only when the database has no pending watermark tasks and the
    // scheduler reports no active polls.
    private fun checkAndStopPollingIfNoTasks() {
        val db = taskDBProvider() ?: return
        val pendingTasks = db.queryPendingWatermarkTasks()
        if (pendingTasks.isEmpty() && !pollScheduler.hasActivePolls()) {
            logInfo("[RMSDownloadCenter][watermark][poll_stop] reason=no_active_tasks")
            pollScheduler.stopAll()
        }

        // Drop retry timestamps older than one minute
        val now = System.currentTimeMillis()
        retryTimestampsLock.withLock {
            // Entries older than 60000 ms are removed here. These are older than the 10-second
            // throttle window, so removing them does not change any throttling decision.
            val staleKeys = retryTimestamps.entries.filter { (now - it.value) > 60_000 }.map { it.key }
            for (key in staleKeys) {
                retryTimestamps.remove(key)
            }
        }
    }

    // Returns whether the state machine accepts the event from the current status. The target
    // state is ignored, and callers set the status themselves.
    private fun validateTransition(task: DownloadFileInfo, event: TaskEvent): Boolean {
        val result = stateMachine.transition(task.status, event)
        if (result == null) {
            logWarn(wmLog("illegal_transition", task, "event=$event"))
            return false
        }
        return true
    }

    // Builds the shared log prefix. With a task, the logged URL is downloadUrl when set, otherwise
    // the original url.
    private fun wmLog(event: String, task: DownloadFileInfo? = null, extra: String = ""): String {
        val sb = StringBuilder("[RMSDownloadCenter][watermark][$event]")
        if (task != null) {
            sb.append(" localId=${task.id}")
            sb.append(" wmTaskId=${task.taskId}")
            sb.append(" status=${task.status}")
            sb.append(" retryTimes=${task.retryTimes}")
            sb.append(" fileName=${task.fileName}")
            sb.append(" fileType=${task.fileType}")
            sb.append(" url=${safeUrl(task.downloadUrl.ifEmpty { task.url })}")
        }
        if (extra.isNotEmpty()) {
            sb.append(" $extra")
        }
        return sb.toString()
    }

    // Null or empty becomes "(empty)". A 250-character URL is cut to its first 200 characters plus
    // "...", 203 characters in all.
    private fun safeUrl(url: String?): String {
        if (url.isNullOrEmpty()) return "(empty)"
        return if (url.length > 200) url.take(200) + "..." else url
    }
}
