/*
 * Edits an order-wide "full free" campaign as a RecyclerView list: a header row for the campaign,
 * a row for its rule, and rows for the free dishes, scope dishes and categories. Each emission of
 * viewModel.campaignLiveData rebuilds that list and diffs it against the shown items. Binder
 * callbacks change the rule held by viewModel and then call notifyCampaignChanged. Detailed tier
 * rules are edited on another page through an activity-scoped MoneyOffRuleViewModel, and its saved
 * flag copies them back. onPostInit validates the campaign, then saves or edits it according to
 * operateType.
 */
package unnamed

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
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

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.util.DiffUtil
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
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO
import unnamed.DishSelectionState
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.FullFreeViewModel

class FullFreeRuleActivity : StoreCampaignBaseFragment<FullFreeViewModel>() {

    /**
     * The default campaign starts with only the POS channel, no period limit, empty start and end
     * dates, and empty time-limit lists.
     */
    override fun createDefaultCampaign() = StoreCampaignTO(0).apply {
        type = PromotionType.ORDER_FULL_FREE.code
        periodLimited = false
        startDate = ""
        endDate = ""
        timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
        channelList = mutableListOf(PromotionChannelType.POS.code)
        // Gives the one POS channel the APPLY_TIME basis. This keeps channelExecutionRuleList in
        // step with channelList.
        channelExecutionRuleList = listOf(ChannelExecutionRule(PromotionChannelType.POS.code, TimeBasis.APPLY_TIME.code))
    }

    override fun obtainViewModel() = ViewModelProviders.of(this).get(FullFreeViewModel::class.java)

    override fun getPageCid() = "c_eco_2aiw0p1c"

    lateinit var mBinding: PromotionUpdateFragmentBinding
    private lateinit var mMoneyOffRuleViewModel: MoneyOffRuleViewModel
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * Created on the first call to showRuleTypeDialog and reused afterwards, so its listener stays
     * bound to this fragment's viewModel.
     */
    private var dialog: WheelBottomDialog<FreeGiftType>? = null
    /**
     * Replaced in initView by the OrderFullFreeAdapter that is actually registered, so the
     * campaign observer's setDishExtensionMap reaches the binder that draws rows.
     */
    private var skuMapHolder = OrderFullFreeAdapter()
    /**
     * The same list object is handed to MultiTypeAdapter, so the observer updates it in place
     * instead of assigning a new list.
     */
    private val displayItems = ArrayList<Any>()
    private val dishMapHolder = DishExtensionAdapter()

    /**
     * initView must run before initData, because setCampaign at the end of initData can fire the
     * observer, which uses mAdapter and the binder holders.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        mBinding = PromotionUpdateFragmentBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        initView()
        initData()
        return mBinding.root
    }

    fun initView() {
        // With no item animator, the notifyItemChanged calls below redraw rows without a change
        // animation.
        mBinding.recyclerView.itemAnimator = null
        // One binder is registered per row type. Each callback changes the rule taken from
        // viewModel.getOrderFullFreeRule() and then calls notifyCampaignChanged.
        mAdapter = MultiTypeAdapter(displayItems).also {
            it.register(StoreCampaignTO::class.java, CampaignAdapter())
            it.register(OrderFullFreeRuleTO::class.java, OrderFullFreeAdapter().apply {
                setCallback(object : OrderFullFreeAdapter.Callback2 {
                    override fun onAdd() {
                        showRuleTypeDialog()
                    }

                    override fun onDetail() {
                        // Hands copies of the element rules and the SKU extension map to the
                        // shared view model; the saved observer in initData reads the result back.
                        // The same map is also passed as JSON under DISH_SKU_MAP.
                        mMoneyOffRuleViewModel.setRulesWithType(viewModel.copyElementRules(), OrderRuleType.ORDER_FULL_FREE_RULE.code)
                        mMoneyOffRuleViewModel.extInfoMap = viewModel.currentCampaign.extSkuMap ?: HashMap()
                        Analytics3.track("b_eco_9nlder5z_mc", pageCid)
                        startPage(MoneyOffRuleFragment::class.java, Bundle().apply { putString("DISH_SKU_MAP", JsonUtils3.toJson(viewModel.currentCampaign.extSkuMap ?: HashMap<Long, DishExtensionInfoTO>())) })
                    }

                    override fun onDelete() {
                        // Opens the selector in free-dish mode with the current free SKU ids and
                        // an empty combo list. When there is no element rule yet, a fresh list is
                        // passed, and the listener writes it into elementRuleList[0].
                        openDishSelector(false, viewModel.getOrderFullFreeRule().orderFullFreeElementRuleTO?.freeSkuIdList
                                ?: ArrayList(), ArrayList())
                    }
                })
                // The map set here is only the starting value; the campaign observer replaces it
                // on every emission.
                setDishExtensionMap(campaignData?.extSkuMap ?: HashMap())
            }.also { skuMapHolder = it })
            it.register(DishSkuItem::class.java, dishMapHolder.also {
                it.setCallback(object : DishExtensionAdapter.ItemClickCallback {
                    override fun onItemClick(freeDish: DishExtensionInfoTO, ruleItem: DishSelectionState) {
                        // Removes the id in place from the state object the row was built from.
                        ruleItem.dishList.remove(freeDish.id)
                        viewModel.notifyCampaignChanged()
                        // The rule row is the same object, so its 赠送菜品(n) count is drawn again.
                        mAdapter.notifyItemChanged(displayItems.indexOf(viewModel.getOrderFullFreeRule()))
                    }
                })
                it.setDishExtensionMap(campaignData?.extSkuMap ?: HashMap())
            }
            )
            // Removing the id from categoryIdList is enough; the row list is rebuilt from the rule
            // and no longer contains that category.
            it.register(GoodsCategoryBaseTO::class.java, GoodsCategoryItemBinder().apply { setOnDeleteClickListener { viewModel.getOrderFullFreeRule().categoryIdList.remove(it.id);viewModel.notifyCampaignChanged() } })
            it.register(SelectDishVO::class.java, DishScopeAdapter(context as BaseActivity).apply { setCallback(object : DishScopeAdapter.Callback2 {
                override fun onAddClick() {
                    Analytics3.track("b_eco_wkwyvvc7_mc", pageCid)
                    // The rule's dishType decides whether adding scope opens the category picker
                    // or the dish selector for the scope SKU and combo lists.
                    if (viewModel.getOrderFullFreeRule().dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                        openCategoryPicker()
                    } else {
                        openDishSelector(true, viewModel.getOrderFullFreeRule().skuIdList, viewModel.getOrderFullFreeRule().comboIdList)
                    }
                }

                override fun onItemSelected(position: Int) {
                    viewModel.getOrderFullFreeRule().apply {
                        // Changing the scope position clears the dishes already chosen, so dishes
                        // from the old scope do not stay in the rule.
                        goodsLimit.scope = position
                        clearDishes()
                        viewModel.notifyCampaignChanged()
                    }
                }

                override fun onItemRemoved(position: Int) {
                    viewModel.getOrderFullFreeRule().apply {
                        // The position is stored as dishType as it stands, and the chosen dishes
                        // are cleared.
                        dishType = position
                        clearDishes()
                        viewModel.notifyCampaignChanged()
                    }
                }
            }) })
            // A combo id is removed from comboIdList; every other dish type is removed from
            // skuIdList.
            it.register(DishExtensionInfoTO::class.java, DishExtensionAdapter2().apply { setOnDeleteClickListener { when (it.dishType) {
                DishType.COMBO.type ->  viewModel.getOrderFullFreeRule().comboIdList.remove(it.id)
                else ->  viewModel.getOrderFullFreeRule().skuIdList.remove(it.id)
            };viewModel.notifyCampaignChanged() } })
            it.register(PromotionDishUnEffectiveItem::class.java,ActionBinder())

        }
        // Scoped to the host activity rather than this fragment, so other pages of the same
        // activity that ask for this class get the same instance.
        mMoneyOffRuleViewModel = ViewModelProviders.of(requireActivity()).get(MoneyOffRuleViewModel::class.java)
        // Binds this fragment to the layout as its model, so the layout can call its public
        // members.
        mBinding.setModel(this)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    fun initData() {
        viewModel.campaignLiveData.observe(this@FullFreeRuleActivity, Observer {
            it?.let { campaign ->
                skuMapHolder.setDishExtensionMap(campaign.extSkuMap ?: HashMap())
                dishMapHolder.setDishExtensionMap(campaign.extSkuMap ?: HashMap())
                // Row order: campaign header, rule row, free-dish rows only when the rule is
                // repeatable, then the rule's scope dishes appended by appendRuleScopeDishes.
                val data = ArrayList<Any>().apply {
                    add(campaign)
                    add(campaign.orderFullFreeRuleTO)
                    if (campaign.orderFullFreeRuleTO.repeatable) {
                       val  extMongoList = viewModel.buildSkuItems(campaign.orderFullFreeRuleTO.orderFullFreeElementRuleTO?.freeSkuIdList,campaign.orderFullFreeRuleTO.orderFullFreeElementRuleTO as DishSelectionState)
                        // Free dishes are configured but none of them reached this store
                        if (extMongoList.isNullOrEmpty() && campaign.orderFullFreeRuleTO.orderFullFreeElementRuleTO?.freeSkuIdList?.isNullOrEmpty() == false ) {
                            add(PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
                        } else {
                            addAll(extMongoList)
                        }

                    }
                   DishStatusUtils.INSTANCE.appendRuleScopeDishes(this,campaign.orderFullFreeRuleTO,viewModel)
                }
                // The diff compares the old displayItems with the new data without detecting
                // moves. The shared list is then refilled, so the adapter reads the new rows.
                DiffUtil.calculateDiff(ItemDiffCallback(displayItems, data), false).dispatchUpdatesTo(mAdapter)
                displayItems.clear()
                displayItems.addAll(data)
            }
        })
        // Only a true value copies the edited rules and the extension map back; false or null is
        // ignored.
        mMoneyOffRuleViewModel.saved.observe(this@FullFreeRuleActivity, Observer {
            if (it == true) {
                viewModel.saveElementRules(mMoneyOffRuleViewModel.rulesOrEmpty)
                viewModel.updateExtSkuMap(mMoneyOffRuleViewModel.extInfoMap)
                // The diff keeps the same rule object, so its row is drawn again to show the rules set.
                mAdapter.notifyItemChanged(displayItems.indexOf(viewModel.getOrderFullFreeRule()))
            }
        })
        // campaignData must be non-null here. The observers are registered first so that they
        // receive this initial emission.
        viewModel.setCampaign(campaignData!!)
    }

    /**
     * The dialog is built only when a context is available; later calls just show the existing one
     * again.
     */
    fun showRuleTypeDialog() {
        if (dialog == null) {
            dialog = context?.let {
                WheelBottomDialog<FreeGiftType>(it).apply {
                    val model = FreeTypeOptions()
                    setTitle("满赠规则")
                    // Preselects the option whose text equals the current ruleTypeStr; if no
                    // option matches, indexOf gives -1.
                    setDataSource(model,false, model.items.map { it.text }.indexOf(viewModel.currentCampaign.orderFullFreeRuleTO.ruleTypeStr))
                    setListener(object :ItemSelectListener<FreeGiftType>{
                        override fun onSelected(data: java.util.ArrayList<FreeGiftType>, dialog: Dialog) {
                            val targetType: String = data[0].content
                            dialog.dismiss()
                            viewModel.currentCampaign.apply {
                                // The event is tracked only when a non-repeatable rule switches to
                                // the per-full-free kind.
                                if (orderFullFreeRuleTO.repeatable==false && targetType.equals(FreeGiftType.PerFullFree.content)){
                                    Analytics3.track("b_eco_gajsnycx_mc", pageCid)
                                }
                                // Empty element rules are dropped before the kind changes. Setting
                                // the same campaign again then rebuilds the rows.
                                viewModel.removeEmptyElementRules()
                                orderFullFreeRuleTO.ruleTypeStr = targetType
                                viewModel.setCampaign(this)
                                // The diff keeps the same rule object, so its row is drawn again
                                // to show the new kind.
                                mAdapter.notifyItemChanged(displayItems.indexOf(orderFullFreeRuleTO))
                            }
                        }

                        override fun onCancel() {}
                    })
                }
            }
        }
        // Shows the dialog only when it is not already on screen, so repeated taps do not stack
        // it.
        dialog?.apply { if (isShowing==false) show() }
    }

    /**
     * Returns true only when every element rule has a positive threshold and a non-empty free
     * list, and hasDishConflict finds no invalid dish. An empty elementRuleList passes the first
     * check, because all() is true on an empty list.
     */
    private fun validateRules(): Boolean {
        val fullFreeRule = viewModel.getOrderFullFreeRule()
        val check = fullFreeRule.elementRuleList.all { it.threshold > 0 && !CollectionUtils6.isCollectionEmpty(it.freeSkuIdList) }
        if (!check) {
            showToast(ResourceUtils3.getString3(R.string.ng_promotion_full_free_warning))
            trackValidationFailure()
            return false
        } else if (!hasDishConflict()) {
            showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips))
            return false
        }
        return true
    }

    /**
     * Returns false as soon as any invalid dish is found, and true otherwise. validateRules
     * depends on this polarity.
     */
    private fun hasDishConflict(): Boolean {
        if (viewModel.currentCampaign.orderFullFreeRuleTO.repeatable) {
            if (DishStatusUtils.INSTANCE.hasInvalidExtensions(viewModel.buildSkuItems(viewModel.currentCampaign.orderFullFreeRuleTO.orderFullFreeElementRuleTO!!.freeSkuIdList, viewModel.currentCampaign.orderFullFreeRuleTO.orderFullFreeElementRuleTO as DishSelectionState).mapNotNull { it.dish }.toMutableList())) {
                return false
            }
        } else {
            // Prefers the map edited on the detail page. When that map is empty, it falls back to
            // the campaign's own extSkuMap.
            var extMap = mMoneyOffRuleViewModel.extInfoMap
            if (extMap.size == 0) {
                extMap = viewModel.currentCampaign.extSkuMap ?: HashMap()
            }
            viewModel.copyElementRules().forEach {
                // Ids with no entry in the map are dropped by mapNotNull and are not checked.
                if (DishStatusUtils.INSTANCE.hasInvalidExtensions(it.dishList.mapNotNull { extMap[it] }.toMutableList())) {
                    return false
                }
            }
        }
        // The scope SKUs and combos are checked in both branches, after the free dishes.
        val comboList = viewModel.getDishAndComboList(viewModel.currentCampaign.orderFullFreeRuleTO.skuIdList, viewModel.currentCampaign.orderFullFreeRuleTO.comboIdList)
        return !DishStatusUtils.INSTANCE.hasInvalidExtensions(comboList)
    }

    /**
     * Steps run in this order: fast-click guard, campaign validation, trimming, rule validation,
     * goods check. Trimming comes before validateRules, so a repeatable rule is checked on its
     * first element rule only.
     */
    override fun onPostInit() {
        if (ClickGuard.isFastClick()) {
            return
        }
        val campaign = viewModel.currentCampaign
        if (!validateCampaign(campaign)) {
            return
        }
        trimElementRules(campaign)
        if (!validateRules()) {
            return
        }
        // checkGoodsSelected returning true stops the save.
        if (checkGoodsSelected(campaign.orderFullFreeRuleTO)) {
            return
        }
        // ADD and COPY both save, with a copy flag set only for COPY; EDIT updates by campaignId;
        // any other operateType does nothing.
        when (operateType) {
            EditMode.ADD.code, EditMode.COPY.code -> viewModel.saveCampaign(viewModel.currentCampaign, operateType == EditMode.COPY.code)
            EditMode.EDIT.code -> viewModel.editCampaign(viewModel.currentCampaign.campaignId, viewModel.currentCampaign)
        }
    }

    // A repeatable rule keeps only its first element rule
    private fun trimElementRules(campaign: StoreCampaignTO) {
        if (campaign.orderFullFreeRuleTO.repeatable) {
            val rules = campaign.orderFullFreeRuleTO.elementRuleList
            // Removes rules from the end. For example, three rules lose index 2, then index 1, and
            // index 0 is kept.
            while (rules.size > 1) {
                rules.removeAt(rules.size - 1)
            }
        }
    }

    private fun openCategoryPicker() {
        val fragment = startPage(DishCategorySelectFragment::class.java, null)
        // Passes the current ids so the picker opens with them selected. The callback replaces the
        // whole list with the ids picked, then caches the category objects.
        fragment.setCategoryIds(viewModel.getOrderFullFreeRule().categoryIdList)
        fragment.setCallback { categories ->
            fragment.finishPage()
            viewModel.getOrderFullFreeRule().categoryIdList = categories!!.map { it.categoryId }.toMutableList()
            viewModel.cacheCategories(categories)
            viewModel.notifyCampaignChanged()
        }
    }

    private fun openDishSelector(fullGift: Boolean, freeSkuIds: MutableList<Long>, freeComboIds: MutableList<Long>) {
        if (fullGift) {
            Analytics3.track("b_eco_m1eudyhs_mc", pageCid)
        }
        val fragment = startPage(PromotionDishSelectFragment::class.java, null)
        // The preselected ids are the effective SKU ids plus the spuId of each effective combo,
        // looked up in extComboMap. Combos missing from that map are dropped. For example, SKUs 1
        // and 2 with combo 9 whose spuId is 90 give [1, 2, 90].
        val dishSpuIdList = DishStatusUtils.INSTANCE.filterEffectiveIds(freeSkuIds, campaignData?.extSkuMap
                ?: HashMap()) + DishStatusUtils.INSTANCE.filterEffectiveIds(freeComboIds, campaignData?.extComboMap
                ?: HashMap()).mapNotNull { campaignData?.extComboMap?.get(it)?.spuId }
        fragment.setSkuQuery(createDishFilter(fullGift, dishSpuIdList.toMutableList()))
        fragment.setOnDishSelectedListener {
            fragment.finishPage()
            val dishExtensionList = it
            // The same list objects passed in are then assigned to the rule, so whatever
            // collectDishIds leaves in them becomes the rule's lists.
            viewModel.collectDishIds(dishExtensionList?.toMutableList() ?: ArrayList(),freeSkuIds, freeComboIds)
            // In add mode the lists become the scope SKUs and combos. Otherwise the SKU list
            // becomes the free list of the first element rule, and the combo list is not stored.
            if (fullGift) {
                viewModel.getOrderFullFreeRule().skuIdList = freeSkuIds
                viewModel.getOrderFullFreeRule().comboIdList = freeComboIds
            } else {
                (viewModel.getOrderFullFreeRule().elementRuleList[0] as OrderFullPresentElementRuleTO).freeSkuIdList = freeSkuIds
            }
            viewModel.notifyCampaignChanged()
            // The rule row is the same object too, so its 赠送菜品(n) count is drawn again.
            mAdapter.notifyItemChanged(displayItems.indexOf(viewModel.getOrderFullFreeRule()))
        }
    }

    /**
     * In add mode, weighable, price-change and combo goods are shown (1); otherwise they are
     * hidden (0). Combo-only goods are always 0, and box and side are always 2.
     */
    private fun createDishFilter(fullGift: Boolean, dishSpuIdList: List<Long>): DishCombineQuery {
        return object : DefaultDishCombineQuery() {
            override fun buildRequest(): DishCombineRequestBean {
                val filterQuery = DishFilterQuery().apply {
                    this.showCanWeighGoods = if (fullGift) 1 else 0
                    this.showPriceChangeGoods = if (fullGift) 1 else 0
                    this.showOnlyComboOnlyGoods = 0
                    this.showComboGoods = if (fullGift) 1 else 0
                    this.showBox = 2
                    this.showSide = 2
                }
               val filter = DishCombineRequestBean()
                filter.setOrQuery(filterQuery)
                return filter
            }

            override fun getFilterType(): FilterType {
                return FilterType.NO_FILTER
            }

            override fun getGoodsType(): ProductType {
                return ProductType.SKU
            }

            /**
             * Returns the preselected ids built in openDishSelector.
             */
            override fun getIds(): List<Long> = dishSpuIdList
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared view model outlives this fragment because it belongs to the activity.
        // Resetting it keeps rules and maps from carrying over to the next open of this page.
        mMoneyOffRuleViewModel.reset()
    }

}
