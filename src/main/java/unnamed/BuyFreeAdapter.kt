/*
 * MultiType binder that shows each `SelectableDishItem` through a data-bound dish row. Tapping a
 * row's icon passes the item to the listener set with `setClickListener`.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

class BuyFreeAdapter : ItemViewBinder<SelectableDishItem, BuyFreeAdapter.ViewHolder>() {
    /**
     * This stays null until `setClickListener` is called; icon taps before then do nothing.
     */
    private var clickListener: ((SelectableDishItem) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, item: SelectableDishItem) {
        holder.binding.item = DishViewModel(item.dishInfo)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(PromotionFreeDishItemBinding.inflate(inflater, parent, false))
    }

    fun setClickListener(clickListener: (SelectableDishItem) -> Unit) {
        this.clickListener = clickListener
    }

    inner class ViewHolder(mBinding: PromotionFreeDishItemBinding) : RecyclerView.ViewHolder(mBinding.root) {
        val binding: PromotionFreeDishItemBinding

        init {
            binding = mBinding
            this.binding.icon.setOnClickListener {
                // The item is looked up in the adapter's list by the holder's position at tap
                // time, not taken from the last bind, so it follows moves in the list.
                clickListener?.invoke(adapter.items[getAdapterPosition()] as SelectableDishItem)
            }
        }
    }
}
