/*
 * Keeps an in-memory, ordered view of the download tasks held by RmsDownloadCenter and publishes
 * it to observers. Public actions call the download center, then subscribe to each event stream it
 * returns. Events arrive on the main thread and update currentTasks through putTask or mergeTask,
 * and each change is pushed as a fresh list through tasksSubject. Failures go out separately on
 * stateSubject as PassportError values, and most public actions also rethrow them. Task order
 * follows the SDK list through resortTasks, lastStatuses remembers the previous status per id for
 * logging, and subscriptions holds at most one live subscription per task id.
 */
package unnamed

import android.content.Context
import com.sankuai.ng.rms.download.DownloadEvent
import com.sankuai.ng.rms.download.DownloadFileInfo
import com.sankuai.ng.rms.download.DownloadStatus
import com.sankuai.ng.rms.download.DownloadTaskInfo
import com.sankuai.ng.rms.download.RmsDownloadCenter
import com.sankuai.ngboss.baselibrary.log.ELog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * One instance per process, obtained through getInstance; the constructor is private, so the
 * companion's locked check is the only way to create it.
 */
class DownloadRepository private constructor(context: Context) {

    /**
     * Replays the latest list to each new subscriber, starting with an empty list before anything
     * has been emitted.
     */
    private val tasksSubject: BehaviorSubject<List<DownloadFileInfo>> = BehaviorSubject.createDefault(emptyList())
    /**
     * Serialized so that errors pushed from the caller's thread and from main-thread event
     * handlers are delivered one at a time; as a PublishSubject it does not replay, so an observer
     * that subscribes after an error never sees it.
     */
    private val stateSubject: Subject<PassportError?> = PublishSubject.create<PassportError?>().toSerialized()
    /**
     * Read-only view handed out by getStateStream, so callers cannot push errors themselves.
     */
    private val stateStream: io.reactivex.Observable<PassportError?> = stateSubject.hide()
    /**
     * Insertion order is the display order emitted to observers; resortTasks rebuilds it to match
     * the SDK, and replacing an existing key keeps that key's position.
     */
    private val currentTasks: MutableMap<String, DownloadFileInfo> =
        Collections.synchronizedMap(LinkedHashMap())
    /**
     * Holds at most one CompositeDisposable per task id, because subscribeToStream disposes any
     * earlier one before adding a new one.
     */
    private val subscriptions = ConcurrentHashMap<String, CompositeDisposable>()
    /**
     * Previous status per task, read only to log status transitions for watermark progress.
     */
    private val lastStatuses = ConcurrentHashMap<String, DownloadStatus>()

    /**
     * Rebuilds the cache from the SDK, then subscribes to each task the SDK still has a stream
     * for. Any failure, including no network, is caught here and not rethrown: observers get an
     * UnknownError and an empty list instead.
     */
    fun refreshAll() {
        try {
            ELog.warn(TAG, "开始刷新所有下载文件")
            checkNetwork()
            val allTasks = RmsDownloadCenter.INSTANCE.getAllDownloadTasks()
            // Both maps are cleared before refilling so that tasks gone from the SDK disappear;
            // subscriptions are not cleared, but subscribeToStream replaces the one for each id it
            // subscribes again.
            currentTasks.clear()
            lastStatuses.clear()

            allTasks.forEach { task ->
                currentTasks[task.id] = task
                lastStatuses[task.id] = task.status
            }

            allTasks.forEach { task ->
                try {
                    val stream = RmsDownloadCenter.INSTANCE.getTaskEventStream(task.id)
                    if (stream != null) {
                        ELog.debug(TAG, "订阅活跃任务: taskId=${task.id}, status=${task.status}")
                        subscribeToStream(task.id, stream)
                    }
                } catch (e: Exception) {
                    ELog.info(TAG, "获取任务事件流失败: taskId=${task.id}, ${e.message}")
                }
            }

            emitTasks()
            ELog.warn(TAG, "刷新完成，任务总数: ${allTasks.size}, 已订阅: ${subscriptions.size}")
        } catch (e: Exception) {
            ELog.error(TAG, "手动刷新失败: ${e.message}", e)
            emitState(PassportError.UnknownError("刷新下载列表失败: ${e.message}", e))
            tasksSubject.onNext(emptyList())
        }
    }

    /**
     * Only forwards the request; the cache changes later, when the Paused event arrives on the
     * subscribed stream.
     */
    fun pauseDownload(taskId: String) {
        ELog.debug(TAG, "暂停下载: taskId=$taskId")
        try {
            RmsDownloadCenter.INSTANCE.pauseDownload(taskId)
            ELog.debug(TAG, "暂停下载请求已发送: taskId=$taskId")
        } catch (e: Exception) {
            ELog.error(TAG, "暂停失败: taskId=$taskId, ${e.message}", e)
            emitState(PassportError.UnknownError("暂停失败: ${e.message}", e))
            throw e
        }
    }

    /**
     * Subscribes again only when the SDK returns the same id together with a stream; any other
     * result is logged and leaves the cache unchanged. With no network, checkNetwork throws inside
     * the try, so observers get NetworkUnavailable followed by UnknownError, and the exception is
     * rethrown.
     */
    fun resumeDownload(taskId: String) {
        ELog.debug(TAG, "恢复下载: taskId=$taskId")
        try {
            checkNetwork()
            val (newId, stream) = RmsDownloadCenter.INSTANCE.resumeDownload(taskId)
            if (newId.isNotEmpty() && stream != null && newId == taskId) {
                ELog.debug(TAG, "恢复下载成功: oldId=$taskId, newId=$newId")
                subscribeToStream(newId, stream)

                // Counts cached DOWNLOADING tasks. For example, with a limit of 2 and two tasks
                // already DOWNLOADING, the resumed entry is shown as WAITING until its own events
                // say otherwise.
                val downloadingTasks = currentTasks.filter { it.value.status == DownloadStatus.DOWNLOADING }
                if (downloadingTasks.size >= DownloadCenterManager.getDownloadCenterConfig().max_concurrent_downloads) {
                    // Mutates the cached object in place rather than copying it, so the list
                    // emitted next reflects the change.
                    currentTasks[taskId]?.status = DownloadStatus.WAITING
                }
                emitTasks()
            } else {
                ELog.info(TAG, "恢复返回空任务ID: $taskId")
            }
        } catch (e: Exception) {
            ELog.error(TAG, "恢复失败: taskId=$taskId, ${e.message}", e)
            emitState(PassportError.UnknownError("恢复失败: ${e.message}", e))
            throw e
        }
    }

    /**
     * Retries only ids the SDK still lists; an unknown id does nothing and emits nothing. The new
     * stream is subscribed under the id the SDK returns, which can differ from taskId.
     */
    fun retryDownload(taskId: String) {
        try {
            checkNetwork()
            RmsDownloadCenter.INSTANCE.getAllDownloadTasks().firstOrNull { it.id == taskId }?.let {
                val (newId, stream) = RmsDownloadCenter.INSTANCE.retryTask(taskId)
                if (newId.isNotEmpty() && stream != null) {
                    subscribeToStream(newId, stream)
                }
            }
        } catch (e: Exception) {
            ELog.error(TAG, "重试失败: ${e.message}", e)
            emitState(PassportError.UnknownError("重试失败: ${e.message}", e))
            throw e
        }
    }

    /**
     * The SDK is asked first; if it throws, local state stays as it was and the error is rethrown.
     */
    fun deleteDownloads(ids: List<String>) {
        try {
            RmsDownloadCenter.INSTANCE.deleteDownloads(ids)
            ids.forEach { taskId ->
                unsubscribeTask(taskId)
                lastStatuses.remove(taskId)
                currentTasks.remove(taskId)
            }
            emitTasks()
        } catch (e: Exception) {
            ELog.error(TAG, "批量删除失败: ${e.message}", e)
            emitState(PassportError.UnknownError("批量删除失败: ${e.message}", e))
            throw e
        }
    }

    /**
     * Disposes every subscription so that no late event can add a task back after the cache is
     * emptied.
     */
    fun clearAllDownloads() {
        ELog.warn(TAG, "清理所有下载任务，当前任务数量: ${currentTasks.size}")
        try {
            RmsDownloadCenter.INSTANCE.clearAllDownloads()
            currentTasks.clear()
            lastStatuses.clear()
            subscriptions.values.forEach { it.dispose() }
            subscriptions.clear()
            emitTasks()
            ELog.warn(TAG, "所有下载任务清理完成")
        } catch (e: Exception) {
            ELog.error(TAG, "清理失败: ${e.message}", e)
            emitState(PassportError.UnknownError("清理失败: ${e.message}", e))
            throw e
        }
    }

    /**
     * Changes only local state; the SDK is not called. The copy replaces the entry under the same
     * key, so the task keeps its place in the list, and unknown ids are only logged.
     */
    fun markDeleted(fileId: String) {
        ELog.debug(TAG, "标记文件为已删除: fileId=$fileId")
        val existingTask = currentTasks[fileId]
        if (existingTask != null) {
            val updatedTask = existingTask.copy(status = DownloadStatus.DELETED)
            currentTasks[fileId] = updatedTask
            emitTasks()
            ELog.debug(TAG, "文件状态已更新为DELETED: fileId=$fileId, fileName=${existingTask.fileName}")
        } else {
            ELog.info(TAG, "未找到要标记的文件: fileId=$fileId")
        }
    }

    /**
     * checkNetwork runs outside the try, so a missing network surfaces only as NetworkUnavailable,
     * not as an UnknownError. The task enters the cache when its first event arrives, not here.
     */
    fun startDownload(url: String, fileName: String) {
        ELog.debug(TAG, "开始下载: fileName=$fileName, url=$url")
        checkNetwork()
        val task = DownloadTaskInfo(url, fileName)
        try {
            val (id, stream) = RmsDownloadCenter.INSTANCE.downloadFile(task)
            subscribeToStream(id, stream)
        } catch (e: Exception) {
            ELog.error(TAG, "开始下载失败: ${e.message}", e)
            emitState(PassportError.UnknownError("开始下载失败: ${e.message}", e))
            throw e
        }
    }

    /**
     * Follows the same flow as startDownload but goes through createWatermarkTask; events on this
     * stream may carry a file id different from the returned id, which removeReplacedPlaceholder
     * handles.
     */
    fun startWatermarkDownload(task: DownloadTaskInfo) {
        ELog.debug(TAG, "开始水印下载: taskId=${task.taskId}, fileName=${task.fileName}")
        checkNetwork()
        try {
            val (id, stream) = RmsDownloadCenter.INSTANCE.createWatermarkTask(task)
            subscribeToStream(id, stream)
        } catch (e: Exception) {
            ELog.error(TAG, "开始水印下载失败: ${e.message}", e)
            emitState(PassportError.UnknownError("开始水印下载失败: ${e.message}", e))
            throw e
        }
    }

    /**
     * Returns the SDK task ids in the order of its results; the cache is resorted and emitted once
     * for the whole batch rather than once per task.
     */
    fun downloadBatch(infos: List<Pair<String, String>>): List<String> {
        val totalCount = infos.size
        ELog.warn(TAG, "开始批量下载，任务数量: $totalCount")
        checkNetwork()

        val tasks = infos.map { (url, fileName) ->
            DownloadTaskInfo(url, fileName)
        }
        try {
            val results = RmsDownloadCenter.INSTANCE.downloadFiles(tasks)
            ELog.debug(TAG, "批量下载任务创建成功，返回结果数量: ${results.size}")

            results.forEachIndexed { index, (taskId, stream) ->
                val task = tasks[index]
                subscribeToStream(taskId, stream)
            }

            resortTasks()
            emitTasks()
            ELog.warn(TAG, "批量下载启动完成，返回任务ID数量: ${results.size}")
            return results.map { it.taskId }
        } catch (e: Exception) {
            ELog.error(TAG, "批量下载启动失败: ${e.message}", e)
            emitState(PassportError.UnknownError("批量下载启动失败: ${e.message}", e))
            throw e
        }
    }

    /**
     * Returns the subject itself rather than a hidden view; subscribers receive the current list
     * at once.
     */
    fun getTasksFlow(): BehaviorSubject<List<DownloadFileInfo>> {
        return tasksSubject
    }

    fun getStateStream(): io.reactivex.Observable<PassportError?> {
        return stateStream
    }

    /**
     * Pushes NetworkUnavailable straight onto stateSubject before throwing, so a caller that wraps
     * this in its own try also emits an UnknownError for the same failure. An exception from the
     * connectivity check counts as no network.
     */
    private fun checkNetwork() {
        val connected = try {
            RmsDownloadCenter.INSTANCE.isNetworkConnected()
        } catch (t: Throwable) {
            stateSubject.onNext(PassportError.NetworkUnavailable())
            throw IllegalStateException("网络连接不可用", t)
        }
        if (!connected) {
            stateSubject.onNext(PassportError.NetworkUnavailable())
            throw IllegalStateException("网络连接不可用")
        }
    }

    /**
     * The stream arrives untyped; a value that is not an Observable is reported as UnknownError
     * and nothing is subscribed. Events are observed on the main thread, so the handlers and the
     * cache updates they make run there.
     */
    private fun subscribeToStream(taskId: String, stream: Any?) {
        // Dropping any earlier subscription first keeps a single live subscription per id, so
        // events are not handled twice.
        unsubscribeTask(taskId)
        val downloadStream = stream as? io.reactivex.Observable<DownloadEvent>
        if (downloadStream == null) {
            ELog.error(TAG, "下载事件流类型不匹配: taskId=$taskId, stream=$stream")
            emitState(PassportError.UnknownError("下载事件流类型不匹配: taskId=$taskId"))
            return
        }
        val disposable = CompositeDisposable()
        // Registered before subscribe is called, so unsubscribeTask called from a handler finds
        // it.
        subscriptions[taskId] = disposable
        disposable.add(
            downloadStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event -> handleEvent(taskId, event) },
                    { error -> handleStreamError(taskId, error) }
                )
        )
        ELog.debug(TAG, "已订阅任务事件流: taskId=$taskId")
    }

    private fun unsubscribeTask(taskId: String) {
        subscriptions[taskId]?.dispose()
        subscriptions.remove(taskId)
    }

    /**
     * Fetches the task from the SDK again so the list shows its latest known state; a failing
     * lookup is ignored so that the error and the list are still emitted.
     */
    private fun handleStreamError(taskId: String, error: Throwable) {
        ELog.error(TAG, "事件流错误: id=$taskId, ${error.message}", error)
        unsubscribeTask(taskId)
        try {
            val task = RmsDownloadCenter.INSTANCE.getAllDownloadTasks().find { it.id == taskId }
            if (task != null) {
                putTask(task)
            }
        } catch (ignored: Exception) {
        }
        emitState(PassportError.UnknownError("下载事件流错误: taskId=$taskId, ${error.message}", error))
        emitTasks()
    }

    /**
     * The placeholder check runs before the update, so a watermark entry cached under the
     * subscription id is removed before the entry under the new id is added. Completed, Failed and
     * Deleted end the subscription.
     */
    private fun handleEvent(taskId: String, event: DownloadEvent) {
        removeReplacedPlaceholder(taskId, event)
        if (event is DownloadEvent.Waiting) {
            ELog.warn(TAG, buildLogMessage("download_waiting", event.fileInfo, taskId))
            mergeTask(event.fileInfo)
            // Waiting emits only when the limit is reached. For example, with a limit of 3 and 3
            // tasks downloading, shouldEmit is true; with 2, the cache is updated but observers
            // see it only on the next emission.
            val downloadingCount = currentTasks.count { it.value.status == DownloadStatus.DOWNLOADING }
            val maxConcurrent = DownloadCenterManager.getDownloadCenterConfig().max_concurrent_downloads
            val shouldEmit = downloadingCount >= maxConcurrent
            ELog.debug(TAG, "Waiting事件处理: downloadingCount=$downloadingCount, limit=$maxConcurrent, shouldEmit=$shouldEmit")
            if (shouldEmit) {
                emitTasks()
            }
        } else if (event is DownloadEvent.Started) {
            ELog.warn(TAG, buildLogMessage("download_start", event.fileInfo, taskId))
            mergeTask(event.fileInfo)
            emitTasks()
        } else if (event is DownloadEvent.Progress) {
            putTask(event.fileInfo)
            emitTasks()
        } else if (event is DownloadEvent.Paused) {
            ELog.warn(TAG, buildLogMessage("download_pause", event.fileInfo, taskId))
            putTask(event.fileInfo)
            emitTasks()
        } else if (event is DownloadEvent.Completed) {
            ELog.warn(TAG, buildLogMessage("download_finish", event.fileInfo, taskId))
            putTask(event.fileInfo)
            emitTasks()
            unsubscribeTask(taskId)
        } else if (event is DownloadEvent.Failed) {
            ELog.info(TAG, buildLogMessage("download_fail", event.fileInfo, taskId, "errorCode=${event.fileInfo.errorCode} error=${event.error}"))
            putTask(event.fileInfo)
            emitTasks()
            unsubscribeTask(taskId)
            // Every failure, not only watermark ones, is reported as WatermarkRetryFailed, with a
            // message chosen from the error code.
            emitState(PassportError.WatermarkRetryFailed(event.fileInfo.errorCode, errorMessageFor(event.fileInfo.errorCode)))
        } else if (event is DownloadEvent.Deleted) {
            ELog.warn(TAG, buildLogMessage("download_delete", null, taskId))
            currentTasks.remove(taskId)
            emitTasks()
            unsubscribeTask(taskId)
        } else if (event is DownloadEvent.WatermarkProgress) {
            val oldStatus = lastStatuses[taskId]
            // For example, if lastStatuses holds DOWNLOADING and the event says WAITING, the log
            // gets statusTransition=DOWNLOADING->WAITING; with no prior status or an unchanged
            // one, nothing extra is logged.
            val transition = if (oldStatus != null && oldStatus != event.fileInfo.status) {
                "statusTransition=$oldStatus->${event.fileInfo.status}"
            } else {
                ""
            }
            ELog.warn(TAG, buildLogMessage("watermark_progress", event.fileInfo, taskId, transition))
            mergeTask(event.fileInfo)
            emitTasks()
        }
        if (event is DownloadEvent.Deleted) {
            lastStatuses.remove(taskId)
        } else {
            // Recorded after handling, so the next WatermarkProgress compares against this event's
            // status.
            lastStatuses[taskId] = when (event) {
                is DownloadEvent.Waiting -> event.fileInfo.status
                is DownloadEvent.Started -> event.fileInfo.status
                is DownloadEvent.Progress -> event.fileInfo.status
                is DownloadEvent.Paused -> event.fileInfo.status
                is DownloadEvent.Completed -> event.fileInfo.status
                is DownloadEvent.Failed -> event.fileInfo.status
                is DownloadEvent.WatermarkProgress -> event.fileInfo.status
                is DownloadEvent.Deleted -> DownloadStatus.DELETED
            }
        }
    }

    // Drops a watermark placeholder entry once its events arrive under a different task id.
    private fun removeReplacedPlaceholder(taskId: String, event: DownloadEvent) {
        if (event is DownloadEvent.Deleted) {
            return
        }
        val fileInfo = when (event) {
            is DownloadEvent.Waiting -> event.fileInfo
            is DownloadEvent.Started -> event.fileInfo
            is DownloadEvent.Progress -> event.fileInfo
            is DownloadEvent.Paused -> event.fileInfo
            is DownloadEvent.Completed -> event.fileInfo
            is DownloadEvent.Failed -> event.fileInfo
            is DownloadEvent.WatermarkProgress -> event.fileInfo
            is DownloadEvent.Deleted -> return
        }
        // Events whose file id matches the subscription id are the normal case and change nothing
        // here.
        if (taskId == fileInfo.id) {
            return
        }
        val placeholder = currentTasks[taskId] ?: return
        // Only watermark entries are removed; other task types with a differing id stay cached.
        if (placeholder.taskType != "watermark") {
            return
        }
        ELog.warn(TAG, "[DownloadCenter][watermark][transition_placeholder_remove] oldTaskId=$taskId newTaskId=${fileInfo.id} fileName=${placeholder.fileName}")
        currentTasks.remove(taskId)
        lastStatuses.remove(taskId)
    }

    private fun putTask(fileInfo: DownloadFileInfo) {
        // An existing id is overwritten in place and keeps its position; only a new id triggers a
        // resort, which costs a full SDK query.
        val isNewTask = !currentTasks.containsKey(fileInfo.id)
        currentTasks[fileInfo.id] = fileInfo
        if (isNewTask) {
            resortTasks()
        }
    }

    // Keeps the progress values already tracked for the task, using the incoming ones only where those are unset.
    private fun mergeTask(fileInfo: DownloadFileInfo) {
        val existTask = currentTasks[fileInfo.id]
        val isNewTask = existTask == null
        val merged = if (existTask != null) {
            // For example, a cached downloadSize of 500 with an incoming 0 keeps 500, while a
            // cached -1 with an incoming 300 takes 300. All other fields come from the incoming
            // info.
            fileInfo.copy(
                downloadSize = if (existTask.downloadSize >= 0) existTask.downloadSize else fileInfo.downloadSize,
                fileSize = if (existTask.fileSize >= 0) existTask.fileSize else fileInfo.fileSize,
                speed = if (existTask.speed >= 0) existTask.speed else fileInfo.speed,
                restTime = if (existTask.restTime >= 0) existTask.restTime else fileInfo.restTime
            )
        } else {
            fileInfo
        }
        currentTasks[merged.id] = merged
        if (isNewTask) {
            resortTasks()
        }
    }

    private fun buildLogMessage(event: String, fileInfo: DownloadFileInfo?, subscriptionTaskId: String, extra: String = ""): String {
        // A missing or empty task type is logged as normal, and downloadUrl is preferred over url
        // when it is not empty.
        val taskType = fileInfo?.taskType?.takeIf { it.isNotEmpty() } ?: "normal"
        val rawUrl = fileInfo?.downloadUrl?.takeIf { it.isNotEmpty() } ?: fileInfo?.url
        val url = truncateUrl(rawUrl)
        var message = "[DownloadCenter][$taskType][$event] taskId=$subscriptionTaskId wmTaskId=${fileInfo?.taskId ?: ""} fileName=${fileInfo?.fileName ?: ""} fileType=${fileInfo?.fileType ?: ""} status=${fileInfo?.status ?: ""} retryTimes=${fileInfo?.retryTimes ?: ""} url=$url"
        if (extra.isNotEmpty()) {
            message += " $extra"
        }
        return message
    }

    private fun emitTasks() {
        // Copies the values so that each emission is a snapshot that later cache changes do not
        // alter.
        tasksSubject.onNext(ArrayList(currentTasks.values))
    }

    private fun emitState(error: PassportError) {
        stateSubject.onNext(error)
    }

    // Reorders the cached tasks to follow the SDK's order; tasks unknown to the SDK are kept at the end.
    private fun resortTasks() {
        try {
            val sdkTasks = RmsDownloadCenter.INSTANCE.getAllDownloadTasks()
            val sdkOrder = sdkTasks.map { it.id }
            // Skips the rebuild when both the size and the key order already match the SDK.
            if (sdkTasks.size == currentTasks.size && sdkOrder == currentTasks.keys.toList()) {
                ELog.debug(TAG, "SDK顺序一致，跳过重排")
                return
            }
            // For example, a cache ordered a, x, b with SDK order b, a becomes b, a, x; SDK ids
            // that are not in the cache are not added.
            val oldTasks = LinkedHashMap(currentTasks)
            currentTasks.clear()
            sdkOrder.forEach { id ->
                oldTasks[id]?.let { currentTasks[id] = it }
            }
            oldTasks.forEach { (id, task) ->
                if (id !in currentTasks) {
                    currentTasks[id] = task
                }
            }
            ELog.debug(TAG, "已按SDK顺序重新排序任务列表，当前总数: ${currentTasks.size}")
        } catch (e: Exception) {
            ELog.info(TAG, "重新排序失败，保持当前顺序: ${e.message}")
        }
    }

    /**
     * For example, a 250-character URL is logged as its first 200 characters followed by "..."; a
     * null or empty URL becomes (empty).
     */
    private fun truncateUrl(url: String?): String {
        if (url.isNullOrEmpty()) {
            return "(empty)"
        }
        return if (url.length <= MAX_URL_LOG) url else url.take(MAX_URL_LOG) + "..."
    }

    /**
     * Null and unknown codes fall back to the generic message.
     */
    private fun errorMessageFor(errorCode: String?): String {
        return when (errorCode) {
            "4006" -> "物料文件大小超限制，请联系客服处理"
            "WM_RETRY_FAILED" -> "网络异常，已暂停，可稍后继续"
            "WM_TIMEOUT" -> "处理超时，请稍后重试"
            "WM_TASK_NOT_FOUND" -> "处理任务不存在，请重试"
            "WM_TASK_FAILED" -> "处理失败，请重试"
            else -> "下载失败，请重试"
        }
    }

    companion object {
        private const val TAG = "DownloadRepository"
        private const val MAX_URL_LOG = 200

        /**
         * The volatile read lets callers skip the lock once the instance exists, and the second
         * check inside the lock stops racing threads from creating two instances. Only the
         * application context is passed on, so an activity context is not retained.
         */
        @Volatile
        private var instance: DownloadRepository? = null

        fun getInstance(context: Context): DownloadRepository {
            return instance ?: synchronized(this) {
                instance ?: DownloadRepository(context.applicationContext).also { instance = it }
            }
        }
    }
}
