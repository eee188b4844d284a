/*
 * Hosts the goods-special promotion screen on top of BasePromotionFragment, with the same row
 * binders as the detail page. Rows come from the view model through PromotionUtils.addGoodsItems.
 * Detail opens GoodsSpecialDetailFragment and editing opens GoodsSpecialRuleDetailEditFragment.
 * Copying first passes each rule, with its looked-up SKU or combo entry, to the view model's
 * pruning. It then serializes the campaign to JSON and opens the edit page in copy mode.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsSpecialViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 商品特价
 */
class GoodsSpecialRuleFragment : BasePromotionFragment() {


    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }


    protected fun createViewModel(): GoodsSpecialViewModel {
        return ViewModelProviders.of(this).get(GoodsSpecialViewModel::class.java)
    }

    override fun registerBinders(adapter: MultiTypeAdapter) {
        adapter.register(PromotionTitleItemVO::class.java, GoodsSpecialShowTitleBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun buildItems(list: List<Any>, storeCampaignTO: StoreCampaignTO) {
        // storeCampaignTO is not used here; rows depend only on the view model's state.
        PromotionUtils.addGoodsItems(list, viewModel as GoodsSpecialViewModel)

    }


    override fun toDetailPage(bundle: Bundle) {
        startPage(GoodsSpecialDetailFragment::class.java, bundle)
    }


    override fun toEditPage(bundle: Bundle) {
        startPage(GoodsSpecialRuleDetailEditFragment::class.java, bundle)
    }


    /**
     * 复制活动，做商品差异化处理
     */
    override fun copyCampaign(storeCampaignTO: StoreCampaignTO) {
        val rule = storeCampaignTO.goodsSpecialRule
        // Runs before toJson, so whatever removeIfNotExist drops from the rule list is already
        // absent from the serialized copy.
        filterInvalidGoods(rule?.elementRuleList,
                storeCampaignTO.extSkuMap,
                storeCampaignTO.extComboMap) //差异化处理


        val bundle = Bundle()
        // The edit page receives the copy operate type and the whole campaign, extension maps
        // included, as JSON.
        bundle.putInt("operate_type", OperateType.COPY.value)
        bundle.putString("campaign", JsonUtils2.toJson<Any>(storeCampaignTO))
        startPage(GoodsSpecialRuleDetailEditFragment::class.java, bundle)
    }


    /**
     * 差异化处理
     */
    private fun filterInvalidGoods(list: List<GoodsSpecialElementRuleTO>?, map: HashMap<Long, DishExtensionInfoTO>?,
                                   comboMap: HashMap<Long, DishExtensionInfoTO>?) {
        // A campaign with no rule list is copied unchanged.
        if (list == null) return

        val iterator = list.iterator()
        while (iterator.hasNext()) {//差异化处理：不存在的商品移除
            val rule = iterator.next()
            // item is null when the chosen map is null or lacks the id; combo rules are looked up
            // by comboId, the others by skuId.
            val item = if (rule.comboId == null) {
                map?.get(rule.skuId)
            } else {
                comboMap?.get(rule.comboId ?: 0L)
            }
            (viewModel as GoodsSpecialViewModel).removeIfNotExist(item, iterator)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
