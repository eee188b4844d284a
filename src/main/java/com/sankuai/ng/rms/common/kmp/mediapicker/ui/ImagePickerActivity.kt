/*
 * An Android screen that lists media in a four-column grid, with a folder dropdown above it, and
 * lets the user pick items, preview them, or take a photo. The view model holds the media,
 * folders, selection and events as flows. collectFlows turns them into adapter data and button
 * states, and user input goes back through view model calls. The local dropdownVisible flow is the
 * only switch for the folder panel. initView must run before collectFlows because the collectors
 * write into adapters that initView creates.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.sankuai.ng.common.log.LogHelper
import com.sankuai.ng.rms.common.kmp.mediapicker.MediaPickerResult
import com.sankuai.ng.rms.common.kmp.mediapicker.databinding.ImagePickerBinding as ActivityImagePickerBinding
import unnamed.ActivityResultTracker
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.adapter.ImageFolderAdapter as FolderAdapter
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.adapter.MediaGridAdapter
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaSelection
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import unnamed.StringRes2
import com.sankuai.ng.rms.common.kmp.mediapicker.PickerFeedback

class ImagePickerActivity : PermissionCheckActivity(), MediaGridAdapter.MediaGridListener {

    companion object {
        private const val TAG = "ImagePickerActivity"
        private const val KEY_SESSION_ID = "SESSION_ID"
        private const val REQ_CODE_IMAGE_PREVIEW = 1
        private const val REQ_CODE_IMAGE_CAPTURE = 2
    }

    private lateinit var viewModel: ImagePickerViewModel
    private lateinit var binding: ActivityImagePickerBinding
    private lateinit var mImagePickerAdapter: MediaGridAdapter
    private lateinit var mImageFoldersAdapter: FolderAdapter

    private val dropdownVisible = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing session id becomes an empty string, which is handed to the factory unchanged.
        val sessionId = intent.getStringExtra(KEY_SESSION_ID) ?: ""

        // Getting the model from viewModelStore through the factory lets it outlive configuration
        // changes, so the session and selection are kept.
        viewModel = ViewModelProvider(
            viewModelStore,
            ImagePickerViewModel.Factory(sessionId, application)
        )[ImagePickerViewModel::class.java]

        initView()

        // Loading is only switched on after storage access is granted; a denial ends the picker as
        // cancelled (see requestStoragePermission).
        requestStoragePermission {
            viewModel.loading.value = true
        }

        collectFlows()
    }

    private fun initView() {
        binding.backButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // This is only the starting label: the selection collector replaces the text and enabled
        // state with buildConfirmState on every emission.
        binding.commitButton.text = viewModel.session.config.submitButtonText ?: getString(StringRes2.confirm)
        binding.commitButton.setOnClickListener {
            viewModel.finish(MediaPickerResult.Code.SUCCESS)
        }
        val recyclerView = binding.imageFoldersList
        recyclerView.layoutManager = LinearLayoutManager(this)
        val config = viewModel.session.config
        mImageFoldersAdapter = FolderAdapter(this, config)
        // Picking a folder moves currentPosition, which drives both the highlighted row and the
        // folder the grid shows, and closes the dropdown.
        mImageFoldersAdapter.listener = FolderAdapter.ImageFolderChangeListener { _, position ->
            viewModel.currentPosition.value = position
            dropdownVisible.value = false
        }
        recyclerView.adapter = mImageFoldersAdapter

        binding.imageFolders.setOnClickListener {
            dropdownVisible.value = !dropdownVisible.value
        }

        // The mask consumes a touch only while the dropdown is open, and that touch closes it;
        // otherwise it returns false so the touch passes through.
        binding.darkMask.setOnTouchListener { _, _ ->
            if (dropdownVisible.value) {
                dropdownVisible.value = false
                return@setOnTouchListener true
            }
            false
        }

        binding.imageFoldersList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(
                view: RecyclerView,
                motionEvent: MotionEvent
            ): Boolean {
                // A finger lifted over empty space in the folder list, where no row is under it,
                // closes the dropdown and swallows the event; touches on a row are left to the
                // adapter.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    val child = view.findChildViewUnder(motionEvent.x, motionEvent.y)
                    if (child == null) {
                        if (dropdownVisible.value) dropdownVisible.value = false
                        return true
                    }
                }
                return false
            }
        })

        mImagePickerAdapter = MediaGridAdapter(binding.imagesList.context, config, scope)
        mImagePickerAdapter.listener = this
        binding.imagesList.apply {
            // Four columns; with setHasFixedSize, content changes do not resize the list itself.
            layoutManager = GridLayoutManager(context, 4)
            setHasFixedSize(true)
            adapter = mImagePickerAdapter
            // Drag gestures on the grid go to the adapter's DragSelectListener.
            gestureListener = mImagePickerAdapter.DragSelectListener()
        }
        binding.previewButton.setOnClickListener { viewModel.confirmSelection() }
    }

    private fun collectFlows() {
        scope.launch {
            // collectLatest drops a pending update when a newer state arrives, so only the latest
            // loading state shows or hides the progress dialog.
            viewModel.session.repository.loadingState.stateFlow.collectLatest { isLoading ->
                if (isLoading) {
                    PickerFeedback.progressPresenter.showProgress(this@ImagePickerActivity, "加载中")
                } else {
                    PickerFeedback.progressPresenter.dismissProgress(this@ImagePickerActivity)
                }
            }
        }
        scope.launch {
            viewModel.albums.collectLatest { folders ->
                mImageFoldersAdapter.submitList(folders)
            }
        }
        scope.launch {
            viewModel.currentPosition.collectLatest { position ->
                mImageFoldersAdapter.selectedPosition = position
            }
        }
        scope.launch {
            viewModel.selectionEvents.collectLatest { album ->
                binding.imageFoldersText.text = album?.folderName
            }
        }
        scope.launch {
            dropdownVisible.collectLatest { visible ->
                if (visible) {
                    showFolderPanel()
                } else {
                    hideFolderPanel()
                }
            }
        }
        scope.launch {
            // Each new list for the current folder resets the grid to the top.
            viewModel.mediaFiles.collectLatest { displayList ->
                mImagePickerAdapter.items = displayList
                binding.imagesList.scrollToPosition(0)
            }
        }
        scope.launch {
            // Three separate collectors watch the same selection flow, each driving one widget:
            // grid check marks, the commit button, and the preview button.
            viewModel.session.selection.stateFlow.collectLatest { selection ->
                mImagePickerAdapter.selection = selection
            }
        }
        scope.launch {
            viewModel.session.selection.stateFlow.collectLatest { selection ->
                val (enable, buttonText) = viewModel.buildConfirmState()
                binding.commitButton.isEnabled = enable
                binding.commitButton.text = buttonText
            }
        }
        scope.launch {
            viewModel.session.selection.stateFlow.collectLatest { selection ->
                binding.previewButton.isEnabled = !selection.isEmpty()
            }
        }
        scope.launch {
            // Each emission starts the camera flow; closeEvents opens the preview and resultEvents
            // closes this screen.
            viewModel.selectionChanged.collectLatest {
                takePhoto()
            }
        }
        scope.launch {
            viewModel.closeEvents.collectLatest {
                openPreview()
            }
        }
        scope.launch {
            viewModel.resultEvents.collectLatest {
                finish()
            }
        }
    }

    /**
     * 相机权限申请
     * @param callback 权限申请通过后执行
     */
    private fun requestCameraPermission(callback: () -> Unit) {
        // Inside onSuccess, callback() resolves to the function parameter, because a local val is
        // not in scope within its own initializer.
        val callback = object : PermissionCheckActivity.PermissionCallback {
            override fun onSuccess() {
                callback()
            }

            // A denied camera permission does nothing here, so the picker stays open.
            override fun onFailure(errorCode: Int) {
            }
        }
        val reason = getString(StringRes2.permission_camera_desc)
        // An empty sceneToken is only logged; the permission request still goes ahead with it.
        if (viewModel.session.config.sceneToken.isEmpty()) {
            LogHelper.warn(TAG, "sceneToken为空")
        }
        checkAndRequestPermissions(
            viewModel.session.config.sceneToken,
            reason,
            arrayOf("Camera"),
            arrayOf("android.permission.CAMERA"),
            callback
        )
    }

    /**
     * 存储权限申请
     * @param callback 权限申请通过后执行；申请失败时以取消结束选择
     */
    private fun requestStoragePermission(callback: () -> Unit) {
        val callback = object : PermissionCheckActivity.PermissionCallback {
            override fun onSuccess() {
                callback()
            }

            override fun onFailure(errorCode: Int) {
                // Without storage access there is nothing to show, so the whole picker ends as
                // cancelled.
                viewModel.finish(MediaPickerResult.Code.CANCELLED)
            }
        }
        if (viewModel.session.config.sceneToken.isEmpty()) {
            LogHelper.warn(TAG, "sceneToken为空")
        }
        val sceneToken = viewModel.session.config.sceneToken
        val desc = getString(StringRes2.permission_storage_desc)
        checkAndRequestPermissions(
            sceneToken,
            desc,
            arrayOf("Storage.read"),
            arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
            callback
        )
    }

    private fun hideFolderPanel() {
        binding.darkMask.apply {
            // The mask is forced visible and opaque before fading, so hiding always animates from
            // the same state and ends as GONE.
            visibility = View.VISIBLE
            alpha = 1.0f
            animate().alpha(0.0f).setDuration(300).withEndAction {
                visibility = View.GONE
            }.start()
        }

        binding.imageFoldersList.apply {
            // Sliding up by the list's bottom puts its bottom edge at the parent's top. For
            // example, with top 100 and bottom 500, a shift of -500 moves it fully out of view.
            val animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -this.bottom.toFloat())
            animator.duration = 300
            animator.start()
            this.postOnAnimationDelayed({
                // After 300 ms the list is hidden only if the dropdown is still closed. A quick
                // reopen during the slide therefore does not leave the panel GONE.
                if (!dropdownVisible.value) visibility = View.GONE
            }, 300)
        }

        binding.imageFoldersIcon.apply {
            // Turns the arrow back to rest, undoing the -180 from showFolderPanel.
            animate().rotation(0f).setDuration(300).start()
        }
    }

    private fun showFolderPanel() {
        // 显示遮罩层
        binding.darkMask.apply {
            visibility = View.VISIBLE
            alpha = 0f
            animate().alpha(1f).setDuration(300).start()
        }

        // 显示Recycler
        binding.imageFoldersList.apply {
            visibility = View.VISIBLE
            // Alpha 0 hides the list until post runs after the next layout pass. By then bottom is
            // measured for a list that was GONE, and the slide starts from the right offset.
            alpha = 0f
            this.post {
                alpha = 1f
                val animator = ObjectAnimator.ofFloat(this, "translationY", -bottom.toFloat(), 0f)
                animator.duration = 300
                animator.start()
            }
        }

        // 旋转箭头
        binding.imageFoldersIcon.apply {
            animate().rotation(-180f).setDuration(300).start()
        }
    }

    private fun takePhoto() {
        if (viewModel.session.config.isSingleType) {
            val selection = viewModel.session.selection.value
            if (selection.isNotEmpty() && selection.first().type == MediaType.VIDEO) {
                // 单选且已选中视频，这边就不打开相机了
                PickerFeedback.toastPresenter.showToast(this@ImagePickerActivity, getString(StringRes2.single_type_choose))
                return
            }
        }
        // 启动相机
        requestCameraPermission {
            Log.i(TAG, "showCamera")
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The camera writes the full image to photoUri; onPhotoCaptured is only called when
            // the capture returns RESULT_OK.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, viewModel.photoUri.value)
            startActivityForResult(intent, REQ_CODE_IMAGE_CAPTURE)
        }
    }

    private fun openPreview() {
        Log.i(TAG, "showPreview")
        val intent = Intent(this@ImagePickerActivity, ImagePreActivity::class.java)
        intent.putExtra(KEY_SESSION_ID, viewModel.session.sessionId)
        startActivityForResult(intent, REQ_CODE_IMAGE_PREVIEW)
    }

    /**
     * The tracker calls bracket all result handling, including results passed to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityResultTracker.traceStartActivity()
        if (requestCode == REQ_CODE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            viewModel.onPhotoCaptured()
        } else if (requestCode == REQ_CODE_IMAGE_PREVIEW && resultCode == RESULT_OK) {
            viewModel.finish(MediaPickerResult.Code.SUCCESS)
        } else {
            // Other request codes and any non-OK result, such as a cancelled capture or preview,
            // go to the superclass unchanged.
            super.onActivityResult(requestCode, resultCode, data)
        }
        ActivityResultTracker.traceEndActivity()
    }

    override fun onBackPressed() {
        // Back closes an open dropdown first; only a second press cancels the picker.
        if (dropdownVisible.value) {
            dropdownVisible.value = false
            return
        }
        // The cancelled result is reported before the default back handling closes the activity.
        viewModel.finish(MediaPickerResult.Code.CANCELLED)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the image loader's memory cache may fail; the error is only printed so
        // destruction finishes.
        try {
            viewModel.session.config.imageLoader.clearMemoryCache(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onItemClick(view: View, position: Int) {
        viewModel.openPreview(position)
    }

    override fun onCheckClick(view: View, position: Int, selectionBeforeCheck: MediaSelection) {
        // The selection from before the tap is passed along so the view model can work out the new
        // selection from it.
        viewModel.selectItem(selectionBeforeCheck, position)
    }

    override fun onCameraClick(view: View) {
        viewModel.capturePhoto()
    }

    override fun onDragSelect(
        view: View,
        startPosition: Int,
        endPosition: Int,
        selectionBeforeDrag: MediaSelection
    ) {
        // During a drag the range is applied with the final flag false; onDragEnd repeats it with
        // true, both starting from the selection before the drag.
        viewModel.selectRange(selectionBeforeDrag, startPosition, endPosition, false)
    }

    override fun onDragEnd(
        view: View?,
        startPosition: Int,
        endPosition: Int,
        selectionBeforeDrag: MediaSelection
    ) {
        viewModel.selectRange(selectionBeforeDrag, startPosition, endPosition, true)
    }
}
