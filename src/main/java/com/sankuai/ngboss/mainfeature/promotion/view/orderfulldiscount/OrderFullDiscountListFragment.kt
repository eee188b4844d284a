/*
 * Shows order-full-discount campaigns by filling in hooks that BasePromotionFragment calls. It
 * supplies the PromotionViewModel, maps each list item class to its row binder, and fills loaded
 * items through PromotionUtils. Editing and copying open OrderFullDiscountEditFragment, and
 * details open OrderFullDiscountFragment. A copy first passes the campaign's sku and combo id
 * lists, with their ext maps, to putExtInfo. It then serializes the whole campaign to JSON in a
 * bundle tagged with the COPY operate type.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.GoodsCategoryBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.PresentItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PresentItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

/*
 * 订单满折活动列表
 */
class OrderFullDiscountListFragment : BasePromotionFragment() {

    /**
     * The getter runs on each access, but ViewModelProviders.of(this) hands back the same instance
     * for this fragment, so state is not lost between reads.
     */
    protected val promotionViewModel: PromotionViewModel
        get() = ViewModelProviders.of(this).get(PromotionViewModel::class.java)

    override fun obtainViewModel(): BaseViewModel {
        return promotionViewModel
    }

    /**
     * MultiTypeAdapter chooses a binder by the item's class, so each of these four classes maps to
     * exactly one row type.
     */
    override fun registerItemBinders(adapter: MultiTypeAdapter) {
        adapter.register(
            OrderFullDiscountElementRuleTO::class.java,
            OrderFullDiscountElementBinder()
        )
        adapter.register(GoodsCategoryBaseTO::class.java, GoodsCategoryBinder())
        adapter.register(PresentItem::class.java, PresentItemBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
    }

    override fun loadCampaignItems(list: List<*>, storeCampaignTO: StoreCampaignTO) {
        // The cast assumes the base class's viewModel is a PromotionViewModel, which
        // obtainViewModel above provides.
        PromotionUtils.fillItems(list, viewModel as PromotionViewModel)
    }

    override fun copyCampaign(storeCampaignTO: StoreCampaignTO) {
        // Both putExtInfo calls run before serialization, so any change they make to the campaign
        // is carried into the copy bundle.
        putExtInfo(storeCampaignTO.orderFullDiscountRuleTO.skuIdList, storeCampaignTO.extSkuMa)
        putExtInfo(storeCampaignTO.orderFullDiscountRuleTO.comboIdList, storeCampaignTO.extComboMa)

        // The key strings "operate_type" and "campaign" must match the ones the edit page reads
        // from its arguments.
        val copyBd = Bundle().apply {
            putInt("operate_type", OperateType.COPY.value)
            putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        }
        startPage(OrderFullDiscountEditFragment::class.java, copyBd)
    }

    /**
     * Editing reuses the same edit page as copying, and the base class supplies the bundle.
     */
    override fun openEditPage(bundle: Bundle) {
        startPage(OrderFullDiscountEditFragment::class.java, bundle)
    }

    override fun openDetailPage(bundle: Bundle) {
        startPage(OrderFullDiscountFragment::class.java, bundle)
    }
}
