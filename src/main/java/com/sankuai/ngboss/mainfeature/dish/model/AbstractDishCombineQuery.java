package com.sankuai.ngboss.mainfeature.dish.model;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import java.util.List;

/**
 * Base query for SPU goods restricted to single dishes, with filtering on and source type 1.
 * No ids are preset; subclasses that preset ids override getIds.
 */
public abstract class AbstractDishCombineQuery implements DishCombineQuery {
    @Override
    public ProductType getGoodsType() {
        return ProductType.SPU;
    }

    @Override
    public DishCombineRequestBean buildRequest() {
        // Only type is preset. Every other request field stays unset.
        return DishCombineRequestBean.builder()
                .type(DishType.SINGLE.getType())
                .build();
    }

    @Override
    public FilterType getFilterType() {
        return FilterType.FILTER;
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public List<Long> getIds() {
        return null;
    }
}
