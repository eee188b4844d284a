/*
 * Loads the dish units for the picker and sets one unit on many spus with a single request. On
 * success, status 1 is posted and then units is filled. A failed call shows the message and posts
 * status 2; a null response posts status 2 alone.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnits;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateUnitTO;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import unnamed.DishUnitRepository;
import android.arch.lifecycle.MutableLiveData;

public class UpdateUnitViewModel extends BaseDishBatchViewModel {

    private DishBatchRepository repository = new DishBatchRepository();
    public MutableLiveData<List<DishUnitTO>> units = new MutableLiveData<>();
    private DishUnitRepository unitRepository = new DishUnitRepository();

    public UpdateUnitViewModel() {
    }

    public void fetchUnits() {
        unitRepository.queryUnits(new BaseCallback2<DishUnits>(this) {
            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(DishUnits data) {
                // Only a null response counts as failure here. A response whose unit list is null
                // still posts status 1 and publishes null.
                if (data == null) {
                    postStatusCode(2);
                    return;
                }
                postStatusCode(1);
                units.setValue(data.getUnits());
            }
        });
    }

    /**
     * Sets the unit unitId on every spu of spuIds; batchSelected turns true once the store took it.
     */
    public void updateUnit(Long unitId, List<Long> spuIds) {
        // UpdateUnitTO takes the unit id first, then the spu ids. Success sets batchSelected to
        // true and failure shows the server message.
        repository.updateUnit(new UpdateUnitTO(unitId, spuIds), new BaseCallback2<Object>(this) {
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
