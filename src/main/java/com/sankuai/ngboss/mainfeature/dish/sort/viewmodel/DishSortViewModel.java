package com.sankuai.ngboss.mainfeature.dish.sort.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.sort.model.DishSortRequest;

import unnamed.BaseCallback2;
import unnamed.DishSortService;
import android.arch.lifecycle.MutableLiveData;

public class DishSortViewModel extends StateViewModel {

    private DishSortService sortService = new DishSortService();

    public MutableLiveData<Boolean> sortResult = new MutableLiveData<>();

    @Generated
    public DishSortViewModel() {

    }

    public void submitSort(DishSortRequest request) {
        sortService.sortDishes(request, new BaseCallback2<Object>(this) {
            @Override
            public void showError(int status, String msg) {
                sortResult.setValue(false);
            }

            @Override
            public void onSuccess2(Object data) {
                sortResult.setValue(true);
            }
        });
    }
}
