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
import unnamed.ActivityImagePickerBinding
import unnamed.ActivityResultTracker
import unnamed.FolderAdapter
import unnamed.Logger
import unnamed.MediaGridAdapter
import unnamed.MediaSelection
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import unnamed.PickResult
import unnamed.R
import unnamed.UiHelper

class ImagePickerActivity : PermissionCheckActivity(), MediaGridAdapter.Listener {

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

        // A missing session id falls back to an empty string, so the factory never receives null.
        val sessionId = intent.getStringExtra(KEY_SESSION_ID) ?: ""

        viewModel = ViewModelProvider(
            viewModelStore,
            ImagePickerViewModel.Factory(sessionId, application)
        )[ImagePickerViewModel::class.java]

        initView()

        // Only a granted permission sets permissionGranted. A refusal ends the session as
        // cancelled through the failure callback.
        requestStoragePermission {
            viewModel.permissionGranted.value = true
        }

        collectFlows()
    }

    private fun initView() {
        binding.cancelButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        binding.confirmButton.text = viewModel.sessionState.config.confirmButtonText ?: getString(R.string.confirm)
        binding.confirmButton.setOnClickListener {
            viewModel.finish(PickResult.Status.SUCCESS)
        }
        val recyclerView = binding.folderRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        val config = viewModel.sessionState.config
        mImageFoldersAdapter = FolderAdapter(this, config)
        // Choosing a folder also closes the dropdown.
        mImageFoldersAdapter.setOnFolderClickListener { _, position ->
            viewModel.selectFolder.value = position
            dropdownVisible.value = false
        }
        recyclerView.adapter = mImageFoldersAdapter

        binding.dropdownToggle.setOnClickListener {
            dropdownVisible.value = !dropdownVisible.value
        }

        // The overlay swallows a touch only while the dropdown is open, closing it. Otherwise the
        // touch passes to the views beneath.
        binding.overlay.setOnTouchListener { _, _ ->
            if (dropdownVisible.value) {
                dropdownVisible.value = false
                return@setOnTouchListener true
            }
            false
        }

        binding.folderRecyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(
                view: RecyclerView,
                motionEvent: MotionEvent
            ): Boolean {
                // A tap that lifts over empty space in the folder list, below the last folder,
                // closes the dropdown and consumes the event. Taps on a folder item fall through
                // to the item's click listener.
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

        mImagePickerAdapter = MediaGridAdapter(binding.mediaRecyclerView.context, config, lifecycleScope)
        mImagePickerAdapter.setSelectionListener(this)
        binding.mediaRecyclerView.apply {
            // The media grid has four columns.
            layoutManager = GridLayoutManager(context, 4)
            setHasFixedSize(true)
            adapter = mImagePickerAdapter
            setGestureListener(mImagePickerAdapter.GestureListener())
        }
        binding.resetButton.setOnClickListener { viewModel.onResetClick() }
    }

    private fun collectFlows() {
        lifecycleScope.launch {
            viewModel.sessionState.uiState.loadingState.isLoading.collectLatest { isLoading ->
                if (isLoading) {
                    UiHelper.progressHandler.showLoading(this@ImagePickerActivity, "加载中")
                } else {
                    UiHelper.progressHandler.hideLoading(this@ImagePickerActivity)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.folders.collectLatest { folders ->
                mImageFoldersAdapter.submitList(folders)
            }
        }
        lifecycleScope.launch {
            viewModel.selectFolder.collectLatest { position ->
                mImageFoldersAdapter.selectFolder(position)
            }
        }
        lifecycleScope.launch {
            viewModel.currentAlbum.collectLatest { album ->
                binding.folderNameText.text = album?.name
            }
        }
        lifecycleScope.launch {
            // StateFlow hands its current value to a new collector, so hideFolderPanel also runs
            // once at startup with false. That fades the overlay and leaves both it and the folder
            // list GONE.
            dropdownVisible.collectLatest { visible ->
                if (visible) {
                    showFolderPanel()
                } else {
                    hideFolderPanel()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.currentDisplayList.collectLatest { displayList ->
                mImagePickerAdapter.submitMedia(displayList)
                // Each new list, for example after switching folder, jumps back to the first cell.
                binding.mediaRecyclerView.scrollToPosition(0)
            }
        }
        lifecycleScope.launch {
            viewModel.sessionState.selectionState.internalState.collectLatest { selection ->
                mImagePickerAdapter.updateSelection(selection)
            }
        }
        // Three collectors watch the same selection flow. Each one refreshes a separate part of
        // the UI.
        lifecycleScope.launch {
            viewModel.sessionState.selectionState.internalState.collectLatest { selection ->
                val (enable, buttonText) = viewModel.getConfirmButtonState()
                binding.confirmButton.isEnabled = enable
                binding.confirmButton.text = buttonText
            }
        }
        lifecycleScope.launch {
            viewModel.sessionState.selectionState.internalState.collectLatest { selection ->
                binding.resetButton.isEnabled = !selection.isEmpty()
            }
        }
        lifecycleScope.launch {
            viewModel.openCamera.collectLatest {
                takePhoto()
            }
        }
        lifecycleScope.launch {
            viewModel.openPreview.collectLatest {
                openPreview()
            }
        }
        lifecycleScope.launch {
            viewModel.finishActivity.collectLatest {
                finish()
            }
        }
    }

    /**
     * 相机权限申请
     * @param callback 权限申请通过后执行
     */
    private fun requestCameraPermission(callback: () -> Unit) {
        val callback = object : PermissionCheckActivity.PermissionCallback {
            override fun onSuccess() {
                callback()
            }

            override fun onFailure(errorCode: Int) {
            }
        }
        val reason = getString(R.string.permission_camera_desc)
        if (viewModel.sessionState.config.sceneToken.isEmpty()) {
            Logger.warn(TAG, "sceneToken为空")
        }
        checkAndRequestPermissions(
            reason,
            viewModel.sessionState.config.sceneToken,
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
                viewModel.finish(PickResult.Status.CANCELLED)
            }
        }
        if (viewModel.sessionState.config.sceneToken.isEmpty()) {
            Logger.warn(TAG, "sceneToken为空")
        }
        val sceneToken = viewModel.sessionState.config.sceneToken
        val desc = getString(R.string.permission_storage_desc)
        checkAndRequestPermissions(
            sceneToken,
            desc,
            arrayOf("Storage.read"),
            arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
            callback
        )
    }

    private fun hideFolderPanel() {
        binding.overlay.apply {
            // Forced VISIBLE at full alpha so the fade-out can play even when the overlay was
            // already gone. It ends GONE so it stops taking touches.
            visibility = View.VISIBLE
            alpha = 1.0f
            animate().alpha(0.0f).setDuration(300).withEndAction {
                visibility = View.GONE
            }.start()
        }

        binding.folderRecyclerView.apply {
            val animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -this.bottom.toFloat())
            animator.duration = 300
            animator.start()
            // The list is hidden only after the 300 ms slide has finished. Setting GONE at once
            // would cut the animation short.
            this.postOnAnimationDelayed({
                visibility = View.GONE
            }, 300)
        }

        binding.arrowIcon.apply {
            animate().rotation(0f).setDuration(300).start()
        }
    }

    private fun showFolderPanel() {
        // 显示遮罩层
        binding.overlay.apply {
            visibility = View.VISIBLE
            alpha = 0f
            animate().alpha(1f).setDuration(300).start()
        }

        // 显示Recycler
        binding.folderRecyclerView.apply {
            visibility = View.VISIBLE
            // Kept transparent until the posted slide starts, so the panel does not flash at its
            // final place for a frame before translationY is applied.
            alpha = 0f
            // Posted so the list has been laid out after turning VISIBLE and bottom holds its real
            // value. Starting at -bottom puts the panel wholly above its parent's top edge before
            // it slides down to 0.
            this.post {
                alpha = 1f
                val animator = ObjectAnimator.ofFloat(this, "translationY", -bottom.toFloat(), 0f)
                animator.duration = 300
                animator.start()
            }
        }

        // 旋转箭头
        binding.arrowIcon.apply {
            animate().rotation(-180f).setDuration(300).start()
        }
    }

    private fun takePhoto() {
        if (viewModel.sessionState.config.isSingleSelect) {
            val selection = viewModel.sessionState.selectionState.getSelected()
            // In single-select mode, an already chosen video blocks the camera, since a photo
            // could not be added beside it.
            if (selection.isNotEmpty() && selection.first().mediaType == MediaType.VIDEO) {
                // 单选且已选中视频，这边就不打开相机了
                UiHelper.toaster.showToast(this@ImagePickerActivity, getString(R.string.single_type_choose))
                return
            }
        }
        // 启动相机
        requestCameraPermission {
            Log.i(TAG, "showCamera")
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The photo is written to the view model's camera URI. On RESULT_OK, checkCameraResult
            // reads the result from there rather than from the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, viewModel.cameraUri.value)
            startActivityForResult(intent, REQ_CODE_IMAGE_CAPTURE)
        }
    }

    private fun openPreview() {
        Log.i(TAG, "showPreview")
        val intent = Intent(this@ImagePickerActivity, ImagePreActivity::class.java)
        intent.putExtra(KEY_SESSION_ID, viewModel.sessionState.sessionId)
        startActivityForResult(intent, REQ_CODE_IMAGE_PREVIEW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The trace calls wrap all result handling, including the branch passed to super.
        ActivityResultTracker.traceStartActivity()
        // Only successful camera and preview results are handled here. A cancelled result, or any
        // other request code, goes to the superclass.
        if (requestCode == REQ_CODE_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            viewModel.checkCameraResult()
        } else if (requestCode == REQ_CODE_IMAGE_PREVIEW && resultCode == RESULT_OK) {
            viewModel.finish(PickResult.Status.SUCCESS)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        ActivityResultTracker.traceEndActivity()
    }

    override fun onBackPressed() {
        // Back first closes an open dropdown. Only a second press cancels the session.
        if (dropdownVisible.value) {
            dropdownVisible.value = false
            return
        }
        // The session is ended as cancelled before super finishes the activity.
        viewModel.finish(PickResult.Status.CANCELLED)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from cancelling the loader is printed and dropped, so teardown carries on.
        try {
            viewModel.sessionState.config.mediaLoader.cancel(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onItemClick(view: View, position: Int) {
        viewModel.onItemClick(position)
    }

    override fun onItemCheck(view: View, position: Int, selectionBeforeCheck: MediaSelection) {
        viewModel.updateSelection(selectionBeforeCheck, position)
    }

    override fun onCameraClick(view: View) {
        viewModel.onCameraClick()
    }

    override fun onDragSelect(
        view: View,
        startPosition: Int,
        endPosition: Int,
        selectionBeforeDrag: MediaSelection
    ) {
        viewModel.updateSelectionByDrag(selectionBeforeDrag, startPosition, endPosition, false)
    }

    override fun onDragEnd(
        view: View?,
        startPosition: Int,
        endPosition: Int,
        selectionBeforeDrag: MediaSelection
    ) {
        viewModel.updateSelectionByDrag(selectionBeforeDrag, startPosition, endPosition, true)
    }
}
