/*
 * Runs the edit screen for a "buy some goods, get goods free" promotion. The view model owns the
 * campaign and the chosen buy and present dishes; its LiveData observers call refreshList, which
 * rebuilds the whole RecyclerView row list from that state. Row binders and the two dish pickers
 * push user edits back into the view model, so every change goes view model first, then through an
 * observer back into the list. save checks the rule counts, fills the rule's id lists from the
 * selected dishes and passes the purchase-limit check. It may then show a version dialog, and
 * finally creates or updates the campaign according to the operation type.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeVOType
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionBuyFreeViewModel

import unnamed.BuyRuleItemBinder
import unnamed.PresentRuleItemBinder
import unnamed.SameRuleItemBinder
import unnamed.DishExtensionHelper
import unnamed.EventTracker
import unnamed.DishSkuItem
import com.sankuai.ngboss.mainfeature.dish.update.DishSkuItemBinder
import unnamed.HeaderItem
import unnamed.HeaderItemBinder
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder
import unnamed.CampaignItemBinder
import unnamed.EmptyItem
import unnamed.BuyFreeBinding
import unnamed.DialogBuilder
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.VersionManager
import unnamed.DishSourceBase
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import unnamed.ClickGuard
import unnamed.JsonUtils
import unnamed.PurchaseLimitItemBinder

class BuyFreeFragment : BasePromotionUpdateFragment<PromotionBuyFreeViewModel>() {

    private lateinit var binding: BuyFreeBinding

    private val adapter = MultiTypeAdapter()

    /**
     * Used for present-side dish rows. It is a separate instance from comboItemBinder so the
     * DishSkuItem linker can route rows by index and each side gets its own change callback.
     */
    private val skuItemBinder = DishSkuItemBinder()

    /**
     * Used for buy-side dish rows: DishSkuItem.type 0 selects this binder because it is listed
     * first in the to(...) call, and type 1 selects skuItemBinder.
     */
    private val comboItemBinder = DishSkuItemBinder()

    override fun getPageCid(): String = "c_eco_qn8mnhi6"

    override fun obtainViewModel(): PromotionBuyFreeViewModel = ViewModelProviders.of(this).get(PromotionBuyFreeViewModel::class.java)

    /**
     * Binders must be registered in initView before initViewModel attaches observers that fill the
     * adapter. initData then seeds the view model from the campaign being edited.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        binding = BuyFreeBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        initView()
        initViewModel()
        initData()
        return binding.root
    }

    private fun initView() {
        adapter.register(StoreCampaignTO::class.java, CampaignItemBinder())

        val buyRuleBinder = BuyRuleItemBinder()
        buyRuleBinder.setOnCountChanged { getViewModel().setThresholdCount(it) }
        val presentRuleBinder = PresentRuleItemBinder()
        presentRuleBinder.setOnCountChanged { getViewModel().setFreeCount(it) }
        val sameRuleBinder = SameRuleItemBinder()
        sameRuleBinder.setOnFreeCountChanged { getViewModel().setFreeCount(it) }
        sameRuleBinder.setOnThresholdChanged { getViewModel().setThresholdCount(it) }
        // The class linker picks a rule row's binder. A DIFF rule whose voType is BUY gets the buy
        // binder, and any other DIFF rule gets the present binder. Every other goodsBuyFreeType,
        // including SAME and the -1 of a fresh rule, gets the same-goods binder, which edits both
        // counts in one row.
        adapter.register(GoodsBuyFreeRuleTO::class.java).to(buyRuleBinder, presentRuleBinder, sameRuleBinder).withClassLinker { _, data ->
            if (data.goodsBuyFreeType == GoodsBuyFreeTypeEnum.DIFF.code) {
                if (data.voType == GoodsBuyFreeVOType.BUY.typeCode) {
                    BuyRuleItemBinder::class.java
                } else {
                    PresentRuleItemBinder::class.java
                }
            } else {
                SameRuleItemBinder::class.java
            }
        }

        val buyHeaderBinder = HeaderItemBinder { openComboPicker() }
        val presentHeaderBinder = HeaderItemBinder { openSkuPicker() }
        buyHeaderBinder.setOnWeightHintClick { onBuyWeightHint() }
        presentHeaderBinder.setOnWeightHintClick { onPresentWeightHint() }
        // withLinker returns an index into the binders listed in to(...). For example, a header
        // with type 0 opens the combo picker for buy dishes, and type 1 opens the SKU picker for
        // present dishes.
        adapter.register(HeaderItem::class.java).to(buyHeaderBinder, presentHeaderBinder).withLinker { _, t -> t.type }
        adapter.register(DishSkuItem::class.java).to(comboItemBinder, skuItemBinder).withLinker { _, t -> t.type }

        val purchaseLimitBinder = PurchaseLimitItemBinder(true)
        purchaseLimitBinder.setOnLimitClick { onPurchaseLimitItemClick() }
        purchaseLimitBinder.setOnVersionLimit { VersionManager.getInstance().showVersionLimit(this, it) }
        purchaseLimitBinder.setOnBuyFreeTypeChanged { getViewModel().setBuyFreeType(it) }
        purchaseLimitBinder.setOnSameTypeHintClick { onSameItemClick() }
        adapter.register(PurchaseLimitTO::class.java, purchaseLimitBinder)
        adapter.register(EmptyItem::class.java, EmptyItemBinder())

        skuItemBinder.setOnItemChanged { onSkuItemChanged(it) }
        comboItemBinder.setOnItemChanged { onComboItemChanged(it) }

        val recyclerView = binding.rvDish
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // No change animations run here; the list is fully replaced on almost every refresh and
        // redrawn at once.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel() {
        // Changes to the buy list, the present list and the buy-free type all rebuild the whole
        // list. A campaign change asks the view model to reload both dish sets. A purchase-limit
        // change only replaces one row.
        getViewModel().buyDishLiveData.observe(this, Observer { onSkuItemsChanged(it) })
        getViewModel().presentDishLiveData.observe(this, Observer { onTypeListChanged(it) })
        getViewModel().buyFreeType.observe(this, Observer { onSameTypeChanged(it) })
        getViewModel().campaignData.observe(this, Observer { onCampaignChanged() })
        getViewModel().purchaseLimitData.observe(this, Observer { onPurchaseLimitChanged(it) })
    }

    private fun initData() {
        val campaign = originalCampaign
        if (campaign != null) {
            // A campaign without a rule gets an empty one with type -1, shaped like the rule from
            // createDefaultCampaign, so the view model and refreshList always find a rule.
            if (campaign.goodsBuyFreeRule == null) {
                campaign.goodsBuyFreeRule = GoodsBuyFreeRuleTO(-1, ArrayList(), ArrayList(), 0, ArrayList())
            }
            getViewModel().initCampaign(campaign)
            // Seeding buyFreeType here drives isSameType and triggers the first refreshList
            // through its observer.
            getViewModel().setBuyFreeType(campaign.goodsBuyFreeRule?.goodsBuyFreeType!!)
        }
    }

    private fun onPresentWeightHint() {
        VersionManager.getInstance().showVersionLimit(this, VersionEnum.PROMOTION_SPECIAL_DISH_WEIGHT)
    }

    private fun onBuyWeightHint() {
        VersionManager.getInstance().showVersionLimit(this, VersionEnum.PROMOTION_SPECIAL_DISH_WEIGHT)
    }

    private fun onSkuItemChanged(it: DishSkuItem) {
        getViewModel().updatePresentDish(it)
    }

    private fun onComboItemChanged(it: DishSkuItem) {
        getViewModel().updateBuyDish(it)
    }

    private fun onSameTypeChanged(integer: Int?) {
        refreshList()
    }

    private fun onCampaignChanged() {
        getViewModel().refreshBuyDishes()
        getViewModel().refreshPresentDishes()
    }

    private fun onTypeListChanged(it: List<DishSkuItem>?) {
        refreshList()
    }

    private fun onSkuItemsChanged(it: List<DishSkuItem>?) {
        refreshList()
    }

    private fun onPurchaseLimitChanged(to: PurchaseLimitTO?) {
        updatePurchaseLimitItem(to)
    }

    /**
     * Replaces only the row at index 1. refreshList puts the purchase-limit row there, right after
     * the campaign row, when the campaign has one. With fewer than two rows nothing changes, and a
     * null limit is shown as an empty PurchaseLimitTO.
     */
    private fun updatePurchaseLimitItem(to: PurchaseLimitTO?) {
        val currentList = adapter.items
        val newList = currentList.toMutableList()
        if (newList.size < 2) {
            return
        }
        newList[1] = to ?: PurchaseLimitTO()
        adapter.items = newList
        adapter.notifyItemChanged(1)
    }

    /**
     * The steps run in a fixed order: fast-click guard, campaign validation, rule counts, id
     * lists, purchase-limit check, version dialog, save. Each failing step returns early, and most
     * show a toast.
     */
    fun save() {
        if (ClickGuard.isFastClick()) {
            return
        }
        val campaign = getViewModel().campaign

        if (!validateCampaign(campaign)) return

        val rule = campaign.getGoodsBuyFreeRuleTO()

        // A threshold or free count of zero or below stops the save with a toast and an error
        // report.
        if (rule.thresholdCount <= 0 || rule.freeCount <= 0) {
            showToast("请设置买赠规则")
            reportValidationError()
            return
        }

        if (isSameType()) {
            // with the same goods, the bought dishes are the presented ones
            getViewModel().buyDishLiveData.value = getViewModel().presentDishes
        }

        // Buy ids must be collected after the same-goods copy above, because collectBuySkuIds
        // reads buyDishLiveData.
        if (!collectBuySkuIds(rule)) return
        if (!collectFreeSkuIds(rule)) return

        // A false result from checkPurchaseLimit ends save here; the block handed to it calls
        // saveCampaign.
        if (!checkPurchaseLimit {
                saveCampaign(campaign)
            }) return

        // When same-goods mode is on and the version does not support it, nothing is saved unless
        // the user confirms the dialog. Closing it any other way leaves the campaign unsaved.
        if (isSameType() && !VersionManager.getInstance().isSupported(VersionEnum.BUY_PRESENT_SAME)) {
            DialogBuilder.create().setMessage("买赠同品设置仅针对POSV5.14.10及以上版本生效。选择买赠同品后，点餐时只展示同品").setConfirmText("我知道了")
                    .setOnConfirm { dialog ->
                        saveCampaign(campaign)
                        dialog.dismiss()
                    }.build(context)
                    .show()
            return
        }

        saveCampaign(campaign)
    }

    private fun saveCampaign(campaign: StoreCampaignTO) {
        // Selected rows are mapped to their dish objects, with null dishes dropped. A null
        // selection becomes an empty list.
        val buyDishes = getViewModel().buyDishes?.mapNotNull { it.dish }?.toMutableList() ?: ArrayList()
        val presentDishes = getViewModel().presentDishes?.mapNotNull { it.dish }?.toMutableList() ?: ArrayList()
        // In same-goods mode the buy list is ignored and the present list is checked twice. Saving
        // only happens when both checks pass.
        val checkedDishes = if (isSameType()) presentDishes else buyDishes
        if (checkDishList(presentDishes) && checkDishList(checkedDishes)) {
            val type = operationType
            // COPY and ADD both create a new campaign and differ only in the flag passed. EDIT
            // updates the campaign by the original campaign's id and does nothing when there is no
            // original. Any other type is only logged.
            if (type == PromotionOperationType.COPY.type) {
                getViewModel().createCampaign(campaign, true)
            } else if (type == PromotionOperationType.EDIT.type) {
                val original = originalCampaign
                if (original != null) {
                    getViewModel().updateCampaign(original.campaignId, campaign)
                }
            } else if (type == PromotionOperationType.ADD.type) {
                getViewModel().createCampaign(campaign, false)
            } else {
                ELog.error("unkown type " + operationType)
            }
        }
    }

    private fun collectBuySkuIds(rule: GoodsBuyFreeRuleTO): Boolean {
        val skuIds = ArrayList<Long>()
        val comboIds = ArrayList<Long>()

        // Each selected dish goes to exactly one list: a combo dishType goes to comboIds, anything
        // else to skuIds. For example, two SKUs and one combo give skuIdList of size 2 and
        // comboIdList of size 1.
        getViewModel().buyDishLiveData.value?.forEach {
            val dishType = it.dish.dishType
            if (dishType == DishType.COMBO.type) {
                comboIds.add(it.dish.id)
            } else {
                skuIds.add(it.dish.id)
            }
        }

        // Only an empty selection on both lists blocks the save; a rule with just combos or just
        // SKUs is accepted.
        if (skuIds.isEmpty() && comboIds.isEmpty()) {
            reportValidationError()
            showToast("请至少选择一个购买商品")
            return false
        }
        // The id lists are written into the campaign's rule only after the check passes, so a
        // failed save leaves the rule's earlier lists untouched.
        rule.skuIdList = skuIds
        rule.comboIdList = comboIds
        return true
    }

    private fun collectFreeSkuIds(rule: GoodsBuyFreeRuleTO): Boolean {
        val freeSkuIds = ArrayList<Long>()
        // Every present dish id goes to freeSkuIdList without checking its dish type; the present
        // picker excludes combo goods through showComboGoods = 0.
        freeSkuIds.addAll(getViewModel().presentDishLiveData.value?.map {
            it.dish.id
        } ?: mutableListOf())
        if (freeSkuIds.isEmpty()) {
            reportValidationError()
            showToast("至少选择一个赠送商品")
            return false
        }
        rule.freeSkuIdList = freeSkuIds
        return true
    }

    // 至少一个带重量商品
    private fun hasWeighableItems(list: List<DishSkuItem>): Boolean {
        // A dish counts as weighable only when canWeight is exactly 1. For example, canWeight
        // values null, 0 and 1 give one weighable item, so the result is true.
        val weighableItems = ArrayList<DishSkuItem>()
        for (item in list) {
            val canWeight = item.dish.canWeight
            if (canWeight != null && canWeight == 1) {
                weighableItems.add(item)
            }
        }
        return weighableItems.isNotEmpty()
    }

    private fun isSameType(): Boolean {
        val value = getViewModel().buyFreeType.value
        // A type that is not yet set counts as not same-goods, so the list and the save both use
        // the separate buy and present sections.
        return value != null && value == GoodsBuyFreeTypeEnum.SAME.code
    }

    /**
     * A new campaign is set to the buy-free type, the POS channel only, executed by apply time,
     * with no period limit and empty dates. Its rule starts with type -1.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = PromotionType.GOODS_BUY_FREE.code
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
            val channelType = PromotionChannelType.POS
            channelList = mutableListOf(channelType.code)
            channelExecutionRuleList = mutableListOf(ChannelExecutionRule(channelType.code, ExecutionType.APPLY_TIME.value))
            goodsBuyFreeRule = GoodsBuyFreeRuleTO(-1, ArrayList(), ArrayList(), 0, ArrayList())
        }
    }

    private fun openSkuPicker() {
        // Opens the dish picker for present goods. getSelectedIds preselects the current present
        // dishes, and the collection callback closes the picker before storing the result, with
        // null stored as an empty list.
        val fragment = startPage(PromotionDishSelectFragment::class.java, null)
        fragment.setDishSource(object : DishSourceBase() {
            override fun getSelectedIds(): List<Long> {
                val dishes = getViewModel().presentDishes?.map { it.dish }?.toMutableList() ?: ArrayList()
                return DishExtensionHelper.toIdList(dishes)
            }

            override fun getRequestBean(): DishCombineRequestBean {
                val query = DishFilterQuery()
                query.showCanWeighGoods = 1
                query.showPriceChangeGoods = 0
                query.showOnlyComboOnlyGoods = 0
                // Combo goods are never offered as present dishes.
                query.showComboGoods = 0
                query.showBox = 2
                query.showSide = 2
                val bean = DishCombineRequestBean()
                bean.setOrQuery(query)
                return bean
            }

            override fun getLatitudeType(): DishLatitudeType = DishLatitudeType.SKU
        })
        fragment.setCollectionCallback {
            fragment.finishPage()
            getViewModel().setPresentDishes(it ?: ArrayList())
        }
    }

    private fun openComboPicker() {
        // This is the buy-side twin of openSkuPicker. It differs only in which view model list it
        // reads and writes, and in allowing combos outside same-goods mode.
        val fragment = startPage(PromotionDishSelectFragment::class.java, null)
        fragment.setDishSource(object : DishSourceBase() {
            override fun getSelectedIds(): List<Long> {
                val dishes = getViewModel().buyDishes?.map { it.dish }?.toMutableList() ?: ArrayList()
                return DishExtensionHelper.toIdList(dishes)
            }

            override fun getRequestBean(): DishCombineRequestBean {
                val query = DishFilterQuery()
                query.showCanWeighGoods = 1
                query.showPriceChangeGoods = 0
                query.showOnlyComboOnlyGoods = 0
                // combos can only be bought when the presented goods differ
                query.showComboGoods = if (isSameType()) 0 else 1
                query.showBox = 2
                query.showSide = 2
                val bean = DishCombineRequestBean()
                bean.setOrQuery(query)
                return bean
            }

            override fun getLatitudeType(): DishLatitudeType = DishLatitudeType.SKU
        })
        fragment.setCollectionCallback {
            fragment.finishPage()
            getViewModel().setBuyDishes(it ?: ArrayList())
        }
    }

    /**
     * Row order is: the campaign, then the purchase limit if there is one, stamped with the
     * current type. Same-goods mode then adds one rule row, a type-1 header and the present store
     * dishes. Separate mode adds the buy rule, a type-0 header and buy store dishes, then the
     * present rule, a type-1 header and present store dishes.
     */
    private fun refreshList() {
        val campaign = getViewModel().campaign
        val list = ArrayList<Any>()
        list.add(campaign)

        val purchaseLimit = campaign.purchaseLimit
        if (purchaseLimit != null) {
            purchaseLimit.goodsBuyFreeType = getViewModel().buyFreeType.value!!
            list.add(purchaseLimit)
        }

        if (isSameType()) {
            // Each rule row is a copy, so setting voType on a row never changes the rule stored in
            // the campaign.
            val rule = campaign.goodsBuyFreeRule?.copy()
            if (rule != null) {
                list.add(rule)
            }
            val dishes = getViewModel().presentStoreDishes
            // The header count is the number of store dishes, not selected dishes. For example, 3
            // selected dishes that are missing at the store show a count of 0.
            val header = HeaderItem("适用菜品(" + dishes.size + ")")
            header.type = 1
            header.hasWeighable = hasWeighableItems(dishes)
            list.add(header)
            val selected = getViewModel().presentDishes ?: ArrayList()
            // When dishes are selected but none reach the store, an EmptyItem notice takes the
            // place of the dish rows.
            if (dishes.isEmpty() && selected.isNotEmpty()) {
                list.add(EmptyItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
            } else {
                list.addAll(dishes)
            }
        } else {
            val buyRule = campaign.goodsBuyFreeRule?.copy()
            if (buyRule != null) {
                buyRule.voType = GoodsBuyFreeVOType.BUY.typeCode
                list.add(buyRule)
            }
            val buyDishes = getViewModel().buyStoreDishes
            val buyHeader = HeaderItem("购买菜品(" + buyDishes.size + ")")
            buyHeader.type = 0
            buyHeader.hasWeighable = hasWeighableItems(buyDishes)
            list.add(buyHeader)
            val selectedBuy = getViewModel().buyDishes ?: ArrayList()
            if (buyDishes.isEmpty() && selectedBuy.isNotEmpty()) {
                list.add(EmptyItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
            } else {
                list.addAll(buyDishes)
            }

            val presentRule = campaign.goodsBuyFreeRule?.copy()
            if (presentRule != null) {
                presentRule.voType = GoodsBuyFreeVOType.PRESENT.typeCode
                list.add(presentRule)
            }
            val presentDishes = getViewModel().presentStoreDishes
            val presentHeader = HeaderItem("赠送菜品(" + presentDishes.size + ")")
            presentHeader.type = 1
            presentHeader.hasWeighable = hasWeighableItems(presentDishes)
            list.add(presentHeader)
            val selectedPresent = getViewModel().presentDishes ?: ArrayList()
            if (presentDishes.isEmpty() && selectedPresent.isNotEmpty()) {
                list.add(EmptyItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"))
            } else {
                list.addAll(presentDishes)
            }
        }

        // The whole list is swapped and redrawn in one step, so any row change goes through a full
        // refresh.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    private fun onSameItemClick() {
        // This dialog only informs the user; it saves nothing and changes no state.
        DialogBuilder.create().setMessage("买赠同品设置仅针对POSV5.14.10及以上版本生效. 选择买赠同品后，点餐时只展示同品。").setConfirmText("我知道了").build(context).show()
    }

    private fun onPurchaseLimitItemClick() {
        // Logs the click, then opens the limit page with the original campaign's purchase limit
        // passed as JSON. The callback hands the new limit to the view model before closing that
        // page.
        EventTracker.click("b_eco_8ri2jcny_mc", BasePromotionUpdateFragment.buildTrackParams(PromotionType.GOODS_BUY_FREE.code))
        val fragment = startPage(PromotionLimitFragment::class.java, Bundle().apply {
            putString("purchaseLimit", JsonUtils.toJson(originalCampaign?.purchaseLimit))
        })

        fragment.setLimitCallback {
            getViewModel().updatePurchaseLimit(it)
            fragment.finishPage()
        }
    }

    companion object
}
