/*
 * Binds a Category row in the outer workbench list: the category name plus a nested four-column
 * grid of Element icons. Each holder owns its own MultiTypeAdapter wrapped by a
 * CategoryDiffCallback. Rebinding a holder therefore diffs the new element list against what its
 * grid already shows instead of resetting the grid. All holders made by one binder share a single
 * RecycledViewPool, so element views leaving one category's grid can be reused in another. The
 * bottom gap under each grid row comes from CategorySpacingDecoration.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view

import android.graphics.Rect
import android.support.v7.util.DiffUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.ItemWorkbenchCategoryBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category
import me.drakeet.multitype.MultiTypeAdapter

class CategoryViewBinder(hostView: PageHost) :
    BaseItemViewBinder<Category, CategoryViewBinder.CategoryViewHolder>(hostView) {

    /**
     * Created once per binder and given to every holder's inner RecyclerView, which is why it
     * lives outside the holder.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    inner class CategoryViewHolder(
        val mBinding: ItemWorkbenchCategoryBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {
        private var innerAdapter: MultiTypeAdapter = MultiTypeAdapter()
        // Keeps a reference to innerAdapter, so it must be created after it; all later list
        // changes for this grid go through it.
        val diffHelper: CategoryDiffCallback = CategoryDiffCallback(innerAdapter)

        init {
            innerAdapter.register(Element::class.java, ElementIconDelegate(hostView))
            // 统一从dimen获取
            val itemGap = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px40)

            // Scrolling is left to the outer list, since each grid is laid out inside a row of
            // that list.
            mBinding.rvElements.apply {
                setHasFixedSize(true) // 固定大小
                setRecycledViewPool(recycledViewPool) // 共享RecycledViewPool
                itemAnimator = null // 禁用动画
                setNestedScrollingEnabled(false) // 禁止嵌套滚动
            }

            val gridLayoutManager = object : GridLayoutManager(mBinding.rvElements.context, 4) {
                override fun g(): Boolean {
                    return false
                }
            }
            gridLayoutManager.f(4)

            mBinding.rvElements.apply {
                // Eight cached views is two full rows of the four-column grid.
                setItemViewCacheSize(8) // 增加view缓存
                layoutManager = gridLayoutManager // 布局管理
                // 添加间距
                a(CategorySpacingDecoration(itemGap))
                adapter = innerAdapter
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CategoryViewHolder {
        val binding = ItemWorkbenchCategoryBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, item: Category) {
        holder.mBinding.tvCategoryName.setText(item.name)
        // A null element list is treated as empty, so a reused holder clears its grid rather than
        // keeping the previous category's icons.
        holder.diffHelper.submitItems(item.elements ?: emptyList<Element>())
    }

    class CategorySpacingDecoration(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the bottom edge is set, so there is no horizontal gap between icons in a row,
            // and every row, including the last, gets the gap below it.
            outRect.bottom = spacing
        }
    }

    /**
     * 以adapter当前数据为旧列表，与新列表比较后更新adapter
     */
    class CategoryDiffCallback(
        private val adapter: MultiTypeAdapter
    ) : DiffUtil.Callback() {

        /**
         * Holds only the new list; the old side is read live from the adapter until submitItems
         * swaps the lists.
         */
        private var items: List<*>? = null

        fun submitItems(newList: List<*>) {
            items = newList
            // The diff must run before adapter.items is replaced, because the old list is read
            // from the adapter; for example, an adapter holding [A, B] given [A, C, B] yields one
            // insertion at position 1, dispatched after the adapter holds three items.
            val result = DiffUtil.calculateDiff(this)
            adapter.items = newList
            result.dispatchUpdatesTo(adapter)
        }

        /**
         * Old list size, taken from the adapter's current items.
         */
        override fun a(): Int = adapter.getItemCount()

        /**
         * New list size; 0 before any list is submitted.
         */
        override fun b(): Int = items?.size ?: 0

        /**
         * Two positions match when both exist and hold the same runtime class, so in an
         * all-Element list every pair matches and changes surface through the content check below.
         */
        override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = adapter.items.getOrNull(oldItemPosition)
            val newItem = items?.getOrNull(newItemPosition)
            return oldItem != null && newItem != null && oldItem.javaClass == newItem.javaClass
        }

        override fun c(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = adapter.items.getOrNull(oldItemPosition)
            val newItem = items?.getOrNull(newItemPosition)
            // Uses equals, so a position beyond either list gives false.
            return oldItem != null && newItem != null && oldItem == newItem
        }
    }
}
