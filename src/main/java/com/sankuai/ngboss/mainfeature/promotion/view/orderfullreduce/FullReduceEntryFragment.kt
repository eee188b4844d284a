/*
 * Entry page for an order full-reduce campaign, built on BasePromotionFragment, which calls these
 * overrides. It supplies a PromotionViewModel scoped to this fragment and registers one row binder
 * per item class the list can hold. It hands list building to
 * PromotionUtils.addOrderFullReduceItems. Edit and rule navigation open FullReduceEditFragment and
 * FullReduceRuleFragment with the bundle the base class prepares. Copying serialises the campaign
 * to JSON and opens the edit page in copy mode.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.GoodsCategoryBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PresentItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PresentItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 满减的入口页面
 *
 */
class FullReduceEntryFragment : BasePromotionFragment() {

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls return the
     * same instance while the fragment lives.
     */
    protected fun createViewModel(): PromotionViewModel {
        return ViewModelProviders.of(this).get(PromotionViewModel::class.java)
    }

    /**
     * MultiTypeAdapter chooses a binder by the item's class, so each kind of object that fillItems
     * may put in the list needs a registration here. Plain String items become section titles.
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
     * Row content is decided by PromotionUtils from data and the PromotionViewModel; this fragment
     * only supplies its view model instance.
     */
    override fun fillItems(data: List<Any>, campaignTO: StoreCampaignTO) {
        PromotionUtils.addOrderFullReduceItems(data, viewModel as PromotionViewModel)
    }

    override fun openEditPage(bundle: Bundle) {
        startPage(FullReduceEditFragment::class.java, bundle)
    }

    override fun openRulePage(bundle: Bundle) {
        startPage(FullReduceRuleFragment::class.java, bundle)
    }

    override fun copyCampaign(storeCampaignTO: StoreCampaignTO) {
        // 复制营销活动
        val skuIds = storeCampaignTO.orderFullReduceRule?.skuIdList
        // The sku and combo id lists go to fillExtInfo with their extension maps before
        // serialising, so whatever it adds is carried in the JSON. A null orderFullReduceRule
        // passes null id lists.
        fillExtInfo(skuIds, storeCampaignTO.extSkuMap)
        val comboIds = storeCampaignTO.orderFullReduceRule?.comboIdList
        fillExtInfo(comboIds, storeCampaignTO.extComboMap)

        val args = Bundle()
        // The copy mode is sent under the operate_type key and the campaign as a JSON string under
        // campaign, so these keys must match what FullReduceEditFragment reads.
        args.putInt("operate_type", OperateType.COPY.type)
        args.putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        startPage(FullReduceEditFragment::class.java, args)
    }
}
