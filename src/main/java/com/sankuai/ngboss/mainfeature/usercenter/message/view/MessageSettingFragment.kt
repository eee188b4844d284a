/*
 * Shows the message-notification settings as a list fed by MessageSettingViewModel:
 * settingsLiveData fills the rows and switchLiveData reports the result of a toggle. A
 * VolumeChangeObserver passes the current volume to the item binder, and every volume change
 * redraws the list. The observer is created during view setup and again on every resume. It is
 * started on resume and stopped on pause. Each resume also reloads the settings, and while system
 * notifications are off a header row is put at the top of the list.
 */
package com.sankuai.ngboss.mainfeature.usercenter.message.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.common.push.setting.bean.NoticeSetting
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.databinding.FragmentMessageSettingBinding
import unnamed.DividerItemDecoration
import com.sankuai.ngboss.mainfeature.usercenter.message.model.SettingHeaderModel
import com.sankuai.ngboss.mainfeature.usercenter.message.util.VolumeChangeObserver
import com.sankuai.ngboss.mainfeature.usercenter.message.viewmodel.MessageSettingViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 消息系统设置页面 Fragment
 */
class MessageSettingFragment : BaseStateFragment<MessageSettingViewModel>(), VolumeChangeObserver.VolumeChangeListener {

    private lateinit var mBinding: FragmentMessageSettingBinding
    private lateinit var mAdapter: MultiTypeAdapter
    private lateinit var mVolumeChangeObserver: VolumeChangeObserver
    private lateinit var itemBinder: SettingItemBinder

    override fun obtainViewModel(): MessageSettingViewModel {
        return viewModelInstance()
    }

    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        mBinding = FragmentMessageSettingBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        // Must run before setupObservers, which reads the observer's current volume when it builds
        // the item binder.
        registerVolumeObserver()
        setupObservers()
        return mBinding.root
    }

    private fun setupObservers() {
        setTitle(getString(R.string.ng_message_setting_title))

        (getViewModel() as MessageSettingViewModel).settingsLiveData.observe(this, { data ->
            if (data != null) {
                // The observer runs only while the fragment is started, so mAdapter and itemBinder
                // are already assigned below. A non-null value replaces the whole list with the
                // setting's children, and ensureHeaderItem may then prepend the header before the
                // redraw.
                showStatus(1)
                mAdapter.setItems(data.children)
                ensureHeaderItem()
                mAdapter.notifyDataSetChanged()

            } else {
                // A null value means the load failed, and the toast always shows. The error status
                // appears only when the list is empty, so a failed refresh keeps the previous rows
                // on screen.
                showToast((getViewModel() as MessageSettingViewModel).loadErrorMessage)
                if (mAdapter.items.isEmpty()) {
                    showStatus(2)
                }
            }
            // 数据加载完成后，更新 itemBinder 音量
            itemBinder.setVolume((mVolumeChangeObserver.currentVolume))

        })

        (getViewModel() as MessageSettingViewModel).switchLiveData.observe(this, { result ->
            dismissLoading()
            // Loading is dismissed for every outcome, but only a true result redraws the list. A
            // false result, which also covers network errors, does not.
            if (result == true) {
                mAdapter.notifyDataSetChanged()
            }
        })

        // A click on the notice button reloads the settings through the same settingsLiveData
        // path.
        this.setNoticeButtonListener(View.OnClickListener {
            (getViewModel() as MessageSettingViewModel).loadSettings()
        })

        // The binder is created before the adapter, so it holds the current volume and the page id
        // before any row is bound.
        itemBinder = SettingItemBinder(this)
        // 初始化音量值
        itemBinder.setVolume((mVolumeChangeObserver.currentVolume))
        itemBinder.setPageId(getPageCid())
        mAdapter = MultiTypeAdapter()
        mAdapter.register(SettingHeaderModel::class.java, SettingHeaderBinder())
        mAdapter.register(NoticeSetting::class.java, itemBinder)
        mBinding.ngRlMessageSettingContainer.setAdapter(mAdapter)
        mBinding.ngRlMessageSettingContainer.setLayoutManager(LinearLayoutManager(context))
        mBinding.ngRlMessageSettingContainer.addItemDecoration(DividerItemDecoration(requireContext(), 1))
    }

    override fun onResume() {
        super.onResume()
        // 页面回到前台时重新获取音量和设置状态
        registerVolumeObserver()
        startVolumeListening()
        // Every resume reloads the settings, which re-checks system notification permission.
        // setItems replaces the list, and the header is added back only while notifications are
        // off.
        refreshSettings()

    }

    /**
     * Each call creates a new observer bound to the host activity and makes this fragment its
     * listener. With no activity attached, nothing is assigned.
     */
    private fun registerVolumeObserver() {
        activity?.let { act ->
            mVolumeChangeObserver = VolumeChangeObserver(act)
            mVolumeChangeObserver?.setVolumeChangeListener(this)
        }
    }

    private fun startVolumeListening() {
        mVolumeChangeObserver?.register()
    }

    /**
     * Stops volume callbacks while the page is not in the foreground; onResume starts them again.
     */
    override fun onPause() {
        super.onPause()
        // 页面暂停时停止音量监听
        mVolumeChangeObserver?.unregister()
    }

    private fun refreshSettings() {
        (getViewModel() as MessageSettingViewModel).loadSettings()
    }

    protected fun viewModelInstance(): MessageSettingViewModel {
        return ViewModelProviders.of(this@MessageSettingFragment).get(
            MessageSettingViewModel::class.java
        )
    }


    /**
     * The loading shown here is dismissed by the switchLiveData observer, which runs for both
     * success and failure.
     */
    fun updateSetting(noticeType: Int, operate: Int) {
        showLoading()
        (getViewModel() as MessageSettingViewModel).updateSetting(noticeType, operate)
    }

    /**
     * 确保列表包含头部模型
     */
    fun ensureHeaderItem() {
        // 检查未开通头部信息提醒
        context?.let { ctx ->
            if (unnamed.NotificationUtil.isNotificationEnabled(ctx)) {
                // 已开通，不需要添加头部
                return
            }
        }

        // 检查列表中是否已有头部(未开通头部信息提醒)
        if (mAdapter.items.isEmpty()) {
            // An empty list gets no header, so the header never appears alone before data has
            // loaded.
            return
        }
        // Prevents a second header when this runs again on a list that already has one.
        if (mAdapter.items.get(0) is SettingHeaderModel) {
            return
        }

        // 将头部添加到列表开头
        val newList: MutableList<Any> = ArrayList()
        // For example, items [A, B] with notifications off become [header, A, B]. Null entries are
        // dropped while copying.
        newList.add(SettingHeaderModel())
        for (o in mAdapter.items) {
            if (o != null) {
                newList.add(o)
            }
        }
        mAdapter.setItems(newList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 实现音量变化监听回调
     * 音量变化时更新 SettingItemBinder 的音量并刷新 adapter
     */

    override fun onVolumeChanged(volume: Int) {
        // The new volume reaches the rows only through this full redraw.
        itemBinder.setVolume((volume))
        mAdapter.notifyDataSetChanged()
    }

    override fun getPageCid(): String {
        return "c_eco_9d30pn49"
    }
}
