/*
 * Campaign detail page for goods discounts. It shares item registration with the dish page and
 * opens the edit or dish page on request. Copying a campaign first walks every element rule of its
 * goods-discount rule, pairs each one with its SKU or combo extension info, and hands it to the
 * view model. It then serializes the whole campaign to JSON and opens the edit page in COPY mode.
 * Because the JSON is written after that pass, whatever the pass changed in the campaign is
 * included.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountDishItem
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.view.widget.DishItemViewBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsDiscountViewModel
import me.drakeet.multitype.MultiTypeAdapter

class GoodsDiscountFragment : BasePromotionFragment() {

    override fun obtainViewModel(): BaseViewModel = createViewModel()

    protected fun createViewModel(): GoodsDiscountViewModel {
        return ViewModelProviders.of(this).get(GoodsDiscountViewModel::class.java)
    }

    override fun registerItemTypes(adapter: MultiTypeAdapter) {
        adapter.register(String::class.java, ShowTitleViewBinder())
        adapter.register(GoodsDiscountRuleItemVO::class.java, ShowRateViewBinder())
        adapter.register(DishItemBase::class.java, DishItemViewBinder())
        adapter.register(ConditionItem::class.java, BaseItemBinder())
    }

    /**
     * storeCampaignTO is not used; only the dish list reaches the view model.
     */
    override fun bindDishes(list: List<GoodsDiscountDishItem>, storeCampaignTO: StoreCampaignTO) {
        PromotionUtils.bindToViewModel(list, viewModel as GoodsDiscountViewModel)
    }

    override fun copyCampaign(storeCampaignTO: StoreCampaignTO) {
        //初始化rule中的每个菜品
        val goodsDiscountRuleTO = storeCampaignTO.goodsDiscountRule
        bindRuleElements(goodsDiscountRuleTO?.elementRuleList, storeCampaignTO.extSkuMap, storeCampaignTO.extComboMap)

        val bundle = Bundle()
        bundle.putInt("operate_type", OperateType.COPY.type)
        bundle.putString("campaign", JsonUtils2.toJson(storeCampaignTO))
        startPage(GoodsDiscountEditFragment::class.java, bundle)
    }

    /**
     * A null rule list returns at once. A missing extension map or key yields a null extension,
     * which is still passed on.
     */
    private fun bindRuleElements(elementRules: List<GoodsDiscountElementRuleTO>?, skuExt: HashMap<Long, DishExtensionInfoTO>?, comboExt: HashMap<Long, DishExtensionInfoTO>?) {

        if (null == elementRules) {
            return
        }
        // An explicit iterator is used because the view model receives the iterator itself,
        // positioned on the current element, rather than just the element.
        val iterator = elementRules.iterator()
        while (iterator.hasNext()) {
            val elementRule = iterator.next()
            val comboId = elementRule.comboId
            // A rule without comboId is treated as a SKU and looked up by skuId; otherwise the
            // combo map is keyed by comboId. Example: comboId 7 reads comboExt[7] and ignores
            // skuId.
            if (null == comboId) {
                val sku = skuExt?.get(elementRule.skuId)
                (viewModel as GoodsDiscountViewModel).bindRuleElement(sku, iterator)
            } else {
                val combo = comboExt?.get(comboId)
                (viewModel as GoodsDiscountViewModel).bindRuleElement(combo, iterator)
            }
        }
    }

    override fun openEditPage(bundle: Bundle) {
        startPage(GoodsDiscountEditFragment::class.java, bundle)
    }

    override fun openDishPage(bundle: Bundle) {
        startPage(GoodsDiscountDishFragment::class.java, bundle)
    }

}
