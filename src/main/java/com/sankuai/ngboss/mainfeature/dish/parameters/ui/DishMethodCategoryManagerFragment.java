/*
 * Sets up the shared category edit screen for dish method categories. initView supplies the
 * labels. Both save hooks send the text in binding.nameEdit to the view model: one creates a new
 * category, the other updates the category given by dishRelated's parent id. The page id follows
 * the action, and any action other than "add" counts as edit.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishMethodViewModel;

import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class DishMethodCategoryManagerFragment extends BaseDishParameterCategoryFragment<DishMethodViewModel> {
    @Override
    protected void initView() {
        categoryName = getString(R.string.ng_dish_method_category_prompt_text);
        subtitle = getString(R.string.ng_dish_method_category_hint_prompt_text);
    }

    @NonNull
    @Override
    protected DishMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMethodViewModel.class);
    }

    @Override
    protected void onAddSave() {
        EventTracker.trackClick("b_eco_ng010428_mc", getPageCid());
        getViewModel().addMethodCategory(StringUtils.valueOf(binding.nameEdit.getText()));
    }

    @Override
    protected void onEditSave() {
        // Editing targets the existing category through dishRelated.getParentId(), so dishRelated
        // must be set in edit mode.
        getViewModel().updateMethodCategory(StringUtils.valueOf(binding.nameEdit.getText()), dishRelated.getParentId());
    }

    @Override
    protected String getPageCid() {
        if (StringUtils.equals(action, "add")) {
            return "c_eco_ng010158";
        } else {
            return "c_eco_ng010161";
        }
    }

    @Override
    protected int getCode() {
        return DishTypeEnum.DISH_METHOD_DETAIL.getCode();
    }

}
