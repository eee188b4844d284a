/*
 * Edits a goods-package reduce campaign, where each rule pairs a purchase quantity (threshold)
 * with an amount in fen to take off. createDefaultCampaign seeds a new campaign, row clicks go to
 * GoodsPackageReduceViewModel, and validate checks the editing campaign before the base fragment
 * saves it, with removeEmptyRules dropping blank rows. Each reduce amount is capped by the
 * cheapest selected dish price times its threshold.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce

import android.arch.lifecycle.ViewModelProviders
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionTimeBasis
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionEditFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.CampaignType
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageReduceViewModel

class GoodsPackageReduceEditFragment : BasePromotionEditFragment() {

  override fun createDefaultCampaign(): StoreCampaignTO {
    // Id 0 marks an unsaved campaign; one element rule with null threshold and reduce value gives
    // the editor a single blank row, and POS is the only channel, timed by apply time.
    return StoreCampaignTO(0).apply {
      type = CampaignType.GOODS_PACKAGE_REDUCE.code
      periodLimited = false
      startDate = ""
      endDate = ""
      timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
      goodsPackageReduceRule = GoodsPackageReduceRuleTO(
        true, arrayListOf(GoodsPackageReduceElementRuleTO(null, null)), ArrayList()
      )
      channelList = mutableListOf(ChannelType.POS.code)
      channelExecutionRuleList = mutableListOf(ChannelExecutionRule(ChannelType.POS.code, PromotionTimeBasis.APPLY_TIME.code))
    }
  }

  protected fun createViewModel(): GoodsPackageReduceViewModel {
    return ViewModelProviders.of(this).get(GoodsPackageReduceViewModel::class.java)
  }

  override fun registerRuleBinder() {
    adapter().apply {
      register(
        GoodsPackageReduceItem::class.java, GoodsPackageReduceItemViewBinder().apply {
          // Sends the row's element rule, which is null when the row has no bound item.
          onRuleClick = {
            (viewModel as GoodsPackageReduceViewModel).handleRuleClick(it)
          }
        })
    }
  }

  override fun obtainViewModel(): BaseViewModel {
    return createViewModel()
  }

  override fun validate(): Boolean {
    val goodsPackageReduceRuleTO = (viewModel as GoodsPackageReduceViewModel).getEditingCampaign().getGoodsPackageReduceRuleTO()
    // Passes the first check only if some rule has a threshold or a reduce value; fully blank rows
    // are skipped in the loop below.
    val ruleList = goodsPackageReduceRuleTO.getRuleList()

    // 校验规则不能为空
    if (!ruleList.any { it.reduceValue != null || it.threshold != null }) {
      showToast(getString(R.string.ng_promotion_current_rule))
      return false
    }

    // 校验规则要么全部配置，要么全部不配置
    val baseNum = getMinDishPrice()
    // Keyed by threshold, so two rules with threshold 3 fail on the second one.
    val hashMap = mutableMapOf<Int, GoodsPackageReduceElementRuleTO>()
    for ((i, to) in goodsPackageReduceRuleTO.getRuleList().withIndex()) {
      // A partly filled row, such as threshold 2 with no reduce value, fails with the same warning
      // whichever field is missing.
      if (to.reduceValue != null || to.threshold != null) {
        to.reduceValue ?: run {
          showToast(getString(R.string.ng_promotion_full_free_warning))
          return false
        }
        to.threshold ?: run {
          showToast(getString(R.string.ng_promotion_full_free_warning))
          return false
        }
        // i counts blank rows too, so the row number in the message matches the row's place in the
        // list.
        if (!checkReduceValue(to.threshold!!, to.reduceValue!!, i, baseNum)) return false
        if (hashMap[to.threshold!!] != null) {
          StatisticTracker.logClick("", getPageCid())
          showToast("同一购买数量只能设置一条满量减免规则")
          return false
        }
        hashMap[to.threshold!!] = to
      }
    }
    if (!checkSkuOrComboSelected(goodsPackageReduceRuleTO)) {
      return false
    }
    return true
  }


  private fun checkSkuOrComboSelected(goodsPackageReduceRuleTO: GoodsPackageReduceRuleTO): Boolean {
    if (goodsPackageReduceRuleTO.skuIdList.isNullOrEmpty() && goodsPackageReduceRuleTO.comboIdList.isNullOrEmpty()) {
      showToast("请至少添加一个活动菜品")
      return false
    }
    return true
  }

  /**
   * reduceValue is in fen, so 1..9999999 is the 0.01–99999.99 range in the message. With a
   * cheapest dish of 1500 fen and threshold 2 the cap is 3000: 3000 passes, 3001 fails and names
   * row index + 1.
   */
  private fun checkReduceValue(threshold: Int, reduceValue: Long, index: Int, baseNum: Long): Boolean {
    if (reduceValue < 1L || reduceValue > 9999999L) {
      showToast("请输入0.01-99999.99之间数字")
      return false
    }
    // Long.MAX_VALUE means no selected dish had a price, so the cap is skipped.
    if (baseNum != Long.MAX_VALUE) {
      val finalNum = baseNum * threshold
      if (reduceValue > finalNum) {
        showToast("${index + 1}减价金额需小于等于${NgPriceUtils.formatPrice(finalNum)}")
        return false
      }
    }
    return true
  }

  override fun removeEmptyRules(storeCampaignTO: StoreCampaignTO) {
    storeCampaignTO.getGoodsPackageReduceRuleTO().elementRuleList =
      storeCampaignTO.getGoodsPackageReduceRuleTO().getRuleList().filter { !it.isEmptyRule() }.toMutableList()
  }

  /**
   * Lowest price among the dish extensions of the selected skus and combos; with none, minOrNull
   * gives null and Long.MAX_VALUE is returned.
   */
  private fun getMinDishPrice(): Long {
    val goodsPackageReduceRuleTO = (viewModel as GoodsPackageReduceViewModel).getEditingCampaign().getGoodsPackageReduceRuleTO()
    return (viewModel as GoodsPackageReduceViewModel).getDishExtensions(
      goodsPackageReduceRuleTO.skuList,
      goodsPackageReduceRuleTO.comboList
    ).map { it.price }.minOrNull() ?: Long.MAX_VALUE
  }

  override fun getPageCid(): String {
    return ""
  }
}
