/*
 * Backs the form for creating or editing a bundle special-price campaign, where each rule pairs a
 * purchase count (threshold) with a package price in fen. createDefaultCampaign seeds a new form
 * with one blank rule and POS as the only channel. Each rule row is a GoodsPackageSpecialItem
 * whose taps go to GoodsPackageSpecialViewModel.handleRuleClick. Before saving, validateForm
 * checks the rules against each other and against the cheapest selected dish, and
 * preprocessCampaign keeps only the non-empty rules.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionTimeBasis
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.CampaignType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ChannelType
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageSpecialViewModel

/**
 * @Description 捆绑特价优惠活动编辑Fragment
 */
class GoodsPackageSpecialEditFragment : BasePromotionEditFragment() {

    override fun obtainViewModel(): GoodsPackageSpecialViewModel {
        return ViewModelProviders.of(this).get(GoodsPackageSpecialViewModel::class.java)
    }

    /**
     * 注册页面子控件
     * 包括规则行item的binder及其点击回调
     */
    override fun registerAdapters() {
        getAdapter().register(GoodsPackageSpecialItem::class.java, GoodsPackageSpecialItemBinder().apply {
            // The listener is attached before registration; each row reports its rule object,
            // possibly null, to the view model.
            setOnItemClickListener { getViewModel().handleRuleClick(it) }
        })
    }

    /**
     * 生成默认活动配置
     * 提供包含默认规则、渠道设置和时间限制的默认活动对象
     * @return StoreCampaignTO 类型的默认活动配置对象
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = CampaignType.GOODS_PACKAGE_PRICE.value
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(arrayListOf(), arrayListOf())
            this.goodsPackageSpecialRule = GoodsPackageSpecialRuleTO(true, arrayListOf<GoodsPackageSpecialElementRuleTO>().apply {
                // One blank rule gives a new form a first row to fill; preprocessCampaign later
                // drops any rule that isEmptyRule reports as empty.
                add(GoodsPackageSpecialElementRuleTO(null, null))
            }, arrayListOf())
            channelList = listOf(ChannelType.POS.value)
            channelExecutionRuleList = listOf(ChannelExecutionRule(ChannelType.POS.value, PromotionTimeBasis.APPLY_TIME.value))
        }
    }


    /**
     * 获取页面CID统计标识
     * @return String 页面CID
     */
    override fun getPageCid(): String {
        return ""
    }

    /**
     * 验证表单数据的合法性
     * @return Boolean 表单验证结果，true表示验证通过，false表示验证失败
     */
    override fun validateForm(): Boolean {
        val dishes = getViewModel().getEditingCampaign().goodsPackageSpecialRuleTO
        val ruleList = dishes.ruleList
        // all() is also true on an empty list, so a campaign with no rules is rejected here as
        // well.
        if (ruleList.all { it.threshold == null && it.packagePrice == null }) {
            showToast(getString(R.string.ng_promotion_current_rule))
            return false
        }
        // Long.MAX_VALUE means no selected dish has a price, and the per-rule cap below is then
        // skipped.
        val minDishPrice = getMinDishPrice()
        // Keyed by threshold, so a second rule with the same purchase count is caught.
        val uniqueThresholdMap = LinkedHashMap<Int, GoodsPackageSpecialElementRuleTO>()
        ruleList.forEachIndexed { packageIndex, packageRule ->
            if (packageRule.packagePrice != null || packageRule.threshold != null) {
                // Rules with both fields blank are skipped; a rule with exactly one field filled
                // is rejected, so both !! below only run on fully filled rules.
                if (packageRule.packagePrice == null && packageRule.threshold != null ||
                    packageRule.packagePrice != null && packageRule.threshold == null) {
                    showToast(getString(R.string.ng_promotion_full_free_warning))
                    return false
                }
                val packagePrice = packageRule.packagePrice!!
                // Prices are in fen, so 1..9999999 is 0.01 to 99999.99 yuan, the same ceiling as
                // the price input filter in GoodsPackageSpecialItemBinder.
                if (packagePrice < 1L || packagePrice > 9999999L) {
                    showToast("\u8bf7\u8f93\u51650.01-99999.99\u4e4b\u95f4\u6570\u5b57")
                    return false
                }
                val threshold = packageRule.threshold!!
                if (minDishPrice != Long.MAX_VALUE) {
                    // The cap is count times the cheapest dish: threshold 3 with a 1500-fen
                    // cheapest dish allows up to 4500 fen, so 5000 is rejected, and the toast
                    // shows the one-based rule number.
                    val price = threshold * minDishPrice
                    if (packagePrice > price) {
                        showToast("${packageIndex + 1}\u4e00\u53e3\u4ef7\u91d1\u989d\u9700\u5c0f\u4e8e\u7b49\u4e8e${NgPriceUtils.formatFenAsYuan(price)}")
                        return false
                    }
                }
                if (uniqueThresholdMap[threshold] != null) {
                    // A duplicate threshold is logged as a click event before the toast is shown.
                    StatisticTracker.reportClick(
                        "",
                        getPageCid()
                    )
                    showToast("\u540c\u4e00\u8d2d\u4e70\u6570\u91cf\u53ea\u80fd\u8bbe\u7f6e\u4e00\u6761\u6ee1\u91cf\u4e00\u53e3\u4ef7\u89c4\u5219")
                    return false
                }
                uniqueThresholdMap[threshold] = packageRule
            }
        }
        //捆绑商品和捆绑套餐两个列表同时为空时，提示
        val skuIdList = dishes.skuIdList
        val comboIdList = dishes.comboIdList
        // Dish selection is checked only after every rule passes, so rule errors show first; null
        // and empty lists count alike.
        if (skuIdList.isNullOrEmpty() && comboIdList.isNullOrEmpty()) {
            showToast("\u8bf7\u81f3\u5c11\u6dfb\u52a0\u4e00\u4e2a\u6d3b\u52a8\u83dc\u54c1")
            return false
        }
        return true
    }

    /**
     * 预处理活动
     * 保存更新过的规则中不为空的规则
     */
    override fun preprocessCampaign(storeCampaignTO: StoreCampaignTO) {
        storeCampaignTO.apply {
            // The non-empty rules from ruleList, kept in order, are assigned as a new mutable
            // elementRuleList.
            goodsPackageSpecialRuleTO.elementRuleList = goodsPackageSpecialRuleTO.ruleList.filterNot { it.isEmptyRule() }.toMutableList()
        }
    }

    /**
     * 获取菜品最小价格
     * 从所有选择的菜品和套餐中筛选出最小价格
     */
    private fun getMinDishPrice(): Long {
        val goodsPackageSpecialRuleTO = getViewModel().getEditingCampaign().goodsPackageSpecialRuleTO
        val skuList = goodsPackageSpecialRuleTO.skuList
        val comboList = goodsPackageSpecialRuleTO.comboList
        val dishList = getViewModel().getDishExtensionList(skuList, comboList)
        // min() yields null for an empty list, which becomes the Long.MAX_VALUE marker that
        // validateForm checks; prices come from the view model's extension list for the selected
        // SKUs and combos.
        return dishList.map { it.price }.min() ?: Long.MAX_VALUE
    }
}
