/*
 * Supplies a dish query for a picker. Each request carries an OR filter with fixed combo-only,
 * side and box flags. The ids passed in are returned as given, with no filter and SKU as the goods
 * type.
 */
package unnamed

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery

class DishComboSource(private val ids: List<Long>) :
        DefaultDishCombineQuery() {
    /**
     * Builds a new request on each call and sets only the OR query on it, so every other request
     * field stays as the no-argument constructor made it.
     */
    override fun buildRequest(): DishCombineRequestBean {
        val orQuery: DishFilterQuery = DishFilterQuery()
        orQuery.showOnlyComboOnlyGoods = 0
        orQuery.showSide = 2
        orQuery.showBox = 2

        return DishCombineRequestBean().apply {
            this.setOrQuery(orQuery)
        }

    }

    override fun getIds(): List<Long> {
        return ids
    }

    override fun getFilterType(): FilterType {
        return FilterType.NO_FILTER
    }

    override fun getGoodsType(): ProductType {
        return ProductType.SKU
    }


}
