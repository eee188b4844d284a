package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import java.util.HashMap;

import android.arch.lifecycle.MutableLiveData;

import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;

public class DishMenuComboSelectViewModel extends BaseDishSelectViewModelV2 {
    /**
     * Adds a map from Long ids to Integer values for combo selection.
     */
    public MutableLiveData<HashMap<Long, Integer>> comboSelectedMap = new MutableLiveData<>();

    /**
     * Keeps the chosen count of one dish in the combo selection map (made when none is set yet).
     */
    public void updateSelectCount(Long skuId, int count) {
        HashMap<Long, Integer> map = comboSelectedMap.getValue();
        if (map == null) {
            map = new HashMap<>();
            comboSelectedMap.setValue(map);
        }
        map.put(skuId, count);
    }
}
