/*
 * Loads combined dish categories for a query and flattens them into itemList, which holds each
 * non-empty category or sub-category header followed by its dishes. Along the way it filters SPUs,
 * prunes empty groups, collects selected SPU ids for DishSelectionChecker and sets itemCount and
 * hasOperableItems. It then publishes the data and rebuilds the position map from the new list.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SubCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseCallback;
import unnamed.CollectionUtils6;
import unnamed.DishItemMapper3;
import unnamed.DishSelectionChecker;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2;
import android.arch.lifecycle.MutableLiveData;

public class DishMenuSelectViewModel extends BaseDishMenuViewModel {
    public MutableLiveData<Integer> selectedCount = new MutableLiveData<>();
    public MutableLiveData<Integer> itemCount = new MutableLiveData<>();
    /**
     * @see DishItemVO#canEdit
     * @see DishItemVO#canDelete
     */
    @Deprecated
    public MutableLiveData<Boolean> hasOperableItems = new MutableLiveData<>();

    /**
     * 判断给定的菜品列表中是否含有不可操作的 SPU
     *
     * @param dishItems 待判断的 SPU 列表
     * @return true 表示存在不可操作的 SPU；false 表示全部可操作或查询条件不要求限制
     */
    private boolean hasRestrictedItem(List<DishItemVO> dishItems,
                                      DishCombineQuery query) {
        // Only source types 1 and 2 are checked; any other type, or a null query, reports no
        // restriction.
        if (query == null) {
            return false;
        }
        final int mode = query.getSourceType();
        if (mode != 1
            && mode != 2) {
            return false;
        }
        // Returns true at the first dish the mode does not allow. For example, with mode 1 and
        // items [editable, not editable], it returns true at the second item.
        for (DishItemVO dish : dishItems) {
            // 对于“只能编辑”模式，只有可以编辑的 SPU 才算可操作；
            // 对于“只能删除”模式，只有可以删除的 SPU 才算可操作；
            // 其他模式没有额外的限制
            if (mode == 1 && dish.canEdit()) {
                continue;
            }
            if (mode == 2 && dish.canDelete()) {
                continue;
            }
            // 在编辑/删除模式下遇到不可操作的 SPU，说明本类别下存在禁用项
            return true;
        }
        // 遍历完 SPU 后未发现限制项
        return false;
    }

    /**
     * 根据 onlyCombo 配置及查询状态过滤 SPU 列表
     * @param query 组合查询条件
     * @param subSpus 原始 SPU 列表
     */
    private List<SpuTO> filterSpus(DishCombineQuery query, List<SpuTO> subSpus) {
        // When the query includes sold items, SPUs with a non-zero onlyCombo are dropped.
        // Otherwise the list is returned as is. The query must be non-null whenever the list is
        // non-empty. A null or empty list is returned unchanged.
        if (CollectionUtils6.isCollectionNotEmpty(subSpus)) {
            if (query.isIncludeSold()) {
                List<SpuTO> filteredSpus = new ArrayList<>();
                for (SpuTO spuTO : subSpus) {
                    if (spuTO.onlyCombo == 0) {
                        filteredSpus.add(spuTO);
                    }
                }
                subSpus = filteredSpus;
            }
        }
        return subSpus;
    }

    /**
     * 如果当前类别下有可显示的菜品，则把类别本身添加到结果列表和过滤类别列表中
     * @param result 结果列表
     * @param items 可显示的菜品列表
     * @param filteredCategories 过滤类别列表
     * @param toCategory 要添加的类别
     */
    private void appendCategoryItems(List<Object> result, List<DishItemVO> items,
                                     List<CategoryTO> filteredCategories, CategoryTO toCategory,
                                     List<SubCategoryTO> filteredSubCategories, SubCategoryTO subCategory) {
        // A header is added only when the group has items, so empty groups leave no header in the
        // list. The sub-category branch wins whenever its list is non-null.
        if (result == null) {
            return;
        }

        if (CollectionUtils6.isCollectionNotEmpty(items)) {
            if (filteredSubCategories != null) {
                result.add(DishItemMapper3.toCategory(subCategory));
                filteredSubCategories.add(subCategory);
            } else if (filteredCategories != null) {
                result.add(DishItemMapper3.toCategory(toCategory));
                filteredCategories.add(toCategory);
            }
        }
    }

    /**
     * Runs buildCombineCategory before publishing combineCategory, so observers see the pruned
     * categories. rebuildPositionMap comes last because it reads the itemList set inside
     * buildCombineCategory.
     */
    public void loadCombineCategories(@NonNull DishCombineQuery query) {
        DishCombineRequestBean param = query.buildRequest();
        // A query that builds no request still sends an empty request bean.
        if (param == null) {
            param = new DishCombineRequestBean();
        }
        dishRepository.queryDishForApp(param, new BaseCallback<CombineDishCategoryTO>(this) {
            @Override
            public void onSuccess(CombineDishCategoryTO data) {
                // A null response leaves all live data unchanged.
                if (data == null) {
                    return;
                }
                buildCombineCategory(data, query);
                combineCategory.setValue(data);
                rebuildPositionMap();
            }

            @Override
            public void showError(int errorCode, String errorMsg) {
                DishMenuSelectViewModel.this.postMessage(errorMsg);
            }
        });
    }

    /**
     * Walks every category and sub-category in order. Each group contributes a header and its
     * dishes to the new list, and n counts only dishes. For example, sub-categories with 3 and 0
     * dishes give [header, d, d, d] and n = 3.
     */
    protected final void buildCombineCategory(@NonNull CombineDishCategoryTO data, DishCombineQuery query) {
        List<Object> itemList = new ArrayList<>();

        boolean isFilterUnset = false;
        if (query != null
            && query.getFilterType() == FilterType.FILTER_UNSET) {
            isFilterUnset = true;
        }

        boolean isFilterTypeUnset = false;
        boolean isFilterTypeSet = false;
        // Inside this branch the two flags are complements, so one of them is always true when the
        // query is non-null and has no filter items.
        if (query != null
            && !FilterType2.checker.hasFilterItems(query)) {
            /**
             * 当前的过滤状态是 FILTER_UNSET
             */
            isFilterTypeUnset = query.getFilterMode() == FilterType2.FILTER_UNSET;

            /**
             * 当前的过滤状态不是 FILTER_UNSET
             */
            isFilterTypeSet = !isFilterTypeUnset;
        }

        Set<Long> checkedIds = new HashSet<>();
        List<CategoryTO> categories = data.categories;
        List<CategoryTO> filteredCategories = new ArrayList<>();
        int count = categories != null ? categories.size() : 0;
        int n = 0;
        boolean hasOperableItem = false;
        for (int i = 0; i < count; ++i) {
            // 遍历各个类别
            CategoryTO category = categories.get(i);
            // The category is mutated here: its sub-categories are replaced by only the ones that
            // have dishes.
            if (category.hasSubCategory) {
                // 如果有子类别，则遍历各个子类别的SPU
                int subCateCount = category.subCategories.size();
                // 构造过滤后的子类别对象集合
                List<SubCategoryTO> filteredSubCategories = new ArrayList<>(subCateCount);
                for (int j = 0; j < subCateCount; ++j) {
                    // 遍历每一个子类别的SPU
                    SubCategoryTO subCategory = category.subCategories.get(j);
                    List<SpuTO> subSpus = filterSpus(query, subCategory.spus);
                    List<DishItemVO> dishItems = DishItemMapper3.buildDishItems(subCategory.id, subSpus, query);

                    // 添加子类别及其SPU
                    appendCategoryItems(itemList, dishItems, null, null,
                        filteredSubCategories, subCategory);

                    // 记录被选中的SPU
                    collectSpuIds(dishItems, query, checkedIds);
                    itemList.addAll(dishItems);

                    // The count is taken after filtering, so dishes dropped by filterSpus are not
                    // counted.
                    n += dishItems.size();
                    // 判断是否存在不可操作的 SPU
                    if (!hasOperableItem) {
                        hasOperableItem = hasRestrictedItem(dishItems, query);
                    }
                }

                // A parent whose sub-categories are all empty is left out of filteredCategories.
                if (!filteredSubCategories.isEmpty()) {
                    // 保存过滤后的子类别
                    category.setSubCategories(filteredSubCategories);
                    filteredCategories.add(category);
                }
            } else {
                List<SpuTO> spus = filterSpus(query, category.spus);
                // 如果没有子类别，则遍历本类别的SPU
                List<DishItemVO> dishItems = DishItemMapper3.buildDishItems(category.id, spus, query);
                // 添加子类别
                appendCategoryItems(itemList, dishItems, filteredCategories, category, null, null);

                // 记录被选中的SPU
                collectSpuIds(dishItems, query, checkedIds);
                // 添加 SPU 到列表
                itemList.addAll(dishItems);
                n += dishItems.size();
                // 判断是否存在不可操作的 SPU
                if (!hasOperableItem) {
                    hasOperableItem = hasRestrictedItem(dishItems, query);
                }
            }
        }
        // Hands the collected ids and the query's id list, or null when there is no query, to
        // DishSelectionChecker.
        DishSelectionChecker.INSTANCE.applySelectedIds(checkedIds,
            query != null ? query.getIds() : null);

        // Categories are pruned when the filter type is FILTER_UNSET or when a non-null query has
        // no filter items. With a null query the full list stays, though sub-categories were
        // already pruned above.
        if (isFilterUnset || isFilterTypeUnset || isFilterTypeSet) {
            /**
             * 处于过滤状态时只保留有菜品的类别；否则保留全量 category
             */
            data.categories = filteredCategories;
        }

        /**
         * 是否存在不可操作的菜品
         */
        hasOperableItems.setValue(hasOperableItem);
        // itemList is set before loadCombineCategories sets combineCategory, so its observers fire
        // first.
        this.itemList.setValue(itemList);
        itemCount.setValue(n);
    }

    /**
     * 从菜品列表中提取可选 SPU 的 ID 并记录
     * @param dishItems 待提取的菜品组合列表
     * @param query 组合查询条件
     * @param outIds 输出SPU ID集合
     */
    private void collectSpuIds(List<DishItemVO> dishItems,
                               DishCombineQuery query, Set<Long> outIds) {
        // 根据查询条件判断是否需要收集 SPU ID
        if (query == null || outIds == null) {
            // With no query or no output set, nothing is collected.
            return;
        }

        if (dishItems != null) {
            List<Long> ids = DishSelectionChecker.INSTANCE.collectIds(dishItems, query);
            // Ids go into a set, so an SPU found in several groups is recorded once.
            outIds.addAll(ids);
        }
    }

    public void setSelectedCount(int count) {
        // Uses setValue, which LiveData requires to be called on the main thread.
        selectedCount.setValue(count);
    }
}
