/*
 * Describes the dish query behind the discount editor's dish picker. It carries the ids to
 * preselect, applies no filter and asks for SKU goods. It builds a request whose OR query sets
 * both show flags to 0.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import java.util.List;

public final class DishListProvider extends DefaultDishCombineQuery {
    /**
     * Kept as passed and not copied, so getIds returns the caller's own list.
     */
    final List<Long> selectedIds;

    DishListProvider(List<Long> list) {
        this.selectedIds = list;
    }

    @Override
    public List<Long> getIds() {
        return this.selectedIds;
    }

    @Override
    public FilterType getFilterType() {
        return FilterType.NO_FILTER;
    }

    @Override
    public ProductType getGoodsType() {
        return ProductType.SKU;
    }

    /**
     * Each call builds a fresh request; the selected ids are not part of it and reach the picker
     * only through getIds.
     */
    @Override
    public DishCombineRequestBean buildRequest() {
        DishFilterQuery dishFilterQuery = new DishFilterQuery();
        dishFilterQuery.showPriceChangeGoods = 0;
        dishFilterQuery.showOnlyComboOnlyGoods = 0;
        DishCombineRequestBean dishCombineRequestBean = new DishCombineRequestBean();
        dishCombineRequestBean.setOrQuery(dishFilterQuery);
        return dishCombineRequestBean;
    }
}
