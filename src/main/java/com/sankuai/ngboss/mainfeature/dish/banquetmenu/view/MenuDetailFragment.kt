/*
 * Shows one banquet menu read-only: a header row followed by one row per dish, plus a delete
 * action when the menu allows it. menuId comes from the arguments while the view is built.
 * onFragmentAdd and the notice button load that id through BanquetMenuDetailViewModel, and each
 * menuData update goes to bindMenu, which refills the adapter and sets up the delete button.
 * Deleting takes a confirm dialog followed by deleteMenu.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.BanquetMenuDetailBaseBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuDetailViewModel
import me.drakeet.multitype.MultiTypeAdapter

class MenuDetailFragment : BaseStateFragment() {
    private lateinit var mBinding: BanquetMenuDetailBaseBinding
    /**
     * Stays 0 if there are no arguments or they lack "menu_id".
     */
    private var menuId: Long = 0L
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = BanquetMenuDetailBaseBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        // loadMenu reads menuId, so it must be set before either load call.
        loadMenuId()
        setTitle("查看宴会套餐")
        setNoticeButtonListener(View.OnClickListener { refreshMenu(this, it) })
        setupRecyclerView()
        observeMenu()
        return mBinding.root
    }

    private fun setupRecyclerView() {
        // These two registrations match the list bindMenu builds: the BanquetMenuTO header goes to
        // BanquetMenuViewBinder and each SkuTO goes to BanquetSkuBinder.
        adapter.register(BanquetMenuTO::class.java, BanquetMenuViewBinder())
        adapter.register(SkuTO::class.java, BanquetSkuBinder())
        mBinding.recyclerView.apply {
            adapter = this@MenuDetailFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        (viewModel as BanquetMenuDetailViewModel).loadMenu(menuId)
    }

    private fun refreshMenu(menuPage: MenuDetailFragment?, v: View?) {
        (viewModel as BanquetMenuDetailViewModel).loadMenu(menuId)
    }

    private fun observeMenu() {
        (viewModel as BanquetMenuDetailViewModel).menuData.observe(this, Observer { bindMenu(this, it) })
    }

    private fun bindMenu(menuPage: MenuDetailFragment?, menu: BanquetMenuTO?) {
        if (menu == null) return
        // the menu header comes first, followed by its dishes
        val items = ArrayList<Any>()
        items.add(menu)
        val skuList = menu.skuList
        if (skuList != null) {
            items.addAll(skuList)
        }
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
        // The text is set only when deleting is allowed, but visibility follows canDelete on every
        // update, so a menu that loses delete rights hides the button again.
        if (menu.canDelete()) {
            setRightText("删除")
        }
        setRightVisibility(menu.canDelete())
        // The listener is set again on every update. showDeleteConfirm checks canDelete against
        // the current menuData value, not the menu bound here.
        setRightClickListener(View.OnClickListener { v ->
            showDeleteConfirm(this, v)
        })
    }

    private fun showDeleteConfirm(menuPage: MenuDetailFragment?, v: View?) {
        val menu = (viewModel as BanquetMenuDetailViewModel).menuData.value
        // No dialog appears if the value is null or deleting is not allowed.
        if (menu != null && menu.canDelete()) {
            ConfirmDialog2.builder()
                    .setMessage("确认要删除该宴会套餐吗？")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .setNegativeListener(DialogClickListener { dialog -> dismissDialog(dialog) })
                    .setPositiveListener(DialogClickListener { dialog ->
                        confirmDelete(this, dialog)
                    })
                    .build(context)
                    .show()
        }
    }

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun confirmDelete(menuPage: MenuDetailFragment?, dialog: Dialog) {
        val id = menuId
        // Only an id of -1 skips the delete call; the dialog is dismissed either way.
        if (id != -1L) {
            (viewModel as BanquetMenuDetailViewModel).deleteMenu(id)
        }
        dialog.dismiss()
    }

    fun loadMenuId() {
        if (arguments != null) {
            // Falls back to 0 when the key is missing.
            menuId = arguments!!.getLong("menu_id", 0L)
        }
    }

    protected fun createViewModel(): BanquetMenuDetailViewModel {
        return ViewModelProviders.of(this).get(BanquetMenuDetailViewModel::class.java)
    }

    companion object
}
