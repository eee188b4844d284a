/*
 * Binds editable spu rows that show a name, a price and a delete icon. The icon appears only when
 * the spu's SPU field is editable. Tapping it reports the row's spuId through onSpuClick, which
 * the owner sets.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.CreateOrEditDishItemBinding
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums.DisplayCategorySetField
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo
import me.drakeet.multitype.ItemViewBinder

class SelectableSpuViewBinder : ItemViewBinder<SimpleSpuInfo, SelectableSpuViewBinder.SelectableSpuViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SelectableSpuViewHolder {
        val binding = CreateOrEditDishItemBinding.inflate(inflater, parent, false)
        return SelectableSpuViewHolder(binding)
    }

    /**
     * This is assigned by the owner. While it is null, taps on the icon do nothing.
     */
    var onSpuClick: ((Long) -> Unit)? = null

    override fun onBindViewHolder(holder: SelectableSpuViewHolder, item: SimpleSpuInfo) {
        with(holder.mBinding) {
            nameText.text = item.name
            priceText.text = item.priceString
            // INVISIBLE rather than GONE keeps the icon's space, so the name and price stay
            // aligned across rows.
            deleteImage.visibility = if (item.isControlEditable(DisplayCategorySetField.SPU.fieldName)) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class SelectableSpuViewHolder(val mBinding: CreateOrEditDishItemBinding): RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            setIsRecyclable(false)
            with(mBinding) {
                deleteImage.setOnClickListener(this@SelectableSpuViewHolder)
            }
        }

        override fun onClick(v: View) {
            // The position is checked because it can be NO_POSITION (-1) or past the end after a
            // change. The cast assumes the item there is a SimpleSpuInfo, and a null spuId is
            // skipped.
            val size = adapter.itemCount
            if (adapterPosition in 0 until size) {
                val spu = adapter.items.get(adapterPosition) as SimpleSpuInfo
                spu.spuId?.let {
                    onSpuClick?.invoke(it)
                }
            }
        }
    }
}
