/*
 * Edits an order-level full-free promotion held in the inherited storeCampaign, with a
 * fragment-scoped FullFreeViewModel for this screen's state and an activity-scoped
 * MoneyOffRuleViewModel shared with RuleAndDishFragment for tiered rules. initRecyclerViews seeds
 * the view model with the campaign before initViewModels attaches the LiveData observers. Those
 * observers derive the rule mode, the header text, the threshold field and the gift and excluded
 * dish lists. Edits made on the rule detail page come back through ruleChanged, and submit
 * rebuilds orderFullFreeRule from the view-model lists before creating, updating or copying the
 * campaign according to operationType.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.fullfree

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.common.utils.ContextStringUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.JsonUtils
import com.sankuai.ngboss.baselibrary.utils.MoneyUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.NgFullFreeFragmentBinding
import com.sankuai.ngboss.mainfeature.dish.model.DishSelectConfig
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionDishStatus
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleAndDishType
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.DishExtensionBinder
import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleAndDishFragment
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionDishUtils
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.FullFreeViewModel
import com.sankuai.ngboss.ui.line.NGSingleLineView
import com.sankuai.ngboss.ui.utils.ClickUtils
import com.sankuai.ngboss.ui.wheel.dialog.WheelDialog
import com.sankuai.ngboss.ui.wheel.dialog.WheelDialogListener
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.WheelViewAdapter
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItemSource
import me.drakeet.multitype.MultiTypeAdapter

class FullFreeEditFragment : BasePromotionUpdateFragment() {
    private lateinit var mBinding: NgFullFreeFragmentBinding

    /**
     * Each list has its own adapter and binder pair, and each binder's delete callback routes the
     * removed item to the matching view-model list.
     */
    private var presentDishAdapter = MultiTypeAdapter()
    private var presentDishBinder = DishExtensionBinder()

    private var excludeDishAdapter = MultiTypeAdapter()
    private var excludeDishBinder = DishExtensionBinder()

    /**
     * Activity-scoped so the rule detail page works on the same instance; because it outlives this
     * fragment, onDestroy resets it.
     */
    lateinit var mMoneyOffRuleViewModel: MoneyOffRuleViewModel

    override fun obtainViewModel(): BaseViewModel = createViewModel()

    /**
     * A non-null cast, so it throws if the inherited viewModel is not the FullFreeViewModel from
     * obtainViewModel.
     */
    private fun getFullFreeViewModel() = viewModel as FullFreeViewModel

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // initRecyclerViews must run before initViewModels so that initCampaign has seeded the
        // view model before any observer is attached; storeCampaign must already be non-null or
        // the `!!` there throws.
        super.onCreateContentView(inflater, container)
        mBinding = NgFullFreeFragmentBinding.inflate(inflater, container, false)

        // Exposes this fragment to the layout's data-binding expressions.
        mBinding.fragment = this
        initRecyclerViews()
        initViewModels()

        return mBinding.root
    }

    protected fun createViewModel(): FullFreeViewModel {
        return ViewModelProviders.of(this).get(FullFreeViewModel::class.java)
    }

    private fun initRecyclerViews() {
        getFullFreeViewModel().initCampaign(storeCampaign!!)

        // presentDishes
        presentDishAdapter.register(DishExtensionInfoTO::class.java, presentDishBinder)
        mBinding.presentDishList.adapter = presentDishAdapter
        mBinding.presentDishList.layoutManager = LinearLayoutManager(context)
        // The delete callback receives the removed item and passes it straight to the view model,
        // whose LiveData change redraws the list through observeDishLists.
        presentDishBinder.setOnDeleteListener {
            getFullFreeViewModel().deletePresentDish(it)
        }

        //  excludeDish
        excludeDishAdapter.register(DishExtensionInfoTO::class.java, excludeDishBinder)
        mBinding.excludeDishList.adapter = excludeDishAdapter
        mBinding.excludeDishList.layoutManager = LinearLayoutManager(context)
        excludeDishBinder.setOnDeleteListener {
            getFullFreeViewModel().deleteExcludeDish(it)
        }

        // open rule detail list
        mBinding.fullFreeHeader.setOnClickListener {
            openRuleDetail()
        }

        mBinding.campaignView.setCampaignData(storeCampaign!!)
    }

    private fun initViewModels() {
        // Scoped to the activity, not to this fragment, so RuleAndDishFragment obtains the same
        // instance.
        mMoneyOffRuleViewModel =
            ViewModelProviders.of(requireActivity()).get(MoneyOffRuleViewModel::class.java)

        observeStoreCampaign()
        observeDishLists()
        observeRuleType()
        observeMoneyOffRule()
    }

    /**
     * When campaign data arrives, derives the rule mode from the stored rule's repeatable flag,
     * refreshes the header and the excluded dishes, and seeds the shared rule view model only in
     * non-repeatable mode; the campaign view is redrawn from the fragment's storeCampaign field,
     * not from the emitted value.
     */
    private fun observeStoreCampaign() {
        getFullFreeViewModel().storeCampaignData.observe(this, Observer { storeCompainTO: StoreCampaignTO? ->
            storeCompainTO?.let {
                mBinding.campaignView.setCampaignData(storeCampaign!!)
                storeCompainTO.orderFullFreeRule?.let { rule: OrderFullFreeRuleTO ->
                    getFullFreeViewModel().ruleType.value = if (rule.repeatable) {
                        FullFreeTypeType.PerFullFree
                    } else {
                        FullFreeTypeType.FullFree
                    }
                    // An empty or null rule list clears the text so the hint shows; a list of 3
                    // rules shows "3 个规则".
                    if (rule.elementRuleList.isNullOrEmpty()) {
                        mBinding.fullFreeHeader.text = null
                        NGSingleLineView.setHint(mBinding.fullFreeHeader, "去设置")
                    } else {
                        mBinding.fullFreeHeader.text = "${rule.elementRuleList.size} 个规则"
                    }
                    loadExcludeDishes(storeCompainTO, rule)

                    // The tiered rules are only pushed to the shared view model in FullFree mode;
                    // PerFullFree mode is edited through the inline threshold field instead.
                    if (getFullFreeViewModel().ruleType.value == FullFreeTypeType.FullFree) {
                        mMoneyOffRuleViewModel.initRules(
                            getFullFreeViewModel().buildRuleList(storeCampaign!!),
                            RuleAndDishType.ORDER_FULL_FREE_RULE.code
                        )
                        mMoneyOffRuleViewModel.setDishSkuMap(getFullFreeViewModel().storeCampaignData.value?.extSkuMap ?: hashMapOf())
                    }
                }
            }
        })
    }

    /**
     * Resolves the stored exclude IDs into display items through the campaign's extSkuMap and
     * extComboMap. IDs absent from the map are dropped, so excludeSkuList [11, 12] with only 11 in
     * extSkuMap yields one item. When excludeComboIdList is empty, the combo list is reset and the
     * rule gets a fresh empty ID list.
     */
    private fun loadExcludeDishes(
        storeCampaign: StoreCampaignTO,
        rule: OrderFullFreeRuleTO
    ) {
        getFullFreeViewModel().let { it ->
            val excludeSkuList = rule.excludeSkuList.mapNotNull {
                storeCampaign.extSkuMap?.get(it)
            }.toMutableList()
            // Setting this value fires the exclude-list observer, which reads excludeComboDishes
            // at that moment.
            it.excludeSkuDishes.value = excludeSkuList

            if (!CollectionUtils.isEmpty(rule.excludeComboIdList)) {
                val excludeComboList = rule.excludeComboList.mapNotNull {
                    storeCampaign.extComboMap?.get(it)
                }.toMutableList()

                it.excludeComboDishes.value = excludeComboList
            } else {
                it.excludeComboDishes.value = ArrayList()
                // Replaces the rule's combo ID list with a new empty list, so later reads see an
                // empty list rather than the stored value.
                rule.excludeComboIdList = ArrayList()
            }
        }
    }

    /**
     * The exclude observer is keyed only on excludeSkuDishes and reads combo dishes on the side.
     * Combo changes therefore reach the screen only when excludeSkuDishes is set again, which is
     * why selectExcludeDishes reassigns it.
     */
    private fun observeDishLists() {
        val fullFreeViewModel = getFullFreeViewModel()

        // maintenance presentDishList
        fullFreeViewModel.presentDishes.observe(this, Observer { presentDishes ->
            val effectiveDishes = PromotionDishUtils.filterEffectiveDishes(
                presentDishes ?: ArrayList()
            )
            // show tips if do not have effective dishes
            if (effectiveDishes.isEmpty() && presentDishes?.isNotEmpty() == true) {
                mBinding.ngLlPresentDishUneffectiveTip.visibility = View.VISIBLE
                mBinding.presentDishList.visibility = View.GONE
            } else {
                mBinding.ngLlPresentDishUneffectiveTip.visibility = View.GONE
                mBinding.presentDishList.visibility = View.VISIBLE
                // The count shows only effective dishes, so 4 dishes with 1 ineffective shows 3.
                mBinding.perFullFreeLable.text = "赠送菜品(${effectiveDishes.size})"
                presentDishAdapter.setItems(effectiveDishes)
                presentDishAdapter.notifyDataSetChanged()
            }
        })

        // maintenance excludeDishList
        getFullFreeViewModel().excludeSkuDishes.observe(this, Observer { normalExcludeDishes ->
            val effectiveNormalExDishes = PromotionDishUtils.filterEffectiveDishes(
                normalExcludeDishes ?: ArrayList()
            )
            // Combo exclusions are read from the current value rather than observed, and they are
            // filtered the same way as SKU exclusions before being appended after them.
            val comboExcludeDishes = getFullFreeViewModel().excludeComboDishes.value ?: ArrayList()
            val effectiveComboExDishes = PromotionDishUtils.filterEffectiveDishes(comboExcludeDishes)
            val allEffectiveExDishes: ArrayList<DishExtensionInfoTO> = ArrayList()
            allEffectiveExDishes.addAll(effectiveNormalExDishes)
            allEffectiveExDishes.addAll(effectiveComboExDishes)

            mBinding.ngLable.text = "不计入消费金额的菜品(${allEffectiveExDishes.size})"
            excludeDishAdapter.setItems(allEffectiveExDishes)
            excludeDishAdapter.notifyDataSetChanged()
        })
    }

    private fun observeRuleType() {
        getFullFreeViewModel().ruleType.observe(this, Observer { ruleType ->
            ruleType?.let {
                // The enum's display text becomes the header text.
                mBinding.ruleWayHeader.text = it.value
                if (it == FullFreeTypeType.FullFree) {
                    mBinding.fullFreeContainer.visibility = View.VISIBLE
                    mBinding.perFullFreeContainer.visibility = View.GONE
                } else {
                    mBinding.fullFreeContainer.visibility = View.GONE
                    mBinding.perFullFreeContainer.visibility = View.VISIBLE
                }

                // auto load first rule data
                if (storeCampaign!!.orderFullFreeRule!!.elementRuleList.size > 0) {
                    mBinding.ngNumber.setText(
                        MoneyUtils.formatAmount(
                            storeCampaign?.orderFullFreeRule?.elementRuleList?.get(0)?.threshold!!
                        )
                    )
                    // load  Dishes
                    getFullFreeViewModel().loadPresentDishes(
                        storeCampaign!!.orderFullFreeRule!!.elementRuleList[0].freeSkuIdList.mapNotNull<Long, DishExtensionInfoTO> { skuId ->
                            storeCampaign!!.extSkuMap?.get(skuId)
                        }.toMutableList()
                    )
                }
            }
        })
    }

    private fun observeMoneyOffRule() {
        mMoneyOffRuleViewModel.ruleChanged.observe(this, Observer {
            // Only a true signal applies; null or false leaves this screen unchanged.
            if (it == true) {
                // Copies the edited rules and their SKU map into the fragment view model, then
                // re-reads the rule count from storeCampaignData; both `!!` throw if that value or
                // its rule is null.
                getFullFreeViewModel().applyRules(
                    mMoneyOffRuleViewModel.rules
                )
                getFullFreeViewModel().applyDishSkuMap(
                    mMoneyOffRuleViewModel.dishSkuMap
                )
                val rule = getFullFreeViewModel().storeCampaignData.value!!.orderFullFreeRule!!
                if (rule.elementRuleList.isNullOrEmpty()) {
                    mBinding.fullFreeHeader.text = null
                    NGSingleLineView.setHint(mBinding.fullFreeHeader, "去设置")
                } else {
                    mBinding.fullFreeHeader.text =
                        "${getFullFreeViewModel().storeCampaignData.value!!.orderFullFreeRule!!.elementRuleList.size} 个规则"
                }
            }
        })
    }

    /**
     * Single-column wheel over the adapter's fixed order, FullFree at 0 and PerFullFree at 1, so a
     * current PerFullFree preselects index 1; a null ruleType gives indexOf -1.
     */
    fun showRuleTypePicker() {
        val wheel = WheelDialog<FullFreeTypeType>(context!!)
        val adapter = FullFreeTypeAdapter()
        wheel.setDialogTitle("满赠规则")

        val defaultSelected =
            adapter.getItems().indexOf(getFullFreeViewModel().ruleType.value)
        wheel.setWheelAdapter(adapter, false, defaultSelected)
        wheel.setSelectedPositions(intArrayOf(defaultSelected))

        wheel.setOnConfirmListener(object : WheelDialogListener<FullFreeTypeType> {
            override fun onCancel()
            {
            }

            // datas[0] is the choice from the only column; assigning it fires observeRuleType,
            // which reloads the fields for the new mode.
            override fun onConfirm(
                datas: ArrayList<FullFreeTypeType>,
                dialog: Dialog
            ) {
                getFullFreeViewModel().ruleType.value = datas[0]
                if (getFullFreeViewModel().ruleType.value == FullFreeTypeType.PerFullFree) {
                    StatisticTracker.trackClick("b_eco_gajsnycx_mc", getPageCid())
                }
                dialog.dismiss()
            }
        })

        wheel.show()
    }

    override fun getPageCid() = "c_eco_2aiw0p1c"

    /**
     * Discards rapid repeat taps, then validates and rebuilds the whole rule from view-model
     * state. validateForm inspects the element rules already stored in storeCampaign, before they
     * are replaced below.
     */
    fun submit() {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (storeCampaign == null) return
        if (!validateForm()) return

        val isPerFull = getFullFreeViewModel().ruleType.value == FullFreeTypeType.PerFullFree

        // Only IDs are sent; each list is empty when its LiveData value is null.
        val excludeSkuList: ArrayList<Long> = ArrayList()
        getFullFreeViewModel().excludeSkuDishes.value?.let {
            for (sku in it) {
                excludeSkuList.add(sku.id)
            }
        }

        val excludeComboList: ArrayList<Long> = ArrayList()
        getFullFreeViewModel().excludeComboDishes.value?.let {
            for (skuId in it) {
                excludeComboList.add(skuId.id)
            }
        }

        val presentSkuList = ArrayList<Long>()
        getFullFreeViewModel().presentDishes.value?.let { list ->
            for (skuId in list) {
                presentSkuList.add(skuId.id)
            }
        }

        val ruleList = ArrayList<OrderFullPresentElementRuleTO>()
        // Per-full mode always produces exactly one element rule, taking its threshold from the
        // input field and its gifts from presentDishes; the other mode converts every tier from
        // the shared rule view model.
        if (isPerFull) {
            val price = MoneyUtils.parseAmount(mBinding.ngNumber.text?.toString(), 1)

            ruleList.add(
                OrderFullPresentElementRuleTO(
                    price, 1, presentSkuList
                )
            )
        } else {
            ruleList.addAll(getFullFreeViewModel().toElementRules(mMoneyOffRuleViewModel.rules))
        }

        // Overwrites any previously stored rule, including the combo ID list that
        // loadExcludeDishes may have reset.
        storeCampaign!!.orderFullFreeRule =
            OrderFullFreeRuleTO(
                isPerFull, ruleList, excludeSkuList, excludeComboList
            )

        // ADD and COPY both create a new campaign and differ only in the flag passed; an
        // operationType matching none of the three branches submits nothing.
        when (operationType) {
            PromotionOperationType.ADD.type -> {
                getFullFreeViewModel().createCampaign(storeCampaign!!, false)
            }

            PromotionOperationType.EDIT.type -> {
                getFullFreeViewModel().updateCampaign(storeCampaign!!.campaignId, storeCampaign!!)
            }

            PromotionOperationType.COPY.type -> {
                getFullFreeViewModel().createCampaign(storeCampaign!!, true)
            }
        }
    }

    /**
     * Opens the SKU-level selector preselected with the current gift IDs. On selection the page is
     * closed and presentDishes is replaced wholesale, each new item marked EFFECTIVE, with
     * multiSpec set to 1 only when a spec name is present. A null result stores null, which the
     * observer treats as an empty list.
     */
    fun selectPresentDishes() {
        val dishSelectFragment = this.startPage(PromotionDishSelectFragment::class.java, Bundle())

        dishSelectFragment.setDishSelectConfig(object : DishSelectConfig() {
            override fun getCombineRequestBean(): DishCombineRequestBean {
                // Sets four of the selector's show flags to 0, narrowing which goods can be chosen
                // as gifts.
                var queryBean = DishFilterQuery()
                queryBean.showCanWeighGoods = 0
                queryBean.showPriceChangeGoods = 0
                queryBean.showOnlyComboOnlyGoods = 0
                queryBean.showComboGoods = 0
                var dishCombineQueryBean = DishCombineRequestBean()
                dishCombineQueryBean.setOrQuery(queryBean)
                return dishCombineQueryBean
            }

            override fun getLatitudeType(): DishLatitudeType {
                return DishLatitudeType.SKU
            }

            override fun getSelectedIds(): List<Long> {
                return PromotionDishUtils.getSkuIdList(getFullFreeViewModel().presentDishes.value ?: ArrayList())
            }

            override fun getFilterType(): DishFilterType {
               return DishFilterType.NO_FILTER
            }
        })

        dishSelectFragment.setOnDishSelectedListener {
            dishSelectFragment.finishPage()
            getFullFreeViewModel().presentDishes.value = it?.map { dish ->
                DishExtensionInfoTO(dish.skuId).apply {
                    price = dish.price
                    multiSpec = if (StringUtils.isNotEmpty(dish.specName)) {
                        1
                    } else 0
                    specName = dish.specName
                    name = dish.name
                    status = PromotionDishStatus.EFFECTIVE.status
                    saleStatus = dish.saleStatus
                }
            }?.toMutableList()
        }
    }

    /**
     * Starts a new campaign with empty rule and exclude lists, so the header shows its hint and
     * the rule observer has no first rule to prefill.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0).apply {
            type = PromotionType.ORDER_FULL_FREE.code
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
            orderFullFreeRule = OrderFullFreeRuleTO(false, ArrayList(), ArrayList())
            channelList = listOf(1)
        }
    }

    /**
     * Opens the selector for excluded dishes, preselected with both SKU and combo IDs. On
     * selection both lists are emptied in place and refilled by each dish's type, with combos also
     * keeping spuId.
     */
    fun selectExcludeDishes() {
        StatisticTracker.trackClick("b_eco_m1eudyhs_mc", getPageCid())

        val dishSelectFragment = this.startPage(PromotionDishSelectFragment::class.java, Bundle())
        dishSelectFragment.setDishSelectConfig(object : DishSelectConfig() {
            override fun getCombineRequestBean(): DishCombineRequestBean {
                var queryBean = DishFilterQuery()
                queryBean.showOnlyComboOnlyGoods = 0
                var dishCombineQueryBean = DishCombineRequestBean()
                dishCombineQueryBean.setOrQuery(queryBean)
                return dishCombineQueryBean
            }

            override fun getLatitudeType(): DishLatitudeType {
                return DishLatitudeType.SKU
            }

            override fun getSelectedIds(): List<Long> {
                val selectedDishes = ArrayList<DishExtensionInfoTO>()

                selectedDishes.addAll(getFullFreeViewModel().excludeSkuDishes.value?.toList() ?: ArrayList())
                val comboList = getFullFreeViewModel().excludeComboDishes.value
                if (comboList != null) {
                    // apply mutates the existing combo items, so their dishType is set to COMBO in
                    // the view model's list as well as in this copy; both return paths yield the
                    // same ID list.
                    selectedDishes.addAll(comboList.map { dish ->
                        dish.apply {
                            dishType = DishType.COMBO.type
                        }
                    })
                    return PromotionDishUtils.getDishIdList(selectedDishes)
                }
                return PromotionDishUtils.getDishIdList(selectedDishes)
            }

            override fun getFilterType(): DishFilterType {
                return DishFilterType.NO_FILTER
            }
        })

        dishSelectFragment.setOnDishSelectedListener {
            dishSelectFragment.finishPage()
            // The lists are cleared in place and the `!!` adds below assume both values are
            // non-null, which loadExcludeDishes guarantees once campaign data has loaded.
            getFullFreeViewModel().excludeComboDishes.value?.clear()
            getFullFreeViewModel().excludeSkuDishes.value?.clear()
            if (it != null) {
                it.forEach { dish ->
                    val dishExInfo: DishExtensionInfoTO =
                        DishExtensionInfoTO(dish.skuId).apply {
                            price = dish.price
                            multiSpec = if (StringUtils.isNotEmpty(dish.specName)){
                                1
                            }else 0
                            specName = dish.specName
                            name = dish.name
                            dishType = dish.type
                            status = PromotionDishStatus.EFFECTIVE.status
                            saleStatus = dish.saleStatus
                        }

                    if (dish.type == DishType.COMBO.type) {
                        dishExInfo.spuId = dish.spuId
                        getFullFreeViewModel().excludeComboDishes.value!!.add(dishExInfo)
                    } else {
                        getFullFreeViewModel().excludeSkuDishes.value!!.add(dishExInfo)
                    }
                }
                // Reassigning the same list fires the exclude observer, which also picks up the
                // combo list. When the result is null, both lists stay emptied but no value is
                // set, so the observer does not run.
                getFullFreeViewModel().excludeSkuDishes.value = getFullFreeViewModel().excludeSkuDishes.value
            }
        }
    }

    /**
     * Reseeds the shared rule view model from the current campaign each time, so the editor starts
     * from stored rules. The SKU map is also passed as JSON under DISH_SKU_MAP, and edits return
     * through ruleChanged.
     */
    fun openRuleDetail() {
        mMoneyOffRuleViewModel.initRules(
            getFullFreeViewModel().buildRuleList(storeCampaign!!),
            RuleAndDishType.ORDER_FULL_FREE_RULE.code
        )
        mMoneyOffRuleViewModel
            .setDishSkuMap(getFullFreeViewModel().storeCampaignData.value?.extSkuMap ?: hashMapOf())
        StatisticTracker.trackClick("b_eco_9nlder5z_mc", getPageCid())

        val bundle = Bundle()
        val dishSkuMap = storeCampaign?.extSkuMap ?: hashMapOf()
        bundle.putString(
            "DISH_SKU_MAP", JsonUtils.toJson(
                dishSkuMap
            )
        )

        this.startPage(RuleAndDishFragment::class.java, bundle)
    }

    /**
     * Each stored element rule needs a threshold above 0 and at least one gift SKU; the first
     * failing rule shows a toast, calls onRuleInvalid and stops validation. An empty rule list
     * passes this loop.
     */
    fun validateForm(): Boolean {
        // validate basic info
        if (!checkBaseInfo(storeCampaign!!)) return false

        storeCampaign!!.orderFullFreeRule!!.elementRuleList.forEach {
            if (it.threshold <= 0L || CollectionUtils.isEmpty(it.freeSkuIdList)) {
                showToast(ContextStringUtils.getString(R.string.ng_promotion_full_free_warning))
                onRuleInvalid()
                return false
            }
        }

        if (!validateDishes()) {
            showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips))
            return false
        }

        return true
    }

    /**
     * Checks the gift dishes of the active mode. In tiered mode, rule dish IDs missing from
     * dishSkuMap are skipped rather than counted as invalid. Both modes then check the view
     * model's two extra dish lists.
     */
    private fun validateDishes(): Boolean {
        if (getFullFreeViewModel().ruleType.value == FullFreeTypeType.PerFullFree) {
            if (PromotionDishUtils.hasInvalidDish(
                    getFullFreeViewModel().presentDishes.value ?: ArrayList()
                )) return false
        } else {
            getFullFreeViewModel().toElementRules(
                mMoneyOffRuleViewModel.rules
            ).forEach {
                val dishes: ArrayList<DishExtensionInfoTO> = ArrayList()
                it.dishList.forEach { skuId ->
                    mMoneyOffRuleViewModel.dishSkuMap[skuId]?.let { skuTO -> dishes.add(skuTO) }
                }
                if (PromotionDishUtils.hasInvalidDish(dishes)) return false
            }
        }

        if (PromotionDishUtils.hasInvalidDish(getFullFreeViewModel().dishesToCheck)
            || PromotionDishUtils.hasInvalidDish(getFullFreeViewModel().otherDishesToCheck)
        ) {
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the activity-scoped rule state so it is not carried into the next screen that
        // obtains it.
        mMoneyOffRuleViewModel.reset()
    }

    /**
     * value is the display text for both the header and the wheel, which reads it through
     * getContent.
     */
    enum class FullFreeTypeType(val value: String) : WheelItemSource {
        FullFree("满赠") {
            override fun getContent(): String? {
                return value
            }
        },
        PerFullFree("每满赠") {
            override fun getContent(): String? {
                return value
            }
        }
    }

    /**
     * The order of getItems defines the picker indexes used by showRuleTypePicker.
     */
    class FullFreeTypeAdapter : WheelViewAdapter<FullFreeTypeType>() {
        override fun getItems(): ArrayList<FullFreeTypeType> =
            arrayListOf(
                FullFreeTypeType.FullFree,
                FullFreeTypeType.PerFullFree
            )

        override fun getColumnCount(): Int = 1
    }
}
