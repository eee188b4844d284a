/*
 * Drives an editing screen for an ORDER_FULL_DISCOUNT StoreCampaignTO, shown as a RecyclerView of
 * typed rows: the campaign, one row per element rule, an add-rule row, then rows that
 * DishExtensionHelper.applyElementRules appends. Each edit handler changes the object returned by
 * viewModel.y0() in place and then calls viewModel.t0(). The LiveData from viewModel.b0() feeds
 * onCampaignLoaded, which rebuilds the row list and diffs it into the adapter. Dish and category
 * pages are opened with startPage; their callbacks close the page and write the chosen ids back
 * into that same object. onPageReady runs its checks in a fixed order, and saveCampaign submits a
 * JSON-copied campaign with empty rules removed.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.LibMultiCatgoryFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.mainfeature.promotion.view.rule.AddRuleBinder
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderFullDiscountViewModel

import unnamed.AddButtonBinder
import unnamed.AddButtonItem
import unnamed.CampaignItemBinder
import unnamed.CategoryBinder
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
import unnamed.JsonUtils
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.ScopeSelectorBinder
import unnamed.ScopeSelectorItem

/**
 * The companion object holds the handlers as functions that take the fragment explicitly, and the
 * listeners registered in initView forward to them.
 */
class OrderFullDiscountFragment :
    BasePromotionUpdateFragment<OrderFullDiscountViewModel>() {

    /**
     * Set in onInitBusinessView before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentOrderFullDiscountBinding
    private lateinit var mAdapter: MultiTypeAdapter

    /**
     * The list handed to MultiTypeAdapter at construction; onCampaignLoaded diffs against it and
     * then replaces its contents in place rather than assigning a new list.
     */
    private var items: MutableList<Any> = ArrayList()

    override fun getPageCid(): String = "c_eco_2mc24wmb"

    override fun obtainViewModel(): OrderFullDiscountViewModel {
        return ViewModelProviders.of(this).get(OrderFullDiscountViewModel::class.java)
    }

    /**
     * Starting campaign for a new activity: id 0, no period limit, empty start and end dates,
     * empty time-limit lists, and POS as the only channel with an APPLY_TIME execution rule. It
     * also holds one blank element rule, so the rule list is never empty at the start.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = PromotionType.ORDER_FULL_DISCOUNT.code
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(ArrayList(), ArrayList())
            channelList =
                listOf(PromotionChannelType.POS.code)
            channelExecutionRuleList = listOf(
                ChannelExecutionRule(
                    PromotionChannelType.POS.code,
                    ExecutionType.APPLY_TIME.value
                )
            )
            orderFullDiscountRuleTO.elementRuleList.add(
                OrderFullDiscountElementRuleTO()
            )
        }
    }

    fun initData() {
        // The observer is registered before r0 is called with the current campaign, and initView
        // has already created mAdapter, which onCampaignLoaded writes to.
        viewModel.b0().observe(this) { to -> onCampaignLoaded(this, to) }
        viewModel.r0(getStoreCampaign()!!)
    }

    fun initView() {
        showVersionTips(VersionEnum.ORDER_FULL_DISCOUNT, "5.1.10")
        mBinding.setFragment(this)

        mAdapter = MultiTypeAdapter(items)
        // With no item animator, the diff updates dispatched in onCampaignLoaded change rows in
        // place without change animations.
        mBinding.rcyView.itemAnimator = null
        mAdapter.register(StoreCampaignTO::class.java, CampaignItemBinder())
        // The remove listener passes the adapter position of the rule row on to removeElementRule,
        // which removes by that index.
        val elementBinder = ElementRuleBinder().apply {
            setListener { pos -> removeElementRule(this@OrderFullDiscountFragment, pos) }
        }
        mAdapter.register(ElementRuleBinder.ElementRuleItem::class.java, elementBinder)
        mAdapter.register(
            AddRuleBinder.AddRuleItem::class.java,
            AddRuleBinder().setListener { view -> onAddRuleClick(this@OrderFullDiscountFragment, view) })
        mAdapter.register(
            AddButtonItem::class.java,
            AddButtonBinder().setListener(object : AddButtonBinder.AddButtonListener {
                override fun onAddClick() {
                    openDishSelectPage(
                        this@OrderFullDiscountFragment,
                        viewModel.y0().skuIdList,
                        viewModel.y0().comboIdList
                    )
                }
            })
        )
        // This cast assumes the host context is a BaseActivity; any other host fails with
        // ClassCastException.
        val scopeSelectorBinder = ScopeSelectorBinder(context as BaseActivity)
        scopeSelectorBinder.setListener(object :
            ScopeSelectorBinder.ScopeSelectorListener {
            override fun onAddClick() {
                EventTracker.trackClick("b_eco_wkwyvvc7_mc", getPageCid())
                // The add button opens the category picker only when dishType equals
                // CATEGORY_TYPE's code; every other dish type opens the dish picker with the
                // current sku and combo id lists.
                if (viewModel.y0().dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                    openCategoryPage(this@OrderFullDiscountFragment)
                } else {
                    openDishSelectPage(
                        this@OrderFullDiscountFragment,
                        viewModel.y0().skuIdList,
                        viewModel.y0().comboIdList
                    )
                }
            }

            // Changing the scope or the dish type calls clearDishes() on the same object before
            // t0(), so selections made under the old setting are not carried over.
            override fun onScopeChanged(scope: Int) {
                with(viewModel.y0()) {
                    goodsLimit.scope = scope
                    clearDishes()
                }
                viewModel.t0()
            }

            override fun onDishTypeChanged(dishType: Int) {
                with(viewModel.y0()) {
                    this.dishType = dishType
                    clearDishes()
                }
                viewModel.t0()
            }
        })
        mAdapter.register(ScopeSelectorItem::class.java, scopeSelectorBinder)
        val dishBinder = DishItemBinder()
        dishBinder.setListener { to -> removeDishExtension(this@OrderFullDiscountFragment, to) }
        mAdapter.register(DishExtensionInfoTO::class.java, dishBinder)
        val categoryBinder = CategoryBinder()
        categoryBinder.setListener { to -> removeCategory(this@OrderFullDiscountFragment, to) }
        mAdapter.register(GoodsCategoryBaseTO::class.java, categoryBinder)

        mAdapter.register(EmptyItem::class.java, EmptyItemBinder())
        // The adapter is attached only after every item class has a registered binder.
        mBinding.rcyView.adapter = mAdapter
        mBinding.rcyView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    /**
     * The order matters: the binding must exist before initView, because initView uses mBinding,
     * and initView must run before initData, because the observer dispatches to mAdapter.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        mBinding = FragmentOrderFullDiscountBinding.inflate(
            inflater, container, false
        )
        mBinding.setLifecycleOwner(this)

        initView()
        initData()

        return mBinding.root
    }

    /**
     * 校验通过后保存满额折活动
     */
    override fun onPageReady() {
        // A repeated tap in quick succession is ignored, so one tap cannot start two saves.
        if (ClickGuard.isRapidClick()) return
        // Each check returns early and stops the save: validateCampaign, then viewModel.x0(), then
        // the low-discount check, then checkGoodsSelected, which stops saving when it returns
        // true.
        val campaign = viewModel.c0()
        // 检查满额折Campaign基本信息
        val campaignValid =
            validateCampaign(campaign)
        // 基本校验
        if (!campaignValid)
            return

        if (!viewModel.x0())
            return

        // When false, a confirmation dialog is already showing, and its positive button calls
        // saveCampaign directly.
        if (!checkDiscountRates())
            return

        if (checkGoodsSelected(campaign.orderFullDiscountRuleTO)) {
            return
        }
        saveCampaign()
    }

    /**
     * 检查优惠折扣
     */
    private fun checkDiscountRates(): Boolean {
        // Flags the first non-empty rule whose discountRate is below 10, with null counted as 0.
        // For example, a rate of 5 gives a message with 5% and intToPrice(5) and shows the dialog.
        // A rate of 10 passes. Because forEachIndexed is inline, the return false inside it leaves
        // checkDiscountRates at once, so only one dialog appears.
        viewModel.y0().elementRuleList.forEachIndexed { _, to ->
            if (!to.isEmptyRule && (to.discountRate ?: 0) < 10) {
                EventTracker.trackEvent("b_eco_pnxaqcto_mv", getPageCid())
                DialogBuilder.create()
                    .setMessage("您的满额折的折扣率为${to.discountRate ?: 0}%是${
                        intToPrice(to.discountRate)
                    }折，折扣过低，请再次确认")
                    .setPositiveText("保存并创建")
                    .setNegativeText("返回修改")
                    .onNegativeClick {
                        it.dismiss()
                    }
                    .onPositiveClick {
                        saveAndDismiss(this, it)
                    }
                    .setContext(requireContext())
                    .show()
                return false
            }
        }
        return true
    }

    /**
     * 保存活动
     */
    private fun saveCampaign() {
        // If orderFullDiscountRule is null, both id lists fall back to empty lists before they are
        // passed through O into checkDishList, and saving stops when that check fails.
        viewModel.run {
            val dishList =
                this.c0().orderFullDiscountRule?.skuIdList
                    ?: mutableListOf()
            val comboList =
                this.c0().orderFullDiscountRule?.comboIdList
                    ?: mutableListOf()
            if (!checkDishList(O(dishList, comboList))) {
                return
            }
            // The campaign from c0() is serialized to JSON and parsed back into a separate
            // StoreCampaignTO. The empty-rule filter below then assigns a new list on that parsed
            // object rather than on c0().
            val newCampaign =
                JsonUtils.fromJson(
                    JsonUtils.toJson(c0()),
                    StoreCampaignTO::class.java
                )

            newCampaign.orderFullDiscountRuleTO.elementRuleList =
                newCampaign.orderFullDiscountRuleTO.elementRuleList.filter { !it.isEmptyRule }
                    .toMutableList()
            // EDIT sends the campaign id and the copy to u0. ADD and COPY both go to H, with the
            // flag set to true only for COPY. Any other operation type saves nothing.
            val operationType = getOperateType()
            if (operationType == PromotionOperationType.EDIT.type) { // 如果是编辑操作
                u0(
                    newCampaign.campaignId,
                    newCampaign
                )
            } else if (operationType == PromotionOperationType.ADD.type
                || operationType == PromotionOperationType.COPY.type
            ) {
                H(newCampaign, getOperateType() == PromotionOperationType.COPY.type)
            }
        }
    }

    companion object {
        /**
         * Preselection in the dish page uses ids resolved through extSkuMap for single dishes.
         * Combo ids are resolved through extComboMap and then replaced by that entry's spuId.
         * mapNotNull drops a combo whose map entry or spuId is null, so it is not preselected.
         */
        private fun openDishSelectPage(
            fragment: OrderFullDiscountFragment,
            selectedSkuIdList: MutableList<Long>,
            selectedComboSkuIdList: MutableList<Long>
        ) {
            val ext = fragment.startPage(PromotionDishSelectFragment::class.java, null)
            val extMap = fragment.getStoreCampaign()?.extSkuMap ?: HashMap()
            val dishSelectIdList =
                DishExtensionHelper.resolveIds(selectedSkuIdList, extMap)

            // 套餐按其 spuId 参与选择
            val comboIdList = DishExtensionHelper.resolveIds(
                selectedComboSkuIdList,
                fragment.getStoreCampaign()?.extComboMap ?: HashMap()
            ).mapNotNull {
                fragment.getStoreCampaign()
                    ?.extComboMap?.get(it)?.spuId
            }

            (dishSelectIdList + comboIdList).toMutableList().run {
                // The combined dish and combo id list becomes the preselection returned by the
                // source's d().
                ext.setProvider(createComboSource(this))
            }

            // The lists captured here are the ones handed to onDishesSelected when the selection
            // returns.
            ext.setOnDishSelectedListener { skuIdList ->
                onDishesSelected(ext, fragment, selectedSkuIdList, selectedComboSkuIdList, skuIdList)
            }
        }

        /**
         * 菜品选择回调
         *
         * @param dishList
         */
        private fun onDishesSelected(
            ext: PromotionDishSelectFragment,
            fragment: OrderFullDiscountFragment,
            selectedSkuIdList: MutableList<Long>,
            selectedComboSkuIdList: MutableList<Long>,
            dishList: List<Long>?
        ) {
            // The selection page closes first. A null result is turned into an empty list before E
            // receives it together with the sku and combo lists captured when the page opened.
            // Those same lists are then assigned back onto y0() before t0().
            ext.finishPage()
            fragment.viewModel.run {
                E(
                    dishList?.toMutableList() ?: mutableListOf(),
                    selectedSkuIdList, selectedComboSkuIdList
                )
            }
            fragment.viewModel.y0().apply {
                skuIdList =
                    selectedSkuIdList
                comboIdList =
                    selectedComboSkuIdList
            }
            fragment.viewModel.t0()
        }

        private fun openCategoryPage(fragment: OrderFullDiscountFragment) {
            val categoryFragment = fragment.startPage(
                LibMultiCatgoryFragment::class.java,
                null
            )
            // The category page starts with the category ids already chosen.
            categoryFragment.setCategoryIds(fragment.viewModel.y0().categoryIdList)
            categoryFragment.setCategoryListener {
                onCategoriesSelected(categoryFragment, it, fragment)
            }
        }

        /**
         * 类目选择
         * @param fragment
         */
        private fun onCategoriesSelected(
            categoryFragment: LibMultiCatgoryFragment,
            categoryList: MutableList<DishCategoryTO>?,
            fragment: OrderFullDiscountFragment
        ) {
            // The chosen categories' ids replace categoryIdList, keeping their order. D then
            // receives the full category objects, and t0() is called.
            categoryFragment.finishPage()
            fragment.viewModel.run {
                y0().categoryIdList =
                    categoryList!!.map { it.categoryId }
                        .toMutableList()
                D(
                    categoryList
                )
                t0()
            }
        }

        /**
         * Removes the rule at adapter position pos, so it relies on the rule rows sitting in the
         * same order as elementRuleList.
         */
        private fun removeElementRule(
            fragment: OrderFullDiscountFragment,
            pos: Int
        ) {
            fragment.viewModel.y0().elementRuleList.removeAt(pos)
            fragment.viewModel.t0()
        }

        private fun onAddRuleClick(
            fragment: OrderFullDiscountFragment,
            view: View? ) {
            EventTracker.trackClick("b_eco_wit8c9hf_mc", fragment.getPageCid())
            fragment.viewModel.v0()
        }

        /**
         * Any dish whose dishType is not COMBO's type is removed from skuIdList. Only combos are
         * removed from comboIdList.
         */
        private fun removeDishExtension(
            fragment: OrderFullDiscountFragment,
            dish: DishExtensionInfoTO
        ) {
            if (dish.dishType != DishType.COMBO.type) {
                fragment.viewModel.y0().skuIdList.remove(dish.id)
            } else {
                fragment.viewModel.y0().comboIdList.remove(dish.id)
            }
            fragment.viewModel.t0()
        }

        private fun removeCategory(
            fragment: OrderFullDiscountFragment,
            category: GoodsCategoryBaseTO
        ) {
            fragment.viewModel.y0()
                .categoryIdList.remove(category.id)
            fragment.viewModel.t0()
        }

        /**
         * Runs saveCampaign from the low-discount dialog, which skips checkGoodsSelected. The
         * dialog is dismissed whatever the save does.
         */
        private fun saveAndDismiss(
            fragment: OrderFullDiscountFragment,
            dialog: Dialog
        ) {
            fragment.saveCampaign()
            dialog.dismiss()
        }

        /**
         * The selection source returns the given ids from d(), no filter type from e(), and SKU
         * latitude from j(). From g() it returns a combine request whose OR query sets
         * showOnlyComboOnlyGoods to 0 and showBox and showSide to 2.
         */
        private fun createComboSource(skuIdList: MutableList<Long>): DishSource {
            return object : DishSourceBase() {
                override fun d(): MutableList<Long> = skuIdList

                override fun e(): DishFilterType = DishFilterType.NO_FILTER

                override fun g(): DishCombineRequestBean {
                    return DishCombineRequestBean().apply {
                        setOrQuery(DishFilterQuery().apply {
                            showOnlyComboOnlyGoods = 0
                            showBox = 2
                            showSide = 2
                        })
                    }
                }

                override fun j(): DishLatitudeType {
                    return DishLatitudeType.SKU
                }
            }
        }

        /**
         * A null emission is ignored. Otherwise the full row list is rebuilt in this order: the
         * campaign, one ElementRuleItem per rule, the add-rule row, then whatever
         * applyElementRules appends.
         */
        private fun onCampaignLoaded(
            fragment: OrderFullDiscountFragment,
            to: StoreCampaignTO?
        ) {
            if (to == null) return
            val viewModel: OrderFullDiscountViewModel = fragment.viewModel
            val newItems = mutableListOf<Any>()
            newItems.add(to)
            to.orderFullDiscountRuleTO.let {
                // Once the size check is true it stays true, so every rule item gets true when
                // there are two or more rules and false when there is exactly one rule. For
                // example, with 2 rules both items get true; with 1 rule the item gets false.
                var i = false
                it.elementRuleList.forEach { ruleTO ->
                    i = it.elementRuleList.size > 1 || i
                    newItems.add(ElementRuleBinder.ElementRuleItem(ruleTO, i))
                }
                newItems.add(AddRuleBinder.AddRuleItem("+ 添加下一个规则"))
                DishExtensionHelper.applyElementRules(newItems, it, viewModel)
            }
            // The diff is computed between the old contents of items and newItems, with move
            // detection turned off. It is dispatched to the adapter before items is refilled with
            // the new rows.
            val c1 = DiffUtilHelper.calculateDiff(
                DishDiffCallback(fragment.items, newItems), false
            )
            c1.dispatchTo(fragment.mAdapter)
            fragment.items.run {
                clear()
                addAll(newItems)
            }
        }
    }
}
