/*
 * Shows the read-only detail of a goods-special campaign. The fragment gets a
 * GoodsSpecialViewModel scoped to itself and registers binders for title, dish and condition rows.
 * It asks the view model to load the detail for the current store campaign, then turns the loaded
 * list into rows through PromotionUtils.addGoodsItems.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsSpecialViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 商品特价信息展示页面
 */
class GoodsSpecialDetailFragment : PromotionBaseFragment() {


    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun registerBinders(adapter: MultiTypeAdapter) {
        adapter.register(PromotionTitleItemVO::class.java, GoodsSpecialShowTitleBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun buildItems(list: List<Any>) {
        // The cast holds because obtainViewModel returns the GoodsSpecialViewModel built by
        // createViewModel.
        PromotionUtils.addGoodsItems(list as List<Any>?, viewModel as GoodsSpecialViewModel)
    }


    /**
     * 加载数据
     */
    override fun loadData() {
        val viewModel = viewModel as GoodsSpecialViewModel
        // getStoreCampaign must be non-null here, or the !! throws a NullPointerException; both
        // its campaignId and the campaign object are passed on.
        viewModel.loadDetail(getStoreCampaign()!!.campaignId, getStoreCampaign()!!)
    }


    protected fun createViewModel(): GoodsSpecialViewModel {
        // ViewModelProviders.of(this) returns the same instance for this fragment across
        // configuration changes.
        return ViewModelProviders.of(this).get(GoodsSpecialViewModel::class.java)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
