/*
 * List screen for goods-package bargain campaigns. It registers row binders for rule stages,
 * dishes and condition items, and turns a campaign's element rules into rows through
 * PromotionUtils and the shared view model. Copying a campaign first attaches dish and combo
 * details from the campaign's extension maps to each goods entry, then serialises the whole
 * campaign to JSON and opens the create screen in copy mode. Edit and detail actions only forward
 * the given bundle to the matching screen.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class GoodsPackageListFragment : BasePromotionFragment() {

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    protected fun createViewModel(): GoodsPackageBargainViewModel {
        return ViewModelProviders.of(this).get(GoodsPackageBargainViewModel::class.java)
    }

    override fun registerBinders(adapter: MultiTypeAdapter) {
        adapter.apply {
            register(GoodsPackageBargainRuleVO::class.java, GoodsPackageBinder())
            register(DishItemBase::class.java, DishItemViewBinder())
            register(ConditionItem::class.java, BaseItemBinder())
        }
    }

    override fun applyGoodsRules(list: List<ElementRule>, storeCampaignTO: StoreCampaignTO) {
        // Only the rule list is used; storeCampaignTO is not read here.
        PromotionUtils.buildRuleItems(list, viewModel as GoodsPackageBargainViewModel)
    }

    override fun copyCampaign(storeCampaignTO: StoreCampaignTO) {
        // Must run before toJson below so that the copied JSON carries the attached dish details.
        fillDishExtensions(storeCampaignTO.goodsFullSpecialRule?.elementRuleList, storeCampaignTO.extSkuMap, storeCampaignTO.extComboMap)
        val bundle = Bundle().apply {
            putInt("operate_type", OperateType.COPY.code)
            putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        }
        startPage(GoodsPackageCreateFragment::class.java, bundle)
    }


    /**
     * A goods entry with a null comboId is looked up by skuId in dishMap, any other entry by
     * comboId in comboMap; a missing map or key hands null to attachDishInfo.
     */
    private fun fillDishExtensions(ruleList: List<ElementRule>?,
                                   dishMap: HashMap<Long, DishExtensionInfoTO>?,
                                   comboMap: HashMap<Long, DishExtensionInfoTO>?) {
        //填充商品信息
        if (ruleList.isNullOrEmpty()) return
        ruleList.forEach {
            // The live iterator is passed to attachDishInfo together with the looked-up info for
            // the entry just returned by next().
            it.goodsList.iterator().apply {
                while (hasNext()) {
                    val rule = next()
                    val comboId = rule.comboId
                    if (comboId == null) {
                        val dishExtensionInfo = dishMap?.get(rule.skuId)
                        (viewModel as GoodsPackageBargainViewModel).attachDishInfo(dishExtensionInfo, this)
                    } else {
                        val comboExtensionInfo = comboMap?.get(comboId)
                        (viewModel as GoodsPackageBargainViewModel).attachDishInfo(comboExtensionInfo, this)
                    }
                }
            }
        }
    }

    override fun openEdit(bundle: Bundle) {
        startPage(GoodsPackageCreateFragment::class.java, bundle)
    }

    override fun openDetail(bundle: Bundle) {
        startPage(GoodsPackageBargainDetailFragment::class.java, bundle)
    }
}
