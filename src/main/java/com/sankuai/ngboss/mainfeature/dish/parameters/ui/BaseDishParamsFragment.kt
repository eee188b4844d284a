/*
 * Base screen for editing a dish parameter along with the dishes linked to it; subclasses supply
 * the views, the data loading, the list refresh and the select-dish request. onInitBusinessView
 * inflates the binding and reads the other-price flag. initParams then derives multiPoi and
 * editable from the current merchant and the "action" argument, wires the RecyclerView, and calls
 * initViews, initAdapterListener and initData in that order. openDishSelect opens a
 * DishSelectFragment with this fragment as its callback. onDishSelected merges the returned dishes
 * into linkedDishes, onItemSelected removes one, and both pass the whole list to refreshDishList.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.databinding.FragmentDishParamsBinding
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragment
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceConfig
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.parameters.OnParamsLinkDishListener
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseDishMenuFragment2
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectCallback
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 菜品参数编辑
 */
abstract class BaseDishParamsFragment<T : StateViewModel> : BaseDishMenuFragment2<T>(), OnParamsLinkDishListener,
    DishSelectCallback {

    /**
     * Assigned in onInitBusinessView before initParams runs, so initParams and the abstract hooks
     * can use it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDishParamsBinding

    /**
     * Read once per view creation from OtherPriceConfig; buildPriceItem appends the configured
     * other prices only while it is true.
     */
    private var otherPriceEnabled = false
    /**
     * Overwritten from the "action" argument in initParams; "add", "edit" and any other value
     * decide editable and multiPoi there.
     */
    open var actionType: String = "add"

    /**
     * 关联的菜品
     */
    open var linkedDishes: MutableList<ParamsLinkDishVO> = ArrayList()
    /**
     * 列表适配器
     */
    open val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * 列表数据
     */
    val items: MutableList<Any> = ArrayList()
    /**
     * 单多品牌下的属性是否可编辑
     */
    open var editable: Boolean = true
    /**
     * 跳转到选菜取得参数
     */
    open var bundle: Bundle? = null
    /**
     * 多门店标识
     */
    open var multiPoi: Boolean = true

    /**
     * 选择菜品浮层
     */
    open var dishSelector: DishSelectFragment? = null

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDishParamsBinding.inflate(inflater, container, false).apply {
            // The lifecycle owner lets LiveData used in the layout update the views, and handler
            // gives the layout access to this fragment.
            lifecycleOwner = this@BaseDishParamsFragment
            handler = this@BaseDishParamsFragment
        }

        // Set before initParams, so initData and every later dish selection see the current flag.
        otherPriceEnabled = OtherPriceConfig.isEnabled()

        initParams()

        return binding.root
    }

    private fun initParams() {
        // 删除菜品的删除标识
        setRightText(getString(R.string.ng_dish_delete_prompt_text))
        // 从当前商户获取多门店标识
        val runtimeEnv = RuntimeEnv.getInstance().currentMerchant
        // 是否是多门店
        if (runtimeEnv != null) {
            // multiPoi starts from the merchant and is true unless it is a single-POI merchant;
            // with no current merchant it keeps its initial true.
            multiPoi = !runtimeEnv.isSinglePoi
        }
        // 是否可编辑
        arguments?.apply {
            // 获取action
            actionType = getString("action", "add")

            // With no arguments this block is skipped, so editable stays true and multiPoi keeps
            // the merchant value even though actionType defaults to "add". Only "edit" can leave
            // editable true, and only when the current merchant is not HQ; "add" and every other
            // action set both flags to false.
            when (actionType) {
                "add" -> {
                    multiPoi = false
                    editable = false
                }

                "edit" -> editable = !(RuntimeEnv.getInstance().currentMerchant != null
                        && RuntimeEnv.getInstance().currentMerchant!!.isHQ)
                else -> {
                    multiPoi = false
                    editable = false
                }
            }
        }
        // 设置适配器
        binding.recyclerView.adapter = adapter
        // 设置分割线
        binding.recyclerView.addItemDecoration(
            ItemOffsetDecorations.createLastItemDecoration()
        )
        // 初始化视图
        initViews()
        // 初始化监听器
        initAdapterListener()
        // initData runs last, after the adapter, decoration and listeners are in place, so
        // whatever it loads lands in a fully wired list.
        initData()
    }

    abstract fun setupViews(root: View)

    protected abstract fun initViews()

    protected abstract fun initData()

    open fun initAdapterListener() {
        ELog.debug(TAG, "method = 【initAdapterListener】")
    }

    /**
     * Collects the ids of linkedDishes in list order, duplicates included; an empty list gives an
     * empty result.
     */
    open fun getSelectedSpuIds(): List<Long> {
        val results = arrayListOf<Long>()
        linkedDishes.forEach {
            results.add(it.id)
        }
        return results
    }

    // ===== 添加/编辑关联菜品 =====
    override fun onDishSelected(dishItemVOS: MutableList<DishItemVO>) {
        // The selector is closed before the empty check, so it also closes when no dishes come
        // back.
        dishSelector?.finishPage()
        // An empty result returns here without touching linkedDishes, so the selector cannot clear
        // every linked dish.
        if (dishItemVOS.isEmpty()) {
            ELog.debug(TAG, "取到的关联菜品数据为空")
            return
        }

        // Removing first and adding afterwards keeps dishes that were already linked, with their
        // existing price data, instead of rebuilding them. Example: linked ids {1, 2} and selected
        // {2, 3} drop 1, keep 2 unchanged and append 3, giving {2, 3}.
        removeUnselectedDishes(dishItemVOS)

        dishItemVOS.forEach {
            if (!containsSpu(it.spuId)) {
                linkedDishes.add(
                    ParamsLinkDishVO().apply {
                        name = it.name
                        id = it.spuId
                        operations = it.operations
                        multiPriceVO = buildPriceItem(it)
                    }
                )
            }
        }
        // showDialog is true here and false after a single deletion in onItemSelected.
        refreshDishList(linkedDishes, true)
    }

    fun removeUnselectedDishes(dishItemVOS: MutableList<DishItemVO>) {

        // Removing through the iterator lets entries be dropped while walking the list without a
        // ConcurrentModificationException.
        val iterator = linkedDishes.iterator()
        while (iterator.hasNext()) {
            val current = iterator.next()
            if (!containsDish(current, dishItemVOS)) {
                iterator.remove()
            }
        }
    }

    /**
     * Linear scan comparing ids with NumberUtils.isEquals; removeUnselectedDishes calls it once
     * per linked dish, so the work grows with linked times selected.
     */
    open fun containsDish(dishVO: ParamsLinkDishVO, dishItemVOS: MutableList<DishItemVO>): Boolean {
        dishItemVOS.forEach {
            if (NumberUtils.isEquals(dishVO.id, it.spuId)) {
                return true
            }
        }
        return false
    }

    open fun containsSpu(spuId: Long): Boolean {
        linkedDishes.forEach {
            if (NumberUtils.isEquals(it.id, spuId)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds the price block for a newly linked dish. Sale and member prices come from the dish,
     * and the item list always starts with the sale-price and member-price markers, followed by
     * the configured other prices when otherPriceEnabled is true.
     */
    open fun buildPriceItem(vo: DishItemVO): MultiPriceVO {
        return MultiPriceVO(vo.name).apply {
            setMultiPriceEnabled(true)

            setSalePrice(vo.price)
            setMemberPrice(vo.memberPrice)

            val otherPriceItemVOS = vo.otherPriceItemVOS
            val prices = mutableListOf<OtherPriceItemVO>()
            val others: List<OtherPriceItemVO> = OtherPriceConfig.getItems()

            // 1. 销售价
            val otherPriceItemVO = OtherPriceItemVO("价格", null, 0).apply {
                setSalePrice(true)
            }
            prices.add(0, otherPriceItemVO)
            // 2. 会员价
            val otherPriceItemVO1 = OtherPriceItemVO("会员价", null, 0).apply {
                setMemBerPrice(true)
            }
            prices.add(1, otherPriceItemVO1)
            // 3. 其他价格
            if (otherPriceEnabled) {
                // A configured item takes the dish's price when one of the dish's other prices has
                // the same code, and unmatched configured items keep the price they already hold.
                // Example: dish codes A and B against configured A and C update only A, and B is
                // ignored.
                if (!CollectionUtils2.isNullOrEmpty(otherPriceItemVOS)) {
                    otherPriceItemVOS.forEach {
                        others.forEach { ot ->
                            if (ot.code == it.code) {
                                ot.price = it.price
                            }
                        }
                    }
                }
                prices.addAll(others)
            }
            setItems(prices)
        }

    }

    // ===== 删除关联菜品 =====
    override fun onItemSelected(paramsLinkDishVO: ParamsLinkDishVO, position: Int) {
        // Removes by VO equality and refreshes without the dialog; position is not used.
        linkedDishes.remove(paramsLinkDishVO)
        refreshDishList(linkedDishes, false)
    }

    open fun openDishSelect() {
        // bundle becomes the selector's arguments and may be null.
        dishSelector = startPage(DishSelectFragment::class.java, bundle)
        // The request carries the ids already linked. The cast requires subclasses to return a
        // DishCombineQuery here; any other subtype throws ClassCastException.
        dishSelector?.dishCombineQuery = createDishSelectRequest(getSelectedSpuIds()) as DishCombineQuery?
        dishSelector?.setDishSelectedListener(this)
    }

    abstract fun refreshDishList(paramsLinkDishVOs: MutableList<ParamsLinkDishVO>, showDialog: Boolean)

    abstract fun createDishSelectRequest(idList: List<Long>): AbstractDishCombineQuery

    companion object {
        private const val TAG = "BaseDishParamsFragment"
    }

    override fun onBarCodeScanned(barCode: String) {
    }
}
