/*
 * Creates a new dish display category. initData builds a fresh DishCategoryTO at level 1 with
 * department and tax rate set to inherit from base. It also wires the level selector and both
 * buttons, and observes addCategoryResult. Either button runs submit, which gathers the inputs
 * into category, validates them and asks the view model to add the category, passing whether the
 * user chose to continue. A true result closes the page, while a false result clears the form and
 * images but keeps the chosen level.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishCategoryType;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SaveRequest;

/**
 * @description 新增分类
 */
public class DishCategoryAddFragment extends BaseDishCategoryEditorFragment {

    @Override
    protected ArrayList<Integer> getAllowedCategoryTypes() {
        ArrayList<Integer> categoryIds = new ArrayList<>();
        // 新增可指定 SPU 分类(含套餐)、宴会分类
        categoryIds.add(DishCategoryType.SPU_AND_COMBO.getType());
        categoryIds.add(DishCategoryType.BANQUET.getType());
        return categoryIds;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.ng_dish_category_manage_add));
        category = new DishCategoryTO();
        category.departmentInherit = InheritEnum.INHERIT_BASE.getType();
        category.taxRateInherit = InheritEnum.INHERIT_BASE.getType();
        // Level chooser
        binding.levelSelector.setLabels(Arrays.asList(ResourceUtils.getStringArray(R.array.ng_dish_category_level_items)));
        binding.levelSelector.setOnLabelSelectChangeListener((label, data, isSelect, position) -> onLevelSelected(label, data, isSelect, position));
        // Selecting label 0 at the start matches the level 1 set below, so the selector and
        // category begin in agreement.
        binding.levelSelector.setSelects(new int[]{0});
        binding.levelSelector.setVisibility(View.VISIBLE);
        binding.levelText.setVisibility(View.GONE);
        category.level = 1;
        setEditMode(true);
        // The save-and-continue button submits with true and the save button with false, and
        // submit passes that flag unchanged to addCategory.
        binding.saveAndContinueButton.setOnClickListener(view -> onAddClick(view));
        binding.saveButton.setOnClickListener(view -> onCancelClick(view));
        getViewModel().addCategoryResult.observe(this, aBoolean -> onSaveResult(aBoolean));
    }

    private void onAddClick(View v) {
        submit(true); //保存并继续
    }

    private void onCancelClick(View v) {
        submit(false); //保存
    }

    private void submit(boolean addContinue) {
        // The click event is sent before validation, so it is reported even when the input is
        // rejected.
        EventTracker.sendEvent("b_eco_ng010373_mc", getPageCid());
        // Input is gathered into category first and then validated; nothing is sent when
        // validation fails.
        collectInput();
        if (validateInput()) {
            getViewModel().addCategory(category, addContinue);
        }
    }

    private void onSaveResult(Boolean isSuccess) {
        if (isSuccess) {
            postFinishPage();
        } else {
            resetForm();
        }
    }

    /**
     * Clears the text inputs and both images, and resets department and tax rate to inherit from
     * base, so the next entry starts blank. category.level and the level selector are left as
     * chosen, and refreshInheritViews redraws the inherit rows from the reset values.
     */
    private void resetForm() {
        binding.nameInput.setText("");
        binding.aliasNameInput.setText("");
        binding.mnemonicCodeInput.setText("");
        binding.nameInput.requestFocus();

        binding.checkedImageView.setImage("");
        binding.uncheckedImageView.setImage("");

        category.multimedias = null;
        category.auditMultimedias = null;
        category.categoryName = "";
        category.setCategoryAliasName("");
        category.setNumMnemonicCode("");
        category.departmentInherit = InheritEnum.INHERIT_BASE.getType();
        category.taxRateInherit = InheritEnum.INHERIT_BASE.getType();
        category.departmentName = "";
        category.taxRateUuid = "";
        category.taxRateValue = null;
        category.taxFree = 0;

        refreshInheritViews();
    }

    private void onLevelSelected(TextView label, Object data, boolean isSelect, int position) {
        // Level 1 and edit mode apply when label 0 is selected or label 1 is deselected. Every
        // other change gives level 2 and turns edit mode off.
        if ((position == 0 && isSelect) || (position == 1 && !isSelect)) {
            category.level = 1;
            setEditMode(true);
        } else {
            category.level = 2;
            setEditMode(false);
        }
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010120";
    }

    @Override
    protected void saveCategory(SaveRequest saveRequest) {
        // Forwards a request built elsewhere, using its flag as the continue argument of
        // addCategory.
        getViewModel().addCategory(saveRequest.getCategory(), saveRequest.getFlag());
    }

}
