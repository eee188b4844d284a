/*
 * Buy-free campaign list screen: it gives BasePromotionFragment a fragment-scoped
 * PromotionViewModel, tells the MultiTypeAdapter which binder draws each row class, and sends the
 * user's actions to other pages. Goods lists go to PromotionUtils.resolveDishes together with the
 * view model. Edit, rule and copy actions each end in startPage with a Bundle; copy first passes
 * the campaign's id lists through applyExtMap and then serializes the campaign to JSON.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTips
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 买免营销列表
 */
class BuyFreeListFragment : BasePromotionFragment() {
    override fun obtainViewModel(): BaseViewModel = provideViewModel()

    /**
     * ViewModelProviders.of(this) scopes the instance to this fragment, so repeated calls while it
     * lives return the same PromotionViewModel.
     */
    protected fun provideViewModel(): PromotionViewModel =
            ViewModelProviders.of(this).get(PromotionViewModel::class.java)

    /**
     * The adapter picks a binder by the runtime class of each item, so every class that can appear
     * in the list needs an entry here.
     */
    override fun registerBinders(adapter: MultiTypeAdapter) {
        adapter.register(GoodsBuyFreeRuleTO::class.java, GoodsBuyFreeRuleBinder())
        adapter.register(GoodsBuyFreeTips::class.java, BuyFreeTipBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun showGoodsList(list: MutableList<Any>, storeCampaignTO: StoreCampaignTO) {
        // storeCampaignTO is not used; the cast holds because provideViewModel supplies a
        // PromotionViewModel.
        PromotionUtils.resolveDishes(list, viewModel as PromotionViewModel)
    }

    override fun copyCampaign(storeCampaignTO: StoreCampaignTO) {
        // Sku id lists pair with extSkuMap and the combo id list with extComboMap; if
        // goodsBuyFreeRule is null, ?. passes null for each list.
        applyExtMap(storeCampaignTO.goodsBuyFreeRule?.freeSkuIdList, storeCampaignTO.extSkuMap)
        applyExtMap(storeCampaignTO.goodsBuyFreeRule?.skuIdList, storeCampaignTO.extSkuMap)
        applyExtMap(storeCampaignTO.goodsBuyFreeRule?.comboIdList, storeCampaignTO.extComboMap)
        // The JSON is built after the applyExtMap calls, so it carries whatever those calls did to
        // the campaign.
        val bundle = Bundle().apply {
            putInt("operate_type", OperateType.COPY.code)
            putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        }
        startPage(BuyFreeEditorFragment::class.java, bundle)
    }

    /**
     * Edit and rule actions forward the caller's bundle unchanged; only copyCampaign builds its
     * own.
     */
    override fun openEditor(bundle: Bundle) {
        startPage(BuyFreeEditorFragment::class.java, bundle)
    }

    override fun openRulePage(bundle: Bundle) {
        startPage(BuyFreeRuleFragment::class.java, bundle)
    }
}
