/*
 * Opens an external edit page for a picked image or video and, when an image edit succeeds, swaps
 * the edited file into the selection session. canSelect and onFileAdded both choose by whether a
 * page URL is configured for the file's type. onFileAdded puts the file's localId into a JSON
 * targetPageParams query parameter on the page URI. It then adds a result-receiving fragment to
 * the current FragmentActivity, and that fragment forwards the result to the per-type handler and
 * removes itself. The image handler registers the edited file with the session's
 * MediaStoreDataSource as a replacement for the original, reloads the files and dispatches the
 * edited one.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.sankuai.ng.common.upload.media.bean.ImageEditorResult
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import java.io.File
import kotlinx.coroutines.launch
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import com.sankuai.ng.common.upload.media.MrnResultReceiverFragment

/**
 * 编辑选中文件 Action。
 *
 * 为宿主 Activity 添加 [MrnResultReceiverFragment]，
 * 监听编辑页（图片/视频）的返回结果，图片编辑成功后通过 session 更新文件。
 *
 * @param editImagePageUrl 图片编辑页面 URL，null 表示不支持图片编辑
 * @param editImagePageParams 图片编辑页面的额外参数
 * @param editVideoPageUrl 视频编辑页面 URL，null 表示不支持视频编辑
 * @param editVideoPageParams 视频编辑页面的额外参数
 */
class MediaEditAction(
    private val editImagePageUrl: String?,
    private val editImagePageParams: Map<String, Any?>?,
    private val editVideoPageUrl: String?,
    private val editVideoPageParams: Map<String, Any?>?
) : MediaSelectionHandler {

    companion object {
        private const val TAG = "MediaEditAction"
    }

    override val tag: String
        get() = "编辑"

    /**
     * True only when an edit page URL is set for this file's type; files of any other type are not
     * offered editing.
     */
    override fun canSelect(mediaFile: MediaFile, session: MediaSelectionSession): Boolean =
        (editImagePageUrl != null && mediaFile.type == MediaType3.IMAGE) ||
                (editVideoPageUrl != null && mediaFile.type == MediaType3.VIDEO)

    override fun onFileAdded(mediaFile: MediaFile, session: MediaSelectionSession) {
        // 使用 localId 传递文件标识
        val localId = mediaFile.localId() ?: return

        var pageUri: Uri
        val params: Map<String, Any?>
        val listener: (Int, String?) -> Unit

        // The branches mirror canSelect, so a file that was not selectable returns here without
        // opening a page.
        when {
            editImagePageUrl != null && mediaFile.type == MediaType3.IMAGE -> {
                pageUri = Uri.parse(editImagePageUrl)
                listener = { code, data -> onImageEditResult(code, data, mediaFile, session) }
                params = editImagePageParams ?: emptyMap()
            }

            editVideoPageUrl != null && mediaFile.type == MediaType3.VIDEO -> {
                pageUri = Uri.parse(editVideoPageUrl)
                listener = { code, data -> onVideoEditResult(code, data, mediaFile, session) }
                params = editVideoPageParams ?: emptyMap()
            }

            else -> return
        }

        // Added last, so it overrides any "localId" key in the configured params.
        val targetPageParams = params + ("localId" to localId) // 传递文件 localId

        // Any targetPageParams already in the configured URL is dropped, so the query holds only
        // the JSON built here.
        pageUri = UriUtils.removeUriParameter(pageUri, "targetPageParams")
        pageUri = UriUtils.appendUriParameter(
            pageUri,
            "targetPageParams",
            GsonUtils.toJson(targetPageParams)
        )

        val activity = ActivityTracker5.currentActivity as? FragmentActivity ?: return

        // Declared before creation so the result callback can refer to the fragment and remove it
        // once the result has been handled.
        var fragment: Fragment? = null

        fragment = MrnResultReceiverFragment.newInstance(
            pageUri.toString(),
        ) { code, data ->
            LogUtils4.log(TAG, "code: $code, data: $data")
            listener(code, data)
            activity.supportFragmentManager.beginTransaction().remove(fragment!!).commit()
        }

        // The fragment tag carries the session id.
        activity.supportFragmentManager.beginTransaction().add(fragment, "media_edit_${session.sessionId}").commit()
    }

    private fun onImageEditResult(code: Int, data: String?, mediaFile: MediaFile, session: MediaSelectionSession) {
        if (code == Activity.RESULT_OK) {
            // Only a RESULT_OK result whose wrapped param has success true is acted on; any other
            // result leaves the session unchanged.
            val wrapper = GsonUtils.fromJson(data, ImageEditorResult.Wrapper::class.java)
            val result = wrapper.param
            LogUtils4.log(TAG, "result: $result")
            if (result?.success == true) {
                // 编辑成功：通过 Session API 更新文件
                session.scope.launch {
                    // 将编辑后文件 URI 注册到 MediaStoreDataSource
                    (session.mediaSource.dataSource as? MediaStoreDataSource)?.let { mediaStore ->
                        val originUri = mediaStore.findOriginUri(mediaFile.uri)
                            ?: mediaFile.localId()?.let { path -> mediaStore.findOriginUri(Uri.fromFile(File(path))) }
                            ?: mediaFile.uri
                        val editedUri = Uri.fromFile(File(result.editedLocalId))
                        // 注册 pending URI
                        mediaStore.addPendingUri(editedUri)
                        // 注册替换关系
                        mediaStore.addReplacement(originUri, editedUri)
                    }
                    // After reloading, only the file whose localId equals the edited path is
                    // dispatched; if none matches, no event is sent.
                    session.mediaSource.loadMediaFiles().firstOrNull { it.localId() == result.editedLocalId }?.let {
                        session.dispatchFileEvent(it)
                    }
                }
            }
        }
    }

    private fun onVideoEditResult(code: Int, data: String?, mediaFile: MediaFile, session: MediaSelectionSession) {
        // 视频编辑逻辑，可根据需要添加
    }
}
