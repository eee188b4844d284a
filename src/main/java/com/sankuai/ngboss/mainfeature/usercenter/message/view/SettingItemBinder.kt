package com.sankuai.ngboss.mainfeature.usercenter.message.view

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.sankuai.ng.common.push.setting.bean.NoticeSetting
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import me.drakeet.multitype.ItemViewBinder

/**
 * One notice setting row: its name and description, its switch when the user may change it (a
 * change goes to the page's save action), a volume hint while the media volume is 0 and it is on,
 * and, when it has settings of its own, an arrow that opens them on the child page.
 */
class SettingItemBinder private constructor(
    private val host: BaseFragment<*>,
    private val onSwitch: (Int, Int) -> Unit
) : ItemViewBinder<NoticeSetting, SettingItemBinder.ViewHolder>() {

    constructor(fragment: MessageSettingFragment) : this(fragment, fragment::updateSetting)

    constructor(fragment: MessageSettingChildFragment) : this(fragment, fragment::saveSetting)

    private var volume: Int = 0

    private var pageId: String? = null

    fun setVolume(volume: Int) {
        this.volume = volume
    }

    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.ng_message_setting_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NoticeSetting) {
        val event = item.event
        holder.title.text = event?.title
        holder.desc.text = event?.desc
        holder.desc.visibility = if (event?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        val on = item.switchStatus == NoticeSetting.SWITCH_ON
        holder.volume.visibility = if (on && volume == 0) View.VISIBLE else View.GONE
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = on
        holder.switch.visibility = if (item.changeable) View.VISIBLE else View.GONE
        holder.switch.setOnCheckedChangeListener { _, checked ->
            val operate = if (checked) NoticeSetting.SWITCH_ON else NoticeSetting.SWITCH_OFF
            item.switchStatus = operate
            onSwitch(event?.id ?: 0, operate)
        }
        val children = item.children
        holder.arrow.visibility = if (children.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(if (children.isNullOrEmpty()) null else View.OnClickListener {
            // The child page shows the first child of the node it gets: this row.
            val node = NoticeSetting()
            node.children = listOf(item)
            val bundle = Bundle()
            bundle.putString("data", JsonUtils2.toJson(node))
            host.startPage(MessageSettingChildFragment::class.java, bundle)
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.ng_message_setting_item_title)
        val desc: TextView = itemView.findViewById(R.id.ng_message_setting_item_desc)
        val volume: TextView = itemView.findViewById(R.id.ng_message_setting_item_volume)
        val switch: Switch = itemView.findViewById(R.id.ng_message_setting_item_switch)
        val arrow: TextView = itemView.findViewById(R.id.ng_message_setting_item_arrow)
    }
}
