/*
 * Implements RmsDownloadAdapter as one process-wide object that starts, pauses, resumes, deletes
 * and restores file downloads on the FileDownloader engine, keeping each task's record in
 * DownloadTaskDatabase. Each task started here gets an RxJava PublishSubject in taskStreams under
 * its id. The listener classes write each engine callback to the database, publish a
 * DownloadEvent, and close the stream on completion, failure or pause. Watermark tasks go to
 * WatermarkTaskManager, which shares the IO coroutine scope with PollScheduler and calls back here
 * to emit state events or to forward an engine task's events into the watermark stream.
 * setDownloadDir must run before any download, because ensureDownloadDir throws while the
 * directory is unset or unusable.
 */
package unnamed

import com.sankuai.ngboss.baselibrary.log.ELog
import com.meituan.android.common.statistics.Statistics
import com.sankuai.ng.rms.download.DownloadEvent
import com.sankuai.ng.rms.download.DownloadFileInfo
import com.sankuai.ng.rms.download.DownloadResult
import com.sankuai.ng.rms.download.DownloadStatus
import com.sankuai.ng.rms.download.DownloadTaskInfo
import com.sankuai.ng.rms.download.RmsDownloadAdapter
import com.sankuai.ng.rms.download.DownloadEventKt
import com.sankuai.ng.rms.download.watermark.PollScheduler
import com.sankuai.ng.rms.download.watermark.TaskStateMachine
import com.sankuai.ng.rms.download.watermark.WatermarkAnalyticsEvent
import com.sankuai.ng.rms.download.watermark.WatermarkApiClient
import com.sankuai.ng.rms.download.watermark.WatermarkConfig
import com.sankuai.ng.rms.download.watermark.WatermarkTaskManager
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader
import com.sankuai.common.utils.NetWorkUtils
import com.sankuai.ng.common.utils.AppContext
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

object DownloadCenter : RmsDownloadAdapter {

    /**
     * Stays empty until setDownloadDir is called; until then ensureDownloadDir throws, so
     * downloads, restores and clearAllDownloads fail through their catch blocks.
     */
    private var downloadDir = ""
    /**
     * Passed to the engine as its network thread count each time a task is created, so a new value
     * only takes effect for tasks started afterwards.
     */
    private var maxConcurrentDownloads = 2
    /**
     * Used as the engine's auto-retry count for every created task, and read through a lambda by
     * WatermarkTaskManager, so setter changes reach both.
     */
    private var maxRetryTimes = 3

    override fun getDownloadDir(): String = downloadDir
    override fun setDownloadDir(downloadDir: String) { this.downloadDir = downloadDir }
    override fun getMaxConcurrentDownloads(): Int = maxConcurrentDownloads
    override fun setMaxConcurrentDownloads(maxConcurrent: Int) { maxConcurrentDownloads = maxConcurrent }
    override fun getMaxRetryTimes(): Int = maxRetryTimes
    override fun setMaxRetryTimes(retryTimes: Int) { maxRetryTimes = retryTimes }

    private const val TAG = "RMSDownloadCenter"
    /**
     * Key of the single entry in the extra map sent with the shared error click, holding the
     * failing method's name and the exception message.
     */
    private const val ERROR_KEY = "download_center_error"
    /**
     * Shared by API calls, engine listener callbacks and watermark manager callbacks, which can
     * run on different threads, hence the concurrent map. An id that is missing here makes
     * publishEvent and closeTaskStream do nothing.
     */
    private val taskStreams = ConcurrentHashMap<String, PublishSubject<DownloadEvent>>()

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others that are
     * launched in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ==================== 水印任务管理器 ====================
    private var watermarkConfig = WatermarkConfig()
    private val watermarkApiClient = WatermarkApiClient(
        { msg -> ELog.info(TAG, msg) },
        { msg -> ELog.warn(TAG, msg) }
    )
    /**
     * The config is passed as a lambda rather than a value, so a later updateWatermarkConfig call
     * is seen on the next read without rebuilding the scheduler.
     */
    private val pollScheduler = PollScheduler(
        watermarkApiClient,
        { watermarkConfig },
        scope,
        { msg -> ELog.info(TAG, msg) },
        { msg -> ELog.warn(TAG, msg) },
        { localId, errorCode -> handleWatermarkTaskFailure(localId, errorCode) }
    )
    private val taskStateMachine = TaskStateMachine()
    /**
     * The database and the retry count are also handed over as lambdas and read at call time. The
     * also block wires the state and handoff callbacks before the manager is stored in the field.
     */
    private val watermarkTaskManager = WatermarkTaskManager(
        this,
        pollScheduler,
        watermarkApiClient,
        taskStateMachine,
        { DownloadTaskDatabase.INSTANCE },
        scope,
        { maxRetryTimes },
        { msg -> ELog.info(TAG, msg) },
        { msg -> ELog.warn(TAG, msg) },
        { event -> reportWatermarkAnalytics(event) }
    ).also { mgr ->
        mgr.onTaskStateChanged = { task -> emitWatermarkTaskState(task) }
        // Called when a watermark task hands over to a normal engine download, so the engine
        // task's events reach whoever subscribed to the watermark task's stream.
        mgr.onTransitionToDownload = { localId, engineId, record -> attachWatermarkEngineStream(localId, engineId, record) }
    }

    /**
     * task_type is always present; error_code is added only when non-empty and retry_times only
     * when non-null. For example ("watermark", "", 2) gives task_type=watermark and retry_times=2,
     * with no error_code.
     */
    private fun buildEventParams(taskType: String, errorCode: String? = null, retryTimes: Int? = null): HashMap<String, Any> {
        val params = hashMapOf<String, Any>("task_type" to taskType)
        if (!errorCode.isNullOrEmpty()) params["error_code"] = errorCode
        if (retryTimes != null) params["retry_times"] = retryTimes
        return params
    }

    /**
     * Either returns true or throws IllegalStateException: when the path is unset, when it exists
     * but is not a directory, or when mkdirs fails.
     */
    private fun ensureDownloadDir(): Boolean {
        if (downloadDir.isEmpty()) {
            ELog.error(TAG, "文件存放路径未初始化")
            throw IllegalStateException("文件存放路径未初始化")
        }
        val dir = File(downloadDir)
        return when {
            dir.exists() && dir.isDirectory -> true
            dir.exists() -> {
                ELog.error(TAG, "文件存放路径不是合法目录")
                throw IllegalStateException("文件存放路径不是合法目录")
            }
            dir.mkdirs() -> {
                ELog.info(TAG, "成功创建下载目录: $downloadDir")
                true
            }
            else -> {
                ELog.error(TAG, "创建下载目录失败: $downloadDir")
                throw IllegalStateException("创建下载目录失败: $downloadDir")
            }
        }
    }

    /**
     * Completes the subject before removing it, so current subscribers get onComplete instead of
     * being left waiting.
     */
    private fun closeTaskStream(taskId: String) {
        taskStreams[taskId]?.onComplete()
        taskStreams.remove(taskId)
    }

    /**
     * A second call with the same id replaces the map entry. hide() keeps callers from casting the
     * returned Observable back to a Subject and pushing events into it.
     */
    private fun createTaskStream(taskId: String): io.reactivex.Observable<DownloadEvent> {
        val subject = PublishSubject.create<DownloadEvent>()
        taskStreams[taskId] = subject
        return subject.hide()
    }

    /**
     * PublishSubject does not replay, so a subscriber only sees events published after it
     * subscribes.
     */
    private fun publishEvent(taskId: String, event: DownloadEvent) {
        taskStreams[taskId]?.onNext(event)
    }

    /**
     * Recurses depth-first so each subdirectory is emptied before its own delete, because
     * File.delete fails on a non-empty directory. The directory passed in is kept. A null
     * listFiles result skips that level.
     */
    private fun deleteDirectoryContents(directory: File) {
        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isDirectory) deleteDirectoryContents(file)
                file.delete()
            }
        }
    }

    /**
     * Every failure on the way, including the directory check, an empty url and an illegal file
     * name from resolveSavePath, ends in the catch block. There it is logged and reported, and the
     * caller gets an empty id with a null stream.
     */
    private fun downloadInternal(downloadTask: DownloadTaskInfo, checkName: Boolean): DownloadResult {
        try {
            if (!ensureDownloadDir()) return DownloadResult("", null)
            if (downloadTask.url.isEmpty()) {
                ELog.error(TAG, "下载url为空")
                throw IllegalStateException("下载url为空")
            }
            return startDownloadTask(downloadTask, checkName)
        } catch (e: Exception) {
            ELog.error(TAG, "${downloadTask.url}下载异常", e)
            // The message is prefixed with the internal name so the single shared error click can
            // tell its sources apart.
            val extra = hashMapOf<String, Any>(ERROR_KEY to "downloadFileImpl: ${e.message}")
            Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
            return DownloadResult("", null)
        }
    }

    /**
     * checkName is true on resume: the stored file name is kept and the listener updates the
     * existing record instead of inserting a new one.
     */
    private fun startDownloadTask(task: DownloadTaskInfo, checkName: Boolean): DownloadResult {
        downloader.setMaxNetworkThreadCount(maxConcurrentDownloads)
        // The record starts in WAITING with an empty id that is replaced below by the engine's id.
        // The last argument is computed from the url by hashUrl.
        val newTask = DownloadFileInfo(
            "",
            task.url,
            resolveFileName(task, checkName),
            -1L,
            -1L,
            DownloadStatus.WAITING,
            "",
            0,
            -1,
            -1L,
            hashUrl(task.url)
        )
        // Carries the stored retry count over on resume so the retry and failure reports send the
        // accumulated value.
        newTask.retryTimes = task.retryTimes
        val callback = ResumableTaskCallback(newTask, checkName)
        // Progress callbacks are limited to one per 1000 ms, which bounds how often progress
        // writes to the database and to the stream.
        val downloadTask = downloader.create(newTask.url)
            .setListener(callback)
            .setAutoRetryTimes(maxRetryTimes)
            .setCallbackProgressMinInterval(1000)
            .setPath(resolveSavePath(newTask.fileName))

        // The engine's numeric task id becomes both the database id and the stream key, so
        // pauseDownload and deleteDownload later parse it back with toInt.
        newTask.id = downloadTask.id.toString()
        // The stream is registered before start, so the listener's first events already find a
        // subject to publish to.
        val stream = createTaskStream(newTask.id)
        // The engine drops a thread count set before its service is connected, so the count and
        // the start wait for the connection there.
        if (downloader.isServiceConnected) downloadTask.start() else downloader.bindService {
            downloader.setMaxNetworkThreadCount(maxConcurrentDownloads)
            downloadTask.start()
        }

        // An empty taskType is reported as "normal" here and in every listener callback.
        val type = newTask.taskType.ifEmpty { "normal" }
        reportStartEvent(type)

        return DownloadResult(newTask.id, stream)
    }

    /**
     * Both paths are canonicalised so "." and ".." segments are resolved before the prefix check.
     * With downloadDir "/data/dl", the name "../etc" resolves to "/data/etc", which fails the
     * "/data/dl/" prefix test and throws. An empty name resolves to the base itself and also
     * throws.
     */
    private fun resolveSavePath(fileName: String): String {
        val base = File(downloadDir).canonicalFile
        val target = File(base, fileName).canonicalFile
        if (target == base || !target.path.startsWith(base.path + File.separator)) {
            ELog.error(TAG, "文件名不合法: $fileName")
            throw IllegalStateException("文件名不合法: $fileName")
        }
        // The path handed to the engine is built from the unresolved downloadDir and name, not
        // from the canonical target checked above.
        return "$downloadDir/$fileName"
    }

    /**
     * Encodes the url as UTF-8 bytes and returns Md5Util2.md5Hex of them, which goes into the new
     * record.
     */
    private fun hashUrl(url: String): String {
        val bytes = url.toByteArray(Charsets.UTF_8)
        return Md5Util2.md5Hex(bytes)
    }

    /**
     * Listener for tasks started through downloadInternal. recordExists receives checkName, so a
     * resumed task updates its stored row while a new task inserts one in pending.
     */
    private class ResumableTaskCallback(
        private val task: DownloadFileInfo,
        private val recordExists: Boolean
    ) : FileDownloadLargeFileListener() {
        override fun completed(downloadTask: BaseDownloadTask?) {
            val type = task.taskType.ifEmpty { "normal" }
            reportRetryEvent(type, task.retryTimes)
            task.status = DownloadStatus.COMPLETED
            // Falls back to -1 when the engine passes no task.
            task.fileSize = downloadTask?.largeFileTotalBytes ?: -1L
            if (DownloadTaskDatabase.INSTANCE.update(task)) {
                publishEvent(task.id, DownloadEvent.Completed(task.copy()))
                closeTaskStream(task.id)
            }
        }

        /**
         * The error code comes from the first available source: an error code already on the
         * record, then a non-empty exception message, then "DOWNLOAD_FAILED".
         */
        override fun error(downloadTask: BaseDownloadTask?, e: Throwable?) {
            var errorCode = task.errorCode
            if (errorCode.isEmpty()) {
                errorCode = e?.message?.takeIf{it.isNotEmpty()}?:"DOWNLOAD_FAILED"
            }
            val type = task.taskType.ifEmpty { "normal" }
            reportFailureEvent(type, errorCode, task.retryTimes)
            task.status = DownloadStatus.FAILED
            task.errorCode = errorCode
            // Completed, failed and paused events are published and the stream closed only when
            // the database update reports success. If it fails, subscribers get no terminal event
            // from this path.
            if (DownloadTaskDatabase.INSTANCE.update(task)) {
                publishEvent(task.id, DownloadEvent.Failed(task.copy(), e))
                closeTaskStream(task.id)
            }
        }

        override fun started(downloadTask: BaseDownloadTask?) {
            val type = task.taskType.ifEmpty { "normal" }
            reportStartStatus(type)
            // super.started is still called so the base listener's own started handling runs
            // before the status change.
            super.started(downloadTask)
            task.status = DownloadStatus.DOWNLOADING
            if (DownloadTaskDatabase.INSTANCE.update(task)) {
                publishEvent(task.id, DownloadEvent.Started(task.copy()))
            }
        }

        /**
         * Pausing ends the stream. A resume goes through downloadInternal again and gets a fresh
         * stream.
         */
        override fun paused(downloadTask: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            Statistics.getChannel().writeModelClick("","b_eco_xxmwqudh_mc",null,"c_eco_tue2j6c7")
            task.status = DownloadStatus.PAUSED
            task.downloadSize = soFarBytes
            task.fileSize = totalBytes
            if (DownloadTaskDatabase.INSTANCE.update(task)) {
                publishEvent(task.id, DownloadEvent.Paused(task.copy()))
                closeTaskStream(task.id)
            }
        }

        /**
         * pending records the engine's save path, which deleteDownload and isFileExist later use.
         * The Waiting event is published whatever the database call returns.
         */
        override fun pending(downloadTask: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            task.status = DownloadStatus.WAITING
            task.savePath = downloadTask?.path.orEmpty()
            if (recordExists) DownloadTaskDatabase.INSTANCE.update(task) else DownloadTaskDatabase.INSTANCE.insert(task)
            publishEvent(task.id, DownloadEvent.Waiting(task.copy()))
        }

        /**
         * restTime is the remaining bytes divided by speed using integer division. For example,
         * total 10000, done 4000 and speed 200 give 30. A speed of 0 gives -1 instead of dividing
         * by zero.
         */
        override fun progress(downloadTask: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            val speed = downloadTask?.speed ?: 0
            task.speed = speed
            task.restTime = if (speed != 0) (totalBytes - soFarBytes) / speed else -1L
            task.downloadSize = soFarBytes
            task.fileSize = totalBytes
            DownloadTaskDatabase.INSTANCE.update(task)
            publishEvent(task.id, DownloadEvent.Progress(task.copy()))
        }

        /**
         * The engine calls warn instead of starting when a task with the same url and save path is
         * already running, so no events follow from this listener.
         */
        override fun warn(downloadTask: BaseDownloadTask?) {
            ELog.warn(TAG, "已经存在相同下载连接与相同存储路径的任务")
        }
    }

    /**
     * Listener for tasks restarted from stored records by startFileDownload. It differs from
     * ResumableTaskCallback only in pending, which always updates because the row already exists.
     */
    private class TaskCallback(private val task: DownloadFileInfo) :
        FileDownloadLargeFileListener() {
        override fun completed(downloadTask: BaseDownloadTask?) {
            val type = task.taskType.ifEmpty { "normal" }
            reportRetryEvent(type, task.retryTimes)
            task.status = DownloadStatus.COMPLETED
            task.fileSize = downloadTask?.largeFileTotalBytes ?: -1L
            if (DownloadTaskDatabase.INSTANCE.update(task)) {
                publishEvent(task.id, DownloadEvent.Completed(task.copy()))
                closeTaskStream(task.id)
            }
        }

        override fun error(downloadTask: BaseDownloadTask?, e: Throwable?) {
            var errorCode = task.errorCode
            if (errorCode.isEmpty()) {
                errorCode = e?.message?.takeIf{it.isNotEmpty()}?:"DOWNLOAD_FAILED"
            }
            val type = task.taskType.ifEmpty { "normal" }
            reportFailureEvent(type, errorCode, task.retryTimes)
            task.status = DownloadStatus.FAILED
            task.errorCode = errorCode
            if (DownloadTaskDatabase.INSTANCE.update(task)) {
                publishEvent(task.id, DownloadEvent.Failed(task.copy(), e))
                closeTaskStream(task.id)
            }
        }

        override fun started(downloadTask: BaseDownloadTask?) {
            val type = task.taskType.ifEmpty { "normal" }
            reportStartStatus(type)
            super.started(downloadTask)
            task.status = DownloadStatus.DOWNLOADING
            if (DownloadTaskDatabase.INSTANCE.update(task)) {
                publishEvent(task.id, DownloadEvent.Started(task.copy()))
            }
        }

        override fun paused(downloadTask: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            Statistics.getChannel().writeModelClick("","b_eco_xxmwqudh_mc",null,"c_eco_tue2j6c7")
            task.status = DownloadStatus.PAUSED
            task.downloadSize = soFarBytes
            task.fileSize = totalBytes
            if (DownloadTaskDatabase.INSTANCE.update(task)) {
                publishEvent(task.id, DownloadEvent.Paused(task.copy()))
                closeTaskStream(task.id)
            }
        }

        override fun pending(downloadTask: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            task.status = DownloadStatus.WAITING
            task.savePath = downloadTask?.path.orEmpty()
            DownloadTaskDatabase.INSTANCE.update(task)
            publishEvent(task.id, DownloadEvent.Waiting(task.copy()))
        }

        override fun progress(downloadTask: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
            val speed = downloadTask?.speed ?: 0
            task.speed = speed
            task.restTime = if (speed != 0) (totalBytes - soFarBytes) / speed else -1L
            task.downloadSize = soFarBytes
            task.fileSize = totalBytes
            DownloadTaskDatabase.INSTANCE.update(task)
            publishEvent(task.id, DownloadEvent.Progress(task.copy()))
        }

        override fun warn(downloadTask: BaseDownloadTask?) {
            ELog.warn(TAG, "已经存在相同下载连接与相同存储路径的任务")
        }
    }

    // ==================== 水印任务 ====================

    override fun createWatermarkTask(downloadTask: DownloadTaskInfo): DownloadResult {
        // Rejects an empty taskId before anything is registered or sent to the manager, and
        // returns an empty id with a null stream.
        val taskId = downloadTask.taskId
        if (taskId.isEmpty()) {
            ELog.error(TAG, "[DownloadCenter][watermark][bridge_reject] reason=task_id_empty url=${downloadTask.url.safeUrlForLog()}")
            return DownloadResult("", null)
        }

        ELog.info(
            TAG,
            "[DownloadCenter][watermark][create_request] wmTaskId=$taskId fileName=${downloadTask.fileName} " +
                "fileType=${downloadTask.fileType} fileSize=${downloadTask.fileSize} url=${downloadTask.url.safeUrlForLog()}"
        )

        // The stream is registered under taskId before the manager call and moved to the local
        // id once it is known, since state events are looked up by local id.
        val stream = createTaskStream(taskId)
        val createdTaskInfo = watermarkTaskManager.createWatermarkTask(taskId, downloadTask)
        // remove returns the subject registered above, and it is put back under the local id. The
        // returned Observable wraps that same subject, so it keeps working after the move.
        if (createdTaskInfo.id != taskId) taskStreams.remove(taskId)?.let { taskStreams[createdTaskInfo.id] = it }
        ELog.info(
            TAG,
            "[DownloadCenter][watermark][create_accept] localId=${createdTaskInfo.id} wmTaskId=${createdTaskInfo.taskId} " +
                "status=${createdTaskInfo.status}"
        )
        return DownloadResult(createdTaskInfo.id, stream)
    }

    /**
     * Shortens urls for log lines to 200 characters plus "...", and prints "(empty)" for an empty
     * url so blank values stay visible in the log.
     */
    private fun String.safeUrlForLog(): String {
        if (isEmpty()) return "(empty)"
        return if (length > 200) take(200) + "..." else this
    }

    /**
     * A null result from the manager means nothing was retried and yields an empty id with a null
     * stream. Otherwise a new stream is registered under the task's local id.
     */
    override fun retryWatermarkTask(localId: String): DownloadResult {
        val taskInfo = watermarkTaskManager.retryTask(localId)
        return if (taskInfo != null) {
            val stream = createTaskStream(taskInfo.id)
            ELog.info(
                TAG,
                "[DownloadCenter][watermark][retry_result] localId=$localId wmTaskId=${taskInfo.taskId} " +
                    "status=${taskInfo.status} retryTimes=${taskInfo.retryTimes}"
            )
            DownloadResult(taskInfo.id, stream)
        } else {
            ELog.warn(TAG, "[DownloadCenter][watermark][retry_result] localId=$localId result=noop")
            DownloadResult("", null)
        }
    }

    // ==================== 通用接口 ====================

    override fun downloadFile(downloadTask: DownloadTaskInfo) = downloadInternal(downloadTask, false)

    /**
     * Each task is handled independently in list order, so one failure yields an empty result at
     * its position without stopping the rest.
     */
    override fun downloadFiles(
        downloadTaskList: List<DownloadTaskInfo>
    ): List<DownloadResult> = downloadTaskList.map { task -> downloadFile(task) }

    /**
     * An unknown id falls through to the empty result without any error report.
     */
    override fun resumeDownload(taskId: String): DownloadResult {
        try {
            val downloadedFile = DownloadTaskDatabase.INSTANCE.queryById(taskId)
            if (downloadedFile != null) {
                // The stored row is set to WAITING before the restart, so it is no longer in its
                // earlier state even if downloadInternal then fails.
                downloadedFile.status = DownloadStatus.WAITING
                DownloadTaskDatabase.INSTANCE.update(downloadedFile)
                Statistics.getChannel().writeModelClick("","b_eco_o9514azo_mc",null,"c_eco_tue2j6c7")
                // checkName true keeps the stored file name and makes the listener update this row
                // instead of inserting a duplicate.
                return downloadInternal(
                    DownloadTaskInfo(
                        url = downloadedFile.url,
                        fileName = downloadedFile.fileName,
                        retryTimes = downloadedFile.retryTimes
                    ), true
                )
            }
        } catch (e: Exception) {
            ELog.error(TAG, "${taskId}恢复下载失败", e)
            val extra = hashMapOf<String, Any>(ERROR_KEY to "resumeDownload: ${e.message}")
            Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        }
        return DownloadResult("", null)
    }

    /**
     * Routes on the stored taskType: "watermark" goes to the watermark manager, and anything else,
     * including an id with no record, goes to resumeDownload.
     */
    override fun retryTask(localId: String): DownloadResult {
        val task = DownloadTaskDatabase.INSTANCE.queryById(localId)
        if (task?.taskType == "watermark") {
            ELog.info(
                TAG,
                "[DownloadCenter][watermark][retry_route] localId=$localId wmTaskId=${task.taskId} " +
                    "status=${task.status} retryTimes=${task.retryTimes}"
            )
        }
        return when (task?.taskType) {
            "watermark" -> retryWatermarkTask(localId)
            else -> resumeDownload(localId)
        }
    }

    /**
     * true means only that the engine accepted the pause call. The Paused event and stream close
     * come later from the listener. A non-numeric id throws NumberFormatException and ends as
     * false.
     */
    override fun pauseDownload(taskId: String) = try {
        downloader.pause(taskId.toInt())
        true
    } catch (e: Exception) {
        ELog.error(TAG, "${taskId}暂停下载失败", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "pauseDownload: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        false
    }

    override fun deleteDownload(taskId: String) = try {
        val downloadedFile = DownloadTaskDatabase.INSTANCE.queryById(taskId)
        if (downloadedFile != null) {
            // Watermark tasks are first removed from the manager, then share the normal row, file
            // and stream cleanup below.
            if (downloadedFile.taskType == "watermark") {
                watermarkTaskManager.deleteTask(taskId)
            }
            // The engine data and the file at savePath are cleared, Deleted published and the
            // stream closed only after the row delete succeeds. A missing record or a failed
            // delete returns false.
            if (DownloadTaskDatabase.INSTANCE.delete(taskId)) {
                downloader.clear(taskId.toInt(), downloadedFile.savePath)
                publishEvent(taskId, DownloadEvent.Deleted(taskId))
                closeTaskStream(taskId)
                Statistics.getChannel().writeModelClick("","b_eco_ap4tewt2_mc",null,"c_eco_tue2j6c7")
                true
            } else false
        } else false
    } catch (e: Exception) {
        ELog.error(TAG, "${taskId}删除下载失败", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "deleteDownload: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        false
    }

    /**
     * LinkedHashMap keeps the input order. A repeated id keeps one key, holding the result of its
     * last attempt.
     */
    override fun deleteDownloads(taskIdList: List<String>): Map<String, Boolean> {
        val results = LinkedHashMap<String, Boolean>()
        taskIdList.forEach { taskId -> results[taskId] = deleteDownload(taskId) }
        return results
    }

    /**
     * Checks the file on disk, not just the row. A row whose file is gone is marked DELETED and
     * its stream closed, so later calls no longer treat it as downloaded.
     */
    override fun isFileExist(taskId: String) = try {
        val downloadedFile = DownloadTaskDatabase.INSTANCE.queryById(taskId)
        when {
            downloadedFile == null -> false
            File(downloadedFile.savePath).exists() -> true
            else -> {
                closeTaskStream(taskId)
                downloadedFile.status = DownloadStatus.DELETED
                DownloadTaskDatabase.INSTANCE.update(downloadedFile)
                false
            }
        }
    } catch (e: Exception) {
        ELog.error(TAG, "${taskId}isFileExist 异常", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "isFileExist: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        false
    }

    /**
     * The row wipe has to succeed first. Only then are the directory's contents, the streams and
     * the engine's task data cleared. The directory itself is kept.
     */
    override fun clearAllDownloads() = try {
        val rootDir = File(downloadDir)
        if (ensureDownloadDir() && DownloadTaskDatabase.INSTANCE.deleteAll()) {
            deleteDirectoryContents(rootDir)
            // Every open subscriber gets onComplete before the map is emptied.
            taskStreams.forEach { entry ->
                entry.value.onComplete()
            }
            taskStreams.clear()
            downloader.clearAllTaskData()
            true
        } else false
    } catch (e: Exception) {
        ELog.error(TAG, "clearAllDownloads 异常", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "clearAllDownloads: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        false
    }

    override fun isNetworkConnected() = try {
        NetWorkUtils.isNetworkConnected(AppContext.getContext())
    } catch (e: Exception) {
        ELog.error(TAG, "isNetworkConnected 异常", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "isNetworkConnected: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        false
    }

    override fun isWifiConnected() = try {
        NetWorkUtils.isWifiConnected(AppContext.getContext())
    } catch (e: Exception) {
        ELog.error(TAG, "isWifiConnected 异常", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "isWifiConnected: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        false
    }

    override fun getAllDownloadTasks() = try {
        // Only records whose save path starts with the current downloadDir are returned, so rows
        // saved under another directory are left out.
        DownloadTaskDatabase.INSTANCE.queryAll().filter { task -> task.savePath.startsWith(downloadDir) }
    } catch (e: Exception) {
        ELog.error(TAG, "获取所有下载任务失败", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "getAllDownloadTasks: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        emptyList<DownloadFileInfo>()
    }

    /**
     * Returns the raw subject when one is registered, otherwise an Observable that completes at
     * once. null comes only from the catch block.
     */
    override fun getTaskEventStream(taskId: String): Any? = try {
        taskStreams[taskId] ?: io.reactivex.Observable.empty<DownloadEvent>()
    } catch (e: Exception) {
        ELog.error(TAG, "${taskId}获取事件流失败", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "getTaskEventStream: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        null
    }

    /**
     * Restarts stored normal tasks in DOWNLOADING and then WAITING state under the current
     * directory, and appends the watermark tasks restored by the manager. An exception anywhere
     * replaces the whole result with an empty list.
     */
    override fun restoreDownloadsFromStorage(): List<DownloadResult> = try {
        val downloading = DownloadTaskDatabase.INSTANCE.queryByStatus(DownloadStatus.DOWNLOADING)
            .filter { it.savePath.startsWith(downloadDir) }
            .filter { it.taskType != "watermark" }
        val waiting = DownloadTaskDatabase.INSTANCE.queryByStatus(DownloadStatus.WAITING)
            .filter { it.savePath.startsWith(downloadDir) }
            .filter { it.taskType != "watermark" }
        val downloadResults = downloading
            .plus(waiting)
            .map { restoreDownload(it) }
        // Normal tasks come first in the result, then watermark tasks.
        downloadResults + restoreWatermarkTasks()
    } catch (e: Exception) {
        ELog.error(TAG, "restoreDownloadsFromStorage 异常", e)
        val extra = hashMapOf<String, Any>(ERROR_KEY to "isFileExist: ${e.message}")
        Statistics.getChannel().writeModelClick("", "b_eco_5a8o1ai2_mc", extra, "c_eco_tue2j6c7")
        emptyList()
    }

    /**
     * Each restored task gets a new stream under its local id, so state events from the manager
     * can reach it again.
     */
    override fun restoreWatermarkTasks(): List<DownloadResult> {
        val restoredTaskInfoList = watermarkTaskManager.restorePendingTasks()
        ELog.info(
            TAG,
            "[DownloadCenter][watermark][restore_result] count=${restoredTaskInfoList.size}"
        )
        return restoredTaskInfoList.map { taskInfo ->
            DownloadResult(taskInfo.id, createTaskStream(taskInfo.id))
        }
    }

    /**
     * The scheduler reads this field through its lambda, so the new config applies from its next
     * read.
     */
    override fun updateWatermarkConfig(config: WatermarkConfig) {
        watermarkConfig = config
    }

    /**
     * Looks up the row so the protect report can carry its retry count. A missing row reports 0
     * through reportWatermarkProtect.
     */
    private fun handleWatermarkTaskFailure(localId: String, errorCode: String) {
        reportWatermarkProtect(DownloadTaskDatabase.INSTANCE.queryById(localId), errorCode)
    }

    /**
     * State is emitted only when a stream is registered under the local id. A terminal status, as
     * judged by isWatermarkTerminal, also closes that stream.
     */
    private fun emitWatermarkTaskState(taskInfo: DownloadFileInfo) {
        taskStreams[taskInfo.id]?.let { subject ->
            subject.onNext(DownloadEventKt.toWatermarkStateEvent(taskInfo))
            if (DownloadEventKt.isWatermarkTerminal(taskInfo.status)) {
                closeTaskStream(taskInfo.id)
            }
        }
    }

    // 将下载引擎任务的事件转发到对应水印任务的事件流
    private fun attachWatermarkEngineStream(watermarkLocalId: String, engineTaskId: String, record: Any?) {
        // Both streams must already be registered, or nothing is forwarded. The engine stream is
        // created by startDownloadTask or startFileDownload before this handoff can find it.
        val watermarkStream: PublishSubject<DownloadEvent> = taskStreams[watermarkLocalId] ?: return
        val engineStream: io.reactivex.Observable<DownloadEvent> = taskStreams[engineTaskId] ?: return
        // Each engine event is passed on unchanged to the watermark stream, so subscribers see
        // normal Progress, Completed or Failed events after the handoff.
        engineStream
            .takeUntil(
                watermarkStream.flatMap {
                    io.reactivex.Observable.empty<DownloadEvent>()
                }
            )
            .subscribe(
                { event ->
                    watermarkStream.onNext(event)
                },
                { error ->
                    watermarkStream.onError(error)
                    // The watermark subject has already received onError, so it is only removed
                    // here and not completed through closeTaskStream.
                    taskStreams.remove(watermarkLocalId)
                },
                {
                    // The engine stream completes when its listener closes it after Completed,
                    // Failed or Paused, and that completion ends the watermark stream as well.
                    watermarkStream.onComplete()
                    taskStreams.remove(watermarkLocalId)
                }
            )
    }

    private fun reportWatermarkRetryResult(errorCode: String?, retryTimes: Int) {
        Statistics.getChannel().writeModelClick(
            "",
            "b_eco_kfmmawgv_mc",
            buildEventParams("watermark", errorCode, retryTimes),
            "c_eco_tue2j6c7"
        )
    }

    private fun reportWatermarkFinalState(errorCode: String?, retryTimes: Int) {
        Statistics.getChannel().writeModelClick(
            "",
            "b_eco_m0ho8imd_mc",
            buildEventParams("watermark", errorCode, retryTimes),
            "c_eco_tue2j6c7"
        )
    }

    /**
     * ProtectTriggered passes no task, so its retry count comes from the event itself.
     */
    private fun reportWatermarkAnalytics(event: WatermarkAnalyticsEvent) {
        when (event) {
            is WatermarkAnalyticsEvent.RetryResult ->
                reportWatermarkRetryResult(event.errorCode, event.retryTimes)
            is WatermarkAnalyticsEvent.FinalState ->
                reportWatermarkFinalState(event.errorCode, event.retryTimes)
            is WatermarkAnalyticsEvent.ProtectTriggered ->
                reportWatermarkProtect(null, event.errorCode, event.retryTimes)
        }
    }

    /**
     * Like downloadInternal but with no catch, so an empty url or a bad name throws up into
     * restoreDownloadsFromStorage.
     */
    private fun restoreDownload(downloadedFile: DownloadFileInfo): DownloadResult =
        if (ensureDownloadDir()) {
            if (downloadedFile.url.isEmpty()) {
                ELog.error(TAG, "下载url为空")
                throw IllegalStateException("下载url为空")
            }
            startFileDownload(downloadedFile)
        } else {
            DownloadResult("", null)
        }

    /**
     * Reuses the stored row object, so its id is replaced with the new engine id and later
     * callbacks update that row. No new file name is resolved.
     */
    private fun startFileDownload(downloadedFile: DownloadFileInfo): DownloadResult {
        downloader.setMaxNetworkThreadCount(maxConcurrentDownloads)
        val callback = TaskCallback(downloadedFile)
        val downloadTask = downloader.create(downloadedFile.url)
            .setListener(callback)
            .setAutoRetryTimes(maxRetryTimes)
            .setCallbackProgressMinInterval(1000)
            .setPath(resolveSavePath(downloadedFile.fileName))

        downloadedFile.id = downloadTask.id.toString()
        // Registered before start so the first callbacks find the subject, as in
        // startDownloadTask.
        val stream = createTaskStream(downloadedFile.id)
        if (downloader.isServiceConnected) downloadTask.start() else downloader.bindService {
            downloader.setMaxNetworkThreadCount(maxConcurrentDownloads)
            downloadTask.start()
        }

        val type = downloadedFile.taskType.ifEmpty { "normal" }
        reportStartEvent(type)
        return DownloadResult(downloadedFile.id, stream)
    }

    private fun reportStartEvent(taskType: String) {
        Statistics.getChannel().writeModelClick("","b_eco_pr1521r2_mc",buildEventParams(taskType),"c_eco_tue2j6c7")
    }

    private fun reportRetryEvent(taskType: String, retryTimes: Int) {
        Statistics.getChannel().writeModelClick("","b_eco_alc3d26o_mc",buildEventParams(taskType, retryTimes = retryTimes),"c_eco_tue2j6c7")
    }

    private fun reportFailureEvent(taskType: String, errorCode: String, retryTimes: Int) {
        Statistics.getChannel().writeModelClick("","b_eco_arufgwe3_mc",buildEventParams(taskType, errorCode = errorCode, retryTimes = retryTimes),"c_eco_tue2j6c7")
    }


    private fun reportStartStatus(taskType: String) {
        Statistics.getChannel().writeModelClick("","b_eco_k0au15og_mc",buildEventParams(taskType),"c_eco_tue2j6c7")
    }


    /**
     * The retry count comes from the first available source: the explicit argument, then the
     * task's stored count, then 0.
     */
    private fun reportWatermarkProtect(task: DownloadFileInfo?, errorCode: String?, retryTimes: Int? = null) {
        val times = retryTimes ?: (task?.retryTimes ?: 0)
        Statistics.getChannel().writeModelClick("","b_eco_wjk4hezp_mc",buildEventParams("watermark", errorCode, times),"c_eco_tue2j6c7")
    }
    /**
     * Without a given name, the name is taken from the url's last path segment with the query
     * removed and then decoded. For example ".../files/My%20File.pdf?v=2" gives "My File.pdf".
     */
    private fun resolveFileName(downloadTask: DownloadTaskInfo, checkName: Boolean): String {
        var baseName = downloadTask.fileName.orEmpty().ifEmpty {
            val encoded = downloadTask.url.substringBefore('?').substringAfterLast('/')
            decodeUrl(encoded)
        }

        // Resume keeps the stored name as is, since the row and file already use it.
        if (checkName) return baseName

        // Only names of non-watermark rows under the current directory count as taken.
        val existingNames = DownloadTaskDatabase.INSTANCE.queryAll()
            .filter { task -> task.savePath.startsWith(downloadDir) }
            .filter { it.taskType != "watermark" }
            .map { it.fileName }
            .toHashSet()

        if (baseName !in existingNames) return baseName

        Statistics.getChannel().writeModelClick("", "b_eco_2r7a96nq_mc", null, "c_eco_tue2j6c7")

        // Splits at the last dot. "report.pdf" becomes "report(1).pdf", "archive.tar.gz" becomes
        // "archive.tar(1).gz", and "README" with no dot becomes "README(1)".
        val nameWithoutExt = baseName.substringBeforeLast('.', baseName)
        val ext = if (baseName.contains('.')) ".${baseName.substringAfterLast('.')}" else ""
        var index = 1

        // Counts upward until a free name is found. If "report.pdf" and "report(1).pdf" are both
        // taken, the result is "report(2).pdf".
        while (baseName in existingNames) {
            baseName = "$nameWithoutExt($index)$ext"
            index++
        }

        return baseName
    }

    /**
     * A malformed escape makes URLDecoder throw. The error is logged and the still-encoded text is
     * used as the name.
     */
    private fun decodeUrl(encodedUrl: String): String = try {
        URLDecoder.decode(encodedUrl, "UTF-8")
    } catch (e: Exception) {
        ELog.error(TAG, "url解码失败", e)
        encodedUrl
    }

    /**
     * FileDownloader.setup must run before getImpl. The value kept is the result of getImpl().
     */
    private val downloader: FileDownloader = run {
        FileDownloader.setup(AppContext.getContext())
        FileDownloader.getImpl()
    }
}
