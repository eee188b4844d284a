package com.sankuai.ngboss.mainfeature.usercenter.message.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.usercenter.message.model.SettingItemModel
import me.drakeet.multitype.ItemViewBinder

/**
 * The heading of a group of notice settings on the child page: the group's name and description.
 */
class SettingItemModelBinder : ItemViewBinder<SettingItemModel, SettingItemModelBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.ng_message_setting_group_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SettingItemModel) {
        holder.title.text = item.event?.title
        holder.desc.text = item.event?.desc
        holder.desc.visibility = if (item.event?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.ng_message_setting_group_title)
        val desc: TextView = itemView.findViewById(R.id.ng_message_setting_group_desc)
    }
}
