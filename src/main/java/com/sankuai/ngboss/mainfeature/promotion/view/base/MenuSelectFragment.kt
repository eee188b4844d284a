/*
 * Shows a list of store menu items for the user to pick one. The list arrives as a JSON string
 * under the "menu_list" argument and is parsed into menuItems, which the MultiTypeAdapter renders
 * through a MenuItemBinder. When confirmSelection runs, the listener set by
 * setOnMenuItemSelectListener gets the item the binder reports as selected. onInitBusinessView
 * must run before confirmSelection, because the binder only exists after the RecyclerView is set
 * up.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.databinding.FragmentMenuSelectBinding
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO
import me.drakeet.multitype.MultiTypeAdapter

class MenuSelectFragment : BaseStateFragment() {

    private lateinit var binding: FragmentMenuSelectBinding
    private var confirmListener: ((StoreMenuListTO.MenuListItemTO) -> Unit)? = null
    val viewCache = mutableMapOf<Int, View>()
    private val menuAdapter = MultiTypeAdapter()
    private val menuItems = mutableListOf<StoreMenuListTO.MenuListItemTO>()
    private lateinit var menuItemBinder: MenuItemBinder

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    companion object

    fun setOnMenuItemSelectListener(listener: ((StoreMenuListTO.MenuListItemTO) -> Unit)?) {
        this.confirmListener = listener
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMenuSelectBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.handler = this

        // Items are loaded before the binder is registered, which is fine because the adapter is
        // only attached to the RecyclerView in setupRecyclerView.
        loadMenuItems()
        setupRecyclerView()

        return binding.root
    }

    private fun loadMenuItems() {
        // With no arguments, menuItems stays empty and the adapter's items are never assigned.
        arguments?.let { args ->
            val list = JsonUtils2.fromJson(args.getString("menu_list", ""), JsonUtils2.listTypeOf(StoreMenuListTO.MenuListItemTO::class.java)) as ArrayList<StoreMenuListTO.MenuListItemTO>?
            menuItems.clear()
            // A missing key parses from an empty string, so a null or empty result leaves
            // menuItems empty rather than failing.
            if (list != null && list.isNotEmpty()) {
                menuItems.addAll(list)
            }
            // The adapter holds this same mutable list, so later changes to menuItems become
            // visible once the adapter is notified.
            menuAdapter.items = menuItems
        }
    }

    private fun setupRecyclerView() {
        setTitle("选择时段菜单")
        menuItemBinder = MenuItemBinder()
        menuAdapter.register(StoreMenuListTO.MenuListItemTO::class.java, menuItemBinder)
        binding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Turning off the item animator stops rows from animating when they are rebound, for
            // example when the selection changes.
            itemAnimator = null
            adapter = menuAdapter
        }
    }

    protected fun createViewModel(): StateViewModel {
        return ViewModelProviders.of(this).get(StateViewModel::class.java)
    }

    fun confirmSelection() {
        confirmListener?.run {
            // menuItemBinder is lateinit, so calling this before onInitBusinessView throws.
            invoke(menuItemBinder.getSelectedItem())
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
