/*
 * Loads side dishes grouped by group name into sidesByGroup and lets the page read one group. A
 * failed load logs and posts status 2. A successful load posts status 1 only when the map has
 * entries, but always publishes the map.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseCallback2;
import unnamed.CollectionUtils6;
import unnamed.DishSideModel;
import android.arch.lifecycle.MutableLiveData;

public class UpdateSideViewModel extends BaseDishBatchViewModel {

    private DishSideModel sideRepository = new DishSideModel();
    public MutableLiveData<Map<String, List<DishSideTO>>> sidesByGroup = new MutableLiveData<>();

    public UpdateSideViewModel() {
    }

    /**
     * Returns a new empty list before the first load, and null for a group name missing from the
     * map.
     */
    public List<DishSideTO> getSidesByGroup(String groupName) {
        return (sidesByGroup.getValue() == null ? new ArrayList<>() : sidesByGroup.getValue().get(groupName));
    }


    public void loadSides() {
        sideRepository.loadSideItemsByGroup(new BaseCallback2<Map<String, List<DishSideTO>>>(this) {
            @Override
            public void showError(int code, String msg) {
                ELog.error("UpdateSideViewModel", "msg = " + msg + "code = " + code);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(Map<String, List<DishSideTO>> data) {
                // A null or empty map posts no status code, yet it is still set below so observers
                // receive it.
                if (!CollectionUtils6.isMapEmpty(data)) {
                    postStatusCode(1);
                }
                sidesByGroup.setValue(data);
            }
        });
    }
}
