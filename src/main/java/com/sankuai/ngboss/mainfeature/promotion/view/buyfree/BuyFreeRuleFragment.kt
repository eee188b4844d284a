/*
 * Buy-free rule screen on PromotionBaseFragment: it registers the same four row binders as the
 * list screen and hands submitted rows to PromotionUtils.resolveDishes. It saves the current
 * campaign through a fragment-scoped PromotionBuyFreeViewModel.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTips
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionBuyFreeViewModel
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 买免营销规则
 */
class BuyFreeRuleFragment : PromotionBaseFragment() {
    override fun obtainViewModel(): BaseViewModel = provideViewModel()

    override fun registerBinders(adapter: MultiTypeAdapter) {
        adapter.register(GoodsBuyFreeRuleTO::class.java, GoodsBuyFreeRuleBinder())
        adapter.register(GoodsBuyFreeTips::class.java, BuyFreeTipBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    /**
     * The cast succeeds only if the PromotionBuyFreeViewModel from provideViewModel is also a
     * PromotionViewModel.
     */
    override fun submitList(list: MutableList<Any>) {
        PromotionUtils.resolveDishes(list, viewModel as PromotionViewModel)
    }

    /**
     * currentCampaign() is read twice and must be non-null both times, or !! throws. Its
     * campaignId and the whole object both go to saveCampaign.
     */
    override fun submitCampaign() {
        (viewModel as PromotionBuyFreeViewModel).saveCampaign(currentCampaign()!!.campaignId, currentCampaign()!!)
    }

    /**
     * Because ViewModelProviders.of(this) scopes it to this fragment, later calls get the same
     * instance.
     */
    protected fun provideViewModel(): PromotionBuyFreeViewModel =
            ViewModelProviders.of(this).get(PromotionBuyFreeViewModel::class.java)
}
