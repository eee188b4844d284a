/*
 * Shows the menu categories passed in the arguments as groups and lets the user re-pick, remove or
 * retime a group before confirming. categoryList is the one working list: each edit mutates it in
 * place, then refreshAdapter rebuilds the display items from it through
 * CategoryMapper.toDisplayItems. Child pages (MultiCategorySelectFragment,
 * TimeMultiPeriodSettings) are opened with startPage and report back through callbacks. Confirm
 * hands the same list instance to the listener and posts it on EventDispatcher.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.dish.model.bean.saleweek.SaleWeekItem
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.MultiCategorySelectViewModel
import unnamed.CategoryMapper
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.EventDispatcher
import unnamed.GroupCategory
import unnamed.GroupItem
import unnamed.GroupItemAdapter
import unnamed.GroupMapCallback
import unnamed.ItemOperationListener
import unnamed.MenuCategoryDelegate
import unnamed.MenuCategoryGroupListBinding
import unnamed.OnConfirmListener
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
/**
 * 多分时菜单分类查看页面
 */
class MenuCategoryGroupListFragment : BaseStateFragment<MultiCategorySelectViewModel>() {

    private lateinit var binding: MenuCategoryGroupListBinding
    private lateinit var adapter: GroupItemAdapter
    /**
     * Optional; if it is never set, confirming only posts the event.
     */
    private var listener: OnConfirmListener? = null

    private var retainPage: Boolean = false
    private var fromEditPage: Boolean = false
    /**
     * The list that every edit changes and that confirm hands out by reference, so receivers see
     * later in-place changes.
     */
    private var categoryList: MutableList<MenuCategoryTO> = mutableListOf()

    /**
     * Always derived from categoryList and never edited directly.
     */
    private var displayItems: List<GroupItem> = mutableListOf()

    override fun obtainViewModel(): MultiCategorySelectViewModel {
        return ViewModelProviders
                .of(this)
                .get(MultiCategorySelectViewModel::class.java)
    }

    /**
     * The binding must exist before setupAdapter and setupClickListeners touch its views, and
     * initView must run before setupAdapter so the first display is built from the arguments.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MenuCategoryGroupListBinding.inflate(inflater, container, false)
        binding.fragment = this

        initView()
        setupAdapter()
        setupClickListeners()

        return binding.root
    }

    private fun initView() {
        setTitle(ResourceUtils.getString(R.string.ng_dish_time_interval_menu_title))
        // 获取菜单分类列表
        val bundle = arguments
        val data = bundle?.getSerializable("TAG_CATEGORY_LIST")
        // categoryList is replaced only when the argument exists; otherwise the page starts with
        // an empty list.
        if (data != null) {
            categoryList.clear()
            categoryList.addAll(data as ArrayList<MenuCategoryTO>)
        }
        retainPage = bundle?.getBoolean("TAG_RETAIN_PAGE", false) ?: false
        // 是否来自编辑页
        fromEditPage = bundle?.getBoolean("TAG_FROM_EDIT_PAGE", false) ?: false
    }

    /**
     * 获得当前列表中不属于 addList 的分类Id列表
     * @return 冲突的分类Id列表
     */
    private fun filterCategoryIds(addList: List<MenuCategoryTO>?): List<Long> {
        val categoryIds = CategoryMapper.toCategoryIds(categoryList)
        val addCategoryIds = CategoryMapper.toCategoryIds(addList)
        return categoryIds.filter { !addCategoryIds.contains(it) }
    }

    private fun setupAdapter() {
        // 初始化Adapter
        adapter = GroupItemAdapter()
        val listItem = MenuCategoryDelegate()
        listItem.setListener(object : ItemOperationListener {
            // Opens the select page with this group's ids preselected and every other current id
            // marked as a conflict; the chosen map comes back to addGroupedCategories.
            override fun onSelect(item: GroupItem) {
                val timeBundle = Bundle()
                timeBundle.putLongArray(
                        "KEY_CONFIG_SELECTED",
                        CategoryMapper.toCategoryIds(item.categories).toLongArray()
                )
                timeBundle.putLongArray(
                        "TAG_CONFLICT_LIST",
                        filterCategoryIds(item.categories).toLongArray()
                )
                val selectFragment: MultiCategorySelectFragment = startPage(
                        MultiCategorySelectFragment::class.java, timeBundle
                )
                selectFragment.setCallBack(object : GroupMapCallback {
                    override fun onResult(groupMap: LinkedHashMap<String, MutableList<GroupCategory>>?) {
                        addGroupedCategories(item, groupMap)
                    }
                })
            }

            // Drops every category whose id is in the group. For example, a group of ids [4, 5]
            // removes both entries, and the group vanishes on refresh.
            override fun onRemove(item: GroupItem) {
                val selectedIds = CategoryMapper.toCategoryIds(item.categories)
                val iterator = categoryList.iterator()
                while (iterator.hasNext()) {
                    val subList = iterator.next()
                    val exists = selectedIds.contains(subList.categoryId)
                    if (exists) {
                        iterator.remove()
                    }
                }
                refreshAdapter()
            }

            // Seeds the time editor with the first category's multiSaleTime, serialized to JSON
            // under the page's data key; the confirm callback applies the result to the whole
            // group.
            override fun onEditTime(item: GroupItem) {
                val timeBundle = Bundle()
                val timeMenuItemTO = TimeMenuItemTO()
                timeMenuItemTO.multiSaleTime = item.categories?.get(0)?.multiSaleTime
                timeBundle.putString(TimeMultiPeriodSettings.getDataKey(), GsonUtils.toJson(timeMenuItemTO))
                val itemDataFragment: TimeMultiPeriodSettings = startPage(TimeMultiPeriodSettings::class.java, timeBundle)
                itemDataFragment.setConfirmListener { timeMenuItem, selectedWeeks ->
                    applyTimeSettings(item, timeMenuItem, selectedWeeks)
                }
                // The current sale weeks are converted to selectable items and handed to the page
                // after it is started.
                itemDataFragment.setSelectedWeeks(
                        CategoryMapper.toSaleWeekItems(timeMenuItemTO.multiSaleTime?.saleWeek).toMutableList()
                )
            }
        })
        adapter.register(GroupItem::class.java, listItem)
        // The first display is built the same way refreshAdapter rebuilds it later.
        displayItems = CategoryMapper.toDisplayItems(categoryList).toMutableList()
        adapter.items = displayItems
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun setupClickListeners() {
        binding.addButton.setOnClickListener { onAddClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    fun setListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    /**
     * Opens the select page with the whole current list as the origin; unlike onSelect, no result
     * callback is attached here.
     */
    private fun onAddClick(view: View) {
        val bundle = Bundle()
        bundle.putBoolean("TAG_FROM_EDIT_PAGE", fromEditPage)
        bundle.putSerializable(
            "TAG_ORIGIN_CATEGORY_LIST",
            categoryList as ArrayList<MenuCategoryTO>
        )
        bundle.putBoolean("TAG_RETAIN_PAGE", true)
        bundle.putLongArray(
                "TAG_CONFLICT_LIST",
                filterCategoryIds(null).toLongArray()
        )
        startPage(MultiCategorySelectFragment::class.java, bundle)
    }

    private fun onConfirmClick(view: View) {
        // The listener and the event both receive the same list instance.
        listener?.onConfirm(categoryList)
        EventDispatcher.getDefault().post(categoryList)
    }

    private fun addGroupedCategories(
            item: GroupItem,
            groupMap: LinkedHashMap<String, MutableList<GroupCategory>>?
    ) {
        // The group's sale time is read before its categories are removed, and each newly picked
        // category inherits it.
        val multipleSaleTime = item.categories?.get(0)?.multiSaleTime
        // The group's old categories go first, and then any categories picked here that still sit
        // in other groups, so no id ends up twice.
        removeSelectedCategories(item.categories)

        removeConflictedCategories(groupMap)

        val subList = mutableListOf<MenuCategoryTO>()
        // Each map key is converted with toInt, so a non-numeric key throws NumberFormatException;
        // entries keep the map's insertion order.
        groupMap?.entries?.forEach {
            it.value.forEach { groupCategory ->
                subList.add(
                        MenuCategoryTO(
                                groupCategory.categoryId,
                                groupCategory.categoryName,
                                null,
                                null,
                                it.key.toInt(),
                                multipleSaleTime
                        )
                )
            }
        }
        // Inserting at index 0 puts the re-picked group at the top of the list.
        categoryList.addAll(0, subList)
        refreshAdapter()
    }

    private fun applyTimeSettings(
            item: GroupItem,
            timeMenuItem: TimeMenuItemTO?,
            selectedWeeks: MutableList<SaleWeekItem>
    ) {
        // The chosen weeks overwrite saleWeek on the returned time before it is copied; a null
        // timeMenuItem clears multiSaleTime for the group.
        timeMenuItem?.let {
            it.multiSaleTime?.saleWeek = CategoryMapper.toSaleWeek(selectedWeeks)
        }

        val selectedIds = CategoryMapper.toCategoryIds(item.categories)
        // Every matching category gets the same multiSaleTime object, so a later change to one of
        // them shows in all of them.
        for (subList in categoryList) {
            if (selectedIds.contains(subList.categoryId)) {
                subList.multiSaleTime = timeMenuItem?.multiSaleTime
            }
        }
        refreshAdapter()
    }

    private fun refreshAdapter() {
        displayItems = CategoryMapper.toDisplayItems(categoryList).toMutableList()
        adapter.items = displayItems
        adapter.notifyDataSetChanged()
    }

    private fun removeSelectedCategories(addList: List<MenuCategoryTO>?) {
        val add = CategoryMapper.toCategoryIds(addList)
        // Removes by id, not by object identity, so copies with a matching categoryId are removed
        // too.
        categoryList.removeAll {
            add.contains(it.categoryId)
        }
    }

    private fun removeConflictedCategories(groupMap: LinkedHashMap<String, MutableList<GroupCategory>>?) {
        // Collects ids from all groups first. The second loop repeats the same removeAll once per
        // group, so the result equals a single pass.
        val remove = mutableListOf<Long>()
        groupMap?.values?.forEach {
            val ids = CategoryMapper.toGroupCategoryIds(it)
            if (!CollectionUtils.isEmpty(ids)) {
                remove.addAll(ids)
            }
        }
        groupMap?.values?.forEach {
            categoryList.removeAll { subList ->
                remove.contains(subList.categoryId)
            }
        }
    }

    companion object
}
