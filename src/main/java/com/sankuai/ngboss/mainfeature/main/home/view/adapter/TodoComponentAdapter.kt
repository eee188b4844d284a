package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.TodoComponents

import unnamed.BaseView
import unnamed.ComponentPagerAdapter
import unnamed.DrawableRes
import unnamed.TodoComponentBinding

class TodoComponentAdapter(hostView: BaseView) : BaseItemViewBinder<TodoComponents, TodoComponentAdapter.TodoComponentViewHolder>(hostView) {

    override fun onBindViewHolder(holder: TodoComponentViewHolder, item: TodoComponents) {
        val componentPagerAdapter = holder.adapter
        val components = holder.viewpager.wrapForLoop(item.getComponentList())
        componentPagerAdapter.updateComponents(components)
        // Scrolling happens after the adapter is updated, so a rebound row starts at the first
        // page of its new list.
        holder.viewpager.scrollToFirstPage()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TodoComponentViewHolder {
        val binding = TodoComponentBinding.inflate(inflater, parent, false)
        return TodoComponentViewHolder(binding)
    }

    inner class TodoComponentViewHolder(private val binding: TodoComponentBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The layout's viewpager view must be a FlipperViewpager, or this cast throws when the
         * holder is created.
         */
        val viewpager: FlipperViewpager<Component> = (binding.viewpager as FlipperViewpager<Component>).apply {
            setmIndicatorUnselectedResId(DrawableRes.ng_home_todo_indicator_normal)
            setmIndicatorSelectedResId(DrawableRes.ng_home_todo_indicator_selected)
            setFlipInterval(3000)
        }

        val adapter = ComponentPagerAdapter(hostView)

        init {
            viewpager.adapter = adapter
        }
    }
}
