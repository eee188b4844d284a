/*
 * Shows one editable row per TableInfo for batch-editing tableNo, marking rows whose tableId is in
 * selectedIds. Binding fills the name fields and tag, then the holder detaches its text watcher
 * around setText; a later user edit writes the text back into the same TableInfo and drops that
 * table from the selection. The selection set is shared with callers through getSelectedIds.
 */
package com.sankuai.ngboss.mainfeature.table.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.MenCodeBinding
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.SimpleTextWatcher
import me.drakeet.multitype.ItemViewBinder

/**
 * 批量修改桌台助记码时的显示
 */
class MenCodeBinder : ItemViewBinder<TableInfo, MenCodeBinder.MenCodeViewHolder>() {

    //这里使用set是因为set自带了去重的功能
    private val selectedIds = LinkedHashSet<Int>()

    /**
     * Returns the live set, not a copy, so callers that add or remove ids change which rows show
     * selectedTag on the next bind.
     */
    fun getSelectedIds(): MutableSet<Int> {
        return selectedIds
    }

    /**
     * Returns null for any out-of-range position, including -1 (RecyclerView.NO_POSITION).
     */
    fun getItemAt(position: Int): TableInfo? {
        val items = adapter.items
        return items.getOrNull(position) as TableInfo?
    }

    protected override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup): MenCodeViewHolder {
        val binding = MenCodeBinding.inflate(inflater, parent, false)
        return MenCodeViewHolder(binding)
    }

    protected override fun onBindViewHolder(holder: MenCodeViewHolder,
            item: TableInfo) {
        holder.binding.tableNameText.text = item.tableName
        holder.binding.areaNameText.text = item.areaName
        val tableId = item.tableId
        // The tag is set both ways on every bind because holders are recycled and could still show
        // another row's state.
        holder.binding.selectedTag.visibility = if (selectedIds.contains(tableId)) View.VISIBLE else View.GONE
        holder.bind(item)
    }

    inner class MenCodeViewHolder(val binding: MenCodeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TableInfo) {
            //先取消监听器，
            binding.tableNoEdit.removeTextChangedListener(textWatcher)
            // Without the removal above, this programmatic setText would fire onTextChanged,
            // deselecting the table and rewriting tableNo as if the user had typed.
            binding.tableNoEdit.setText(item.tableNo)
            binding.tableNoEdit.addTextChangedListener(textWatcher)
        }

        private val textWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // The item is looked up by the current adapterPosition instead of being captured,
                // because one watcher lives for the holder's whole life and serves every row it
                // gets bound to.
                val item = getItemAt(adapterPosition)
                if (item != null) {
                    if (selectedIds.remove(item.tableId)) {
                        //取消选中状态
                        binding.selectedTag.visibility = View.GONE
                    }
                    // Edits go straight into the TableInfo object held by the adapter, so no
                    // separate list of changes is kept here.
                    item.tableNo = s.toString()
                }
            }
        }
    }
}
