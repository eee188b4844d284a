/*
 * Shows the details of one published menu record, chosen by the record_id argument. On view
 * creation it inflates the layout, sets up one RecyclerView, starts observing
 * PublishDetailViewModel and asks it to load the record. The notice button repeats the same load.
 * When details arrive they are bound to the layout, and menuType decides how the list is filled.
 * It is either filled with goods rows, one PublishItemDetailVO per goods item with its SKUs and
 * other prices, or with category groups built by CategoryGroupHelper.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.databinding.PublishMenuDetailBinding
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceConfig
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishItemDetailVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishItemSkuItem
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.CategoryGroupHelper
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.CategoryKind
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.MenuCategoryGroup
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.PublishDetailViewModel
import me.drakeet.multitype.MultiTypeAdapter

class PublishMenuDetailFragment : BaseStateFragment() {
    private lateinit var binding: PublishMenuDetailBinding
    private val adapter = MultiTypeAdapter()
    /**
     * Stays 0 when the arguments are missing or lack record_id, and 0 is then passed to the load
     * as it is.
     */
    private var recordId: Long = 0

    /**
     * ViewModelProviders.of(this) returns the same PublishDetailViewModel for this fragment across
     * configuration changes.
     */
    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitle("菜单详情")
        arguments?.let { args -> recordId = args.getLong("record_id", 0) }
        binding = PublishMenuDetailBinding.inflate(inflater, container, false)
        // Lets LiveData-backed binding expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        initViews()
        observeViewModel()
        getViewModel<PublishDetailViewModel>().loadPublishDetail(recordId)
        return binding.root
    }

    private fun initViews() {
        // Reloads the same record when the base fragment's notice button is pressed.
        setNoticeButtonListener { _ -> getViewModel<PublishDetailViewModel>().loadPublishDetail(recordId) }
        binding.recyclerView.apply {
            // Item animations are off, and each update replaces the whole list.
            setItemAnimator(null)
            setNestedScrollingEnabled(false)
            // Same setup as the nested SKU list in GoodsGroupItemViewBinder.
            setLayoutManager(NoScrollLineLayoutManager(context, false))
            // Spacing comes from the ng_px20 dimension, converted to pixels.
            addItemDecoration(ItemOffsetDecorations.createFixedBottomDecoration(context.getResources().getDimensionPixelOffset(R.dimen.ng_px20)))
            // Registers two row types: goods rows for goods menus and category group headers for
            // other menus. Each update fills the list with only one of the two kinds.
            this@PublishMenuDetailFragment.adapter.register(PublishItemDetailVO::class.java, GoodsGroupItemViewBinder())
            this@PublishMenuDetailFragment.adapter.register(MenuCategoryGroup::class.java, CategoryHeaderBinder())
            setAdapter(this@PublishMenuDetailFragment.adapter)
        }
    }

    private fun observeViewModel() {
        getViewModel<PublishDetailViewModel>().publishDetailLiveData.observe(this@PublishMenuDetailFragment) { detail ->
            if (detail == null) return@observe
            binding.menuDetail = detail
            // A menuType equal to the GOODS type selects goods rows. Any other value is treated as
            // a category menu.
            if (detail.menuType == CategoryKind.GOODS.type) {
                adapter.setItems(buildGoodsItems(detail))
            } else {
                adapter.setItems(buildCategoryItems(detail.categoryList))
            }
            // Refreshes everything because the item list was replaced as a whole.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns an empty list for null categories. Otherwise the helper's groups are copied into a
     * new mutable list.
     */
    private fun buildCategoryItems(categories: List<MenuCategoryTO>?): List<MenuCategoryGroup> {
        val items = ArrayList<MenuCategoryGroup>()
        return if (categories != null) CategoryGroupHelper.buildCategoryGroups(categories).toMutableList() else items
    }

    /**
     * Turns the response into view rows: one PublishItemDetailVO per goods item, in order, each
     * with one PublishItemSkuItem per SKU. A goods item with a null or empty sku list still gives
     * a row with no SKUs. A null goodsList gives no rows.
     */
    private fun buildGoodsItems(detailTO: PublishMenuDetailTO): List<PublishItemDetailVO> {
        val publishItemList = ArrayList<PublishItemDetailVO>()
        if (detailTO.goodsList != null) {
            for (poiSpuTO in detailTO.goodsList!!) {
                val name = poiSpuTO.name
                val skuList = poiSpuTO.skus
                val skuItemList = ArrayList<PublishItemSkuItem>()
                if (CollectionUtils2.isNotEmpty(skuList)) {
                    for (sku in skuList!!) {
                        val itemPricesTO = sku.goodsPriceList
                        val skuName = sku.getSpecName()
                        val source = sku.price
                        val member = sku.memberPrice
                        // Default SKU row without other prices. It is replaced below only when the
                        // SKU has a non-empty price list.
                        var skuItem: PublishItemSkuItem = PublishItemSkuItem(skuName, source, member, null, null)
                        if (CollectionUtils2.isNotEmpty(itemPricesTO)) {
                            // Copy each price onto the other-price entry with the same code
                            val otherPriceItemList = OtherPriceConfig.getItems()
                            // Matching is by code. For example, a price entry with code X sets its
                            // price on every config item whose code is X. Config items with no
                            // match keep the price getItems gave them, and price codes missing
                            // from the config are dropped.
                            for (vo in itemPricesTO!!) {
                                val code = vo.code
                                for (item in otherPriceItemList) {
                                    if (item.getCode() == code) item.setPrice(vo.price)
                                }
                            }
                            // The updated config list becomes this SKU's other prices.
                            skuItem = PublishItemSkuItem(skuName, source, member, null, otherPriceItemList)
                        }
                        skuItemList.add(skuItem)
                    }
                }
                publishItemList.add(PublishItemDetailVO(name, skuItemList))
            }
        }
        return publishItemList
    }

    private fun createViewModel(): PublishDetailViewModel {
        return ViewModelProviders.of(this).get(PublishDetailViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties viewCache when the view is destroyed.
        clearViewCache()
    }

    /**
     * Maps Int keys to View objects and is emptied in onDestroyView.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
    }
}
