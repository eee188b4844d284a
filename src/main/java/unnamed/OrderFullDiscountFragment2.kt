/*
 * Builds the edit screen for an order-level full-discount campaign and turns the user's edits into
 * a save or edit request. onInitBusinessView inflates the binding and then calls initView, which
 * registers one item binder per row type, before initData, which subscribes to
 * viewModel.campaignLiveData. Every user action changes the rule object held by the view model and
 * then calls notifyCampaignChanged. The observer rebuilds the whole row list from the campaign and
 * diffs it into the adapter. onPostInit runs the checks in order and then calls saveRule, which
 * sends a filtered copy of the campaign to the view model.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem
import android.support.v7.util.DiffUtil
import android.arch.lifecycle.ViewModelProviders
import me.drakeet.multitype.MultiTypeAdapter
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullDiscountViewModel

class OrderFullDiscountFragment2 : StoreCampaignBaseFragment<OrderFullDiscountViewModel>() {

    private lateinit var mBinding: PromotionUpdateFragmentBinding

    private lateinit var mAdapter: MultiTypeAdapter
    private var items: MutableList<Any> = ArrayList()

    override fun getPageCid(): String = "c_eco_2mc24wmb"

    override fun obtainViewModel(): OrderFullDiscountViewModel {
        return ViewModelProviders.of(this).get(OrderFullDiscountViewModel::class.java)
    }

    /**
     * A new campaign starts with POS as its only channel, no period limit, empty dates and one
     * blank element rule, so the screen always shows at least one rule row. The cast to
     * MutableList throws if elementRuleList is not a mutable list.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            this.type = PromotionType.ORDER_FULL_DISCOUNT.code
            this.periodLimited = false
            this.startDate = ""
            this.endDate = ""
            this.timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
            this.channelList = mutableListOf(PromotionChannelType.POS.code)
            this.channelExecutionRuleList = listOf(
                ChannelExecutionRule(
                    PromotionChannelType.POS.code,
                    TimeBasis.APPLY_TIME.code
                )
            )
            (this.orderFullDiscountRuleTO.elementRuleList as MutableList).add(OrderFullDiscountElementRuleTO())
        }
    }

    /**
     * A fast repeat click is dropped before anything else. Each check returns early on failure, so
     * saveRule runs only when every check passes. checkGoodsSelected stops the save when it
     * returns true.
     */
    override fun onPostInit() {
        if (ClickGuard.isFastClick()) return
        val campaignTO = viewModel.currentCampaign
        // validation
        if (!validateCampaign(campaignTO)) return
        if (!viewModel.validateAllRules()) return
        if (!validateDiscountRates()) return

        if (checkGoodsSelected(campaignTO.orderFullDiscountRuleTO)) return

        saveRule()
    }

    /**
     * Rules for which isEmptyRule() is true are skipped. The first remaining rule with a rate
     * below 10 (a null rate counts as 0), for example 8, opens a confirm dialog and returns false,
     * so onPostInit stops. Choosing confirm in that dialog calls saveRule directly. Later rules
     * are not checked once a dialog is shown.
     */
    private fun validateDiscountRates(): Boolean {
        val ruleList = viewModel.orderFullDiscountRuleTO.elementRuleList
        for (rule in ruleList) {
            if (rule.isEmptyRule()) continue
            if ((rule.discountRate ?: 0) < 10) {
                Analytics3.moduleView("b_eco_pnxaqcto_mv", getPageCid())
                ConfirmDialog2.builder()
                    .setUrl(
                        "您的满额折的折扣率为${rule.discountRate ?: 0}%是${formatPriceFromInteger(rule.discountRate)}折，" +
                                "折扣过低，请再次确认"
                    )
                    .setConfirmText("保存并创建")
                    .setCancelText("返回修改")
                    .setConfirmListener { dialog ->
                        saveRule()
                        dialog.dismiss()
                    }
                    .setCancelListener { dialog -> dialog.dismiss() }
                    .build(requireContext())
                    .show()
                return false
            }
        }
        return true
    }

    /**
     * Nothing is sent when checkDishListNotEmpty rejects the dish and combo list built from the
     * rule's sku and combo ids. Missing id lists count as empty.
     */
    private fun saveRule() {

        val currentRule = viewModel.currentCampaign.orderFullDiscountRule
        val skuIds = currentRule?.skuIdList ?: ArrayList<Long>()
        val comboIds = currentRule?.comboIdList ?: ArrayList<Long>()
        if (!checkDishListNotEmpty(viewModel.getDishAndComboList(skuIds, comboIds))) {
            return
        }
        // The campaign goes through a toJson/fromJson round trip and the result is used as
        // storeCampaignTO. Only this result has its empty rules removed, and only it is sent.
        val storeCampaignTO =
            JsonUtils3.fromJson(JsonUtils3.toJson(viewModel.currentCampaign), StoreCampaignTO::class.java)
        val validRules = storeCampaignTO.orderFullDiscountRuleTO.elementRuleList.filter {
            !it.isEmptyRule()
        }
        storeCampaignTO.orderFullDiscountRuleTO.elementRuleList =
            validRules.toMutableList()
        // EDIT sends the copy under its own campaignId. ADD and COPY both call saveCampaign, and
        // the flag is true only for COPY. Any other operateType sends nothing.
        when (operateType) {
            EditMode.EDIT.code -> {
                val campaignId = storeCampaignTO.campaignId
                viewModel.editCampaign(campaignId, storeCampaignTO)
            }
            EditMode.ADD.code,
            EditMode.COPY.code -> {
                viewModel.saveCampaign(
                    storeCampaignTO,
                    operateType == EditMode.COPY.code
                )
            }
        }
    }

    /**
     * Needs initView to have run first, because the observer uses mAdapter. campaignData!! throws
     * if no campaign was handed to the page.
     */
    fun initData() {

        viewModel.campaignLiveData.observe(this) { campaign ->
            if (campaign != null) {
                // Rows come in a fixed order: the campaign header, one row per element rule, the
                // add-rule row, and then whatever appendRuleScopeDishes adds. Each rule row is
                // marked with whether more than one rule exists, so a single remaining rule gets
                // false.
                val itemList = ArrayList<Any>()
                itemList.add(campaign)
                val fullDiscountRuleTO = campaign.orderFullDiscountRuleTO
                fullDiscountRuleTO.elementRuleList.forEach { rule ->
                    itemList.add(
                        FullDiscountRuleAdapter.FullDiscountRuleItem(
                            rule,
                            campaign.orderFullDiscountRuleTO.elementRuleList.size > 1
                        )
                    )
                }
                itemList.add(FullReduceRuleAdapter.RuleItem("+ 添加下一个规则"))
                DishStatusUtils.INSTANCE.appendRuleScopeDishes(
                    itemList,
                    fullDiscountRuleTO,
                    viewModel
                )
                // Move detection is off. items is the same list the adapter was built with, so it
                // is cleared and refilled in place rather than replaced with a new list.
                val diff =
                    DiffUtil.calculateDiff(ItemDiffCallback(items, itemList), false)
                diff.dispatchUpdatesTo(mAdapter)
                items.clear()
                items.addAll(itemList)
            }
        }

        viewModel.setCampaign(campaignData!!)
    }

    fun initView() {
        // init version tip
        showLowVersionTips(StoreFeatureSwitch.ORDER_FULL_DISCOUNT, "5.1.10")
        mBinding.setModel(this)

        mAdapter = MultiTypeAdapter(items)
        // With the item animator removed, the full rebuild after each change is not animated.
        mBinding.recyclerView.itemAnimator = null
        mAdapter.register(StoreCampaignTO::class.java, CampaignAdapter())

        val fullDiscountRuleAdapter = FullDiscountRuleAdapter()
        // Removes the rule at the position the rule binder reports and then triggers a full
        // rebuild. The cast to MutableList throws if the list is not mutable.
        fullDiscountRuleAdapter.setDeleteListener { position: Int ->
            (viewModel.orderFullDiscountRuleTO.elementRuleList as MutableList).removeAt(position)
            viewModel.notifyCampaignChanged()
        }
        mAdapter.register(FullDiscountRuleAdapter.FullDiscountRuleItem::class.java,
            fullDiscountRuleAdapter)

        // add next rule
        mAdapter.register(FullReduceRuleAdapter.RuleItem::class.java,
            FullReduceRuleAdapter()
                .setOnClickListener {
                    Analytics3.moduleClick("b_eco_wit8c9hf_mc", getPageCid())
                    viewModel.addRule()
                })

        // dishes select
        mAdapter.register(
            GoodsHeaderItem::class.java, ComboDishAdapter()
                .setCallback(object : ComboDishAdapter.ActionCallback {
                    override fun onPrimaryAction() {
                        openDishPicker(
                            viewModel.orderFullDiscountRuleTO.skuIdList,
                            viewModel.orderFullDiscountRuleTO.comboIdList
                        )
                    }

                    // The header's icon does nothing on this page.
                    override fun onSecondaryAction() {
                    }
                })
        )

        val dishScopeAdapter = DishScopeAdapter(context as BaseActivity)
        dishScopeAdapter.setCallback(object : DishScopeAdapter.Callback2 {
            // When the rule's dishType equals CATEGORY_TYPE the category picker opens. In every
            // other case the dish picker opens with the current sku and combo ids.
            override fun onAddClick() {
                Analytics3.moduleClick("b_eco_wkwyvvc7_mc", getPageCid())
                if (viewModel.orderFullDiscountRuleTO.dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                    openCategoryPicker()
                } else {
                    openDishPicker(
                        viewModel.orderFullDiscountRuleTO.skuIdList,
                        viewModel.orderFullDiscountRuleTO.comboIdList
                    )
                }
            }

            // Changing the scope clears the chosen dishes, so the ids left on the rule never
            // belong to the previous scope.
            override fun onItemSelected(position: Int) {
                val ruleTO = viewModel.orderFullDiscountRuleTO
                ruleTO.goodsLimit.scope = position
                ruleTO.clearDishes()
                viewModel.notifyCampaignChanged()
            }

            // Stores the position as the rule's dishType and clears the chosen dishes, as a scope
            // change does.
            override fun onItemRemoved(position: Int) {
                val ruleTO = viewModel.orderFullDiscountRuleTO
                ruleTO.dishType = position
                ruleTO.clearDishes()
                viewModel.notifyCampaignChanged()
            }
        })
        mAdapter.register(SelectDishVO::class.java, dishScopeAdapter)

        // 菜品卡片
        val dishExtensionAdapter = DishExtensionAdapter2()
        // The id is removed from comboIdList when the card's dishType equals COMBO's type, and
        // from skuIdList otherwise.
        dishExtensionAdapter.setOnDeleteClickListener { data: DishExtensionInfoTO ->
            val isCombo = data.dishType == DishType.COMBO.type
            if (isCombo) {
                viewModel.orderFullDiscountRuleTO.comboIdList.remove(data.id)
            } else {
                viewModel.orderFullDiscountRuleTO.skuIdList.remove(data.id)
            }
            viewModel.notifyCampaignChanged()
        }
        mAdapter.register(DishExtensionInfoTO::class.java, dishExtensionAdapter)

        // 分类卡片
        val goodsCategoryBinder = GoodsCategoryItemBinder()
        goodsCategoryBinder.setOnDeleteClickListener { data: GoodsCategoryBaseTO ->
            viewModel.orderFullDiscountRuleTO.categoryIdList.remove(data.id)
            viewModel.notifyCampaignChanged()
        }
        mAdapter.register(GoodsCategoryBaseTO::class.java, goodsCategoryBinder)

        mAdapter.register(PromotionDishUnEffectiveItem::class.java, ActionBinder())

        mBinding.run {
            recyclerView.adapter = mAdapter
            recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
        }
    }

    /**
     * Wraps the given ids in a query object that the dish picker uses to build its request.
     */
    private fun createDishFilter(
        inputSkuList: List<Long>
    ): DishCombineQuery {
        return DishCombineRequestProvider(inputSkuList)
    }

    companion object {

        /**
         * Supplies the picker with a fixed request and with the ids it was created with. The
         * filter type is NO_FILTER and the goods type is SKU.
         */
        private class DishCombineRequestProvider(
            private val ids: List<Long>
        ) : DefaultDishCombineQuery() {
            override fun buildRequest(): DishCombineRequestBean {
                // build filter
                val dishFilterQuery = DishFilterQuery()
                dishFilterQuery.showOnlyComboOnlyGoods = 0
                dishFilterQuery.showBox = 2
                dishFilterQuery.showSide = 2
                val combineRequestBean = DishCombineRequestBean()
                combineRequestBean.setOrQuery(dishFilterQuery)
                return combineRequestBean
            }

            override fun getIds(): List<Long> {
                return ids
            }

            override fun getFilterType(): FilterType {
                return FilterType.NO_FILTER
            }

            override fun getGoodsType(): ProductType {
                return ProductType.SKU
            }
        }
    }

    /**
     * The picker opens with the rule's current category ids. On return, the rule's categoryIdList
     * is replaced with the ids of the returned categories, the full category objects are cached in
     * the view model, and the list is rebuilt. list!! throws if the callback passes null.
     */
    private fun openCategoryPicker() {
        val categoryPage = startPage(DishCategorySelectFragment::class.java, null)
        categoryPage.setCategoryIds(viewModel.orderFullDiscountRuleTO.categoryIdList)
        categoryPage.setCallback { list ->
            categoryPage.finishPage()
            viewModel.orderFullDiscountRuleTO.categoryIdList =
                list!!.map { it.categoryId }.toMutableList()
            viewModel.cacheCategories(list)
            viewModel.notifyCampaignChanged()
        }
    }

    private fun openDishPicker(
        skuIdList: List<Long>,
        comboIdList: List<Long>
    ) {
        // The sku and combo ids are filtered against the campaign's ext maps. When campaignData is
        // null, empty maps are used.
        val dishSelectPage = startPage(PromotionDishSelectFragment::class.java, null)
        val skuIdListExcept = DishStatusUtils.INSTANCE.filterEffectiveIds(
            skuIdList, campaignData?.extSkuMap ?: HashMap()
        )

        val comboIdListExcept = DishStatusUtils.INSTANCE.filterEffectiveIds(
            comboIdList, campaignData?.extComboMap ?: HashMap()
        )
        // 套餐的 spuId 也要过滤
        var comboSpuExcept = ArrayList<Long>()
        // Each filtered combo id is looked up in extComboMap, and its spuId is added when present.
        // Those spuIds are merged with the filtered sku ids into the one id list given to the
        // picker's query.
        comboIdListExcept.forEach {
            campaignData?.extComboMap?.get(it)?.spuId?.let { spu ->
                comboSpuExcept.add(spu)
            }
        }
        dishSelectPage.setSkuQuery(
            createDishFilter(
                (skuIdListExcept + comboSpuExcept).toMutableList()
            )
        )
        // A null result counts as an empty selection. collectDishIds receives the picked ids
        // together with the two list arguments, and those same list references are then stored
        // back on the rule before the rebuild.
        dishSelectPage.setOnDishSelectedListener { pagePair2 ->
            dishSelectPage.finishPage()
            val dishIdList = pagePair2?.toMutableList() ?: ArrayList()
            viewModel.collectDishIds(dishIdList, skuIdList, comboIdList)
            viewModel.orderFullDiscountRuleTO.skuIdList = skuIdList
            viewModel.orderFullDiscountRuleTO.comboIdList = comboIdList
            viewModel.notifyCampaignChanged()
        }
    }

    /**
     * The binding must exist before initView uses it, and initView must run before initData.
     */
    override fun onInitBusinessView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        super.onInitBusinessView(inflater, viewGroup)
        mBinding = PromotionUpdateFragmentBinding.inflate(inflater, viewGroup, false)
        mBinding.lifecycleOwner = this
        initView()
        initData()
        return mBinding.root
    }
}
