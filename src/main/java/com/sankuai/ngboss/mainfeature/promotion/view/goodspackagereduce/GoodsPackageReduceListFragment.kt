/*
 * Lists goods-package reduce campaigns and routes to their pages. The base fragment obtains the
 * PromotionViewModel, has registerItemBinders map row types to binders, and calls onListChanged so
 * dish extension data is applied through that view model. Copy and edit open the edit fragment;
 * viewing opens the detail fragment.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageRuleBinder
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageRuleVO
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionTextAdapter
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

class GoodsPackageReduceListFragment : BasePromotionFragment() {

  /**
   * ViewModelProviders scopes this to the fragment, so each call while it lives returns the same
   * instance.
   */
  protected fun createViewModel(): PromotionViewModel {
    return ViewModelProviders.of(this).get(PromotionViewModel::class.java)
  }

  override fun registerItemBinders(adapter: MultiTypeAdapter) {
    adapter.register(GoodsPackageRuleVO::class.java, GoodsPackageRuleBinder())
    // context!! throws if called while detached.
    adapter.register(String::class.java, OrderFullAdditionTextAdapter(context!!))
    adapter.register(DishItemBase::class.java, DishItemViewBinder())
    adapter.register(ConditionItem::class.java, BaseItemBinder())
  }

  override fun obtainViewModel(): BaseViewModel {
    return createViewModel()
  }

  override fun onListChanged(list: List<Any>, storeCampaign: StoreCampaignTO) {
    PromotionUtils.applyDishExtensions(list, viewModel as PromotionViewModel)
  }

  /**
   * Passes the sku and combo id lists with campaign.extSkuMa and campaign.extComboMa to
   * attachExtInfo before serializing, so the edit page gets the campaign as JSON under "campaign"
   * with operate_type set to COPY's code.
   */
  override fun openCopyPage(campaign: StoreCampaignTO) {
    attachExtInfo(campaign.getGoodsPackageReduceRuleTO().skuIdList, campaign.extSkuMa)
    attachExtInfo(campaign.getGoodsPackageReduceRuleTO().comboIdList, campaign.extComboMa)
    val bundle = Bundle()
    bundle.run {
      putInt("operate_type", OperateType.COPY.code)
      putString("campaign", JsonUtils2.toJson(campaign))
    }
    startPage(GoodsPackageReduceEditFragment::class.java, bundle)
  }

  /**
   * The caller's bundle is forwarded unchanged.
   */
  override fun openEditPage(bundle: Bundle) {
    startPage(GoodsPackageReduceEditFragment::class.java, bundle)
  }

  override fun openDetailPage(bundle: Bundle) {
    startPage(GoodsPackageReduceDetailFragment::class.java, bundle)
  }
}
