package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.DrawableResources
import unnamed.ImagePreBinding
import unnamed.MediaPagerAdapter
import unnamed.StringRes

class ImagePreActivity : BaseActivity() {
    private lateinit var binding: ImagePreBinding
    private lateinit var viewModel: ImagePreViewModel

    private lateinit var mImagePreViewAdapter: MediaPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val sessionId = intent.getStringExtra("SESSION_ID") ?: ""
        viewModel = ViewModelProvider(
            viewModelStore,
            ImagePreViewModel.SessionViewModelFactory(sessionId, application)
        )[ImagePreViewModel::class.java]

        // initView must run before observeState, because the collectors use the lateinit adapter
        // and would throw if it were not yet assigned.
        initView()
        observeState()
    }

    private fun initView() {
        binding.back.setOnClickListener { onBackPressed() }

        // 确认按钮
        binding.confirm.text = viewModel.session.selectionState.confirmText ?: getString(
            StringRes.confirm
        )
        binding.confirm.setOnClickListener {
            // The result Intent carries no extras. RESULT_OK only reports that confirm was
            // pressed.
            setResult(RESULT_OK, Intent())
            finish()
        }

        // 选择框
        binding.checkbox.setOnClickListener {
            viewModel.toggleCurrentSelection()
        }

        // ViewPager 适配器
        mImagePreViewAdapter = MediaPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = mImagePreViewAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The swiped position is written back into selectedCount, which the observer in
                // observeState applies with setCurrentItem(it, false), without animation.
                viewModel.selectedCount.value = position
            }
        })
        // 操作按钮
        binding.action.text = viewModel.session.selectionState.handler?.tag
        binding.action.setOnClickListener {
            viewModel.currentMedia.value?.let {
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
                binding.viewPager.setCurrentItem(it, false)
            }
        }

        // 确认按钮
        scope.launch {
            viewModel.session.selectedFiles.changes.collectLatest {
                val (enabled, text) = viewModel.buildConfirmState()
                binding.confirm.isEnabled = enabled
                binding.confirm.text = text
            }
        }

        // 操作按钮显隐
        scope.launch {
            viewModel.currentMedia.collectLatest {
                // The action button stays hidden when there is no current media or canSelect
                // rejects it.
                binding.action.visibility =
                    if (it != null && viewModel.canSelect(it)) View.VISIBLE else View.GONE
            }
        }

        // 当前媒体文件选择状态
        scope.launch {
            // Nested collectLatest: every new selection list cancels the inner collection and
            // restarts it on currentMedia, so the checkbox tracks both. The badge is 1-based, e.g.
            // index 2 shows "3".
            viewModel.session.selectedFiles.changes.collectLatest { index ->
                viewModel.currentMedia.collectLatest { file ->
                    val selectedIndex = index.indexOf(file)
                    if (selectedIndex >= 0) {
                        binding.checkbox.setImageResource(DrawableResources.drawable_checkbox_checked)
                        binding.indexText.text = "${selectedIndex + 1}"
                    } else {
                        binding.checkbox.setImageResource(DrawableResources.drawable_checkbox_default)
                        binding.indexText.text = ""
                    }
                }
            }
        }

        // 工具栏显隐
        scope.launch {
            viewModel.overlayVisible.collectLatest { hidden ->
                binding.topBar.visibility = if (hidden) View.GONE else View.VISIBLE
                // The bottom bar copies the top bar's visibility, so both follow the same flag.
                binding.bottomBar.visibility = binding.topBar.visibility
                // When hidden is true, immersive flags hide the status and navigation bars. 0
                // clears every system UI flag.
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
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }
}
