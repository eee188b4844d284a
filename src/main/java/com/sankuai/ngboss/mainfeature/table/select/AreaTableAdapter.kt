/*
 * Adapts a list of area tables into a LinkedAdapter that shows one group row per area and no child
 * rows. The group count follows areaTables. Each group row shows the area's name and is marked
 * selected when its adapter position equals selectedPosition.
 */
package com.sankuai.ngboss.mainfeature.table.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO
import com.sankuai.ngboss.ui.linkedrecyclerview.LinkedAdapter

class AreaTableAdapter : LinkedAdapter<AreaTableAdapter.AreaViewHolder, LinkedAdapter.ChildViewHolder>() {
    class AreaViewHolder(itemView: View) : GroupViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.ng_table_area_name)
    }

    /**
     * Setting it only stores the list and makes no notify call, so redrawing is up to the caller.
     */
    var areaTables: List<CombineAreaTableTO.AreaTablesTO?>? = null

    private fun inflateAreaHolder(parent: ViewGroup, viewType: Int): AreaViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ng_table_home_area_item, parent, false)
        return AreaViewHolder(itemView)
    }

    private fun bindAreaHolder(holder: AreaViewHolder, position: Int) {
        // A slot that is missing, null or has a null tableArea returns early, so a recycled holder
        // keeps the name and selection it showed before.
        val area = areaTables?.getOrNull(position)?.tableArea ?: return

        holder.nameView.text = area.name
        // Every bind sets the flag to true or false. For example, with selectedPosition 2, only
        // the row at adapter position 2 is selected and all others are cleared.
        holder.itemView.isSelected = selectedPosition == holder.adapterPosition
    }

    /**
     * A null list yields 0 groups, while null entries still count: [a, null] gives 2 rows, and the
     * second is skipped on bind.
     */
    override fun getGroupCount(): Int = areaTables?.size ?: 0

    /**
     * Because no group has children, the list holds only area rows.
     */
    override fun getChildCount(groupIndex: Int) = 0

    override fun onBindChildViewHolder(holder: ChildViewHolder, groupPosition: Int, childPosition: Int) {
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ng_table_home_area_item, parent, false)
        return ChildViewHolder(itemView)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): AreaViewHolder =
        inflateAreaHolder(parent, viewType)

    override fun onBindGroupViewHolder(holder: AreaViewHolder, position: Int) =
        bindAreaHolder(holder, position)
}
