/*
 * Loads dish methods grouped by group name, keeps a default method per spu, and sends a batch
 * method update. fetchMethods passes the response to groupMethods, which fills methodsByGroup;
 * getMethodsByGroup reads from it. setDefaultMethod keeps defaultMethodIds as a map from spu id to
 * method id, replacing any earlier entry for the same spu. Success of updateMethod sets
 * batchSelected to true.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.DishMethodCategorySelectVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategorys;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BaseCallback2;
import unnamed.CollectionUtils6;
import unnamed.DishBatchRepository;
import unnamed.DishMethodRepository;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMethodTO;

public class UpdateMethodViewModel extends BaseDishBatchViewModel {

    private DishMethodRepository methodRepository = new DishMethodRepository();
    private DishBatchRepository repository = new DishBatchRepository();

    /**
     * Maps spu id to its default method id, with one entry per spu.
     */
    public MutableLiveData<Map<Long, Long>> defaultMethodIds = new MutableLiveData<>();
    /**
     * Keyed by method group name; each list keeps the order the items had in the response.
     */
    public MutableLiveData<Map<String, List<DishMethodCategorySelectVO>>> methodsByGroup
            = new MutableLiveData<>();

    public UpdateMethodViewModel() {
    }

    /**
     * Adds one DishMethodCategorySelectVO per item with a non-null method id to the list for its
     * group name, creating that list the first time the name appears. It then drops empty groups
     * and publishes the map. Example: (m1, "Spicy"), (m2, "Spicy"), (null id, "Sweet") gives
     * {"Spicy": [m1, m2]}, and "Sweet" never gets a key. The items list must be non-null;
     * fetchMethods checks this.
     */
    private void groupMethods(DishMethodCategorys methodCategorys,
                              HashMap<String, List<DishMethodCategorySelectVO>> categoriesVO) {
        List<DishMethodCategoryTO> methods = methodCategorys.getItems();
        List<DishMethodCategorySelectVO> groupList;
        for (DishMethodCategoryTO method : methods) {
            if (method.getMethodId() == null) {
                continue;
            }
            if (categoriesVO.containsKey(method.getMethodGroupName())) {
                groupList = categoriesVO.get(method.getMethodGroupName());
            } else {
                groupList = new ArrayList<>();
                categoriesVO.put(method.getMethodGroupName(), groupList);
            }
            groupList.add(new DishMethodCategorySelectVO(method));
        }
        // Lists created above always receive an item, so only empty lists already present in the
        // passed map are removed. The iterator's remove lets entries go while iterating.
        Iterator<Map.Entry<String, List<DishMethodCategorySelectVO>>> iterator
                = categoriesVO.entrySet().iterator();
        while (iterator.hasNext()) {
            List<DishMethodCategorySelectVO> group = iterator.next().getValue();
            if (CollectionUtils6.isCollectionEmpty(group)) {
                iterator.remove();
            }
        }
        methodsByGroup.setValue(categoriesVO);
    }

    /**
     * Ignores the call if either id is null. The first call starts from a fresh map; later calls
     * change the stored map in place and set it again to notify observers. Example: {} then (10,
     * 3) gives {10: 3}, and (10, 5) then gives {10: 5}.
     */
    public void setDefaultMethod(Long spuId, Long methodId) {
        if (spuId == null || methodId == null) {
            return;
        }
        Map<Long, Long> currentIds = getDefaultMethodIds();
        currentIds.put(spuId, methodId);
        defaultMethodIds.setValue(currentIds);
        ELog.debug("UpdateMethodViewModel", "deleteDefaultMethodId: " + currentIds);
    }

    /**
     * Returns a new empty list before anything is loaded, but null for a group name missing from
     * the map.
     */
    public List<DishMethodCategorySelectVO> getMethodsByGroup(String groupName) {
        return (methodsByGroup.getValue() == null ? new ArrayList<>() : methodsByGroup.getValue().get(groupName));
    }

    /**
     * When nothing is stored, returns a new map that is not stored. Changes to it are kept only if
     * set back, as setDefaultMethod does.
     */
    public Map<Long, Long> getDefaultMethodIds() {
        return (defaultMethodIds.getValue() == null ? new HashMap<>() : defaultMethodIds.getValue());
    }

    public void fetchMethods() {
        methodRepository.queryDishMethodCategories(new QueryDishMethodTO(), new BaseCallback2<DishMethodCategorys>(this) {
            @Override
            public void showError(int code, String msg) {
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(DishMethodCategorys response) {
                HashMap<String, List<DishMethodCategorySelectVO>> categoriesVO = new HashMap<>();
                // A null response or null item list counts as failure: status 2 is posted and
                // nothing is published.
                if (response == null || response.getItems() == null) {
                    postStatusCode(2);
                    return;
                }
                // Status 1 is posted before grouping, so it comes ahead of the methodsByGroup
                // update.
                postStatusCode(1);
                groupMethods(response, categoriesVO);
            }
        });
    }

    /**
     * Sends the methods of the listed spus; batchSelected turns true once the store took them.
     */
    public void updateMethod(UpdateMethodTO params) {
        repository.updateMethod(params, new BaseCallback2<Object>(this) {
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
