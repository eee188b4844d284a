/*
 * Builds the dish-picker query for the campaign fragment. One status flag sets three display
 * filters at once. The passed SKU ids are returned as the query's ids, with the SKU goods type and
 * no filter type.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType

class OrderFullAdditionDishRequest(
    private val validateStatus: Boolean,
    private val skuIds: List<Long>
) :
    DefaultDishCombineQuery() {
        
    override fun buildRequest(): DishCombineRequestBean {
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

    override fun getIds(): List<Long> = skuIds

    override fun getGoodsType(): ProductType = ProductType.SKU

    override fun getFilterType(): FilterType = FilterType.NO_FILTER
}
