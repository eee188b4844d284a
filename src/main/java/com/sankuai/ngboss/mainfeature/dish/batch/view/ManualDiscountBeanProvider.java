package com.sankuai.ngboss.mainfeature.dish.batch.view;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;

/**
 * Adds nothing to AbstractDishCombineQuery, and its constructor is package-private.
 */
public final class ManualDiscountBeanProvider extends AbstractDishCombineQuery {
    ManualDiscountBeanProvider() {
    }

}
