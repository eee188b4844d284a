package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ComponentState
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.DataComponents
import unnamed.BaseView

/**
 * The home V3 data card: the data component in its load state (loading, error or its data). The
 * "POI" payload (the store selection changed) rebinds it like a full bind.
 */
class DataComponentsViewBinder(hostView: BaseView) :
    BaseItemViewBinder<DataComponents, ComponentCardHolder>(hostView) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ComponentCardHolder =
        ComponentCardHolder.create(parent)

    override fun onBindViewHolder(holder: ComponentCardHolder, item: DataComponents) {
        val state = item.getData()
        val status = when (state) {
            is ComponentState.ComponentLoading -> "加载中"
            is ComponentState.ComponentError -> state.component.errorMessage ?: "加载失败"
            else -> null
        }
        holder.bind(state?.component, status)
    }
}
