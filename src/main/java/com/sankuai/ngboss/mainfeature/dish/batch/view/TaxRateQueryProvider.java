/*
 * Supplies the dish query for the tax rate screen: single dishes only, an or-filter that sets
 * showBox and showSide to 1, and no preset ids.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;

public final class TaxRateQueryProvider extends AbstractDishCombineQuery {

    @Override
    public DishCombineRequestBean buildRequest() {
        DishCombineRequestBean b =
                DishCombineRequestBean.builder().type(DishType.SINGLE.getType()).build();
        DishFilterQuery query = new DishFilterQuery();
        query.showBox = 1;
        query.showSide = 1;
        b.setOrQuery(query);
        return b;
    }

    /**
     * Package-private, so instances are created within this package, as BatchTaxRateFragment's
     * getSelectConfig does.
     */
    TaxRateQueryProvider() {}

    /**
     * This query presets no ids, as DefaultDishSelectConfig does.
     */
    @Override
    public List<Long> getIds() {
        return null;
    }
}
