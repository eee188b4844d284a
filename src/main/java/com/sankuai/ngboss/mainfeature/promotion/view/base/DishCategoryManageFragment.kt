/*
 * Shows product categories as an expandable list in which groups and sub categories can be
 * checked, pre-checks those whose ids came through setCategoryIds, and passes the checked ones to
 * the confirm listener. Loading starts in onFragmentAdd through the view model, and
 * observeCategories hands each emitted list to the adapter, maps the preselected ids to list
 * positions and toggles them on. On confirm, the adapter's checked packed positions are turned
 * back into objects from the view model's categories list, so that list and the adapter must share
 * one order. setCategoryIds must be called before the list arrives for pre-checking to happen.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.databinding.CategoryPageBinding
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DishCategoryEditPage
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishScopeType
import com.sankuai.ngboss.mainfeature.dish.update.lib.CategorySelectCallback
import com.sankuai.ngboss.mainfeature.dish.update.view.MultiChangeCategoryAdapter
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager

class DishCategoryManageFragment : BaseStateFragment() {
    protected lateinit var binding: CategoryPageBinding

    private lateinit var categoryAdapter: MultiChangeCategoryAdapter
    /**
     * Null until setConfirmListener is called, and while it is null the confirm button does
     * nothing.
     */
    private var confirmListener: CategorySelectCallback<List<DishCategoryTO>>? = null
    private var selectedCategories = ArrayList<DishCategoryTO>()
    /**
     * Ids to pre-check once the list arrives; when it stays empty, mapping and pre-checking are
     * both skipped.
     */
    private var categoryIds: List<Long> = ArrayList()
    /**
     * Maps each preselected id to a group and child index, with child -1 meaning the group itself;
     * mapCategoryPositions fills it and observeCategories reads it.
     */
    private var categoryPositions = HashMap<Long, CategoryPosition>()

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitle(resources.getString(R.string.ng_dish_select_category))
        setNoticeButtonListener {
            if (status == 2) {
                // Reload the categories after a failed request
                val types = listOf(DishScopeType.SPU_AND_COMBO.type, DishScopeType.SIDE.type, DishScopeType.BOX.type)
                (viewModel as DishCategoryManageViewModel).refreshCategories(null, types)
            } else if (status == 4) {
                // Empty list: open the page for adding a category if permitted
                if (!PermissionManager.getInstance().hasPermission(10010)) {
                    return@setNoticeButtonListener
                }
                openCategoryPage()
            }
        }
        binding = CategoryPageBinding.inflate(inflater, container, false)
        binding.confirmButton.setOnClickListener {
            if (confirmListener != null) {
                // Rebuilds selectedCategories from the positions checked at the moment of the tap,
                // just before the listener receives it.
                collectSelectedCategories(categoryAdapter.checkedPackedPositions)
                confirmListener!!.onConfirm(selectedCategories)
            }
        }
        categoryAdapter = MultiChangeCategoryAdapter()
        binding.categoryList.setAdapter(categoryAdapter)
        binding.categoryList.setGroupIndicator(null)
        binding.categoryList.setChildIndicator(null)
        binding.categoryList.dividerHeight = 0
        // A child tap flips its checked state, and returning false leaves the click unconsumed so
        // the list still handles it.
        binding.categoryList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            categoryAdapter.toggleCheckedPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition))
            false
        }
        binding.categoryList.setOnGroupClickListener { _, _, groupPosition, _ ->
            val packedPosition = ExpandableListView.getPackedPositionForGroup(groupPosition)
            // Only groups without sub categories can be checked themselves
            if (categoryAdapter.getChildrenCount(groupPosition) == 0) {
                categoryAdapter.toggleCheckedPosition(packedPosition)
            }
            // Returning false lets the list go on to expand or collapse the group, so a group with
            // children only opens and is not checked.
            false
        }
        binding.emptyView.visibility = View.GONE
        observeCategories()
        return binding.root
    }

    protected fun createViewModel(): DishCategoryManageViewModel {
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel::class.java)
    }

    override fun onFragmentAdd() {
        val types = listOf(DishScopeType.SPU_AND_COMBO.type, DishScopeType.SIDE.type, DishScopeType.BOX.type)
        (viewModel as DishCategoryManageViewModel).loadCategories(null, 2, 2, types, true)
    }

    override fun getNoticeText(): String {
        return getString(R.string.ng_dish_category_empty_note)
    }

    override fun getNoticeButtonText(): String {
        return getString(R.string.ng_dish_category_manage_add)
    }

    private fun observeCategories() {
        (viewModel as DishCategoryManageViewModel).categoriesLiveData.observe(this, Observer { list ->
            if (list == null) {
                return@Observer
            }
            if (list.isEmpty()) {
                showStatus(4)
            } else {
                categoryAdapter.setCategories(list)
                mapCategoryPositions(list)
                // With no preselected ids there is nothing to restore, and the list stays
                // unchecked.
                if (categoryIds.size == 0) {
                    return@Observer
                }
                // Expand and check the categories that were selected before
                for ((_, position) in categoryPositions) {
                    binding.categoryList.expandGroup(position.groupIndex)
                    var packedPosition = ExpandableListView.getPackedPositionForChild(position.groupIndex, position.childIndex)
                    // Child index -1 marks a matched top-level category, so the group's own packed
                    // position is checked instead of a child's.
                    if (position.childIndex == -1) {
                        packedPosition = ExpandableListView.getPackedPositionForGroup(position.groupIndex)
                    }
                    categoryAdapter.toggleCheckedPosition(packedPosition)
                }
            }
        })
    }

    private fun openCategoryPage() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("categories", (viewModel as DishCategoryManageViewModel).categories)
        startPage(DishCategoryEditPage::class.java, bundle)
    }

    /**
     * For each id, groups are scanned in order: a matching group records (group, -1) and ends the
     * scan for that id, otherwise each of its sub categories is compared and a match records
     * (group, child) while the scan goes on. Example: id 7, with group 0 (id 3) holding children 5
     * and 7, gives (0, 1). Ids found nowhere get no entry.
     */
    private fun mapCategoryPositions(categories: List<DishCategoryTO>?) {
        if (CollectionUtils.isEmpty(categories)) {
            return
        }
        if (CollectionUtils.isEmpty(categoryIds)) {
            return
        }
        for (idIndex in 0 until categoryIds.size) {
            for (groupIndex in 0 until categories!!.size) {
                val categoryId = categoryIds[idIndex]
                val category = categories[groupIndex]
                if (category.categoryId == categoryId) {
                    categoryPositions[categoryId] = CategoryPosition(groupIndex, -1)
                    break
                }
                if (!CollectionUtils.isEmpty(category.subCategoryDto)) {
                    for (childIndex in 0 until category.subCategoryDto.size) {
                        if (category.subCategoryDto[childIndex].categoryId == categoryId) {
                            categoryPositions[categoryId] = CategoryPosition(groupIndex, childIndex)
                        }
                    }
                }
            }
        }
    }

    fun setConfirmListener(listener: CategorySelectCallback<List<DishCategoryTO>>) {
        confirmListener = listener
    }

    fun setCategoryIds(categoryIds: List<Long>) {
        this.categoryIds = categoryIds
    }

    /**
     * Types 1 and 0 are the child and group packed types, and any other type is skipped. The
     * indices come from the adapter but index the view model's categories, so both lists must
     * match in order and size.
     */
    fun collectSelectedCategories(packedDatas: ArrayList<Long>) {
        selectedCategories = ArrayList()
        for (packedPosition in packedDatas) {
            if (ExpandableListView.getPackedPositionType(packedPosition) == 1) {
                val packedPositionGroup = ExpandableListView.getPackedPositionGroup(packedPosition)
                val packedPositionChild = ExpandableListView.getPackedPositionChild(packedPosition)
                selectedCategories.add((viewModel as DishCategoryManageViewModel).categories[packedPositionGroup].subCategoryDto[packedPositionChild])
                continue
            }
            if (ExpandableListView.getPackedPositionType(packedPosition) == 0) {
                val packedPositionGroup = ExpandableListView.getPackedPositionGroup(packedPosition)
                selectedCategories.add((viewModel as DishCategoryManageViewModel).categories[packedPositionGroup])
            }
        }
    }
}
