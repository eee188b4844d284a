/*
 * Hosts the detail screen for a ladder promotion by plugging a fragment-scoped
 * GoodsPackageBargainViewModel into PromotionBaseFragment's hooks. The adapter gets binders for
 * ladder rule rows, dish rows and condition rows. Both save and item updates cast getViewModel()
 * to GoodsPackageBargainViewModel, which only holds because obtainViewModel returns one. Saving
 * sends the current campaign with its own campaignId, and updated item lists go to
 * PromotionUtils.processItemList together with the view model.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class GoodsPackageBargainDetailFragment : PromotionBaseFragment() {

    override fun obtainViewModel(): BaseViewModel {
        return provideViewModel()
    }

    override fun registerBinders(adapter: MultiTypeAdapter) {
        adapter.register(GoodsPackageBargainRuleVO::class.java, GoodsPackageBargainRuleBinder())

        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun save() {
        val viewModel = getViewModel() as GoodsPackageBargainViewModel
        viewModel.saveCampaign(viewModel.getCampaign().campaignId, viewModel.getCampaign())
    }

    override fun onItemsUpdated(list: List<Any>) {
        val viewModel = getViewModel() as GoodsPackageBargainViewModel
        PromotionUtils.processItemList(list, viewModel)
    }

    /**
     * ViewModelProviders.of(this) scopes the instance to this fragment, so repeated calls return
     * the same view model while the fragment lives.
     */
    protected fun provideViewModel(): GoodsPackageBargainViewModel {
        val viewModel: GoodsPackageBargainViewModel =
            ViewModelProviders.of(this)[GoodsPackageBargainViewModel::class.java]
        return viewModel
    }
}
