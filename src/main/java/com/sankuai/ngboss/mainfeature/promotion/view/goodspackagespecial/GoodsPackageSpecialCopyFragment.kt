/*
 * Copies an existing bundle special-price campaign. When the base fragment hands over a
 * StoreCampaignTO, copyCampaign fills in dish details for its bundled SKU and combo ids,
 * serializes the campaign to JSON and opens GoodsPackageSpecialEditFragment in copy mode. The two
 * open...Page overrides name the edit and promotion screens that the base class navigates to. The
 * list setup repeats GoodsPackagePromotionFragment's, with the same four binders and the same
 * PromotionUtils dish update.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageRuleBinder
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageRuleVO
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionTextAdapter
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * @Description 捆绑特价优惠活动复制Fragment
 *
 */
class GoodsPackageSpecialCopyFragment : BasePromotionFragment() {


    override fun obtainViewModel(): PromotionViewModel {
        return ViewModelProviders.of(this).get(PromotionViewModel::class.java)
    }

    override fun registerAdapterTypes(adapter: MultiTypeAdapter) {
        adapter.register(GoodsPackageRuleVO::class.java, GoodsPackageRuleBinder())
        // String rows use the text adapter; context!! throws if the fragment is not attached when
        // types are registered.
        adapter.register(String::class.java, OrderFullAdditionTextAdapter(context!!))
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun updateList(list: List<*>, storeCampaignTO: StoreCampaignTO) {
        PromotionUtils.updateDishList(list, getViewModel())
    }

    public override fun openEditPage(bundle: Bundle) {
        startPage(GoodsPackageSpecialEditFragment::class.java, bundle)
    }

    public override fun openPromotionPage(bundle: Bundle) {
        startPage(GoodsPackagePromotionFragment::class.java, bundle)
    }

    /**
     * 复制活动
     * 先将菜品信息填写到商品列表中，再打开编辑页面
     */
    override fun copyCampaign(storeCampaignTO: StoreCampaignTO) {
        // Both fills run before the campaign is serialized, so whatever they write into it reaches
        // the edit page; SKU ids pair with extSkuMa and combo ids with extComboMa.
        fillExtDishInfo(storeCampaignTO.goodsPackageSpecialRuleTO.skuIdList, storeCampaignTO.extSkuMa)
        fillExtDishInfo(storeCampaignTO.goodsPackageSpecialRuleTO.comboIdList, storeCampaignTO.extComboMa)
        val bundle = Bundle()
        // The keys operate_type and campaign are what the edit page receives, with COPY marking
        // the campaign as a copy rather than a new one.
        bundle.putInt("operate_type", OperateType.COPY.value)
        bundle.putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        startPage(GoodsPackageSpecialEditFragment::class.java, bundle)
    }
}
