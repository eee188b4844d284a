/*
 * Narrows a mixed list of category headers and dishes down to the user's selection.
 * dishItemsLiveData holds the full list, in which each dish belongs to the most recent
 * DishCategoryItem header before it, and categoriesLiveData holds the category tree.
 * updateFilteredLists walks the full list and keeps each selected dish together with its header.
 * It also collects the matching CategoryTO entries, rebuilds the inherited spuPositionMap against
 * the filtered list, and publishes both results. getSelectedDishes instead matches dishes against
 * a set of ids. setDishItems and setCategories must run first, otherwise the results are empty.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SubCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionUtils6;
import unnamed.DishCategoryItem;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.CollectionUtils5;
import unnamed.LiveValue;
import unnamed.NgBoxUtils;

public final class PromotionDishSelectViewModel extends DishMenuSelectViewModel {

    // 菜品
    private final LiveValue<List<Object>> dishItemsLiveData = new LiveValue<>();
    // 菜品分类
    private final LiveValue<List<CategoryTO>> categoriesLiveData = new LiveValue<>();

    private final LiveValue<List<Object>> filteredDishesLiveData = new LiveValue<>();
    private final LiveValue<List<CategoryTO>> filteredCategoriesLiveData = new LiveValue<>();

    /**
     * Combos are told apart by type alone; elsewhere they are matched by spuId, and other dishes
     * by skuId.
     */
    public boolean isComboItem(@NotNull DishItemVO itemVO) {
        return itemVO.type == DishType.COMBO.getType();
    }

    // 判断菜品是否在已选菜品列表中
    private boolean containsSelectedItem(@NotNull DishItemVO itemVO, List<DishItemVO> selectDishList) {
        // A combo matches only a selected combo with the same spuId. Any other dish matches when
        // its skuId equals any sku id of any selected non-combo, so selecting a dish with several
        // skus marks each of them.
        if (isComboItem(itemVO)) {
            for (DishItemVO dishVO : selectDishList) {
                if (isComboItem(dishVO) && NgBoxUtils.isLongEqual(dishVO.spuId, itemVO.spuId)) {
                    return true;
                }
            }
        } else {
            for (DishItemVO dishVO : selectDishList) {
                if (!isComboItem(dishVO)) {
                    for (PoiSpuPriceTO sku : dishVO.getSkuList()) {
                        if (NgBoxUtils.isLongEqual(sku.getId(), itemVO.skuId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // 查找并收集分类信息
    private void collectCategoryMatches(DishCategoryItem item, List<CategoryTO> categories) {
        // A top-level category whose id matches is added as it is. Otherwise each matching
        // sub-category is added wrapped in a copy of its parent. Nothing is added when categories
        // were never set.
        List<CategoryTO> all = categoriesLiveData.getValue();
        if (all != null) {
            for (CategoryTO category : all) {
                if (NgBoxUtils.isLongEqual(category.id, item.getCategoryId())) {
                    categories.add(category);
                } else {
                    // 如果有子分类，遍历之
                    if (category.hasSubCategory && category.subCategories != null) {
                        for (SubCategoryTO subCategory : category.subCategories) {
                            if (NgBoxUtils.isLongEqual(subCategory.id, item.getCategoryId())) {
                                // Each wrapper holds only this one sub-category, so two selected
                                // sub-categories of the same parent give two separate entries.
                                categories.add(wrapSubCategory(category, subCategory));
                            }
                        }
                    }
                }
            }
        }
    }

    @NotNull
    public List<DishItemVO> getSelectedDishes(@NotNull Set<Long> selectList) {
        List<Object> all = dishItemsLiveData.getValue();
        if (all == null) {
            return new ArrayList<>();
        }
        Collection<DishItemVO> selectedDishes = new ArrayList<>();
        for (Object item : all) {
            DishItemVO itemVO = null;
            // 跳过分类，只保留菜品
            if (!(item instanceof DishCategoryItem) && item instanceof DishItemVO) {
                // filterSelectedSku may change unitName on the stored item itself, not on a copy.
                itemVO = filterSelectedSku((DishItemVO) item, selectList);
            }
            if (itemVO != null) {
                selectedDishes.add(itemVO);
            }
        }
        return CollectionUtils5.toMutableList(selectedDishes);
    }

    public void updateFilteredLists(@Nullable List<DishItemVO> selectDishList) {
        List<Object> filteredDishList = new ArrayList<>();
        List<CategoryTO> filteredCategories = new ArrayList<>();

        // An empty or null selection clears both lists but leaves spuPositionMap as it was.
        if (CollectionUtils6.isCollectionEmpty(selectDishList)) {
            filteredDishesLiveData.setValue(filteredDishList);
            filteredCategoriesLiveData.setValue(filteredCategories);
            return;
        }

        List<Object> allItems = dishItemsLiveData.getValue();
        if (allItems != null) {
            // The latest header is tracked so that a selected dish brings its header in once; for
            // example, [H1, d1, d2, H2, d3] with d2 and d3 selected gives [H1, d2, H2, d3].
            DishCategoryItem currentCategoryItem = null;
            for (Object obj : allItems) {
                if (obj instanceof DishCategoryItem) {
                    currentCategoryItem = (DishCategoryItem) obj;
                } else if (obj instanceof DishItemVO) {
                    DishItemVO itemVO = (DishItemVO) obj;
                    List<DishItemVO> dishItems = selectDishList == null ? new ArrayList<>() : selectDishList;
                    if (containsSelectedItem(itemVO, dishItems)) {
                        // The contains check keeps a header from being added twice when several of
                        // its dishes are selected.
                        if (currentCategoryItem != null && !filteredDishList.contains(currentCategoryItem)) {
                            filteredDishList.add(currentCategoryItem);
                            collectCategoryMatches(currentCategoryItem, filteredCategories);
                        }
                        filteredDishList.add(itemVO);
                    }
                }
            }
        }

        // Positions are rebuilt against the filtered list before it is published, so the index
        // matches what observers receive.
        rebuildCategoryIndex(filteredDishList); // 重建索引
        filteredDishesLiveData.setValue(filteredDishList);
        filteredCategoriesLiveData.setValue(filteredCategories);
    }

    /**
     * Maps each header's category id to its position in the given list; dishes count toward
     * positions but get no entry. For example, [H1, d1, H2] maps H1 to 0 and H2 to 2. A repeated
     * category id keeps its last position.
     */
    public void rebuildCategoryIndex(@NotNull List<Object> list) {
        spuPositionMap.clear();
        int index = 0;
        for (Object obj : list) {
            // The index can only turn negative after passing Integer.MAX_VALUE entries, and the
            // guard throws in that case.
            if (index < 0) {
                CollectionUtils5.throwIndexOverflow();
            }
            if (obj instanceof DishCategoryItem) {
                spuPositionMap.put(((DishCategoryItem) obj).getCategoryId(), index);
            }
            index++;
        }
    }

    // 已选中的菜品才返回，套餐按spuId匹配，其余按skuId匹配
    private DishItemVO filterSelectedSku(DishItemVO itemVO, Set<Long> selectList) {
        // Combos compare their spuId and other dishes their skuId, each checked against the whole
        // id set with isLongEqual.
        long itemId = itemVO.skuId;
        if (itemVO.type == DishType.COMBO.getType()) {
            itemId = itemVO.spuId;
        }

        Long matchedId = null;
        for (Long id : selectList) {
            if (NgBoxUtils.isLongEqual(itemId, id)) {
                matchedId = id;
                break;
            }
        }
        if (matchedId != null) {
            // A matched dish with a null or empty unitName gets "份".
            itemVO.unitName = itemVO.unitName == null || itemVO.unitName.length() == 0 ? "份" : itemVO.unitName; // 默认单位是份
        } else {
            // An unmatched dish yields null, which getSelectedDishes leaves out.
            itemVO = null;
        }
        return itemVO;
    }

    // 用于包装子分类
    private CategoryTO wrapSubCategory(CategoryTO parent, SubCategoryTO sub) {
        CategoryTO wrappedCategory = new CategoryTO();
        wrappedCategory.setId(parent.id);
        wrappedCategory.setName(parent.name);
        // Marked as having sub-categories so that the wrapper reads as a parent with exactly one
        // child.
        wrappedCategory.hasSubCategory = true;
        wrappedCategory.setSubCategories(CollectionUtils5.listOf(sub));
        return wrappedCategory;
    }

    @NotNull
    public LiveValue<List<CategoryTO>> getFilteredCategoriesLiveData() {
        return filteredCategoriesLiveData;
    }

    @NotNull
    public LiveValue<List<Object>> getFilteredDishesLiveData() {
        return filteredDishesLiveData;
    }

    @NotNull
    public List<Object> getDishItems() {
        List<Object> list = dishItemsLiveData.getValue();
        // A fresh empty list is returned while no dishes have been set.
        return list == null ? new ArrayList<>() : list;
    }

    public void setDishItems(@NotNull List<Object> dishItems) {
        dishItemsLiveData.setValue(dishItems);
    }

    @NotNull
    public List<CategoryTO> getCategories() {
        List<CategoryTO> list = categoriesLiveData.getValue();
        return list == null ? new ArrayList<>() : list;
    }

    public void setCategories(@NotNull List<CategoryTO> categories) {
        categoriesLiveData.setValue(categories);
    }
}
