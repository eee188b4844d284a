/*
 * Describes a combined dish query that looks up SKUs by a given id list without filtering. The
 * base query class reads the ids, goods type and filter type through the overridden getters.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import java.util.List;

/**
 * Description 根据skuid查询实体参数
 */
public class SkuIdParams extends AbstractDishCombineQuery {
    /**
     * Kept as passed in; the constructor accepts null or an empty list without checks.
     */
    private List<Long> ids;

    public SkuIdParams(List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public FilterType getFilterType() {
        // SKU根据ID不需要过滤
        return FilterType.NO_FILTER;
    }

    @Override
    public List<Long> getIds() {
        return this.ids;
    }

    @Override
    public ProductType getGoodsType() {
        return ProductType.SKU;
    }


    @Override
    public DishCombineRequestBean buildRequest() {
        // Builds a request with no fields set here; the ids and the SKU type are supplied only
        // through the getters above.
        return DishCombineRequestBean.builder().build();
    }
}
