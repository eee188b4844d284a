/*
 * Builds the edit screen for an order full-reduce campaign as a RecyclerView whose rows are the
 * campaign, its rule, and the category or dish rows in the rule's scope. Row binders and pickers
 * change the view model's rule object in place and then call notifyCampaignChanged or setCampaign,
 * and the campaignLiveData observer rebuilds the row list and diffs it into the adapter.
 * onInitBusinessView must inflate the binding before initView and initData run. Saving goes
 * through onPostInit, which runs the dish, goods and rule checks in turn before saveRule picks
 * save or edit by operateType.
 */
package unnamed

import android.support.v7.util.DiffUtil
import android.arch.lifecycle.ViewModelProviders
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
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullReduceViewModel

class OrderFullReduceFragment : StoreCampaignBaseFragment<OrderFullReduceViewModel>() {

    /**
     * The adapter is built over this list, and the campaign observer refills it after each diff,
     * so it holds the rows last dispatched.
     */
    private val items: MutableList<Any> = ArrayList()
    private lateinit var adapter: MultiTypeAdapter
    lateinit var binding: PromotionUpdateFragmentBinding
    private val ruleItemBinder = OrderFullReduceAdapter()
    
    // 满减类型选择弹窗
    private var ruleTypeDialog: WheelBottomDialog<FullReduceType2>? = null

    fun initView() {
        // With no item animator, rows changed by the diff or by the forced redraw of the rule row
        // are redrawn in place.
        binding.recyclerView.itemAnimator = null
        adapter = MultiTypeAdapter(items)

        // 满减规则
        ruleItemBinder.setCallback(object : OrderFullReduceAdapter.Callback2 {
            // Each edit of the rule rows is tracked, and the whole element list is handed to the
            // view model.
            override fun onRulesChanged(data: List<OrderFullReduceElementRuleTO>) {
                Analytics3.track("b_eco_cc1ecveg_mc",  getPageCid());
                viewModel.setElementRules(data)
            }

            override fun onAddClick() {
                // The rule row's add button opens the full-reduce way picker rather than adding a
                // row itself.
                showRuleTypePicker()
            }
        })
        adapter.register(OrderFullReduceRuleTO::class.java, ruleItemBinder)
        adapter.register(StoreCampaignTO::class.java, CampaignAdapter())


        //类目item
        adapter.register(
            GoodsCategoryBaseTO::class.java,
            GoodsCategoryItemBinder().apply {
                // Removing a category takes its id out of the rule's category list in place, and
                // notifyCampaignChanged then makes the observer rebuild the rows without it.
                setOnDeleteClickListener {
                    viewModel.orderFullReduceRuleTO.categoryIdList.remove(it.id)
                    viewModel.notifyCampaignChanged()
                }
            }
        )

        //商品适用范围
        adapter.register(SelectDishVO::class.java,
            DishScopeAdapter(context as BaseActivity).also { dishScopeAdapter ->
                dishScopeAdapter.setCallback(object : DishScopeAdapter.Callback2{
                    // Both scope callbacks change the rule in place and clear the dishes already
                    // chosen, then re-emit the campaign so the scope rows are rebuilt.
                    override fun onItemRemoved(position: Int) {
                        viewModel.orderFullReduceRuleTO.also {
                            it.dishType = position
                            it.clearDishes()
                        }

                        viewModel.notifyCampaignChanged()
                    }

                    override fun onItemSelected(position: Int) {
                        viewModel.orderFullReduceRuleTO.also {
                            it.goodsLimit.scope = position
                            it.clearDishes()
                        }

                        viewModel.notifyCampaignChanged()
                    }

                    override fun onAddClick() {
                        Analytics3.track("b_eco_wkwyvvc7_mc", getPageCid())
                        // Category-type scope opens the category picker. Every other type opens
                        // the dish picker with the rule's own sku and combo lists, which that
                        // picker later assigns back onto the rule.
                        if (viewModel.orderFullReduceRuleTO.dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                            openCategoryPicker()
                        } else {
                            openDishPicker(
                                viewModel.orderFullReduceRuleTO.skuIdList,
                                viewModel.orderFullReduceRuleTO.comboIdList
                            )
                        }
                    }

                })
            }
        )
        // 选择的DishAdapter
        val dishExtensionAdapter = DishExtensionAdapter2()
        adapter.register(DishExtensionInfoTO::class.java, dishExtensionAdapter)
        dishExtensionAdapter.setOnDeleteClickListener {
            // Non-combo dishes live in skuIdList and combos in comboIdList, so the row's dishType
            // decides which list loses the id.
            when {
                //单品
                it.dishType != DishType.COMBO.type -> viewModel.orderFullReduceRuleTO.skuIdList.remove(it.id)
                else -> viewModel.orderFullReduceRuleTO.comboIdList.remove(it.id)
            }

            viewModel.notifyCampaignChanged()
        }

        // 有DishAdapter展示失效商品
        adapter.register(PromotionDishUnEffectiveItem::class.java, ActionBinder())

        binding.setModel(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    fun initData() {
        viewModel.campaignLiveData.observe(this) { storeCampaignTO ->
            if (storeCampaignTO == null) return@observe
            // Rows are rebuilt from scratch each time: the campaign row, the rule row, then
            // whatever scope rows DishStatusUtils appends for the rule.
            val newItems: MutableList<Any> = ArrayList()
            newItems.add(storeCampaignTO)

            val ruleTO = storeCampaignTO.orderFullReduceRuleTO
            newItems.add(ruleTO)
            DishStatusUtils.INSTANCE.appendRuleScopeDishes(newItems, ruleTO,viewModel)
            // The callback reads the old rows from items, so the diff must be computed before
            // items is cleared. Moves are not detected.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                ItemDiffCallback(
                    items,
                    newItems
                ),
                false
            )
            diffResult.dispatchUpdatesTo(adapter)
            // items is the list the adapter holds, so it is refilled in place rather than
            // replaced.
            items.clear()
            items.addAll(newItems)
        }
        // campaignData must be set by now, because a null here throws.
        viewModel.setCampaign(campaignData!!)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        // initView needs the binding, and initData needs the adapter that initView registers, so
        // these steps must stay in this order.
        binding = PromotionUpdateFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        initView()
        initData()
        return binding.root
    }

    /**
     * The default campaign has id 0, no period limit, empty dates and time limits, and a single
     * blank element rule so the rule row has a row to fill. Its only channel is POS, executed by
     * apply time.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = PromotionType.ORDER_FULL_REDUCE.code
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit =
                CampaignTimeLimitTO(
                    java.util.ArrayList(),
                    java.util.ArrayList()
                )
            orderFullReduceRule = OrderFullReduceRuleTO()
            orderFullReduceRule?.elementRuleList?.add(OrderFullReduceElementRuleTO())
            channelList = mutableListOf(PromotionChannelType.POS.code)
            channelExecutionRuleList = mutableListOf(
                ChannelExecutionRule(
                    PromotionChannelType.POS.code,
                    TimeBasis.APPLY_TIME.code
                )
            )
        }
    }

    override fun onPostInit() {
        // Each check below shows its own message or dialog and ends the save, and saveRule runs
        // only when all of them pass.
        if (ClickGuard.isFastClick()) return

        // 先校验商品选择
        if (!checkDishSelected()) {
            showToast(ResourceUtils.getString(StringRes3.ng_promotion_dish_check_tips))
            return
        }

        // 再校验商品有效性
        if (checkGoodsSelected(viewModel.currentCampaign.orderFullReduceRuleTO)) {
            return
        }

        if (!checkRules()) {
            trackValidationFailure()
            return
        }

        saveRule()
    }

    private fun checkDishSelected(): Boolean {
        // The result is true when the extensions that the view model looks up for the rule's sku
        // and combo ids are not reported invalid by DishStatusUtils.
        return !DishStatusUtils.INSTANCE.hasInvalidExtensions(
            viewModel.getDishAndComboList(
                viewModel.currentCampaign.orderFullReduceRuleTO.skuIdList,
                viewModel.currentCampaign.orderFullReduceRuleTO.comboIdList
            )
        )
    }

    /**
     * 校验满减规则
     */
    private fun checkRules(): Boolean {
        if (!validateCampaign(viewModel.currentCampaign)) return false
        val ruleTO: OrderFullReduceRuleTO = viewModel.orderFullReduceRuleTO
        // A repeatable rule keeps a single element. That element is validated, and then the
        // element list is reset to hold only it.
        if (ruleTO.repeatable) {
            val ruleElementTO = ruleTO.getOrderFullReduceElementRuleTO()
            if (!validateElementRule(ruleElementTO!!)) return false
            viewModel.orderFullReduceRuleTO.elementRuleList.clear()
            viewModel.orderFullReduceRuleTO.elementRuleList.add(ruleElementTO)
        } else {
            // A non-repeatable rule needs at least one non-empty element. Empty rows are skipped
            // here and in validateRuleList.
            if (ruleTO.elementRuleList.filter { k -> !k.isEmpty() }.isEmpty()) {
                showToast(
                    ResourceUtils.getString(
                        StringRes3.ng_promotion_current_rule
                    )
                )
                return false
            }
            if (!validateRuleList(ruleTO)) {
                return false
            }
        }

        // The 90% check below reads the element list after this call.
        viewModel.filterValidElementRules()

        // 减免金额需小于门槛金额90%
        if (ruleTO.elementRuleList
                .firstOrNull { k -> k.reduceValue.toDouble() > (k.threshold * 0.9).toDouble() } != null
        ) {
            // For threshold 100 the cap is 90.0, so a reduce of 90 passes and a reduce of 91 opens
            // the confirm dialog.
            showOverAmountDialog()
            return false
        }
        return true
    }

    fun showRuleTypePicker() {
        // The dialog is built once and reused. Its preselected index comes from the rule type
        // label at creation time and is -1 when that label is not among the provider's labels.
        if (ruleTypeDialog == null) {
            val ctx = context ?: return
            ruleTypeDialog = WheelBottomDialog(ctx)
            val bm = EnumOptionProvider()
            ruleTypeDialog?.title = "满减方式"
            val titles = bm.all.map { it.label }
            val index = titles.indexOf(viewModel.getCurrentCampaign().orderFullReduceRuleTO.getRuleTypeStr())
            ruleTypeDialog?.setDataSource(bm, false, index)
            ruleTypeDialog?.setListener(object : ItemSelectListener<FullReduceType2> {
                override fun onSelected(datas: ArrayList<FullReduceType2>, dialog: Dialog) {
                    // Only the first selected entry is used.
                    val selected: String = datas[0].label
                    dialog.dismiss()
                    val currentCampaign = viewModel.getCurrentCampaign()
                    // This event is tracked only when a non-repeatable rule is switched to the
                    // every-full-reduce way.
                    if (!currentCampaign.orderFullReduceRuleTO.repeatable &&
                        selected == FullReduceType2.EVERY_FULL_REDUCE.getContent()
                    ) {
                        Analytics3.track("b_eco_giobssbw_mc", getPageCid())
                    }
                    currentCampaign.orderFullReduceRuleTO.setRuleTypeStr(selected)
                    viewModel.setCampaign(currentCampaign)
                    // The rule row holds the same rule object, which the diff keeps as it is; it is
                    // drawn again so it shows the picked way and its rows.
                    val rulePosition = items.indexOf(currentCampaign.orderFullReduceRuleTO)
                    if (rulePosition >= 0) {
                        adapter.notifyItemChanged(rulePosition)
                    }
                }

                override fun onCancel() {

                }
            })
        }
        if (ruleTypeDialog != null && !ruleTypeDialog!!.isShowing) {
            ruleTypeDialog!!.show()
        }
    }

    /**
     * 减去金额数过大弹窗提示
     */
    private fun showOverAmountDialog() {
        // Confirming calls saveRule directly, because checkRules has already returned false to
        // onPostInit.
        ConfirmDialog2.builder()
            .setParams("满减规则减额金额过大，请再次确认").setCancelText("返回修改")
            .setConfirmText("保存并创建").setConfirmListener { dialog ->
                dialog.dismiss()
                saveRule()
            }
            .build(context).show()
    }

    /**
     * 校验单个规则
     */
    private fun validateElementRule(ruleElementTO: OrderFullReduceElementRuleTO): Boolean {
        // A fully empty element gets a fill-in prompt and a partly filled one gets a warning, and
        // either way it fails.
        if (!ruleElementTO.isAllNotEmpty()) {
            if (ruleElementTO.isEmpty()) {
                showToast("请填写促销规则")
            } else if (!ruleElementTO.isAllNotEmpty()) {
                showToast(
                    ResourceUtils.getString(
                        StringRes3.ng_promotion_full_free_warning
                    )
                )
            }
            return false
        }
        // Equal amounts pass: threshold 50 with a reduce of 50 is accepted, while a reduce of 60
        // is rejected.
        if (ruleElementTO.threshold < ruleElementTO.reduceValue) {
            showToast("满额金额需大于等于减额金额")
            return false
        }
        return true
    }

    /**
     * 校验满减规则项
     */
    private fun validateRuleList(ruleTO: OrderFullReduceRuleTO): Boolean {
        val threshold: MutableList<Long> = java.util.ArrayList()
        // Elements are checked in order and the first failure stops the loop. For thresholds 100,
        // 200, 100, the loop fails on the third with the duplicate message.
        for (ruleElementTO in ruleTO.elementRuleList) {
            if (ruleElementTO.isEmpty()) continue
            if (!validateElementRule(ruleElementTO)) return false
            if (threshold.contains(ruleElementTO.threshold)) {
                showToast("同一满额金额只能设置1条满减规则")
                return false
            }
            threshold.add(ruleElementTO.threshold)
        }
        return true
    }

    private fun saveRule() {
        // ADD and COPY both create a campaign, with COPY passing true. EDIT updates the campaign
        // by its campaignId, and any other mode saves nothing.
        if (operateType == EditMode.ADD.code
            || operateType == EditMode.COPY.code
        ) {
            viewModel.saveCampaign(viewModel.currentCampaign, operateType == EditMode.COPY.code)
        } else if (operateType == EditMode.EDIT.code) {
            viewModel.editCampaign(viewModel.currentCampaign.campaignId, viewModel.currentCampaign)
        }
    }

    /**
     * 打开品类选择页面
     */
    private fun openCategoryPicker() {
        val dishCategorySelectFragment = startPage(
            DishCategorySelectFragment::class.java, null
        )
        // The picker opens with the rule's current category ids. On pick it closes, the rule's
        // category list is replaced by the picked ids, the picked categories are cached in the
        // view model, and the rows are rebuilt.
        dishCategorySelectFragment.setCategoryIds(viewModel.orderFullReduceRuleTO.categoryIdList)

        // callback
        dishCategorySelectFragment.setCallback { list ->
            dishCategorySelectFragment.finishPage()
            viewModel.orderFullReduceRuleTO.categoryIdList = list!!.map { item -> item.categoryId }.toMutableList()
            viewModel.cacheCategories(list)
            viewModel.notifyCampaignChanged()
        }
    }

    /**
     * 打开商品选择页面
     */
    private fun openDishPicker(
        selectSkuIds: MutableList<Long>,
        selectComboIds: MutableList<Long>
    ) {
        Analytics3.track("b_eco_2gxlpf0w_mc",getPageCid());
        val dishSelectFragment2 = startPage(
            PromotionDishSelectFragment::class.java,
            null
        )

        // Only the ids that DishStatusUtils keeps against the campaign's sku and combo maps are
        // preselected, and a missing map counts as empty.
        val allSkus = DishStatusUtils.INSTANCE.filterEffectiveIds(selectSkuIds, campaignData?.extSkuMap ?: HashMap())
        val allCombos =
            DishStatusUtils.INSTANCE.filterEffectiveIds(selectComboIds, campaignData?.extComboMap ?: HashMap())
        // Combos are preselected through their spuId from extComboMap, and combos with no entry
        // there are dropped.
        val spuIdList = allCombos.mapNotNull { comboId ->
            campaignData?.extComboMap?.get(comboId)?.spuId
        }
        val skuIds =
            (allSkus + spuIdList).toMutableList()
        val request: DishCombineQuery = createDishRequestProvider(skuIds)
        dishSelectFragment2.setSkuQuery(request)
        // callback
        dishSelectFragment2.setOnDishSelectedListener { skuIdList ->
            dishSelectFragment2.finishPage()

            // The picked ids go to collectDishIds along with the rule's current sku and combo
            // lists. Those same lists are then assigned back onto the rule before the rows are
            // rebuilt.
            viewModel.collectDishIds(
                skuIdList?.toMutableList() ?: arrayListOf(),
                selectSkuIds,
                selectComboIds
            )
            viewModel.orderFullReduceRuleTO.skuIdList = selectSkuIds
            viewModel.orderFullReduceRuleTO.comboIdList = selectComboIds

            viewModel.notifyCampaignChanged()
        }
    }

    private fun createDishRequestProvider(skuIdsList: List<Long>): DishCombineQuery {
        // The query sent to the dish picker asks for SKU goods with no filter and uses the given
        // ids as its id list.
        return object : DefaultDishCombineQuery() {
            override fun getGoodsType(): ProductType {
                return ProductType.SKU
            }

            override fun getFilterType(): FilterType {
                return FilterType.NO_FILTER
            }

            override fun getIds(): List<Long>? {
                return skuIdsList
            }

            override fun buildRequest(): DishCombineRequestBean? {
                val gdq = DishFilterQuery()
                gdq.showOnlyComboOnlyGoods = 0
                gdq.showBox = 2
                gdq.showSide = 2
                val request = DishCombineRequestBean()
                request.orQuery = gdq
                return request
            }
        }
    }

    /**
     * This constant page id is passed with each analytics event in this fragment.
     */
    override fun getPageCid(): String {
        return "c_eco_8tft5bgo"
    }

    override fun obtainViewModel(): OrderFullReduceViewModel {
        // The view model is scoped to this fragment.
        return ViewModelProviders.of(this).get(OrderFullReduceViewModel::class.java)
    }

}
