/*
 * Binds the home-page button row, whose item data is not used: the holder wires its click listener
 * once at creation and the bind step does nothing. A click opens the route the HomeViewModel
 * supplies, but only when the current merchant is known and not a single poi, and it records a
 * click event first.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.statistic.StatisticHelper
import com.sankuai.ngboss.baselibrary.ui.fragment.HostView
import com.sankuai.ngboss.databinding.HomeButtonItemBinding
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeButtonItem
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel
import com.sankuai.ngboss.mainfeature.router.Router

/**
 * 首页中按钮item, 相对独立，只需要2个参数进行构建
 */
class HomeButtonViewBinder(host: HostView, viewModel: HomeViewModel) : BaseItemViewBinder<HomeButtonItem, HomeButtonViewBinder.ButtonViewHolder>(host) {

    /**
     * Set from the constructor argument in init; the holders read it on click to get the route.
     */
    val viewModel: HomeViewModel

    init {
        this.viewModel = viewModel
    }

    inner class ButtonViewHolder(private val binding: HomeButtonItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.ngHomeButton.setOnClickListener { onButtonClick(it) }
        }

        private fun onButtonClick(view: View) {
            var merchantTO = RuntimeEnv.getInstance().currentMerchant
            // A null merchant makes the safe call yield null, which is not false, so the click is
            // ignored.
            if (merchantTO?.isSinglePoi == false) {
                StatisticHelper.trackSimpleClick("", "")
                Router.open(getHostView(), viewModel.getButtonRoute())
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ButtonViewHolder {
        val binding = HomeButtonItemBinding.inflate(inflater, parent, false)
        return ButtonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, item: HomeButtonItem) {

    }
}
