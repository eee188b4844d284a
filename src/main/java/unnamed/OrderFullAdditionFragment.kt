/*
 * Edits a store campaign of the order full addition type in a single recycler list. Each campaign
 * emission from the view model is rebuilt into rows (campaign, rule, add-on SKUs or a notice,
 * scope dishes) and diffed into a MultiTypeAdapter. The row binders write edits back into the same
 * rule object, then ask the view model to re-emit. Rule details are edited on a separate page
 * through an activity-scoped rule view model, whose saved signal copies the results back. Saving
 * runs a chain of checks before creating, copying or editing. initView must run before initData,
 * which uses the adapter and rule model that initView sets up.
 */
package unnamed

import me.drakeet.multitype.MultiTypeAdapter
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.util.DiffUtil
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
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
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO
import unnamed.DishSelectionState
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullAdditionViewModel

class OrderFullAdditionFragment : StoreCampaignBaseFragment<OrderFullAdditionViewModel>() {

    /**
     * Inflated in onInitBusinessView before initView runs; initView then calls
     * binding.setModel(this).
     */
    lateinit var binding: PromotionUpdateFragmentBinding

    /**
     * Taken from the activity in initView, so it is the same instance any fragment of that
     * activity gets. It carries rules to and from MoneyOffRuleFragment and is reset in onDestroy.
     */
    private lateinit var moneyOffRuleViewModel: MoneyOffRuleViewModel

    private lateinit var adapter: MultiTypeAdapter
    /**
     * Built on first use in showRuleTypeDialog and kept, so its data source and listener are set
     * only once.
     */
    private var ruleTypeDialog: WheelBottomDialog<OrderAdditionType>? = null

    /**
     * The rows currently shown. The adapter is created over this very list, so initData replaces
     * its contents only after diffing old against new.
     */
    private val dataList: MutableList<Any> = ArrayList()
    /**
     * Binder for the rule row; like freeDishSection, it is given the campaign's extension map
     * again on every emission.
     */
    private val ruleSection = OrderFullAdditionAdapter2()
    private val freeDishSection = DishExtensionAdapter()

    override fun obtainViewModel(): OrderFullAdditionViewModel {
        return ViewModelProviders.of(this).get(OrderFullAdditionViewModel::class.java)
    }

    override fun createDefaultCampaign(): StoreCampaignTO {
        // A new campaign starts with id 0, no period limit, empty dates and time lists, and only
        // the POS channel, whose execution rule uses the apply-time basis.
        return StoreCampaignTO(0L).apply {
            this.type = PromotionType.ORDER_FULL_ADDITION.code
            this.periodLimited = false
            this.startDate = ""
            this.endDate = ""
            this.timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
            this.channelList = mutableListOf(PromotionChannelType.POS.code)
            channelExecutionRuleList = mutableListOf(
                ChannelExecutionRule(
                    PromotionChannelType.POS.code,
                    TimeBasis.APPLY_TIME.code
                )
            )
        }
    }

    override fun onPostInit() {
        // This is the save path; repeated taps inside the guard's window are dropped before any
        // check runs.
        if (ClickGuard.isFastClick()) {
            return
        }

        val storeCampaign = viewModel.currentCampaign
        // Checks run in order and the first failure stops the save: campaign fields, rule
        // validation (tracked), dish status (toast), then checkGoodsSelected, where a true result
        // also stops it.
        if (!validateCampaign(storeCampaign)) {
            return
        }

        if (!viewModel.validateRule()) {
            trackValidationFailure()
            return
        }

        if (!hasValidDishes()) {
            showToast(ResourceUtils.getString(StringRes3.ng_promotion_dish_check_tips))
            return
        }

        if (checkGoodsSelected(storeCampaign.orderFullAdditionRuleTO)) {
            return
        }

        when (operateType) {
            // ADD and COPY both create a campaign, and COPY passes true as the second argument.
            // Any other operateType does nothing.
            EditMode.ADD.code, EditMode.COPY.code -> {
                // Create new campaign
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
            else -> {
            }
        }
    }

    /**
     * Returns false as soon as DishStatusUtils reports an invalid extension. A repeatable rule
     * checks the add-on SKUs built from its element rule; otherwise each element rule's dishList
     * is checked. The scope SKUs and combos are checked last in both cases.
     */
    private fun hasValidDishes(): Boolean {
        if (viewModel.currentCampaign.orderFullAdditionRuleTO.repeatable) {
            val skuItems = viewModel.buildSkuItems(
                viewModel.currentCampaign.orderFullAdditionRuleTO.orderFullAdditionElementRuleTO!!.additionalSkuIdList,
                viewModel.currentCampaign.orderFullAdditionRuleTO.orderFullAdditionElementRuleTO as DishSelectionState
            )
            val skuOffline = DishStatusUtils.INSTANCE.hasInvalidExtensions(skuItems.mapNotNull { it.dish }.toMutableList())
            if (skuOffline) {
                return false
            }
        } else {
            val map =
                if (moneyOffRuleViewModel.extInfoMap.size == 0) {
                    viewModel.currentCampaign.extSkuMap ?: HashMap()
                } else {
                    moneyOffRuleViewModel.extInfoMap
                }
            viewModel.copyElementRules().forEach {
                // Ids with no entry in the map are dropped by mapNotNull and so are never checked.
                val ruleList = it.dishList.mapNotNull { dishId -> map[dishId] }.toMutableList()
                val online = DishStatusUtils.INSTANCE.hasInvalidExtensions(ruleList)
                if (online) {
                    return false
                }
            }
        }

        // Scope dishes are checked for both kinds of rule, once the add-on checks have passed.
        val dishAndComboList = viewModel.getDishAndComboList(
            viewModel.currentCampaign.orderFullAdditionRuleTO.skuIdList,
            viewModel.currentCampaign.orderFullAdditionRuleTO.comboIdList
        )
        val offlineList = DishStatusUtils.INSTANCE.hasInvalidExtensions(dishAndComboList)
        return !offlineList
    }

    /**
     * Only an explicit true result copies the rule page's rules and extension map back into the
     * campaign, and redraws the rule row.
     */
    private fun onMoneyOffChanged(result: Boolean?) {
        if (result == true) {
            viewModel.saveElementRules(moneyOffRuleViewModel.rulesOrEmpty)
            viewModel.updateExtSkuMap(moneyOffRuleViewModel.extInfoMap)
            // The rule row holds the same rule object, which the diff keeps as it is; it is drawn
            // again so it shows the new rule count.
            val rulePosition = dataList.indexOf(viewModel.currentCampaign.orderFullAdditionRuleTO)
            if (rulePosition >= 0) {
                adapter.notifyItemChanged(rulePosition)
            }
        }
    }

    fun initData() {
        // Each emission rebuilds the whole row list: campaign, rule, then for a repeatable rule
        // the add-on SKU rows, then whatever appendRuleScopeDishes adds.
        viewModel.campaignLiveData.observe(this) { storeCampaign ->
            if (storeCampaign != null) {
                // Both binders look dishes up in this map, so they receive it before the new rows
                // are dispatched.
                ruleSection.setDishExtensionMap(storeCampaign.extSkuMap ?: HashMap())
                freeDishSection.setDishExtensionMap(storeCampaign.extSkuMap ?: HashMap())

                val newData = mutableListOf<Any>()

                newData.add(storeCampaign)
                val orderFullAdditionRule = storeCampaign.orderFullAdditionRuleTO
                newData.add(orderFullAdditionRule)

                if (orderFullAdditionRule.repeatable) {
                    val skuItems = viewModel.buildSkuItems(
                        orderFullAdditionRule.orderFullAdditionElementRuleTO!!.additionalSkuIdList,
                        orderFullAdditionRule.orderFullAdditionElementRuleTO as DishSelectionState
                    )
                    // If no SKU rows are built but ids are still present, a single notice row is
                    // shown in their place. With no ids, nothing is added, since skuItems is
                    // empty.
                    if (skuItems.isEmpty()) {
                        val shouldShow =
                            orderFullAdditionRule.orderFullAdditionElementRuleTO?.additionalSkuIdList?.isNotEmpty()
                                ?: false
                        if (shouldShow) {
                            newData.add(PromotionDishUnEffectiveItem("\u4fc3\u9500\u6d3b\u52a8\u4e2d\u7684\u83dc\u54c1\u672a\u4ece\u603b\u90e8\u4e0b\u53d1\u5230\u95e8\u5e97\uff0c\u8bf7\u8054\u7cfb\u603b\u90e8\u7ba1\u7406\u5458"))
                        } else {
                            newData.addAll(skuItems)
                        }

                    } else {
                        newData.addAll(skuItems)
                    }

                }

                DishStatusUtils.INSTANCE.appendRuleScopeDishes(newData, orderFullAdditionRule, viewModel)
                // The diff reads dataList as the old list, so it must run before dataList is
                // replaced; moves are not detected.
                val result = DiffUtil.calculateDiff(ItemDiffCallback(dataList, newData), false)
                result.dispatchUpdatesTo(adapter)
                dataList.clear()
                dataList.addAll(newData)
                // The rule row holds the same rule object, which the diff keeps as it is; it is drawn
                // again so its cell counts the 换购 dishes just picked or removed.
                adapter.notifyItemChanged(dataList.indexOf(orderFullAdditionRule))
            }
        }


        // Fires when the rule page reports its result; handled in onMoneyOffChanged.
        moneyOffRuleViewModel.saved.observe(this) { result: Boolean? -> this.onMoneyOffChanged(result) }


        val storeCampaign = campaignData
        // The observers are in place before the campaign is handed over, so the first rows are
        // built from it. campaignData must not be null here.
        viewModel.setCampaign(storeCampaign!!)
    }

    fun initView() {
        // With no item animator, diff updates and forced row redraws apply at once.
        binding.recyclerView.itemAnimator = null

        adapter = MultiTypeAdapter(dataList)
        ruleSection.setCallback(object : OrderFullAdditionAdapter2.OrderFullAdditionListener {
            override fun onEditClick() {
                // Edit opens the picker in add-on mode (validate false), seeded with the element
                // rule's additional SKU ids, or a fresh list if there are none.
                val additionalSkuIdList =
                    viewModel.getOrderFullAdditionRule().orderFullAdditionElementRuleTO?.additionalSkuIdList ?: ArrayList()
                openDishPicker(false, additionalSkuIdList)
            }

            override fun onAddClick() {
                Analytics3.trackClick("b_eco_l11bk0x9_mc", pageCid)
                // Seeds the shared rule model with a copy of the element rules, the rule type code
                // and the extension map. The map also goes to the page as JSON under DISH_SKU_MAP.
                moneyOffRuleViewModel.setRulesWithType(
                    viewModel.copyElementRules(),
                    OrderRuleType.ORDER_FULL_ADDITION_RULE.code
                )
                moneyOffRuleViewModel.setExtInfoMap(viewModel.currentCampaign.extSkuMap ?: HashMap())
                val bundle = Bundle()
                bundle.putString(
                    "DISH_SKU_MAP",
                    JsonUtils3.toJson(viewModel.currentCampaign.extSkuMap ?: HashMap<Long, DishExtensionInfoTO>())
                )
                startPage(MoneyOffRuleFragment::class.java, bundle)
            }

            override fun onDeleteClick() {
                showRuleTypeDialog()
            }
        })

        val extSkuMap = campaignData?.extSkuMap ?: HashMap()
        ruleSection.setDishExtensionMap(extSkuMap)
        adapter.register(StoreCampaignTO::class.java, CampaignAdapter())
        adapter.register(OrderFullAdditionRuleTO::class.java, ruleSection)

        freeDishSection.setCallback(object: DishExtensionAdapter.ItemClickCallback{
            // Removes the tapped dish id from the rule item's dishList in place, then has the view
            // model re-emit so the list rebuilds.
            override fun onItemClick(freeDish: DishExtensionInfoTO, ruleItem: DishSelectionState) {
                 val extId = freeDish.id
                ruleItem.dishList.remove(extId)
                viewModel.notifyCampaignChanged()
            }
        })

        val extensionsMap = campaignData?.extSkuMap ?: HashMap()
        freeDishSection.setDishExtensionMap(extensionsMap)
        adapter.register(DishSkuItem::class.java, freeDishSection)

        val categoryAdapter = GoodsCategoryItemBinder()
        categoryAdapter.setOnDeleteClickListener { categoryTO ->
            viewModel.getOrderFullAdditionRule().categoryIdList.remove(categoryTO.id)
            viewModel.notifyCampaignChanged()
        }
        adapter.register(GoodsCategoryBaseTO::class.java, categoryAdapter)

        val dishScopeAdapter = DishScopeAdapter(context as BaseActivity)
        dishScopeAdapter.setCallback(object : DishScopeAdapter.Callback2 {
            override fun onItemSelected(type: Int) {
                // Changing the scope or the dish type clears the chosen dishes first, so no dish
                // picked under the old setting remains.
                viewModel.getOrderFullAdditionRule().goodsLimit.scope = type
                viewModel.getOrderFullAdditionRule().clearDishes()
                viewModel.notifyCampaignChanged()
            }

            override fun onItemRemoved(dishType: Int) {
                viewModel.getOrderFullAdditionRule().dishType = dishType
                viewModel.getOrderFullAdditionRule().clearDishes()
                viewModel.notifyCampaignChanged()
            }

            override fun onAddClick() {
                Analytics3.trackClick("b_eco_wkwyvvc7_mc", pageCid)
                // The category type opens the category picker. Any other type opens the dish
                // picker on the rule's own sku and combo lists, with validate true.
                if (viewModel.getOrderFullAdditionRule().dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                    startCategoryPicker()
                } else {
                    startDishPicker(
                        true,
                        viewModel.getOrderFullAdditionRule().skuIdList,
                        viewModel.getOrderFullAdditionRule().comboIdList
                    )
                }
            }
        })
        adapter.register(SelectDishVO::class.java, dishScopeAdapter)
        val dishAdapter = DishExtensionAdapter2()
        adapter.register(DishExtensionInfoTO::class.java, dishAdapter)
        // Removing a dish row goes through onDishRemoved.
        dishAdapter.setOnDeleteClickListener { dish -> onDishRemoved(dish) }
        adapter.register(PromotionDishUnEffectiveItem::class.java, ActionBinder())

        moneyOffRuleViewModel =
            ViewModelProviders.of(requireActivity()).get<MoneyOffRuleViewModel>(
                MoneyOffRuleViewModel::class.java
            )

        binding.setModel(this)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    /**
     * The picker result is collected into skuIdList and comboIdList. In add-on mode only skuIdList
     * is written back to the rule.
     */
    private fun openDishPicker(
        validate: Boolean,
        skuIdList: MutableList<Long>,
        comboIdList: MutableList<Long> = ArrayList<Long>()
    ) {
        val fragment = startPage(PromotionDishSelectFragment::class.java, null)

        val extSkuMap = campaignData?.extSkuMap ?: HashMap()
        // Ids kept by filterEffectiveIds against the SKU extension map go into the query as they
        // are. For combos, the spuId from extComboMap is sent instead, and ids without an entry
        // are skipped.
        val disableSkuIdList = DishStatusUtils.INSTANCE.filterEffectiveIds(skuIdList, extSkuMap)

        val comboDishList = campaignData?.extComboMap ?: HashMap()
        val combineDishIds = DishStatusUtils.INSTANCE.filterEffectiveIds(comboIdList, comboDishList)
        val disableDishIdList = combineDishIds.mapNotNull { campaignData?.extComboMap?.get(it)?.spuId }

        // validate sets the three status-linked show flags of OrderFullAdditionDishRequest to 1 or
        // 0.
        fragment.setSkuQuery(
            createDishFilter(
                validate,
                (disableSkuIdList + disableDishIdList).toMutableList()
            )
        )

        // The picker closes first. With validate true, the lists are written to the rule's scope;
        // with false, to the first element rule's additionalSkuIdList. Then the view model
        // re-emits.
        fragment.setOnDishSelectedListener { dishes ->
            fragment.finishPage()

            this.viewModel.collectDishIds(dishes?.toMutableList() ?: ArrayList(), skuIdList, comboIdList)
            if (validate) {
                this.viewModel.getOrderFullAdditionRule().skuIdList = skuIdList
                this.viewModel.getOrderFullAdditionRule().comboIdList = comboIdList
            } else {
                (this.viewModel.getOrderFullAdditionRule().elementRuleList[0] as OrderFullAdditionElementRuleTO).additionalSkuIdList =
                    skuIdList
            }
            this.viewModel.notifyCampaignChanged()
        }
    }

    private fun createDishFilter(
        validateStatus: Boolean,
        disableIds: List<Long>
    ): DishCombineQuery {
        return OrderFullAdditionDishRequest(validateStatus, disableIds)
    }

    private fun showRuleTypeDialog() {
        if (ruleTypeDialog == null) {
            // Nothing is built while the fragment has no context; a later call can still build the
            // dialog.
            val context = context ?: return

            ruleTypeDialog = WheelBottomDialog(context)
            val moneyOffAdditionTypeList = FullAdditionTypeList(1)
            ruleTypeDialog!!.setTitle("\u52a0\u4ef7\u8d2d\u65b9\u5f0f")
            val typeNameList = moneyOffAdditionTypeList.supportedTypes.map { it.label }
            // The index of the current rule type among the labels, or -1 when it matches none. It
            // is read only when the dialog is first built.
            val currentValue =
                typeNameList.indexOf(viewModel.currentCampaign.orderFullAdditionRuleTO.ruleTypeStr)
            ruleTypeDialog!!.setDataSource(moneyOffAdditionTypeList, false, currentValue)
            ruleTypeDialog!!.setListener(object : ItemSelectListener<OrderAdditionType> {
                override fun onSelected(datas: ArrayList<OrderAdditionType>, dialog: Dialog) {
                    val selectedType = datas[0]
                    val selectedTypeStr = selectedType.label

                    dialog.dismiss()

                    val nowCampaign = viewModel.currentCampaign
                    // Tracked only when a non-repeatable rule is switched to the
                    // EACH_ORDER_FULL_ADDITION kind.
                    if (!nowCampaign.orderFullAdditionRuleTO.repeatable && selectedTypeStr == OrderAdditionType.EACH_ORDER_FULL_ADDITION.content){
                        Analytics3.trackClick("b_eco_4l88adzp_mc", pageCid)
                    }
                    // Empty element rules are removed before the new type is written and the
                    // campaign is set again.
                    viewModel.removeEmptyElementRules()

                    nowCampaign.orderFullAdditionRuleTO.ruleTypeStr = selectedTypeStr
                    viewModel.setCampaign(nowCampaign)
                    // As in onMoneyOffChanged: the diff keeps the same rule object, so its row is
                    // drawn again to show the new kind.
                    adapter.notifyItemChanged(dataList.indexOf(nowCampaign.orderFullAdditionRuleTO))
                }

                override fun onCancel() {

                }

            })
        }

        // Not shown again while it is already showing.
        if (ruleTypeDialog != null && !ruleTypeDialog!!.isShowing) {
            ruleTypeDialog!!.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The rule model lives in the activity and outlives this page, so it is reset here.
        moneyOffRuleViewModel.reset()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        binding = PromotionUpdateFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // initView runs first because initData observes moneyOffRuleViewModel and feeds the
        // adapter, both of which initView sets.
        initView()

        initData()

        return binding.root
    }

    private fun onDishRemoved(dish: DishExtensionInfoTO) {
        // Combos are removed from comboIdList and anything else from skuIdList; the list rebuilds
        // on re-emit.
        if (dish.dishType == DishType.COMBO.type) {
            this.viewModel.getOrderFullAdditionRule().comboIdList.remove(dish.id)
        } else {
            this.viewModel.getOrderFullAdditionRule().skuIdList.remove(dish.id)
        }
        this.viewModel.notifyCampaignChanged()
    }

    private fun startCategoryPicker() {
        this.openCategoryPicker()
    }

    private fun openCategoryPicker() {
        val fragment = startPage(DishCategorySelectFragment::class.java, null)

        // The picker starts with the rule's current category ids.
        fragment.setCategoryIds(viewModel.getOrderFullAdditionRule().categoryIdList)

        fragment.setCallback { categories -> onCategoriesPicked(fragment, categories) }
    }

    private fun onCategoriesPicked(
        fragment: DishCategorySelectFragment,
        categories: List<DishCategoryTO>?
    ) {
        fragment.finishPage()

        // The picked categories replace the list entirely and are cached in the view model;
        // categories must not be null.
        this.viewModel.getOrderFullAdditionRule().categoryIdList =
            categories!!.map { it.categoryId }.toMutableList()
        this.viewModel.cacheCategories(categories)
        this.viewModel.notifyCampaignChanged()
    }

    private fun startDishPicker(
        validate: Boolean,
        skuIdList: MutableList<Long>,
        comboIdList: MutableList<Long>
    ) {
        openDishPicker(validate, skuIdList, comboIdList)
    }

    override fun getPageCid(): String {
        // Page id sent with each trackClick from this fragment.
        return "c_eco_c2v9ie4y"
    }
}
