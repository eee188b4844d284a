/*
 * Sends a batch sale-status change for a list of dishes and holds the status chosen on the page.
 * sealOnTimeFlag follows sealStatus and is true only when it matches the timed-start code.
 * sealTimeMillis is created here but not written by this class. Success sets batchSelected to
 * true; failure shows the server message.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import unnamed.DishBatchRepository;
import android.arch.lifecycle.Transformations;
import unnamed.SaleStatus;
import android.arch.lifecycle.MutableLiveData;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DishBatchItemTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateSaleStateTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCallback2;

public class SetSaleStateViewModel extends BaseDishBatchViewModel {

    public MutableLiveData<Integer> sealStatus;
    public MutableLiveData<Boolean> sealOnTimeFlag;
    public MutableLiveData<Long> sealTimeMillis;

    private DishBatchRepository repository = new DishBatchRepository();

    public SetSaleStateViewModel() {
        this.sealStatus = new MutableLiveData<>();
        // sealOnTimeFlag is recomputed from each new sealStatus while observed; it is never set
        // directly.
        this.sealOnTimeFlag = (MutableLiveData) Transformations.map(sealStatus, SetSaleStateViewModel::isStartSealOnTime);
        this.sealTimeMillis = new MutableLiveData<>();
    }

    private static Boolean isStartSealOnTime(Integer status) {
        return status == SaleStatus.START_SEAL_ONTIME.getCode();
    }

    /**
     * Sets the sale status of the dishes in one request (effectiveTime is the start time of a timed start, else
     * 0). Success sets batchSelected to true; failure shows the server message.
     */
    public void updateSaleState(DishStatusType status, long effectiveTime, ArrayList<DishItemVO> dishes) {
        // Each dish contributes only its spu id and type, in list order; an empty dish list sends
        // a request with no goods.
        List<DishBatchItemTO> goods = new ArrayList<>();
        for (DishItemVO dish : dishes) {
            goods.add(new DishBatchItemTO(dish.getSpuId(), dish.getType()));
        }
        UpdateSaleStateTO to = new UpdateSaleStateTO();
        // The request carries the value of status.getStatus(), not the enum itself.
        to.setStatus(status.getStatus());
        to.setEffectiveTime(effectiveTime);
        to.setGoods(goods);
        repository.updateSaleState(to, new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                batchSelected.setValue(true);
            }

            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
            }
        });
    }
}
