package com.sankuai.ngboss.mainfeature.dish.sort.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.sort.model.DishSortRequest;

import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.dish.sort.model.DishSortRepository;
import android.arch.lifecycle.MutableLiveData;

public class DishSortViewModel extends StateViewModel {

    private DishSortRepository sortService = new DishSortRepository();

    public MutableLiveData<Boolean> sortResult = new MutableLiveData<>();

    @Generated
    public DishSortViewModel() {

    }

    public void submitSort(DishSortRequest request) {
        sortService.sortGoods(request, new NgBossCallback<Object>(this) {
            @Override
            public void onFailure(int status, String msg) {
                sortResult.setValue(false);
            }

            @Override
            public void onSuccess(Object data) {
                sortResult.setValue(true);
            }
        });
    }
}
