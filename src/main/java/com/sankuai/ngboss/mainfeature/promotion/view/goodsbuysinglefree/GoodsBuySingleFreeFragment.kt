/*
 * A fragment that edits one single-free goods campaign as a RecyclerView list, rebuilding that
 * list from the view model's campaign each time it changes. Startup inflates the binding,
 * registers one binder per row type, observes campaignLiveData and then asks the view model to
 * load the original campaign, so each emission runs refreshItems. Row callbacks (rule type,
 * calculation rule, dish selection, dish removal) change the campaign's rule and then call
 * refreshItems directly. onConfirm runs its checks in a fixed order and then copies, updates or
 * creates the campaign according to operateType.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.sankuai.ngboss.databinding.GoodsBuySingleFreeBinding
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.main.version.VersionConfigManager
import com.sankuai.ngboss.mainfeature.main.version.VersionFeature
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionTimeBasis
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseCampaignFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.DishSelectPage
import com.sankuai.ngboss.mainfeature.promotion.view.bean.CampaignType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.BuyFreeItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.NthDiscountItemBinder
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.ui.utils.ClickDebouncer
import me.drakeet.multitype.MultiTypeAdapter

class GoodsBuySingleFreeFragment : BaseCampaignFragment() {

  private lateinit var binding: GoodsBuySingleFreeBinding

  /**
   * Starts out backed by the items field; refreshItems later hands it a new list through setItems.
   */
  private lateinit var adapter: MultiTypeAdapter

  override fun obtainViewModel(): BaseViewModel? {
    return createViewModel()
  }

  /**
   * ViewModelProviders.of(this) scopes the view model to this fragment, so repeated calls return
   * the same instance while the fragment lives.
   */
  protected fun createViewModel(): GoodsBuySingleFreeViewModel {

    return ViewModelProviders.of(this)
      .get(GoodsBuySingleFreeViewModel::class.java)
  }

  /**
   * Copy of the list last given to the adapter; refreshItems builds a fresh list and then copies
   * it in here.
   */
  private val items = mutableListOf<Any>()

  override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View? {
    super.onInitBusinessView(inflater, container)
    binding = GoodsBuySingleFreeBinding.inflate(inflater, container, false)
    binding.setLifecycleOwner(this)
    // setupAdapter must run before observeViewModel, because the observer and loadCampaign end up
    // calling refreshItems, which needs the adapter.
    setupAdapter()
    observeViewModel()
    return binding.root
  }

  /**
   * Default for a new campaign: no period limit, empty dates and time limits, the POS channel only
   * with the apply-time basis, and an empty rule.
   */
  override fun createDefaultCampaign(): StoreCampaignTO {
    return StoreCampaignTO(0L).apply {
      type = CampaignType.GOODS_BUY_SINGLE_FREE.value
      periodLimited = false
      startDate = ""
      endDate = ""
      timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
      channelList = listOf(ChannelType.POS.value)
      channelExecutionRuleList =
        listOf(ChannelExecutionRule(ChannelType.POS.value, PromotionTimeBasis.APPLY_TIME.value))
      setGoodsBuySingleFreeRule(GoodsBuySingleFreeRuleTO())
    }
  }

  override fun onConfirm() {
    // Ignores rapid repeated taps, so one tap cannot submit the campaign twice.
    if (ClickDebouncer.isFastClick()) {
      return
    }
    val campaignTO: StoreCampaignTO = getViewModel().campaign
    if (!validateInput(campaignTO)) return
    val channelTypeList = getViewModel().campaign.channelList
    // A null channel list passes this check; only an empty list is rejected.
    if (channelTypeList != null && channelTypeList.isEmpty()) {
      ToastUtils.show("请至少选择一个活动渠道")
      return
    }
    // validateThreshold also checks that the rule has at least one dish, so a failure can come
    // from either the count or the dishes.
    if (!validateThreshold()) return
    if (!checkRuleDishes(getViewModel().getRuleDishes(campaignTO.goodsBuySingleFreeRuleTO)))
      return

    when (operateType) {
      OperateType.COPY.value -> getViewModel().copyCampaign(campaignTO, true)
      // If getOriginalCampaign returns null, nothing is submitted and no message is shown.
      OperateType.EDIT.value ->
        getOriginalCampaign()?.let { it -> getViewModel().updateCampaign(it.campaignId, campaignTO) }
      OperateType.ADD.value -> getViewModel().createCampaign(campaignTO, false)
      else -> ELog.debug("unkown type $operateType")
    }
  }

  /**
   * The threshold is parsed with a default of 0, so a blank or non-numeric entry fails the lower
   * bound. The accepted range is 2 to 99999. For example "1" shows the first toast, "100000" the
   * second, and "5" goes on to the dish check.
   */
  private fun validateThreshold(): Boolean {
    val thresholdGoodsCount: Int =
      NumberUtils.parseInt(getViewModel().campaign.goodsBuySingleFreeRuleTO.thresholdCount, 0)
    if (thresholdGoodsCount < 2) {
      showToast("请输入大于等于2的数字")
      return false
    }
    if (thresholdGoodsCount > 99999) {
      showToast("请输入小于等于99999的数字")
      return false
    }
    if (!validateDishes()) {
      return false
    }
    return true
  }

  /**
   * Counts the rule's dish ids, including null ones, so any dish entry counts. With none, it marks
   * the dish section as an error and shows a toast.
   */
  private fun validateDishes(): Boolean {
    val dishIds = mutableListOf<Long?>()
    dishIds.addAll(getViewModel().getRuleDishes(getViewModel().campaign.goodsBuySingleFreeRuleTO).map { it.id })
    if (dishIds.isEmpty()) {
      markDishSectionError()
      showToast("请至少添加一个活动菜品")
      return false
    } else {
      return true
    }
  }
  /**
   * Each row is matched to its binder by the class of its item, so the item classes added in
   * refreshItems must stay registered here.
   */
  private fun setupAdapter() {
    adapter = MultiTypeAdapter(items)
    adapter.register(
      StoreCampaignTO::class.java,
      NthDiscountItemBinder()
    )
    adapter.register(GoodsBuySingleFreeRuleTypeVO::class.java, GoodsBuySingleFreeRuleTypeBinder().apply {
      onRuleTypeClick = {
        refreshItems()
      }
    })
    adapter.register(GoodsBuySingleFreeCalRuleTypeVO::class.java, GoodsBuySingleFreeBinder().apply {
      onCalRuleSelected = {
        refreshItems()
      }
    })
    adapter.register(GoodsBuySingleFreeDishHeaderVO::class.java, GoodsBuySingleFreeDishBinder().apply {
      onSelectDishes = { it ->
        startDishSelectPage(it.rule!!)
      }
      onWeightSetting = {
        VersionConfigManager.getFirstPosVersion()
          .redirectToReplacement(this@GoodsBuySingleFreeFragment, VersionFeature.PROMOTION_SPECIAL_DISH_WEIGHT)
      }
    })
    adapter.register(DishExtensionInfoTO::class.java, BuyFreeItemBinder().apply {
      // The dish is removed through the view model, and the whole list is rebuilt so the header's
      // count and weighable flag stay current.
      onRemove = {
        getViewModel().removeDishFromGoodsIdList(it)
        refreshItems()
      }
    })
    binding.setFragment(this)
    // No item animator is used, since every refresh replaces the whole list and calls
    // notifyDataSetChanged.
    binding.recyclerView.itemAnimator = null
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
  }

  private fun observeViewModel() {
    getViewModel().campaignLiveData.observe(this, Observer {
      refreshItems()
    })
    // Throws if getOriginalCampaign returns null.
    getViewModel().loadCampaign(getOriginalCampaign()!!)
  }

  /**
   * Rows are added in this order: the campaign, the rule type row, the calculation rule row, a
   * dish header with the count, then one row per dish. For example, 3 dishes give 7 rows.
   */
  private fun refreshItems() {
    val campaignTO: StoreCampaignTO = getViewModel().campaign
    val items = mutableListOf<Any>()
    items.add(campaignTO)
    val goodsBuySingleFreeRuleTO = campaignTO.goodsBuySingleFreeRuleTO
    items.add(GoodsBuySingleFreeRuleTypeVO(goodsBuySingleFreeRuleTO))
    items.add(GoodsBuySingleFreeCalRuleTypeVO(goodsBuySingleFreeRuleTO))
    val ruleDishes = getViewModel().getRuleDishes(goodsBuySingleFreeRuleTO)
    items.add(GoodsBuySingleFreeDishHeaderVO("适用菜品(${ruleDishes.size})").apply {
      typeRule = 1
      hasWeighableDishes = hasWeighableDishes(ruleDishes)
      rule = goodsBuySingleFreeRuleTO

    })
    items.addAll(ruleDishes)
    adapter.setItems(items)
    adapter.notifyDataSetChanged()
    this.items.clear()
    this.items.addAll(items)
  }

  private fun hasWeighableDishes(ruleDishes: List<DishExtensionInfoTO>): Boolean {
    // Only canWeight == 1 counts; a null canWeight counts as not weighable.
    return ruleDishes.filter { it.canWeight?.let { weight -> weight == 1 } == true }.isNotEmpty()
  }


  /**
   * Opens the dish picker with a SKU query that has no filter type, and writes the picked dishes
   * back into the rule.
   */
  private fun startDishSelectPage(rule: GoodsBuySingleFreeRuleTO) {
    val page = startPage(DishSelectPage::class.java, Bundle())
    page.setQuery(object : DefaultDishCombineQuery() {
      override fun getGoodsType(): ProductType {
        return ProductType.SKU
      }

      override fun buildRequest(): DishCombineRequestBean {
        val mDishFilterQuery = DishFilterQuery()
        mDishFilterQuery.showCanWeighGoods = 0
        mDishFilterQuery.showPriceChangeGoods = 0
        mDishFilterQuery.showOnlyComboOnlyGoods = 0
        mDishFilterQuery.showBox = 2
        mDishFilterQuery.showSide = 2
        val dishCombineRequestBean = DishCombineRequestBean()
        dishCombineRequestBean.orQuery = mDishFilterQuery
        return dishCombineRequestBean
      }

      override fun getFilterType(): FilterType {
        return FilterType.NO_FILTER
      }

      // Gives the page the rule's current dish ids, read again each time it is asked.
      override fun getIds(): List<Long?>? {
        val ruleDishes = getViewModel().getRuleDishes(rule)
        return PromotionUtils.DishExtensionResolver.toIdList(ruleDishes)
      }
    })
    // The page is closed first. A null result is treated as an empty list, converted entry by
    // entry, passed to updateGoodsIdLists, and followed by a rebuild of the rows.
    page.setOnDishesSelected { dishes: List<DishItemVO>? ->
      page.finishPage()
      val dishExtensionInfoTOList = mutableListOf<DishExtensionInfoTO>()
      if (dishes != null) {
        dishExtensionInfoTOList.addAll(dishes.map { getViewModel().toDishExtensionInfo(it) })
      }
      getViewModel().updateGoodsIdLists(dishExtensionInfoTOList)
      refreshItems()
    }
  }

}
