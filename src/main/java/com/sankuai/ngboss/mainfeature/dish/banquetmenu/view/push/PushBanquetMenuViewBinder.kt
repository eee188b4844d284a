/*
 * Binds PushBanquetMenu records into list rows that show the banquet name and creation time, and
 * reports row clicks through clickListener. Both overrides delegate to protected helpers. Each
 * holder registers its click handler once, in init. At click time, the handler looks up the record
 * by adapter position in the binder's adapter items, so rebinding a row never adds another
 * handler.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.push

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ngboss.databinding.ItemBanquetMenuPushBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenu
import me.drakeet.multitype.ItemViewBinder

class PushBanquetMenuViewBinder : ItemViewBinder<PushBanquetMenu, PushBanquetMenuViewBinder.PushBanquetMenuViewHolder>() {

    // 回调：点击某个下发项，把 PushBanquetMenu 传出去给 Fragment 处理跳转
    var clickListener: ((PushBanquetMenu) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PushBanquetMenuViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: PushBanquetMenuViewHolder, item: PushBanquetMenu) {
        bindViewHolder(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): PushBanquetMenuViewHolder {
        val binding = ItemBanquetMenuPushBinding.inflate(inflater, parent, false)
        return PushBanquetMenuViewHolder(binding)
    }

    protected fun bindViewHolder(holder: PushBanquetMenuViewHolder, item: PushBanquetMenu) {
        // 设置名称，type=8为删除下发，在名称前加标记
        holder.mBinding.tvName.text = item.type?.let {
            // For example, type 8 with the name X shows "【删除下发】X", while type 7 or a null type
            // shows X unchanged.
            if (it == 8) "【删除下发】" + item.banquetName else item.banquetName
        } ?: item.banquetName
        
        // 格式化创建时间
        holder.mBinding.tvTime.text = item.createTime?.let { DateUtils.formatMinute(it) } ?: ""
    }

    /**
     * Inner, so the click handler can reach the binder's clickListener and adapter.
     */
    inner class PushBanquetMenuViewHolder(val mBinding: ItemBanquetMenuPushBinding) : RecyclerView.ViewHolder(mBinding.root) {
        init {
            // 设置点击回调，点击时回调到 clickListener（上面设置的）。
            itemView.setOnClickListener {
                val pos = adapterPosition
                // NO_POSITION occurs while the row is being removed or a layout is pending;
                // returning early avoids indexing items with -1.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // 从 adapter 中拿到当前的 item（是 PushBanquetMenu 类型）
                adapter.items[pos]?.let { item ->
                    clickListener?.invoke(item as PushBanquetMenu)
                }
            }
        }
    }
}
