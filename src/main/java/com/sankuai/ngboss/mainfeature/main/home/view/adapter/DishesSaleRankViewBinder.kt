package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.ActivityRouter
import unnamed.BaseView
import unnamed.DishSaleRankItemBinding

/**
 * 菜品销售排行卡片: the card's name, one tab per statistics method, and the ranked dishes
 * (RankItemAdapter rows). Choosing a tab asks the view model for the card again with that method.
 */
class DishesSaleRankViewBinder(hostView: BaseView, private val viewModel: HomeViewModel) :
    BaseItemViewBinder<Component, DishesSaleRankViewBinder.RankCardHolder>(hostView) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankCardHolder {
        return RankCardHolder(DishSaleRankItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RankCardHolder, item: Component) {
        holder.bind(item)
    }

    inner class RankCardHolder(private val binding: DishSaleRankItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val rankAdapter = MultiTypeAdapter()

        init {
            rankAdapter.register(Element::class.java, RankItemAdapter(hostView))
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerView.adapter = rankAdapter
        }

        fun bind(item: Component) {
            val elements = item.elements.orEmpty()
            binding.tagView.text = item.name
            binding.titleView.text = item.errorMessage
            binding.setCardItem(item.listCardState(elements.isNotEmpty()))
            rankAdapter.items = elements
            rankAdapter.notifyDataSetChanged()
            binding.unitView.setOnClickListener {
                item.url?.let { url -> ActivityRouter.openUrl(hostView, url) }
            }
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
                if (index == rankMode - 1) {
                    button.isChecked = true
                }
            }
            binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val index = group.indexOfChild(group.findViewById(checkedId))
                if (index >= 0) {
                    rankMode = index + 1
                    viewModel.queryCard(item.componentId, methods[index], null)
                }
            }
        }
    }

    companion object {
        /**
         * The chosen tab, counted from 1, shared by every rank card; a fresh card query starts
         * again at the first. The first tab shows the top three as medals (RankItemAdapter).
         */
        @JvmStatic
        var rankMode: Int = 1
            private set

        @JvmStatic
        fun setCurrentTab(tab: Int) {
            rankMode = tab
        }
    }
}
