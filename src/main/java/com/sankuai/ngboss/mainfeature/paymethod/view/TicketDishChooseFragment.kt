/*
 * Lets the user choose which dishes a voucher applies to, then writes that choice back into the
 * voucher. The caller sets voucher and onVoucherChanged. The list shows three category rows and,
 * unless blackOrWhite is 0, a header and the dish rows for the current mode. Mode 2 uses the
 * selected lists and mode 1 the unselected ones. A dish list returned from the header replaces
 * those lists, a row's delete removes one dish, and confirm copies the ids and goods info into the
 * voucher before calling back and closing the page.
 */
package com.sankuai.ngboss.mainfeature.paymethod.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.StringUtils2
import com.sankuai.ngboss.databinding.NgTicketDishChooseFragmentBinding
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.paymethod.model.CategoryItem
import com.sankuai.ngboss.mainfeature.paymethod.model.GoodsInfoTO
import com.sankuai.ngboss.mainfeature.paymethod.model.GoodsItem
import com.sankuai.ngboss.mainfeature.paymethod.model.SectionHeaderItem
import com.sankuai.ngboss.mainfeature.paymethod.model.VoucherTO
import me.drakeet.multitype.MultiTypeAdapter

/**
 * desc:选择适用菜品页面
 */
class TicketDishChooseFragment : BaseStateFragment<StateViewModel>() {
    private lateinit var binding: NgTicketDishChooseFragmentBinding
    private val adapter = MultiTypeAdapter()

    // 优惠券对象
    var voucher: VoucherTO? = null
    /**
     * Mode 2 uses the selected set and mode 1 the unselected set. Each set keeps combo ids (type
     * 20) apart from other sku ids, plus the GoodsItem rows that are displayed.
     */
    private val selectedSkuIds = ArrayList<Long>()
    private val selectedComboIds = ArrayList<Long>()
    private val selectedDishes = ArrayList<GoodsItem>()
    private val unselectedSkuIds = ArrayList<Long>()
    private val unselectedComboIds = ArrayList<Long>()
    private val unselectedDishes = ArrayList<GoodsItem>()

    override fun obtainViewModel(): StateViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = NgTicketDishChooseFragmentBinding.inflate(inflater, container, false)
        binding.ngTicketDishChooseList.layoutManager = LinearLayoutManager(context)
        // Each binder's callback leads back into this fragment, and every path rebuilds the list
        // through refreshAdapter.
        val itemBinder = DishItemViewBinder(). also {
            it.setOnDeleteListener {dish ->
                toggleDish(dish)
            }
        }
        adapter.register(GoodsItem::class.java, itemBinder)
        val categoryBinder = CategoryViewBinder().also {
            it.setOnCategoryClickListener {name ->
                applyCategory(name)
            }
        }
        adapter.register(CategoryItem::class.java, categoryBinder)
        // A dish list from the header replaces the lists for the current mode, and then this page
        // closes.
        val headerBinder = SectionHeaderViewBinder(this).also {
            it.setOnDishesSelectedListener { dishes ->
                updateDishLists(dishes)
                finishPage()
            }
        }
        adapter.register(SectionHeaderItem::class.java, headerBinder)
        setTitle("选择适用菜品")
        binding.ngTicketDishChooseList.adapter = adapter
        binding.ngTicketDishChooseConfirm.setOnClickListener {
            submitSelection()
        }
        // The voucher is handed over right after startPage, before the view is built.
        refreshAdapter()
        return binding.root
    }

    protected fun createViewModel(): StateViewModel {
        return ViewModelProviders.of(this).get(StateViewModel::class.java)
    }

    /**
     * desc;刷新适配器
     */
    private fun refreshAdapter() {
        val dataList = ArrayList<Any?>()
        val categories = buildCategories(voucher?.blackOrWhite)
        dataList.addAll(categories)
        // Mode 0 shows only the category rows. Any other value, including a null voucher, also
        // adds a header and dish rows. For example, mode 2 with three selected dishes gives 3
        // categories, a header titled with (3), and 3 dish rows, for 7 items.
        if (voucher?.blackOrWhite == 0) {
            adapter.setItems(dataList)
            adapter.notifyDataSetChanged()
            return
        } else {
            val dishList = currentDishList()
            val headerItem = buildHeaderItem(voucher?.blackOrWhite, dishList)
            dataList.add(headerItem)
            dataList.addAll(dishList)
            adapter.setItems(dataList)
            adapter.notifyDataSetChanged()
        }
    }

    // 根据 blackOrWhite 变量的值，选择性的将不同的商品信息添加到 goodsInfo 映射中
    private fun buildGoodsInfo() {
        // Only the kept list for the current mode is added, keyed by skuId as text. Two dishes
        // with the same skuId leave one entry, the later one. Mode 0 assigns an empty map, which
        // replaces any goodsInfo the voucher already had.
        val info = HashMap<String, GoodsInfoTO>()
        val mode = voucher?.blackOrWhite
        when (mode) {
            2 -> {
                selectedDishes.forEach {
                    val item = GoodsInfoTO(it.skuId, it.name, null, it.spuId, it.type)
                    info.put(it.skuId.toString(), item)  // 将商品信息以商品ID为键存入 info 中
                }
            }

            1 -> {
                unselectedDishes.forEach {
                    val item = GoodsInfoTO(it.skuId, it.name, null, it.spuId, it.type)
                    info.put(it.skuId.toString(), item)
                }
            }
        }
        voucher?.goodsInfo = info
    }


    /**
     * desc:更新本地选中的 商品列表
     */
    private fun updateDishLists(dishes: List<DishItemVO>?) {
        // A null list changes nothing. Otherwise all six lists are cleared first, so the incoming
        // dishes replace the earlier choice instead of adding to it.
        if (dishes == null) {
            return
        }
        selectedDishes.clear()
        selectedSkuIds.clear()
        selectedComboIds.clear()
        unselectedComboIds.clear()
        unselectedSkuIds.clear()
        unselectedDishes.clear()
        // Missing fields get defaults: skuId 0, an empty name and type 10. Type 20 goes to the
        // combo id list and any other type to the sku id list. In mode 0, or with a null voucher,
        // nothing is added and every list stays empty.
        dishes.forEach { it ->
            when (voucher?.blackOrWhite) {
                2 -> {
                    // 表示该商品被选中，将其加入到 selectedSkuIds 中
                    val selectedItem = GoodsItem(it?.skuId ?: 0,
                        it?.name ?: "", it?.spuId, it?.type ?: 10)
                    selectedDishes.add(selectedItem)
                    if (it?.type == 20) {
                        selectedComboIds.add(it.skuId)
                    } else {
                        selectedSkuIds.add(it?.skuId ?: 0L)
                    }
                }

                1 -> {
                    // 表示该商品未被选中，将其加入到 unselectedSkuIds 中
                    val selectedItem = GoodsItem(it?.skuId ?: 0,
                        it?.name ?: "", it?.spuId, it?.type ?: 10)
                    unselectedDishes.add(selectedItem)
                    if (it?.type == 20) {
                        unselectedComboIds.add(it.skuId)
                    } else {
                        unselectedSkuIds.add(it?.skuId ?: 0L)
                    }
                }
                else -> {

                }
            }
        }
        refreshAdapter()
    }


    /**
     * desc:当前选中的菜品列表
     */
    private fun currentDishList(): ArrayList<GoodsItem> {
        // This returns the field list itself, not a copy, so the header item built from it shares
        // later edits.
        val v = voucher ?: return ArrayList()
        if (v.blackOrWhite == 2) {
            return selectedDishes
        } else {
            return unselectedDishes
        }
    }

    private fun buildCategories(mode: Int?): ArrayList<CategoryItem> {
        val safeMode = mode ?: 0// 处理空指针
        val list = ArrayList<CategoryItem>()
        val all = CategoryItem("全部菜品", false)
        val part = CategoryItem("部分可用", false)
        val partDisable = CategoryItem("部分不可用", false)
        list.add(all)
        list.add(part)
        list.add(partDisable)
        // The mode selects the highlighted row: 0 the first, 2 the second, 1 the third. This is
        // the reverse of the mapping in applyCategory. Any other value highlights no row.
        when (safeMode) {
            // 适配分多个类型
            0 -> all.selected = true
            1 -> partDisable.selected = true
            2 -> part.selected = true
        }
        return list
    }

    private fun buildHeaderItem(mode: Int?, dishList: List<GoodsItem>): SectionHeaderItem {
        // A null mode counts as 2 and gets the available-dishes title; only mode 1 gets the
        // unavailable title. The count in brackets is the list size.
        return if ((mode ?: 2) == 2) {
            SectionHeaderItem("可用菜品(${dishList.size})", "添加", dishList)
        } else {
            SectionHeaderItem("不可用菜品(${dishList.size})", "添加", dishList)
        }
    }

    /**
     * desc:通过传递过来的商品数据
     */
    private fun toggleDish(item: GoodsItem) {
        if (voucher?.blackOrWhite == 2) {
            // Each id is removed only once, at its first match in the sku list and in the combo
            // list, so a duplicated skuId keeps its other copies.
            val skuIterator = selectedSkuIds.iterator()
            while (skuIterator.hasNext()) {
                if (skuIterator.next() == item.skuId) {
                    skuIterator.remove()
                    break
                }
            }
            val comboIterator = selectedComboIds.iterator()
            while (comboIterator.hasNext()) {
                if (comboIterator.next() == item.skuId) {
                    comboIterator.remove()
                    break
                }
            }
            // Rows are matched by name, not id, and every row with that name is removed.
            val dishIterator = selectedDishes.iterator()
            while (dishIterator.hasNext()) {
                if (StringUtils2.equals(dishIterator.next().name, item.name)) {
                    dishIterator.remove()
                }
            }
        } else if (voucher?.blackOrWhite == 1) {
            val skuIterator = unselectedSkuIds.iterator()
            while (skuIterator.hasNext()) {
                if (skuIterator.next() == item.skuId) {
                    skuIterator.remove()
                    break
                }
            }
            val comboIterator = unselectedComboIds.iterator()
            while (comboIterator.hasNext()) {
                if (comboIterator.next() == item.skuId) {
                    comboIterator.remove()
                    break
                }
            }
            val dishIterator = unselectedDishes.iterator()
            while (dishIterator.hasNext()) {
                if (StringUtils2.equals(dishIterator.next().name, item.name)) {
                    dishIterator.remove()
                }
            }
        }
        refreshAdapter()
    }

    /**
     * These strings must match the names built in buildCategories. An unknown name leaves the mode
     * unchanged but still refreshes the list.
     */
    private fun applyCategory(name: String) {
        when (name) {
            "全部菜品" -> voucher?.blackOrWhite = 0
            "部分可用" -> voucher?.blackOrWhite = 2
            "部分不可用" -> voucher?.blackOrWhite = 1
        }
        refreshAdapter()
    }

    private fun submitSelection() {
        if (voucher?.blackOrWhite == 2) {
            voucher?.skuIdList = selectedSkuIds
            voucher?.comboIdList = selectedComboIds
            buildGoodsInfo()
            // The ids and goods info are already written before this check, so the voucher is
            // changed even when the toast stops the callback.
            if (CollectionUtils.isEmpty(selectedDishes)) {
                showToast("请添加可用菜品")
            } else {
                onVoucherChanged?.invoke(voucher)
                finishPage()
            }
        }else if (voucher?.blackOrWhite == 1) {
            voucher?.skuIdList = unselectedSkuIds
            voucher?.comboIdList = unselectedComboIds
            buildGoodsInfo()
            if (CollectionUtils.isEmpty(unselectedDishes)) {
                showToast("请添加不可用菜菜品")
            } else {
                onVoucherChanged?.invoke(voucher)
                finishPage()
            }
        }else{
            // Mode 0, or a null voucher, calls back without writing any ids or goods info.
            onVoucherChanged?.invoke(voucher)
            finishPage()
        }
    }

    /**
     * The caller sets this. It is invoked only from submitSelection, just before finishPage.
     */
    var onVoucherChanged: ((VoucherTO?) -> Unit)? = null


}
