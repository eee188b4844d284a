/*
 * Holds the name TextView of a child row, which GroupedListAdapter creates and binds for every
 * item whose isParent is false.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.sankuai.ngboss.R

class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val childNameView: TextView = itemView.findViewById(R.id.ng_double_layer_child_name)
    }
