/*
 * Lists the configuration for add-on purchase promotions and routes the user to the matching edit
 * pages. It registers the same four row binders as the detail page. When a campaign loads, it
 * binds the main dish, combo and add-on dish id lists to their detail maps. It then opens
 * OrderFullAdditionType in copy mode, with the whole campaign passed as JSON. The two onOpen
 * methods only forward their bundle to a page.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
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
 * 加购配置和加价购配置列表页面
 */
class GoodsBuyAdditionFragment : BasePromotionFragment() {
    override fun obtainViewModel(): BaseViewModel {
        return promotionViewModel
    }

    /**
     * Each access asks ViewModelProviders again and gets the fragment-scoped instance.
     */
    protected val promotionViewModel: PromotionViewModel
        get() {
            return ViewModelProviders.of(this).get(PromotionViewModel::class.java)
        }

    override fun registerItemBinders(adapter: MultiTypeAdapter) {
        adapter.register(GoodsBuyAdditionVO::class.java, GoodsBuyAdditionBinder())
        adapter.register(AddOnDishCount::class.java, AddOnCountViewBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun onListChanged(list: MutableList<Any?>, storeCampaignTO: StoreCampaignTO) {
        PromotionUtils.bindDishes(list, viewModel as PromotionViewModel)
    }

    override fun onCampaignLoaded(storeCampaignTO: StoreCampaignTO) {
        // All three id lists are null when goodsBuyAdditionRule is missing, and they are passed to
        // bindDishList as they are.
        val skuList: List<Long>? = storeCampaignTO.goodsBuyAdditionRule?.skuIdList
        bindDishList(skuList, storeCampaignTO.extSkuMap)

        // Combo ids are paired with extComboMap, while both SKU id lists use extSkuMap.
        val setIDList: List<Long>? = storeCampaignTO.goodsBuyAdditionRule?.comboIdList
        bindDishList(setIDList, storeCampaignTO.extComboMap)

        val addOnDishList: List<Long>? = storeCampaignTO.goodsBuyAdditionRule?.additionalSkuIdList
        bindDishList(addOnDishList, storeCampaignTO.extSkuMap)


        // 以复制态打开该活动
        val bundle = Bundle()
        // The receiving page reads the keys operate_type and campaign.
        bundle.putInt("operate_type", OperateType.COPY.value)

        bundle.putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        // Each campaign load opens a new page, so loading again opens it again.
        startPage(OrderFullAdditionType::class.java, bundle)
    }

    override fun onOpenOrderFull(bundle: Bundle) {
        startPage(OrderFullAdditionType::class.java, bundle)
    }

    override fun onOpenDishAddition(bundle: Bundle) {
        // The detail page is DishAdditionFragment, which receives the caller's bundle unchanged.
        startPage(DishAdditionFragment::class.java, bundle)
    }
}
