package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import java.util.HashMap;

import android.arch.lifecycle.MutableLiveData;

public class DishMenuComboSelectViewModel extends DishMenuSelectViewModel {
    /**
     * Adds a map from Long ids to Integer values for combo selection.
     */
    public MutableLiveData<HashMap<Long, Integer>> comboSelectedMap = new MutableLiveData<>();
}
