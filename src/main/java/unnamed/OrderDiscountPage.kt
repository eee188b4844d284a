/*
 * Fragment screen for creating, editing or copying an order-wide discount campaign held by its
 * view model. When the campaign live data emits, the list is rebuilt as the campaign, its discount
 * rule and the rows appendRuleScopeDishes adds. A DiffUtil pass then updates the MultiType
 * adapter. Deleting a row, changing scope or dish type, or returning from the category or dish
 * picker changes the view model's rule and then calls notifyCampaignChanged. onInitBusinessView
 * must inflate the binding, then run initView, then initData, because the observer uses the
 * adapter that initView creates.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.promotion.model.SelectDishTypeEnum
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.OrderDiscountViewModel
import me.drakeet.multitype.MultiTypeAdapter

class OrderDiscountPage : StoreCampaignBaseFragment<OrderDiscountViewModel>() {


    /**
     * Assigned in onInitBusinessView before initView reads it; any earlier access throws.
     */
    private lateinit var binding: PromotionUpdateFragmentBinding

    /**
     * Created in initView and used by the campaign observer, which is why initView runs before
     * initData.
     */
    private lateinit var adapter: MultiTypeAdapter

    /**
     * Backing list shared with the adapter, holding the last rendered rows; it is the old side of
     * every diff.
     */
    private val items = mutableListOf<Any>()


    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does.
     */
    override fun obtainViewModel(): OrderDiscountViewModel {
        return ViewModelProviders.of(this).get(OrderDiscountViewModel::class.java)
    }




    /**
     * Blank order-discount campaign with no period limit, empty dates and time limits, and POS as
     * the only channel, executed by apply time.
     */
    override fun createDefaultCampaign(): StoreCampaignTO {
        return StoreCampaignTO(0L).apply {
            type = PromotionType.ORDER_DISCOUNT.code
            periodLimited = false
            startDate = ""
            endDate = ""
            timeLimit = CampaignTimeLimitTO(arrayListOf(), arrayListOf())
            channelList = mutableListOf(PromotionChannelType.POS.getCode())
            channelExecutionRuleList = mutableListOf(ChannelExecutionRule(PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode()))
        }
    }

    /**
     * Validates and saves the current campaign, ignoring calls that ClickGuard reports as fast
     * clicks. Checks run in order, and the first failure returns without saving.
     */
    override fun onPostInit() {
        if (!ClickGuard.isFastClick()) {
            val toSave = viewModel.currentCampaign
            if (!validateCampaign(toSave)) {
                return
            }
            val ruleTO = toSave.orderDiscountRuleTO
            // A missing rate is caught after general validation and reported with a tracking event
            // and a toast.
            if (ruleTO.discountRate == null) {
                trackValidationFailure()
                showToast("必填项未填写，请填写整单折扣率")
                return
            }
            // A true result from checkGoodsSelected stops the save here.
            if (checkGoodsSelected(ruleTO)) {
                return
            }
            val discountRate = ruleTO.discountRate ?: 0
            // Very low discount rates need an explicit confirmation before saving
            if (discountRate < 10) {
                // The message shows the rate as a percentage next to formatPriceFromInteger's
                // rendering of the same rate.
                val message = "您的整单折扣率为" + discountRate + "%是" + formatPriceFromInteger(discountRate) + "折，折扣过低，请再次确认"
                // saveCampaign runs only from the confirm button, after the dialog is dismissed;
                // the return below keeps the save from also running straight away.
                ConfirmDialog2.builder().setParams(message).setCancelText("返回修改")
                        .setConfirmText("保存并创建").setConfirmListener { dialog ->
                            dialog.dismiss()
                            saveCampaign()
                        }.build(context).show()
                return
            }
            saveCampaign()


        }
    }

    /**
     * The observer is registered before the campaign is seeded, so the campaign passed to
     * setCampaign below reaches the list.
     */
    fun initData() {
        viewModel.campaignLiveData.observe(this, Observer { campaign ->
            campaign?.let { it ->
                val data = mutableListOf<Any>()
                data.add(it)
                val discountRuleTO = it.orderDiscountRuleTO
                data.add(discountRuleTO)
                DishStatusUtils.INSTANCE.appendRuleScopeDishes(data, discountRuleTO, viewModel)
                // calculateDiff reads items synchronously, so items is cleared and refilled only
                // after the diff exists. Because the adapter shares that list, it then sees the
                // new rows.
                val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, data), false)
                diffResult.dispatchUpdatesTo(adapter)
                items.clear()
                items.addAll(data)
            }
        })
        val campaign = getCampaignData()
        // Throws if getCampaignData returns null.
        viewModel.setCampaign(campaign!!)
    }

    /**
     * Registers one binder for each row type that initData puts in the list: campaign, rule, dish,
     * category and dish scope.
     */
    fun initView() {
        binding.setModel(this)
        adapter = MultiTypeAdapter(items)
        // Item animations are off, so diff updates apply without animating.
        binding.recyclerView.itemAnimator = null
        adapter.register(StoreCampaignTO::class.java, CampaignAdapter())
        adapter.register(OrderDiscountRuleTO::class.java, OrderDiscountRuleAdapter())
        adapter.register(DishExtensionInfoTO::class.java, DishExtensionAdapter2().apply {
            // Removes the row's id from the list that matches its dish type: combos from
            // comboIdList and every other type from skuIdList.
            setOnDeleteClickListener { pos ->
                if (pos.dishType == DishType.COMBO.type) {
                    viewModel.orderDiscountRule.comboIdList.remove(pos.id)
                } else {
                    viewModel.orderDiscountRule.skuIdList.remove(pos.id)
                }
                viewModel.notifyCampaignChanged()
            }

        })

        adapter.register(GoodsCategoryBaseTO::class.java, GoodsCategoryItemBinder().apply {
            setOnDeleteClickListener {
                viewModel.orderDiscountRule.categoryIdList.remove(it.id)
                viewModel.notifyCampaignChanged()
            }
        })

        // The cast requires the hosting context to be a BaseActivity, or it throws.
        val dishScope = DishScopeAdapter(context as BaseActivity)
        dishScope.setCallback(object : DishScopeAdapter.Callback2 {
            override fun onAddClick() {
                Analytics3.reportClick("b_eco_wkwyvvc7_mc", pageCid)
                // Category mode opens the category picker. Any other dish type opens the dish
                // picker, seeded with the rule's current sku and combo ids.
                if (viewModel.orderDiscountRule.dishType == SelectDishTypeEnum.CATEGORY_TYPE.getCode()) {
                    openCategoryPicker()
                } else {
                    openDishPicker(viewModel.orderDiscountRule.skuIdList, viewModel.orderDiscountRule.comboIdList)

                }

            }

            // The wheel's position becomes the goods-limit scope, and prior selections are cleared.
            override fun onItemSelected(position: Int) {
                viewModel.orderDiscountRule.apply {
                    goodsLimit.scope = position
                    clearDishes()
                }
                viewModel.notifyCampaignChanged()
            }

            // A tapped label's position is used directly as the dish-type code. Switching type drops
            // every prior selection.
            override fun onItemRemoved(position: Int) {
                viewModel.orderDiscountRule.apply {
                    dishType = position
                    clearDishes()
                }
                viewModel.notifyCampaignChanged()
            }

        })
        adapter.register(SelectDishVO::class.java, dishScope)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
    }


    /**
     * The binding must exist before initView, and initView must create the adapter before
     * initData's observer can use it.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        super.onInitBusinessView(inflater, container)
        binding = PromotionUpdateFragmentBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        initView()
        initData()
        return binding.root
    }

    override fun getPageCid(): String {
        return "c_eco_57d3kwbq"
    }


    private fun openCategoryPicker() {
        // The picker opens with the current category ids selected. On return the rule's ids are
        // replaced wholesale by the picked categories' ids, and the categories are cached in the
        // view model; a null result throws at the !!.
        startPage(DishCategorySelectFragment::class.java, null).apply page@{
            this@page.setCategoryIds(this@OrderDiscountPage.viewModel.orderDiscountRule.categoryIdList)
            setCallback { categories ->
                finishPage()
                this@OrderDiscountPage.viewModel.orderDiscountRule.categoryIdList = categories!!.map { it.categoryId }.toMutableList()
                this@OrderDiscountPage.viewModel.cacheCategories(categories)
                this@OrderDiscountPage.viewModel.notifyCampaignChanged()
            }
        }
    }


    /**
     * Wraps the ids in a DishComboSource, which passes them through as SKU ids with no filter.
     */
    private fun buildDishRequest(
            ids: List<Long>,
    ): DishCombineQuery {
        return DishComboSource(ids)
    }


    /**
     * Only ids that filterEffectiveIds keeps against the campaign's ext maps are preselected, and
     * each kept combo adds its spuId instead of its own id. For example, skus [1, 2] and combo 9
     * with spuId 5, all kept, give the picker [1, 2, 5].
     */
    private fun openDishPicker(skuIds: List<Long>, comboList: List<Long>) {
        startPage(PromotionDishSelectFragment::class.java, null).apply page@{
            val filterSkuIds = DishStatusUtils.INSTANCE.filterEffectiveIds(skuIds, getCampaignData()?.extSkuMap ?: hashMapOf())

            val filterComboIds = DishStatusUtils.INSTANCE.filterEffectiveIds(comboList, getCampaignData()?.extComboMap ?: hashMapOf())

            val customSkuIds = filterComboIds.mapNotNull { comboId ->
                getCampaignData()?.extComboMap?.get(comboId)?.spuId
            }
            this@page.setSkuQuery(
                    buildDishRequest(
                            ids = (filterSkuIds + customSkuIds).toMutableList()
                    )
            )
            this@page.setOnDishSelectedListener { selectedDishes ->
                finishPage()
                // A null selection becomes an empty list.
                val newIdList = selectedDishes?.toMutableList() ?: ArrayList()
                // The rule's lists are then set to the same skuIds and comboList objects passed
                // here, so the rule ends up with whatever those lists hold after this call.
                this@OrderDiscountPage.viewModel.collectDishIds(newIdList, skuIds, comboList)
                this@OrderDiscountPage.viewModel.orderDiscountRule.skuIdList = skuIds
                this@OrderDiscountPage.viewModel.orderDiscountRule.comboIdList = comboList

                this@OrderDiscountPage.viewModel.notifyCampaignChanged()


            }
        }
    }

    /**
     * The dish list built from the rule's sku and combo ids must pass checkDishListNotEmpty. Then
     * EDIT updates by campaign id, ADD saves a new campaign, COPY saves with the copy flag set,
     * and any other mode does nothing.
     */
    private fun saveCampaign() {
        val skuIds = viewModel.currentCampaign.orderDiscountRule?.skuIdList ?: mutableListOf()
        val comboList = viewModel.currentCampaign.orderDiscountRule?.comboIdList ?: mutableListOf()
        val dishList = viewModel.getDishAndComboList(skuIds, comboList)
        if (!checkDishListNotEmpty(dishList)) {
            return
        }
        val mode = getOperateType()
        if (mode == EditMode.EDIT.code) {
            viewModel.editCampaign(viewModel.currentCampaign.campaignId, viewModel.currentCampaign)

        } else if (mode == EditMode.ADD.code || mode == EditMode.COPY.code) {
            viewModel.saveCampaign(viewModel.currentCampaign, mode == EditMode.COPY.code)
        }

    }




}
