/*
 * Lists nth-discount campaigns and routes to their edit, copy and detail pages. It registers one
 * binder per row type, using the read-only goods delegate for nth-discount rows. Its view model
 * comes from ViewModelProviders, scoped to this fragment. Copying saves the campaign's extra sku
 * and combo data, then opens the edit page in copy mode with the whole campaign serialized to
 * JSON.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount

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
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialItemVO
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.ExcludeNumBinder
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.MultiTypeAdapter

class NthDiscountFragment : BasePromotionFragment() {

    override fun registerItemBinders(adapter: MultiTypeAdapter) {
        adapter.register(NthDiscountItem::class.java, GoodsNthDiscountDelegate(viewModel as PromotionViewModel))
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        // Campaign goods rows reuse the exclude-count binder under a fixed title.
        val orderFullReduceExcludeNumBinder = ExcludeNumBinder()
        orderFullReduceExcludeNumBinder.setTitle("活动菜品")
        adapter.register(GoodsSpecialItemVO::class.java, orderFullReduceExcludeNumBinder)
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    override fun obtainViewModel(): BaseViewModel = getPromotionViewModel()

    protected fun getPromotionViewModel(): PromotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel::class.java)

    /**
     * storeCampaignTO is ignored; PromotionUtils fills the list from the view model instead.
     */
    override fun buildItemList(list: List<Any>, storeCampaignTO: StoreCampaignTO) {
        PromotionUtils.fillNthDiscountItems(list, viewModel as PromotionViewModel)
    }

    /**
     * A null rule passes null id lists to both saveExtItems calls. The edit page reads the
     * operate_type and campaign keys from this bundle.
     */
    override fun copyCampaign(storeCampaignTO: StoreCampaignTO) {
        val rule = storeCampaignTO.goodsNthDiscountRule
        saveExtItems(rule?.skuIdList, storeCampaignTO.extSkuMap)
        saveExtItems(rule?.comboIdList, storeCampaignTO.extComboMap)

        val bundle = Bundle()
        bundle.putInt("operate_type", OperateType.COPY.code)
        bundle.putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        startPage(NthDiscountEditFragment::class.java, bundle)
    }

    override fun toEditPage(bundle: Bundle) {
        startPage(NthDiscountEditFragment::class.java, bundle)
    }

    override fun toDetailPage(bundle: Bundle) {
        startPage(NthDiscountDetailFragment::class.java, bundle)
    }

}
