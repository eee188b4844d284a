/*
 * Binds a recommendation card that holds either one untitled list or several category tabs, each
 * tab carrying its own list. The holder owns an inner MultiTypeListAdapter, which renders
 * RecommendTO and HomeItemData entries through their registered binders, and a divider decoration.
 * In the single-list case bindItem fills the inner list directly. In the tabbed case it rebuilds
 * the tabs and stores each list in its tab's tag; the selection listener set up in init later
 * copies that list into the inner adapter through bindTabItems.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import com.sankuai.ngboss.ui.tablayout.NGTabLayout

import unnamed.BaseView
import unnamed.Dimens
import unnamed.HomeItemAdapter
import unnamed.HomeItemData
import unnamed.MultiTypeListAdapter
import unnamed.RecommendCardBinding
import unnamed.RecommendTabItem

class RecommendTabAdapter(hostView: BaseView) : BaseItemViewBinder<RecommendTabItem, RecommendTabAdapter.RecommendTabViewHolder>(hostView) {

    override fun bindItem(holder: RecommendTabViewHolder, item: RecommendTabItem) {
        // Exactly one map entry shows the title instead of tabs and fills the list from the entry
        // under the null key, or with nothing if that key is absent; any other size, including
        // zero, takes the tab branch.
        if (item.tabs.size == 1) {
            holder.binding.tabLayout.visibility = View.GONE
            holder.binding.titleView.visibility = View.VISIBLE
            holder.adapter.setItems(item.tabs[null] ?: emptyList())
            holder.adapter.notifyDataSetChanged()
        } else {
            holder.binding.tabLayout.visibility = View.VISIBLE
            holder.binding.titleView.visibility = View.GONE
            holder.binding.tabLayout.run {
                // The holder is reused across binds, so old tabs are cleared before the current
                // categories are added.
                removeAllTabs()
                item.tabs.forEach {
                    addTab(
                        newTab()
                            .setText(it.key?.categoryName)
                            .setTag(it.value)
                    )
                }
            }
        }

        holder.binding.tabLayout.tabMode = 0
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecommendTabViewHolder = RecommendTabViewHolder(RecommendCardBinding.inflate(inflater, parent, false))

    inner class RecommendTabViewHolder(val binding: RecommendCardBinding) : RecyclerView.ViewHolder(binding.root) {

        val adapter = MultiTypeListAdapter().apply {
            register(RecommendListTO.RecommendTO::class.java, RecommendAdItemAdapter(hostView))
            register(HomeItemData::class.java, HomeItemAdapter(hostView))
        }

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            binding.recyclerView.adapter = adapter
            // Registered once per holder, so selection keeps working after rebinds; it always
            // refreshes this holder's inner list.
            binding.tabLayout.addOnTabSelectedListener { tab -> bindTabItems(this, tab) }
            binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val dividerSize = itemView.context.resources.getDimensionPixelOffset(Dimens.ng_px1)
                private val dividerPaint by lazy {
                    Paint().apply {
                        color = Color.parseColor("#EEEEEE")
                        style = Paint.Style.FILL
                    }
                }

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Position 0 reserves a strip above it, and positions below state.b() - 1
                    // reserve one beneath. For example, if that call returns 3, positions 0 and 1
                    // get a bottom gap and position 2 does not.
                    val position = parent.getChildAdapterPosition(view)
                    if (position == 0) {
                        outRect.top = dividerSize
                    }
                    if (position < state.b() - 1) {
                        outRect.bottom = dividerSize
                    }
                }

                override
                fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDraw(canvas, parent, state)
                    val left = parent.paddingLeft
                    val right = parent.width - parent.paddingRight
                    // A strip is drawn at the top padding edge across the padded width whenever
                    // state.b() is positive, filling the gap reserved above position 0.
                    if (state.b() > 0) {
                        val top = parent.paddingTop
                        canvas.drawRect(
                            left.toFloat(), top.toFloat(), right.toFloat(),
                            (top + dividerSize).toFloat(), dividerPaint
                        )
                    }

                    val childCount = parent.childCount
                    for (i in 0 until childCount) {
                        val child = parent.getChildAt(i)
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // Each visible child except the last adapter position gets a strip
                        // starting at its bottom margin, matching the bottom offset reserved in
                        // getItemOffsets.
                        if (parent.getChildAdapterPosition(child) < state.itemCount - 1) {
                            val top = child.bottom + params.bottomMargin
                            canvas.drawRect(
                                left.toFloat(), top.toFloat(), right.toFloat(),
                                (top + dividerSize).toFloat(), dividerPaint
                            )
                        }
                    }
                }
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun bindTabItems(holder: RecommendTabViewHolder, tab: NGTabLayout.Tab) {
            // The cast checks only that the tag is a List, not its element type. A missing,
            // non-list or empty tag yields the single HomeItemData.EMPTY placeholder.
            val items = (tab.tag as? List<HomeItemData>)?.let {
                it.ifEmpty { null }
            } ?: listOf(HomeItemData.EMPTY)
            holder.adapter.setItems(items)
            holder.adapter.notifyDataSetChanged()
        }
    }
}
