package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.sankuai.ngboss.mainfeature.main.home.model.to.ChannelCompositionMetrics
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.BaseView
import unnamed.ChannelCompositionAdapter
import unnamed.ChannelCompositionItemBinding

/**
 * 渠道构成卡片: the card's name, one tab per statistics method, and the share of each order
 * channel (ChannelCompositionAdapter rows). Choosing a tab asks the view model for the card again
 * with that method.
 */
class ChannelCompositionViewBinder(hostView: BaseView, private val viewModel: HomeViewModel) :
    BaseItemViewBinder<Component, ChannelCompositionViewBinder.ChannelCardHolder>(hostView) {
    /** The chosen tab of each card, by component id; a card starts on its first tab. */
    private val selectedTabs = HashMap<Int, Int>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChannelCardHolder {
        return ChannelCardHolder(ChannelCompositionItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ChannelCardHolder, item: Component) {
        holder.bind(item)
    }

    inner class ChannelCardHolder(private val binding: ChannelCompositionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val channelAdapter = MultiTypeAdapter()

        init {
            channelAdapter.register(ChannelCompositionMetrics::class.java, ChannelCompositionAdapter(hostView))
            binding.channelList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.channelList.adapter = channelAdapter
        }

        fun bind(item: Component) {
            val items = item.items.orEmpty()
            binding.titleView.text = item.name
            binding.setDataCardManager(item.listCardState(items.isNotEmpty()))
            binding.emptyText.text = item.errorMessage
            binding.emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            channelAdapter.items = items
            channelAdapter.notifyDataSetChanged()
            bindTabs(item)
        }

        private fun bindTabs(item: Component) {
            val methods = item.statisticsMethod.orEmpty()
            binding.radioGroup.setOnCheckedChangeListener(null)
            binding.radioGroup.removeAllViews()
            binding.radioGroup.visibility = if (methods.size > 1) View.VISIBLE else View.GONE
            methods.forEachIndexed { index, method ->
                val button = RadioButton(binding.root.context)
                button.id = View.generateViewId()
                button.text = method.name
                binding.radioGroup.addView(button)
                if (index == (selectedTabs[item.componentId] ?: 0)) {
                    button.isChecked = true
                }
            }
            binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val index = group.indexOfChild(group.findViewById(checkedId))
                if (index >= 0) {
                    selectedTabs[item.componentId] = index
                    viewModel.queryCard(item.componentId, methods[index], null)
                }
            }
        }
    }
}
