/*
 * Screen that adds or renames a side-item category. initView sets the field label and title, and
 * each submit call reads the name field and asks the ViewModel to create or rename.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.DishTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSideCategoryEditViewModel;

import unnamed.BaseDishParameterFragment;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class DishSideCategoryEditFragment extends BaseDishParameterFragment<DishSideCategoryEditViewModel> {


    @Override
    protected void initView() {
        fieldName = getString(R.string.ng_dish_side_category_prompt_text);
        title = getString(R.string.ng_dish_side_category_hint_prompt_text);
    }


    @Override
    protected void submitAdd() {
        // The click is tracked under whichever page id getPageCid gives for the current action.
        EventTracker.trackClick("b_eco_ng010435_mc",getPageCid());
        getViewModel().createSideCategory(StringUtils.asString(binding.nameEdit.getText()));
    }

    @Override
    protected String getPageCid() {
      // Any action other than "add", including null, gets the edit page id.
      if ("add".equals(action)){
          return "c_eco_ng010166";
      }else {
          return "c_eco_ng010169";
      }
    }

    @Override
    protected int getCode() {
        return DishTypeEnum.DISH_SIDE_DETAIL.getCode();
    }

    @Override
    protected void submitEdit() {
        // The rename targets dishRelated's parent id, so dishRelated must be set before an edit is
        // submitted.
        getViewModel().renameSideCategory(StringUtils.asString(binding.nameEdit.getText()),dishRelated.getParentId());

    }

    @NonNull
    @Override
    protected DishSideCategoryEditViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSideCategoryEditViewModel.class);
    }


}
