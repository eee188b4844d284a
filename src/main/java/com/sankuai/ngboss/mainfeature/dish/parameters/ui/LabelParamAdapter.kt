/*
 * Binds one dish unit row, made of a unit-type label group, a unit name input, a weight input
 * shown only for weight units, and a count of linked dishes. Listeners that do not depend on the
 * item are attached once in the holder's init, so recycled rows do not stack watchers. bind then
 * writes the item into the layout and connects the label group to it. Weight text from every row
 * goes through TextChangeForwarder to the single textListener, which receives the text but not the
 * row it came from.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.ItemDishParamsLinkBinding
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.UnitType
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishUnitDetailVO
import me.drakeet.multitype.ItemViewBinder

/**
 * 菜品单位列表项
 */
class LabelParamAdapter : ItemViewBinder<DishUnitDetailVO, LabelParamAdapter.LabelParamViewHolder>() {

    /**
     * Stored by setActionListener and run by invokeActionListener; nothing happens while it is
     * null.
     */
    private var actionListener: (() -> Unit)? = null

    // 输入内容变化回调
    var textListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LabelParamViewHolder {
        val binding = ItemDishParamsLinkBinding.inflate(inflater, parent, false)
        return LabelParamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LabelParamViewHolder, item: DishUnitDetailVO) {
        holder.bind(item)
    }

    inner class LabelParamViewHolder(val binding: ItemDishParamsLinkBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The labels follow UnitType.values() order, and the 1-based unitType in bind is
            // mapped against this order.
            binding.unitTypeLabels.setLabels(UnitType.values().map { it.typeName })

            binding.unitNameInput.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable) {
                    // An empty unit name shows the generic weight hint; otherwise the hint names
                    // the unit just typed.
                    if (s.isEmpty()) {
                        binding.weightInput.hintView.text = ResourceUtils.getString(R.string.ng_dish_unit_description)
                    } else {
                        binding.weightInput.hintView.text = "请输入【" + s + "】对应的公斤数"
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            val filter = NgPriceUtils.PriceInputFilter()
            // The weight input accepts up to five decimal places and at most 999.99999.
            filter.setDecimalDigits(5)
            filter.setMaxValue(999.99999)
            binding.weightInput.setFilters(filter)

            binding.weightInput.addTextChangedListener(TextChangeForwarder(this@LabelParamAdapter))
        }

        fun bind(item: DishUnitDetailVO) {
            // 数据模型赋值
            binding.item = item
            // 设置事件控制器
            binding.handler = self()
            // 单位
            if (item.isNameValid) {
                // Only rows with a valid name get this listener. A pick at label position p stores
                // unitType p + 1, and the weight layout and input are shown only when the new type
                // is a weight unit.
                binding.unitTypeLabels.setOnLabelSelectChangeListener { _, _, _, position ->
                    item.unitType = position + 1
                    binding.weightLayout.visibility = if (item.isWeightUnit()) View.VISIBLE else View.GONE
                    binding.weightInput.visibility = if (item.isWeightUnit().not()) View.GONE else View.VISIBLE
                }
                // This is the reverse mapping: a stored unitType of 2 selects position 1, and the
                // default 1 selects the first label.
                binding.unitTypeLabels.setSelects(intArrayOf(NumberUtils.valueOrDefault(item.unitType, 1) - 1))
            }

            // 关联菜品
            if (item.itemCount > 0) {
                // A count of zero or below shows empty text instead of a count.
                binding.linkCountText.text = ResourceUtils.formatString(R.string.ng_dish_link_count_prompt_text, item.itemCount)
            } else {
                binding.linkCountText.text = ""
            }

            // Applies the bound item immediately rather than on the next frame, so a recycled row
            // does not briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    fun invokeActionListener() {
        actionListener?.invoke()
    }

    fun setActionListener(listener: () -> Unit) {
        actionListener = listener
    }

    /**
     * Returns the outer adapter, because a plain this inside the inner holder would refer to the
     * holder.
     */
    private fun self(): LabelParamAdapter {
        return this
    }
}
