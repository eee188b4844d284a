/*
 * Holds the dish repository, the combined category data and a flat item list of headers and
 * dishes. It also keeps a map from category id to header position that must be rebuilt after
 * itemList changes.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils6;
import unnamed.DishCategoryItem;
import android.arch.lifecycle.MutableLiveData;

public class BaseDishMenuViewModel extends BusinessViewModel {

    protected DishRepository dishRepository = new DishRepository();

    public MutableLiveData<CombineDishCategoryTO> combineCategory = new MutableLiveData<>();

    public MutableLiveData<List<Object>> itemList = new MutableLiveData<>();

    public Map<Long, Integer> spuPositionMap = new HashMap<>();

    /**
     * Maps each DishCategoryItem's category id to its index in itemList. For [category 7, dish,
     * dish, category 9] the map is {7:0, 9:3}. A repeated id keeps its last index, and an empty or
     * null list leaves the map empty.
     */
    public void rebuildPositionMap() {
        spuPositionMap.clear();
        List<Object> list = itemList.getValue();
        if (CollectionUtils6.isCollectionEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof DishCategoryItem) {
                spuPositionMap.put(((DishCategoryItem) list.get(i)).getCategoryId(), i);
            }
        }
    }

}
