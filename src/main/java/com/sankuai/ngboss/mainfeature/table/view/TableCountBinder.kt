/*
 * Binds a header row that shows a count from an OptionalInt-typed item and reports taps to an
 * optional callback. Each bind sets the text and a fresh click listener that captures that item;
 * the callback is read at tap time, so setting it after binding still takes effect.
 */
package com.sankuai.ngboss.mainfeature.table.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import unnamed.OptionalInt as TableCountItem
import unnamed.TableBatchSetMenCodeHeadBinding as TableCountBinding
import me.drakeet.multitype.ItemViewBinder

class TableCountBinder : ItemViewBinder<TableCountItem, TableCountBinder.TableCountViewHolder>() {

    /**
     * While null, taps on ngTableAreaSelect do nothing.
     */
    private var onTableCountClick: ((Int) -> Unit)? = null

    protected override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup): TableCountViewHolder {
        val binding = TableCountBinding.inflate(inflater, parent, false)
        return TableCountViewHolder(binding)
    }

    protected override fun onBindViewHolder(holder: TableCountViewHolder,
            item: TableCountItem) {
        holder.bind(item)
    }

    fun getOnTableCountClick(): ((Int) -> Unit)? {
        return onTableCountClick
    }

    fun setOnTableCountClick(onTableCountClick: ((Int) -> Unit)?) {
        this.onTableCountClick = onTableCountClick
    }

    inner class TableCountViewHolder(private val binding: TableCountBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TableCountItem?) {
            // A null item or value leaves selectCount with null text.
            binding.selectCount.text = item?.value?.toString()
            binding.ngTableAreaSelect.setOnClickListener { v -> onCountClicked(item, v) }
        }

        private fun onCountClicked(item: TableCountItem?, view: View) {
            // Passes 0 when the item or its value is null.
            onTableCountClick?.invoke(item?.value ?: 0)
        }
    }
}
