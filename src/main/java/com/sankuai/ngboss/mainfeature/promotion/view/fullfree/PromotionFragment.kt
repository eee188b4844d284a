/*
 * Specializes BasePromotionFragment for the full-free promotion. It supplies a PromotionViewModel,
 * registers the binder for each row type the list shows, hands rule application to PromotionUtils,
 * and opens the edit, rule or copy page. The copy path prunes the campaign's dish references in
 * place, serializes the pruned StoreCampaignTO to JSON and passes it to FullFreeEditFragment with
 * the COPY operate type. As a side effect, the caller's campaign object is changed as well.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.fullfree

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionStatus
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

class PromotionFragment : BasePromotionFragment() {

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {
        adapter.register(OrderFullPresentElementRuleVO::class.java, FullFreeItemBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
        adapter.register(GoodsCategoryBaseTO::class.java, GoodsCategoryBinder())
        adapter.register(PresentItem::class.java, PresentItemBinder())
    }

    override fun applyRules(list: MutableList<Any>, storeCampaignTO: StoreCampaignTO) {
        // This cast holds because obtainViewModel returns the PromotionViewModel from
        // createViewModel.
        val promotionViewModel = viewModel as PromotionViewModel
        PromotionUtils.applyRules(list, promotionViewModel)
    }

    override fun openFullFreePage(bundle: Bundle) {
        startPage(FullFreeEditFragment::class.java, bundle)
    }

    override fun openRulePage(bundle: Bundle) {
        startPage(FullFreeFragment::class.java, bundle)
    }

    override fun openCopyPage(storeCampaignTO: StoreCampaignTO) {
        val orderFullFreeRule = storeCampaignTO.orderFullFreeRule
        // The SKU id list and the combo id list are each checked against their own extension map
        // before the copy is serialized.
        filterDishIds(orderFullFreeRule?.skuIdList,storeCampaignTO.extSkuMa)
        val orderFullFreeRule1 = storeCampaignTO.orderFullFreeRule
        filterDishIds(orderFullFreeRule1?.comboIdList,storeCampaignTO.extComboMa)

        // 移除不存在或未生效的赠送菜品
    val orderFullFreeRule2 = storeCampaignTO.orderFullFreeRule
        // Free dishes are checked only against extSkuMa. This has to run before toJson for the
        // copied campaign to leave them out.
        filterEffectiveDishes(orderFullFreeRule2?.elementRuleList,storeCampaignTO.extSkuMa)


        val bundle = Bundle().apply {
            putInt("operate_type", OperateType.COPY.value)
            putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        }
        startPage(FullFreeEditFragment::class.java, bundle)
    }

    private fun filterEffectiveDishes(
        list: List<OrderFullPresentElementRuleTO>?,
        ma: HashMap<Long, DishExtensionInfoTO>?) {

        // A null rule list or a null map skips filtering entirely, so every free dish id is kept.
        list?:return
        ma?:return

        // 遍历所有规则元素
        for (orderFullFreeElementRuleTO in list) {
            // 使用迭代器安全地移除元素
            val iterator = orderFullFreeElementRuleTO.freeSkuIdList.iterator()
            while (iterator.hasNext()) {
                val skuId = iterator.next()
                val dishExtensionInfoTO = ma[skuId]

                // 如果菜品信息不存在或者状态不是生效状态，则移除
                if (dishExtensionInfoTO == null ||
                    (dishExtensionInfoTO.status == null || dishExtensionInfoTO.status!= PromotionStatus.EFFECTIVE.code)
                ) {
                    // Example: a freeSkuIdList of [1, 2, 3], where 1 is EFFECTIVE, 2 has another
                    // status and 3 has no map entry, ends up as [1]. Removing through the iterator
                    // avoids a ConcurrentModificationException from changing the list while
                    // looping over it.
                    iterator.remove()
                }
            }
        }
    }

    protected open fun createViewModel(): PromotionViewModel {
        // ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls return
        // the same instance while the fragment lives.
        return ViewModelProviders.of(this).get(PromotionViewModel::class.java)
    }
}
