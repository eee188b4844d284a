/*
 * Binds editable break-even expense rows in a multi-type list and writes name and cost edits
 * straight back into the list's BreakEvenExpense items. Each view holder owns one name watcher and
 * one cost watcher, and bind detaches them while it fills the fields, then reattaches them. The
 * watchers find their item by the holder's current adapter position, not a captured reference, so
 * a recycled holder edits the item it now shows. The action button passes the bound item to
 * onItemClickListener.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenExpense

class BreakEvenExpenseAdapter : ItemViewBinder<BreakEvenExpense, BreakEvenExpenseAdapter.ViewHolder>() {
    var onItemClickListener: ((BreakEvenExpense) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, data: BreakEvenExpense) {
        holder.itemView.tag = data
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = BreakEvenItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: BreakEvenItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        private val binding: BreakEvenItemBinding
        private val nameWatcher = NameWatcher(this@BreakEvenExpenseAdapter, this)
        private val costWatcher = CostWatcher(this@BreakEvenExpenseAdapter, this)

        init {
            this.binding = binding
        }

        fun bind(data: BreakEvenExpense) {
            binding.indexNameText.setText(data.indexName)
            // Removed before setText so that filling the fields does not write back into the
            // model.
            binding.nameEdit.removeTextChangedListener(nameWatcher)
            binding.costEdit.removeTextChangedListener(costWatcher)
            binding.nameEdit.setText(data.name)
            binding.nameEdit.addTextChangedListener(nameWatcher)
            val cost = data.cost
            // A null, zero or negative cost shows an empty field. A positive one is converted by
            // NgPriceUtils.parseToDouble with 100 and shown without trailing zeros.
            if (cost != null && cost.toLong() > 0) {
                binding.costEdit.setText(
                    NgPriceUtils.trimTrailingZeros(
                        NgPriceUtils.parseToDouble(
                            cost.toLong().toString(), 100
                        ).toString()
                    )
                )
            } else {
                binding.costEdit.setText(null)
            }
            // Limits input to at most 9999999.99 with 2 decimal places.
            NgPriceUtils.setDecimalInputFilter(binding.costEdit, 9999999.99, 2)
            binding.costEdit.addTextChangedListener(costWatcher)
            binding.actionButton.setOnClickListener(View.OnClickListener { v: View? ->
                onItemClickListener?.invoke(data)
            })
        }

        internal inner class NameWatcher(
            private val adapter: BreakEvenExpenseAdapter,
            private val holder: ViewHolder
        ) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val position = holder.getAdapterPosition()
                // Returns while the holder has no adapter position, such as after its row is
                // removed.
                if (position == RecyclerView.NO_POSITION) return
                // Casts whatever item sits at that position, so every row this watcher sees must
                // be a BreakEvenExpense.
                val data = adapter.getAdapter().getItems()
                    .get(position) as BreakEvenExpense
                data.name = s.toString()
            }
        }

        internal inner class CostWatcher(
            private val adapter: BreakEvenExpenseAdapter,
            private val holder: ViewHolder
        ) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val position = holder.getAdapterPosition()
                if (position == RecyclerView.NO_POSITION) return
                val data = adapter.getAdapter().getItems()
                    .get(position) as BreakEvenExpense
                // The typed text is stored through NgPriceUtils.parseToFen with 1, in the field
                // that bind reads back with a factor of 100.
                data.cost = NgPriceUtils.parseToFen(s.toString(), 1)
            }
        }
    }
}
