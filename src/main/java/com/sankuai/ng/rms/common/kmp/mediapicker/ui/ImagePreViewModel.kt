package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.app.Application
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import unnamed.MediaPickerConfig
import com.sankuai.ng.rms.common.kmp.mediapicker.session.Session
import unnamed.SessionRegistry
import unnamed.StringRes2
import unnamed.UiHelper
import unnamed.f9e
import unnamed.gj8
import unnamed.gyf
import unnamed.h9e
import unnamed.hyf
import unnamed.kxd
import unnamed.ve4

class ImagePreViewModel(
    session: Session,
    application: Application
) : BaseViewModel(session, application) {
    val mediaList = session.selectedFlow
    val selectedCount: gj8<Int> = session.selectionCount

    // 按当前位置从列表中取出正在预览的媒体，越界时为null
    val currentMedia: f9e<MediaFile?> = ve4.w(
        ve4.y(mediaList) { list ->
            ve4.i(this, ve4.r(selectedCount) { index -> list.getOrNull(index) })
        },
        scope,
        kxd.a_4.a(),
        null
    )

    // 控制小组件显示
    val overlayVisible = h9e.a(false)

    /**
     * 切换当前选中项的选择状态
     */
    fun toggleCurrentSelection() {
        // Null when the position is past the end of mediaList; the toggle then does nothing.
        val currentMedia = currentMedia.value ?: return

        val selection = session.selectionState.current()

        // 如果已经选中，取消选中；否则尝试选中
        if (selection.contains(currentMedia)) {
            session.unselectMedia(currentMedia)
        } else {
            // 尝试选中，如果达到数量限制，显示提示
            if (!selection.isUnderLimit()) {
                // If both or neither media kind is shown, the generic message is used.
                val errorMessage = when {
                    session.config.showImage && !session.config.showVideo -> application.getString(
                        StringRes2.select_image_max
                    )
                    !session.config.showImage && session.config.showVideo -> application.getString(
                        StringRes2.select_video_max
                    )
                    else -> application.getString(StringRes2.select_media_max)
                }
                UiHelper.toaster.showToast(
                    application,
                    String.format(errorMessage, session.config.maxCount)
                )
                return
            }
            // 如果是单一模式下选择的类型不匹配，则不允许选择
            if (session.config.isSingleType && !selection.canAddMedia(currentMedia)) {
                UiHelper.toaster.showToast(
                    application,
                    application.getString(StringRes2.single_type_choose)
                )
                return
            }
            session.selectMedia(currentMedia)
        }
    }

    fun canSelect(
        mediaFile: MediaFile
    ) = session.config.customAction?.canSelect(mediaFile, session) == true

    fun toggleOverlay() {
        overlayVisible.value = !overlayVisible.value
    }

    fun openPreview(mediaFile: MediaFile) {
        session.fileEvents.publish(mediaFile)
    }

    /**
     * ViewModel工厂类，按sessionId获取Session
     */
    class SessionViewModelFactory(
        private val sessionId: String,
        private val application: Application
    ) : hyf.a(application) {
        /**
         * The cast is unchecked; the isAssignableFrom test keeps it valid for the
         * ImagePreViewModel branch.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : gyf> a(modelClass: Class<T>): T = when {
            ImagePreViewModel::class.java.isAssignableFrom(modelClass) -> {
                // 按sessionId获取Session，如果不存在则创建默认的Session
                val session = SessionRegistry.getSession(sessionId) ?: Session(application, MediaPickerConfig())
                ImagePreViewModel(session, application)
            }

            else -> super.a(modelClass)
        } as T
    }
}
