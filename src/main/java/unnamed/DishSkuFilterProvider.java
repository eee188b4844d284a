package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;

import java.util.List;

/**
 * Query source for the dish selector. It returns the given sku ids as they were passed.
 */
public final class DishSkuFilterProvider extends BaseComboSkuQuery {

    final List<Long> skuIds;


    @Override
    public DishCombineRequestBean buildRequestBean() {
        // The three display flags are set to 0. The sku ids are not placed in the request.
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
    public List<Long> getSkuIds() {
        return this.skuIds;
    }

    @Override
    public FilterType2 getFilterType() {
        return FilterType2.NO_FILTER;
    }

    @Override
    public ItemType getSourceType() {
        return ItemType.SKU;
    }
}
