/*
 * Builds the screen for creating, copying or editing a goods full-reduce store campaign and saves
 * it through GoodsFullReduceViewModel. Each change to the campaign ends in notifyCampaignChanged;
 * bindCampaign observes the result and rebuilds one RecyclerView list of rows: the campaign, the
 * scope dishes, the rule type, the rule and, for repeatable rules, the reduce dishes. Dish,
 * category and rule pickers are opened as separate pages, and their callbacks write the chosen ids
 * straight into the current rule. The element rules are edited on MoneyOffRuleFragment through an
 * activity-scoped MoneyOffRuleViewModel, whose saved signal copies them back. onPostInit validates
 * and trims the campaign before saving or editing it.
 */
package unnamed

import android.support.v7.util.DiffUtil
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO
import unnamed.DishSelectionState
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsFullReduceViewModel
import me.drakeet.multitype.MultiTypeAdapter
import android.arch.lifecycle.ViewModelProviders

class GoodsFullReduceFragment : StoreCampaignBaseFragment<GoodsFullReduceViewModel>() {
    override fun obtainViewModel() =
        ViewModelProviders.of(this).get(GoodsFullReduceViewModel::class.java)

    private lateinit var binding: PromotionUpdateFragmentBinding;

    private lateinit var adapter: MultiTypeAdapter

    /**
     * Taken from the activity, not the fragment, so MoneyOffRuleFragment sees the same instance;
     * it must be assigned in initView before initData observes it.
     */
    private lateinit var moneyOffRuleViewModel: MoneyOffRuleViewModel

    /**
     * Built on the first call to showRuleTypeDialog and reused afterwards.
     */
    private var ruleTypeDialog: WheelBottomDialog<FullReduceType>? = null

    /**
     * The same list object backs the adapter, so bindCampaign refills it in place instead of
     * replacing it.
     */
    private var items: MutableList<Any> = mutableListOf()

    /**
     * Assigned by every bindCampaign; the rule-type dialog writes the chosen type through it, so a
     * campaign must have been bound first.
     */
    private lateinit var goodsFullReduceTypeVO: GoodsFullReduceTypeVO

    /**
     * The default campaign has id 0, empty start and end dates, no period limit and empty
     * time-limit lists; POS is its only channel, with one execution rule keyed by apply time.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        val campaign = StoreCampaignTO(0L)
        campaign.type = PromotionType.ORDER_FULL_GOODS_REDUCE.code
        campaign.startDate = ""
        campaign.endDate = ""

        campaign.periodLimited = false
        campaign.timeLimit = CampaignTimeLimitTO(mutableListOf(), mutableListOf())

        campaign.channelList = mutableListOf(PromotionChannelType.POS.code)
        campaign.channelExecutionRuleList = mutableListOf(
            ChannelExecutionRule(
                PromotionChannelType.POS.code,
                TimeBasis.APPLY_TIME.code
            )
        )

        return campaign
    }

    /**
     * A repeatable rule keeps only its first element rule. For example, three element rules lose
     * index 2 and then index 1, leaving one. Non-repeatable rules are left untouched.
     */
    private fun removeExtraElementRules(campaignTO: StoreCampaignTO) {
        if (campaignTO.goodsFullReduceRuleTO.repeatable) {
            val elementRuleList = campaignTO.goodsFullReduceRuleTO.elementRuleList
            while (elementRuleList.size > 1)
                elementRuleList.removeAt(elementRuleList.size - 1)
        }
    }

    /**
     * Each element rule needs a threshold above 0, a reduce value above 0 and at least one reduce
     * dish; the first that fails stops the save with a warning. Dish validity is checked only
     * after that.
     */
    private fun checkBeforeSave(): Boolean {
        val goodsFullReduceRule = viewModel.currentCampaign.goodsFullReduceRule!!
        // A campaign without element rules (new, or its rules dropped by a change of type) is
        // checked as one rule not yet filled in.
        for (rule in goodsFullReduceRule.elementRuleList.ifEmpty { listOf(GoodsFullReduceElementRuleTO()) }) {
            if (rule.threshold <= 0 || rule.reduceValue <= 0 || CollectionUtils.isCollectionEmpty(
                    rule.reduceSkuIdList
                )
            ) {
                showToast(ResourceUtils.getString(StringRes3.ng_promotion_full_free_warning))
                trackValidationFailure()
                return false
            }
        }

        if (!isRuleValid()) {
            showToast(ResourceHelper.getString(StringRes3.ng_promotion_dish_check_tips))
            return false
        }

        return true
    }

    /**
     * Checks the reduce dishes first and then the scope dishes and combos; any set with invalid
     * extensions fails the whole check.
     */
    private fun isRuleValid(): Boolean {
        val goodsFullReduceRuleTO = viewModel.currentCampaign.goodsFullReduceRuleTO
        if (goodsFullReduceRuleTO.repeatable) {
            // For repeatable rules, only the first element rule's reduce dishes are checked, built
            // as sku items; items without a dish are dropped before the check.
            val list = viewModel.buildSkuItems(
                goodsFullReduceRuleTO.getGoodsReduceElementRuleTO()!!.reduceSkuIdList,
                goodsFullReduceRuleTO.getGoodsReduceElementRuleTO() as DishSelectionState
            )
                .map { it.dish }
                .filterNotNull()
                .toMutableList()
            if (DishStatusUtils.INSTANCE.hasInvalidExtensions(list))
                return false
        } else {
            // The map edited on MoneyOffRuleFragment takes precedence; while it is empty, the
            // campaign's own extSkuMap is used instead.
            val extSkuMap = if (moneyOffRuleViewModel.extInfoMap.size == 0) {
                viewModel.currentCampaign.extSkuMap ?: HashMap()
            } else {
                moneyOffRuleViewModel.extInfoMap
            }
            viewModel.copyElementRules().forEach {
                val list = it.dishList
                    .map {
                        // Ids with no entry in the chosen map become null and are filtered out, so
                        // they are not checked.
                        extSkuMap[it]
                    }
                    .filterNotNull()
                    .toMutableList()
                if (DishStatusUtils.INSTANCE.hasInvalidExtensions(list))
                    return false
            }
        }
        val list = viewModel.getDishAndComboList(
            goodsFullReduceRuleTO.skuIdList,
            goodsFullReduceRuleTO.comboIdList
        )
        if (DishStatusUtils.INSTANCE.hasInvalidExtensions(list))
            return false
        return true
    }

    /**
     * The order matters: extra element rules are removed before checkBeforeSave, so a repeatable
     * rule is validated and saved with only its first element rule. The removal changes the
     * campaign even when a later check stops the save.
     */
    override fun onPostInit() {
        if (ClickGuard.isFastClick()) {
            return
        }
        val campaignTO = viewModel.currentCampaign
        if (!validateCampaign(campaignTO)) {
            return
        }
        removeExtraElementRules(campaignTO)
        if (!checkBeforeSave()) {
            return
        }
        if (checkGoodsSelected(campaignTO.goodsFullReduceRuleTO)) {
            return
        }
        when (operateType) {
            // Add and copy both create a new campaign; the flag tells the view model whether this
            // is a copy.
            EditMode.ADD.code, EditMode.COPY.code -> {
                viewModel.saveCampaign(
                    viewModel.currentCampaign,
                    operateType == EditMode.COPY.code
                )
            }

            EditMode.EDIT.code -> {
                viewModel.editCampaign(
                    viewModel.currentCampaign.campaignId,
                    viewModel.currentCampaign
                )
            }
        }
    }

    /**
     * Both observers are registered before setCampaign, so the first campaign emitted is bound and
     * rendered. campaignData must already be set.
     */
    fun initData() {
        viewModel.campaignLiveData.observe(this) { bindCampaign(it) }
        moneyOffRuleViewModel.saved.observe(this) { onMoneyOffChanged(it) }
        viewModel.setCampaign(campaignData!!)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, group: ViewGroup?): View {
        super.onInitBusinessView(inflater, group)
        binding = PromotionUpdateFragmentBinding.inflate(inflater, group, false)
        binding.setLifecycleOwner(this)
        // initView must run first: it creates the adapter and moneyOffRuleViewModel, which
        // initData and bindCampaign use.
        initView()
        initData()
        return binding.root
    }

    fun initView() {
        // With the item animator off, the change notifications sent by bindCampaign redraw rows
        // without change animations.
        binding.recyclerView.itemAnimator = null
        adapter = MultiTypeAdapter(items)
        adapter.register(StoreCampaignTO::class.java, CampaignAdapter())
        goodsFullReduceTypeAdapter.setCallback(object : RuleListAdapter2.OnItemClickCallback {
            override fun onClick() {
                showRuleTypeDialog()
            }
        })
        adapter.register(GoodsFullReduceTypeVO::class.java, goodsFullReduceTypeAdapter)
        categoryAdapter.setCallback(object : GoodsFullReduceRuleAdapter.Callback {
            override fun onEdit() {
                // Opens the dish picker for the first element rule's reduce dishes, without the
                // price column; with no element rule, an empty list is passed.
                val skuList =
                    viewModel.getGoodsFullReduceRule().getGoodsReduceElementRuleTO()?.reduceSkuIdList ?: mutableListOf()
                openDishPage(false, skuList)
            }

            // Copies the current element rules and dish extension map into the shared
            // MoneyOffRuleViewModel, then opens MoneyOffRuleFragment with the map also passed as
            // JSON. The edited rules come back through onMoneyOffChanged.
            override fun onDelete() {
                moneyOffRuleViewModel.setRulesWithType(
                    viewModel.copyElementRules(),
                    OrderRuleType.GOODS_REDUCE_RULE.code
                )
                moneyOffRuleViewModel.setExtInfoMap(viewModel.currentCampaign.extSkuMap ?: HashMap())
                startPage(
                    MoneyOffRuleFragment::class.java,
                    Bundle().also {
                        it.putString(
                            "DISH_SKU_MAP",
                            JsonUtils3.toJson(
                                viewModel.currentCampaign.extSkuMap ?: HashMap<Long, DishExtensionInfoTO>()
                            )
                        )
                    }
                )
            }
        })
        categoryAdapter.setDishExtensionMap(campaignData?.extSkuMap ?: HashMap())
        adapter.register(GoodsFullReduceRuleTO::class.java, categoryAdapter)
        reduceDishAdapter.setCallback(object : DishExtensionAdapter.ItemClickCallback {
            // Removes the dish from that rule item's dish list in place; notifying makes
            // bindCampaign rebuild the rows.
            override fun onItemClick(reduceDish: DishExtensionInfoTO, ruleItem: DishSelectionState) {
                ruleItem.dishList.remove(reduceDish.id)
                viewModel.notifyCampaignChanged()
            }
        })
        reduceDishAdapter.setDishExtensionMap(campaignData?.extSkuMap ?: HashMap())
        adapter.register(DishSkuItem::class.java, reduceDishAdapter)
        val goodsCategoryItemBinder = GoodsCategoryItemBinder()
        goodsCategoryItemBinder.setOnDeleteClickListener { removeCategory(it) }
        adapter.register(GoodsCategoryBaseTO::class.java, goodsCategoryItemBinder)
        val dishScopeAdapter = DishScopeAdapter(context as BaseActivity)
        dishScopeAdapter.setCallback(object : DishScopeAdapter.Callback2 {
            override fun onAddClick() {
                // The rule's dishType decides whether the category picker or the dish picker with
                // the price column opens.
                if (viewModel.getGoodsFullReduceRule().dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                    openCategoryPage()
                } else {
                    openDishPage(
                        showPriceColumn = true,
                        viewModel.getGoodsFullReduceRule().skuIdList,
                        viewModel.getGoodsFullReduceRule().comboIdList
                    )
                }
            }

            // Changing the scope or the dish type clears the selected dishes, so ids picked for
            // the earlier choice do not stay on the rule.
            override fun onItemSelected(i: Int) {
                viewModel.getGoodsFullReduceRule().goodsLimit.scope = i
                viewModel.getGoodsFullReduceRule().clearDishes()
                viewModel.notifyCampaignChanged()
            }

            override fun onItemRemoved(i: Int) {
                viewModel.getGoodsFullReduceRule().dishType = i
                viewModel.getGoodsFullReduceRule().clearDishes()
                viewModel.notifyCampaignChanged()
            }
        })
        adapter.register(SelectDishVO::class.java, dishScopeAdapter)
        val dishExtensionAdapter2 = DishExtensionAdapter2()
        dishExtensionAdapter2.setOnDeleteClickListener { removeSku(it) }
        adapter.register(DishExtensionInfoTO::class.java, dishExtensionAdapter2)
        val actionBinder = ActionBinder()
        adapter.register(PromotionDishUnEffectiveItem::class.java, actionBinder)

        moneyOffRuleViewModel =
            ViewModelProviders.of(requireActivity()).get(MoneyOffRuleViewModel::class.java)

        binding.setModel(this)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    override fun onDestroy() {
        // The shared view model outlives this fragment, so it is reset here so that the next
        // campaign screen starts empty.
        super.onDestroy()
        moneyOffRuleViewModel.reset()
    }

    private fun onMoneyOffChanged(saved: Boolean?) {
        // Only an explicit true copies the rules and extension map back; false or null leaves the
        // campaign as it is.
        if (saved == true) {
            viewModel.saveElementRules(moneyOffRuleViewModel.rulesOrEmpty)
            viewModel.updateExtSkuMap(moneyOffRuleViewModel.extInfoMap)
        }
    }

    private fun removeCategory(categoryTO: GoodsCategoryBaseTO) {
        viewModel.getGoodsFullReduceRule().categoryIdList.remove(categoryTO.id)
        viewModel.notifyCampaignChanged()
    }

    private fun removeSku(it: DishExtensionInfoTO) {
        // Combos are kept in comboIdList and all other dish types in skuIdList, so the id is
        // removed from the list that matches its type.
        if (it.dishType == DishType.COMBO.type) {
            viewModel.getGoodsFullReduceRule().comboIdList.remove(it.id)
        } else {
            viewModel.getGoodsFullReduceRule().skuIdList.remove(it.id)
        }
        viewModel.notifyCampaignChanged()
    }

    private fun openCategoryPage() {
        val campaignSelectFragment =
            startPage(DishCategorySelectFragment::class.java, null)
        // The picker starts with the rule's current categories checked.
        campaignSelectFragment.setCategoryIds(viewModel.getGoodsFullReduceRule().categoryIdList)
        campaignSelectFragment.setCallback {
            onCategoriesSelected(campaignSelectFragment, it)
        }
    }

    private fun onCategoriesSelected(
        campaignSelectFragment: DishCategorySelectFragment,
        it: MutableList<DishCategoryTO>?
    ) {
        campaignSelectFragment.finishPage()
        // The selection replaces the whole category list; cacheCategories keeps the chosen
        // categories for the view model.
        viewModel.getGoodsFullReduceRule().categoryIdList =
            it!!.map { it.categoryId }.toMutableList()
        viewModel.cacheCategories(it)
        viewModel.notifyCampaignChanged()
    }

    private fun showRuleTypeDialog() {
        if (ruleTypeDialog == null) {
            // When the fragment has no context, nothing is built and ruleTypeDialog stays null, so
            // a later call tries again.
            ruleTypeDialog = WheelBottomDialog(context ?: return)
            val ruleStrs = FullReduceTypeList()
            ruleTypeDialog?.setTitle("优惠方式")
            val labels = ruleStrs.options().map { it.text }
            // The initial wheel position comes from the rule type when the dialog is first built.
            // An unknown type gives index -1.
            val index = labels.indexOf(viewModel.currentCampaign.goodsFullReduceRuleTO.getRuleTypeStr())

            ruleTypeDialog?.setDataSource(
                ruleStrs, false, index
            )

            ruleTypeDialog?.setListener(
                object : ItemSelectListener<FullReduceType> {
                    override fun onCancel() {}

                    override fun onSelected(data: ArrayList<FullReduceType>, dialog: Dialog) {
                        val ruleTypeStr = data[0]

                        val text = ruleTypeStr.content
                        dialog.dismiss()
                        // Empty element rules are dropped before the new type is set on the rule
                        // wrapped by goodsFullReduceTypeVO; the notification then rebuilds the
                        // rows.
                        viewModel.removeEmptyElementRules()
                        goodsFullReduceTypeVO.setRuleType(text)
                        viewModel.notifyCampaignChanged()
                    }
                })
        }
        if ((ruleTypeDialog ?: return).isShowing == false)
            ruleTypeDialog?.show()
    }

    private fun openDishPage(
        showPriceColumn: Boolean,
        skuList: MutableList<Long>,
        comboList: MutableList<Long> = mutableListOf()
    ) {
        if(showPriceColumn){
            Analytics3.trackClick("b_eco_m1eudyhs_mc", pageCid)
        }
        val dishSelectFragment = startPage(PromotionDishSelectFragment::class.java, null)
        // Only ids that filterEffectiveIds keeps against the extension maps are preselected in the
        // picker.
        val checkedSkuList = DishStatusUtils.INSTANCE.filterEffectiveIds(
            skuList,
            campaignData?.extSkuMap ?: HashMap()
        )
        val checkedComboList = DishStatusUtils.INSTANCE.filterEffectiveIds(
            comboList,
            campaignData?.extComboMap ?: HashMap()
        )
        // combos are preselected by their spu id
        val checkedSpuList = checkedComboList
            .map {
                // A combo without an entry in extComboMap has no spu id and is not preselected.
                // For example, skus [1, 2] and combo 10 with spu id 100 give dishList [1, 2, 100].
                campaignData?.extComboMap?.get(it)?.spuId
            }
            .filterNotNull()
        val dishList: MutableList<Long> = (checkedSkuList + checkedSpuList).toMutableList()
        dishSelectFragment.setSkuQuery(
            createRequestFilter(showPriceColumn, dishList)
        )
        dishSelectFragment.setOnDishSelectedListener {
            dishSelectFragment.finishPage()
            // The picker result is passed to collectDishIds together with skuList and comboList,
            // and those same list objects are then stored on the rule.
            viewModel.collectDishIds(it?.toMutableList() ?: mutableListOf(), skuList, comboList)
            if (showPriceColumn) {
                viewModel.getGoodsFullReduceRule().skuIdList = skuList
                viewModel.getGoodsFullReduceRule().comboIdList = comboList
            } else {
                // Reduce dishes are stored on the first element rule, and an empty element rule is
                // created when none exists yet.
                val elementRuleList = viewModel.getGoodsFullReduceRule().elementRuleList
                if (elementRuleList.isEmpty()) {
                    elementRuleList.add(GoodsFullReduceElementRuleTO())
                }
                elementRuleList[0].reduceSkuIdList = skuList
            }
            viewModel.notifyCampaignChanged()
        }

    }


    /**
     * These adapters are created with the fragment, before onInitBusinessView runs, so initView
     * can set their callbacks and maps.
     */
    private val reduceDishAdapter = DishExtensionAdapter()

    private val categoryAdapter = GoodsFullReduceRuleAdapter()

    private val goodsFullReduceTypeAdapter = RuleListAdapter2()

    /**
     * Supplies the dish picker's query. With the price column, price-change goods and combo goods
     * are shown; without it, both are hidden. Side and box flags are fixed at 2, only-combo goods
     * are not shown, and no filter is applied to sku products.
     */
    class FullReduceRequestProvider(private val showPriceColumn: Boolean, private val dishIds: MutableList<Long>): DefaultDishCombineQuery(){
        override fun buildRequest(): DishCombineRequestBean {
            val queryBean = DishFilterQuery()
            queryBean.showPriceChangeGoods = if (showPriceColumn) 1 else 0
            queryBean.showOnlyComboOnlyGoods = 0
            queryBean.showComboGoods = if (showPriceColumn) 1 else 0
            queryBean.showSide = 2
            queryBean.showBox = 2
            val requestBean = DishCombineRequestBean()
            requestBean.setOrQuery(queryBean)
            return requestBean
        }

        override fun getIds(): MutableList<Long> {
            // Returns the preselected id list exactly as it was passed in.
            return dishIds
        }

        override fun getFilterType(): FilterType {
            return FilterType.NO_FILTER
        }

        override fun getGoodsType(): ProductType {
            return ProductType.SKU
        }
    }

    private fun createRequestFilter(
        showPriceColumn: Boolean,
        dishIds: MutableList<Long>
    ): DishCombineQuery {
       return FullReduceRequestProvider(showPriceColumn, dishIds)
    }


    private fun bindCampaign(it: StoreCampaignTO?) {
        // A null campaign leaves the current rows unchanged.
        it ?: return
        // Both adapters get the latest sku extension map before the rows are rebuilt, so the dish
        // rows render with current data.
        categoryAdapter.setDishExtensionMap(it.extSkuMap ?: HashMap())
        reduceDishAdapter.setDishExtensionMap(it.extSkuMap ?: HashMap())
        val list = mutableListOf<Any>()
        list.add(it)

        val goodsFullReduceRuleTO = it.goodsFullReduceRuleTO
        // The scope dish rows are placed right after the campaign row and before the type and rule
        // rows.
        DishStatusUtils.INSTANCE.appendRuleScopeDishes(list, goodsFullReduceRuleTO, viewModel)
        goodsFullReduceTypeVO = GoodsFullReduceTypeVO(goodsFullReduceRuleTO)
        list.add(goodsFullReduceTypeVO)
        list.add(goodsFullReduceRuleTO)
        // Reduce dish rows are built only for repeatable rules, from the first element rule's
        // reduce dishes.
        val elementSkuItems = if (goodsFullReduceRuleTO.repeatable) {
            viewModel.buildSkuItems(
                goodsFullReduceRuleTO?.getGoodsReduceElementRuleTO()?.reduceSkuIdList,
                goodsFullReduceRuleTO?.getGoodsReduceElementRuleTO() as DishSelectionState
            )
        } else {
            mutableListOf<DishSkuItem>()
        }
        if (goodsFullReduceRuleTO.repeatable) {
            if (elementSkuItems.isEmpty()) {
                // dishes are configured but none of them is available in this store
                if (goodsFullReduceRuleTO?.getGoodsReduceElementRuleTO() != null &&
                    goodsFullReduceRuleTO?.getGoodsReduceElementRuleTO()?.reduceSkuIdList?.isNullOrEmpty() == false
                ) {
                    list.add(
                        PromotionDishUnEffectiveItem(
                            "促销活动中的菜品未从总部下发到门店，请联系总部管理员"
                        )
                    )
                } else {
                    list.addAll(elementSkuItems)
                }
            } else {
                list.addAll(elementSkuItems)
            }
        }
        val result =
            DiffUtil.calculateDiff(ItemDiffCallback(items, list), false)
        result.dispatchUpdatesTo(adapter)
        items.clear()
        items.addAll(list)
        // The type and rule rows wrap the campaign's own rule, which the edits change in place, so
        // the diff finds them unchanged: they are bound again to show the new type, count or dishes.
        adapter.notifyItemRangeChanged(items.indexOf(goodsFullReduceTypeVO), 2)
    }

}
