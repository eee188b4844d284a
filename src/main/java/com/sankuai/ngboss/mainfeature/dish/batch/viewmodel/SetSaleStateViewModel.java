package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import unnamed.DishBatchRepository;
import android.arch.lifecycle.Transformations;
import unnamed.SaleStatus;
import android.arch.lifecycle.MutableLiveData;

public class SetSaleStateViewModel extends BaseDishBatchViewModel {

    public MutableLiveData<Integer> sealStatus;
    public MutableLiveData<Boolean> sealOnTimeFlag;
    public MutableLiveData<Long> sealTimeMillis;

    private DishBatchRepository repository = new DishBatchRepository();

    public SetSaleStateViewModel() {
        this.sealStatus = new MutableLiveData<>();
        // sealOnTimeFlag is derived from sealStatus. It is true only when the status equals the
        // SaleStatus.START_SEAL_ONTIME code.
        this.sealOnTimeFlag = (MutableLiveData) Transformations.map(sealStatus, SetSaleStateViewModel::isStartSealOnTime);
        this.sealTimeMillis = new MutableLiveData<>();
    }

    private static Boolean isStartSealOnTime(Integer status) {
        return status == SaleStatus.START_SEAL_ONTIME.getCode();
    }
}
