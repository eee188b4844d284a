/*
 * Settings screen that inflates a data-bound layout, creates a loading dialog and an upgrade
 * helper from the hosting activity, then wires clicks and observes SettingsViewModel. Observing
 * starts an upgrade check, whose result sets the version label, and a menu load, whose list
 * becomes one inflated row per item. Each row reports its bid on click and routes to its redirect
 * URL. checkUpdate runs a separate manual check: it shows the loading dialog, then either passes
 * the update info to the helper or shows a toast.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.eva.UpgradeHelper
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.NgSettingsFragmentBinding
import com.sankuai.ngboss.databinding.SettingsMenuItemBinding
import com.sankuai.ngboss.mainfeature.common.CommonHelper
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem
import com.sankuai.ngboss.mainfeature.main.usercenter.viewmodel.SettingsViewModel
import com.sankuai.ngboss.mainfeature.router.Router

class SettingsFragment : BaseStateFragment<SettingsViewModel>() {

    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var mBinding: NgSettingsFragmentBinding
    private lateinit var mUpgradeHelper: UpgradeHelper

    override fun obtainViewModel(): SettingsViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = NgSettingsFragmentBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        mBinding.setFragment(this)
        setTitle("设置")

        // Both helpers need the activity, and observeViewModel below passes mUpgradeHelper on, so
        // this block must run before it.
        activity?.let { activity ->
            mLoadingDialog = LoadingDialog(activity)
            mUpgradeHelper = UpgradeHelper(activity)
        }

        // Both calls read mBinding, so the binding has to be inflated before they run.
        setupClickListeners()
        observeViewModel()
        return mBinding.root
    }

    private fun setupClickListeners() {
        mBinding.aboutEntry.setOnClickListener {
            StatisticTracker.reportClick("b_eco_ars5xbeb_mc", getPageCid())
            CommonHelper.open(activity)
        }
    }

    /**
     * Observers are registered before checkUpgrade and loadMenu start, so the results of both
     * requests reach the UI.
     */
    private fun observeViewModel() {
        (viewModel as SettingsViewModel).getHasNewVersion().observe(this, Observer { hasNewVersion ->
            if (hasNewVersion == true) {
                mBinding.ngNewVersion.setText("发现新版本")
            } else {
                mBinding.ngNewVersion.setText("已是最新版本")
            }
        })
        (viewModel as SettingsViewModel).getMenuItems().observe(this, MenuObserver())
        (viewModel as SettingsViewModel).checkUpgrade(mUpgradeHelper)
        (viewModel as SettingsViewModel).loadMenu()
    }

    override fun onDestroyView() {
        // The dialog exists only if an activity was available when the view was created;
        // dismissing it here keeps it from outliving the view.
        if (::mLoadingDialog.isInitialized) {
            mLoadingDialog.dismiss()
        }
        super.onDestroyView()
    }

    fun openAbout() {
        StatisticTracker.reportClick("b_eco_hr3vhryg_mc", getPageCid())
        startPage(BossAboutFragment::class.java, null)
    }

    fun checkUpdate() {
        StatisticTracker.reportClick("b_eco_s20y7e09_mc", getPageCid())
        mLoadingDialog.showWithMessage(ResourceUtils.getString(R.string.ng_upload_dialog))
        // The callback may arrive after the user has left; if the activity is gone or finishing,
        // it returns without touching the dialog or the UI.
        mUpgradeHelper.checkVersion { versionInfo ->
            if (activity == null || activity?.isFinishing == true) {
                return@checkVersion
            }
            mLoadingDialog.dismiss()
            // A null result and a result with isUpdated false both end in the toast.
            if (versionInfo != null && versionInfo.isUpdated) {
                mUpgradeHelper.onUpdateInfoBack(versionInfo)
            } else {
                showToast("当前应用已经是最新版本")
            }
        }
    }

    inner class MenuObserver : Observer<List<MenuItem>> {
        /**
         * The rows are rebuilt on every emission; a null list leaves the existing rows in place.
         */
        override fun onChanged(t: List<MenuItem>?) {
            renderMenuItems(t)
        }

        fun renderMenuItems(t: List<MenuItem>?) {
            if (t != null) {
                // Clearing first stops rows from being duplicated when the LiveData emits again.
                mBinding.menuContainer.removeAllViews()
                t.forEach { item ->
                    val binding = SettingsMenuItemBinding.inflate(layoutInflater, mBinding.menuContainer, true)
                    binding.setItem(item)
                    // Binds right away, so the row shows the item's data without waiting for the
                    // next frame.
                    binding.executePendingBindings()
                    binding.itemRoot.setOnClickListener(MenuItemClickListener(item, t))
                }
            }
        }

        /**
         * Each row gets its own listener that captures that row's item, so a click reports
         * item.bid under this page's cid and routes using item.redirectUrl.
         */
        inner class MenuItemClickListener(private val item: MenuItem, private val list: List<MenuItem>) : View.OnClickListener {
            override fun onClick(v: View?) {
                StatisticTracker.reportClick(item.bid, getPageCid())
                Router.open(this@SettingsFragment, item.redirectUrl)
            }

        }

    }

    protected fun createViewModel(): SettingsViewModel {
        // ViewModelProviders scopes the instance to this fragment, so it survives configuration
        // changes and repeated calls return the same object.
        return ViewModelProviders.of(this).get(SettingsViewModel::class.java)
    }

    /**
     * Every reportClick on this screen sends this cid.
     */
    override fun getPageCid(): String {
        return "c_eco_z1y8etk5"
    }

    fun onRetryClick() {

    }

    fun onEmptyClick() {

    }

}
