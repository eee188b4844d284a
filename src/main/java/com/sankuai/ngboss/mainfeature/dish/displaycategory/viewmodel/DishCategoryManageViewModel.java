package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.BatchBindGoodsRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResponseObserver;
import unnamed.DishCategoryApi;
import unnamed.DisplayCategoryRepository;
import unnamed.NgBoxUtils;
import android.arch.lifecycle.MutableLiveData;

public class DishCategoryManageViewModel extends StateViewModel {
    public MutableLiveData<List<DishCategoryTO>> categories = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindResult = new MutableLiveData<>();
    public DishCategoryApi repository = new DishCategoryApi();
    private DisplayCategoryRepository categoryApi = new DisplayCategoryRepository();

    @Generated
    public DishCategoryManageViewModel() {}

    public void bindGoods(BatchBindGoodsRequestTo request) {
        this.categoryApi.bindGoods(request, new ResponseObserver<BooleanApiResponse>(this) {
            @Override
            public void showError(int code, String errorMsg) {
                DishCategoryManageViewModel.this.bindResult.setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess2(BooleanApiResponse data) {
                DishCategoryManageViewModel.this.bindResult.setValue(Boolean.TRUE);
            }
        });
    }

    public ArrayList<DishCategoryTO> getCategories() {
        return (ArrayList) this.categories.getValue();
    }

    public void refreshCategories(Integer parentCategoryId) {
        loadCategories(parentCategoryId, true);
    }

    public void queryCategories(Integer parentCategoryId, Integer levels, Integer categoryType, List<Integer> providerTypes, boolean showLoading) {
        this.repository.queryCategoryPage(parentCategoryId, levels, categoryType, providerTypes, new ResponseObserver<List<DishCategoryTO>>(showLoading ? this : null) {
            @Override
            public void showError(int code, String errorMsg) {
                DishCategoryManageViewModel.this.postStatusCode(2);
                DishCategoryManageViewModel.this.postMessage(errorMsg);
            }

            @Override
            public void onSuccess2(List<DishCategoryTO> data) {
                DishCategoryManageViewModel.this.postStatusCode(1);
                DishCategoryManageViewModel.this.categories.setValue(data);
            }
        });
    }

    public void loadCategoryList(Integer parentCategoryId, List<Integer> providerTypes) {
        loadCategoryListPage(parentCategoryId, providerTypes, true);
    }

    public void queryCategoriesFiltered(Integer categoryType, List<Integer> providerTypes, List<Integer> pageNos) {
        this.repository.queryCategoriesByIdsAndTypes(categoryType, providerTypes, pageNos, new ResponseObserver<List<DishCategoryTO>>(this) {
            @Override
            public void showError(int code, String errorMsg) {
                DishCategoryManageViewModel.this.postStatusCode(2);
                DishCategoryManageViewModel.this.postMessage(errorMsg);
            }

            @Override
            public void onSuccess2(List<DishCategoryTO> result) {
                DishCategoryManageViewModel.this.postStatusCode(1);
                DishCategoryManageViewModel.this.categories.setValue(result);
            }
        });
    }

    public void loadCategoryListPage(Integer parentCategoryId, List<Integer> providerTypes, boolean showLoading) {
        queryCategories(parentCategoryId, 1, 1, providerTypes, showLoading);
    }

    public void loadCategories(Integer parentId, boolean showLoading) {
        this.repository.queryCategoryList(parentId, new ResponseObserver<List<DishCategoryTO>>(showLoading ? this : null) {
            @Override
            public void showError(int code, String errorMsg) {
                DishCategoryManageViewModel.this.postStatusCode(2);
                DishCategoryManageViewModel.this.postMessage(errorMsg);
            }

            @Override
            public void onSuccess2(List<DishCategoryTO> result) {
                DishCategoryManageViewModel.this.postStatusCode(1);
                DishCategoryManageViewModel.this.categories.setValue(result);
            }
        });
    }

    public void loadCategoriesByType(int categoryType, Integer productType) {
        this.categoryApi.getDishCategories(categoryType, productType, new ResponseObserver<List<DishCategoryTO>>(this) {
            @Override
            public void showError(int code, String errorMsg) {
                DishCategoryManageViewModel.this.postMessage(errorMsg);
            }

            @Override
            public void onSuccess2(List<DishCategoryTO> result) {
                DishCategoryManageViewModel.this.categories.setValue(result);
            }
        });
    }

    public void queryNoDisplayCategories(NoDisplayRequestTo request) {
        this.categoryApi.getNoDisplayItems(request, new ResponseObserver<NoDisplayResponseTo>(this) {
            @Override
            public void showError(int code, String errorMsg) {
                DishCategoryManageViewModel.this.postMessage(errorMsg);
                DishCategoryManageViewModel.this.totalCount.setValue(0);
            }

            @Override
            public void onSuccess2(NoDisplayResponseTo data) {
                DishCategoryManageViewModel.this.totalCount.setValue(Integer.valueOf(NgBoxUtils.intOrDefault(data.getTotalCount(), 0)));
            }
        });
    }
}
