package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import android.support.annotation.NonNull;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import unnamed.BaseCallback2;
import unnamed.DishCategoryApi;
import unnamed.DishCategoryErrorTO;
import unnamed.NgConfigRepository;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import unnamed.StringUtils2;
import android.arch.lifecycle.MutableLiveData;

public class DishCategoryEditorViewModel extends DepartmentTaxRateViewModel {
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    public MutableLiveData<RemoveCategoryResultTO> removeCategoryResult = new MutableLiveData<>();
    public MutableLiveData<DishCategoryErrorTO> conflictEvent = new MutableLiveData<>();
    public MutableLiveData<DishCategoryTO> categoryDetail = new MutableLiveData<>();
    public MutableLiveData<Boolean> fieldReadOnly = new MutableLiveData<>();
    private DishCategoryApi repository3 = new DishCategoryApi();
    private NgConfigRepository helper = new NgConfigRepository();

    @Generated
    public DishCategoryEditorViewModel() {}

    private DishCategoryRequestTO buildCategoryRequest(@NonNull DishCategoryTO dishCategoryTO) {
        DishCategoryRequestTO dishCategoryTO2 = new DishCategoryRequestTO();
        dishCategoryTO2.setParentId(dishCategoryTO.getParentId());
        dishCategoryTO2.setName(dishCategoryTO.name);
        dishCategoryTO2.setAliasName(dishCategoryTO.aliasName);
        dishCategoryTO2.setLevel(dishCategoryTO.level);
        dishCategoryTO2.setNumMnemonicCode(dishCategoryTO.getNumMnemonicCode());
        dishCategoryTO2.setCheckNumMnemonicCode(dishCategoryTO.checkNumMnemonicCode);
        dishCategoryTO2.departmentInherit = dishCategoryTO.departmentInherit;
        dishCategoryTO2.departmentName = dishCategoryTO.departmentName;
        dishCategoryTO2.departmentOrgId = dishCategoryTO.departmentOrgId;
        dishCategoryTO2.taxRateInherit = dishCategoryTO.taxRateInherit;
        dishCategoryTO2.taxRateUuid = dishCategoryTO.taxRateUuid;
        dishCategoryTO2.taxRateValue = dishCategoryTO.taxRateValue;
        dishCategoryTO2.multimedias = dishCategoryTO.multimedias;
        // 1 when displayed for ordering, 2 otherwise
        dishCategoryTO2.diancanDisplay = dishCategoryTO.isDiancanDisplay() ? 1 : 2;
        return dishCategoryTO2;
    }

    private DishCategoryRequestTO buildDeleteRequest(@NonNull DishCategoryTO category, Integer deleteChildFlag) {
        DishCategoryRequestTO dishCategoryTO = new DishCategoryRequestTO();
        dishCategoryTO.setCategoryId(category.getCategoryId());
        dishCategoryTO.setName(category.getCategoryName());
        dishCategoryTO.setLevel(category.level);
        dishCategoryTO.setParentId(category.getParentId());
        dishCategoryTO.setDeleteChildFlag(deleteChildFlag);
        return dishCategoryTO;
    }

    public void saveCategory(@NonNull final DishCategoryTO category, final boolean saveType) {
        this.repository3.saveDishCategory(buildCategoryRequest(category), new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse data) {
                DishCategoryEditorViewModel.this.postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                DishCategoryEditorViewModel.this.saveResult.setValue(saveType);
            }

            @Override
            public void showError(int code, String errorMsg) {
                if (code == 10000) {
                    DishCategoryErrorTO error = new DishCategoryErrorTO();
                    error.setDishCategoryTO(category);
                    error.setErrorMsg(errorMsg);
                    error.setSaveType(saveType);
                    DishCategoryEditorViewModel.this.conflictEvent.setValue(error);
                    return;
                }
                DishCategoryEditorViewModel.this.postMessage(errorMsg);
            }
        });
    }

    public void updateCategory(@NonNull final DishCategoryTO category) {
        this.repository3.updateDishCategory(category, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse data) {
                DishCategoryEditorViewModel.this.postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                DishCategoryEditorViewModel.this.postFinish();
            }

            @Override
            public void showError(int code, String errorMsg) {
                if (code == 10000) {
                    DishCategoryErrorTO error = new DishCategoryErrorTO();
                    error.setDishCategoryTO(category);
                    error.setErrorMsg(errorMsg);
                    DishCategoryEditorViewModel.this.conflictEvent.setValue(error);
                    return;
                }
                DishCategoryEditorViewModel.this.postMessage(errorMsg);
            }
        });
    }

    public void loadCategory(Long categoryId) {
        this.repository3.queryCategory(categoryId, 0, new BaseCallback2<DishCategoryTO>(this) {
            @Override
            public void onSuccess2(DishCategoryTO data) {
                DishCategoryEditorViewModel.this.categoryDetail.setValue(data);
                DishCategoryEditorViewModel.this.fieldReadOnly.setValue(data.fieldControl != null && !data.fieldControl.isAllFieldEditable());
            }

            @Override
            public void showError(int code, String errorMsg) {
                DishCategoryEditorViewModel.this.categoryDetail.setValue(null);
            }
        });
    }

    public void removeCategory(@NonNull DishCategoryTO category, Integer deleteChildFlag) {
        this.repository3.removeCategory(buildDeleteRequest(category, deleteChildFlag), new BaseCallback2<RemoveCategoryResultTO>(this) {
            @Override
            public void onSuccess2(RemoveCategoryResultTO data) {
                if (data != null) {
                    if (data.getCode() == 0) {
                        DishCategoryEditorViewModel.this.removeCategoryResult.setValue(null);
                        return;
                    }
                    if (data.getCode() == 28801) {
                        DishCategoryEditorViewModel.this.removeCategoryResult.setValue(data);
                        return;
                    } else if (data.getCode() == 28800 || StringUtils2.isNotEmpty(data.getDescription())) {
                        DishCategoryEditorViewModel.this.postMessage(data.getDescription());
                        return;
                    } else {
                        DishCategoryEditorViewModel.this.removeCategoryResult.setValue(null);
                        return;
                    }
                }
                DishCategoryEditorViewModel.this.removeCategoryResult.setValue(null);
            }

            @Override
            public void showError(int code, String errorMsg) {
                DishCategoryEditorViewModel.this.postMessage(errorMsg);
            }
        });
    }
}
