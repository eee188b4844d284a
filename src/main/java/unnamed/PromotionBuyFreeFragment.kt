/*
 * Builds the screen for editing a "buy items, get items free" store campaign as one RecyclerView
 * fed by a MultiTypeAdapter. The view model holds the campaign, the chosen purchase and gift
 * dishes and the buy-free type, and each change to these is observed and rebuilt into the row list
 * by refreshItems. Row binders send counts, type changes and dish removals back to the view model,
 * and dish-picker and purchase-limit pages return their results the same way. onSaveClick checks
 * the rule and dish lists, writes the selected ids into the campaign's rule, then saveCampaign
 * adds, copies or edits the campaign according to operateType.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.model.BuyGiftType
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionBuyFreeViewModel
import me.drakeet.multitype.MultiTypeAdapter
import android.arch.lifecycle.ViewModelProviders

/**
 * 菜品买赠活动编辑
 *
 */
class PromotionBuyFreeFragment :
    StoreCampaignBaseFragment<PromotionBuyFreeViewModel>() {


    override fun getPageCid(): String {
        return "c_eco_qn8mnhi6"
    }

    private lateinit var mBinding: PromotionBuyFreeFragmentBinding
    override fun obtainViewModel(): PromotionBuyFreeViewModel {
        return ViewModelProviders.of(this).get(PromotionBuyFreeViewModel::class.java)
    }

    /**
     * Single adapter for every row type; refreshItems replaces its items and the purchase-limit
     * observer patches index 1.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * Bound to SelectableDishItem rows whose itemType is 0; its click listener removes the dish
     * from the purchase list.
     */
    private val dishLongPressSignal = BuyFreeAdapter()
    /**
     * Bound to SelectableDishItem rows whose itemType is 1; its click listener removes the dish
     * from the gift list.
     */
    private val dishSelectSignal = BuyFreeAdapter()

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        mBinding = PromotionBuyFreeFragmentBinding.inflate(inflater, container, false)
        // The binding's viewModel variable receives the fragment itself, not the
        // PromotionBuyFreeViewModel.
        mBinding.viewModel = this
        // Binders are registered and observers attached before initData hands the campaign to the
        // view model, so values it publishes can already be rendered.
        initView()
        initViewModel()
        initData()
        return mBinding.root
    }

    //region 初始化

    /**
     * 判断是否是买赠同品
     */
    private fun isSameGoodsBuyFree(): Boolean {
        // Compares the current buy-free type with BuyGiftType.SAME; a null LiveData value counts
        // as not same-goods.
        return viewModel.buyFreeTypeLiveData.value == BuyGiftType.SAME.code
    }

    private fun initData() {
        campaignData?.let {
            // A campaign without a rule gets the same empty rule createDefaultCampaign uses, so
            // the non-null assertion on goodsBuyFreeType below cannot fail on a missing rule.
            if (it.goodsBuyFreeRule == null) {
                it.goodsBuyFreeRule = GoodsBuyFreeRuleTO(-1, mutableListOf(), mutableListOf(), 0, mutableListOf())
            }
            viewModel.setCampaign(it)
            viewModel.setBuyFreeType(it.goodsBuyFreeRule?.goodsBuyFreeType!!)
        }
    }

    private fun initView() {
        adapter.register(
                StoreCampaignTO::class.java,
                CampaignAdapter()
        )
        val buyRuleBinder = BuyRuleBinder().apply {
            countChanged = {
                viewModel.setThresholdCount(it.toInt())
            }
        }
        val presentSkuBinder = BuyFreePresentAdapter().apply {
            setCountListener { count ->
                viewModel.setFreeCount(count.toInt())
            }
        }
        // GoodsBuyFreeRuleTO rows have three binders; the class linker below picks one per row
        // from the rule's type and voType.
        adapter.register(
                GoodsBuyFreeRuleTO::class.java
        )
            .to(buyRuleBinder, presentSkuBinder, GoodsBuyFreeRuleAdapter().apply {
                setFreeCountListener {
                    viewModel.setFreeCount(it.toInt())
                }
                setThresholdListener {
                    viewModel.setThresholdCount(it.toInt())
                }
            })
            .withClassLinker { _, t ->
                when {
                    // Example: a DIFF rule copied with voType BUY renders as BuyRuleBinder and the
                    // PRESENT copy as BuyFreePresentAdapter; any other type, including SAME,
                    // renders as GoodsBuyFreeRuleAdapter.
                    t.goodsBuyFreeType == BuyGiftType.DIFF.code -> {
                        if (t.voType == PromotionKind.BUY.code) {
                            BuyRuleBinder::class.java
                        } else {
                            BuyFreePresentAdapter::class.java
                        }
                    }
                    else -> {
                        GoodsBuyFreeRuleAdapter::class.java
                    }
                }
            }
        val weighedDishAdapterPurchase = WeighedDishAdapter {
            openPurchaseGoodsPicker()
      
        }
        val weighedDishAdapterGiftPresent = WeighedDishAdapter {
            openPresentGoodsPicker()
        }
        weighedDishAdapterPurchase.setItemClickCallback {
            VersionManager.getInstance().checkAndNotify(
                this@PromotionBuyFreeFragment,
                    StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_WEIGHT
            )
        }
        weighedDishAdapterGiftPresent.setItemClickCallback {
            VersionManager.getInstance().checkAndNotify(
                this@PromotionBuyFreeFragment,
                    StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_WEIGHT
            )
        }
        // The linker returns quantity as the binder index: a header with quantity 0 opens the
        // purchase picker and quantity 1 opens the gift picker, matching the values refreshItems
        // assigns.
        adapter.register(DishSelection::class.java)
            .to(weighedDishAdapterPurchase, weighedDishAdapterGiftPresent)
                .withLinker { _, t -> t.quantity }
        // itemType is used as an index into the two binders, so only 0 and 1 map to a binder.
        adapter.register(SelectableDishItem::class.java)
            .to(dishLongPressSignal, dishSelectSignal)
            .withLinker {_, t ->
                t.itemType
            }

        adapter.register(PurchaseLimitTO::class.java, PurchaseLimitAdapter(true).apply {
            setOnItemClick {
             Analytics3.reportClick(
                     "b_eco_8ri2jcny_mc",
                     StoreCampaignBaseFragment.getPageCidForType(PromotionType.GOODS_BUY_FREE.code)
             )
                val arg = Bundle().also {
                    // Passes the current purchase limit as JSON under the "purchaseLimit" key; a
                    // null limit is serialized as whatever JsonUtils3 produces for null.
                    it.putString("purchaseLimit",JsonUtils3.toJson(campaignData?.purchaseLimit))
                }
                startPage(PromotionLimitFragment::class.java, arg)
                    .apply {
                        // The result goes to the view model, whose purchaseLimit observer swaps
                        // row 1, and then the limit page closes itself.
                        setLimitCallback {
                            this@PromotionBuyFreeFragment.viewModel.updatePurchaseLimit(it)
                            this.finishPage()
                        }
                    }
            }
            setOnLimitClick { condition ->
                VersionManager.getInstance()
                        .checkAndNotify(this@PromotionBuyFreeFragment, condition)
            }
            setOnLabelSelect {
                // Changing the type updates buyFreeTypeLiveData, whose observer rebuilds the list
                // in the layout of the new type.
                viewModel.setBuyFreeType(it.toInt())
            }
            setOnClearClick {
                // Shows an information-only dialog describing how same-goods buy-free behaves;
                // nothing in the campaign is changed.
                ConfirmDialog2.builder()
                    .setParams("买赠同品设置仅针对POSV5.14.10及以上版本生效. 选择买赠同品后，点餐时只展示同品。")
                    .setConfirmText("我知道了").build(getContext()).show()
            }
        })
        adapter.register(PromotionDishUnEffectiveItem::class.java, ActionBinder())
        dishSelectSignal.setClickListener {
            viewModel.removeFreeDish(it)
        }
        dishLongPressSignal.setClickListener {
            viewModel.removeBuyDish(it)
        }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, rows replaced by notifyDataSetChanged or notifyItemChanged
            // are redrawn without change animations.
            itemAnimator = null
            adapter = this@PromotionBuyFreeFragment.adapter
            addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
        }
    }

    /**
     * 打开买入商品的选择页面
     */
    private fun openPurchaseGoodsPicker() {
        startPage(PromotionDishSelectFragment::class.java, null)
            .apply {
                setSkuQuery(object : DefaultDishCombineQuery() {
                    override fun buildRequest() = DishCombineRequestBean().apply {
                        setOrQuery(DishFilterQuery().apply {
                            // The purchase picker includes weighable goods, excludes price-change
                            // and combo-only goods, and includes combos only when the type is not
                            // same-goods.
                            showCanWeighGoods = 1
                            showPriceChangeGoods = 0
                            showOnlyComboOnlyGoods = 0
                            showComboGoods =
                                if (isSameGoodsBuyFree()) 0
                                else 1
                            showBox = 2
                            showSide = 2
                        })
                    }

                    // Dishes already chosen as purchase items are converted to ids through
                    // getEffectiveExtensionIds; a null buyDishes list becomes an empty list.
                    override fun getIds() =
                            DishStatusUtils.INSTANCE.getEffectiveExtensionIds(
                                this@PromotionBuyFreeFragment.viewModel.buyDishes?.map { it.getDishInfo() }?.toMutableList()
                                    ?: ArrayList()
                            )

                    override fun getGoodsType() = ProductType.SKU
                })
                setOnDishSelectedListener {
                    // The picker closes before the selection is stored, and setBuyDishes then
                    // causes the list to be rebuilt through buyDishesLiveData.
                    finishPage()
                    this@PromotionBuyFreeFragment.viewModel.setBuyDishes(it)
                }
            }
    }

    /**
     * 打开赠送商品的选择页面
     */
    private fun openPresentGoodsPicker() {
        startPage(PromotionDishSelectFragment::class.java, null)
                .apply {
                    setSkuQuery(object : DefaultDishCombineQuery() {
                        override fun buildRequest() = DishCombineRequestBean().apply {
                            setOrQuery(DishFilterQuery().apply {
                                showCanWeighGoods = 1
                                showPriceChangeGoods = 0
                                showOnlyComboOnlyGoods = 0
                                // Unlike the purchase picker, the gift picker never includes combo
                                // goods, whatever the buy-free type.
                                showComboGoods = 0
                                showBox = 2
                                showSide = 2
                            })
                        }

                        // Ids come from the current gift dishes, so the picker works against what
                        // is already chosen as free items.
                        override fun getIds() =
                                DishStatusUtils.INSTANCE.getEffectiveExtensionIds(
                                    this@PromotionBuyFreeFragment.viewModel.freeDishes?.map { it.getDishInfo() }?.toMutableList()
                                        ?: ArrayList()
                                )

                        override fun getGoodsType() = ProductType.SKU
                    })
                    setOnDishSelectedListener {
                        finishPage()
                        this@PromotionBuyFreeFragment.viewModel.setFreeDishes(it)
                    }
                }
    }

    //endregion

    //region 数据处理

    private fun refreshItems() {
        val campaignData = viewModel.currentCampaign
        val items = mutableListOf<Any?>()
        items.add(campaignData)
        val limit = campaignData.purchaseLimit
        limit?.let {
            // The limit row carries the buy-free type so its binder can show the matching label;
            // the non-null assertion requires that a type was set before any refresh.
            limit.goodsBuyFreeType = viewModel.buyFreeTypeLiveData.value!!
            items.add(limit)
        }
        if (isSameGoodsBuyFree()) {
            // Rules are copied so that setting voType on a row never changes the campaign's own
            // rule, which onSaveClick later fills with ids.
            val giftRule = campaignData.goodsBuyFreeRule?.copy()
            if (giftRule != null) {
                items.add(giftRule)
            }
            val availableItems = viewModel.availableFreeDishes
            // In same-goods mode only the gift list is shown, with a header that counts the
            // available items and links to the gift picker through quantity 1.
            items.add(DishSelection("适用菜品(${availableItems.size})").apply {
                quantity = 1
                isSelected = hasWeighableDish(availableItems)
            })
            val goodsList = viewModel.freeDishes ?: emptyList<SelectableDishItem>()
            // Example: three dishes are chosen but none is available at this store, so one warning
            // row replaces the dish rows instead of leaving the section empty.
            if (availableItems.isEmpty() && goodsList.isNotEmpty()) {
                items.add(PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
            } else {
                items.addAll(availableItems)
            }
        } else {
            // Different-goods mode shows a purchase section (rule copy with voType BUY, header
            // quantity 0) followed by a gift section (voType PRESENT, header quantity 1).
            val buyGoodsRule = campaignData.goodsBuyFreeRule?.copy()?.apply {
                this.voType = PromotionKind.BUY.code
            }
            if (buyGoodsRule != null) {
                items.add(buyGoodsRule)
            }
            val availablePurchaseItems = viewModel.availableBuyDishes
            items.add(DishSelection("购买菜品(${availablePurchaseItems.size})").apply {
                quantity = 0
                isSelected = hasWeighableDish(availablePurchaseItems)
            })
            val purchasedGoodsList = viewModel.buyDishes ?: emptyList<SelectableDishItem>()
            if (availablePurchaseItems.isEmpty() && purchasedGoodsList.isNotEmpty()) {
                items.add(PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
            } else {
                items.addAll(availablePurchaseItems)
            }

            val goodsBuyFreeRule = campaignData.goodsBuyFreeRule?.copy()?.apply {
                this.voType = PromotionKind.PRESENT.code
            }
            if (goodsBuyFreeRule != null) {
                items.add(goodsBuyFreeRule)
            }

            val availablePresentItems = viewModel.availableFreeDishes
            items.add(DishSelection("赠送菜品(${availablePresentItems.size})").apply {
                quantity = 1
                isSelected = hasWeighableDish(availablePresentItems)
            })
            val presentGoodsList = viewModel.freeDishes ?: emptyList<SelectableDishItem>()
            if (availablePresentItems.isEmpty() && presentGoodsList.isNotEmpty()) {
                items.add(PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
            } else {
                items.addAll(availablePresentItems)
            }
        }

        // The whole list is replaced and fully rebound, since a type switch changes which sections
        // exist.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * 检查是否包含可称重商品
     */
    private fun hasWeighableDish(sourceDishes: List<SelectableDishItem>): Boolean {
        // True when at least one dish has canWeight equal to 1; an empty list gives false, and the
        // result sets the header's isSelected flag.
        val canWeigh = mutableListOf<SelectableDishItem>()
        for (d in sourceDishes) {
            if (d.getDishInfo().canWeight == 1) {
                canWeigh.add(d)
            }
        }
        return canWeigh.isNotEmpty()
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel() {
        // Changes to the purchase dishes, the gift dishes or the buy-free type each trigger a full
        // rebuild.
        viewModel.buyDishesLiveData.observe(this) {
            refreshItems()
        }
        viewModel.freeDishesLiveData.observe(this) {
            refreshItems()
        }
        viewModel.buyFreeTypeLiveData.observe(this) {
            refreshItems()
        }
        // A new campaign reloads both dish lists instead of rendering directly; the dish LiveData
        // observers then rebuild the rows.
        viewModel.campaignLiveData.observe(this) {
            viewModel.loadBuyDishes()
            viewModel.loadFreeDishes()
        }
        viewModel.purchaseLimit.observe(this) {
            // Fewer than two rows means the list has not been built yet, so there is no limit row
            // to replace.
            if (adapter.items.size < 2)
                return@observe
            val items = adapter.items.toMutableList()
            // Index 1 is where refreshItems places the purchase limit; a null limit is shown as an
            // empty PurchaseLimitTO, and only that row is rebound.
            items[1] = if (it == null) {
                PurchaseLimitTO()
            } else {
                it
            }
            adapter.items = items
            adapter.notifyItemChanged(1)
        }
    }

    override fun createDefaultCampaign(): StoreCampaignTO {
        // A new campaign starts with id 0, is not period-limited, has empty dates and time lists,
        // and targets only the POS channel, executed by apply time.
        val defaultTO = StoreCampaignTO(0L)
        defaultTO.type = PromotionType.GOODS_BUY_FREE.code
        defaultTO.periodLimited = false
        defaultTO.startDate = ""
        defaultTO.endDate = ""
        defaultTO.timeLimit = CampaignTimeLimitTO(mutableListOf(), mutableListOf())
        defaultTO.channelList = mutableListOf(PromotionChannelType.POS.code)
        defaultTO.channelExecutionRuleList = mutableListOf(
                ChannelExecutionRule(
                    PromotionChannelType.POS.code,
                        TimeBasis.APPLY_TIME.code
                )
        )
        // Empty buy-free rule, identical to the one initData uses when an existing campaign has
        // none.
        defaultTO.goodsBuyFreeRule =
                GoodsBuyFreeRuleTO(-1, mutableListOf(), mutableListOf(), 0, mutableListOf())
        return defaultTO
    }

    /**
     * 校验购买商品设置
     *
     * @return 如果校验成功，返回true，否则返回false
     */
    private fun validatePurchaseGoods(goodsBuyFreeRuleTO: GoodsBuyFreeRuleTO): Boolean {
        //校验买入商品
        val buySkuIdList = mutableListOf<Long>()
        val buyComboIdList = mutableListOf<Long>()
        // Items are split by dish type: for example sku 11 and combo 22 give skuIdList [11] and
        // comboIdList [22]. The lists are written into the campaign's own rule only when at least
        // one item was selected.
        val purchaseGoodsList: List<SelectableDishItem>? = viewModel.buyDishesLiveData.value as List<SelectableDishItem>?
        purchaseGoodsList?.forEach {
            if (it.getDishInfo().dishType != DishType.COMBO.type) {
                buySkuIdList.add(it.getDishInfo().id)
            } else {
                buyComboIdList.add(it.getDishInfo().id)
            }
        }
        if (buySkuIdList.isEmpty() && buyComboIdList.isEmpty()) {
            trackValidationFailure()
            showToast("请至少选择一个购买商品")
            return false
        }
        goodsBuyFreeRuleTO.skuIdList = buySkuIdList
        goodsBuyFreeRuleTO.comboIdList = buyComboIdList
        return true
    }

    /**
     * 校验赠送商品设置
     *
     * @return 如果校验成功，返回true，否则返回false
     */
    private fun validatePresentGoods(goodsBuyFreeRuleTO: GoodsBuyFreeRuleTO): Boolean {
        //校验赠送商品
        val freeSkuIdList = mutableListOf<Long>()
        // Every gift item goes into freeSkuIdList whatever its dish type; an empty or null list
        // fails with a toast and a tracked failure.
        val presentGoodsList: List<SelectableDishItem>? =
            viewModel.freeDishesLiveData.value as List<SelectableDishItem>?
        presentGoodsList?.apply {
            forEach {
                freeSkuIdList.add(it.getDishInfo().id)
            }
        }
        if (freeSkuIdList.isEmpty()) {
            trackValidationFailure()
            showToast("至少选择一个赠送商品")
            return false
        }
        goodsBuyFreeRuleTO.freeSkuIdList = freeSkuIdList
        return true
    }

    fun onSaveClick() {
        // A repeated tap within the ClickGuard window is ignored, so the save runs once.
        if (ClickGuard.isFastClick()) {
            return
        }
        //校验所有必填信息
        val currentCampaignTO = viewModel.currentCampaign
        if (!validateCampaign(currentCampaignTO)) return
        // The non-null assertion relies on initData or createDefaultCampaign having set a rule.
        val goodsBuyFreeRuleTO = currentCampaignTO.goodsBuyFreeRule!!

        // Both the threshold count and the free count must be positive; otherwise the method falls
        // through to the "set the rule" toast at the end.
        if (goodsBuyFreeRuleTO.thresholdCount > 0 && goodsBuyFreeRuleTO.freeCount > 0) {
            if (isSameGoodsBuyFree()) {
                // In same-goods mode the gift dishes are copied into the purchase LiveData, so the
                // purchase check below sees the same items as the gift check.
                viewModel.buyDishesLiveData.value = viewModel.freeDishes
            }
            //校验买入商品
            if (!validatePurchaseGoods(goodsBuyFreeRuleTO)) {
                return
            }
            //校验赠送商品
            if (!validatePresentGoods(goodsBuyFreeRuleTO)) {
                return
            }
            // The purchase-limit check receives a lambda that saves this campaign, and a false
            // result stops the save here.
            if (!checkPurchaseLimit { saveCampaign(currentCampaignTO) }) {
                return
            }

            // Same-goods saves go ahead directly only when the BUY_PRESENT_SAME switch has a valid
            // URL. Otherwise an information dialog is shown first and the save runs when it is
            // confirmed.
            if (!isSameGoodsBuyFree() || VersionManager.getInstance()
                .hasValidUrl(StoreFeatureSwitch.BUY_PRESENT_SAME)
            ) {

                saveCampaign(currentCampaignTO)
            } else {
                ConfirmDialog2.builder()
                    .setParams("买赠同品设置仅针对POSV5.14.10及以上版本生效。选择买赠同品后，点餐时只展示同品")
                    .setConfirmText("我知道了").setConfirmListener {
                    saveCampaign(currentCampaignTO)
                    it.dismiss()
                }.build(context).show()


            }
            return
        }
        showToast("请设置买赠规则")
        trackValidationFailure()
    }

    private fun saveCampaign(currentCampaignTO: StoreCampaignTO) {
        //保存之前做最后的校验
        val buyGoodsList: MutableList<DishExtensionInfoTO> = ArrayList()
        // Dish info is collected from the purchase and gift lists, and null entries are skipped.
        viewModel.buyDishes?.forEach {
            val extensionInfo = it.getDishInfo()
            if (extensionInfo != null) {
                buyGoodsList.add(extensionInfo)
            }
        }

        val presentGoodsList: MutableList<DishExtensionInfoTO> = ArrayList()
        viewModel.freeDishes?.forEach {
            val extensionInfo = it.getDishInfo()
            if (extensionInfo != null) {
                presentGoodsList.add(extensionInfo)
            }
        }

        //买赠同品时，将促销商品赋值给购买商品
        val saveGoodsList: MutableList<DishExtensionInfoTO> = if (isSameGoodsBuyFree()) { presentGoodsList } else { buyGoodsList }

        // Both the gift list and the effective purchase list must be non-empty; the result of
        // checkDishListNotEmpty alone decides whether to stop.
        if (!checkDishListNotEmpty(presentGoodsList)
                || !checkDishListNotEmpty(saveGoodsList)) {
            return
        }

        // COPY and ADD both create a new campaign and differ only in the flag passed to
        // saveCampaign. EDIT updates the original campaignId and does nothing when campaignData is
        // null. Any other mode is only logged.
        if (operateType == EditMode.COPY.code) {
            viewModel.saveCampaign(currentCampaignTO, true)
        } else if (operateType == EditMode.EDIT.code) {
            campaignData?.let {
                viewModel.editCampaign(it.campaignId, currentCampaignTO)
            }
        } else if (operateType == EditMode.ADD.code) {
            viewModel.saveCampaign(currentCampaignTO, false)
        } else {
            ELog.error("unkown type $operateType")
        }
    }

    companion object

}
