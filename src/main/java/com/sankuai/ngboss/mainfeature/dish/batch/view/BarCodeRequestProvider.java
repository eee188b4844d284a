/*
 * Supplies the bar code page's dish query: it asks for SKU goods and clears the default or-query,
 * keeping every other request field from DefaultDishCombineQuery.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import kotlin.jvm.internal.Intrinsics;

public final class BarCodeRequestProvider extends DefaultDishCombineQuery {
    @Override
    public ProductType getGoodsType() {
        return ProductType.SKU;
    }

    @Override
    public DishCombineRequestBean buildRequest() {
        DishCombineRequestBean requestBean = super.buildRequest();
        // Replaces whatever or-query the base request held with an empty filter.
        requestBean.setOrQuery(new DishFilterQuery());
        Intrinsics.checkNotNull(requestBean);
        return requestBean;
    }

    /**
     * Package-private, so only classes in this package, such as BatchSetBarCodeFragment, can
     * create it.
     */
    BarCodeRequestProvider() {
    }
}
