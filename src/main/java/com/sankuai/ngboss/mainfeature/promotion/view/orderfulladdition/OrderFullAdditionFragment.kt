/*
 * Edits an order-full-addition promotion held by OrderFullAdditionViewModel. initData observes
 * campaignLiveData and turns each campaign into a flat list (campaign, rule and, in repeatable
 * mode, the addition dish rows), which is diffed into a MultiTypeAdapter. Item binders and picker
 * pages write straight into viewModel.rule or the campaign, then call refresh or loadCampaign.
 * Rule details are edited on RuleAndDishFragment through an activity-scoped MoneyOffRuleViewModel,
 * whose edits come back through ruleChangedLiveData. onPageReady validates the campaign in steps,
 * then saves it or updates it.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.LibMultiCatgoryFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OrderFullAdditionRuleType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleAndDishType
import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleAndDishFragment
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleAndDishItemBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullAdditionViewModel

import unnamed.CampaignItemBinder
import unnamed.CategoryBinder
import unnamed.DiffUtilHelper
import unnamed.DishDiffCallback
import unnamed.DishExtensionHelper
import unnamed.DishItemBinder
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource
import unnamed.EmptyItem
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder
import unnamed.EventTracker
import unnamed.FragmentOrderFullDiscountBinding
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import unnamed.JsonUtils
import me.drakeet.multitype.MultiTypeAdapter
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.RuleDishItem
import unnamed.RuleItem
import unnamed.RuleTypeProvider
import unnamed.ScopeSelectorBinder
import unnamed.ScopeSelectorItem
import unnamed.SingleChoiceDialog
import unnamed.SingleChoiceListener
import unnamed.ClickGuard

class OrderFullAdditionFragment : BasePromotionUpdateFragment<OrderFullAdditionViewModel>() {

    lateinit var binding: FragmentOrderFullDiscountBinding

    override fun getPageCid(): String {
        return "c_eco_c2v9ie4y"
    }

    override fun obtainViewModel(): OrderFullAdditionViewModel {
        return ViewModelProviders.of(this).get(OrderFullAdditionViewModel::class.java)
    }

    private lateinit var adapter: MultiTypeAdapter
    /**
     * The adapter is built on this same list, and between emissions it holds the rows last
     * dispatched, which the next campaign emission is diffed against.
     */
    private val displayItems = mutableListOf<Any>()
    /**
     * Obtained from the activity rather than this fragment, so RuleAndDishFragment works on the
     * same instance. It is assigned in initView and used again in onDestroy.
     */
    private lateinit var moneyOffRuleViewModel: MoneyOffRuleViewModel

    private val orderFullAdditionDelegate = OrderFullAdditionDelegate()
    private val ruleDishDelegate = RuleAndDishItemBinder()
    /**
     * Built on the first showRuleTypeDialog call and then reused, so its data, preselection and
     * listener are set only once.
     */
    private var ruleTypeDialog: SingleChoiceDialog<OrderFullAdditionRuleType>? = null

    /**
     * Builds the dialog once, returning early if there is no context, and preselects the entry
     * whose title equals the current ruleTypeStr (indexOf gives -1 when none matches). Later calls
     * only show the dialog if it is not already showing.
     */
    fun showRuleTypeDialog() {
        val fragment = this
        if (ruleTypeDialog == null) {
            context?.let {
                ruleTypeDialog = SingleChoiceDialog(it)
            } ?: return
            val types = RuleTypeProvider(1)
            ruleTypeDialog?.setTitle("加价购方式")
            val selectIndex = types.getItems().map { type -> type.title }
                .indexOf(fragment.viewModel.campaign.orderFullAdditionRuleTO.ruleTypeStr)
            ruleTypeDialog?.setData(types, false, selectIndex)
            ruleTypeDialog?.setListener(object : SingleChoiceListener<OrderFullAdditionRuleType> {

                // Only the first selected entry is used. resetRule runs before the new ruleTypeStr
                // is stored, and loadCampaign then re-emits the campaign so the list is rebuilt
                // for the new type.
                override fun onConfirm(datas: ArrayList<OrderFullAdditionRuleType>, dialog: Dialog) {
                    val data = datas[0]
                    val title = data.title
                    dialog.dismiss()
                    val campaignTO = fragment.viewModel.campaign
                    // The event is tracked only when a non-repeatable rule is switched to the
                    // each-order type, compared by the enum's content text.
                    if (!campaignTO.orderFullAdditionRuleTO.repeatable && title == OrderFullAdditionRuleType.EACH_ORDER_FULL_ADDITION.content) {
                        EventTracker.track("b_eco_4l88adzp_mc", fragment.getPageCid())
                    }
                    fragment.viewModel.resetRule()
                    campaignTO.orderFullAdditionRuleTO.ruleTypeStr = title
                    fragment.viewModel.loadCampaign(campaignTO)
                }

                override fun onCancel() {
                }
            })
        }
        if (ruleTypeDialog?.isShowing == false) {
            ruleTypeDialog?.show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // moneyOffRuleViewModel lives as long as the activity, so it is cleared here when this
        // fragment is destroyed.
        moneyOffRuleViewModel.clear()
    }

    /**
     * initView must run before initData, because initData's observers use adapter and
     * moneyOffRuleViewModel, which initView assigns.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, parent: ViewGroup?): View {
        super.onInitBusinessView(inflater, parent)
        binding = FragmentOrderFullDiscountBinding.inflate(inflater, parent, false)
        binding.setOwner(this);
        initView()
        initData()
        return binding.root
    }

    /**
     * A new campaign has id 0, no period limit, empty dates and time lists, and only the POS
     * channel, executing by apply time.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = PromotionType.ORDER_FULL_ADDITION.code
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
            channelList = mutableListOf(PromotionChannelType.POS.code)
            channelExecutionRuleList = mutableListOf(
                ChannelExecutionRule(PromotionChannelType.POS.code, ExecutionType.APPLY_TIME.value)
            )
        }
    }

    /**
     * Ignores rapid repeat taps. The checks stop at the first failure: validateCampaign, rule
     * configured, valid dishes, then checkGoodsSelected, where true means stop. ADD and COPY save
     * the campaign, with the copy flag set only for COPY; EDIT updates it by campaignId; any other
     * operate type does nothing.
     */
    override fun onPageReady() {
        if (ClickGuard.isFastClick()) {
            return
        }
        val campaign = viewModel.campaign
        if (validateCampaign(campaign)) {
            if (!viewModel.isRuleConfigured()) {
                reportValidationError()
                return
            }
            if (!hasValidDishes()) {
                showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips))
                return
            }
            if (checkGoodsSelected(campaign.orderFullAdditionRuleTO)) {
                return
            }
            when (operateType) {
                PromotionOperationType.ADD.type,
                PromotionOperationType.COPY.type,
                -> {
                    viewModel.saveCampaign(viewModel.campaign, operateType == PromotionOperationType.COPY.type)
                }

                PromotionOperationType.EDIT.type,
                -> {
                    viewModel.updateCampaign(viewModel.campaign.campaignId, viewModel.campaign)
                }
            }
        }
    }

    /**
     * A repeatable rule needs at least one resolved addition dish from its element rule. A
     * non-repeatable rule needs every rule item to resolve at least one dish through the SKU map.
     * In both cases the rule's SKU and combo ids must also resolve to dishes, or the check returns
     * false.
     */
    private fun hasValidDishes(): Boolean {
        if (viewModel.campaign.orderFullAdditionRuleTO.repeatable) {
            // The element rule is force-unwrapped, so a repeatable rule must always carry one.
            val dishItems = viewModel
                .buildDishItems(
                    viewModel.campaign.orderFullAdditionRuleTO.orderFullAdditionElementRuleTO!!.additionalSkuIdList,
                    viewModel.campaign.orderFullAdditionRuleTO.orderFullAdditionElementRuleTO as RuleItem
                )
            val dishList: List<DishExtensionInfoTO> = dishItems.mapNotNull { it.dishInfo }.toMutableList()
            if (DishExtensionHelper.isEmpty(dishList)) {
                return false
            }
        } else {
            // prefer the map edited on the rule page, fall back to the campaign's
            val dishSkuMap = if (moneyOffRuleViewModel.extSkuMap.size == 0) {
                viewModel.campaign.extSkuMap ?: HashMap()
            } else {
                moneyOffRuleViewModel.extSkuMap
            }
            // mapNotNull drops ids that are missing from the map, so a rule item whose ids are all
            // unknown fails the check.
            for (ruleItem in viewModel.ruleItems) {
                val dishList = ruleItem.dishList
                val dishs: List<DishExtensionInfoTO> = dishList.mapNotNull { dishSkuMap[it] }.toMutableList()
                if (DishExtensionHelper.isEmpty(dishs)) {
                    return false
                }
            }
        }
        val dishes = viewModel.findDishes(viewModel.campaign.orderFullAdditionRuleTO.skuIdList, viewModel.campaign.orderFullAdditionRuleTO.comboIdList)
        if (DishExtensionHelper.isEmpty(dishes)) {
            return false
        }
        return true
    }

    fun initData() {
        viewModel.campaignLiveData.observe(this, {
            it?.let { campaign ->
                orderFullAdditionDelegate.setDishSkuMap(campaign.extSkuMap ?: hashMapOf())
                ruleDishDelegate.setDishSkuMap(campaign.extSkuMap ?: hashMapOf())
                val items = mutableListOf<Any>()
                items.add(campaign)
                val rule = campaign.orderFullAdditionRuleTO
                items.add(rule)
                // Addition dish rows are appended after the rule row only in repeatable mode.
                if (rule.repeatable) {
                    val dishItems = viewModel
                        .buildDishItems(
                            rule.orderFullAdditionElementRuleTO!!.additionalSkuIdList,
                            rule.orderFullAdditionElementRuleTO as RuleItem
                        )
                    // A notice row replaces the dishes only when ids are configured but none built
                    // into items. For example, two additionalSkuIds with no matching dishes give
                    // one EmptyItem, while an empty id list adds nothing.
                    if (dishItems.isEmpty()
                        && (rule.orderFullAdditionElementRuleTO?.additionalSkuIdList?.isNotEmpty() == true && rule.orderFullAdditionElementRuleTO != null)
                    ) {
                        items.add(EmptyItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
                    } else {
                        items.addAll(dishItems)
                    }
                }
                DishExtensionHelper.fillDishInfo(items, rule, viewModel)
                // displayItems still holds the old rows while the diff is computed and dispatched.
                // It is replaced only afterwards, because the adapter reads this same list.
                val result = DiffUtilHelper.calculateDiff(DishDiffCallback(displayItems, items), false)
                result.dispatchUpdatesTo(adapter)
                displayItems.clear()
                displayItems.addAll(items)
            }
        })
        // Only a true emission copies the edited SKU selection and SKU map back into the campaign;
        // false and null are ignored.
        moneyOffRuleViewModel.ruleChangedLiveData.observe(this, {
            when (it) {
                true -> {
                    viewModel.setSelectedSkuIds(moneyOffRuleViewModel.selectedSkuIds)
                    viewModel.setExtSkuMap(moneyOffRuleViewModel.extSkuMap)
                }
            }
        })
        // storeCampaign is force-unwrapped, so it must be set before the view is created.
        viewModel.loadCampaign(storeCampaign!!)
    }

    fun initView() {
        binding.recyclerView.itemAnimator = null
        adapter = MultiTypeAdapter(displayItems)
        orderFullAdditionDelegate.setCallback(object : OrderFullAdditionDelegate.Callback {
            override fun onPickDishes() {
                // Picking addition dishes passes false, so the picker leaves out weighable,
                // price-changeable and combo-contained goods.
                pickDishes(false, viewModel.rule.orderFullAdditionElementRuleTO?.additionalSkuIdList
                        ?: mutableListOf())
            }

            override fun onOpenRuleDetail() {
                EventTracker.track("b_eco_l11bk0x9_mc", getPageCid())
                // The rule items and SKU map are pushed into the shared view model before the page
                // opens, and the map is also passed as JSON under DISH_SKU_MAP.
                moneyOffRuleViewModel.setRuleItems(viewModel.ruleItems, RuleAndDishType.ORDER_FULL_ADDITION_RULE.code)
                moneyOffRuleViewModel.setDishSkuMap(viewModel.campaign.extSkuMap ?: hashMapOf())
                startPage(RuleAndDishFragment::class.java, Bundle().apply {
                    putString("DISH_SKU_MAP", JsonUtils.toJson(viewModel.campaign.extSkuMap ?: hashMapOf()))
                })
            }

            override fun onShowRuleType() {
                showRuleTypeDialog()
            }
        })
        orderFullAdditionDelegate.setDishSkuMap(storeCampaign?.extSkuMap ?: hashMapOf())
        adapter.register(StoreCampaignTO::class.java, CampaignItemBinder())
        adapter.register(OrderFullAdditionRuleTO::class.java, orderFullAdditionDelegate)
        ruleDishDelegate.setListener(object : RuleAndDishItemBinder.RuleItemClickListener {
            override fun onRemoveDish(freeDish: DishExtensionInfoTO, ruleItem: RuleItem) {
                // Removes the dish id from the rule item itself, and refresh then rebuilds the
                // rows.
                ruleItem.dishList.remove(freeDish.id)
                viewModel.refresh()
            }
        })
        ruleDishDelegate.setDishSkuMap(storeCampaign?.extSkuMap ?: hashMapOf())
        adapter.register(RuleDishItem::class.java, ruleDishDelegate)

        adapter.register(GoodsCategoryBaseTO::class.java, CategoryBinder().apply {
            setOnRemoveListener {
                viewModel.rule.categoryIdList.remove(it.id)
                viewModel.refresh()
            }
        })
        // context is cast to BaseActivity, so this fragment must be hosted by one.
        adapter.register(ScopeSelectorItem::class.java, ScopeSelectorBinder(context as BaseActivity).apply {
            setListener(object : ScopeSelectorBinder.ScopeSelectorListener {
                override fun onScopeChanged(scope: Int) {
                    val rule = viewModel.rule
                    rule.goodsLimit.scope = scope
                    rule.clearDishes()
                    viewModel.refresh()
                }

                override fun onDishTypeChanged(dishType: Int) {
                    val rule = viewModel.rule
                    rule.dishType = dishType
                    rule.clearDishes()
                    viewModel.refresh()
                }

                override fun onAddClick() {
                    EventTracker.track("b_eco_wkwyvvc7_mc", getPageCid())
                    // Category-type rules open the category picker. Any other dish type opens the
                    // dish picker in menu mode with the current SKU and combo ids.
                    if (viewModel.rule.dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                        pickCategories()
                    } else {
                        pickDishes(true, viewModel.rule.skuIdList, viewModel.rule.comboIdList)
                    }
                }
            })
        })
        adapter.register(DishExtensionInfoTO::class.java, DishItemBinder().apply {
            setOnRemoveListener {
                // Combos are removed from comboIdList and every other dish type from skuIdList.
                if (it.dishType != DishType.COMBO.type) {
                    viewModel.rule.skuIdList.remove(it.id)
                } else {
                    viewModel.rule.comboIdList.remove(it.id)
                }
                viewModel.refresh()
            }
        })
        adapter.register(EmptyItem::class.java, EmptyItemBinder())
        // Set in initView because initData's observer and onDestroy both use it.
        moneyOffRuleViewModel = ViewModelProviders.of(requireActivity()).get(MoneyOffRuleViewModel::class.java)
        binding.setFragment(this)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    /**
     * Preselects the current category ids. On confirm the page closes, categoryIdList is replaced
     * by the returned categoryIds, and a null result throws at the !! operator.
     */
    private fun pickCategories() {
        val fragment = startPage(LibMultiCatgoryFragment::class.java, null)
        fragment.setCategoryIds(viewModel.rule.categoryIdList)
        fragment.setCategoryListener { categoryTOS ->
            fragment.finishPage()
            viewModel.rule.categoryIdList = categoryTOS!!.map { item -> item.categoryId }.toMutableList()
            viewModel.updateCategories(categoryTOS)
            viewModel.refresh()
        }
    }

    /**
     * Only ids present in the campaign's ext maps are preselected. For example, SKUs [1, 2] where
     * only 1 is in extSkuMap, plus combo 7 whose extComboMap entry has spuId 70, give [1, 70] to
     * the picker.
     */
    private fun pickDishes(isMenu: Boolean, selectedSkuIds: List<Long>, selectedComboIds: List<Long> = mutableListOf()) {
        val fragment = startPage(PromotionDishSelectFragment::class.java, null)
        val finalSelectedSkuIds = DishExtensionHelper.filterByExtMap(selectedSkuIds, storeCampaign?.extSkuMap
                ?: hashMapOf())
        val finalSelectedComboIds = DishExtensionHelper.filterByExtMap(selectedComboIds, storeCampaign?.extComboMap
                ?: hashMapOf())
        // combos are selected by their spu id
        val finalComboSpuIds = finalSelectedComboIds.mapNotNull {
            storeCampaign?.extComboMap?.get(it)?.spuId
        }
        fragment.setProvider(createDishFilter(isMenu, (finalSelectedSkuIds + finalComboSpuIds).toMutableList()))
        fragment.setOnDishSelectedListener { dishes ->
            fragment.finishPage()
            viewModel.setDishes(dishes?.toMutableList() ?: mutableListOf(), selectedSkuIds, selectedComboIds)
            if (isMenu) {
                viewModel.rule.skuIdList = selectedSkuIds
                viewModel.rule.comboIdList = selectedComboIds
            } else {
                (viewModel.rule.elementRuleList[0] as OrderFullAdditionElementRuleTO).additionalSkuIdList = selectedSkuIds
            }
            viewModel.refresh()
        }
    }

    /**
     * isMenu becomes allowExtended, so the menu picker offers extended goods and the addition
     * picker does not.
     */
    private fun createDishFilter(isMenu: Boolean, finalSelectedSkuIds: List<Long>): DishSource {
        return OrderFullAdditionDishRequest(isMenu, finalSelectedSkuIds)
    }
}
