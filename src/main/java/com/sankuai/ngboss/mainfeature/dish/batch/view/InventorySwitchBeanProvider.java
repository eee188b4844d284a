package com.sankuai.ngboss.mainfeature.dish.batch.view;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import unnamed.BaseDishSource;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dish source whose request asks only for dishes of type DishType.SINGLE.
 */
public final class InventorySwitchBeanProvider extends BaseDishSource {
    /**
     * Package-private, so only classes in this package can create it.
     */
    InventorySwitchBeanProvider() {
    }



    @Override
    public DishCombineRequestBean createRequestBean() {
        DishCombineRequestBean bean = DishCombineRequestBean.builder().dishType(DishType.SINGLE.getType()).build();
        Intrinsics.checkNotNullExpressionValue(bean, "build(...)");
        return bean;
    }
}
