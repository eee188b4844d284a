/*
 * Lists order-full-addition campaigns on top of BasePromotionFragment by supplying the view model,
 * the item binders for each row type and the pages for editing, copying and listing. When a
 * campaign is copied, onCopyCampaign first filters its SKU and combo ids, then the additional SKUs
 * inside each element rule, against the campaign's extension maps. Only after that does it
 * serialize the StoreCampaignTO to JSON and open the edit page in COPY mode. filterAdditionalSkus
 * changes the campaign's lists in place, so the filtering has to run before toJson for the edit
 * page to get the pruned data.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleVO
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionStatus
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.GoodsCategoryBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PresentItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PresentItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import me.drakeet.multitype.MultiTypeAdapter

class OrderFullAdditionListFragment : BasePromotionFragment() {

    override fun obtainViewModel(): BaseViewModel {
        return getPromotionViewModel()
    }


    /**
     * The adapter finds a binder from each item's class, so a row type that is not registered here
     * has no binder to show it.
     */
    override fun registerItemBinders(adapter: MultiTypeAdapter) {
        adapter.register(OrderFullAdditionElementRuleVO::class.java, OrderFullAdditionBinder())
        adapter.register(GoodsCategoryBaseTO::class.java, GoodsCategoryBinder())
        adapter.register(PresentItem::class.java, PresentItemBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder());
    }


    override fun loadCampaignItems(list: List<Long>, storeCampaignTO: StoreCampaignTO){
        PromotionUtils.resolveItems(list, viewModel as PromotionViewModel)
    }

    override fun onCopyCampaign(storeCampaignTO: StoreCampaignTO) {
        // SKU ids are checked against extSkuMa and combo ids against extComboMa.
        filterInvalidIds(storeCampaignTO.orderFullAdditionRuleTO.skuIdList, storeCampaignTO.extSkuMa)
        filterInvalidIds(storeCampaignTO.orderFullAdditionRuleTO.comboIdList, storeCampaignTO.extComboMa)
        // Additional SKUs are SKUs too, so each element rule's list is checked against the same
        // SKU map.
        filterAdditionalSkus(storeCampaignTO.orderFullAdditionRuleTO.elementRuleList, storeCampaignTO.extSkuMa)


        // The bundle carries operate_type set to OperateType.COPY's value and the campaign as JSON
        // under "campaign". Building it after the filters means the JSON already reflects the
        // pruned lists.
        val args = Bundle()
        args.putInt("operate_type", OperateType.COPY.value)
        args.putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        startPage(OrderFullAdditionEditPage::class.java, args)
    }

    // Drops additional SKUs whose extension info is missing or whose status is not effective.
    private fun filterAdditionalSkus(orderFullAdditionElementRuleTOS: List<OrderFullAdditionElementRuleTO>?, extensionInfo: HashMap<Long, DishExtensionInfoTO>?) {
        // If either the rule list or the map is null, the method returns at once and every
        // additional SKU is kept.
        if(orderFullAdditionElementRuleTOS == null || extensionInfo == null) {
            return
        }
        for (orderFullAdditionElementRuleTO in orderFullAdditionElementRuleTOS){
            // An explicit iterator is used so that remove() can drop the current id during the
            // walk. Removing through the list inside a for loop would throw
            // ConcurrentModificationException.
            val skuIter = orderFullAdditionElementRuleTO.additionalSkuIdList.iterator();
            while (skuIter.hasNext()) {
                val skuId = skuIter.next();
                // An id is removed in three cases: it has no map entry (outer elvis), its entry's
                // status is null (inner elvis), or its status differs from EFFECTIVE's code. apply
                // and the non-null run both yield non-null values, so a kept id never reaches
                // either elvis. Example: with ids [1,2,3], where 1 is EFFECTIVE, 2 has a null
                // status and 3 is missing from the map, only [1] remains.
                extensionInfo?.get(skuId)?.apply {
                    status?.run {
                        if (!status.equals(PromotionStatus.EFFECTIVE.code)) {
                            skuIter.remove()
                        }
                    }?: skuIter.remove()
                } ?: skuIter.remove()
            }
        }
    }

    override fun openEditPage(bundle: Bundle) {
        startPage(OrderFullAdditionEditPage::class.java, bundle)
    }

    override fun openListPage(bundle: Bundle) {
        startPage(OrderFullAdditionFragment::class.java, bundle)
    }


    /**
     * ViewModelProviders.of(this) scopes the instance to this fragment, so every call during the
     * fragment's life returns the same PromotionViewModel.
     */
    protected fun getPromotionViewModel(): PromotionViewModel {
        val promotionViewModel: PromotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel::class.java)
        return promotionViewModel
    }
}
