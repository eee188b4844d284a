/*
 * Shows a two-pane dish menu, an expandable category list beside a RecyclerView of dishes, and
 * keeps the two panes in step in both directions. Clicking a group or child scrolls the dish list
 * to the index stored for that category in categoryPositions. Scrolling the dish list reads the
 * category of the first visible row and selects the matching group or child in the category list.
 * setAdapter must run before setData, clicks or scrolls, because it assigns the lateinit adapters
 * and installs the listeners; setData rebuilds the category-to-index map and then feeds both
 * adapters.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO

import kotlin.jvm.JvmOverloads

import unnamed.DishCategoryAdapter2
import unnamed.DishCategoryItem
import unnamed.DishItemAdapter
import unnamed.DishItemBinder
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishListItemDecoration
import unnamed.ExtraItemBinder
import unnamed.NgBaseDishMenuFragmentBinding

class DishMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: NgBaseDishMenuFragmentBinding
    /**
     * Maps a category id to the index of its DishCategoryItem header in the dish list; setData
     * rebuilds it, and if an id repeats, its last index wins.
     */
    private val categoryPositions = HashMap<Long, Int>()
    /**
     * Category of the first visible dish row at the last scroll; -1 means none, so the category
     * list is reselected only when this value changes.
     */
    private var currentCategoryId: Long = -1
    private lateinit var mCategoryAdapter: DishCategoryAdapter2
    private lateinit var mDishMenuAdapter: DishItemAdapter

    init {
        binding = NgBaseDishMenuFragmentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun onGroupClick(parent: ExpandableListView, view: View, groupPosition: Int, id: Long): Boolean {
        ELog.debug(TAG, "onGroupClick() called with: groupPosition = [$groupPosition], id = [$id]")
        // A group with children expands and selects its first child; a group with no children
        // collapses every group and is checked itself.
        val itemsCount = mCategoryAdapter.getChildrenCount(groupPosition)
        if (itemsCount > 0) {
            selectPosition(parent, groupPosition, 0)
            // The scroll target is the first child's category, not the group's own id.
            scrollDishListTo(getPositionForCategory(mCategoryAdapter.getChildId(groupPosition, 0)))
            // Half the measured height puts the row near the middle; groupPosition + 1 is the
            // first child's flat position once selectPosition has left only this group open.
            parent.setSelectionFromTop(groupPosition + 1, parent.measuredHeight / 2)
        } else {
            // 先把所有group折叠
            for (i in 0 until mCategoryAdapter.getGroupCount()) {
                if (parent.isGroupExpanded(i)) {
                    binding.ngCategory.collapseGroup(i)
                }
            }
            parent.setItemChecked(groupPosition, true)
            scrollDishListTo(getPositionForCategory(mCategoryAdapter.getGroupId(groupPosition)))
            parent.setSelectionFromTop(groupPosition, parent.measuredHeight / 2)
        }
        return true
    }

    private fun onChildClick(parent: ExpandableListView, view: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        ELog.debug(TAG, "onChildClick() called with: groupPosition = [$groupPosition], childPosition = [$childPosition], id = [$id]")
        // The flat index assumes every earlier group is collapsed, which selectPosition keeps: for
        // group 2, child 1, groups 0 to 2 sit at 0 to 2 and the children at 3 and 4, giving 2 + 1
        // + 1 = 4.
        val index = groupPosition + childPosition + 1
        parent.setItemChecked(index, true)
        parent.setSelectionFromTop(index, parent.measuredHeight / 2)
        scrollDishListTo(getPositionForCategory(mCategoryAdapter.getChildId(groupPosition, childPosition)))
        return true
    }

    private fun onGroupCollapse(groupPosition: Int) {
        ELog.debug(TAG, "onGroupCollapse() called with: groupPosition = [$groupPosition]")
    }

    private fun onGroupExpand(groupPosition: Int) {
        ELog.debug(TAG, "onGroupExpand() called with: groupPosition = [$groupPosition]" + "getCheckedItemPosition = [${binding.ngCategory.checkedItemPosition}]")
    }

    private fun setupCategoryList() {
        // When setAdapter has already assigned an adapter, it is kept and not replaced.
        if (!::mCategoryAdapter.isInitialized) {
            mCategoryAdapter = DishCategoryAdapter2()
        }
        binding.ngCategory.setOnGroupClickListener { parent, view, groupPosition, id -> onGroupClick(parent, view, groupPosition, id) }
        binding.ngCategory.setOnChildClickListener { parent, view, groupPosition, childPosition, id ->
            onChildClick(parent, view, groupPosition, childPosition, id)
        }
        binding.ngCategory.setOnGroupCollapseListener { onGroupCollapse(it) }
        binding.ngCategory.setOnGroupExpandListener { onGroupExpand(it) }
        // Passing null removes the default expand and collapse arrow.
        binding.ngCategory.setGroupIndicator(null)
        binding.ngCategory.setAdapter(mCategoryAdapter)
    }

    private fun setupDishList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(DishListItemDecoration())
        binding.recyclerView.setAdapter(mDishMenuAdapter)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step; syncCategoryWithScroll ignores steps where the top
                // category has not changed.
                syncCategoryWithScroll(recyclerView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun scrollDishListTo(position: Int) {
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        // An offset of 0 puts the category header at the very top of the list.
        lm.scrollToPositionWithOffset(position, 0)
    }

    /**
     * 选中分类列表中的指定位置，并折叠其他分组
     */
    private fun selectPosition(parent: ExpandableListView, groupPosition: Int, childPosition: Int) {
        ELog.debug(TAG, "selectPosition() called with: groupPosition = [$groupPosition], childPosition = [$childPosition]")
        // Collapses every other group and expands the target, leaving only this group open, which
        // is what makes the index groupPosition + childPosition + 1 valid.
        val groupCount = parent.expandableListAdapter.groupCount

        for (i in 0 until groupCount) {
            if (groupPosition != i && parent.isGroupExpanded(i)) {
                parent.collapseGroup(i)
            }
        }
        if (!parent.isGroupExpanded(groupPosition)) {
            parent.expandGroup(groupPosition, true)
        }

        parent.setItemChecked(groupPosition + childPosition + 1, true)
    }

    private fun syncCategoryWithScroll(recyclerView: RecyclerView) {
        val categoryId = getFirstVisibleCategoryId(recyclerView)
        if (currentCategoryId != categoryId) {
            currentCategoryId = categoryId
            // Storing -1 before returning means that the next row with a real category counts as a
            // change again.
            if (currentCategoryId == -1L) {
                return
            }
            // A null result means the category is not in the category list, and the selection
            // stays as it is.
            val position = mCategoryAdapter.findPosition(currentCategoryId)
            if (position != null) {
                ELog.debug(TAG, "onScrolled: $currentCategoryId $position")
                selectPosition(binding.ngCategory, position.groupPosition, position.childPosition)
            }
        }
    }

    private fun getFirstVisibleCategoryId(recyclerView: RecyclerView): Long {
        val layoutManager = recyclerView.layoutManager
        val lm = layoutManager as LinearLayoutManager?
        val position = lm?.findFirstVisibleItemPosition() ?: 0
        val itemBinder = recyclerView.findViewHolderForAdapterPosition(position)
        var categoryId: Long = -1

        // Only header rows and dish rows carry a categoryId; any other row type returns -1.
        if (itemBinder is ExtraItemBinder.ViewHolder) {
            val item = itemBinder.binding.item!!
            categoryId = item.categoryId
        } else if (itemBinder is DishItemBinder.ViewHolder) {
            val item = itemBinder.binding.item!!
            categoryId = item.categoryId
        }
        return categoryId
    }

    private fun getPositionForCategory(categoryId: Long): Int {
        // Unknown categories fall back to index 0, the top of the dish list.
        return categoryPositions[categoryId] ?: 0
    }

    fun setAdapter(categoryAdapter: DishCategoryAdapter2, dishMenuAdapter: DishItemAdapter) {
        // Assigned before the setup calls, so that setupCategoryList keeps these adapters.
        this.mCategoryAdapter = categoryAdapter
        this.mDishMenuAdapter = dishMenuAdapter
        binding.ngCategory.setAdapter(mCategoryAdapter)
        binding.recyclerView.setAdapter(mDishMenuAdapter)
        setupCategoryList()
        setupDishList()
    }

    fun setData(
            categories: List<CategoryTO>,
            dishMenuList: List<Any>
    ) {
        takeIf { mCategoryAdapter != null && mDishMenuAdapter != null }?.apply {
            categoryPositions.clear()
            // The header-index map is built before the adapters get the new lists, so later clicks
            // scroll to indexes in the new list.
            dishMenuList.forEachIndexed { index, item ->
                if (item is DishCategoryItem) {
                    categoryPositions[item.categoryId] = index
                }
            }
            mCategoryAdapter.setCategories(categories)
            mDishMenuAdapter.setItems(dishMenuList)
        }
    }

    companion object {
        private const val TAG = "DishMenuView"
    }
}
