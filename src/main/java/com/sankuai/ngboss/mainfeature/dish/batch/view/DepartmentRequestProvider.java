/*
 * Supplies the department page's query by building its own request, typed from DishType.SINGLE,
 * with an or-query whose showBox and showSide flags are both 1.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import kotlin.jvm.internal.Intrinsics;

public final class DepartmentRequestProvider extends DefaultDishCombineQuery {
    @Override
    public DishCombineRequestBean buildRequest() {
        // Built fresh rather than from super.buildRequest, so no default request fields carry
        // over.
        DishCombineRequestBean requestBean = DishCombineRequestBean.builder().type(DishType.SINGLE.getType()).build();
        // Only these two flags are set; every other filter field keeps its default.
        DishFilterQuery dishFilterQuery = new DishFilterQuery();
        dishFilterQuery.showBox = 1;
        dishFilterQuery.showSide = 1;
        requestBean.setOrQuery(dishFilterQuery);
        Intrinsics.checkNotNull(requestBean);
        return requestBean;
    }

    /**
     * Package-private constructor; BatchDepartmentFragment in this package creates it.
     */
    DepartmentRequestProvider() {
    }
}
