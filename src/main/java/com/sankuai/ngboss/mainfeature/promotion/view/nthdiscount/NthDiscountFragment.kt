/*
 * Configures the shared promotion list screen for nth discount campaigns. It registers a row
 * binder per row class and passes both row building and campaign refresh to its view model. That
 * view model is cast to PromotionViewModel and PromotionNthDiscountViewModel, so it must be both.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialItemVO
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.ExcludeNumBinder
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionNthDiscountViewModel
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class NthDiscountFragment : PromotionBaseFragment() {
    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun registerItems(adapter: MultiTypeAdapter) {
        // The casts only adapt each binder's generic type to the row class it is registered for.
        adapter.register(NthDiscountItem::class.java, GoodsNthDiscountDelegate(viewModel as PromotionViewModel) as ItemViewBinder<NthDiscountItem, *>?)
        adapter.register(DishItemBase::class.java, DishItemViewBinder() as ItemViewBinder<DishItemBase, *>?)
        // GoodsSpecialItemVO rows reuse the exclusion count binder, titled before registration.
        val defBinder = ExcludeNumBinder()
        defBinder.setTitle("活动菜品")
        adapter.register(GoodsSpecialItemVO::class.java, defBinder as ItemViewBinder<GoodsSpecialItemVO, *>?)
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun bindData(list: List<Any>) {
        // PromotionUtils builds the rows from the passed list and the view model.
        PromotionUtils.buildNthDiscountItems(list, viewModel as PromotionViewModel)
    }

    /**
     * The !! throws if campaign is null, so this needs a loaded campaign.
     */
    override fun refreshCampaign() {
        (viewModel as PromotionNthDiscountViewModel).setCampaign(campaign!!.campaignId, campaign!!)
    }

    /**
     * ViewModelProviders scopes the instance to this fragment, so repeated calls return the same
     * view model.
     */
    protected fun createViewModel(): PromotionNthDiscountViewModel {
        return ViewModelProviders.of(this).get(PromotionNthDiscountViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
