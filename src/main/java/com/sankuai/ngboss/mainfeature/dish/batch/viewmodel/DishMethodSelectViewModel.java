package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.DishMethodCategorySelectVO;

import java.util.List;

import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MutableLiveData;

public class DishMethodSelectViewModel extends StateViewModel {
    public final MutableLiveData<List<DishMethodCategorySelectVO>> selectedMethods = new MutableLiveData<>();
    /**
     * emptyState is derived from selectedMethods. It is true for a null or empty list and false
     * once the list holds any entry.
     */
    public final MutableLiveData<Boolean> emptyState = (MutableLiveData) Transformations.map(selectedMethods,
            DishMethodSelectViewModel::isListEmpty);

    private static Boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
