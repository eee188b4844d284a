/*
 * Drives a media preview screen by pairing the session's selected-file list with its focused index
 * to expose the item on screen. It toggles that item in or out of the session selection. Adding
 * passes two checks in turn, the count limit and then the single-type rule, and each shows a toast
 * and stops on failure. The nested factory builds the model from a session looked up by id.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.app.Application
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig as MediaPickerConfig
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaPickerSession as Session
import com.sankuai.ng.rms.common.kmp.mediapicker.session.SessionRegistry
import unnamed.StringRes2
import com.sankuai.ng.rms.common.kmp.mediapicker.PickerFeedback
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class ImagePreViewModel(
    session: Session,
    application: Application
) : BaseViewModel(session, application) {
    val mediaList = session.selectedFilesFlow
    /**
     * selectedCount is the session's focused index, not a count, and currentMedia reads it as a
     * position in mediaList. transformLatest restarts that mapping whenever the list changes, so a
     * stale list is never indexed. With three items and index 5, currentMedia is null.
     */
    val selectedCount: MutableStateFlow<Int> = session.focusedIndex

    // 按当前位置从列表中取出正在预览的媒体，越界时为null
    val currentMedia: StateFlow<MediaFile?> = mediaList.transformLatest { list ->
            emitAll(selectedCount.map { index -> list.getOrNull(index) })
        }.stateIn(
        scope,
        SharingStarted.Eagerly,
        null
    )

    // 控制小组件显示
    val overlayVisible = MutableStateFlow(false)

    /**
     * Whether a video page is playing; the video pages write it.
     */
    val videoPlaying = MutableStateFlow(false)

    /**
     * 切换当前选中项的选择状态
     */
    fun toggleCurrentSelection() {
        // Does nothing while the focused index is outside the list.
        val currentMedia = currentMedia.value ?: return

        val selection = session.selection.value

        // 如果已经选中，取消选中；否则尝试选中
        if (selection.contains(currentMedia)) {
            session.deselectMedia(currentMedia)
        } else {
            // 尝试选中，如果达到数量限制，显示提示
            if (!selection.canSelect) {
                // The limit message depends on which media kinds the config shows. It is then
                // formatted with maxCount, so a limit of 9 puts 9 into the text.
                val errorMessage = when {
                    session.config.isShowImage && !session.config.isShowVideo -> application.getString(
                        StringRes2.select_image_max
                    )
                    !session.config.isShowImage && session.config.isShowVideo -> application.getString(
                        StringRes2.select_video_max
                    )
                    else -> application.getString(StringRes2.select_media_max)
                }
                PickerFeedback.toastPresenter.showToast(
                    application,
                    String.format(errorMessage, session.config.maxCount)
                )
                return
            }
            // 如果是单一模式下选择的类型不匹配，则不允许选择
            if (session.config.isSingleType && !selection.canAdd(currentMedia)) {
                PickerFeedback.toastPresenter.showToast(
                    application,
                    application.getString(StringRes2.single_type_choose)
                )
                return
            }
            session.selectMedia(currentMedia)
        }
    }

    /**
     * True only when a customAction is set and it accepts the file. With no customAction, the
     * result is false.
     */
    fun canSelect(
        mediaFile: MediaFile
    ) = session.config.customAction?.accept(mediaFile, session) == true

    fun toggleOverlay() {
        overlayVisible.value = !overlayVisible.value
    }

    fun openPreview(mediaFile: MediaFile) {
        session.fileEvents.emit(mediaFile)
    }

    /**
     * ViewModel工厂类，按sessionId获取Session
     */
    class SessionViewModelFactory(
        private val sessionId: String,
        private val application: Application
    ) : ViewModelProvider.AndroidViewModelFactory(application) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            // A missing session id yields a new session with a default PickerConfig, and other
            // model classes fall through to AndroidViewModelFactory.
            ImagePreViewModel::class.java.isAssignableFrom(modelClass) -> {
                // 按sessionId获取Session，如果不存在则创建默认的Session
                val session = SessionRegistry.getSession(sessionId) ?: Session(application, MediaPickerConfig())
                ImagePreViewModel(session, application)
            }

            else -> super.create(modelClass)
        } as T
    }
}
