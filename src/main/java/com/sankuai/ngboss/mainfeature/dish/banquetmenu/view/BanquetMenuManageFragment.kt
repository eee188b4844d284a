/*
 * Drives the banquet menu list screen, where one RecyclerView mixes category rows and menu rows
 * through a MultiTypeAdapter fed by the view model's itemsData LiveData. onInitBusinessView sets
 * up the title bar, registers both binders and starts observing. onFragmentAdd and the notice
 * button each call loadList. Taps lead to other pages through startPage: editable menus open the
 * edit page, other menus open the read-only detail page, and categories with several menus open
 * the sort page. The add button and the issue-records button are each gated by a permission check.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.abtest.AbTestManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils
import com.sankuai.ngboss.databinding.BanquetMenuManageBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuCategoryTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetOption
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.push.BanquetMenuPushListFragment
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuManageViewModel
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.mainfeature.router.Router
import me.drakeet.multitype.MultiTypeAdapter

class BanquetMenuManageFragment : BaseStateFragment() {
    private lateinit var mBinding: BanquetMenuManageBinding
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    private val categoryAdapter: BanquetCategoryAdapter = BanquetCategoryAdapter()
    /**
     * Kept as a field so setupAdapters can set onItemClick on the same instance it registers.
     */
    private val itemAdapter: BanquetMenuItemBinder = BanquetMenuItemBinder()

    /**
     * ViewModelProviders returns one instance per fragment, so every cast of viewModel to
     * BanquetMenuManageViewModel here refers to the object created by this method.
     */
    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = BanquetMenuManageBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        setTitle("宴会套餐")
        setRightText("查看下发记录")
        setRightButtonColor(resources.getColor(R.color.NGSubTitleColor))
        val currentMerchant = RuntimeEnv.getInstance().currentMerchant
        // A null current merchant, or one that is not a chain POI, hides the issue-records button.
        setRightVisibility(currentMerchant != null && currentMerchant.isChainPoi)
        setRightClickListener(View.OnClickListener { v ->
            openIssueRecords(this, v)
        })
        setNoticeButtonListener(View.OnClickListener { refreshMenus(this, it) })
        setupAdapters()
        observeMenus()
        return mBinding.root
    }

    private fun setupAdapters() {
        categoryAdapter.setOnCategoryClick { category ->
            if ((category.banquetList?.size ?: 0) > 1) {
                val banquetList = category.banquetList
                if (banquetList != null) {
                    submitMenus(this, banquetList)
                }
            }
        }
        itemAdapter.onItemClick = click@{ menu ->
            val menuId: Long = menu.banquetId ?: return@click
            if (menu.canEdit()) {
                val bundle = Bundle()
                // This opens the same page as onAddClick, but with action type 1 and the menu id;
                // onAddClick passes 0 and no id.
                bundle.putInt("key_action_type", 1)
                bundle.putLong("key_banquet_menu_id", menuId)
                startPage(BanquetMenuEditFragment::class.java, bundle)
                return@click
            }
            val bundle = Bundle()
            // The key matches the one MenuDetailFragment.loadMenuId reads; it falls back to 0
            // there if the key is missing.
            bundle.putLong("menu_id", menuId)
            startPage(MenuDetailFragment::class.java, bundle)
        }
        // The binder is chosen by each item's runtime class, so itemsData is expected to hold only
        // these two classes.
        adapter.register(BanquetMenuItemTO::class.java, itemAdapter)
        adapter.register(BanquetMenuCategoryTO::class.java, categoryAdapter)
        mBinding.recyclerView.apply {
            adapter = this@BanquetMenuManageFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        mBinding.addButton.setOnClickListener(
                View.OnClickListener { v -> onAddClick(this, v) })
    }

    private fun onAddClick(menuManage: BanquetMenuManageFragment, v: View) {
        // The click is tracked before the permission check, so attempts without the permission are
        // counted too.
        StatisticTracker.trackClick("b_eco_6v1t8s0q_mc", getPageCid())
        if (!PermissionManager.getInstance().hasPermission(10145)) {
            return
        }
        val bundle = Bundle()
        bundle.putInt("key_action_type", 0)
        startPage(BanquetMenuEditFragment::class.java, bundle)
    }

    override fun getPageCid(): String {
        return "c_eco_tz07cz7s"
    }

    private fun refreshMenus(menuManage: BanquetMenuManageFragment, v: View) {
        (getViewModel() as BanquetMenuManageViewModel).loadList()
    }

    private fun observeMenus() {
        (viewModel as BanquetMenuManageViewModel).itemsData.observe(this, Observer { updateList(this, it) })
    }

    private fun updateList(manageFragment: BanquetMenuManageFragment?, items: List<*>?) {
        if (items == null) return
        // An empty list shows the empty view and still replaces the adapter items, which clears
        // the old rows. A null value leaves the screen as it was.
        mBinding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        adapter.setItems(items)
        // A full refresh rebinds every visible row, which also runs the highlight check in
        // BanquetMenuItemBinder again.
        adapter.notifyDataSetChanged()
    }

    private fun openIssueRecords(manageFragment: BanquetMenuManageFragment?, v: View?) {
        // A session token equal to "s1" opens the URL route behind one permission; any other token
        // opens the native push-list page behind a different permission.
        if ("s1" == AbTestManager.Companion.getInstance().getSessionToken()) {
            if (PermissionManager.getInstance().hasPermission(10235)) {
                Router.openUrl(this, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-wholepackage-issue&mrn_component=boss-wholepackage-issue&mrn_backup_url=erpbosspro://erp.app.example/default")
            }
        } else if (PermissionManager.getInstance().hasPermission(10144)) {
            startPage(BanquetMenuPushListFragment::class.java, Bundle())
        }
    }

    private fun submitMenus(menuManage: BanquetMenuManageFragment?, menus: List<BanquetMenuItemTO>) {
        startMenuSelection(menus)
    }

    private fun startMenuSelection(menus: List<BanquetMenuItemTO>) {
        val result: MutableList<BanquetOption> = ArrayList()
        for (menu in menus) {
            result.add(BanquetOption(menu.banquetName, menu.banquetId))
        }
        // An empty list is serialized as null rather than an empty array. The category click only
        // calls this with more than one menu, so that path never sends null.
        val finalResult: List<BanquetOption>? = if (result.isEmpty()) null else result
        val bundle = Bundle()
        bundle.putString("MENUS", JsonUtils.toJson(finalResult))
        startPage(BanquetMenuSortFragment::class.java, bundle)
    }

    /**
     * itemsData is a LiveData that keeps its latest value, so the observer added in
     * onInitBusinessView still renders the loaded list whichever of the two runs first.
     */
    override fun onFragmentAdd() {
        super.onFragmentAdd()
        (viewModel as BanquetMenuManageViewModel).loadList()
    }

    protected fun createViewModel(): BanquetMenuManageViewModel {
        return ViewModelProviders.of(this).get(BanquetMenuManageViewModel::class.java)
    }
}
