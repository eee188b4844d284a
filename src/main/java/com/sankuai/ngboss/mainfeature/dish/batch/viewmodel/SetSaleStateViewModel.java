package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import unnamed.DishBatchRepository;
import unnamed.LiveDataTransformations;
import unnamed.SaleStatus;
import unnamed.wi8;

public class SetSaleStateViewModel extends BaseDishBatchViewModel {

    public wi8<Integer> sealStatus;
    public wi8<Boolean> sealOnTimeFlag;
    public wi8<Long> sealTimeMillis;

    private DishBatchRepository repository = new DishBatchRepository();

    public SetSaleStateViewModel() {
        this.sealStatus = new wi8<>();
        // sealOnTimeFlag is derived from sealStatus. It is true only when the status equals the
        // SaleStatus.START_SEAL_ONTIME code.
        this.sealOnTimeFlag = (wi8) LiveDataTransformations.map(sealStatus, SetSaleStateViewModel::isStartSealOnTime);
        this.sealTimeMillis = new wi8<>();
    }

    private static Boolean isStartSealOnTime(Integer status) {
        return status == SaleStatus.START_SEAL_ONTIME.getCode();
    }
}
