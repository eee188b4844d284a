/*
 * Manages the account book's income and expense categories in two tab-switched lists. Each list
 * has its own adapter, and both adapters share one view model. Switching tabs, resuming, or a
 * refresh event asks the view model to load the active direction. Its LiveData then feeds the
 * matching adapter, which is reset, refilled and given the selected position stored in the view
 * model. Clicks on categories, rules and add buttons are tracked, permission-checked, and sent
 * either to native sort pages or to a page URL carrying the direction and ids. The isIncoming flag
 * decides which list, loader, tracking id and page cid apply.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseSubCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookCategoryManageViewModel
import unnamed.AccountBookCategoryAdapter
import unnamed.AccountBookCategoryManageBinding
import unnamed.EventTracker
import unnamed.LoadingDialog
import unnamed.PageNavigator
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import unnamed.StatusBarUtils

/**
 * 记账本-类型管理
 */
class AccountBookCategoryManageFragment : BaseStateFragment<AccountBookCategoryManageViewModel>() {

    /**
     * Created in initView, so any use before onInitBusinessView runs throws
     * UninitializedPropertyAccessException; the same holds for the incoming adapter and the
     * binding.
     */
    private lateinit var mOutComingAccountBookCategoryAdapter: AccountBookCategoryAdapter

    private lateinit var mIncomingAccountBookCategoryAdapter: AccountBookCategoryAdapter

    private lateinit var mBinding: AccountBookCategoryManageBinding

    /**
     * Active tab; false by default, so the first onFragmentAdd shows the outgoing tab. It drives
     * list loading, the page cid and the DIRECTION value.
     */
    private var isIncoming = false

    private var loadingDialog: LoadingDialog? = null

    /**
     * Base URL for the sub-category page; openSubCategoryPage and openAddSubCategoryPage append
     * direction, categoryId and, for an existing rule, subCategoryId as query parameters.
     */
    private val pageUrl = "erpbosspro://app.example/mrn?mrn_biz=rms&mrn_entry=boss-account-book&mrn_component=boss-account-book"

    /**
     * Registers the keyboard listener that onFragmentRemove unregisters, then re-applies the
     * current tab, which resets its adapter and reloads its data.
     */
    override fun onFragmentAdd() {
        NgKeyboardUtils.registerKeyboardListener(activity!!) { openVisibility -> onKeyboardVisibilityChanged(openVisibility) }
        if (isIncoming) {
            showIncomingTab()
        } else {
            showOutgoingTab()
        }
    }

    override fun onFragmentRemove() {
        NgKeyboardUtils.unregisterKeyboardListener(activity!!)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding must exist before initView, which wires its views and creates the adapters.
        mBinding = AccountBookCategoryManageBinding.inflate(inflater, container, false)
        setTitle("类型管理")
        initView()
        // Under a transparent activity the title bar's parent is padded by the status bar height
        // so the title sits below the status bar.
        if (activity is BaseTransparentActivity) {
            (titleBar.parent as View).setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        }
        loadingDialog = LoadingDialog(requireContext())
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads only the visible tab on every resume, so changes made on pages opened from here
        // show up on return.
        if (isIncoming) {
            viewModel.loadIncomingCategories()
        } else {
            viewModel.loadOutgoingCategories()
        }
    }

    override fun obtainViewModel(): AccountBookCategoryManageViewModel = ViewModelProviders.of(this).get(AccountBookCategoryManageViewModel::class.java)

    /**
     * Because this depends on isIncoming, tracking calls report the tab that is active at the
     * moment they run.
     */
    override fun getPageCid(): String = if (isIncoming) "c_eco_hvuhu0s6" else "c_eco_x4w8zum4"

    private fun initView() {
        mIncomingAccountBookCategoryAdapter = AccountBookCategoryAdapter(viewModel)
        mOutComingAccountBookCategoryAdapter = AccountBookCategoryAdapter(viewModel)
        mBinding.directionGroup.setOnCheckedChangeListener { _, checkedId -> onTabChanged(checkedId) }
        mBinding.sortButton.setOnClickListener { onAddButtonClick(it) }
        mBinding.outgoingList.apply {
            adapter = mOutComingAccountBookCategoryAdapter
            layoutManager = LinearLayoutManager(context)
            // Item animations are off so the reset-and-refill in the list observers redraws
            // without change animations.
            itemAnimator = null
        }
        mBinding.incomingList.apply {
            adapter = mIncomingAccountBookCategoryAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
        }
        // Observers are bound to this fragment's lifecycle; the list observers receive the results
        // of the load calls made by the tab and resume handlers.
        viewModel.getRefreshEvent().observe(this, Observer { onIncomingSwitchChanged(it) })
        viewModel.getIncomingCategories().observe(this, Observer { onIncomingListChanged(it) })
        viewModel.getOutgoingCategories().observe(this, Observer { onOutgoingListChanged(it) })
        mIncomingAccountBookCategoryAdapter.setOnRuleClickListener { position, subPosition -> onIncomingRuleClick(position, subPosition) }
        mOutComingAccountBookCategoryAdapter.setOnRuleClickListener { position, subPosition -> onOutgoingRuleClick(position, subPosition) }
        mIncomingAccountBookCategoryAdapter.setOnAddSubCategoryListener { onIncomingAddSubCategory(it) }
        mOutComingAccountBookCategoryAdapter.setOnAddSubCategoryListener { onOutgoingAddSubCategory(it) }
        mIncomingAccountBookCategoryAdapter.setOnCategoryClickListener { onIncomingCategoryClick(it) }
        mOutComingAccountBookCategoryAdapter.setOnCategoryClickListener { onOutgoingCategoryClick(it) }
    }

    private fun showIncomingTab() {
        isIncoming = true
        mBinding.outgoingList.visibility = View.GONE
        mBinding.incomingList.visibility = View.VISIBLE
        // Old rows are cleared and redrawn before the load, so stale data is not shown while the
        // new list arrives through onIncomingListChanged.
        mIncomingAccountBookCategoryAdapter.reset()
        mIncomingAccountBookCategoryAdapter.notifyDataSetChanged()
        viewModel.loadIncomingCategories()
    }

    private fun showOutgoingTab() {
        isIncoming = false
        mBinding.outgoingList.visibility = View.VISIBLE
        mBinding.incomingList.visibility = View.GONE
        mOutComingAccountBookCategoryAdapter.reset()
        mOutComingAccountBookCategoryAdapter.notifyDataSetChanged()
        viewModel.loadOutgoingCategories()
    }

    private fun onKeyboardVisibilityChanged(openVisibility: Int) {
        // Only a value of zero or below dismisses the loading dialog; positive values are ignored.
        if (openVisibility <= 0) {
            loadingDialog?.dismiss()
        }
    }

    private fun onTabChanged(checkedId: Int) {
        if (checkedId == R.id.ng_in) {
            // pageCid is read before showIncomingTab flips isIncoming, so the event carries the
            // cid of the tab being left.
            EventTracker.trackClick("b_eco_r7ujty5q_mc", pageCid)
            showIncomingTab()
        } else if (checkedId == R.id.ng_out) {
            EventTracker.trackClick("b_eco_basw4tdl_mc", pageCid)
            showOutgoingTab()
        }
    }

    private fun onIncomingSwitchChanged(visibility: Boolean?) {
        // A null event is ignored; any non-null value, true or false, reloads the active tab.
        visibility ?: return
        if (isIncoming) {
            viewModel.loadIncomingCategories()
        } else {
            viewModel.loadOutgoingCategories()
        }
    }

    private fun onIncomingListChanged(it: List<IncomeExpenseCategoryTO>?) {
        val data = it ?: return
        mIncomingAccountBookCategoryAdapter.apply {
            reset()
            setData(data)
            // Restores the position that the rule click handlers stored in the view model, falling
            // back to 0; the same stored value serves both tabs.
            setSelectedPosition(viewModel.getSelectedPosition().value ?: 0)
        }
    }

    private fun onOutgoingListChanged(it: List<IncomeExpenseCategoryTO>?) {
        val data = it ?: return
        mOutComingAccountBookCategoryAdapter.apply {
            reset()
            setData(data)
            setSelectedPosition(viewModel.getSelectedPosition().value ?: 0)
        }
    }

    private fun onAddButtonClick(v: View) {
        if (isIncoming) {
            // The click is tracked before the permission check, so denied clicks are still
            // counted.
            EventTracker.trackClick("b_eco_wu8kxov6_mc", pageCid)
        } else {
            EventTracker.trackClick("b_eco_njb3utxb_mc", pageCid)
        }
        if (!PermissionManager.getInstance().hasPermission(10132)) return
        // Sort page direction: 1 for incoming, 2 for outgoing.
        val bundle = Bundle().apply { putInt("DIRECTION", if (isIncoming) 1 else 2) }
        startPage(AccountBookSortFragment::class.java, bundle)
    }

    private fun onOutgoingCategoryClick(data: IncomeExpenseCategoryTO) {
        EventTracker.trackClick("b_eco_1ct8m7ad_mc", pageCid)
        if (!PermissionManager.getInstance().hasPermission(10132)) return
        // Both category click handlers open the same sub-sort page with the category id; only the
        // tracking id differs.
        val bundle = Bundle().apply { putLong("CATEGORY_ID", data.id) }
        startPage(AccountBookSubSortFragment::class.java, bundle)
    }

    private fun onIncomingCategoryClick(data: IncomeExpenseCategoryTO) {
        EventTracker.trackClick("b_eco_99fu7pmk_mc", pageCid)
        if (!PermissionManager.getInstance().hasPermission(10132)) return
        val bundle = Bundle().apply { putLong("CATEGORY_ID", data.id) }
        startPage(AccountBookSubSortFragment::class.java, bundle)
    }

    private fun onOutgoingAddSubCategory(it: IncomeExpenseCategoryTO) {
        EventTracker.trackClick("b_eco_0407hshq_mc", pageCid)
        openAddSubCategoryPage(it)
    }

    private fun onIncomingAddSubCategory(it: IncomeExpenseCategoryTO) {
        EventTracker.trackClick("b_eco_b1rk8iym_mc", pageCid)
        openAddSubCategoryPage(it)
    }

    private fun onOutgoingRuleClick(position: Int, subPosition: Int): Boolean {
        // The position is stored first, so a later list reload reselects this category even when
        // navigation is refused below.
        viewModel.getSelectedPosition().value = position
        val item = viewModel.getOutgoingCategories().value?.get(position)
        val sub = item?.rules?.get(subPosition)
        // A distributed rule is refused before the permission check; for example, a rule with
        // distribute true and canOperate true still only shows the toast.
        if (sub?.distribute == true) {
            showToast("该分类由总部下发，不支持修改、删除")
            return false
        }
        // Navigation needs the permission, canOperate exactly true and a non-null item; a null
        // rule or a null canOperate falls to the toast. Every path returns false.
        if (PermissionManager.getInstance().checkPermission(10132, false) && sub?.canOperate == true && item != null) {
            openSubCategoryPage(item, sub, false)
        } else {
            showToast("该分类用于自动记账不支持修改、删除")
        }
        return false
    }

    private fun onIncomingRuleClick(position: Int, subPosition: Int): Boolean {
        viewModel.getSelectedPosition().value = position
        val item = viewModel.getIncomingCategories().value?.get(position)
        val sub = item?.rules?.get(subPosition)
        if (sub?.distribute == true) {
            showToast("该分类由总部下发，不支持修改、删除")
            return false
        }
        if (PermissionManager.getInstance().checkPermission(10132, false) && sub?.canOperate == true && item != null) {
            openSubCategoryPage(item, sub, true)
        } else {
            showToast("该分类用于自动记账不支持修改、删除")
        }
        return false
    }

    private fun openSubCategoryPage(category: IncomeExpenseCategoryTO, rule: IncomeExpenseSubCategoryTO, isIncome: Boolean) {
        if (context == null) return
        // The direction comes from the category itself, and the page opens only while the fragment
        // has a context.
        PageNavigator.openUrl(this,"$pageUrl&direction=${category.direction}&categoryId=${category.id}&subCategoryId=${rule.id}")
    }

    private fun openAddSubCategoryPage(category: IncomeExpenseCategoryTO) {
        // Adding a sub-category needs both the permission and canAdd on the category; otherwise a
        // toast is shown and nothing opens.
        if (PermissionManager.getInstance().checkPermission(10132, false) && category.canAdd) {
            PageNavigator.openUrl(this,"$pageUrl&direction=${category.direction}&categoryId=${category.id}")
            return
        }
        showToast("该分类用于自动记账不支持添加子类")
    }
}
