package com.sankuai.ngboss.mainfeature.dish.batch.view;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;

import unnamed.DefaultDishSource;
import kotlin.jvm.internal.Intrinsics;

/**
 * SKU-level source that keeps the default request but replaces its OR query with an empty one.
 */
public final class BarCodeRequestProvider extends DefaultDishSource {
    @Override
    public DishLatitudeType getLatitudeType() {
        return DishLatitudeType.SKU;
    }

    @Override
    public DishCombineRequestBean getRequestBean() {
        DishCombineRequestBean requestBean = super.getRequestBean();
        requestBean.setOrQuery(new DishFilterQuery());
        Intrinsics.checkNotNull(requestBean);
        return requestBean;
    }

    /**
     * Package-private, so only classes in this package create it.
     */
    BarCodeRequestProvider() {
    }
}
