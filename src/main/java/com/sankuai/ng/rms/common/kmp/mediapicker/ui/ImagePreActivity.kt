/*
 * Shows a swipeable preview of the media in a picker session, lets the user select or deselect the
 * item on screen, and then confirm or leave. onCreate builds the session's view model first, then
 * wires the views in initView, then subscribes to the view model's flows in observeState. This
 * order matters because the collectors use the pager adapter that initView creates. Swiping writes
 * the page index into selectedCount, and the selection flow drives both the confirm button and the
 * checkbox. Confirm returns RESULT_OK and back returns RESULT_CANCELED, with no result data in
 * either case.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.sankuai.ng.rms.common.kmp.mediapicker.R
import com.sankuai.ng.rms.common.kmp.mediapicker.databinding.PreImageBinding as ImagePreBinding
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.adapter.ImagePreViewAdapter as MediaPagerAdapter
import unnamed.StringRes2 as StringRes

class ImagePreActivity : BaseActivity() {
    private lateinit var binding: ImagePreBinding
    private lateinit var viewModel: ImagePreViewModel

    private lateinit var mImagePreViewAdapter: MediaPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty id rather than null, so the factory always gets a
        // String.
        val sessionId = intent.getStringExtra("SESSION_ID") ?: ""
        viewModel = ViewModelProvider(
            viewModelStore,
            ImagePreViewModel.SessionViewModelFactory(sessionId, application)
        )[ImagePreViewModel::class.java]

        // The view model must exist before initView, which reads session.config from it.
        initView()
        observeState()
    }

    private fun initView() {
        binding.backButton.setOnClickListener { onBackPressed() }

        // 确认按钮
        binding.commitButton.text = viewModel.session.config.submitButtonText ?: getString(
            StringRes.confirm
        )
        binding.commitButton.setOnClickListener {
            // The result carries an empty Intent, so the caller gets only the OK code and must
            // read the chosen media from the shared session.
            setResult(RESULT_OK, Intent())
            finish()
        }

        // 选择框
        binding.itemCheckIcon.setOnClickListener {
            viewModel.toggleCurrentSelection()
        }

        // ViewPager 适配器
        mImagePreViewAdapter = MediaPagerAdapter(supportFragmentManager)
        binding.previewPager.adapter = mImagePreViewAdapter
        binding.previewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // selectedCount holds the current page index, not a count of selected items;
                // observeState feeds it back into the pager.
                viewModel.selectedCount.value = position
            }
        })
        // 操作按钮
        binding.customActionButton.text = viewModel.session.config.customAction?.key
        binding.customActionButton.setOnClickListener {
            viewModel.currentMedia.value?.let {
                // Nothing happens when no media is current.
                viewModel.openPreview(it)
            }
        }
    }

    private fun observeState() {
        // 媒体列表
        scope.launch {
            viewModel.mediaList.collectLatest {
                mImagePreViewAdapter.setMediaFiles(it)
            }
        }
        // 当前页
        scope.launch {
            viewModel.selectedCount.collectLatest {
                // Without animation, so an index pushed by the view model jumps straight to that
                // page.
                binding.previewPager.setCurrentItem(it, false)
            }
        }

        // 确认按钮
        scope.launch {
            viewModel.session.selection.stateFlow.collectLatest {
                // Each change in the selection rebuilds the enabled flag and label, replacing the
                // text set in initView.
                val (enabled, text) = viewModel.buildConfirmState()
                binding.commitButton.isEnabled = enabled
                binding.commitButton.text = text
            }
        }

        // 操作按钮显隐
        scope.launch {
            viewModel.currentMedia.collectLatest {
                // The custom action shows only for a current media item that canSelect accepts,
                // and is removed from layout otherwise.
                binding.customActionButton.visibility =
                    if (it != null && viewModel.canSelect(it)) View.VISIBLE else View.GONE
            }
        }

        // 当前媒体文件选择状态
        scope.launch {
            // Each new selection emission cancels the inner collector and restarts it, so the
            // checkbox always uses the latest selection list.
            viewModel.session.selection.stateFlow.collectLatest { index ->
                viewModel.currentMedia.collectLatest { file ->
                    val selectedIndex = index.indexOf(file)
                    if (selectedIndex >= 0) {
                        binding.itemCheckIcon.setImageResource(R.drawable.drawable_checkbox_checked)
                        // The order shown is one-based: a file at index 2 of the selection shows
                        // "3".
                        binding.itemCheckOrder.text = "${selectedIndex + 1}"
                    } else {
                        binding.itemCheckIcon.setImageResource(R.drawable.drawable_checkbox_default)
                        binding.itemCheckOrder.text = ""
                    }
                }
            }
        }

        // 工具栏显隐
        scope.launch {
            viewModel.overlayVisible.collectLatest { hidden ->
                binding.actionBar.visibility = if (hidden) View.GONE else View.VISIBLE
                // The bottom bar copies the action bar's visibility, so both hide and show
                // together.
                binding.mainBottom.visibility = binding.actionBar.visibility
                // A true value hides the bars and enters immersive fullscreen, and false resets
                // all system UI flags to 0.
                window.decorView.systemUiVisibility = if (hidden) {
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE
                } else {
                    0
                }
            }
        }
    }

    override fun onBackPressed() {
        // The cancel code is set before the superclass finishes the activity, so the caller
        // receives it.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }
}
