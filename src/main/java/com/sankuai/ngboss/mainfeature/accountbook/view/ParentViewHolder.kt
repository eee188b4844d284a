/*
 * Holder for a group header row; its view is set to GONE at creation, so headers keep a list
 * position but are never shown.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.sankuai.ngboss.R

class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentNameView: TextView = itemView.findViewById(R.id.ng_double_layer_parent_name)

        init {
            itemView.visibility = View.GONE
        }
    }
