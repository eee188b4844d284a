/*
 * Query for the inventory-switch screen, which requests only DishType.SINGLE dishes and presets no
 * ids. Its constructor is package-private, so only code in this package, such as
 * BatchSetInventorySwitchFragment, can create it.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import kotlin.jvm.internal.Intrinsics;

public final class InventorySwitchBeanProvider extends AbstractDishCombineQuery {
    InventorySwitchBeanProvider() {
    }



    @Override
    public DishCombineRequestBean buildRequest() {
        DishCombineRequestBean bean = DishCombineRequestBean.builder().type(DishType.SINGLE.getType()).build();
        // Throws if build() gives null, so a null bean is never returned.
        Intrinsics.checkNotNullExpressionValue(bean, "build(...)");
        return bean;
    }

    /**
     * This query presets no ids, as DefaultDishSelectConfig does.
     */
    @Override
    public List<Long> getIds() {
        return null;
    }
}
