/*
 * Edits a goods full-reduce store promotion as a RecyclerView list and, when the page is
 * confirmed, creates or updates the campaign. The view model holds the campaign, and each campaign
 * it emits is rebuilt into rows: the campaign, the rule items, a type row, the rule row and, for
 * repeatable rules, the reduce-dish rows. These rows are diffed against the shown list and then
 * swapped in. Row listeners and picker pages change the current rule in place and then ask the
 * view model to refresh. An activity-scoped MoneyOffRuleViewModel carries rule items and the sku
 * map to the rule editor page, and its saved signal copies them back.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.RuleItem
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.LibMultiCatgoryFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OrderFullGoodsReduceRuleType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleAndDishType
import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleAndDishFragment
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleAndDishItemBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsFullReduceViewModel
import unnamed.CampaignItemBinder
import unnamed.CategoryBinder
import unnamed.ClickGuard
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import unnamed.DiffUtilHelper
import unnamed.DishDiffCallback
import unnamed.DishExtensionHelper
import unnamed.DishItemBinder
import unnamed.DishRuleItem
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource
import unnamed.DishSourceBase
import unnamed.EmptyItem
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder
import unnamed.EventTracker
import unnamed.FragmentOrderFullDiscountBinding
import unnamed.GoodsFullReduceTypeVO
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import unnamed.JsonUtils
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.OptionDialog
import unnamed.OptionDialogListener
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.RuleAndDishItem
import unnamed.RuleTypeProvider
import unnamed.ScopeSelectorBinder
import unnamed.ScopeSelectorItem
import unnamed.StringUtils2

class GoodsFullReduceFragment : BasePromotionUpdateFragment<GoodsFullReduceViewModel>() {

    private lateinit var binding: FragmentOrderFullDiscountBinding
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var goodsFullReduceTypeVO: GoodsFullReduceTypeVO
    /**
     * The adapter's backing list. It still holds the previous rows while bindCampaign computes the
     * diff, and is replaced only after the updates are dispatched.
     */
    private val items = mutableListOf<Any>()
    private val ruleItemBinder = RuleAndDishItemBinder()
    private val goodsRuleBinder = GoodsRuleBinder()
    private val goodsTypeBinder = GoodsTypeBinder()

    /**
     * Created lazily on the first request and then reused, so its preselected index is computed
     * only once, when it is created.
     */
    private var ruleTypeDialog: OptionDialog<OrderFullGoodsReduceRuleType>? = null
    /**
     * Assigned in initView. Any use before that throws UninitializedPropertyAccessException, so
     * initView must run before initData.
     */
    private lateinit var moneyOffRuleViewModel: MoneyOffRuleViewModel

    override fun obtainViewModel(): GoodsFullReduceViewModel {
        return ViewModelProviders.of(this).get(GoodsFullReduceViewModel::class.java)
    }

    /**
     * A new campaign has id 0, no period limit, empty dates and time lists, and only the POS
     * channel, executed by apply time.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = PromotionType.ORDER_FULL_GOODS_REDUCE.code
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
            channelList = listOf(PromotionChannelType.POS.code)
            channelExecutionRuleList = listOf(ChannelExecutionRule(PromotionChannelType.POS.code, ExecutionType.APPLY_TIME.value))
        }
    }

    /**
     * Checks run in this order: fast-click guard, base validation, trimming of extra element
     * rules, rule validation, then the goods check, where a true result aborts. Trimming comes
     * before validateRules, so a repeatable rule is validated on its first element only. ADD and
     * COPY create the campaign, with a flag set for COPY. EDIT updates by campaignId, and any
     * other operate type sends nothing.
     */
    override fun onPageReady() {
        if(ClickGuard.isFastClick()) return

        val campaign = viewModel.currentCampaign()

        if (!validateCampaign(campaign)) {
            return
        }
        removeExtraElementRules(campaign)
        if (!validateRules()) {
            return
        }

        if (checkGoodsSelected(campaign.goodsFullReduceRuleTO)) {
            return
        }

        when (operateType) {
            PromotionOperationType.ADD.type, PromotionOperationType.COPY.type -> {
                viewModel.createCampaign(viewModel.currentCampaign(), operateType == PromotionOperationType.COPY.type)
            }
            PromotionOperationType.EDIT.type -> {
                viewModel.updateCampaign(viewModel.currentCampaign().campaignId, viewModel.currentCampaign())
            }
        }
    }

    /**
     * Every element rule needs a positive threshold, a positive reduceValue and a non-empty
     * reduceSkuIdList. The first element that fails shows a warning, reports it and returns false,
     * and the dish check runs only if all pass. The `!!` throws if goodsFullReduceRule is null.
     */
    private fun validateRules(): Boolean {
        val rule = viewModel.currentCampaign().goodsFullReduceRule
        rule!!.elementRuleList.forEach { ruleElement ->
            if (ruleElement.threshold <= 0 || ruleElement.reduceValue <= 0 || CollectionUtils2.isEmpty(ruleElement.reduceSkuIdList)) {
                showToast(StringUtils2.getString(R.string.ng_promotion_full_free_warning))
                reportValidationError()
                return false
            }
        }

        if (!hasDishes()) {
            showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips))
            return false
        }

        return true
    }


    /**
     * A repeatable rule needs at least one reduce dish built from reduceSkuIdList. A
     * non-repeatable rule needs each rule item to resolve to at least one sku through the sku map.
     * Either way, the scope selection (skuIdList plus comboIdList) must also yield a selected
     * dish. Emptiness is judged by DishExtensionHelper.
     */
    private fun hasDishes(): Boolean {
        val goodsFullReduceRuleTO = viewModel.currentCampaign().goodsFullReduceRuleTO
        if (goodsFullReduceRuleTO.repeatable) {
            val orderReduceSkuList = viewModel.buildRuleAndDishItems(
                goodsFullReduceRuleTO.goodsReduceElementRuleTO!!.reduceSkuIdList,
                goodsFullReduceRuleTO.goodsReduceElementRuleTO as RuleItem
            ).mapNotNull { it.getDish() }.toMutableList()
            if (DishExtensionHelper.isEmpty(orderReduceSkuList)) {
                return false
            }
        } else {
            // The rule editor's map is preferred because it may hold edits not yet synced back; an
            // empty editor map falls back to the campaign's extSkuMap, or to an empty map.
            val extSkuMap =
                if (moneyOffRuleViewModel.getDishSkuMap().size == 0) {
                    viewModel.currentCampaign().extSkuMap ?: hashMapOf()
                } else {
                    moneyOffRuleViewModel.getDishSkuMap()
                }
            viewModel.getRuleItems().forEach { rule: DishRuleItem ->
                val skuList = rule.dishList.mapNotNull { id -> extSkuMap[id.toLong()] }.toMutableList()
                if (DishExtensionHelper.isEmpty(skuList)) {
                    return false
                }
            }
        }

        // Evaluated only after the branch above passes, so both the reduce side and the scope side
        // must be non-empty.
        val goodsFullReduceSkuList = viewModel.getSelectedDishes(goodsFullReduceRuleTO.skuIdList, goodsFullReduceRuleTO.comboIdList)

        return !DishExtensionHelper.isEmpty(goodsFullReduceSkuList)
    }

    /**
     * 单品满减(可重复)，只保留一条设置
     */
    private fun removeExtraElementRules(campaignTO: StoreCampaignTO) {
        // Non-repeatable rules keep all their elements. For a repeatable rule with three elements,
        // the loop removes index 2 and then index 1, leaving only index 0.
        if (campaignTO.goodsFullReduceRuleTO.repeatable) {
            val ruleList = campaignTO.goodsFullReduceRuleTO.elementRuleList
            while (ruleList.size > 1) {
                ruleList.removeAt(ruleList.size - 1)
            }
        }
    }

    /**
     * Both observers use this fragment as lifecycle owner. A null campaign emission is ignored.
     * storeCampaign!! throws if no campaign was supplied to the page.
     */
    fun initData() {
        viewModel.campaignLiveData().observe(this, Observer {
            bindCampaign(it ?: return@Observer)
        })

        moneyOffRuleViewModel.ruleSavedLiveData().observe(this, Observer {
            // Only an explicit true triggers the sync; false or null is ignored.
            if (it == true) {
                onMoneyOffSync()
            }
        })

        viewModel.initCampaign(storeCampaign!!)
    }

    /**
     * Copies the edited rule items and sku map from the shared editor view model back into this
     * page's view model.
     */
    private fun onMoneyOffSync() {
        viewModel.updateRuleItems(moneyOffRuleViewModel.getRuleItems())
        viewModel.updateExtSkuMap(moneyOffRuleViewModel.getDishSkuMap())
    }

    private fun bindCampaign(campaign: StoreCampaignTO) {
        // Both binders get the map on every bind, so dish rows resolve against the campaign's
        // current extSkuMap rather than the one from initView.
        goodsRuleBinder.setExtSkuMap(campaign.extSkuMap ?: hashMapOf())
        ruleItemBinder.setExtSkuMap(campaign.extSkuMap ?: hashMapOf())

        val newItems = mutableListOf<Any>()

        newItems.add(campaign)

        val rule = campaign.goodsFullReduceRuleTO
        // Rule item rows are added right after the campaign row, before the type row and the rule
        // row.
        DishExtensionHelper.addRuleItems(newItems, rule, viewModel)

        goodsFullReduceTypeVO = GoodsFullReduceTypeVO(rule)
        newItems.add(goodsFullReduceTypeVO)
        newItems.add(rule)
        if (rule.repeatable) {
            val ruleItems =
                viewModel.buildRuleAndDishItems(rule.goodsReduceElementRuleTO?.reduceSkuIdList, rule.goodsReduceElementRuleTO as RuleItem)
            if (ruleItems.isEmpty()) {
                // When ids are set but none resolve to dishes, one EmptyItem notice row is shown
                // instead. When there are no ids at all, the addAll adds nothing.
                if (!rule.goodsReduceElementRuleTO?.reduceSkuIdList.isNullOrEmpty()) {
                    newItems.add(EmptyItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
                } else {
                    newItems.addAll(ruleItems)
                }
            } else {
                newItems.addAll(ruleItems)
            }
        }

        val result = DiffUtilHelper.calculateDiff(
            DishDiffCallback(items, newItems),
            false
        )
        // The adapter was built over `items`, so the list must be replaced right after dispatch to
        // keep adapter positions consistent with the dispatched changes.
        result.dispatchUpdatesTo(adapter)

        items.clear()
        items.addAll(newItems)
    }


    /**
     * Registers one binder per row class. Every listener changes the current rule in place and
     * then calls refresh, so no row keeps its own copy of the selection.
     */
    fun initView() {
        // Removing the item animator means diff updates redraw rows without change animations.
        binding.recyclerView.itemAnimator = null
        adapter = MultiTypeAdapter(items)
        adapter.register(StoreCampaignTO::class.java, CampaignItemBinder())

        goodsTypeBinder.setListener(object : GoodsTypeBinder.GoodsTypeListener {
            override fun onAddClick() {
                launchRuleTypeDialog()
            }
        })
        adapter.register(GoodsFullReduceTypeVO::class.java, goodsTypeBinder)

        goodsRuleBinder.setListener(object : GoodsRuleBinder.GoodsRuleListener {
            override fun onDishAddClick() {
                // false selects the reduce-dish path, which hides price-change and combo goods and
                // writes the result to the first element rule.
                launchDishSelect(false, viewModel.currentRule().goodsReduceElementRuleTO?.reduceSkuIdList ?: ArrayList())
            }

            override fun onRuleEditClick() {
                // The shared view model is seeded with rule items and the sku map, and the map is
                // also passed as JSON under DISH_SKU_MAP. The edited result returns through
                // ruleSavedLiveData.
                moneyOffRuleViewModel.setRuleItems(viewModel.getRuleItems(), RuleAndDishType.GOODS_REDUCE_RULE.code)
                moneyOffRuleViewModel.setDishSkuMap(viewModel.currentCampaign().extSkuMap ?: hashMapOf())

                val bundle = Bundle().apply {
                    putString("DISH_SKU_MAP", JsonUtils.toJson(viewModel.currentCampaign().extSkuMap ?: hashMapOf()))
                }
                startPage(RuleAndDishFragment::class.java, bundle)
            }

        })
        // This is the initial map; bindCampaign replaces it on each campaign emission.
        goodsRuleBinder.setExtSkuMap(storeCampaign?.extSkuMap ?: hashMapOf())
        adapter.register(GoodsFullReduceRuleTO::class.java, goodsRuleBinder)

        ruleItemBinder.setListener(object : RuleAndDishItemBinder.RuleItemClickListener {
            override fun onDishDeleted(reduceDish: DishExtensionInfoTO, ruleItem: DishRuleItem) {
                // Removes the dish id from that rule item's own dishList and then refreshes.
                ruleItem.dishList.remove(reduceDish.id)
                viewModel.refresh()
            }
        })
        ruleItemBinder.setExtSkuMap(storeCampaign?.extSkuMap ?: hashMapOf())
        adapter.register(RuleAndDishItem::class.java, ruleItemBinder)

        val categoryBinder = CategoryBinder()
        categoryBinder.setListener { category ->
            viewModel.currentRule().categoryIdList.remove(category.id)
            viewModel.refresh()
        }
        adapter.register(GoodsCategoryBaseTO::class.java, categoryBinder)

        val scopeSelectorBinder = ScopeSelectorBinder(context as BaseActivity)
        scopeSelectorBinder.setListener(object : ScopeSelectorBinder.ScopeSelectorListener{
            override fun onSelectDishes() {
                // A category dish type opens the category picker. Otherwise the dish picker opens
                // on the scope path, with the current sku and combo lists.
                if (viewModel.currentRule().dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                    launchCategoryPicker()
                } else {
                    launchDishSelect(true, viewModel.currentRule().skuIdList, viewModel.currentRule().comboIdList)
                }
            }

            override fun onScopeChanged(scope: Int) {
                val ruleTO = viewModel.currentRule()
                ruleTO.goodsLimit.scope = scope
                // The earlier selection is cleared whenever the scope or dish type changes, so
                // picks made under the old setting do not carry over.
                ruleTO.clearDishes()
                viewModel.refresh()
            }

            override fun onDishTypeChanged(dishType: Int) {
                val ruleTO = viewModel.currentRule()
                ruleTO.dishType = dishType
                ruleTO.clearDishes()
                viewModel.refresh()
            }

        })
        adapter.register(ScopeSelectorItem::class.java, scopeSelectorBinder)

        val dishItemBinder = DishItemBinder()
        dishItemBinder.setListener { dish ->
            if(dish.dishType == null || dish.dishType != DishType.COMBO.type){
                viewModel.currentRule().skuIdList.remove(dish.id)
            }else{
                viewModel.currentRule().comboIdList.remove(dish.id)
            }
            viewModel.refresh()
        }
        adapter.register(DishExtensionInfoTO::class.java, dishItemBinder)
        adapter.register(EmptyItem::class.java, EmptyItemBinder())

        // 规则与菜品页面共享
        moneyOffRuleViewModel = ViewModelProviders.of(requireActivity()).get(
            MoneyOffRuleViewModel::class.java
        )
        binding.setFragment(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared view model lives in the activity scope and outlasts this fragment, so it is
        // cleared here.
        moneyOffRuleViewModel.clear()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, parent: ViewGroup?): View {
        super.onInitBusinessView(inflater, parent)
        binding = FragmentOrderFullDiscountBinding.inflate(inflater, parent, false)
        binding.setLifecycleOwner(this)
        // initView runs first because initData's observers use the adapter and
        // moneyOffRuleViewModel.
        initView()
        initData()
        return binding.root
    }

    /**
     * The picker opens with the current category ids preselected. On its result, the picker page
     * is closed, the ids replace categoryIdList, the chosen items are stored and the list
     * refreshes. The `it!!` throws on a null result.
     */
    private fun launchCategoryPicker() {
        val categoryFragment = startPage(
            LibMultiCatgoryFragment::class.java,
            null
        )
        categoryFragment.setCategoryIds(viewModel.currentRule().categoryIdList)
        categoryFragment.setCategoryListener {
            categoryFragment.finishPage()
            val categoryIds = it!!.map { vo -> vo.categoryId }
            viewModel.currentRule().categoryIdList = categoryIds.toMutableList()
            viewModel.setSelectedCategories(it)
            viewModel.refresh()
        }
    }

    /**
     * With no context, this returns before any dialog is built. The preselected index is the
     * position of the current ruleTypeStr among the titles, or -1 when it is absent. Confirming
     * takes the first selected entry, resets the element rules, sets the type on the row model and
     * refreshes.
     */
    private fun launchRuleTypeDialog() {
        if (ruleTypeDialog == null) {
            ruleTypeDialog = OptionDialog(context ?: return)
            val list = RuleTypeProvider()
            ruleTypeDialog?.setDialogTitle("优惠方式")
            ruleTypeDialog?.setData(list, false, list.ruleTypes().map { it.title }.indexOf(viewModel.currentCampaign().goodsFullReduceRuleTO.ruleTypeStr))
            ruleTypeDialog?.setListener(object : OptionDialogListener<OrderFullGoodsReduceRuleType> {
                override fun onConfirm(data: ArrayList<OrderFullGoodsReduceRuleType>, dialog: Dialog) {
                    val type: OrderFullGoodsReduceRuleType = data[0]
                    val typeStr = type.content
                    dialog.dismiss()
                    viewModel.resetRuleElements()
                    goodsFullReduceTypeVO.setRuleType(typeStr)
                    viewModel.refresh()
                }

                override fun onCancel() {}
            })
        }
        // show is skipped while the dialog is already showing, so repeated taps do not stack it.
        if (ruleTypeDialog != null && !ruleTypeDialog!!.isShowing) {
            ruleTypeDialog!!.show()
        }
    }

    /**
     * showProce true is the scope path (skus and combos); false is the reduce-dish path. Before
     * opening, ids are kept only where the extension maps know them, and combo ids are turned into
     * their spuId. For example, comboIds [3, 4] with extComboMap holding only 3 → spuId 30 adds 30
     * to the preselection.
     */
    private fun launchDishSelect(showProce: Boolean, dishIds: MutableList<Long>, comboIds: MutableList<Long> = ArrayList()) {
        if(showProce){
            // A click is tracked only for the scope path.
            EventTracker.trackClick("b_eco_m1eudyhs_mc", pageCid)
        }
        val dishSelectFragment = startPage(PromotionDishSelectFragment::class.java, null)

        val skuIds = DishExtensionHelper.filterIdsByMap(dishIds, storeCampaign?.extSkuMap ?: hashMapOf())
        val comboSpuIds = DishExtensionHelper.filterIdsByMap(comboIds, storeCampaign?.extComboMap ?: hashMapOf())
            .mapNotNull { id -> storeCampaign?.extComboMap?.get(id)?.spuId }
        dishSelectFragment.setDishSource(createDishSource(showProce, (skuIds + comboSpuIds).toMutableList()))

        dishSelectFragment.setOnDishSelectedListener {
            dishSelectFragment.finishPage()
            // The same dishIds and comboIds list objects passed here are then assigned to the
            // rule, or, on the reduce path, to the first element rule's reduceSkuIdList.
            viewModel.applySelectedDishes(it?.toMutableList() ?: ArrayList(), dishIds, comboIds)
            if (showProce) {
                viewModel.currentRule().skuIdList = dishIds
                viewModel.currentRule().comboIdList = comboIds
            } else {
                (viewModel.currentRule().elementRuleList[0] as GoodsFullReduceElementRuleTO).reduceSkuIdList = dishIds
            }
            viewModel.refresh()
        }
    }

    private fun createDishSource(showPriceChange: Boolean, dishIds: List<Long>): DishSource {
        return GoodsFullReduceDishSource(showPriceChange, dishIds)
    }

    /**
     * Supplies the dish picker's query and preselection. Price-change goods and combo goods are
     * included only when showPriceChange is true, and combo-only goods are excluded. Results are
     * by sku, with no extra filter, and the given ids are preselected.
     */
    private class GoodsFullReduceDishSource(private val showPriceChange: Boolean,private val dishIds: List<Long>) : DishSourceBase() {
        override fun buildRequest(): DishCombineRequestBean {
            val dishFilterQuery = DishFilterQuery().apply {
                this.showPriceChangeGoods = if(showPriceChange) 1 else 0
                this.showOnlyComboOnlyGoods = 0
                this.showComboGoods = if(showPriceChange) 1 else 0
                this.showSide = 2
                this.showBox = 2
            }
            return DishCombineRequestBean().apply {
                setOrQuery(dishFilterQuery)
            }
        }

        override fun getDishIds(): List<Long> = this.dishIds

        override fun getFilterType(): DishFilterType = DishFilterType.NO_FILTER

        override fun getLatitudeType(): DishLatitudeType = DishLatitudeType.SKU

    }
}
