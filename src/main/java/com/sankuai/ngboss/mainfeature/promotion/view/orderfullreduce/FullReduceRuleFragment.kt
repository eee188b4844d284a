/*
 * Read-only page for viewing a full-reduce campaign's rules, built on PromotionBaseFragment. It
 * uses a PromotionViewModel scoped to this fragment and asks it to load the campaign held by the
 * base class. It registers the same row binders as the entry page and hands list building to
 * PromotionUtils.addOrderFullReduceItems.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.GoodsCategoryBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PresentItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PresentItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 满减的规则查看页面
 *
 */
class FullReduceRuleFragment : PromotionBaseFragment() {

    protected fun createViewModel(): PromotionViewModel {
        return ViewModelProviders.of(this).get(PromotionViewModel::class.java)
    }

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    /**
     * getStoreCampaign() must be non-null when the base class calls this, or the !! throws
     * NullPointerException. Both the campaign id and the campaign object go to the view model's
     * request.
     */
    override fun requestCampaignData() {
        (viewModel as PromotionViewModel).requestCampaignData(getStoreCampaign()!!.campaignId, getStoreCampaign()!!)
    }

    /**
     * These match the entry page's registrations because both lists are filled by the same
     * PromotionUtils call. A new item type produced there needs a binder in both fragments.
     */
    override fun registerItemBinders(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.register(String::class.java, FullReduceTitleBinder())
        multiTypeAdapter.register(FullReduceRuleItemVO::class.java, FullReduceRuleBinder())
        multiTypeAdapter.register(GoodsCategoryBaseTO::class.java, GoodsCategoryBinder())
        multiTypeAdapter.register(PresentItem::class.java, PresentItemBinder())
        multiTypeAdapter.register(DishItemBase::class.java, DishItemViewBinder())
        multiTypeAdapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    /**
     * The list content comes entirely from PromotionUtils and the view model.
     */
    override fun fillItems(data: List<Any>) {
        PromotionUtils.addOrderFullReduceItems(data, viewModel as PromotionViewModel)
    }
}
