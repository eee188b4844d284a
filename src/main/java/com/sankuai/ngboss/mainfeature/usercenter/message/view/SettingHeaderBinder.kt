package com.sankuai.ngboss.mainfeature.usercenter.message.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.usercenter.message.model.SettingHeaderModel
import me.drakeet.multitype.ItemViewBinder
import unnamed.NotificationUtil

/**
 * The head row shown while the app may not post notifications; its button opens the system's
 * notification settings of the app.
 */
class SettingHeaderBinder : ItemViewBinder<SettingHeaderModel, SettingHeaderBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.ng_message_setting_header, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SettingHeaderModel) {
        holder.open.setOnClickListener { NotificationUtil.openNotificationSettings(it.context) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val open: View = itemView.findViewById(R.id.ng_message_setting_header_open)
    }
}
