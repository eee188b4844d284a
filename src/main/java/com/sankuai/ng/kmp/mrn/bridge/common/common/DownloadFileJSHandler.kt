/*
 * Implements a JS bridge call that downloads a URL through the system DownloadManager and reports
 * the saved file path back to the page. exec parses the JSON args into Params and checks the url,
 * host and context. It then makes sure storage write permission is granted before calling
 * downLoad. downLoad builds and enqueues the request, registers a DownLoadBroadcastReceiver for
 * the new download id, and starts a 10 second timeout check. Each path that ends the call
 * (success, failure or timeout) sends the JS result and unregisters the receiver through
 * safeUnregisterReceiver.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import com.dianping.titans.js.jshandler.BaseJsHandler
import com.google.gson.Gson
import com.meituan.android.privacy.interfaces.Privacy
import com.sankuai.ng.kmp.mrn.bridge.common.common.downlaodFile.Params
import com.sankuai.ng.kmp.mrn.bridge.common.common.downlaodFile.Result
import java.io.File
import java.util.UUID
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.FileDeleter
import unnamed.LoggerProxy
import unnamed.UriUtils

class DownloadFileJSHandler : BaseJsHandler() {

    companion object {
        /**
         * name is what getSignature returns, so the page calls this handler as paas.downloadFile.
         */
        const val name: String = DownloadFileJSHandler.TAG
        const val TAG = "paas.downloadFile"
    }

    override fun getSignature(): String {
        return name
    }

    override fun exec() {
        LoggerProxy.warn(TAG, "args: ${mJsBean.args}")

        // Any Gson failure is reported to JS with the exception text and ends the call before
        // anything is enqueued.
        val params = try {
            Gson().fromJson(mJsBean.args, Params::class.java)
        } catch (e: Exception) {
            jsCallbackErrorMsg(e.toString())
            return
        }

        // A null, empty or whitespace-only url is rejected before any permission prompt.
        if (params.url.isNullOrBlank()) {
            jsCallbackErrorMsg("url为空")
            return
        }

        if (jsHost() == null) {
            jsCallbackError(5, "no host")
            return
        }

        if (jsHost().context == null) {
            jsCallbackError(5, "no context")
            return
        }

        // 动态申请 permission
        if ((Privacy.createPermissionGuard()
                ?.checkPermission(mJsHost.context, "Storage.write", sceneToken) ?: 0) > 0
        ) {
            // 已经申请过读写sd卡权限
            downLoad(params)
        } else {
            // If createPermissionGuard returned null, the check above counted as 0 and led here;
            // only the request callback goes on to downLoad or reports the denial.
            Privacy.createPermissionGuard()
                ?.requestPermission(
                    mJsHost.activity,
                    "Storage.write",
                    sceneToken
                ) { permission, result ->
                    if (result > 0) {
                        // 申请读写sd卡权限成功
                        downLoad(params)
                    } else {
                        jsCallbackErrorMsg("请求存储写权限被拒绝")
                    }
                }
        }
    }

    private fun downLoad(params: Params) {
        val url: Uri = Uri.parse(params.url)
        val inputFilePath = params.filePath
        val filePath = if (inputFilePath != null)
            Uri.fromFile(File(inputFilePath)) else null

        // An explicit filePath decides the name; otherwise fileName, then the URL's last path
        // segment, then a random UUID. For example, filePath /data/x/a.pdf gives a.pdf, and a url
        // ending in /files/b.zip with no filePath or fileName gives b.zip.
        val fileName = if (filePath == null) {
            params.fileName ?: url.lastPathSegment ?: UUID.randomUUID().toString()
        } else {
            filePath.lastPathSegment
        }

        // safeName is used for the title and the public-folder destination, while an explicit
        // filePath keeps its own path as the destination.
        val safeName = FileDeleter.normalizeFileName(fileName)
        val request = DownloadManager.Request(url)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            .setTitle(safeName)

        // 下载图片时不显示下载完成通知
        if (params.fileType != "image") {
            // Non-image downloads keep their notification after completion; images keep the
            // request's default visibility.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }

        // Each header entry is sent with the request; a null or empty map adds none.
        if (!params.header.isNullOrEmpty()) {
            for ((key, value) in params.header) {
                request.addRequestHeader(key, value)
            }
        }

        // Without filePath the file goes to the shared Pictures folder for fileType image and to
        // Downloads for any other type.
        if (filePath == null) {
            if (params.fileType == "image") {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, safeName)
                LoggerProxy.warn(TAG, "download file to ${Environment.DIRECTORY_PICTURES}/$safeName")
            } else {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, safeName)
                LoggerProxy.warn(TAG, "download file to ${Environment.DIRECTORY_DOWNLOADS}/$safeName")
            }
        } else {
            request.setDestinationUri(filePath)
            LoggerProxy.warn(TAG, "download file to $filePath")
        }

        request.allowScanningByMediaScanner()

        val downloadManager =
            mJsHost.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The id returned by enqueue is what both the receiver filter and the timeout query match
        // on.
        val downId = downloadManager.enqueue(request)

        LoggerProxy.warn(TAG, "开始下载")

        // notNull lets the listener object below refer to receiver before it is assigned; it is
        // only read inside callbacks that run after the assignment and registration.
        var receiver: DownLoadBroadcastReceiver by Delegates.notNull()
        val context = mJsHost.context
        receiver = DownLoadBroadcastReceiver(context, downId, object : DownloadListener2 {
            override fun onDownloaded(uri: Uri) {
                // Prefers the absolute path of a file resolved from the download URI, and falls
                // back to the URI's own path when none resolves.
                val result = Result()
                // 尝试将 uri 转成文件路径
                val uriFile = UriUtils.uriToFile(uri)
                val uriFilePath = uriFile?.absolutePath
                if (uriFilePath.isNullOrBlank()) {
                    result.filePath = uri.path
                } else {
                    result.filePath = uriFile!!.absolutePath
                }
                LoggerProxy.warn(TAG, "下载成功： ${Gson().toJson(result)}")
                jsCallback(String.format("{\"data\":%s}", Gson().toJson(result)))
                safeUnregisterReceiver(mJsHost.context, receiver)
            }

            override fun onFail() {
                LoggerProxy.warn(TAG, "下载失败")
                jsCallbackErrorMsg("下载失败")
                safeUnregisterReceiver(mJsHost.context, receiver)
            }
        })
        // Registered after enqueue; the receiver ignores completion broadcasts for other download
        // ids.
        mJsHost.context.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        // 10 秒后仍处于等待或暂停状态则视为下载超时
        GlobalScope.launch(Dispatchers.IO) {
            // After 10000 ms only a download still pending or paused counts as timed out. Running,
            // finished or failed downloads are left alone, and an empty cursor does nothing.
            delay(10000)
            val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downId))
            cursor.use {
                if (it.moveToNext()) {
                    val columnIndex = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = it.getInt(columnIndex)
                    if (status == DownloadManager.STATUS_PENDING ||
                        status == DownloadManager.STATUS_PAUSED
                    ) {
                        // remove drops the download from the manager before the timeout error is
                        // sent.
                        downloadManager.remove(downId)
                        LoggerProxy.warn(TAG, "下载超时")
                        jsCallbackErrorMsg("下载超时")
                        safeUnregisterReceiver(mJsHost.context, receiver)
                    }
                }
            }
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * only logged. Each completion path can therefore call this without tracking the others.
     */
    private fun safeUnregisterReceiver(context: Context, receiver: BroadcastReceiver?) {
        try {
            receiver?.let {
                context.unregisterReceiver(it)
                LoggerProxy.warn(TAG, "BroadcastReceiver unregistered successfully")
            }
        } catch (e: IllegalArgumentException) {
            // Receiver was not registered
            LoggerProxy.warn(TAG, "BroadcastReceiver already unregistered: ${e.message}")
        }
    }

    class DownLoadBroadcastReceiver(
        private val context: Context,
        private val downloadId: Long,
        private val downloadListener: DownloadListener2
    ) : BroadcastReceiver() {
        /**
         * DownloadManager comes from the context captured at construction, not the one passed in.
         * A broadcast without EXTRA_DOWNLOAD_ID falls back to downloadId and so counts as a match.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val downloadManager =
                this.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val action: String? = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action &&
                intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId) == downloadId
            ) {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val c: Cursor = downloadManager.query(query)
                c.use {
                    // SUCCESSFUL passes COLUMN_LOCAL_URI to onDownloaded, any other status calls
                    // onFail, and a missing row calls neither.
                    if (c.moveToFirst()) {
                        val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            val fileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            downloadListener.onDownloaded(Uri.parse(fileName))
                        } else {
                            downloadListener.onFail()
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks for DownLoadBroadcastReceiver; at most one runs per matching completion broadcast.
     */
    interface DownloadListener2 {
        fun onDownloaded(uri: Uri)

        fun onFail()
    }
}
