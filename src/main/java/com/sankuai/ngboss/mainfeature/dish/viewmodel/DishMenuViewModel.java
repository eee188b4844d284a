/*
 * Loads the combined dish menu through the inherited repository and turns it into the flat, mixed
 * list a menu screen shows. fetchDishMenu builds the request. On success, buildDishList fills the
 * inherited itemList and dishMapLiveData, then rebuildPositionMap runs and combineCategory
 * receives the raw response. A failure clears combineCategory, posts the server message and
 * publishes an error text to errorLiveData.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SubCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ResponseObserver;
import unnamed.CollectionUtils6;
import unnamed.DishCategoryItem;
import unnamed.DishItemMapper3;
import android.arch.lifecycle.MutableLiveData;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;

public class DishMenuViewModel extends BaseDishMenuViewModel {

    /**
     * key  分类id ；    value， 对应分类的菜品
     */
    public MutableLiveData<HashMap<Long, ArrayList<DishItemVO>>> dishMapLiveData = new MutableLiveData<>();

    // 请求菜单出错时的错误信息
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();


    /**
     * Flattens categories in response order into a header, its dishes, then the empty placeholder
     * string when there are no dishes. A category with subcategories contributes only its
     * subcategories, never its own header. For example, A with dishes d1 and d2 plus B with none
     * gives [A, d1, d2, B, placeholder]. Null data publishes an empty list and an empty map.
     */
    private void buildDishList(DishCombineQuery query, CombineDishCategoryTO data) {
        List<Object> dishList = new ArrayList();
        HashMap<Long, ArrayList<DishItemVO>> dishHashMap = new HashMap<>();
        if (data != null) {
            List<CategoryTO> priCategorys = data.categories;
            for (int index = 0, outSize = priCategorys.size(); index < outSize; ++index) {
                CategoryTO categoryTO = priCategorys.get(index);
                if (categoryTO.hasSubCategory) {
                    for (int inIndex = 0, inSize = categoryTO.subCategories.size(); inIndex < inSize; ++inIndex) {
                        SubCategoryTO tempInTO = categoryTO.subCategories.get(inIndex);
                        DishCategoryItem tempItem = DishItemMapper3.toCategory(tempInTO);
                        // A category the mapper returns null for is dropped entirely: it gets no
                        // header, no dishes and no map entry.
                        if(tempItem!=null){
                            dishList.add(tempItem);
                            ArrayList<DishItemVO> tempItemList = DishItemMapper3
                                    .buildDishItems(NgBoxUtils.longOrDefault(tempInTO.id, 0L), tempInTO.getSpus(), query);
                            // Each header carries its own dish count, which is 0 when the
                            // placeholder string follows.
                            tempItem.setDishCount(tempItemList.size());
                            dishList.addAll(tempItemList);
                            if (CollectionUtils6.isCollectionEmpty(tempItemList)) {
                                // 没有可售菜品
                                dishList.add(ResourceUtils.getString(StringRes3.ng_dish_empty));
                            }
                            // The key falls back to 0 when the id is null. Two subcategories
                            // without an id, or any repeated id, overwrite each other, and only
                            // the last list stays in the map.
                            dishHashMap.put(NgBoxUtils.longOrDefault(tempInTO.id, 0L), tempItemList);
                        }
                    }

                } else {
                    DishCategoryItem tempItem = DishItemMapper3.toCategory(categoryTO);
                    if(tempItem!=null){
                        dishList.add(tempItem);
                        ArrayList<DishItemVO> tempItemList =
                                DishItemMapper3.buildDishItems(NgBoxUtils.longOrDefault(categoryTO.id, 0L),
                                        categoryTO.getSpus(), query);
                        tempItem.setDishCount(tempItemList.size());
                        dishList.addAll(tempItemList);
                        if (CollectionUtils6.isCollectionEmpty(tempItemList)) {
                            // 没有可售菜品
                            dishList.add(ResourceUtils.getString(StringRes3.ng_dish_empty));
                        }
                        dishHashMap.put(NgBoxUtils.longOrDefault(categoryTO.id, 0L), tempItemList);
                    }

                }
            }
        }
        // Both values are set even when data is null, which replaces any earlier menu.
        itemList.setValue(dishList);
        dishMapLiveData.setValue(dishHashMap);
    }

    public void fetchDishMenu(DishCombineQuery query, boolean showDialog) {
        DishCombineRequestBean requestBean =
                query != null ? query.buildRequest() : null;
        // A null query, or one whose buildRequest returns null, falls back to a default request
        // bean, so a request is always sent.
        if (requestBean == null) {
            requestBean = new DishCombineRequestBean();
        }
        dishRepository.queryDishForApp(requestBean,
                new ResponseObserver<CombineDishCategoryTO>(showDialog ? DishMenuViewModel.this : null) {
                    @Override
                    public void showError(int i, String s) {
                        combineCategory.setValue(null);
                        postMessage(s);
                        // Only code 402 puts the server's own text into errorLiveData. Every other
                        // code shows the generic network error string, though postMessage above
                        // still receives the server text.
                        if (i == 402) {
                            errorLiveData.setValue(s);
                        } else {
                            errorLiveData.setValue(ResourceUtils.getString(StringRes3.ng_state_network_error));
                        }
                    }


                    @Override
                    public void onSuccess2(CombineDishCategoryTO i) {
                        // An empty result posts status 3 and returns before anything is rebuilt,
                        // so the screen keeps its previous items.
                        if (i == null || CollectionUtils6.isCollectionEmpty(i.categories)) {
                            postStatusCode(3);
                            return;
                        } else {
                            postStatusCode(1);
                        }
                        buildDishList(query, i);
                        // This comes after buildDishList, which has just replaced itemList, and
                        // before combineCategory is set.
                        rebuildPositionMap();
                        combineCategory.setValue(i);
                    }
                });
    }

}
