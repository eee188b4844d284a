/*
 * Backs a screen that creates or edits an order-level free-gift promotion: it renders the campaign
 * as a mixed RecyclerView list and checks it before saving. onInitBusinessView runs initView and
 * then initData. initView must come first, because initData's observers use mAdapter and the
 * activity-scoped mMoneyOffRuleViewModel that initView sets up. Every user edit changes
 * viewModel.getCurrentRule() or the campaign and then calls refresh or setCampaign. The campaign
 * LiveData observer then rebuilds the item list and diffs it into the shared items list.
 * onPageReady checks the common fields, the tiers, the free dishes and the activity dishes in that
 * order, and only then creates or updates the campaign.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.fullfree

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.util.DiffUtil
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
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.RuleItem
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.LibMultiCatgoryFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.FullFreeTypeType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleAndDishType
import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleAndDishFragment
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleAndDishItemBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.FullFreeViewModel
import unnamed.CampaignItemBinder
import unnamed.CategoryBinder
import unnamed.ClickGuard
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.DishDiffCallback
import unnamed.DishExtensionHelper
import unnamed.DishItemBinder
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource
import unnamed.DishSourceBase
import unnamed.EmptyItem
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder
import unnamed.EventTracker
import unnamed.FragmentOrderFullDiscountBinding
import unnamed.FullFreeTypeProvider
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import unnamed.JsonUtils
import unnamed.OnTypeSelectListener
import unnamed.ResHelper
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.RuleDishGroup
import unnamed.RuleDishItem
import unnamed.ScopeSelectorBinder
import unnamed.ScopeSelectorItem
import unnamed.TypeSelectDialog
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 满赠活动的新建/编辑页面
 */
class FullFreeFragment : BasePromotionUpdateFragment<FullFreeViewModel>() {

    /**
     * Fetched from the activity scope in initView, so it outlives page switches and carries edited
     * rule groups and their sku map back through getRuleConfirmed; cleared in onDestroy.
     */
    private lateinit var mMoneyOffRuleViewModel: MoneyOffRuleViewModel
    lateinit var mBinding: FragmentOrderFullDiscountBinding
    private lateinit var mAdapter: MultiTypeAdapter

    /**
     * Built on the first showTypeDialog call and reused afterwards, so its preselected index is
     * computed once.
     */
    private var ruleTypeDialog: TypeSelectDialog<FullFreeTypeType>?=null

    /**
     * Replaced by a configured instance in initView before it is bound to the list; the campaign
     * observer updates that instance's sku map.
     */
    private var freeRuleAdapter: FreeRuleAdapter = FreeRuleAdapter()

    /**
     * Same list object handed to MultiTypeAdapter; initData swaps its contents after each diff, so
     * it always holds the items currently shown.
     */
    private var items = mutableListOf<Any>()

    private var ruleDishAdapter: RuleAndDishItemBinder = RuleAndDishItemBinder()

    override fun getPageCid(): String {
        return "c_eco_2aiw0p1c"
    }

    override fun obtainViewModel(): FullFreeViewModel =
        ViewModelProviders.of(this).get(FullFreeViewModel::class.java)

    /**
     * Starts a new campaign with id 0, empty start and end dates, empty time limits, and only the
     * POS channel with an APPLY_TIME execution rule.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = PromotionType.ORDER_FULL_FREE.code
            isPeriodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
            channelList = arrayListOf(PromotionChannelType.POS.code)
            channelExecutionRuleList = arrayListOf(ChannelExecutionRule(PromotionChannelType.POS.code, ExecutionType.APPLY_TIME.value))
        }
    }

    override fun onPageReady() {
        // Quick repeated taps are ignored, so one confirm tap cannot submit the campaign twice.
        if(ClickGuard.isFastClick()) return
        // 验证通用属性的准确性
        val campaign = viewModel.getCampaign()
        if (!validateCampaign(campaign)) return
        // 验证满赠规则的合法性
        trimElementRules(campaign)
        // trimElementRules runs first, so in repeatable mode only the surviving first tier is
        // checked. A false return from checkGoodsSelected lets the save go on, while true stops
        // it.
        if(!validateRules()) return
        // 验证商品不能为空
        if(checkGoodsSelected(campaign.orderFullFreeRuleTO)) return
        // add or edit promotion
        when (operateType) {
            // ADD and COPY both create a new campaign, and the boolean tells createCampaign
            // whether this is a copy.
            PromotionOperationType.ADD.type, PromotionOperationType.COPY.type -> {
                viewModel.createCampaign(viewModel.getCampaign(), operateType==PromotionOperationType.COPY.type)
            }
            PromotionOperationType.EDIT.type -> {
                // Edit keeps the loaded campaignId so the same campaign is updated instead of a
                // new one being made.
                viewModel.updateCampaign(viewModel.getCampaign().campaignId, viewModel.getCampaign())
            }
        }
    }

    /**
     * 每满模式下只保留第一个梯子
     */
    private fun trimElementRules(to: StoreCampaignTO) {
        // Changes the tier list in place, e.g. three tiers with repeatable set are cut to tier 0
        // alone; a list with zero or one tier is left as it is.
        if (to.orderFullFreeRuleTO.repeatable) {
            val elementRules = to.orderFullFreeRuleTO.elementRuleList
            while (elementRules.size > 1) {
                elementRules.removeAt(elementRules.size - 1)
            }
        }
    }

    /**
     * @return 梯子的门槛和赠品是否合法，以及所选菜品是否有效
     */
    private fun validateRules(): Boolean {
        // The !! throws if the campaign has no full-free rule.
        val rule = viewModel.getCampaign().orderFullFreeRule!!

        for (to in rule.elementRuleList) {
            // A tier passes only with a threshold above 0 and at least one free sku id. The first
            // tier with threshold 0 or no gifts shows the warning toast, calls onRuleInvalid and
            // stops the check.
            if (to.threshold > 0L && !CollectionUtils.isEmpty(to.freeSkuIdList)) {
                continue
            }
            showToast(ResHelper.getString(R.string.ng_promotion_full_free_warning))
            onRuleInvalid()
            return false
        }

        // 验证确认框满赠商品
        if (!hasFreeDishes()) {
            // This failure shows a different toast and does not call onRuleInvalid.
            showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips))
            return false
        }
        return true
    }

    /**
     * 验证满赠商品和活动商品不能为空
     */
    private fun hasFreeDishes(): Boolean {
        // 每满 需要 单独判断
        if (viewModel.getCampaign().orderFullFreeRuleTO.repeatable) {
            // In repeatable mode the single element rule's free sku ids are turned into dish
            // items; the as RuleItem cast throws if the element rule is not a RuleItem.
            val list =
                viewModel.buildFreeDishItems(
                    viewModel.getCampaign().orderFullFreeRuleTO.orderFullFreeElementRuleTO!!.freeSkuIdList,
                    viewModel.getCampaign().orderFullFreeRuleTO.orderFullFreeElementRuleTO as RuleItem
                )
            if(DishExtensionHelper.isEmpty(list.mapNotNull { it.dish }.toMutableList())){
                return false
            }
        } else {
            // 先判断临时缓存有菜品数据，如果没有再判断活动的extSkuMap
            val extSkuMap =
                if (mMoneyOffRuleViewModel.getEditedExtSkuMap().size == 0) {
                    // The edited sku map is used when it has entries; otherwise the saved campaign
                    // map is used, or an empty map when that is null.
                    viewModel.getCampaign().extSkuMap ?: hashMapOf()
                } else {
                    mMoneyOffRuleViewModel.getEditedExtSkuMap()
                }
            // Ids missing from the map are dropped before each group is checked, and the first
            // group that DishExtensionHelper judges empty returns false at once.
            viewModel.getRuleDishGroups().forEach { ruleItem ->
                val dishList =
                    ruleItem.dishList.mapNotNull { skuId ->
                        extSkuMap[skuId]
                    }.toMutableList()
                if(DishExtensionHelper.isEmpty(dishList)){
                    return false
                }
            }
        }

        // In both modes the activity dishes, built from the rule's sku and combo ids, must also
        // not be empty.
        val extList = viewModel.getDishExtensions(
            viewModel.getCampaign().orderFullFreeRuleTO.skuIdList,
            viewModel.getCampaign().orderFullFreeRuleTO.comboIdList
        )
        if(DishExtensionHelper.isEmpty(extList)){
            return false
        }
        return true
    }

    fun initData() {
        // Each campaign emission rebuilds the whole list: campaign header, rule card, free dishes
        // or a notice in repeatable mode, and then whatever appendRuleItems adds.
        viewModel.getCampaignLiveData().observe(this, Observer { campaign ->
            campaign?.let {
                // Both binders get the latest sku map first, so rows bound during the diff look up
                // dishes in the current map.
                freeRuleAdapter.setExtSkuMap(campaign.extSkuMap ?: hashMapOf())
                ruleDishAdapter.setExtSkuMap(campaign.extSkuMap ?: hashMapOf())

                val items = mutableListOf<Any>(
                    campaign,
                    campaign.orderFullFreeRuleTO
                )

                //处理每满情况
                if (campaign.orderFullFreeRuleTO.repeatable) {
                    val freeSkuIdList = viewModel.buildFreeDishItems(
                        campaign.orderFullFreeRuleTO.orderFullFreeElementRuleTO?.freeSkuIdList,
                        campaign.orderFullFreeRuleTO.orderFullFreeElementRuleTO as RuleItem
                    )
                    // An empty result with saved free ids adds the EmptyItem notice. An empty
                    // result without ids adds nothing, since addAll of an empty list is a no-op.
                    if (freeSkuIdList.isEmpty()) {
                        //有赠品id但门店没有对应菜品时，提示未下发
                        if (campaign.orderFullFreeRuleTO.orderFullFreeElementRuleTO?.freeSkuIdList?.isNotEmpty() == true) {
                            items.add(EmptyItem("\u4fc3\u9500\u6d3b\u52a8\u4e2d\u7684\u83dc\u54c1\u672a\u4ece\u603b\u90e8\u4e0b\u53d1\u5230\u95e8\u5e97\uff0c\u8bf7\u8054\u7cfb\u603b\u90e8\u7ba1\u7406\u5458"))
                        } else {
                            items.addAll(freeSkuIdList)
                        }
                    } else {
                        items.addAll(freeSkuIdList)
                    }
                }

                DishExtensionHelper.appendRuleItems(items, campaign.orderFullFreeRuleTO, viewModel)

                // The diff is taken from the old snapshot to the new list without move detection,
                // and only then is the shared list refilled.
                DiffUtil.calculateDiff(DishDiffCallback(this.items, items), false).dispatchUpdatesTo(mAdapter)
                this.items.clear()
                this.items.addAll(items)
            }
        })

        mMoneyOffRuleViewModel.getRuleConfirmed().observe(this, Observer {
            // Only a confirmed true value copies the edited rules and sku map into the campaign;
            // null or false is ignored.
            if (it == true) {
                viewModel.updateRules(mMoneyOffRuleViewModel.getEditedRules())
                viewModel.updateExtSkuMap(mMoneyOffRuleViewModel.getEditedExtSkuMap())
            }
        })

        // Called after both observers are registered, so the first emission builds the list. The
        // !! throws if no campaign was passed in.
        viewModel.setCampaign(storeCampaign!!)
    }

    fun initView() {
        // Item animations are turned off for list changes.
        mBinding.recyclerView.itemAnimator = null
        mAdapter = MultiTypeAdapter(items)

        mAdapter.h(StoreCampaignTO::class.java, CampaignItemBinder())

       freeRuleAdapter =  FreeRuleAdapter().apply {
            setListener(object : FreeRuleAdapter.Listener {
                /**
                 * 所选赠品点击事件
                 */
                override fun onFreeDishClick() {
                    // The free-gift picker opens with the current tier's free sku ids preselected,
                    // or none when the element rule is null.
                    val skuIdList = viewModel.getCurrentRule().orderFullFreeElementRuleTO?.freeSkuIdList
                        ?: arrayListOf()
                    openDishPicker(false, skuIdList)
                }

                /**
                 * 选择指定菜品
                 */
                override fun onRuleDishClick() {
                    // Seeds the shared view model with the current groups and sku map before the
                    // rule page opens. The same map also goes into the page arguments as JSON
                    // under DISH_SKU_MAP.
                    mMoneyOffRuleViewModel.initRules(viewModel.getRuleDishGroups(), RuleAndDishType.ORDER_FULL_FREE_RULE.code)
                    mMoneyOffRuleViewModel.initExtSkuMap(viewModel.getCampaign().extSkuMap ?: hashMapOf())
                    EventTracker.click("b_eco_9nlder5z_mc", pageCid)
                    startPage(
                        RuleAndDishFragment::class.java,
                        Bundle().apply {
                            putString(
                                "DISH_SKU_MAP",
                                JsonUtils.toJson(viewModel.getCampaign().extSkuMap ?: hashMapOf())
                            )
                        }
                    )
                }

                /**
                 * 切换满赠规则
                 */
                override fun onTypeClick() {
                    showTypeDialog()
                }
            })
        }
        freeRuleAdapter.setExtSkuMap(storeCampaign?.extSkuMap ?: hashMapOf())

        mAdapter.h(OrderFullFreeRuleTO::class.java, freeRuleAdapter)
        // 添加适配
        mAdapter.h(RuleDishItem::class.java, ruleDishAdapter.apply {
            setListener(object : RuleAndDishItemBinder.RuleItemClickListener {
                /**
                 * 从规则中删除该菜品
                 */
                override fun onDishRemove(freeDish: DishExtensionInfoTO, item: RuleDishGroup) {
                    // Changes the group's id list in place; refresh then re-emits the campaign so
                    // the list rebuilds without that dish.
                    item.dishList.remove(freeDish.id)
                    viewModel.refresh()
                }
            })
            setExtSkuMap(storeCampaign?.extSkuMap ?: hashMapOf())
        })

        mAdapter.h(GoodsCategoryBaseTO::class.java, CategoryBinder().apply {
            setOnRemoveListener {
                // Removes the category id from the current rule, and refresh redraws the list.
                viewModel.getCurrentRule().categoryIdList.remove(it.id)
                viewModel.refresh()
            }
        })

        mAdapter.h(
            ScopeSelectorItem::class.java,
            ScopeSelectorBinder(context as BaseActivity).apply {
                setListener(object : ScopeSelectorBinder.Listener {

                    override fun onSelectClick() {
                        EventTracker.click("b_eco_wkwyvvc7_mc", pageCid)
                        // Category-type rules open the category picker. Any other dish type opens
                        // the activity dish picker with the current sku and combo ids.
                        if (viewModel.getCurrentRule().dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                            openCategoryPicker()
                        } else {
                            openDishPicker(
                                true,
                                viewModel.getCurrentRule().skuIdList,
                                viewModel.getCurrentRule().comboIdList
                            )
                        }
                    }

                    // A new scope clears the dishes already picked, so dishes from the old scope
                    // do not stay.
                    override fun onScopeChanged(scope: Int) {
                        with(viewModel.getCurrentRule()) {
                            goodsLimit.scope = scope
                            clearDishes()
                        }
                        viewModel.refresh()

                    }

                    // Switching between category and dish selection also clears the dishes picked
                    // so far.
                    override fun onSelectTypeChanged(selectType: Int) {
                        with(viewModel.getCurrentRule()) {
                            dishType = selectType
                            clearDishes()
                        }
                        viewModel.refresh()
                    }


                })
            }
        )


        mAdapter.h(
            DishExtensionInfoTO::class.java,
            DishItemBinder().apply {
                setOnRemoveListener {
                    // Combos are removed from comboIdList; every other dish, including one with a
                    // null dishType, is removed from skuIdList.
                    if (it.dishType != null && it.dishType == DishType.COMBO.type) {
                        viewModel.getCurrentRule().comboIdList.remove(it.id)
                    } else {
                        viewModel.getCurrentRule().skuIdList.remove(it.id)
                    }
                    viewModel.refresh()
                }
            }
        )

        mAdapter.h(EmptyItem::class.java, EmptyItemBinder())

        // Activity scope shares this instance with other pages of the same activity, which is how
        // confirmed rule edits come back.
        mMoneyOffRuleViewModel =
            ViewModelProviders.of(requireActivity()).get(MoneyOffRuleViewModel::class.java)

        mBinding.setFragment(this)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared view model so later screens in the activity do not see this screen's
        // edits.
        mMoneyOffRuleViewModel.clear()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)

        // The binding has to exist before initView, which sets up its RecyclerView.
        mBinding = FragmentOrderFullDiscountBinding.inflate(inflater, container, false)
        mBinding.setHost(this)
        initView()
        initData()
        return mBinding.root
    }

    fun showTypeDialog() {
        if(ruleTypeDialog==null){
           val context = context?:return
            // Returns early with no dialog if the fragment is not attached to a context.
            ruleTypeDialog = TypeSelectDialog<FullFreeTypeType>(context)
            val provider = FullFreeTypeProvider()
            ruleTypeDialog?.setDialogTitle("满赠规则")
           // Finds the option whose title equals the rule's ruleTypeStr; with no match the index
           // is -1.
           val  index = provider.getItems().map {
                it.title
            }.indexOf( viewModel.getCampaign().orderFullFreeRuleTO.ruleTypeStr )
            ruleTypeDialog?.setData(provider, false,index)
            ruleTypeDialog?.setOnSelectListener(object : OnTypeSelectListener<FullFreeTypeType> {
                override fun onSelected(
                    data: ArrayList<FullFreeTypeType>,
                    dialog: Dialog
                ) {
                    // Only the first selected entry is used.
                    val typeStr = data[0].getContent()
                    dialog.dismiss()
                    val campaign = viewModel.getCampaign()
                    // The tracking event fires only when switching from a non-repeatable rule to
                    // PerFullFree.
                    if (!campaign.orderFullFreeRuleTO.repeatable && typeStr == FullFreeTypeType.PerFullFree.content) {
                        EventTracker.click("b_eco_gajsnycx_mc", pageCid)
                    }
                    // resetRule runs before the new type string is written, and setCampaign then
                    // re-emits so the list rebuilds for the new type.
                    viewModel.resetRule()
                    campaign.orderFullFreeRuleTO.ruleTypeStr = typeStr
                    viewModel.setCampaign(campaign)
                }

                override fun onCancel() {
                }
            })
        }
        // Showing only when not already visible keeps repeated taps from showing it twice.
        if(ruleTypeDialog?.isShowing == false){
            ruleTypeDialog?.show()
        }

    }

    private fun openCategoryPicker() {
        val fragment = startPage(LibMultiCatgoryFragment::class.java, null)
        // The picker opens with the current rule's category ids preselected.
        fragment.setCategoryIds(viewModel.getCurrentRule().categoryIdList)
        fragment.setCategoryListener { categories ->
            fragment.finishPage()
            with(viewModel.getCurrentRule()) {
                // Replaces the id list with the picked categories' ids; the !! throws if the
                // callback passes null.
                categoryIdList = categories!!.map { it.categoryId }.toMutableList()
            }
            viewModel.setCategories(categories)
            viewModel.refresh()
        }
    }

    /**
     * dishPickerType true picks activity dishes, with tracking and combos; false picks free gifts
     * for the first tier.
     */
    private fun openDishPicker(
        dishPickerType:Boolean,
        skuIdList: MutableList<Long>?, combo: MutableList<Long>? = arrayListOf()
    ) {
        if(dishPickerType){
            EventTracker.click("b_eco_m1eudyhs_mc",pageCid)
        }

        val fragment = startPage(PromotionDishSelectFragment::class.java, null)
        val extSkuMap = storeCampaign?.extSkuMap ?: hashMapOf()
        // Only ids that exist in the campaign's maps are preselected; combo ids are turned into
        // their spuId for the picker.
        val skus = DishExtensionHelper.filterExisting(skuIdList, extSkuMap)
        val extComboMap = storeCampaign?.extComboMap ?: hashMapOf()
        val combos = DishExtensionHelper.filterExisting(combo, extComboMap).mapNotNull {
            storeCampaign?.extComboMap?.get(it)?.spuId
        }
        fragment.setDishes(createDishFilter(dishPickerType,(skus + combos).toMutableList()))
        fragment.setOnDishSelectedListener { skuList ->
            fragment.finishPage()
            // The lists given to setSelectedDishes are the same objects then stored on the rule,
            // as activity sku and combo lists or as tier 0's free sku list.
            viewModel.setSelectedDishes(skuList?.toMutableList() ?: mutableListOf(), skuIdList,combo)
            if (dishPickerType) {
                viewModel.getCurrentRule().skuIdList = skuIdList
                viewModel.getCurrentRule().comboIdList = combo
            } else {
                val elementRuleTO =
                    viewModel.getCurrentRule().elementRuleList[0] as OrderFullPresentElementRuleTO
                elementRuleTO.freeSkuIdList = skuIdList
            }
            viewModel.refresh()
        }
    }

    /**
     * Builds an unfiltered SKU-level dish source whose preselected ids are extList.
     */
    private fun createDishFilter(dishPickerType: Boolean, extList:MutableList<Long>?): DishSource {
        return object : DishSourceBase() {
            override fun getFilterType(): DishFilterType {
                return DishFilterType.NO_FILTER
            }

            override fun createRequestBean(): DishCombineRequestBean {
                val dishFilterQuery = DishFilterQuery()

                run {
                    dishFilterQuery.also {
                        // The activity picker shows weighable, price-change and combo goods, and
                        // the gift picker hides them. Combo-only goods are always hidden, and box
                        // and side both use value 2.
                        it.showCanWeighGoods = if (dishPickerType) 1 else 0
                        it.showPriceChangeGoods = if (dishPickerType) 1 else 0
                        it.showOnlyComboOnlyGoods = 0
                        it.showComboGoods = if (dishPickerType) 1 else 0
                        it.showBox = 2
                        it.showSide = 2
                    }
                }
                val queryBean = DishCombineRequestBean().also {
                    it.setOrQuery(dishFilterQuery)
                }
                return queryBean
            }

            override fun getFreeSkuIds(): MutableList<Long>? {
                return extList
            }

            override fun getLatitudeType(): DishLatitudeType {
                return DishLatitudeType.SKU
            }

        }
    }

}
