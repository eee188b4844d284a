/*
 * Shows one package-discount row that holds the dish rule and lets the user switch it between
 * same-dish and different-dish. bind reads item.isSame to pick the RuleType shown, along with the
 * matching description. Tapping the row opens a wheel dialog preselected from the same flag. On
 * confirm, the row text and description are redrawn and item.isSame is written back in place.
 * selectionCallback then receives the new choice. The item is shared between bind and the dialog,
 * so a later rebind shows the confirmed rule.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sankuai.ngboss.databinding.GoodsPackageDiscountItemBinding
import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleType
import com.sankuai.ngboss.ui.line.NGSingleLineView
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener

import me.drakeet.multitype.ItemViewBinder

class GoodsPackageDiscountBinder(val context: Context) :
    ItemViewBinder<GoodsPackageDiscountItem, GoodsPackageDiscountBinder.RuleViewHolder>() {

    /**
     * Called only from the dialog's confirm, with true when SAME_DISH was picked. When it is null
     * the item and row still update, but nobody else is told.
     */
    var selectionCallback: ((Boolean) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RuleViewHolder {
        val binding: GoodsPackageDiscountItemBinding =
            GoodsPackageDiscountItemBinding.inflate(inflater, parent, false)
        return RuleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RuleViewHolder, item: GoodsPackageDiscountItem) {
        holder.bind(item)
    }

    inner class RuleViewHolder(val binding: GoodsPackageDiscountItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GoodsPackageDiscountItem) {
            // The listener is set again on every bind, so a recycled holder opens the dialog for
            // its current item.
            binding.root.setOnClickListener { showRuleDialog(item) }
            NGSingleLineView.setTitle(binding.ruleLineView, "菜品规则")
            val type = if (item.isSame) RuleType.SAME_DISH else RuleType.DIFFERENT_DISH
            binding.ruleLineView.text = type.label
            updateDescription(type, item)
        }

        private fun showRuleDialog(item: GoodsPackageDiscountItem) {
            val dialog: WheelBottomDialog<RuleType> = WheelBottomDialog<RuleType>(context)
            val adapter = RuleTypeWheelAdapter()
            dialog.wheelTitle = "菜品规则"
            // Index 0 means same dish and index 1 means different dish, matching the order
            // RuleTypeWheelAdapter.getAll returns. For example, isSame false preselects
            // DIFFERENT_DISH.
            dialog.setDataSource(adapter, false, if (item.isSame) 0 else 1)
            dialog.setSelectedIndices(if (item.isSame) 0 else 1)
            dialog.wheelConfirmListener = object : WheelConfirmListener<RuleType> {
                override fun onConfirm(datas: ArrayList<RuleType>, dialog: Dialog) {
                    // Only the first entry of the confirmed list is read.
                    val type = datas[0]
                    binding.ruleLineView.text = type.label
                    updateDescription(type, item)
                    // Writing the flag into the item keeps a later bind consistent with what the
                    // row now shows.
                    item.isSame = (datas[0] == RuleType.SAME_DISH)
                    selectionCallback?.invoke(datas[0] == RuleType.SAME_DISH)
                    dialog.dismiss()
                }

                override fun onCancel() {}
            }
            dialog.show()
        }

        /**
         * The description comes from the item's two texts and is chosen by type.isSameDish, not by
         * item.isSame. This lets the dialog show the picked type before the flag changes.
         */
        private fun updateDescription(type: RuleType, item: GoodsPackageDiscountItem) {
            val description: String = if (type.isSameDish) item.sameDishDescription else item.differentDishDescription
            NGSingleLineView.setDescription(binding.ruleLineView, description)
        }
    }
}
