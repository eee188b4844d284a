/*
 * Sets the shared shape of dish-parameter editing view models. It builds on
 * DepartmentTaxRateViewModel and exposes six observable LiveValue outputs: a toast text, a
 * selected id, a category-removal result, and loading, success and finish flags. It also declares
 * the load, lookup, result-handling, delete, SPU-binding and category-rename operations that every
 * concrete subclass must supply.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;

import java.util.List;

import unnamed.DishSelectFragment;
import unnamed.LiveValue;
import unnamed.FieldLabelInfo;

/**
 * 菜品参数编辑视图模型
 */
public abstract class BaseDishParameterViewModel extends DepartmentTaxRateViewModel {
    /**
     * Public so views can observe them directly; this class never writes them, so every value
     * comes from subclasses or outside code.
     */
    public LiveValue<String> toastMessage = new LiveValue<>();
    public LiveValue<Long> selectedId = new LiveValue<>();
    public LiveValue<RemoveCategoryResultTO> removeCategoryResult = new LiveValue<>();
    public LiveValue<Boolean> loadingState = new LiveValue<>();
    public LiveValue<Boolean> successState = new LiveValue<>();
    public LiveValue<Boolean> finishState = new LiveValue<>();

    public abstract void loadData();

    public abstract void loadById(long id);

    public abstract void handleResult(FieldLabelInfo fieldLabel);

    public abstract void deleteById(long id);

    public abstract void bindSpuItems(List<SpuItem> spuItems,
                                      long categoryId,
                                      String categoryName,
                                      DishSelectFragment dishSelectFragment);

    public abstract void updateCategoryName(long categoryId, String newCategoryName);
}
