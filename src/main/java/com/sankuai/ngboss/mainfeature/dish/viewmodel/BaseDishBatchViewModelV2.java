/*
 * Extends BaseDishSelectViewModelV2 with one observable Boolean, batchSelected, the same flag as
 * in BaseDishBatchViewModel.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;

import android.arch.lifecycle.MutableLiveData;

public class BaseDishBatchViewModelV2 extends BaseDishSelectViewModelV2 {
    public MutableLiveData<Boolean> batchSelected = new MutableLiveData<>();
}
