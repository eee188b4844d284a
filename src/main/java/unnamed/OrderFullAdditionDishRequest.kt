package unnamed

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery

/**
 * Picker query. skuIds are the ids shown as disabled.
 */
class OrderFullAdditionDishRequest(
    private val validateStatus: Boolean,
    override val skuIds: List<Long>
) :
    BaseComboSkuQuery() {
        
    override fun createRequestBean(): DishCombineRequestBean {
        val dishFilterQuery = DishFilterQuery().also { query ->
            val filter = if (validateStatus) 1 else 0
            query.showCanWeighGoods = filter
            query.showPriceChangeGoods = filter
            query.showOnlyComboOnlyGoods = 0
            query.showComboGoods = filter
            query.showSide = 2
            query.showBox = 2
        }

        return DishCombineRequestBean().also {
            it.orQuery = dishFilterQuery
        }
    }

    override val searchType: ItemType
        get() = ItemType.SKU

    override val filterType: FilterType2
        get() = FilterType2.NO_FILTER
}
