/*
 * Drives the media picker grid on top of a shared picker session. Its list flows (albums, files,
 * selection events) are taken straight from the session and its repository, and all work runs in
 * coroutines on the base class `scope`. Taps and range drags are checked against the session
 * config's count limit and single-type rule before the session's selection is replaced. Taking a
 * photo first inserts a MediaStore row and stores its Uri in `photoUri`, then signals the UI;
 * `onPhotoCaptured` later finds that Uri in the file list and selects it. Preview and finish are
 * requested by writing session fields or emitting on `session.events`, then firing a local event.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.sankuai.ng.common.log.LogHelper
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFolder
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaPickerResult
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig as MediaPickerConfig
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaSelection
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaPickerSession as Session
import com.sankuai.ng.rms.common.kmp.mediapicker.session.SessionRegistry
import unnamed.StringRes2 as StringRes
import com.sankuai.ng.rms.common.kmp.mediapicker.PickerFeedback

/**
 * 图片选择 ViewModel
 *
 * 核心功能：
 * 1. 数据源管理（通过 MediaPickerDataSet）
 * 2. 选择状态管理（单选/多选）
 * 3. 拍照功能
 * 4. 预览功能
 */
class ImagePickerViewModel(
    session: Session,
    application: Application
) : BaseViewModel(session, application) {

    /**
     * 是否正在加载
     */
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * 相册列表
     */
    val albums: StateFlow<List<MediaFolder>> = session.repository.albums.stateFlow

    /**
     * 当前预览位置
     */
    val currentPosition: MutableStateFlow<Int> = session.selectedCount

    /**
     * 当前文件夹
     */
    val selectionEvents: Flow<MediaFolder?> = session.selectionFlow

    /**
     * 媒体文件列表
     */
    val mediaFiles: StateFlow<List<MediaFile>> = session.filesFlow

    /**
     * 启动相机事件
     */
    val selectionChanged = MutableSharedFlow<Unit>()

    /**
     * 打开预览事件
     */
    val closeEvents = MutableSharedFlow<Unit>()

    /**
     * 选择文件结果通知
     */
    val resultEvents = MutableSharedFlow<Unit>()

    /**
     * 照片文件 Uri
     */
    val photoUri = MutableStateFlow<Uri?>(null)

    /**
     * `collectLatest` cancels an unfinished `awaitMediaFiles` call whenever `loading` emits a new
     * value. The awaited file list is discarded, so this only keeps the repository load waiting
     * while `loading` is true.
     */
    init {
        // loading observe
        scope.launch {
            loading.collectLatest { isLoading ->
                if (isLoading) {
                    session.repository.awaitMediaFiles()
                }
            }
        }
    }

    /**
     * Only SUCCESS carries the current session selection. Every other code is reported as
     * CANCELLED with an empty list.
     */
    fun finish(code: MediaPickerResult.Code) {
        scope.launch {
            session.events.emit(
                if (code == MediaPickerResult.Code.SUCCESS) {
                    MediaPickerResult(
                        MediaPickerResult.Code.SUCCESS,
                        session.selection.value
                    )
                } else {
                    // Any non-SUCCESS code lands here, so the caller's own code value is not
                    // forwarded.
                    MediaPickerResult(
                        MediaPickerResult.Code.CANCELLED,
                        emptyList()
                    )
                }
            )
            // 通知监听方
            resultEvents.emit(Unit)
        }
    }

    /**
     * 选择照片
     */
    fun selectItem(
        selectionBefore: MediaSelection,
        index: Int
    ) {
        scope.launch {
            // The index is resolved against `mediaFiles` when the coroutine runs, not when the
            // method is called. An index outside the current list throws inside the coroutine.
            val media = mediaFiles.value[index]

            // An item that is already selected is deselected with no checks. A new item must pass
            // the count check first and then the single-type check.
            if (!selectionBefore.contains(media)) {
                // 校验数量限制
                if (!selectionBefore.canSelect) {
                    // Picks the limit text from the config: image-only gives select_image_max,
                    // video-only gives select_video_max, and both or neither give
                    // select_media_max. Each is formatted with maxCount; for example, image-only
                    // with maxCount 9 fills 9 into the image text.
                    val message = if (this@ImagePickerViewModel.session.config.isShowImage && !this@ImagePickerViewModel.session.config.isShowVideo) {
                        application.getString(StringRes.select_image_max).format(
                            this@ImagePickerViewModel.session.config.maxCount
                        )
                    } else if (!this@ImagePickerViewModel.session.config.isShowImage && this@ImagePickerViewModel.session.config.isShowVideo) {
                        application.getString(StringRes.select_video_max).format(
                            this@ImagePickerViewModel.session.config.maxCount
                        )
                    } else {
                        application.getString(StringRes.select_media_max).format(
                            this@ImagePickerViewModel.session.config.maxCount
                        )
                    }
                    // 如果超过上限，通知用户
                    LogHelper.info(TAG, "选择时校验失败：$message")
                    PickerFeedback.toastPresenter.showToast(
                        application,
                        message
                    )
                } else {
                    // 校验媒体类型
                    if (this@ImagePickerViewModel.session.config.isSingleType && !selectionBefore.canAdd(
                            media
                        )
                    ) {
                        // Reached when the config is single-type and
                        // `selectionBefore.canAdd(media)` is false. The toast is shown and the
                        // selection is left unchanged.
                        val errorMessage = application.getString(StringRes.single_type_choose)
                        LogHelper.info(TAG, "选择时校验失败：$errorMessage")
                        PickerFeedback.toastPresenter.showToast(application, errorMessage)
                    } else {
                        // Passes the caller's snapshot, so the session updates relative to the
                        // state the UI had when the item was tapped.
                        this@ImagePickerViewModel.session.selectMedia(media, selectionBefore)
                    }
                }
            } else {// 如果 Media 已存在
                this@ImagePickerViewModel.session.deselectMedia(media, selectionBefore)
            }
        }
    }

    /**
     * 拍照
     */
    fun capturePhoto() {
        scope.launch {
            // Unlike `selectItem`, this checks the live session selection rather than a caller
            // snapshot. It always uses the image-limit text, whatever the config's media types.
            if (!this@ImagePickerViewModel.session.selection.value.canSelect) {
                PickerFeedback.toastPresenter
                    .showToast(
                        this@ImagePickerViewModel.application,
                        this@ImagePickerViewModel.application.getString(StringRes.select_image_max).format(
                            this@ImagePickerViewModel.session.config.maxCount
                        )
                    )
            } else {
                // 1. 创建 ContentValues (记录文件的元数据)
                val contentResolver = application.contentResolver
                val imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // The display name is built from the current time in milliseconds. The resulting
                // row has no image data yet and serves as the camera's output target.
                val contentValues = ContentValues().apply {
                    put(
                        MediaStore.Images.Media.DISPLAY_NAME,
                        "IMG_${System.currentTimeMillis()}.jpg"
                    )
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // `RELATIVE_PATH` exists only from API 29 (Q), so older devices leave the
                    // storage location to MediaStore.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    }
                }

                // 2. 在 MediaStore 中创建一条空的记录，并获取唯一的 Uri
                val uri = contentResolver.insert(imageCollection, contentValues)
                // When `insert` returns null, no camera event is emitted and `photoUri` keeps its
                // previous value.
                uri?.let {
                    // This must be set before `selectionChanged` is emitted, because
                    // `onPhotoCaptured` reads this value to find the new file.
                    photoUri.value = it
                    // 3. 通知 UI 启动系统相机
                    selectionChanged.emit(Unit)
                }
            }
        }
    }

    /**
     * 拍照完成后，在媒体列表中找到该照片并选中
     */
    fun onPhotoCaptured() {
        // The Uri is read synchronously at call time, before the coroutine starts, so a later
        // capture cannot change which Uri is matched.
        val uri = photoUri.value
        scope.launch {
            val files = session.repository.awaitMediaFiles()
            // Matches by Uri equality against the repository's awaited list. When nothing matches,
            // including when `photoUri` is null, the selection is not changed.
            val media = files.firstOrNull { it.uri == uri }
            if (media != null) {
                // This one-argument call runs neither the count check nor the single-type check
                // that `selectItem` performs.
                session.selectMedia(media)
            }
        }
    }

    /**
     * Clearing `selectedIds` and storing the tapped index marks a preview of the whole list.
     * `confirmSelection` instead stores the selected ids and index 0.
     */
    fun openPreview(index: Int) {
        scope.launch {
            // 设置到 Session 的全局点击事件，携带初始索引
            session.selectedIds.value = null
            session.focusedIndex.value = index
            // `closeEvents` is emitted only after both session fields are written, so listeners
            // see the new preview target.
            closeEvents.emit(Unit)
        }
    }

    fun confirmSelection() {
        scope.launch {
            // 预览已选中的文件，从第一个开始
            session.selectedIds.value = session.selection.value.map { it.id }
            // Index 0 refers to the first entry of the id list written just above.
            session.focusedIndex.value = 0
            closeEvents.emit(Unit)
        }
    }

    /**
     * The first item decides the direction: if it was unselected, the whole range is added, and
     * otherwise the whole range is removed. `selectFlag` true checks every addition, while false
     * adds without checks. Items are visited from `startIndex` toward `endIndex` in either
     * direction; for example, 5 to 2 visits 5, 4, 3, 2.
     */
    fun selectRange(
        selectionBefore: MediaSelection,
        startIndex: Int,
        endIndex: Int,
        selectFlag: Boolean
    ) {
        scope.launch {
            val itemSelectFlag = !selectionBefore.contains(mediaFiles.value[startIndex])
            // Changes build up in this local copy and reach the session only through the single
            // write at the end, or through the rollback.
            var selectionAfter = selectionBefore
            LogHelper.info(TAG, "selectionBefore: $selectionBefore")
            // 2. 遍历 Index 范围（从 startIndex 到 endIndex），批量处理选择状态 (核心逻辑)
            (if (startIndex <= endIndex) startIndex..endIndex else (endIndex..startIndex).reversed()).forEach { index ->
                val media = mediaFiles.value[index]

                if (itemSelectFlag) {
                    if (selectFlag) {
                        // `canSelect` is read from the growing `selectionAfter`, so items added
                        // earlier in the same range count toward the limit. If it turns false
                        // partway through, the whole range is rolled back.
                        if (selectionAfter.canSelect) {
                            // The type check applies only when the config is single-type.
                            // Otherwise any media passes once the count check succeeds.
                            if (!this@ImagePickerViewModel.session.config.isSingleType || selectionAfter.canAdd(media)) {
                                // 3. 原子性地创建新的选择状态副本
                                selectionAfter =
                                    selectionAfter.selectIfAllowed(media)
                                LogHelper.info(
                                    TAG,
                                    "selectionAfter: $selectionAfter"
                                )
                            } else {
                                // 4. 校验失败：获取错误信息
                                val errorMessage = application.getString(StringRes.single_type_choose)

                                // 5. 记录日志并通知 UI
                                LogHelper.info(TAG, "选择时校验失败：$errorMessage")
                                PickerFeedback.toastPresenter
                                    .showToast(application, errorMessage)

                                // 6. 终止操作并恢复状态 (回退)
                                this@ImagePickerViewModel.session.selection.value = selectionBefore
                                // Returning here skips the final write, so earlier items from this
                                // range are dropped along with the failing one.
                                return@launch
                            }
                        } else {
                            // 校验数量限制
                            // 7. 校验失败：获取错误信息
                            val errorMessage = if (this@ImagePickerViewModel.session.config.isShowImage && !this@ImagePickerViewModel.session.config.isShowVideo) {
                                application.getString(StringRes.select_image_max).format(
                                    this@ImagePickerViewModel.session.config.maxCount
                                )
                            } else if (!this@ImagePickerViewModel.session.config.isShowImage && this@ImagePickerViewModel.session.config.isShowVideo) {
                                application.getString(StringRes.select_video_max).format(
                                    this@ImagePickerViewModel.session.config.maxCount
                                )
                            } else {
                                application.getString(StringRes.select_media_max).format(
                                    this@ImagePickerViewModel.session.config.maxCount
                                )
                            }

                            LogHelper.info(TAG, "选择时校验失败：$errorMessage")
                            PickerFeedback.toastPresenter
                                .showToast(application, errorMessage)
                            // Restores the snapshot from before the drag, discarding every
                            // addition made in this call.
                            this@ImagePickerViewModel.session.selection.value = selectionBefore
                            return@launch
                        }
                    } else {
                        // 不做校验，直接加入选择
                        selectionAfter =
                            selectionAfter.plus(media)
                        // With `selectFlag` false, `plus` adds the item with no limit or type
                        // check.
                        LogHelper.info(TAG, "selectionAfter: $selectionAfter")
                    }
                } else {
                    // 3. 原子性地创建新的选择状态副本
                    selectionAfter =
                        selectionAfter.withoutFile(media)
                    // The remove direction has no checks and never exits early.
                    LogHelper.info(TAG, "selectionAfter: $selectionAfter")
                }
            }

            // This is the only write on the success path, so observers see a single update for the
            // whole range.
            this@ImagePickerViewModel.session.selection.value = selectionAfter
        }
    }

    /**
     * ImagePickerViewModel 的工厂
     */
    class Factory(
        private val sessionId: String,
        private val application: Application
    ) : ViewModelProvider.AndroidViewModelFactory(application) {
        /**
         * For `ImagePickerViewModel` or any of its supertypes, the ViewModel is built from the
         * registry session. All other classes are delegated to `AndroidViewModelFactory`.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            var viewModel: ViewModel
            if (ImagePickerViewModel::class.java.isAssignableFrom(modelClass)) {
                val session = SessionRegistry.getSession(sessionId)
                // When the registry returns null, a new Session with a default `PickerConfig` is
                // created. Its events therefore go to that fresh session, not to the one the
                // caller registered.
                viewModel = ImagePickerViewModel(
                    // 找不到会话时使用默认配置兜底
                    session ?: Session(application, MediaPickerConfig()),
                    application
                )
            } else {
                viewModel = super.create(modelClass)
            }
            // This cast is unchecked, and it holds because each branch builds an instance for the
            // requested class.
            return viewModel as T
        }
    }

    companion object {
        /**
         * This is the log tag for every `LogHelper.info` call in this class.
         */
        private const val TAG = "ImagePickerViewModel"
    }
}
