/*
 * Supplies the dish-selection page with a SKU-level dish query and no filter type. It carries the
 * dish ids already chosen for a discount rule, and builds a combined request whose OR query sets
 * two display flags to 0.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;

import java.util.List;

import unnamed.DishSourceBase;

/**
 * Dish source for the promotion dish selection page.
 */

public final class GoodsDiscountDishRequest extends DishSourceBase {
    final List<Long> dishIds;

    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getDishIds.
     */
    GoodsDiscountDishRequest(List<Long> dishIds) {
        this.dishIds = dishIds;
    }

    @Override
    public DishCombineRequestBean buildRequest() {
        // The query becomes the OR query of the combined request; only showPriceChangeGoods and
        // showOnlyComboOnlyGoods are set here, both to 0.
        final DishFilterQuery original = new DishFilterQuery();
        original.showPriceChangeGoods = 0;
        original.showOnlyComboOnlyGoods = 0;

        DishCombineRequestBean combineRequest = new DishCombineRequestBean();
        combineRequest.setOrQuery(original);
        return combineRequest;
    }

    @Override
    public List<Long> getDishIds() {
        return dishIds;
    }

    @Override
    public DishFilterType getFilterType() {
        return DishFilterType.NO_FILTER;
    }

    @Override
    public DishLatitudeType getLatitudeType() {
        return DishLatitudeType.SKU;
    }


}
