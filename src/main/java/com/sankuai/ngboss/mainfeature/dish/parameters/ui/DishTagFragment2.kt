/*
 * Lists the dish tag types and opens the tag page for the type the user taps. The view model comes
 * from ViewModelProviders scoped to this fragment. loadTagTypes runs when the fragment is added
 * and again from the notice button, and each value emitted by the tagTypes LiveData replaces the
 * whole adapter list.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.FragmentDishTagBinding
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishSalesTagType
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.adapter.TagTypeDelegate
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.SalesTagVO
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishTagViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 菜品标签
 */
class DishTagFragment2 : BaseStateFragment() {
    private lateinit var binding: FragmentDishTagBinding
    private var adapter: MultiTypeAdapter? = null

    /**
     * Every (viewModel as DishTagViewModel) cast in this class depends on this method returning a
     * DishTagViewModel.
     */
    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDishTagBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this
        }

        initViews()
        observeTags()

        return binding.root
    }

    private fun initViews() {
        setTitle("标签管理")
        // The notice button starts the same load as onFragmentAdd, so the user can fetch the tag
        // types again.
        setNoticeButtonListener {
            (viewModel as DishTagViewModel).loadTagTypes()
        }

        adapter = MultiTypeAdapter()
        val delegate = TagTypeDelegate()
        // The tapped type is passed to DishTagFragment under the "tag_type" key. Before the page
        // opens, the sales tag type and every other type are tracked under separate click events.
        delegate.setOnTagTypeClickListener { type ->
            val args = Bundle()
            args.putInt("tag_type", type)

            // 埋点：区分销售标签与其他标签的点击
            if (type == DishSalesTagType.SALES_TAG.type) {
                StatisticTracker.trackClick("b_eco_6oxf1q4k_mc", "c_eco_ng010147")
            } else {
                StatisticTracker.trackClick("b_eco_but4n2cv_mc", "c_eco_ng010147")
            }
            startPage(DishTagFragment::class.java, args)
        }
        adapter?.register(SalesTagVO::class.java, delegate)

        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // Item animations are off because each emission redraws the whole list through
            // notifyDataSetChanged.
            it.itemAnimator = null
            it.adapter = adapter
        }
    }

    private fun observeTags() {
        (viewModel as DishTagViewModel).tagTypes.observe(this@DishTagFragment2) {
            // A null emission clears the list instead of leaving the previous tags on screen.
            adapter?.setItems(it?.toMutableList() ?: mutableListOf())
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onFragmentAdd() {
        (viewModel as DishTagViewModel).loadTagTypes()
    }

    protected fun createViewModel(): DishTagViewModel {
        return ViewModelProviders.of(this).get(DishTagViewModel::class.java)
    }
}
