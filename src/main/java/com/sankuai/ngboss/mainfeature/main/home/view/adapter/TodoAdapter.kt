/*
 * Binds the home to-do card from CommonServiceComponents into three parts. The menu shows up to
 * eight elements in a two-column grid. Report elements are split into pages and shown in a
 * horizontal list with a pager snap helper. A row of dot indicators tracks the page currently
 * shown. The page size comes from a stored layout style: each page holds two rows of that many
 * columns. After scrolling stops, the first visible page drives the selected indicator. The work
 * and help entries switch to the work tab or open the help center.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.PagerSnapHelper as d0
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.dianping.titans.utils.StorageUtil
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import unnamed.ActivityRouter
import unnamed.BaseView
import unnamed.ColorCompat
import unnamed.CommonServiceComponents
import unnamed.DeepLinkUrls
import unnamed.DimenRes2
import unnamed.DrawableRes3
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ElementViewBinder
import unnamed.EventBus2
import unnamed.HomeTodoBinding
import unnamed.PagesAdapter
import unnamed.SwitchTabEvent
import unnamed.TabRegistry
import me.drakeet.multitype.MultiTypeAdapter

class TodoAdapter(
    hostView: BaseView,
) : BaseItemViewBinder<CommonServiceComponents,
        TodoAdapter.TodoViewHolder>(hostView) {

    /**
     * Each holder owns its own adapters, layout manager and snap helper; currentIndex remembers
     * which indicator is selected.
     */
    inner class TodoViewHolder(
        private val binding: HomeTodoBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val elementAdapter = MultiTypeAdapter().also {
            it.h(Element::class.java,
                ElementViewBinder(hostView))
        }
        private val componentAdapter = PagesAdapter(hostView)
        private val layoutManager = LinearLayoutManager(hostView.hostActivity, LinearLayoutManager.HORIZONTAL, false)
        private val snapHelper = d0()
        private var currentIndex = 0
        init {
            binding.menuList.run {
                layoutManager = GridLayoutManager(hostView.hostActivity, 2)
                adapter = elementAdapter
            }

            binding.reportList.run {
                this.layoutManager = this@TodoViewHolder.layoutManager
                adapter = componentAdapter
                snapHelper.attachToRecyclerView(this)
            }

            // When scrolling stops, the first visible page selects its indicator; -1 means no item
            // is visible, and an unchanged page skips the redraw.
            binding.reportList.u(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val current = layoutManager.findFirstVisibleItemPosition()
                        if (current != -1 && current != currentIndex) {
                            updateIndicator(current)
                        }
                    }
                }
            })

            binding.workEntry.setOnClickListener {
                onWorkClick(it)
            }
            binding.helpEntry.setOnClickListener {
                onHelpClick(it)
            }
        }

        /**
         * Expects every child of the indicator layout to be an ImageView, as built by
         * buildIndicators; it redraws all dots and then stores the selection.
         */
        private fun updateIndicator(current: Int) {
            for (index in 0 until binding.indicatorLayout.childCount) {
                val childAt = binding.indicatorLayout.getChildAt(index)
                val drawable = if (index == current)
                    DrawableRes3.ng_home_todo_indicator_selected else
                    DrawableRes3.ng_home_todo_indicator_normal
                (childAt as ImageView).setImageDrawable(ColorCompat.getDrawable(binding.indicatorLayout.context, drawable))
            }
            currentIndex = current
        }

        /**
         * Rebuilds the dots from scratch: count square views of ng_px8 size, separated by ng_px4
         * left margins.
         */
        private fun buildIndicators(count: Int) {
            binding.indicatorLayout.removeAllViews()

            val indicatorRadius = binding.indicatorLayout.context.resources.getDimensionPixelSize(DimenRes2.ng_px8)
            val indicatorMargin = binding.indicatorLayout.context.resources.getDimensionPixelSize(DimenRes2.ng_px4)
            for (index in 0 until count) {
                binding.indicatorLayout.addView(
                    ImageView(binding.indicatorLayout.context).apply {
                        setImageDrawable(
                            ColorCompat.getDrawable(
                                binding.indicatorLayout.context,
                                DrawableRes3.ng_home_todo_indicator_normal
                            )
                        )
                        layoutParams = LinearLayout.LayoutParams(indicatorRadius,
                            indicatorRadius).apply {
                            // 非第一个带左边距
                            leftMargin = if (index == 0) {
                                0
                            } else {
                                indicatorMargin
                            }
                        }
                    }
                )
            }
        }

        /**
         * Sections with no data are hidden entirely, so no empty title or list is left showing.
         */
        fun bind(item: CommonServiceComponents) {
            // At most the first eight menu elements are shown.
            val to = item.menuComponent?.elements?.let {
                it.take(8)
            }
            if (to != null && to.isNotEmpty()) {
                binding.menuGroup.visibility = View.VISIBLE
                binding.menuTitle.visibility = View.VISIBLE
                binding.menuList.visibility = View.VISIBLE
                elementAdapter.j(to)
                elementAdapter.notifyDataSetChanged()
            } else {
                binding.menuTitle.visibility = View.GONE
                binding.menuList.visibility = View.GONE
                binding.menuGroup.visibility = View.GONE
            }

            // 每页 2 行：Normal 为 4 列，Compact 为 5 列，默认 4 列
            val style = StorageUtil.getSharedValue(hostView.hostActivity,
                "workbench_layoutStyle")
            // Named styles map to 4 or 5 columns, and numeric strings are raised to at least 4
            // (for example, "3" gives 4 and "6" gives 6); anything else, including a missing
            // value, gives 4.
            val styleValue = when (style) {
                "Normal" -> 4
                "Compact" -> 5
                else -> {
                    style?.toIntOrNull()?.coerceAtLeast(4) ?: 4
                }
            }

            // Example: Compact gives 5 columns and 10 items per page, so 13 reports become pages
            // of 10 and 3, with two dots.
            val pageSize = 2 * styleValue
            val pages = item.reportComponent?.elements?.let {
                // 报表按每页 2 行分页
                it.chunked(pageSize)
            }
            if (pages != null && pages.isNotEmpty()) {
                binding.reportGroup.visibility = View.VISIBLE
                binding.reportTitle.visibility = View.VISIBLE
                componentAdapter.setPages(pages, styleValue)

                // indicators update
                buildIndicators(pages.size)
                // The indicator resets to the first page on every bind, and the dots show only
                // when there is more than one page.
                updateIndicator(0)
                binding.indicatorLayout.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
            } else {
                binding.reportTitle.visibility = View.GONE
                binding.reportGroup.visibility = View.GONE
                binding.indicatorLayout.visibility = View.GONE
            }
        }

        private fun onWorkClick(it: View) {
            // 切换到 WORK Tab
            EventBus2.getDefault()
                .post(SwitchTabEvent(TabRegistry.Tab.WORK.id))
        }

        private fun onHelpClick(it: View) {
            ActivityRouter.open(hostView, DeepLinkUrls.HELP_CENTER)
        }
    }

    /**
     * A payload-free bind refreshes everything; otherwise each DATA_VALUE payload triggers a full
     * rebind, and all other payloads are ignored.
     */
    override fun onBindViewHolder(
        holder: TodoViewHolder,
        item: CommonServiceComponents,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            for (payload in payloads) {
                when (payload as? String) {
                    "DATA_VALUE" -> {
                        onBindViewHolder(holder, item)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TodoViewHolder, item: CommonServiceComponents) {
        holder.bind(item)
    }

    /**
     * Inflates the binding without attaching it; RecyclerView adds the root view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TodoViewHolder {
        return TodoViewHolder(
            HomeTodoBinding.inflate(inflater,
                parent,
                false)
        )
    }
}
