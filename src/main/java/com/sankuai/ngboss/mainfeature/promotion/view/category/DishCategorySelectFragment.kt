/*
 * Shows dish categories as a two-level expandable list, lets the user pick them one at a time or
 * many at once, and reports the chosen ids. onInitBusinessView reads the arguments, builds the
 * views and starts observing the view model. onFragmentAdd starts the load, and each emitted
 * category list is turned into a CategoryNode tree and handed to the adapter. Clicks flip the
 * selected flags on those nodes, then updateSelectionState recounts them and refreshes the title,
 * the select-all box and the optional update listener. Confirming collects the selected leaf ids
 * for the selection callback.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.category

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ExpandableListView
import com.sankuai.ng.common.utils.ResourceHelper
import com.sankuai.ng.commonutils.CollectionUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.databinding.CategoryPageBinding
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryType
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishScopeType
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.SimpleCategory
import com.sankuai.ngboss.mainfeature.dish.update.lib.CategorySelectCallback
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager

/**
 * Subclasses hook in through the open methods. binding and adapter are lateinit and only set
 * inside onInitBusinessView, so every public method that touches them must wait until that has
 * run.
 */
open class DishCategorySelectFragment : BaseStateFragment() {

    /**
     * loadCategories and observeData cast getViewModel() to DishCategoryManageViewModel, so an
     * override of createViewModel must return that type or a subclass.
     */
    override fun obtainViewModel(): BaseViewModel {
        return this.createViewModel()
    }

    protected fun getDisplayCategoryCode(): Int? {
        return this.displayCategoryCode
    }

    /**
     * The order is required: setupViews reads the flags set by readArguments and needs the
     * inflated binding, and the observer is attached only after the adapter exists, because
     * onCategoriesLoaded writes into it.
     */
    override fun onInitBusinessView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        this.readArguments()
        this.setNoticeButtonListener{ onNoticeButtonClick(it) }
        this.binding = CategoryPageBinding.inflate(layoutInflater, viewGroup, false)
        this.setupViews()
        this.observeData()
        this.onBindComplete()
        return this.binding.root
    }

    private fun onNoticeButtonClick(view: View) {
        // In status 2 the notice button retries the load.
        if (this.getStatus() == 2) {
            this.loadCategories()
            return
        }

        if (this.getStatus() == 4) {
            if (!PermissionManager.getInstance().hasPermission(10010)) {
                return
            }
        }
    }

    /**
     * With no arguments bundle every flag keeps its default and selectedIds is empty. Single
     * select forces both select-all options off, so KEY_CONFIG_SINGLE true with
     * KEY_CONFIG_SELECT_ALL true leaves selectAll false.
     */
    protected open fun readArguments() {
        this.singleSelect = this.getArguments()?.getBoolean("KEY_CONFIG_SINGLE", false) ?: false
        this.selectAllGroups =
            (this.getArguments()?.getBoolean("KEY_CONFIG_GROUP_SELECT_ALL", true) ?: true)
                    && !singleSelect
        this.selectAll =
            (this.getArguments()?.getBoolean("KEY_CONFIG_SELECT_ALL", true) ?: true)
                    && !singleSelect
        this.selectedIds =
            getArguments()?.getLongArray("KEY_CONFIG_SELECTED")?.toList() ?: ArrayList()
        // This is null only when there is no arguments bundle; a bundle without the key gives 0.
        this.displayCategoryCode = getArguments()?.getInt("key_display_category_code", 0)
        this.addButtonHidden =
            getArguments()?.getBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", false) ?: false
        this.parentSelect = getArguments()?.getBoolean("KEY_CONFIG_PARENT_SELECT", false) ?: false
    }

    protected open fun setupViews() {
        // The count comes from the argument ids. In multi-select mode updateSelectionState
        // replaces this title once data arrives, while single-select mode keeps this one.
        setTitle(
            ResourceHelper.getString(
                if (this.singleSelect) R.string.ng_dish_select_category
                else R.string.ng_dish_select_category_n,
                this.selectedIds.size
            )
        )
        this.binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        this.binding.selectAllCheckBox.visibility =
            if (this.selectAll) View.VISIBLE else View.GONE
        // This also fires when updateSelectionState or setSelectAllChecked calls setChecked from
        // code, which is why onSelectAllChanged checks lastGroupReached.
        this.binding.selectAllCheckBox.setOnCheckedChangeListener { button, z ->
            onSelectAllChanged(button, z)
        }
        this.adapter = CategoryAdapter()
        this.adapter.setSelectAllGroups(this.selectAllGroups)
        this.adapter.setParentSelect(this.parentSelect)
        this.adapter.setOnExpandGroup {
            binding.expandableListView.expandGroup(it)
            updateSelectionState(true)
        }
        this.binding.expandableListView.setChoiceMode(1)
        this.binding.expandableListView.setAdapter(this.adapter)
        this.binding.expandableListView.setGroupIndicator(null)
        this.binding.expandableListView.setChildIndicator(null)
        this.binding.expandableListView.setDividerHeight(0)
        this.binding.expandableListView.setOnChildClickListener { parent,v, groupPosition, childPosition, id ->
            onChildClick(parent, v, groupPosition, childPosition, id)
        }
        this.binding.expandableListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            onGroupClick(parent, v, groupPosition, id)
        }
        // The add button is hidden here whatever addButtonHidden says; that flag only affects the
        // notice button text.
        this.binding.addButton.visibility = View.GONE
    }

    /**
     * An empty selection does nothing: the page stays open and no callback runs. Otherwise the
     * callback gets the ids before onSelectionConfirmed, which finishes the page by default.
     */
    private fun onConfirmClick(view: View) {
        var ids = collectSelectedIds(adapter.getData())
        if (CollectionUtils.isEmpty(ids)) {
            return
        } else {
            if (selectionListener != null) {
                selectionListener!!.onConfirm(ids)
            }
            onSelectionConfirmed(ids)
        }
    }

    /**
     * lastGroupReached swallows one change made from code. Example: 5 groups all selected and the
     * user deselects one; the count is 4 and 4+1 equals 5, so the flag is set, and
     * setChecked(false) then lands here and only clears the flag instead of calling
     * selectAll(false), which would wipe the other four. If setChecked leaves the box unchanged,
     * no call arrives and the flag stays set until the next change.
     */
    private fun onSelectAllChanged(button: CompoundButton, z: Boolean) {
        if (updateListener != null) {
            updateListener!!.setCheckState(position, z)
        }
        if (lastGroupReached) {
            lastGroupReached = false
        } else {
            adapter.selectAll(z)
            updateSelectionState(false)
        }
    }

    /**
     * Returning false lets the list view still run its own child-click handling; only CategoryNode
     * entries are toggled.
     */
    private fun onChildClick(
        parent: ExpandableListView, v: View,
        groupPosition: Int, childPosition: Int, id: Long
    ): Boolean {
        var item = adapter.getChild(groupPosition, childPosition)
        var group = adapter.getGroup(groupPosition)
        if (item is CategoryNode && group is CategoryNode) {
            toggleItem(item, group)
        }
        return false
    }

    /**
     * Only a group without children is toggled here, and only when parentSelect is off. Groups
     * with children return false, so the list view's own handling for the group click still runs.
     */
    private fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        var group = adapter.getGroup(groupPosition)
        if (group is CategoryNode) {
            if (CollectionUtils.isEmpty(group.getChildren())) {
                if (!parentSelect) {
                    toggleGroup(group)
                }
            }
        }
        return false
    }

    /**
     * In single mode, tapping the selected item again keeps it selected, and selectedNode is
     * shared with toggleGroup, so one selection holds across groups and children. In multi mode
     * with parentSelect off, the group flag follows its children: with 3 children and 2 selected,
     * selecting the third selects the group, and deselecting any child clears it.
     */
    private fun toggleItem(item: CategoryNode?, group: CategoryNode?) {
        if (item != null) {
            if (singleSelect) {
                item.setSelected(true)
                if (selectedNode !== item) selectedNode?.setSelected(false)
                selectedNode = item
            } else {
                item.setSelected(!item.isSelected())
                if (group != null && !parentSelect) {
                    if (!CollectionUtils.isEmpty(group.getChildren())) {
                        val children = group.getChildren()
                        val existedUnCheckChildren = children?.firstOrNull { !it.isSelected() }
                        if (existedUnCheckChildren != null) {
                            group.setSelected(false)
                        } else {
                            group.setSelected(true)
                        }
                    }
                }
            }
            updateSelectionState(true)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A group that has children is never flipped here, but the counts and the list are still
     * refreshed.
     */
    private fun toggleGroup(node: CategoryNode?) {
        if (node != null) {
            if (CollectionUtils.isEmpty(node.getChildren())) {
                if (singleSelect) {
                    node.setSelected(true)
                    if (selectedNode !== node) selectedNode?.setSelected(false)
                    selectedNode = node
                } else {
                    node.setSelected(!node.isSelected())
                }
            }
            updateSelectionState(true)
            adapter.notifyDataSetChanged()
        }
    }

    protected open fun createViewModel(): DishCategoryManageViewModel {
        // Scoped to this fragment, so the view model lives as long as the fragment.
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel::class.java)
    }

    override fun onFragmentAdd() {
        loadCategories()
    }

    override fun getNoticeText(): String? {
        return getString(R.string.ng_dish_category_empty_note)
    }

    override fun getNoticeButtonText(): String? {
        // Returns an empty string when addButtonHidden is set.
        return if (!this.addButtonHidden) getString(R.string.ng_dish_category_manage_add) else ""
    }

    protected open fun observeData() {
        (this.getViewModel() as DishCategoryManageViewModel).categoryList.observe(this,
            Observer { onCategoriesLoaded(it) }
        )
    }

    /**
     * A null list is ignored. An empty list is still stored in categories, then status 4 is shown
     * and the adapter is left as it was. Each non-empty emission rebuilds the nodes from the
     * argument ids, so selections made in the UI are replaced.
     */
    private fun onCategoriesLoaded(list: List<DishCategoryTO?>?) {
        if (list != null) {
            this.categories = list as List<DishCategoryTO>
            if (list.isEmpty()) {
                showStatus(4)
            } else {
                this.adapter.setData(
                    buildNodes(
                        list as List<DishCategoryTO>,
                        this.selectedIds
                    )
                )
                updateSelectionState(true)
            }
        }
    }

    /**
     * b only decides whether lastGroupReached may be set; onSelectAllChanged passes false. Single
     * mode skips everything, including the title and the update listener callbacks. The title
     * shows the second value of countSelected.
     */
    private fun updateSelectionState(b: Boolean) {
        if (singleSelect) {
            return
        }

        var countSelected = countSelected(adapter.getData())
        setTitle(
            ResourceHelper.getString(
                R.string.ng_dish_select_category_n,
                countSelected.second
            )
        )
        // With parentSelect the flag is set when the checked nodes at both levels are one short of
        // getItemBase plus getGroupCount. The box is checked only when every top-level group is
        // selected and the selected leaf count matches the adapter's total less getTrailingCount.
        if (parentSelect) {
            if (b) {
                val checkCount = countCheckedItems(adapter.getData()) + 1
                if (checkCount == adapter.getItemBase() + adapter.getGroupCount()) {
                    this.lastGroupReached = true
                }
            }
            this.binding.selectAllCheckBox.setChecked(
                countSelected.first == adapter.getGroupCount() &&
                        countSelected.second == adapter.getItemBase() + adapter.getGroupCount() - adapter.getTrailingCount()
            )
        } else {
            // Without parentSelect the flag is set when exactly one top-level group is missing,
            // and the box is checked exactly when all of them are selected.
            if (b) {
                if (countSelected.first + 1 == adapter.getGroupCount()) {
                    this.lastGroupReached = true
                }
            }
            this.binding.selectAllCheckBox.setChecked(
                countSelected.first == adapter.getGroupCount()
            )
        }
        // position tells the listener which page these counts and lists belong to.
        if (updateListener != null) {
            updateListener!!.setCount(position, countSelected.second)
            updateListener!!.setSelectedItems(position, collectSelectedItems(adapter.getData()))
            updateListener!!.setSelectedEntries(position, collectSelectedEntries(adapter.getData()))
        }
    }

    /**
     * first counts selected top-level nodes. second counts selected children, plus selected
     * top-level nodes whose children list is null. Example: A selected with null children, and B
     * unselected with children x selected and y not, gives (1, 2). A selected node with an empty,
     * non-null list adds to first only.
     */
    fun countSelected(list: List<CategoryNode>?): Pair<Int, Int> {
        var countGroup = 0
        var countItem = 0
        if (list != null) {
            for (node in list) {
                if (node.isSelected()) {
                    countGroup++
                }

                var children = node.getChildren()
                if (children != null) {
                    for (it in children) {
                        if (it.isSelected()) {
                            countItem++
                        }
                    }
                } else if (node.isSelected()) {
                    countItem++
                }
            }
        }
        return Pair(countGroup, countItem)
    }

    /**
     * Counts every selected node at both levels. In the countSelected example this gives 2, or 3
     * if B is also selected.
     */
    fun countCheckedItems(list: List<CategoryNode>?): Int {
        var countItem = 0
        if (list != null) {
            for (node in list) {
                if (node.isSelected()) {
                    countItem++
                }

                var children = node.getChildren()
                if (children != null) {
                    for (it in children) {
                        if (it.isSelected()) {
                            countItem++
                        }
                    }
                }
            }
        }
        return countItem
    }

    /**
     * A selected parent adds its own id only when it has no children (null or empty), and children
     * add theirs whatever the parent's state. Example: A selected with no children, B selected
     * with x and y selected, gives [A, x, y].
     */
    fun collectSelectedIds(list: List<CategoryNode>?): List<Long> {
        var ids = ArrayList<Long>()
        if (list != null) {
            for (node in list) {
                if (node.isSelected()) {
                    var children = node.getChildren()
                    if (children == null || children.isEmpty()) {
                        ids.add(node.getId())
                    }
                }

                var children = node.getChildren()
                if (children != null) {
                    for (it in children) {
                        if (it.isSelected()) {
                            ids.add(it.getId())
                        }
                    }
                }
            }
        }
        return ids
    }

    /**
     * Uses the same leaf rule as collectSelectedIds but carries names.
     */
    fun collectSelectedItems(list: List<CategoryNode>?): List<SimpleCategory> {
        var result = ArrayList<SimpleCategory>()
        if (list != null) {
            for (node in list) {
                if (node.isSelected()) {
                    var children = node.getChildren()
                    if (children == null || children.isEmpty()) {
                        result.add(SimpleCategory(node.getId(), node.getName()))
                    }
                }

                var children = node.getChildren()
                if (children != null) {
                    for (it in children) {
                        if (it.isSelected()) {
                            result.add(SimpleCategory(it.getId(), it.getName()))
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Unlike collectSelectedItems, selected parents are always included, so the collectSelectedIds
     * example yields [A, B, x, y].
     */
    fun collectSelectedEntries(list: List<CategoryNode>?): List<SimpleCategory> {
        var result = ArrayList<SimpleCategory>()
        if (list != null) {
            for (node in list) {
                if (node.isSelected()) {
                    result.add(SimpleCategory(node.getId(), node.getName()))
                }

                var children = node.getChildren()
                if (children != null) {
                    for (it in children) {
                        if (it.isSelected()) {
                            result.add(SimpleCategory(it.getId(), it.getName()))
                        }
                    }
                }
            }
        }
        return result
    }

    private fun buildNodes(
        list: List<DishCategoryTO>,
        ids: List<Long>?
    ): List<CategoryNode> {
        // The expanded list holds only top-level ids. With parentSelect on, children are then
        // matched against it by their own ids and stay unselected unless one happens to be listed.
        var allSelected = ids
        // a single id of 0 stands for every category
        if (ids != null && ids.size == 1 && ids[0] == 0L) {
            allSelected = list.map { it.categoryId }
        }
        return list.map { buildNode(it, allSelected) }
    }

    private fun buildNode(
        to: DishCategoryTO,
        ids: List<Long>?
    ): CategoryNode {
        val categoryNode = CategoryNode()
        // Null ids leave every node unselected.
        categoryNode.setSelected(ids?.contains(to.categoryId) ?: false)
        categoryNode.setName(to.getCategoryName())
        categoryNode.setId(to.categoryId)
        categoryNode.setFormOrg(to.isFormOrg())
        if (to.hasSubCategory()) {
            categoryNode.setChildren(
                to.subCategoryDto.map { to1 ->
                    var selected: Boolean
                    // With parentSelect, each child is judged by its own id. Otherwise a selected
                    // parent forces all its children on: with ids [10], parent 10's children 11
                    // and 12 both start selected. Listing only [11, 12] does not select parent 10
                    // here.
                    if (parentSelect) {
                        selected = ids?.contains(to1.categoryId) ?: false
                    } else {
                        selected =
                            if (categoryNode.isSelected()) true else ids?.contains(to1.categoryId) ?: false
                    }
                    return@map buildChildNode(to1, selected)
                }
            )
        }

        return categoryNode
    }

    private fun buildChildNode(
        to: DishCategoryTO,
        z: Boolean
    ): CategoryNode {
        // Child nodes never get children of their own.
        val categoryNode = CategoryNode()
        categoryNode.setSelected(z)
        categoryNode.setName(to.getCategoryName())
        categoryNode.setId(to.categoryId)
        categoryNode.setFormOrg(to.isFormOrg())
        return categoryNode
    }

    private lateinit var binding: CategoryPageBinding
    private lateinit var adapter: CategoryAdapter<CategoryNode>
    /**
     * Called only on confirm, with the leaf ids.
     */
    private var selectionListener: CategorySelectCallback<List<Long>>? =null
    /**
     * Receives live counts and selection lists after every recount, keyed by position.
     */
    private var updateListener: CategoryUpdateListener? = null
    /**
     * 单选
     */
    private var singleSelect: Boolean = false
    /**
     * 父节点可选择
     */
    private var parentSelect: Boolean = false
    /**
     * A one-shot flag set in updateSelectionState and cleared by the next select-all change.
     */
    private var lastGroupReached: Boolean = false
    /**
     * Used only in single mode, to clear the previous selection.
     */
    private var selectedNode: CategoryNode? = null
    private var displayCategoryCode: Int? = null
    private var addButtonHidden: Boolean = false
    private var position: Int = 0

    private var selectAllGroups: Boolean = true

    private var selectAll: Boolean = true
    /**
     * The initial selection from the arguments; every load rebuilds the nodes from it.
     */
    private var selectedIds: List<Long> = ArrayList()

    /**
     * Holds the last loaded list; setSelectedIds rebuilds from it, so before the first load it
     * produces no nodes.
     */
    private var categories: List<DishCategoryTO> = ArrayList()

    fun setSelectionListener(listener: CategorySelectCallback<List<Long>>) {
        this.selectionListener = listener
    }

    private fun loadCategories() {
        val code = NumberUtils.toInt(this.displayCategoryCode, 0)

        // A code that passes isCategoryCode loads by that code. Any other value loads by the three
        // dish scope types instead.
        if (DisplayCategoryType.isCategoryCode(code)) {
            (this.getViewModel() as DishCategoryManageViewModel).loadCategoryList(code, null)
        } else {
            (this.getViewModel() as DishCategoryManageViewModel).loadCategoryList(
                null, listOf(
                    DishScopeType.SPU_AND_COMBO.getType(),
                    DishScopeType.SIDE.getType(),
                    DishScopeType.BOX.getType()
                )
            )
        }
    }

    protected open fun onSelectionConfirmed(list: List<Long>) {
        finishPage()
    }

    protected fun setSelectAllVisible(visible: Boolean) {
        // This toggles the whole container, separately from the checkbox visibility set in
        // setupViews.
        this.binding.selectAllContainer.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun setUpdateListener(onUpdateListener: CategoryUpdateListener) {
        updateListener = onUpdateListener
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setSelectAllChecked(z: Boolean) {
        // A change fires onSelectAllChanged, which selects or clears every node through the
        // adapter unless lastGroupReached is set.
        binding.selectAllCheckBox.setChecked(z)
    }

    fun isSelectAllChecked(): Boolean {
        return binding.selectAllCheckBox.isChecked()
    }

    /**
     * Replaces all current selections without touching selectedIds, so the next emission of the
     * category list restores the argument selection.
     */
    fun setSelectedIds(list: List<Long>) {
        adapter.setData(buildNodes(categories, list))
        updateSelectionState(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs last in onInitBusinessView, after the views are set up and the observer is attached.
     */
    protected open fun onBindComplete() {

    }

    companion object
}
