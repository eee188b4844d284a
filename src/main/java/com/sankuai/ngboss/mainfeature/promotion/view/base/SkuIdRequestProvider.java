/*
 * Supplies the dish picker with a fixed list of SKU ids, declaring SKU latitude and no filter. It
 * builds a request whose OR query sets the weighable, price-change and combo-only flags to 0.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;

import java.util.List;

import unnamed.DishSourceBase;

public final class SkuIdRequestProvider extends DishSourceBase {
    /**
     * Stored as passed rather than copied, so getSkuIds returns this same list.
     */
    final List<Long> skuIds;

    @Override
    public DishCombineRequestBean buildRequest() {
        // Each call returns a new request; the SKU ids are not put into it and are exposed only
        // through getSkuIds.
        DishFilterQuery orQuery = new DishFilterQuery();
        orQuery.showCanWeighGoods = 0;
        orQuery.showPriceChangeGoods = 0;
        orQuery.showOnlyComboOnlyGoods = 0;
        DishCombineRequestBean requestWrapper = new DishCombineRequestBean();
        requestWrapper.setOrQuery(orQuery);
        return requestWrapper;
    }

    SkuIdRequestProvider(List<Long> skuIds) {
        this.skuIds = skuIds;
    }

    @Override
    public List<Long> getSkuIds() {
        return skuIds;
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
