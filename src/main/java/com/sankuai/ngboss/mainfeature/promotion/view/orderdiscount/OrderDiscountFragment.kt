/*
 * Drives the edit page for an order-wide discount campaign. The page is a RecyclerView whose rows
 * are the campaign, its discount rule, the rule's goods items and a scope selector, and they are
 * rebuilt from the view model's campaign LiveData each time it emits. Row binders and the two
 * picker pages write changes into the view model's goods rule and then call refreshCampaign. On
 * save, onPageReady checks the input and may ask for confirmation, and submitPromotion then
 * updates or creates the campaign according to operateType. initView must run before initData,
 * because the observer diffs into the adapter that initView creates.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderdiscount

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.LibMultiCatgoryFragment
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderDiscountViewModel

import unnamed.CampaignItemBinder
import unnamed.CategoryBinder
import unnamed.ClickGuard
import unnamed.DialogBuilder
import unnamed.DishDiffCallback
import unnamed.DishExtensionHelper
import unnamed.DishItemBinder
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource
import unnamed.DishSourceBase
import unnamed.EventTracker
import unnamed.FragmentOrderFullDiscountBinding
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import unnamed.OrderDiscountRuleBinder
import unnamed.ScopeSelectorBinder
import unnamed.ScopeSelectorItem
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.yq1

/**
 * Page for creating, copying or editing an order-wide discount campaign.
 */
internal class OrderDiscountFragment : BasePromotionUpdateFragment<OrderDiscountViewModel>() {
    private lateinit var binding: FragmentOrderFullDiscountBinding

    private lateinit var adapter: MultiTypeAdapter

    /**
     * Backing list shared with the adapter; after each diff it is replaced with the new rows, so
     * the next diff compares against what is on screen.
     */
    private val items: MutableList<Any> = ArrayList()

    override fun getPageCid() = "c_eco_57d3kwbq"

    /**
     * Save handler. Each check returns early in order: a fast repeat tap, base campaign
     * validation, a missing discount rate, then missing goods. Only when all pass does it reach
     * confirmation or submission.
     */
    override fun onPageReady() {
        if (ClickGuard.isFastClick()) return
        val campaign = viewModel.getEditingCampaign()
        if (!validateCampaign(campaign)) {
            return
        }

        val rule = campaign.orderDiscountRuleTO
        val discountRate = rule.discountRate
        if (discountRate == null) {
            reportValidationError()
            showToast("必填项未填写，请填写整单折扣率")
            return
        }

        // A true result from checkGoodsSelected stops the save before any dialog is shown.
        if (checkGoodsSelected(rule)) return

        // The rate was already checked for null above, so the fallback to 0 only satisfies the
        // nullable type.
        val validDiscountRate = rule.discountRate ?: 0
        // Very low rates need an extra confirmation before saving
        if (validDiscountRate < 10) {
            // A rate of 8, for example, shows a message with 8% and intToPrice(8). Confirm
            // dismisses the dialog and submits, while cancel leaves the page open for editing.
            DialogBuilder.newBuilder().setMessage(
                "您的整单折扣率为${validDiscountRate}%是${intToPrice(validDiscountRate)}折，折扣过低，请再次确认"
            ).setCancelText("返回修改").setConfirmText("保存并创建")
                .setOnConfirmListener {
                    it.dismiss()
                    submitPromotion()
                }
                .create(context).show()
        } else {
            submitPromotion()
        }
    }

    /**
     * Starting campaign for new entries: id 0, no period limit, empty dates and empty time-limit
     * lists. It runs on the POS channel only, with one APPLY_TIME execution rule for that channel.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = PromotionType.ORDER_DISCOUNT.code
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(
                mutableListOf(),
                mutableListOf()
            )
            channelList = mutableListOf(PromotionChannelType.POS.code)
            channelExecutionRuleList = mutableListOf(
                ChannelExecutionRule(
                    PromotionChannelType.POS.code,
                    ExecutionType.APPLY_TIME.value
                )
            )
        }
    }

    fun initData() {
        // Every non-null emission builds a fresh row list: the campaign, its rule, then the rule
        // items added by DishExtensionHelper.addRuleItems. A null emission leaves the list
        // unchanged.
        viewModel.getCampaignLiveData().observe(this) { campaign ->
            if (campaign != null) {
                val dataList = ArrayList<Any>()
                dataList.add(campaign)
                val orderDiscountRuleTO = campaign.orderDiscountRuleTO
                dataList.add(orderDiscountRuleTO)
                DishExtensionHelper.addRuleItems(dataList, orderDiscountRuleTO, viewModel)
                // Diffs old rows against new ones so only changed rows are rebound. items is
                // replaced only after the result reaches the adapter.
                val diffCallback = DishDiffCallback(items, dataList)
                val diffResult = yq1.b(diffCallback, false)
                diffResult.e(adapter)
                items.clear()
                items.addAll(dataList)
            }
        }
        // Observing starts before initCampaign so its first emission reaches the list. The !!
        // throws if the base class has no storeCampaign set.
        viewModel.initCampaign(storeCampaign!!)
    }

    fun initView() {
        binding.setFragment(this)
        adapter = MultiTypeAdapter(items)
        binding.recyclerView.setItemAnimator(null)
        adapter.h(StoreCampaignTO::class.java, CampaignItemBinder())
        adapter.h(OrderDiscountRuleTO::class.java, OrderDiscountRuleBinder())
        val dishBinder = DishItemBinder()
        // A removed dish is taken out of comboIdList if it is a combo and out of skuIdList
        // otherwise, then the campaign is refreshed so the row disappears.
        dishBinder.setOnDishRemoveListener { dishExtension ->
            if (dishExtension.dishType != DishType.COMBO.type) {
                viewModel.getGoodsRule().skuIdList.remove(dishExtension.id)
            } else {
                viewModel.getGoodsRule().comboIdList.remove(dishExtension.id)
            }
            viewModel.refreshCampaign()
        }
        adapter.h(DishExtensionInfoTO::class.java, dishBinder)
        CategoryBinder().apply {
            // A removed category is taken out of the rule's categoryIdList by id before the
            // refresh.
            setOnCategoryRemoveListener { categoryItem ->
                viewModel.getGoodsRule().categoryIdList.remove(categoryItem.id)
                viewModel.refreshCampaign()
            }
            adapter.h(GoodsCategoryBaseTO::class.java, this)
        }
        // The cast throws if the fragment's host is not a BaseActivity.
        ScopeSelectorBinder(context as BaseActivity).apply {
            setListener(object : ScopeSelectorBinder.ScopeSelectorListener {
                override fun onSelectGoodsClick() {
                    EventTracker.trackClick("b_eco_wkwyvvc7_mc", getPageCid())
                    // With the category dish type the category picker opens; any other type opens
                    // the dish picker preloaded with the rule's current sku and combo ids.
                    if (viewModel.getGoodsRule().dishType == SelectDishTypeEnum.CATEGORY_TYPE.code) {
                        openCategoryPicker()
                    } else {
                        openDishPicker(
                            viewModel.getGoodsRule().skuIdList,
                            viewModel.getGoodsRule().comboIdList,
                        )
                    }
                }

                // A scope change calls clearDishes on the goods rule before refreshing, so
                // selections from the old scope are not kept.
                override fun onScopeChanged(eligible: Int) {
                    viewModel.getGoodsRule().apply {
                        goodsLimit.scope = eligible
                        clearDishes()
                    }.also {
                        viewModel.refreshCampaign()
                    }
                }

                // A dish-type change also calls clearDishes, because ids picked under one type do
                // not belong to the other.
                override fun onDishTypeChanged(dishType: Int) {
                    viewModel.getGoodsRule().apply {
                        this.dishType = dishType
                        clearDishes()
                    }.also {
                        viewModel.refreshCampaign()
                    }
                }

            })
            adapter.h(ScopeSelectorItem::class.java, this)
        }

        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }

    /**
     * The binding must be inflated before initView uses it, and initView must create the adapter
     * before initData starts observing.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, parent: ViewGroup?): View {
        super.onInitBusinessView(inflater, parent)
        binding = FragmentOrderFullDiscountBinding.inflate(inflater, parent, false)
        binding.setLifecycleOwner(this)
        initView()
        initData()
        return binding.root
    }

    private fun openCategoryPicker() {
        val page = startPage(
            LibMultiCatgoryFragment::class.java,
            null
        )
        // The picker starts with the rule's current category ids. On return the page closes,
        // categoryIdList is replaced with the ids of the picked entries, and the full entries go
        // to the view model.
        page.setCategoryIds(viewModel.getGoodsRule().categoryIdList)
        page.setCategoryListener { categoryAndSpuInfoDtoList ->
            page.finishPage()
            viewModel.getGoodsRule().apply {
                categoryIdList = categoryAndSpuInfoDtoList.map { it.categoryId }.toMutableList()
            }
            viewModel.setSelectedCategories(categoryAndSpuInfoDtoList)
            viewModel.refreshCampaign()
        }
    }

    private fun openDishPicker(skuIdList: List<Long>, comboIdList: List<Long>) {
        val page = startPage(
            PromotionDishSelectFragment::class.java,
            null
        )
        // Preselected ids come from the sku ids kept by filtering against extSkuMap, plus the
        // combo ids kept against extComboMap and mapped to their spuId. For example, comboIdList
        // [5] with extComboMap[5].spuId = 50 contributes 50. Combos with no map entry or a null
        // spuId are dropped.
        val skuExtraData =
            DishExtensionHelper.filterIds(skuIdList, (storeCampaign?.extSkuMap ?: HashMap()))
        val comboExtraData =
            DishExtensionHelper.filterIds(
                comboIdList,
                (storeCampaign?.extComboMap ?: HashMap())
            ).map {
                storeCampaign?.extComboMap?.get(it)?.spuId
            }.filterNotNull().toList()

        val filterProvider = createDishFilterProvider(
            (skuExtraData + comboExtraData).toMutableList()
        )

        page.setDishSource(filterProvider)
        // A null selection becomes an empty list. The same skuIdList and comboIdList objects
        // handed to setSelectedDishes are then assigned back onto the goods rule before the
        // refresh.
        page.setOnDishSelectedListener {
            page.finishPage()
            val data = it?.toMutableList() ?: ArrayList()

            viewModel.setSelectedDishes(data, skuIdList, comboIdList)

            viewModel.getGoodsRule().let {
                it.skuIdList = skuIdList
                it.comboIdList = comboIdList
            }

            viewModel.refreshCampaign()
        }
    }

    /**
     * Builds the dish list from the edited rule's sku and combo ids, using empty lists when there
     * is no rule, and stops if checkDishList rejects it. EDIT updates by campaignId, while ADD and
     * COPY both create, passing whether it is a copy. Any other operateType submits nothing.
     */
    private fun submitPromotion() {
        val dishIds = viewModel.buildDishList(
            viewModel.getEditingCampaign().orderDiscountRule?.skuIdList ?: ArrayList(),
            viewModel.getEditingCampaign().orderDiscountRule?.comboIdList ?: ArrayList(),
        )
        if (!checkDishList(dishIds)) {
            return
        }
        if (operateType == PromotionOperationType.EDIT.type) {
            viewModel.updateCampaign(viewModel.getEditingCampaign().campaignId, viewModel.getEditingCampaign())
        } else if (operateType == PromotionOperationType.ADD.type || operateType == PromotionOperationType.COPY.type) {
            viewModel.createCampaign(viewModel.getEditingCampaign(), operateType == PromotionOperationType.COPY.type)
        }
    }

    private fun createDishFilterProvider(dishIds: List<Long>): DishSource {
        return SkuDishFilterProvider(dishIds)
    }

    override fun obtainViewModel(): OrderDiscountViewModel {
        return ViewModelProviders.of(this).get(OrderDiscountViewModel::class.java)
    }

    /**
     * Dish source given to the dish picker. It supplies a fixed filter query as the request, the
     * preselected ids from the constructor, no filter type and the SKU level.
     */
    class SkuDishFilterProvider(private val skuIds: List<Long>) : DishSourceBase() {
        override fun getRequestBean(): DishCombineRequestBean {
            val filter = DishFilterQuery().apply {
                showOnlyComboOnlyGoods = 0
                showSide = 2
                showBox = 2
            }
            val request = DishCombineRequestBean().apply {
                orQuery = filter
            }
            return request
        }

        /**
         * Returns the constructor's list as it is, so the picker shows those ids as already
         * chosen.
         */
        override fun getSelectedIds(): List<Long> {
            return skuIds
        }

        override fun getFilterType(): DishFilterType {
            return DishFilterType.NO_FILTER
        }

        override fun getLatitudeType(): DishLatitudeType {
            return DishLatitudeType.SKU
        }

    }
}
