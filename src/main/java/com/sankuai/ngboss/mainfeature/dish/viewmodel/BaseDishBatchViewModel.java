/*
 * Extends DishMenuSelectViewModel with one observable Boolean, batchSelected, for a
 * batch-selection flag.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import android.arch.lifecycle.MutableLiveData;

public class BaseDishBatchViewModel extends DishMenuSelectViewModel {
    public MutableLiveData<Boolean> batchSelected = new MutableLiveData<>();

}
