/*
 * Shows and edits the time-interval price entries held in the view model's timePriceList LiveData
 * and lists them through a MultiItemAdapter. The starting list, the back-navigation mode and the
 * price type come from fragment arguments. Each time timePriceList is reassigned, its observer
 * updates the title, the empty/content layouts, each entry's priceType and the adapter items.
 * Price sync runs in two steps: requestPriceSync stores a PriceSyncEnum and asks the view model
 * for library prices, then the spuList observer copies those prices into the entries in place.
 * Saving validates the list, passes it to the save callback and navigates back.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragmentV2
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PriceSyncEnum
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.TimeIntervalDishPriceSettingTypeEnum
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.MenuDishListViewModel
import unnamed.DialogBuilder
import unnamed.DishItemConverter
import unnamed.HostActivity
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import unnamed.ItemDelegate
import unnamed.ListDividerDecoration
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.MenuDishListBinding
import unnamed.MenuDishSyncDialogBinding
import unnamed.MultiItemAdapter
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import unnamed.PriceSyncDialog
import unnamed.PriceSyncSelectState
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.StringResUtils
import unnamed.TimeMultiPriceItem

/**
 * @desc 分时段定价列表fragment
 */
class MenuDishListFragment : BaseStateFragment<MenuDishListViewModel>() {

    private lateinit var binding: MenuDishListBinding
    private val adapter = MultiItemAdapter()
    /**
     * Stays null unless a dish list argument is supplied; null leaves back presses to default
     * handling, and the literal "ACTION" makes navigation pop the host back stack instead of
     * finishing.
     */
    private var action: String? = null
    /**
     * Mode that the next spuList emission applies; it remains SYNC_ALL until a dialog choice
     * replaces it.
     */
    private var priceSyncEnum = PriceSyncEnum.SYNC_ALL
    private var saveCallback: ((List<TimeMultiPriceVO>) -> Unit)? = null
    private var defaultPriceType: Int? = 0

    override fun obtainViewModel(): MenuDishListViewModel {
        return ViewModelProviders.of(this).get(MenuDishListViewModel::class.java)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MenuDishListBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.host = this

        initView()
        initData()

        return binding.root
    }

    private fun initView() {
        val timeMultiPriceDelegate = ItemDelegate()
        // Removes the entry at the reported position in place, then reassigns the same list so the
        // observer reruns; positions at or past the end are ignored.
        timeMultiPriceDelegate.setOnDeleteListener {
            viewModel.timePriceList.value?.apply {
                if (it < size) {
                    this.removeAt(it.toInt())
                    viewModel.timePriceList.value = this
                }
            }
        }
        adapter.register(TimeMultiPriceVO::class.java, timeMultiPriceDelegate)

        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            ListDividerDecoration(context, LinearLayoutManager.VERTICAL).apply {
                val mDivider = context.resources.getDrawable(R.drawable.ng_recycler_ver_divider)
                setDrawable(mDivider)
            }.let {
                addItemDecoration(it)
            }
            addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
            adapter = this@MenuDishListFragment.adapter
        }
    }

    private fun initData() {
        viewModel.timePriceList.observe(this) {
            // Runs on every reassignment of timePriceList, including in-place edits that are
            // reassigned, so title and layout always match the current size.
            val notEmpty = !ListUtils.isEmpty(it) /*列表不为空，为真*/
            if (notEmpty) {
                setTitle(ResourceUtils.format(R.string.ng_dish_time_interval_title_n, it?.size))
                binding.emptyLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                setTitle(ResourceUtils.format(R.string.ng_dish_time_interval_title_n, 0))
                binding.emptyLayout.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
            }
            /*更新菜品价格类型*/
            val priceType = NumberUtils.orDefault(
                arguments?.getInt("KEY_DISH_PRICE_TYPE"),
                TimeIntervalDishPriceSettingTypeEnum.POI_DISH_PRICE.type
            )
            it?.forEach { vo ->
                vo.priceType = priceType
            }
            // The adapter gets a copy, so later in-place removals on the LiveData list do not
            // change the adapter's items until the observer runs again; a null list shows as
            // empty.
            val newList = it?.toMutableList() ?: arrayListOf()
            adapter.setItems(newList as MutableList<Any>?)
            adapter.notifyDataSetChanged()
        }

        // The argument list becomes the LiveData value itself, so dishPriceList and timePriceList
        // share one instance; action is read only when this list is present.
        arguments?.getSerializable("KEY_DISH_LIST")?.let {
            dishPriceList = it as MutableList<TimeMultiPriceVO>
            viewModel.timePriceList.value = dishPriceList
            action = arguments?.getString("ACTION", null)
        }

        /*同步价格*/
        viewModel.spuList.observe(this) {
            syncPriceFromSpus()
            showToast(
                ResourceUtils.getString(R.string.ng_dish_time_interval_price_sync_success)
            )
        }

        /*请求菜品库质价*/
        viewModel.loadSpuList()
    }

    /**
     * Flattens every poiSpuPriceTO from all spus and every multi-price item from all dishes, then
     * matches each item's poiSpuPriceId to a library id; the first match wins and unmatched items
     * keep their prices. For example, an item with poiSpuPriceId 7 is updated only if some spu
     * carries a price with id 7. Prices change in place and timePriceList is not reassigned, so
     * only the adapter is refreshed.
     */
    private fun syncPriceFromSpus() {
        val spus = viewModel.spuList.value ?: arrayListOf()
        val allPoiSpuPriceList = arrayListOf<PoiSpuPriceTO>()
        val dishes = viewModel.timePriceList.value ?: arrayListOf()

        val allMultiPriceItem = arrayListOf<TimeMultiPriceItem>()

        spus.iterator().forEach {
            if (!ListUtils.isEmpty(it.poiSpuPriceTOs)) {
                allPoiSpuPriceList.addAll(it.poiSpuPriceTOs)
            }
        }
        dishes.iterator().forEach {
            if (!ListUtils.isEmpty(it.multiPriceList)) {
                allMultiPriceItem.addAll(it.multiPriceList)
            }
        }

        allMultiPriceItem.forEach { multiPriceItem ->
            allPoiSpuPriceList.find { it.id == multiPriceItem.poiSpuPriceId }?.let {
                applyPriceBySyncMode(priceSyncEnum, multiPriceItem, it)
            }
        }

        adapter.notifyDataSetChanged()
    }

    /*根据不同的选项，不同的操作*/
    private fun applyPriceBySyncMode(pse: PriceSyncEnum, multiPriceItem: TimeMultiPriceItem, to: PoiSpuPriceTO) {
        when (pse) {
            PriceSyncEnum.SYNC_ALL -> {
                for (vo in multiPriceItem.priceItems) {
                    applyMemberAndSalePrice(vo, to)
                    applyGoodsPriceByCode(vo, to.goodsPriceList)
                }
            }
            PriceSyncEnum.SYNC_BASE -> {
                for (vo in multiPriceItem.priceItems) {
                    if (vo.isSalePrice || vo.isMemBerPrice) {
                        applyMemberAndSalePrice(vo, to)
                    }
                }
            }
            PriceSyncEnum.SYNC_OTHER -> {
                for (vo in multiPriceItem.priceItems) {
                    applyGoodsPriceByCode(vo, to.goodsPriceList)
                }
            }
        }
    }

    private fun applyMemberAndSalePrice(vo: OtherPriceItemVO, to: PoiSpuPriceTO) {
        if (vo.isMemBerPrice) {
            vo.price = to.memberPrice
        }
        // If an item is flagged both member and sale, the sale price is assigned last and wins.
        if (vo.isSalePrice) {
            vo.price = to.price
        }
    }

    private fun applyGoodsPriceByCode(vo: OtherPriceItemVO, goodsPriceList: List<MultiPriceTO>) {
        // Finds the library entry with the same code and returns straight out of the function from
        // the inline let, so the price is cleared to null only when no code matches.
        if (!vo.isMemBerPrice && !vo.isSalePrice) {
            goodsPriceList.find { it.code == vo.code }?.let {
                vo.price = it.price
                return
            }
            vo.price = null
        }
    }

    /*请求同步*/
    private fun requestPriceSync(pse: PriceSyncEnum) {
        // The mode must be stored before the request, because the spuList observer reads it when
        // the response arrives.
        priceSyncEnum = pse
        // Only positive spu ids are sent; an empty list is still passed on.
        val spuIds = arrayListOf<Long>().apply {
            viewModel.timePriceList.value?.forEach {
                if (it.spuId > 0) {
                    add(it.spuId)
                }
            }
        }
        viewModel.syncSpuPrice(spuIds)
    }

    fun onAddDishClick(view: View) {
        // 跳转添加菜品
        startPage(DishSelectFragmentV2::class.java, null).apply {
            this.setFilterConfig(
                this@MenuDishListFragment.viewModel.buildSelectFilter(
                    this@MenuDishListFragment.viewModel.timePriceList.value ?: arrayListOf()
                )
            )
            // Converted new dishes come first and existing entries follow; assigning a new list
            // triggers the observer, then the selection page is closed.
            this.setDishSelectedListener {
                // 添加菜品
                it.map { vo -> DishItemConverter.convert(vo) }.toMutableList().apply {
                    addAll(this@MenuDishListFragment.viewModel.timePriceList.value ?: arrayListOf())
                    this@MenuDishListFragment.viewModel.timePriceList.value = this.toMutableList()
                    // 关闭菜品选择页面
                    finishPage()
                }
            }
        }
    }

    /* 同步 dialog */
    fun showPriceSyncDialog() {
        PriceSyncDialog(requireContext()).apply {
            val view = layoutInflater.inflate(R.layout.ng_menu_price_sync_dialog, null)
            setContentView(view)

            val dialogBinding = MenuDishSyncDialogBinding.bind(view)
            // The options are every PriceSyncEnum value; onSyncItemClick keeps SYNC_ALL consistent
            // with the other choices.
            val selectState = PriceSyncSelectState<PriceSyncEnum>().apply {
                setOptions(PriceSyncEnum.values().toMutableList())
                selectedList()
            }
            dialogBinding.priceSyncList.setSelectState(selectState)

            dialogBinding.priceSyncList.setOnItemClickListener { position ->
                onSyncItemClick(selectState, dialogBinding, position)
            }
            dialogBinding.cancelBtn.setOnClickListener { dismiss() }
            dialogBinding.confirmBtn.setOnClickListener {
                /*同步*/
                if (ListUtils.isEmpty(selectState.selectedList())) {
                    showToast(StringResUtils.getString(R.string.ng_dish_time_interval_price_sync_no))
                    return@setOnClickListener
                }

                // SYNC_ALL wins whenever it is selected; otherwise the first selected option is
                // used, for example SYNC_OTHER when only that option is checked.
                val pse = if (selectState.selectedList()
                    .contains(PriceSyncEnum.SYNC_ALL)
                ) PriceSyncEnum.SYNC_ALL else selectState.selectedList()
                    .get(0) as PriceSyncEnum

                DialogBuilder.builder()
                    .setMessage("确认要同步菜品库的${pse.msg}吗？")
                    .setConfirmText(getString(R.string.ng_confirm))
                    .setCancelText(getString(R.string.ng_cancel))
                    .setOnConfirmListener {
                        // Both the confirmation and the sync dialog are closed before the request
                        // starts.
                        it.dismiss()
                        dismiss()
                        requestPriceSync(pse)
                    }
                    .setOnCancelListener {
                        it.dismiss()
                    }
                    .build(this@MenuDishListFragment.context).show()
            }
            show()
        }
    }

    private var dishPriceList: MutableList<TimeMultiPriceVO>? = null

    /* 保存回调 */
    fun onSaveClick(view: View) {
        val validateResult = viewModel.hasInvalidPrice(
            viewModel.timePriceList.value ?: arrayListOf()
        )
        // A list with invalid prices keeps the page open, and the callback is not called.
        if (validateResult) return

        // A missing callback is skipped, and navigation still happens.
        saveCallback?.invoke(viewModel.timePriceList.value ?: arrayListOf())

        // 返回上一级
        navigateBackFromPage()
    }

    private fun navigateBackFromPage() {
        val hostActivity = activity as HostActivity?
        if (action == "ACTION") {
            // With the inclusive flag, the "DishMenuSelectFragment" entry and everything above it
            // are popped immediately.
            hostActivity?.hostFragmentManager?.popBackStackImmediate(
                "DishMenuSelectFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else {
            finishPage()
        }
    }

    fun setOnSaveListener(saveCallback: ((List<TimeMultiPriceVO>) -> Unit)?) {
        this.saveCallback = saveCallback
    }

    /**
     * When action is set, back behaves like post-save navigation but never invokes the save
     * callback, so unsaved edits are not reported.
     */
    override fun onBackPressed(): Boolean {
        if (action == null) {
            return false
        }
        navigateBackFromPage()
        return true
    }

    companion object {

        /**
         * Works on the selection as it stands when called; positions outside the option list are
         * ignored.
         */
        private fun onSyncItemClick(
            selectState: PriceSyncSelectState<PriceSyncEnum>,
            dialogBinding: MenuDishSyncDialogBinding,
            position: Int
        ) {
            if (position in selectState.data.indices) {
                val item = selectState.data[position] as PriceSyncEnum
                // Selecting SYNC_ALL checks every option, and deselecting it clears them all.
                if (item == PriceSyncEnum.SYNC_ALL) {
                    if (selectState.selectedList().contains(item)) {
                        selectState.setSelected(selectState.data)
                    } else {
                        selectState.setSelected(null)
                    }
                } else {
                    // Once both specific options are selected, SYNC_ALL is added by selecting
                    // everything; otherwise SYNC_ALL is dropped, so {SYNC_ALL, SYNC_BASE} becomes
                    // {SYNC_BASE}.
                    if (selectState.selectedList().contains(PriceSyncEnum.SYNC_BASE) && selectState.selectedList()
                        .contains(PriceSyncEnum.SYNC_OTHER)
                    ) {

                        selectState.setSelected(selectState.data)
                    } else {
                        selectState.selectedList().remove(PriceSyncEnum.SYNC_ALL)
                    }
                }

                // Redraws the list so the programmatic selection changes become visible.
                dialogBinding.priceSyncList.refresh()
            }
        }
    }
}
