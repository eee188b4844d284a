/*
 * Drives the add-category screen. initData seeds an empty category with both inherit modes at
 * base, shows the level labels with the first one preselected at level 1, and wires up the two
 * buttons and the view model's save result. Each save reports a click, copies the form into the
 * category, validates it and asks the view model to save. The observed result then either closes
 * the page or clears the form for the next entry.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryEditorViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishCategoryAddPage extends DishCategoryEditorBaseFragment {

    @Override
    protected ArrayList<Integer> getCategoryTypes() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(ProductType.SPU_AND_COMBO.getCode());
        list.add(ProductType.BANQUET.getCode());
        return list;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.ng_dish_category_manage_add));

        category = new DishCategoryTO();
        category.departmentInherit = InheritMode.INHERIT_BASE.getCode();
        category.taxRateInherit = InheritMode.INHERIT_BASE.getCode();

        String[] levelLabels = ResourceUtils.getStringArray(R.array.ng_dish_category_level_items);
        binding.labelsView.setLabels(Arrays.asList(levelLabels));
        binding.labelsView.setOnLabelSelectChangeListener((labelView, label, selected, index) -> onLabelSelected(labelView, label, selected, index));
        binding.labelsView.setSelects(new int[]{0});
        binding.labelsView.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        // Level and view mode are set here to match the preselected first label; these are the
        // same values onLabelSelected gives when index 0 is selected.
        category.level = 1;
        updateViewMode(true);

        // The right button saves and closes the page, while the left one saves and keeps the page
        // open for another entry.
        binding.rightButton.setOnClickListener(this::onSaveClick);
        binding.leftButton.setOnClickListener(this::onSaveAndAddClick);

        ((DishCategoryEditorViewModel) getViewModel()).saveResult.observe(this, this::onSaveResult);
    }

    /**
     * 标签选择回调：设置分类层级并更新视图
     */
    private void onLabelSelected(TextView labelView, Object label, boolean selected, int index) {
        // True only when index 0 is selected or index 1 is deselected; every other event passes
        // false. The level follows it: level 1 when true, level 2 otherwise.
        boolean isSecondLevel = (index == 0 && selected) || (index == 1 && !selected);
        category.level = isSecondLevel ? 1 : 2;
        // The same flag drives the view mode, so level 1 pairs with updateViewMode(true), as it
        // does in initData.
        updateViewMode(isSecondLevel);
    }

    private void onSaveClick(View v) {
        confirmSave(true);
    }

    private void onSaveAndAddClick(View v) {
        confirmSave(false);
    }

    /**
     * 保存成功回调：关闭页面或清空表单重新录入
     */
    private void onSaveResult(Boolean isSaveType) {
        if (isSaveType) {
            postFinishPage();
        } else {
            resetForm();
        }
    }

    /**
     * 清空表单，准备录入下一条
     */
    private void resetForm() {
        binding.sortLine.setText("");
        binding.nameLine.setText("");
        binding.codeLine.setText("");
        binding.sortLine.requestFocus();
        binding.imageLine.setImage("");
        binding.coverImageLine.setImage("");

        // Resets the category to the defaults initData sets but leaves category.level alone, so
        // the next entry stays at the chosen level.
        category.multimedias = null;
        category.auditMultimedias = null;
        category.categoryName = "";
        category.setCategoryAliasName("");
        category.setNumMnemonicCode("");
        category.departmentInherit = InheritMode.INHERIT_BASE.getCode();
        category.taxRateInherit = InheritMode.INHERIT_BASE.getCode();
        category.departmentName = "";
        category.taxRateUuid = "";
        category.taxRateValue = null;
        category.taxFree = 0;
        refreshDisplayedValues();
    }

    /**
     * 确认保存分类
     *
     * @param isSaveType true 保存后关闭，false 保存后新增
     */
    private void confirmSave(boolean isSaveType) {
        // The click is reported before validation, so attempts that fail validation are counted
        // too.
        Analytics3.reportClick("b_eco_ng010373_mc", getPageCid());
        // Filled before validation and save, since saveCategory sends the category object itself.
        fillCategoryFromForm();
        if (validateInput()) {
            getViewModel().saveCategory(category, isSaveType);
        }
    }

    @Override
    protected String getPageCid() {
        // Page id that confirmSave passes along with the click event.
        return "c_eco_ng010120";
    }

    @Override
    protected void saveCategory(DishCategoryErrorTO he) {
        getViewModel().saveCategory(he.getDishCategoryTO(), he.isSaveType());
    }
}
