package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.DishMethodCategorySelectVO;

import java.util.List;

import unnamed.LiveDataTransformations;
import unnamed.wi8;

public class DishMethodSelectViewModel extends StateViewModel {
    public final wi8<List<DishMethodCategorySelectVO>> methodCategories = new wi8<>();
    /**
     * emptyState is derived from methodCategories. It is true for a null or empty list and false
     * once the list holds any entry.
     */
    public final wi8<Boolean> emptyState = (wi8) LiveDataTransformations.map(methodCategories,
            DishMethodSelectViewModel::isListEmpty);

    private static Boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
