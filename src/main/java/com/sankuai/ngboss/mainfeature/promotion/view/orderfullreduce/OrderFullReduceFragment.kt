/*
 * Runs the create, copy or edit screen for an order-level full-reduce promotion: it supplies a
 * default campaign, shows it as rows in one RecyclerView, and validates and saves it when the page
 * is confirmed. Row binders, the rule-type picker and the selector pages write user changes into
 * viewModel.rule or viewModel.campaign, usually followed by notifyRuleChanged. The
 * campaignLiveData observer rebuilds the full row list and diffs it against `items`. initView must
 * run before initData, because the observer dispatches updates to mAdapter. Saving goes either
 * straight through onPageReady or through the large-reduction confirm dialog, which calls saveRule
 * itself.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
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
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.LibMultiCatgoryFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullReduceViewModel
import unnamed.CategoryBinder
import unnamed.CampaignItemBinder
import unnamed.ClickGuard
import unnamed.DialogBuilder
import unnamed.DiffUtilHelper
import unnamed.DishDiffCallback
import unnamed.DishExtensionHelper
import unnamed.DishItemBinder
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource
import unnamed.DishSourceBase
import unnamed.EmptyItem
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder
import unnamed.EventTracker
import unnamed.FragmentOrderFullDiscountBinding
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import unnamed.ListPickerCallback
import unnamed.ListPickerDialog
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.OrderFullReduceTypeProvider
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.ScopeSelectorBinder
import unnamed.ScopeSelectorItem

/**
 * 整单满减
 */
class OrderFullReduceFragment : BasePromotionUpdateFragment<OrderFullReduceViewModel>() {
    /**
     * Scoped with ViewModelProviders.of(this), so the view model belongs to this fragment, not to
     * the host activity.
     */
    override fun obtainViewModel(): OrderFullReduceViewModel {
        return ViewModelProviders.of(this).get(OrderFullReduceViewModel::class.java)
    }

    /**
     * Set in onInitBusinessView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentOrderFullDiscountBinding
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * Built on the first showRuleTypeDialog call and reused afterwards, so its initial selected
     * index is worked out only once.
     */
    private var ruleTypeDialog: ListPickerDialog<OrderFullReduceType>? = null
    /**
     * Rows currently handed to the adapter; the observer in initData diffs new rows against this
     * list, then overwrites its contents.
     */
    private var items: MutableList<Any> = ArrayList()
    /**
     * A single instance; its listener is set in initView before it is registered with the adapter.
     */
    private var ruleBinder = OrderFullReduceRuleBinder()
    /**
     * New campaigns get id 0, no period limit, empty dates and time-limit lists, POS as the only
     * channel and one POS rule of type APPLY_TIME.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        val info = StoreCampaignTO(0L)
        info.type = PromotionType.ORDER_FULL_REDUCE.code
        info.isPeriodLimited = false
        info.startDate = ""
        info.endDate = ""
        info.timeLimit =
            CampaignTimeLimitTO(
                ArrayList(),
                ArrayList()
            )
        info.orderFullReduceRule = OrderFullReduceRuleTO()
        // Puts one blank element rule in the new rule's list; because of ?. the add is skipped if
        // that list is null.
        info.orderFullReduceRule?.elementRuleList?.add(OrderFullReduceElementRuleTO())
        info.channelList = mutableListOf(PromotionChannelType.POS.code)
        info.channelExecutionRuleList = mutableListOf(
            ChannelExecutionRule(
                PromotionChannelType.POS.code,
                ExecutionType.APPLY_TIME.value
            )
        )
        return info
    }

    /**
     * Checks run in a fixed order: click debounce, dish selection, checkGoodsSelected, then
     * isRuleValid. The first failure returns without saving.
     */
    override fun onPageReady() {
        if (ClickGuard.isFastClick()) return
        if (!hasSelectedDishes()) { // 未选择任何商品
            showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips))
            return
        }
        // A true result from checkGoodsSelected means stop; the check comes from the base class.
        if (checkGoodsSelected(viewModel.campaign.orderFullReduceRuleTO)) {
            return
        }
        // isRuleValid also returns false when it has opened the large-reduction dialog, so
        // reportValidationError runs in that case too, and saving then depends on the dialog.
        if (!isRuleValid()) {
            reportValidationError()
            return
        }
        saveRule()
    }

    private fun isRuleValid(): Boolean {
        // 校验活动基本信息
        val campaignTO = viewModel.campaign
        if (!validateCampaign(campaignTO)) {
            return false
        }
        // 校验规则列表
        val ruleTO = viewModel.rule
        // Repeatable rules use the single orderFullReduceElementRuleTO (!! throws if it is null).
        // Once it passes, the list is cut down to just that rule, so prepareRule and the warning
        // check see one entry.
        if (ruleTO.isRepeatable) {
            val elementRule = ruleTO.orderFullReduceElementRuleTO!!
            if (!checkElementRule(elementRule)) {
                return false
            } else {
                viewModel.rule.elementRuleList.clear()
                viewModel.rule.elementRuleList.add(elementRule)
            }
        } else {
            // Non-repeatable rules ignore fully blank rows, need at least one filled row, and then
            // go through checkRuleThresholds.
            val elementRuleList = ruleTO.elementRuleList
            val realRules = elementRuleList.filter {
                !it.isEmpty
            }
            if (realRules.isEmpty()) {
                showToast(ResourceUtils.getString(R.string.ng_promotion_current_rule))
                return false
            }
            if (!checkRuleThresholds(ruleTO)) {
                return false
            }
        }
        // prepareRule runs before the warning scan, so the scan reads the list as prepareRule
        // leaves it.
        viewModel.prepareRule()
        // A row warns when its reduction is above 90% of its threshold. Threshold 100 with
        // reduction 95 gives 95 > 90, which warns; reduction 90 does not, because the comparison
        // is strict.
        val anyWarning = ruleTO.elementRuleList.firstOrNull {
            it.reduceValue.toDouble() > it.threshold * 0.9
        }
        // 减额过大,弹出二次确认弹窗
        if (anyWarning != null) {
            // Returning false stops onPageReady; only the dialog's positive button goes on to
            // save.
            showOverrideDialog()
            return false
        }
        return true
    }

    /**
     * Resolves the sku and combo ids of the campaign's rule into dish extension entries; an empty
     * result means nothing is selected.
     */
    private fun hasSelectedDishes(): Boolean {
        // 组合和sku列表均为空
        val skuList = viewModel
            .getDishExtensions(
                viewModel.campaign.orderFullReduceRuleTO.skuIdList,
                viewModel.campaign.orderFullReduceRuleTO.comboIdList
            )
        return !DishExtensionHelper.isEmpty(
            skuList
        )
    }

    /**
     * 判断满金额和满减金额是否没填写，以及满额金额是否不小于减额金额
     */
    private fun checkElementRule(elementRule: OrderFullReduceElementRuleTO): Boolean {
        // A fully blank rule gets the generic fill-in prompt; any other incomplete rule gets the
        // full-free warning string.
        if (!elementRule.isAllNotEmpty) {
            when {
                elementRule.isEmpty -> {
                    showToast("请填写促销规则")
                }
                !elementRule.isAllNotEmpty -> {
                    showToast(ResourceUtils.getString(R.string.ng_promotion_full_free_warning))
                }
            }
            return false
        }
        // 校验阈值,如果满额金额小于满减金额
        if (elementRule.threshold < elementRule.reduceValue) {
            showToast("满额金额需大于等于减额金额")
            return false
        }
        return true
    }

    /**
     * 校验各条非空规则，满额金额不能相同
     */
    private fun checkRuleThresholds(ruleTO: OrderFullReduceRuleTO): Boolean {
        // Thresholds seen so far among filled rows. Rows (100, 10) and (100, 20) fail on the
        // second row. Blank rows are skipped, so they never count as duplicates, and the check
        // stops at the first failing row after showing its toast.
        val thresholds = mutableListOf<Long>()
        for (elementRule in ruleTO.elementRuleList) {
            if (elementRule.isEmpty) {
                continue
            }
            // 满额金额和满减金额不匹配
            if (!checkElementRule(elementRule)) {
                return false
            }
            if (thresholds.contains(elementRule.threshold)) {
                showToast("同一满额金额只能设置1条满减规则")
                return false
            }
            thresholds.add(elementRule.threshold)
        }
        return true
    }

    /**
     * 保存整单满减活动
     */
    private fun saveRule() {
        // ADD and COPY both create a campaign, with the flag true only for COPY; EDIT updates by
        // campaignId; any other operateType does nothing.
        if (operateType == PromotionOperationType.ADD.type || operateType == PromotionOperationType.COPY.type) { // 创建或者复制
            viewModel.createCampaign(
                viewModel.campaign,
                operateType == PromotionOperationType.COPY.type
            )
        } else if (operateType == PromotionOperationType.EDIT.type) { // 编辑
            viewModel.updateCampaign(viewModel.campaign.campaignId, viewModel.campaign)
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, group: ViewGroup?): View {
        // The base setup runs first. The binding is inflated without attaching to the parent, and
        // the lifecycle owner lets bound LiveData refresh the views.
        super.onInitBusinessView(inflater, group)
        mBinding = FragmentOrderFullDiscountBinding.inflate(inflater, group, false)
        mBinding.setLifecycleOwner(this)
        initView()
        initData()
        return mBinding.root
    }

    fun initData() {
        // Null emissions are ignored. Each non-null campaign rebuilds the rows from scratch: the
        // campaign row, the rule row, then whatever syncRuleExtensions appends for the rule.
        viewModel.campaignLiveData.observe(this, Observer {
            // 处理规则列表
            if (it != null) {
                val ruleItems = mutableListOf<Any>()
                ruleItems.add(it)
                // 整单满减规则
                val ruleTO = it.orderFullReduceRuleTO
                ruleItems.add(ruleTO)
                // 商品分类列表
                DishExtensionHelper.syncRuleExtensions(
                    ruleItems, ruleTO, viewModel
                )
                // diff比较后刷新列表
                val result = DiffUtilHelper.calculateDiff(DishDiffCallback(this.items, ruleItems), false)
                result.dispatchUpdatesTo(mAdapter)
                items.clear()
                items.addAll(ruleItems)
            }
        })
        // Runs after the observer is registered; campaign!! throws if the base class has not
        // supplied a campaign.
        viewModel.campaign = campaign!!
    }

    fun initView() {
        // A null animator turns off RecyclerView item animations for diff updates.
        mBinding.recyclerView.itemAnimator = null
        mAdapter = MultiTypeAdapter(items)
        // Rule edits are reported to tracking and pushed into the view model; the add-rule action
        // opens the rule-type picker.
        ruleBinder.listener = object : OrderFullReduceRuleBinder.Listener {
            override fun onRulesChanged(data: List<OrderFullReduceElementRuleTO>) {
                // 同步规则信息
                EventTracker.report(
                    "b_eco_cc1ecveg_mc",
                    getPageCid()
                )
                viewModel.setElementRules(data)
            }

            override fun onAddRule() {
                showRuleTypeDialog()
            }
        }
        mAdapter.register(OrderFullReduceRuleTO::class.java, ruleBinder)
        mAdapter.register(StoreCampaignTO::class.java, CampaignItemBinder())
        // Removing a category chip drops its id from the rule and triggers a rebuild.
        mAdapter.register(GoodsCategoryBaseTO::class.java, CategoryBinder().apply {
            this.setOnRemoveListener { item ->
                viewModel.rule.categoryIdList.remove(item.id)
                viewModel.notifyRuleChanged()
            }
        })
        // The cast needs the host to be a BaseActivity; any other host throws ClassCastException.
        mAdapter.register(ScopeSelectorItem::class.java, ScopeSelectorBinder(
            context as BaseActivity
        ).apply {
            listener = object : ScopeSelectorBinder.Listener {
                override fun onSelectDishes() {
                    EventTracker.report(
                        "b_eco_wkwyvvc7_mc",
                        getPageCid()
                    )
                    // Category mode opens the category picker; any other dishType opens the dish
                    // picker seeded with the current sku and combo ids.
                    if (viewModel.rule.dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                        openCategorySelector()
                    } else {
                        openDishSelector(
                            viewModel.rule.skuIdList,
                            viewModel.rule.comboIdList
                        )
                    }
                }

                // A scope or dish-type change clears every selected dish, so nothing picked under
                // the old setting stays in the new one.
                override fun onScopeChanged(scope: Int) {
                    viewModel.rule.goodsLimit.scope = scope
                    // 清空原有的商品选择
                    viewModel.rule.clearDishes()
                    viewModel.notifyRuleChanged()
                }

                override fun onDishTypeChanged(dishType: Int) {
                    viewModel.rule.dishType = dishType
                    viewModel.rule.clearDishes()
                    viewModel.notifyRuleChanged()
                }
            }
        })
        mAdapter.register(DishExtensionInfoTO::class.java, DishItemBinder().apply {
            this.setOnRemoveListener { item ->
                val dishType = item.dishType
                // A null dishType or any non-combo type removes the id from the sku list; only
                // combos are removed from the combo list.
                if (dishType == null || dishType != DishType.COMBO.type) {
                    viewModel.rule.skuIdList.remove(item.id)
                } else {
                    viewModel.rule.comboIdList.remove(item.id)
                }
                viewModel.notifyRuleChanged()
            }
        })
        mAdapter.register(EmptyItem::class.java, EmptyItemBinder())
        mBinding.fragment = this
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    /**
     * 打开单品选择
     * skuIds 多个sku列表
     */
    private fun openDishSelector(skuIds: List<Long>, comboIds: List<Long>) {
        EventTracker.report(
            "b_eco_2gxlpf0w_mc",
            getPageCid()
        )
        val fragment =
            startPage(PromotionDishSelectFragment::class.java, null)
        // Ids are filtered against the campaign's extension maps, with an empty map when the
        // campaign is null. Combos are then mapped to their spuId, and missing spuIds are dropped.
        val extSkuSet =
            DishExtensionHelper.filterIdsByExtension(
                skuIds,
                campaign?.extSkuMap ?: HashMap()
            )
        val extComboSet =
            DishExtensionHelper.filterIdsByExtension(
                comboIds,
                campaign?.extComboMap ?: HashMap()
            )
        val extComboSpuIds: MutableList<Long> = ArrayList()
        extComboSet.map {
            campaign?.extComboMap?.get(it)?.spuId
        }.forEach {
            if (it != null) {
                extComboSpuIds.add(it)
            }
        }
        // The union removes duplicates between the sku ids and the combo spu ids before they are
        // passed as the preselected ids.
        fragment.setProvider(
            createDishSource(
                extSkuSet.union(extComboSpuIds).toMutableList()
            )
        )
        // The picker page is closed first, and a null result counts as an empty selection.
        // setDishes gets the same skuIds and comboIds lists, which are then assigned back onto the
        // rule before the refresh.
        fragment.setOnDishSelectedListener { goodsInfoList ->
            fragment.finishPage()
            if (goodsInfoList != null) {
                viewModel.setDishes(
                    goodsInfoList.toMutableList(),
                    skuIds,
                    comboIds
                )
            } else {
                viewModel.setDishes(
                    mutableListOf(),
                    skuIds,
                    comboIds
                )
            }
            viewModel.rule.skuIdList = skuIds
            viewModel.rule.comboIdList = comboIds
            viewModel.notifyRuleChanged()
        }
    }

    fun showRuleTypeDialog() {
        // 展示满减活动类型抽屉
        if (ruleTypeDialog == null) {
            // Without a context the method returns here without building or showing the dialog.
            ruleTypeDialog = ListPickerDialog(context ?: return)
            val typeProvider = OrderFullReduceTypeProvider()
            ruleTypeDialog!!.setTitle("满减方式")
            // The preselected row is matched by title against ruleTypeStr; with no match indexOf
            // gives -1.
            val selectedIndex = typeProvider.types.map { it.title }.indexOf(
                viewModel.campaign.orderFullReduceRuleTO.ruleTypeStr
            )
            ruleTypeDialog!!.setData(typeProvider, false, selectedIndex)
            ruleTypeDialog!!.setCallback(object : ListPickerCallback<OrderFullReduceType> {
                override fun onSelected(datas: ArrayList<OrderFullReduceType>, dialog: Dialog) {
                    val select = datas[0].title
                    dialog.dismiss()
                    val info = viewModel.campaign
                    // The tracking event fires only when switching from a non-repeatable rule to
                    // the every-full-reduce type.
                    if (!info.orderFullReduceRuleTO.isRepeatable && select == OrderFullReduceType.EVERY_FULL_REDUCE.content) {
                        EventTracker.report(
                            "b_eco_giobssbw_mc",
                            getPageCid()
                        )
                    }
                    // Writes the chosen title as the rule type and then assigns the campaign back
                    // to viewModel.campaign.
                    info.orderFullReduceRuleTO.ruleTypeStr = select
                    viewModel.campaign = info
                }

                override fun onCancel() {}
            })
        }
        // Calling show only when not already showing keeps repeated taps from opening it twice.
        if (ruleTypeDialog != null && !ruleTypeDialog!!.isShowing) {
            ruleTypeDialog!!.show()
        }
    }

    /**
     * 分类选择
     */
    private fun openCategorySelector() {
        val selector =
            startPage(LibMultiCatgoryFragment::class.java, null)
        // Seeds the picker with the rule's current category ids; on return, selectedList!! throws
        // if the result is null.
        selector.setCategoryIds(viewModel.rule.categoryIdList)
        selector.setCategoryListener { selectedList ->
            selector.finishPage()
            // Both the ids and the chosen category objects are stored before the rebuild.
            viewModel.rule.categoryIdList =
                selectedList!!.map {
                    it.categoryId
                }.toMutableList()
            viewModel.dishCategories = selectedList
            viewModel.notifyRuleChanged()
        }
    }

    /**
     * 满减配置校验弹窗
     */
    private fun showOverrideDialog() {
        // The positive button calls saveRule directly, so the earlier checks are not run again.
        DialogBuilder.create()
            .setTitle("满减规则减额金额过大，请再次确认")
            .setNegativeText("返回修改")
            .setPositiveText("保存并创建")
            .setPositiveListener { dialog ->
                dialog.dismiss()
                saveRule()
            }
            .setContext(context)
            .show()
    }

    private fun createDishSource(selectedIds: MutableList<Long>): DishSource {
        return DishSourceProvider(selectedIds)
    }

    /**
     * Every EventTracker.report call in this fragment sends this value as its page id.
     */
    override fun getPageCid(): String {
        return "c_eco_8tft5bgo"
    }

    /**
     * 商品选择页的数据源，带入已选商品
     */
    private class DishSourceProvider(
        private val dishIds: MutableList<Long>
    ) : DishSourceBase() {
        /**
         * The request carries only fixed filter flags; the preselected ids reach the picker
         * through getSelectedIds instead.
         */
        override fun buildRequest(): DishCombineRequestBean {
            val query = DishFilterQuery()
            query.showOnlyComboOnlyGoods = 0
            query.showSide = 2
            query.showBox = 2
            val dataRequestBean = DishCombineRequestBean()
            dataRequestBean.setOrQuery(query)
            return dataRequestBean
        }

        /**
         * Returns the list given to the constructor, not a copy.
         */
        override fun getSelectedIds(): MutableList<Long> {
            return dishIds
        }

        /**
         * No filtering is applied, and items are listed at SKU level.
         */
        override fun getFilterType(): DishFilterType {
            return DishFilterType.NO_FILTER
        }

        override fun getLatitudeType(): DishLatitudeType {
            return DishLatitudeType.SKU
        }
    }
}
