/*
 * Loads one of two kinds of category list, side categories or method groups, from their
 * repositories and turns either into a list of DishParams with only an id and a name. Both loaders
 * post into the same categoryLiveData, so whichever call finishes last decides what observers see.
 * On failure, each loader logs the error and posts a status code through StateViewModel.
 * Method-group loading also refreshes methodGroupNames, a map from group id to name that removes
 * duplicate groups.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategorys;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DishParams;
import unnamed.DishSideModel;
import unnamed.DishMethodRepository;
import unnamed.LiveValue;
import unnamed.CollectionUtils6;
import unnamed.BaseCallback2;

public class ChooseParamsCategoryViewModel extends StateViewModel {
    private final static String TAG = "ChooseParamsCategoryViewModel";
    //分组名称
    public HashMap<Long, String> methodGroupNames = new HashMap<>();
    private DishMethodRepository dishMethodRepository = new DishMethodRepository();
    private DishSideModel sideCategoryRepository = new DishSideModel();
    /**
     * Shared by both loaders, so a side-category result and a method-group result overwrite each
     * other.
     */
    public LiveValue<ArrayList<DishParams>> categoryLiveData = new
            LiveValue<>();

    /**
     * 获取加料分类
     */
    public void loadSideCategories() {
        sideCategoryRepository.loadCategoryVOs(new BaseCallback2<ArrayList<DishSideCategoryVO>>(this) {
            @Override
            public void showError(int errorCode, String msg) {
                // Unlike the method-group error path, this one also posts the server message.
                ChooseParamsCategoryViewModel.this.postStatusCode(2);
                ChooseParamsCategoryViewModel.this.postMessage(msg);
                ELog.error(TAG, "msg = " +
                        msg + "code = " + errorCode);
            }

            @Override
            public void onSuccess2(ArrayList<DishSideCategoryVO> result) {
                // A null result still posts, as an empty list.
                ArrayList<DishParams> list = toSideCategoryItems(result);
                categoryLiveData.postValue(list);
            }
        });
    }

    //获取属性分组
    public void loadMethodCategories(QueryDishMethodTO queryDishMethodTO) {
        // The query object is passed through to the repository unchanged.
        dishMethodRepository.queryDishMethodCategories(queryDishMethodTO, new BaseCallback2<DishMethodCategorys>(this) {
            @Override
            public void showError(int errorCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errorCode);
                ChooseParamsCategoryViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess2(DishMethodCategorys result) {
                ArrayList<DishParams> list = toMethodGroupItems(result);
                categoryLiveData.postValue(list);
            }
        });
    }

    /**
     * Maps each side category to one DishParams whose id is its categoryId. A null input is logged
     * and yields an empty list.
     */
    private ArrayList<DishParams> toSideCategoryItems(ArrayList<DishSideCategoryVO> sideCategories) {
        ArrayList<DishParams> items = new ArrayList<>();
        if (sideCategories == null) {
            ELog.error(TAG, "获取加料分类返回数据为空");
            return items;
        }
        for (DishSideCategoryVO vo : sideCategories) {
            DishParams DishParams = new DishParams();
            DishParams.setName(vo.getName());
            DishParams.setId(vo.getCategoryId());
            items.add(DishParams);
        }
        return items;
    }

    @NonNull
    private ArrayList<DishParams> toMethodGroupItems(DishMethodCategorys
                                                                     dishMethodCategories) {
        ArrayList<DishParams> items = new ArrayList<>();
        if (dishMethodCategories == null) {
            ELog.error(TAG, "获取属性分组列表返回数据为空");
            return items;
        }
        if (!CollectionUtils6.isCollectionEmpty(dishMethodCategories.getItems())) {
            // Cleared only inside this branch, so a result without items keeps the previous names.
            methodGroupNames.clear();
            for (DishMethodCategoryTO category : dishMethodCategories.getItems()) {
                DishParams DishParams = new DishParams();
                // Keeps the first item of each group id: ids 5, 5, 7 give two entries, 5 and 7,
                // and the first item's name is used for 5.
                if (!methodGroupNames.containsKey(category.getMethodGroupId())) {
                    methodGroupNames.put(category.getMethodGroupId(), category.getMethodGroupName());
                    DishParams.setId(category.getMethodGroupId());
                    DishParams.setName(category.getMethodGroupName());
                    items.add(DishParams);
                }
            }

        }
        return items;
    }
}
