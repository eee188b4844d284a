/*
 * Binds one editable expense row, with an index label, a name field, a cost field and a delete
 * button, in a MultiType list. Edits are written straight back into the BreakEvenExpense in the
 * adapter's items, so the list itself holds the edited data. Deleting is only reported to the
 * caller through listener.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.view

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.BreakEvenSettingsManualItemBinding
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenExpense
import me.drakeet.multitype.ItemViewBinder

class BreakEvenExpenseBinder : ItemViewBinder<BreakEvenExpense, BreakEvenExpenseBinder.BreakEvenExpenseViewHolder>() {

    /**
     * Receives the row's bound item when its delete button is tapped. The binder does not remove
     * the item from the list itself.
     */
    var listener: ((BreakEvenExpense) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BreakEvenExpenseViewHolder {
        val binding = BreakEvenSettingsManualItemBinding.inflate(inflater, parent, false)
        return BreakEvenExpenseViewHolder(binding)

    }

    override fun onBindViewHolder(holder: BreakEvenExpenseViewHolder, item: BreakEvenExpense) {
        // The row view carries its bound item as its tag.
        holder.itemView.tag = item;
        holder.bind(item)
    }


    inner class BreakEvenExpenseViewHolder(private val binding: BreakEvenSettingsManualItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BreakEvenExpense) {
            binding.indexText.text = item.indexName
            binding.nameInput.setText(item.name)
            binding.nameInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                // Writes to the item at the holder's current adapterPosition rather than to the
                // captured item, so the edit lands on whatever item occupies that position now.
                override fun afterTextChanged(s: Editable?) {
                    (adapter.items[adapterPosition] as BreakEvenExpense).name = "$s"
                }
            })
            // A null cost, or one that is zero or negative after toLong, leaves the field empty. A
            // positive cost is passed through divideBy with 100 and then formatPrice for display.
            item.cost?.let {
                val cost = it.toLong();
                if (cost > 0) {
                    binding.costInput.setText(NgPriceUtils.formatPrice(NgPriceUtils.divideBy(cost.toString(), 100).toString()))
                } else {
                    binding.costInput.setText(null)
                }

            }?:(
                binding.costInput.setText(null)
            )
            // Limits typed input to at most 9999999.99 with two decimal places.
            NgPriceUtils.setDecimalInputFilter(binding.costInput, 9999999.99, 2);
            binding.costInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                // Converts the typed text back with parseToFen and stores the result as the item's
                // cost, the reverse of the display path above.
                override fun afterTextChanged(s: Editable?) {
                    (adapter.items[adapterPosition] as BreakEvenExpense).cost = NgPriceUtils.parseToFen("$s", 1)
                }
            })
            binding.deleteButton.setOnClickListener {
                listener?.invoke(item)
            }

        }

    }

}
