package com.sankuai.ngboss.mainfeature.dish.batch.view;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;

/**
 * Adds nothing to AbstractDishCombineQuery, and its constructor is package-private.
 */
public final class ManualDiscountBeanProvider extends AbstractDishCombineQuery {
    ManualDiscountBeanProvider() {
    }

    /**
     * This query presets no ids, as DefaultDishSelectConfig does.
     */
    @Override
    public List<Long> getIds() {
        return null;
    }
}
