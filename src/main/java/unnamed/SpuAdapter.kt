/*
 * Binds item rows in a MultiType list with a name, a price text and an action view. The action
 * view is shown only when the item allows editing for the SPU category key. Tapping it looks up
 * the item at the holder's position and passes its spuId as a Long to onItemClickListener.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo

class SpuAdapter : ItemViewBinder<SimpleSpuInfo, SpuAdapter.SpuViewHolder>() {

    var onItemClickListener: ((Long) -> Unit)? = null

    override fun onBindViewHolder(holder: SpuViewHolder, item: SimpleSpuInfo) {
        holder.binding.nameText.text = item.name
        holder.binding.priceText.text = item.getPriceString()
        holder.binding.actionView.visibility = if (item.isControlEditable(CategoryKey.SPU.key))  View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SpuViewHolder {
        val binding = DishSpuItemBinding.inflate(inflater, parent, false)
        return SpuViewHolder(binding)
    }

    inner class SpuViewHolder(mBinding: DishSpuItemBinding) : RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        val binding: DishSpuItemBinding = mBinding

        init {
            // Setting isRecyclable to false asks RecyclerView not to recycle this holder.
            isRecyclable = false
            mBinding.actionView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The bounds check drops taps whose position is no longer valid, such as -1 while the
            // item is being removed.
            if (adapter.itemCount > adapterPosition && adapterPosition >= 0) {
                val item = adapter.items[adapterPosition] as SimpleSpuInfo
                // Items without a spuId are ignored.
                if (item.spuId != null) {
                    onItemClickListener?.invoke(item.spuId!!.toLong())
                }
            }

        }
    }
}
