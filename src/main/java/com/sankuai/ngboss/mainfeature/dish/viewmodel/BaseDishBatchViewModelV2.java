package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;

import unnamed.wi8;

public class BaseDishBatchViewModelV2 extends BaseDishSelectViewModelV2 {
    /**
     * Adds a batch selection flag to the V2 selection view model.
     */
    public wi8<Boolean> batchSelected = new wi8<>();
}
