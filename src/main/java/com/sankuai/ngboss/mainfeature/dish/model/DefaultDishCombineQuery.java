/*
 * Describes a dish query with no restrictions: SPU goods, filtering off, source type 0 and a bare
 * request bean, with the remaining settings left to the interface defaults.
 */
package com.sankuai.ngboss.mainfeature.dish.model;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import java.util.List;

/**
 * 菜品查询
 */
public class DefaultDishCombineQuery implements DishCombineQuery {

    @Override
    public ProductType getGoodsType() {
        return ProductType.SPU;
    }

    @Override
    public DishCombineRequestBean buildRequest() {
        // No dish type is set here, unlike AbstractDishCombineQuery, which asks for single dishes.
        return new DishCombineRequestBean();
    }

    @Override
    public FilterType getFilterType() {
        return FilterType.NO_FILTER;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public List<Long> getIds() {
        // Null rather than an empty list, so code reading getIds must check for null.
        return null;
    }
}
