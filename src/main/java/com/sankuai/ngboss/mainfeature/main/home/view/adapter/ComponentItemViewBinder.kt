/*
 * Renders a Component as a card whose body is a two-column grid of its elements, with a detail
 * button in the header. Each holder owns its own MultiTypeAdapter, built once with the grid.
 * bindItem registers an element binder that carries the component's name, swaps in the element
 * list and refreshes the grid. The detail button records a tracking event and posts
 * TabPositionHolder(1) on the default EventBus. It does not navigate itself; switching tabs is
 * left to whatever subscribes to that event.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.ComponentItemBinding
import com.sankuai.ngboss.mainfeature.main.TabPositionHolder
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.setLeftDrawableRes
import com.sankuai.ngboss.mainfeature.setRightDrawableSized
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

class ComponentItemViewBinder(host: PageHost) : BaseItemViewBinder(host) {

    /**
     * Overwritten on every bind and handed to the ElementItemViewBinder registered in that same
     * bind.
     */
    private var componentName: String = ""

    inner class ComponentViewHolder(val binding: ComponentItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and reused when the holder is recycled; only its items change
         * between binds.
         */
        val adapter = MultiTypeAdapter()

        init {
            binding.title.setLeftDrawableRes(R.drawable.ng_ic_report, R.dimen.ng_px40)
            binding.btnDetail.setRightDrawableSized(R.drawable.ng_ic_line_arrow_right,
                    R.dimen.ng_px12, R.dimen.ng_px22)
            binding.btnDetail.setOnClickListener {
                StatisticTracker.track("b_eco_uiglsdpa_mc", "c_eco_ng010001")
                EventBus.getDefault().post(TabPositionHolder(1))
            }

            binding.recyclerView.apply {
                // Size changes with the element count, so a fixed size is not declared.
                setHasFixedSize(false)
                // Nested scrolling is off and the grid refuses vertical scrolling, so every row is
                // laid out at full height and the outer list does all the scrolling.
                this.isNestedScrollingEnabled = false
                this.layoutManager = object : GridLayoutManager(context, 2) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                this.adapter = this@ComponentViewHolder.adapter
                // Resolved once per holder and used as bottom spacing under every grid cell.
                val offset = ResourceUtils.getDimensionPixelOffset(R.dimen.ng_px40)
                this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View,
                                                parent: RecyclerView, state: RecyclerView.State) {
                        outRect.bottom = offset
                    }
                })
            }
        }
    }

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ComponentViewHolder {
        return ComponentViewHolder(ComponentItemBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(holder: ComponentViewHolder, item: Component) {
        componentName = item.name.toString()
        val adapter = holder.adapter
        // Registered on each bind so that clicks inside the grid report the name of the component
        // bound now.
        adapter.register(Element::class.java, ElementItemViewBinder(hostView, componentName))
        // Null elements give an empty grid; with two columns, for example, five elements fill
        // three rows.
        adapter.items = item.elements ?: emptyList()
        // A full refresh is used because the whole list is replaced.
        adapter.notifyDataSetChanged()
    }
}
