/*
 * Dish page of a goods-discount campaign. It renders title strings, rule rows, dishes and
 * condition items through a MultiTypeAdapter, feeds loaded dishes into a fragment-scoped
 * GoodsDiscountViewModel, and saves the current campaign through that same view model. The casts
 * of viewModel rely on obtainViewModel returning that type.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountDishItem
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsDiscountViewModel
import me.drakeet.multitype.MultiTypeAdapter

class GoodsDiscountDishFragment : PromotionBaseFragment() {

    override fun obtainViewModel(): BaseViewModel = createViewModel()

    /**
     * Each model class maps to one binder, and items of an unregistered class cannot be shown.
     */
    override fun registerItemTypes(adapter: MultiTypeAdapter) {
        adapter.register(String::class.java, ShowTitleViewBinder())
        adapter.register(GoodsDiscountRuleItemVO::class.java, ShowRateViewBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun bindDishes(list: List<GoodsDiscountDishItem>) {
        PromotionUtils.bindToViewModel(list, viewModel as GoodsDiscountViewModel)
    }

    /**
     * The campaign must be loaded before saving; a null campaign throws at the !!.
     */
    override fun saveCampaign() {
        (viewModel as GoodsDiscountViewModel).updateCampaign(campaign!!.campaignId, campaign!!)
    }

    /**
     * ViewModelProviders returns the same instance for this fragment across configuration changes.
     */
    protected fun createViewModel(): GoodsDiscountViewModel {
        return ViewModelProviders.of(this).get(GoodsDiscountViewModel::class.java)
    }

}
