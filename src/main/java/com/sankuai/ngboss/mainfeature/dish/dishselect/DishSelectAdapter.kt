/*
 * Shows dish items in a RecyclerView and diffs each submitted list through ListAdapter. The diff
 * callback keys items by DishIdHelper.getDishId under the query passed to the constructor, so the
 * SPU/SKU choice decides which rows count as the same item. Each row gets its item through data
 * binding and hides the select icon unless the item passes hasPermission(permissionCode). Clicks
 * on the icon go to onItemClickListener.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.DishSelectItemBinding
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO

/**
 * 菜品选择器适配器
 */
class DishSelectAdapter(dishMenuParamsManager: DishCombineQuery) :
        ListAdapter<DishItemVO, DishSelectAdapter.DishViewHolder>(DishSelectAdapter.DishDiffCallback(dishMenuParamsManager)) {

    /**
     * Read when a click happens, so it can be set or replaced after rows exist. While it is null,
     * clicks do nothing.
     */
    var onItemClickListener: ((item: DishItemVO?) -> Unit)? = null
    /**
     * Read only in bind, so a change reaches only rows bound after it.
     */
    var permissionCode: String? = null

    override fun onBindViewHolder(holder: DishViewHolder, position: Int) {
        getItem(position)?.also {
            holder.bind(it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DishViewHolder {
        val binding: DishSelectItemBinding = DishSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DishViewHolder(binding)
    }

    inner class DishViewHolder(private val mBinding: DishSelectItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

        init {
            // Set once per holder and passes the item the binding holds at click time, so it
            // follows recycled holders as they are rebound.
            mBinding.selectIcon.setOnClickListener { onItemClickListener?.invoke(mBinding.item) }
        }

        fun bind(item: DishItemVO) {
            mBinding.item = item
            mBinding.selectIcon.visibility = if (item.hasPermission(permissionCode)) View.VISIBLE else View.GONE
            // Applies the binding at once, so the row shows the new item in this layout pass
            // rather than a later frame.
            mBinding.executePendingBindings()
        }
    }


    fun submitDishes(list: List<DishItemVO>) {
        // ListAdapter compares the new list with the current one and updates only the rows that
        // changed.
        submitList(list)
    }

    /**
     * Items are matched by the id from DishIdHelper; contents are compared with equals, so an item
     * whose fields change but whose id stays the same is rebound by a diff.
     */
    class DishDiffCallback(private val dishMenuParamsManager: DishCombineQuery) : DiffUtil.ItemCallback<DishItemVO>() {
        override fun areItemsTheSame(oldItem: DishItemVO, newItem: DishItemVO) =
                DishIdHelper.getDishId(oldItem, dishMenuParamsManager) == DishIdHelper.getDishId(newItem, dishMenuParamsManager)

        override fun areContentsTheSame(oldItem: DishItemVO, newItem: DishItemVO) =
                oldItem == newItem
    }

}
