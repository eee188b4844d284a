/*
 * Binds DishExtensionInfoTO items into rows of a multitype list. Each row's holder wraps an
 * inflated PromotionFreeDishItemBinding, and binding sets a DishViewModel built from the item on
 * it. A tap on a row's icon looks up that row's current item in the owning adapter's list and
 * passes it to the delete callback, if one has been set.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO

class DishExtensionAdapter2(
) : ItemViewBinder<DishExtensionInfoTO, DishExtensionAdapter2.DishExtensionViewHolder>() {

    /**
     * Stays null until setOnDeleteClickListener is called, and icon taps do nothing while it is
     * null.
     */
    private var onDeleteClickListener: ((DishExtensionInfoTO) -> Unit)? = null

    fun setOnDeleteClickListener(onDeleteClickListener: (DishExtensionInfoTO) -> Unit) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DishExtensionViewHolder {
        val binding = PromotionFreeDishItemBinding.inflate(inflater, parent, false)
        return DishExtensionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DishExtensionViewHolder, item: DishExtensionInfoTO) {
        val model = DishViewModel(item)
        holder.binding.item = model
    }

    inner class DishExtensionViewHolder(val binding: PromotionFreeDishItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.icon.setOnClickListener { view ->
                val listener = onDeleteClickListener ?: return@setOnClickListener
                // The position is read at tap time rather than at bind time, so the lookup uses
                // the row's current place in the list.
                val position = adapterPosition
                val dataList = this@DishExtensionAdapter2.adapter.items
                // adapterPosition is -1 while the item is being removed
                if (position >= 0 && dataList.size > position) {
                    val item = dataList[position]
                    if (item is DishExtensionInfoTO) {
                        listener(item)
                    }
                }

            }
        }
    }
}
