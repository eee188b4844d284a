/*
 * Screen for editing the time-interval prices of a list of dishes. The list taken from the
 * arguments goes into viewModel.categoryListLiveData, which holds the working list, and its
 * observer onListChanged redraws the title, the empty state and the rows. Removing rows and adding
 * dishes each write a new value to that live data; confirming validates it, hands it to the
 * callback and navigates back. The sync dialog stores a PriceSyncType in syncType and refetches
 * goods for the listed rows. The result arrives through spuListLiveData, whose observer copies the
 * fetched prices into the existing row items in place, reading syncType at that moment.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.databinding.DataBindingUtil
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PriceSyncType
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.MenuDishListViewModel
import com.sankuai.ngboss.ui.select.NGSelectView
import me.drakeet.multitype.MultiTypeAdapter

//时段价编辑
class TimeIntervalPriceFragment : BaseStateFragment<MenuDishListViewModel>() {
    /**
     * Receives the final row list when confirm passes validation; set through setCallback.
     */
    private var callback: ((List<TimeMultiPriceVO>) -> Unit)? = null
    /**
     * Dish list read from the "KEY_DISH_LIST" argument; null when that argument is absent.
     */
    private var dishList: MutableList<TimeMultiPriceVO>? = null  //入参
    private lateinit var binding: MenuDishListBinding
    private val adapter = MultiTypeAdapter()
    /**
     * Which prices the latest sync copies; set in setSyncType before the goods fetch starts and
     * read when the result comes back.
     */
    private var syncType: PriceSyncType = PriceSyncType.SYNC_ALL
    private var priceType: Int? = 0
    /**
     * Value of the "ACTION" argument, read only when a dish list was passed; while null, back
     * presses get default handling and navigateBack just finishes the page.
     */
    private var action: String? = null
    override fun obtainViewModel(): MenuDishListViewModel = ViewModelProviders.of(this).get(MenuDishListViewModel::class.java)

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MenuDishListBinding.inflate(inflater, container, false)
        binding.host = this
        initView()
        initData()
        return binding.root
    }

    /**
     * Consumes the back press only when an action was passed in, so the exit goes through
     * navigateBack; returning false leaves it to the default handling.
     */
    override fun onBackPressed(): Boolean {
        if (action == null) {
            return false
        } else {
            navigateBack()
            return true
        }
    }

    /**
     * With action "ACTION", pops the host back stack up to and including the
     * "DishMenuSelectFragment" entry (flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE); any
     * other value just finishes this page.
     */
    private fun navigateBack() {
        val fragment = this.activity as BaseView?
        if (action == "ACTION") {
            fragment?.getHostFragmentManager()?.apply {
                this.popBackStack("DishMenuSelectFragment", 1)
            }
        } else {
            this.finishPage()
        }
    }

    private fun initData() {
        // Every write to categoryListLiveData, including the argument list set below, is rendered
        // through onListChanged.
        viewModel.categoryListLiveData.observe(this@TimeIntervalPriceFragment, Observer {
            onListChanged(it)
        })
        // The serializable argument is cast unchecked to a mutable list of TimeMultiPriceVO.
        dishList = arguments?.getSerializable("KEY_DISH_LIST")?.let { it as MutableList<TimeMultiPriceVO> }
        dishList?.apply {
            viewModel.categoryListLiveData.apply {
                value = dishList
            }
            action = arguments?.getString("ACTION", null)
        }

        // Sync results arrive here after fetchGoodsByIds is called in setSyncType.
        viewModel.spuListLiveData.observe(this, Observer {
            onSyncSuccess(it)
        })
        viewModel.fetchPriceCategoryList()

    }

    private fun onListChanged(timeMultiPriceList: List<TimeMultiPriceVO>?) {
        // A null list and an empty list both show the empty layout, with a count of 0 in the
        // title.
        if (timeMultiPriceList.isNullOrEmpty()) {
            setTitle(ResourceUtils.format(R.string.ng_dish_time_interval_title_n, 0))
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        } else {
            setTitle(ResourceUtils.format(R.string.ng_dish_time_interval_title_n, timeMultiPriceList.size))
            binding.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
        // Bundle.getInt yields 0 for a missing key, so this value is null only when the fragment
        // has no arguments bundle.
        val priceType = NgBoxUtils.intOrDefault(arguments?.getInt("KEY_DISH_PRICE_TYPE"), DishPriceType.POI_DISH_PRICE.code)

        // Each row refreshes its items for the price type before the adapter receives the rows.
        timeMultiPriceList?.forEach {
            it.notifyItems(priceType)
        }
        // The adapter gets its own copy of the list, so in-place removals on the live data list
        // reach it only when the observer runs again.
        adapter.setItems(timeMultiPriceList.orEmpty().toMutableList())
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        // Each row's remove listener passes its adapter position to removeItem.
        adapter.register(TimeMultiPriceVO::class.java, TimeMultiDishAdapter().apply {
            setListener {
                removeItem(it)
            }
        })
        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(context!!.resources.getDrawable(R.drawable.ng_recycler_ver_divider))
            })
            addItemDecoration(ItemOffsetDecorations.createLastItemDecoration())
            adapter = this@TimeIntervalPriceFragment.adapter
        }
    }

    /**
     * Removes the row from the live data list in place and writes the same list back so observers
     * redraw; a position at or past the end, such as 3 in a list of three, is ignored.
     */
    private fun removeItem(position: Int) {
        val dataList = viewModel.categoryListLiveData.value ?: mutableListOf()
        if (position < dataList.size) {
            dataList.removeAt(position)
            viewModel.categoryListLiveData.apply {
                value = dataList
            }
        }
    }

    fun onConfirmClick(view: View) {
        if (viewModel.validateTimeMultiPrices(viewModel.categoryListLiveData.value ?: listOf())) {// 有非法价格，不能提交
            return
        }
        // The callback receives the list before navigateBack closes or pops this page.
        callback?.invoke(viewModel.categoryListLiveData.value ?: listOf())
        navigateBack()
    }

    fun onAddDishClick(view: View) {
        startPage(DishSelectFragment::class.java, null).apply {
            // The selection page is configured from the current rows through createDishRequest.
            this.setSelectConfig(this@TimeIntervalPriceFragment.viewModel.createDishRequest(this@TimeIntervalPriceFragment.viewModel.categoryListLiveData.value ?: listOf()))
            setOnDishSelectedListener { dishes ->
                val newList = mutableListOf<TimeMultiPriceVO>().apply {
                    addAll(dishes.map {
                        DishItemMapper.INSTANCE.toTimeMultiPrice(it)
                    })
                    addAll(this@TimeIntervalPriceFragment.viewModel.categoryListLiveData.value ?: mutableListOf())
                }
                this@TimeIntervalPriceFragment.viewModel.categoryListLiveData.apply {
                    value = newList.toMutableList()
                }
                // Inside apply, finishPage resolves to the DishSelectFragment receiver, so this
                // closes the selection page and returns here.
                finishPage()
            }
        }

    }

    fun showSyncDialog() {
        BottomSheetDialogCompat(requireContext()).apply {
            val contentView = layoutInflater.inflate(R.layout.ng_menu_price_sync_dialog, null)
            setContentView(contentView)
            val binding = DataBindingUtil.bind<DialogSyncBinding>(contentView)!!
            // The selection offers every PriceSyncType value. Item clicks go through
            // toggleSyncOption, and the sync button goes through onSyncClick with this dialog.
            val selection: AreaSelection<PriceSyncType> = AreaSelection()
            selection.apply {
                setData(PriceSyncType.values().toList())
                getSelectedItems()
            }

            binding.ngPriceSyncList.setSelectState(selection)
            binding.ngPriceSyncList.setOnItemClickListener(object : NGSelectView.ItemClickListener {
                override fun onItemSelected(i: Int) {
                    toggleSyncOption(selection, binding, i)
                }

                override fun onItemDisabledClick(position: Int) {}

                override fun onItemBlocked(position: Int) {}

                override fun isInterceptEnabled(): Boolean = false
            })
            binding.ngImgClose.setOnClickListener {
                dismiss()
            }
            binding.ngSync.setOnClickListener {
                onSyncClick(selection, this)
            }
            show()
        }
    }

    private fun onSyncClick(selection: AreaSelection<PriceSyncType>, dialog: BottomSheetDialogCompat) {
        if (selection.getSelectedItems().isNullOrEmpty()) {
            showToast(ResourceUtils.getString(R.string.ng_dish_time_interval_price_sync_no))
        } else {
            val selectList = selection.getSelectedItems()
            // SYNC_ALL wins whenever it is selected; otherwise the first selected type is used, so
            // a selection of only SYNC_OTHER gives SYNC_OTHER.
            val selectType = if (selectList.contains(PriceSyncType.SYNC_ALL)) {//同步菜品库 菜品库的类型
                PriceSyncType.SYNC_ALL
            } else {
                selection.getSelectedItems()[0]
            }
            ConfirmDialog2.builder()
                    .setParams("确认要同步菜品库的" + selectType.msg + "吗？")
                    .setConfirmText(getString(R.string.ng_confirm))
                    .setCancelText(getString(R.string.ng_cancel))
                    .setConfirmListener {
                        // Confirming closes both the confirm dialog and the sync sheet before the
                        // refetch starts; cancelling closes only the confirm dialog.
                        it.dismiss()
                        dialog.dismiss()
                        this@TimeIntervalPriceFragment.setSyncType(selectType)
                    }.setCancelListener {
                        it.dismiss()
                    }.build(context).show()

        }
    }

    private fun setSyncType(selectType: PriceSyncType) {
        this.syncType = selectType
        // A row's timestamp is sent as an id only when it is above zero; rows with zero or less
        // are left out of the fetch.
        val spuIds: MutableList<Long>? = mutableListOf()
        viewModel.categoryListLiveData.value?.forEach {
            if (it.timestamp > 0) {
                spuIds?.add(it.timestamp)
            }
        }
        // The response reaches onSyncSuccess through the spuListLiveData observer registered in
        // initData.
        viewModel.fetchGoodsByIds(spuIds ?: listOf())//重新拉取商品数据
    }

    private fun onSyncSuccess(sync: List<SpuTO>?) {
        // applySyncPrices reads the latest spuListLiveData value rather than this parameter.
        applySyncPrices()
        showToast(ResourceUtils.getString(R.string.ng_dish_time_interval_price_sync_success))//数据返回成功则替换下价格就行
    }

    /**
     * Flattens the price records of all fetched goods and the price rows of all dish rows, then
     * copies prices into each price row whose skuId matches a record's id.
     */
    private fun applySyncPrices() {
        val spuList = viewModel.spuListLiveData.value ?: mutableListOf()
        val spuPrices = mutableListOf<PoiSpuPriceTO>()
        val timeIntervals = viewModel.categoryListLiveData.value ?: mutableListOf()
        val timeList = mutableListOf<MultiPriceVO>()
        spuList.forEach {
            if (!it.poiSpuPriceTOs.isNullOrEmpty()) {
                spuPrices.addAll(it.poiSpuPriceTOs)
            }
        }
        timeIntervals.forEach {
            if (!it.items.isNullOrEmpty()) {
                timeList.addAll(it.items)
            }
        }

        timeList.forEach {
            var matchSpuPrice: PoiSpuPriceTO? = null

            // return@lit leaves the run block, so the search stops at the first record with a
            // matching id.
            run lit@{
                spuPrices.forEach { priceTo ->
                    if (priceTo.id == it.skuId) {
                        matchSpuPrice = priceTo
                        return@lit
                    }
                }
            }
            // Price rows with no matching record keep their current prices.
            if (matchSpuPrice != null) {

                applyPriceForSpu(syncType, it, matchSpuPrice!!)
            }
        }

        // Prices are changed in place on objects the adapter already holds, so a redraw is enough
        // and no new live data value is written.
        adapter.notifyDataSetChanged()
    }

    private fun applyPriceForSpu(syncType: PriceSyncType, it: MultiPriceVO, matchSpuPrice: PoiSpuPriceTO) {
        // SYNC_ALL updates sale, member and other prices, SYNC_BASE only sale and member ones, and
        // SYNC_OTHER only the others, since applyGoodsPrice skips sale and member tags.
        when (syncType) {
            PriceSyncType.SYNC_ALL-> {
                it.items.forEach { tag ->
                    applyPriceByType(tag, matchSpuPrice)
                    applyGoodsPrice(tag, matchSpuPrice.goodsPriceList)
                }
            }
            PriceSyncType.SYNC_BASE->{
                it.items.forEach { tag ->
                    if (tag.isSalePrice || tag.isMemBerPrice) {
                        applyPriceByType(tag, matchSpuPrice)
                    }
                }
            }
            PriceSyncType.SYNC_OTHER->{
                it.items.forEach { tag ->
                    applyGoodsPrice(tag, matchSpuPrice.goodsPriceList)
                }
            }
        }
    }

    /**
     * A tag marked as both member and sale ends with the sale price, because that assignment runs
     * second.
     */
    private fun applyPriceByType(tag: OtherPriceItemVO,matchSpuPrice: PoiSpuPriceTO){
        if (tag.isMemBerPrice) {
            tag.price = matchSpuPrice.memberPrice
        }
        if (tag.isSalePrice) {
            tag.price = matchSpuPrice.price
        }
    }

    /**
     * Other prices are looked up in the goods price list by code; when no entry has the tag's
     * code, the price is set to null.
     */
    private fun applyGoodsPrice(tag: OtherPriceItemVO,goodsPriceList: List<MultiPriceTO>) {
        if (!tag.isMemBerPrice && !tag.isSalePrice) {
            val matchTagPrice = goodsPriceList.find {
                it.code == tag.code
            }
            tag.price = matchTagPrice?.price
        }
    }

    /**
     * Out-of-range indexes are ignored, and the selection is read as it stands at the click.
     * Clicking SYNC_ALL selects every type if SYNC_ALL is selected and clears all otherwise.
     * Clicking another type selects everything when both SYNC_BASE and SYNC_OTHER are selected,
     * and otherwise drops SYNC_ALL.
     */
    private fun toggleSyncOption(selection: AreaSelection<PriceSyncType>, binding: DialogSyncBinding, i: Int) {
        if (i in 0..(selection.getData().size - 1)) {
            val clickType = selection.getData()[i]
            if (clickType == PriceSyncType.SYNC_ALL) {
                if (selection.getSelectedItems().contains(clickType)) {
                    selection.setSelectedItems(selection.getData())
                } else {
                    selection.setSelectedItems(null)
                }
            } else {
                if (selection.getSelectedItems().contains(PriceSyncType.SYNC_BASE) && selection.getSelectedItems().contains(PriceSyncType.SYNC_OTHER)) {
                    selection.setSelectedItems(selection.getData())
                } else {
                    selection.getSelectedItems()?.remove(PriceSyncType.SYNC_ALL)
                }
            }
            // Redraws the list so the adjusted selection shows.
            binding.ngPriceSyncList.refreshData()
        }
    }

    fun setCallback(callback: ((List<TimeMultiPriceVO>) -> Unit)?) {
        this.callback = callback
    }

    companion object
}
