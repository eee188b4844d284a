package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import unnamed.wi8;

public class BaseDishBatchViewModel extends DishMenuSelectViewModel {
    /**
     * Adds a batch selection flag to the menu selection view model.
     */
    public wi8<Boolean> batchSelected = new wi8<>();

}
