/*
 * Adds an edit action to the media picker for images, and for videos, whose edit page URL is set.
 * Selecting it opens that page through a result-receiver fragment on the current activity, passing
 * the file's path as localId inside a targetPageParams JSON query parameter. A successful image
 * result is recorded in HackyMediaStoreDataSource: the edited file is hidden as a separate item
 * and takes the original's place. The media list is then reloaded and the edited file selected.
 */
package com.sankuai.ng.common.upload.media

import android.app.Activity
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.sankuai.ng.common.log.LogHelper
import com.sankuai.ng.common.upload.holder.ActivityHolder
import com.sankuai.ng.common.upload.media.bean.ImageEditorResult
import com.sankuai.ng.common.upload.media.bean.mediaFilePath
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaSelectionListener
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaPickerSession
import kotlinx.coroutines.launch
import java.io.File
import unnamed.UriUtils

class EditMediaAction(
    private val editImagePageUrl: String?,
    private val editImagePageParams: Map<String, Any>?,
    private val editVideoPageUrl: String?,
    private val editVideoPageParams: Map<String, Any>?,
) : MediaSelectionListener {

    companion object {
    }

    override val key: String
        get() = "编辑"

    override fun accept(mediaFile: MediaFile, session: MediaPickerSession): Boolean {
        // The action is offered only when an edit URL exists for the file's type; onSelected
        // repeats the same test and returns if neither branch matches.
        return (editImagePageUrl != null && mediaFile.type == MediaType.IMAGE) ||
                (editVideoPageUrl != null && mediaFile.type == MediaType.VIDEO)
    }

    override fun onSelected(mediaFile: MediaFile, session: MediaPickerSession) {
        // Files without a local path are ignored, since that path becomes the localId sent to the
        // edit page.
        val targetLocalId = mediaFile.mediaFilePath ?: return
        val (pageUri, resultCallback, targetPageParams) = when {
            editImagePageUrl != null && mediaFile.type == MediaType.IMAGE ->
                Triple(Uri.parse(editImagePageUrl), ::handleEditResult, editImagePageParams ?: emptyMap<String, Any>())

            editVideoPageUrl != null && mediaFile.type == MediaType.VIDEO ->
                Triple(Uri.parse(editVideoPageUrl), ::onVideoEditResult, editVideoPageParams ?: emptyMap<String, Any>())

            else -> return
        }

        // The added pair overrides any localId in the configured params, e.g. {a=1} becomes {a=1,
        // localId=/x.jpg}.
        val paramsJson = targetPageParams + ("localId" to targetLocalId)
        // Any existing targetPageParams query parameter is removed first, so the URI carries only
        // the one built here.
        val uri = UriUtils.appendUriParameter(
            UriUtils.removeQueryParameter(pageUri, "targetPageParams"),
            "targetPageParams",
            GsonUtils.toJson(paramsJson)
        )

        // With no activity, or one that is not a FragmentActivity, nothing opens.
        val activity = ActivityHolder.activity as? FragmentActivity
        if (activity != null) {
            var result: Fragment? = null
            // The lambda reads result later to remove its own fragment once the page answers, so
            // the variable is declared before the fragment is created.
            result = MrnResultReceiverFragment.newInstance(uri.toString()) { code, data ->
                LogHelper.info("MediaEditAction", "code: $code, data: $data")
                resultCallback(code, data, mediaFile, session)
                activity.supportFragmentManager.beginTransaction().remove(result!!).commit()
            }
            activity.supportFragmentManager.beginTransaction()
                .add(result, "media_edit_${session.sessionId}")
                .commit()
        }
    }

    /**
     * 修图返回结果
     */
    private fun handleEditResult(code: Int, data: String?, mediaFile: MediaFile, session: MediaPickerSession) {
        // Any code other than RESULT_OK, such as a cancel, is ignored.
        if (code != Activity.RESULT_OK) return

        val result = GsonUtils.fromJson(data, ImageEditorResult.Wrapper::class.java).param
        LogHelper.info("MediaEditAction", "result: $result")
        if (result == null || !result.success) return

        // Runs in the session scope because awaitMediaFiles suspends.
        session.scope.launch {
            //先记录下
            val source = session.repository.dataSource as? HackyMediaStoreDataSource
            source?.let {
                // Maps an already-edited file back to its first original, so repeated edits stay
                // keyed on it: after A→B, editing B looks up A and stores A→C. It tries the
                // content uri, then the file uri of the path, and falls back to the uri itself.
                val srcUri = it.findOriginalUri(mediaFile.uri)
                    ?: mediaFile.mediaFilePath?.let { path -> it.findOriginalUri(Uri.fromFile(File(path))) }
                    ?: mediaFile.uri
                val dstUri = Uri.fromFile(File(result.editedLocalId))
                it.hideUri(dstUri)
                it.replaceUri(srcUri, dstUri)
            }

            //再获取下列表
            val edited = session.repository.awaitMediaFiles().firstOrNull {
                it.mediaFilePath == result.editedLocalId
            }
            edited?.let {
                session.selectMedia(it)
            }
        }

    }

    /**
     * 视频修图结果
     */
    private fun onVideoEditResult(code: Int, data: String?, mediaFile: MediaFile, session: MediaPickerSession) {
    }
}
