/*
 * Loads combo dish categories from DishRepository for dish selection and publishes them through
 * LiveValue fields. reloadDishes fetches the full query and fills both the full-menu values
 * (categories, allDishes, dishItems) and the filtered ones. loadCombineCategories refreshes only
 * the filtered values, optionally through FilterDishMenuParamsManager, which merges a filter
 * request into the origin query. Each success path runs the inherited buildCombineCategory first,
 * then reads itemList, and sets loaded last. Within this class, dishItems is filled only by
 * reloadDishes, so getSelectedDishes finds nothing until a reload has succeeded.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect;

import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCallback;
import unnamed.CollectionUtils5;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import unnamed.DishSelectionChecker;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import unnamed.JsonUtils3;
import unnamed.LiveValue;

public class BaseDishSelectViewModelV2 extends DishMenuSelectViewModel {
    /**
     * Every entry of itemList from the last reloadDishes; filtered loads do not change it.
     */
    @NotNull
    private final LiveValue<List<Object>> allDishes = new LiveValue<>();
    /**
     * Categories of the last reloadDishes, kept apart from filteredCategories so filtering does
     * not lose the full list.
     */
    @NotNull
    private final LiveValue<List<CategoryTO>> categories = new LiveValue<>();
    @NotNull
    private final LiveValue<List<DishItemVO>> dishItems = new LiveValue<>();
    /**
     * Categories from the latest load of either kind; a filtered load overwrites what reloadDishes
     * set here.
     */
    @NotNull
    private final LiveValue<List<CategoryTO>> filteredCategories = new LiveValue<>();
    @NotNull
    private final LiveValue<List<Object>> combinedDishes = new LiveValue<>();
    /**
     * Set to TRUE after each non-null success and after the other values, so observers react once
     * the data is in place; it is never reset to false here.
     */
    @NotNull
    private final LiveValue<Boolean> loaded = new LiveValue<>();

    public final void loadCombineCategories(@NotNull DishCombineQuery originDishMenuParamsManager, @Nullable DishCombineRequestBean filterRequest) {
        // No filter means a plain load with the origin query.
        if (filterRequest == null) {
            DishRepository repository = this.dishRepository;
            DishCombineRequestBean requestBean = originDishMenuParamsManager.buildRequest();
            // A null request is replaced by an empty bean, so the repository always receives one.
            repository.queryDishForApp(requestBean == null ? new DishCombineRequestBean() : requestBean, new BaseCallback<CombineDishCategoryTO>(this) {
                @Override
                public void onSuccess(CombineDishCategoryTO result) {
                    // A null result leaves every value unchanged and does not set loaded.
                    if (result != null) {
                        BaseDishSelectViewModelV2 viewModel = BaseDishSelectViewModelV2.this;
                        // itemList is read only after buildCombineCategory has run with
                        // this result.
                        viewModel.buildCombineCategory(result, originDishMenuParamsManager);
                        viewModel.getFilteredCategories().setValue(result.categories);
                        viewModel.getCombinedDishes().setValue(viewModel.itemList.getValue());
                        viewModel.getLoaded().setValue(Boolean.TRUE);
                    }
                }

                @Override
                public void showError(int code, String msg) {
                    // Only the message reaches the user; the error code is dropped.
                    BaseDishSelectViewModelV2.this.postMessage(msg);
                }
            });
        } else {
            // The wrapper gives the repository and buildCombineCategory the merged request, while
            // ids and types still come from the origin query.
            FilterDishMenuParamsManager filterManager = new FilterDishMenuParamsManager(originDishMenuParamsManager, filterRequest);
            this.dishRepository.queryDishForApp(filterManager.buildRequest(), new BaseCallback<CombineDishCategoryTO>(this) {
                @Override
                public void onSuccess(CombineDishCategoryTO result) {
                    if (result != null) {
                        BaseDishSelectViewModelV2 viewModel = BaseDishSelectViewModelV2.this;
                        // The wrapper is passed instead of the origin, so the items are built
                        // against the filtered query.
                        viewModel.buildCombineCategory(result, filterManager);
                        viewModel.getFilteredCategories().setValue(result.categories);
                        viewModel.getCombinedDishes().setValue(viewModel.itemList.getValue());
                        viewModel.getLoaded().setValue(Boolean.TRUE);
                    }
                }

                @Override
                public void showError(int code, String msg) {
                    BaseDishSelectViewModelV2.this.postMessage(msg);
                }
            });
        }
    }

    /**
     * Keeps the dish items whose id, as given by DishSelectionChecker for this query, is in
     * selectList, in dishItems order. For example, items with ids 5, 3 and 8 and selectList {3, 8}
     * give the items for 3 and 8. A new empty list is returned when dishItems is null or the
     * conversion yields null.
     */
    @NotNull
    public final List<DishItemVO> getSelectedDishes(@NotNull Set<Long> selectList, @NotNull DishCombineQuery dishMenuParamsManager) {
        List<DishItemVO> items = dishItems.getValue();
        List<DishItemVO> list;
        if (items != null) {
            Collection<DishItemVO> collection = new ArrayList<>();
            for (DishItemVO item : items) {
                if (selectList.contains(DishSelectionChecker.INSTANCE.getDishId(item, dishMenuParamsManager))) {
                    collection.add(item);
                }
            }
            list = CollectionUtils5.toMutableList(collection);
            if (list != null) {
                return list;
            }
        }
        list = new ArrayList<>();
        return list;
    }

    /**
     * Full reload with the origin query. It fills the full-menu values and also resets the
     * filtered ones to the unfiltered result.
     */
    public final void reloadDishes(@NotNull DishCombineQuery originDishMenuParamsManager) {
        DishRepository repository = this.dishRepository;
        DishCombineRequestBean requestBean = originDishMenuParamsManager.buildRequest();
        repository.queryDishForApp(requestBean == null ? new DishCombineRequestBean() : requestBean, new BaseCallback<CombineDishCategoryTO>(this) {
            @Override
            public void onSuccess(CombineDishCategoryTO result) {
                if (result != null) {
                    BaseDishSelectViewModelV2 viewModel = BaseDishSelectViewModelV2.this;
                    viewModel.buildCombineCategory(result, originDishMenuParamsManager);
                    // Keeps the whole result object as well as its parts.
                    viewModel.combineCategory.setValue(result);
                    viewModel.categories.setValue(result.categories);
                    viewModel.allDishes.setValue(viewModel.itemList.getValue());
                    List<Object> list = viewModel.itemList.getValue();
                    // dishItems keeps only the DishItemVO entries of itemList, and is null
                    // when itemList is null.
                    viewModel.dishItems.setValue(list != null ? CollectionUtils5.filterIsInstance(list, DishItemVO.class) : null);
                    // Same filtered values and order as loadCombineCategories, so a reload also
                    // clears any earlier filter.
                    viewModel.getFilteredCategories().setValue(result.categories);
                    viewModel.getCombinedDishes().setValue(viewModel.itemList.getValue());
                    viewModel.getLoaded().setValue(Boolean.TRUE);
                }
            }

            @Override
            public void showError(int code, String msg) {
                BaseDishSelectViewModelV2.this.postMessage(msg);
            }
        });
    }

    @NotNull
    public final LiveValue<List<DishItemVO>> getDishItems() {
        return dishItems;
    }

    @NotNull
    public final LiveValue<List<CategoryTO>> getFilteredCategories() {
        return filteredCategories;
    }

    @NotNull
    public final LiveValue<List<Object>> getCombinedDishes() {
        return combinedDishes;
    }

    @NotNull
    public final LiveValue<Boolean> getLoaded() {
        return loaded;
    }

    /**
     * Delegates everything to origin except buildRequest(), which merges the filter request with
     * parts of the origin request.
     */
    public static final class FilterDishMenuParamsManager implements DishCombineQuery {
        /**
         * Source of the ids, the types and the base request.
         */
        @NotNull
        private final DishCombineQuery origin;
        /**
         * Filter criteria, kept as given and read afresh on each buildRequest.
         */
        @NotNull
        private final DishCombineRequestBean filterRequest;

        public FilterDishMenuParamsManager(@NotNull DishCombineQuery originDishMenuParamsManager, @NotNull DishCombineRequestBean filterRequestBean) {
            origin = originDishMenuParamsManager;
            filterRequest = filterRequestBean;
        }

        /**
         * Copies the filter request and carries over the category group, the standard-spu
         * flag and the disabled box/side options from the original request.
         */
        @Override
        @NotNull
        public DishCombineRequestBean buildRequest() {
            // The origin request is built on every call, so later changes to the origin query are
            // picked up.
            DishCombineRequestBean builtRequest = origin.buildRequest();
            DishCombineRequestBean originRequest = builtRequest == null ? new DishCombineRequestBean() : builtRequest;
            // The returned request is decoded from filterRequest's JSON, and the fields below are
            // set on that decoded object.
            DishCombineRequestBean request = JsonUtils3.fromJson(JsonUtils3.toJson(filterRequest), DishCombineRequestBean.class);
            // A null origin request is replaced by an empty bean above.
            request.setCategoryGroupCode(originRequest.getCategoryGroupCode());
            request.setQuerySpuByStandard(originRequest.getQuerySpuByStandard());
            DishFilterQuery originQuery = originRequest.getOrQuery();
            // Only a 0 box setting is carried over: origin 0 with filter 1 gives 0, while origin 1
            // keeps the filter's value. Nothing is forced if the result has no or-query.
            if (originQuery != null && originQuery.showBox == 0) {
                DishFilterQuery query = request.getOrQuery();
                if (query != null) {
                    query.showBox = 0;
                }
            }
            DishFilterQuery originSideQuery = originRequest.getOrQuery();
            // The same rule applies to the side setting.
            if (originSideQuery != null && originSideQuery.showSide == 0) {
                DishFilterQuery query = request.getOrQuery();
                if (query != null) {
                    query.showSide = 0;
                }
            }
            return request;
        }

        /**
         * These getters return the origin's values unchanged; only buildRequest differs.
         */
        @Override
        @Nullable
        public List<Long> getIds() {
            return origin.getIds();
        }

        @Override
        @NotNull
        public FilterType getFilterType() {
            return origin.getFilterType();
        }

        @Override
        public int getSourceType() {
            return origin.getSourceType();
        }

        @Override
        @NotNull
        public ProductType getGoodsType() {
            return origin.getGoodsType();
        }
    }
}
