/*
 * Dish query that narrows a combined dish lookup to a fixed set of SKU ids with no filter type.
 * The ids come through getIds, not through the request body, and getGoodsType reports SKU.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import java.util.List;

public final class DishSkuFilterProvider extends DefaultDishCombineQuery {

    /**
     * Stored as passed without copying, so getIds returns the caller's own list.
     */
    final List<Long> skuIds;


    @Override
    public DishCombineRequestBean buildRequest() {
        // The request carries only this query with its three show flags set to 0; no sku id is
        // placed in it.
        DishFilterQuery query = new DishFilterQuery();
        query.showCanWeighGoods = 0;
        query.showPriceChangeGoods = 0;
        query.showOnlyComboOnlyGoods = 0;

        DishCombineRequestBean requestBean = new DishCombineRequestBean();
        requestBean.setOrQuery(query);
        return requestBean;
    }

    DishSkuFilterProvider(List<Long> skuIds) {
        this.skuIds = skuIds;
    }

    @Override
    public List<Long> getIds() {
        return this.skuIds;
    }

    @Override
    public FilterType getFilterType() {
        return FilterType.NO_FILTER;
    }

    @Override
    public ProductType getGoodsType() {
        return ProductType.SKU;
    }
}
