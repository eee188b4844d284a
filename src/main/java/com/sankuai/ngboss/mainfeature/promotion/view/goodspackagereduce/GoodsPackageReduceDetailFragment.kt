/*
 * Shows a goods-package reduce campaign as a multi-type list and lets it be submitted. The base
 * fragment gets the PromotionViewModel through obtainViewModel, has registerItemBinders map each
 * row type to a binder, then calls onListChanged with the built rows so dish extension data is
 * applied through that same view model. saveCampaign submits the loaded campaign.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.main.version.VersionFeature
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionBaseFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageRuleBinder
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageRuleVO
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionTextAdapter
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

class GoodsPackageReduceDetailFragment : PromotionBaseFragment() {

  /**
   * ViewModelProviders scopes this to the fragment, so repeated calls while the fragment lives
   * return the same instance.
   */
  protected fun createViewModel(): PromotionViewModel {
    return ViewModelProviders.of(this).get(PromotionViewModel::class.java)
  }

  override fun registerItemBinders(adapter: MultiTypeAdapter) {
    adapter.register(GoodsPackageRuleVO::class.java, GoodsPackageRuleBinder())
    // context!! throws if the fragment is detached; plain String rows are drawn as text.
    adapter.register(String::class.java, OrderFullAdditionTextAdapter(context!!))
    adapter.register(DishItemBase::class.java, DishItemViewBinder())
    adapter.register(ConditionItem::class.java, BaseItemBinder())
  }

  override fun obtainViewModel(): BaseViewModel {
    return createViewModel()
  }

  override fun checkFeatureVersion() {
    showFeatureUpdate(VersionFeature.GOODS_PACKAGE_PROMOTION, "5.1.10")
  }

  override fun onListChanged(list: List<Any>) {
    // The cast holds because obtainViewModel returns the PromotionViewModel.
    PromotionUtils.applyDishExtensions(list, viewModel as PromotionViewModel)
  }

  /**
   * Both campaign() calls use !!, so saving before a campaign is loaded throws; the campaign's id
   * is passed alongside the full object.
   */
  override fun saveCampaign() {
    (viewModel as PromotionViewModel).submitCampaign(campaign()!!.campaignId, campaign()!!)
  }

}
