/*
 * Add-on detail and result page built on PromotionBaseFragment. It registers binders for four row
 * types: the addition header, the count, dishes and conditions. Dishes are rebound whenever the
 * list changes. Saving sends the loaded campaign through the add-on bundle view model.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition

import android.arch.lifecycle.ViewModelProviders

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionAddOnBundleViewModel
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel

import me.drakeet.multitype.MultiTypeAdapter

/**
 * 加价购详情和结果页面
 */
class DishAdditionFragment : PromotionBaseFragment() {
    override fun obtainViewModel(): BaseViewModel {
        return addOnViewModel
    }

    /**
     * Each access asks ViewModelProviders again. Within this fragment's scope that returns the
     * same instance, so the getter is not creating new state.
     */
    protected val addOnViewModel: PromotionAddOnBundleViewModel
        get() {
            return ViewModelProviders.of(this).get(PromotionAddOnBundleViewModel::class.java)
        }

    override fun registerItemBinders(adapter: MultiTypeAdapter) {
        adapter.register(GoodsBuyAdditionVO::class.java, GoodsBuyAdditionBinder())
        adapter.register(AddOnDishCount::class.java, AddOnCountViewBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun onListChanged(list: MutableList<Any?>) {
        // The base viewModel is cast to PromotionViewModel before PromotionUtils.bindDishes uses
        // it.
        PromotionUtils.bindDishes(list, viewModel as PromotionViewModel)
    }

    override fun onSave() {
        val viewModel = viewModel as PromotionAddOnBundleViewModel
        // storeCampaign must already be loaded, because `!!` throws when it is null.
        viewModel.updateCampaign(storeCampaign!!.campaignId, storeCampaign!!)
    }
}
