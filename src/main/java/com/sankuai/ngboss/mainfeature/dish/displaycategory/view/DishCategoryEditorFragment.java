/*
 * Edits an existing dish display category passed in the fragment arguments, where a delete flag
 * adds a delete action to the title bar. initData draws the passed category at once and, for a
 * positive categoryId, requests the full detail; each detail then replaces category and redraws.
 * Save validates, gathers audited images and inputs into category and calls updateCategory. Delete
 * confirms and calls removeCategory with flag 1 for a first-level category with subcategories,
 * otherwise 0. A non-null removal result asks again and removes with flag 1, while a null one
 * shows a toast and closes.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.ContentTypeImg;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums.CategoryControlField;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.model.ImageState;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;

import java.util.ArrayList;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.Observer2;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SaveRequest;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;

/**
 * @description 编辑分类
 */
public class DishCategoryEditorFragment extends BaseDishCategoryEditorFragment {

    // 是否需要弹二次确认, 只有一级且有二级
    private boolean deleteNeedsConfirm = false;

    @Override
    protected ArrayList<Integer> getAllowedCategoryTypes() {
        // Editing keeps the category's current type, so the list holds just that value, or is
        // empty when no category is set.
        ArrayList<Integer> categoryIds = new ArrayList<>();
        if (category != null) {
            // 编辑可指定之前的分类
            categoryIds.add(category.type);
        }
        return categoryIds;
    }

    @Override
    protected void initData() {
        binding.buttonSpace.setVisibility(View.INVISIBLE);
        setTitle(getString(R.string.ng_dish_category_manage_edit));
        Bundle bundle = getArguments();
        // Without arguments nothing is drawn and none of the observers below are registered.
        if (bundle == null) {
            return;
        }
        boolean showDelete = bundle.getBoolean("delete");
        DishCategoryTO categoryTO = bundle.getParcelable("category");
        category = categoryTO;
        // A null categoryId counts as 0, so detail is loaded only for a positive id; otherwise the
        // category is shown just as passed.
        if (category != null && NumberUtils.orDefault(category.categoryId, 0L) > 0) {
            getViewModel().loadCategoryDetail(category.categoryId);
        }
        if (showDelete) {
            setRightText(getString(R.string.ng_dish_category_delete));
            setRightClickListener(view -> onDeleteMenuClick(view));
        }
        // The passed category is drawn at once, so the form is filled while the detail request is
        // still pending.
        refreshView();
        binding.saveAndContinueButton.setVisibility(View.GONE);
        binding.saveButton.setText(getString(R.string.ng_save));
        binding.saveButton.setOnClickListener(view -> onSaveClick(view));
        // These observers are registered after loadCategoryDetail is called, and LiveData delivers
        // the latest value once the observer is active, so an early result is not lost.
        getViewModel().removeCategoryResult.observe(this, removeCategoryResultTO -> onRemoveResult(removeCategoryResultTO));
        getViewModel().categoryDetail.observe(this, dishCategoryTO -> onCategoryChanged(dishCategoryTO));
        // 可控字段
        getViewModel().fieldControlled.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPropControlled) {
                // A null value means the control state is not known yet, so the prompt is left as
                // it is.
                if (isPropControlled == null) {
                    return;
                }
                DishCategoryEditorFragment.this.setDishFieldPromptText(ResourceUtils.getString(R.string.ng_dish_field_control_des), isPropControlled, this::hidePrompt);
            }

            // Close action for the prompt: it hides the field prompt and returns null as the
            // Kotlin Unit result.
            private Unit hidePrompt(){
                DishCategoryEditorFragment.this.setDishFieldVisibility(false);
                return null;
            }
        });
    }

    @Override
    public void onFragmentAdd() {
        // Reapplies the field-control prompt from the value already held, if any, each time the
        // fragment is added.
        if (getViewModel().fieldControlled.getValue() != null) {
            setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), getViewModel().fieldControlled.getValue(), this::hideDishFieldPrompt);
        }
    }

    /**
     * The same close action as the observer's hidePrompt, used by onFragmentAdd.
     */
    private Unit hideDishFieldPrompt() {
        setDishFieldVisibility(false);
        return null;
    }

    /**
     * 更新category
     */
    private void onCategoryChanged(DishCategoryTO dishCategoryTO) {
        // A null detail keeps the current category, but the view is still redrawn.
        if (dishCategoryTO != null) {
            category = dishCategoryTO;
        }
        refreshView();
    }

    private void refreshView() {
        // This is recomputed on every redraw, so the delete dialog follows the loaded detail
        // rather than only the passed arguments.
        deleteNeedsConfirm = category != null && category.isFirstLevel() && category.hasSubCategory();
        binding.levelSelector.setVisibility(View.GONE);
        binding.levelText.setVisibility(View.VISIBLE);
        if (category != null) {
            // level is 1-based: level 1 shows levelNames[0] and level 2 shows levelNames[1].
            binding.levelText.setText(levelNames[category.level - 1]);
            setEditMode(category.isFirstLevel());
            binding.parentNameView.setText(getParentName());
            binding.nameInput.setText(category.name);
            binding.aliasNameInput.setText(category.aliasName);
            binding.mnemonicCodeInput.setText(category.getNumMnemonicCode());

            // Each image view gets the stored URL as both its current and original value, plus the
            // audit record for that content type.
            NgImageDisplayLineView imgCheck = binding.checkedImageView;
            NgImageDisplayLineView.setImg(imgCheck, category.getImgUrl(ContentTypeImg.CHECKED_IMG.getType()));
            NgImageDisplayLineView.setOriginalImgUrl(imgCheck, category.getImgUrl(ContentTypeImg.CHECKED_IMG.getType()));
            NgImageDisplayLineView.setImageVerifyData(imgCheck, category.getAuditMultimedia(ContentTypeImg.CHECKED_IMG));

            NgImageDisplayLineView imgUncheck = binding.uncheckedImageView;
            NgImageDisplayLineView.setImg(imgUncheck, category.getImgUrl(ContentTypeImg.UNCHECKED_IMG.getType()));
            NgImageDisplayLineView.setOriginalImgUrl(imgUncheck, category.getImgUrl(ContentTypeImg.UNCHECKED_IMG.getType()));
            NgImageDisplayLineView.setImageVerifyData(imgUncheck, category.getAuditMultimedia(ContentTypeImg.UNCHECKED_IMG));

            // When isFormOrg is false these calls are skipped and the inputs keep the state
            // setEditMode gave them; both image views follow the single MULTI_MEDIAS field.
            if (category.isFormOrg()) {
                // 根据可控字段设置是否可编辑
                binding.nameInput.setControlEditable(category.isControlField(CategoryControlField.NAME.getField()));
                binding.parentNameView.setEditAble(category.isControlField(CategoryControlField.PARENT_NAME.getField()));
                binding.aliasNameInput.setControlEditable(category.isControlField(CategoryControlField.ALIAS_NAME.getField()));
                binding.mnemonicCodeInput.setControlEditable(category.isControlField(CategoryControlField.NUM_MNEMONIC_CODE.getField()));

                binding.inheritLayout.departmentLayout.inheritView.setEditAble(category.isControlField(CategoryControlField.DEPARTMENT_INHERIT.getField()));
                binding.inheritLayout.departmentLayout.valueView.setEditAble(category.isControlField(CategoryControlField.DEPARTMENT_NAME.getField()));
                binding.inheritLayout.taxRateLayout.inheritView.setEditAble(category.isControlField(CategoryControlField.TAX_RATE_INHERIT.getField()));
                binding.inheritLayout.taxRateLayout.valueView.setEditAble(category.isControlField(CategoryControlField.TAX_RATE_VALUE.getField()));
                binding.uncheckedImageView.setImgEditable(category.isControlField(CategoryControlField.MULTI_MEDIAS.getField()));
                binding.checkedImageView.setImgEditable(category.isControlField(CategoryControlField.MULTI_MEDIAS.getField()));
            }

            // Side and box categories hide the parameters, parent, alias and mnemonic rows, and
            // their name text cannot be edited.
            if (category.isSideCategory() || category.isBoxCategory()) {
                binding.categoryParamsView.setVisibility(View.GONE);
                binding.categoryParamsDivider.setVisibility(View.GONE);
                binding.parentNameView.setVisibility(View.GONE);
                binding.parentNameDivider.setVisibility(View.GONE);
                binding.aliasNameInput.setVisibility(View.GONE);
                binding.aliasNameDivider.setVisibility(View.GONE);
                binding.mnemonicCodeInput.setVisibility(View.GONE);
                binding.mnemonicCodeDivider.setVisibility(View.GONE);
                binding.nameInput.editText.setEnabled(false);
            }
        }
    }

    private void onDeleteMenuClick(View view) {
        showDeleteDialog();
    }

    private void onSaveClick(View v) {
        EventTracker.sendEvent("b_eco_ng010374_mc", getPageCid());
        // Validation runs first; when it fails, no images or inputs are gathered and nothing is
        // sent.
        if (validateInput()) {
            fillMultimedias();
            collectInput();
            getViewModel().updateCategory(category);
        }
    }

    /**
     * A non-null result opens the second-level confirmation, whose confirm calls removeCategory
     * with flag 1. Null is treated as success, so a toast is shown and the page closes.
     */
    private void onRemoveResult(RemoveCategoryResultTO removeCategoryResultTO) {
        if (removeCategoryResultTO != null) {
            DialogBuilder.create().title(getResources().getString(R.string.ng_dish_category_confirmed_delete_second_lever))
                    .negative(getString(R.string.ng_cancel))
                    .positive(getString(R.string.ng_confirm))
                    .onConfirm(dialog -> deleteSecondLevelCategory(dialog))
                    .context(getActivity())
                    .show();
        } else {
            showToast(getString(R.string.ng_delete_success));
            postFinishPage();
        }
    }

    /**
     * The same action as deleteSecondLevel, used when the removal result asks for confirmation
     * again.
     */
    private void deleteSecondLevelCategory(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // 处理二级分类
        getViewModel().removeCategory(category, 1);
    }

    /**
     * 构造父分类名称
     * 如果是二级分类，会根据 category 的 parentId 去 categoryList 里找到对应的父分类
     */
    private String getParentName() {
        // Expects a non-null category. For second level, the first item in categoryList whose id
        // equals parentId goes to setParentCategory before parentName is read, and a null
        // parentName becomes an empty string.
        if (category.isSecondLevel()) {
            for (DishCategoryTO item : categoryList) {
                if (NumberUtils.equals(item.getCategoryId(), category.getParentId())) {
                    setParentCategory(item);
                    break;
                }
            }
        }
        return category.parentName == null ? "" : category.parentName;
    }

    /**
     * 添加图片
     */
    private void fillMultimedias() {
        if (category == null) {
            return;
        }
        // An audit entry qualifies when it has no URL or is a checked or unchecked image, and its
        // status is AUDITING or FAIL. A qualifying CHECKED_IMG entry fills singleUrl, any other
        // qualifying entry fills mutipleUrl, and a later match overwrites an earlier one. For
        // example, an UNCHECKED_IMG entry with status FAIL and URL u gives setMultimedias("", u).
        // With no qualifying entries, both URLs stay empty.
        String singleUrl = "";
        String mutipleUrl = "";
        if (CollectionUtils2.isNotEmpty(category.auditMultimedias)) {
            for (ImageVerifyData item : category.auditMultimedias) {
                if ((!StringUtils.hasText(item.getFileUrl()) || item.getContentType() == ContentTypeImg.CHECKED_IMG.getType() || item.getContentType() == ContentTypeImg.UNCHECKED_IMG.getType())
                        && (item.getAuditStatus() == ImageState.AUDITING.getState() || item.getAuditStatus() == ImageState.FAIL.getState())) {
                    if (item.getContentType() == ContentTypeImg.CHECKED_IMG.getType()) {
                        singleUrl = item.getFileUrl();
                    } else {
                        mutipleUrl = item.getFileUrl();
                    }
                }
            }
        }
        category.setMultimedias(singleUrl, mutipleUrl);
    }

    /**
     * 删除二次确认
     */
    private void showDeleteDialog() {
        // deleteNeedsConfirm comes from the last refreshView. The second-level dialog removes with
        // flag 1 and the plain dialog with flag 0, and each dismisses itself first.
        if (deleteNeedsConfirm) {
            DialogBuilder.create().title(getResources().getString(R.string.ng_dish_category_confirmed_delete_second_lever))
                    .negative(getString(R.string.ng_cancel))
                    .positive(getString(R.string.ng_confirm))
                    .onConfirm(dialog -> deleteSecondLevel(dialog))
                    .context(getActivity())
                    .show();
        } else {
            DialogBuilder.create().title(getResources().getString(R.string.ng_dish_category_confirmed_delete))
                    .negative(getResources().getString(R.string.ng_cancel))
                    .positive(getResources().getString(R.string.ng_confirm))
                    .onConfirm(dialog -> deleteCategory(dialog))
                    .context(getContext())
                    .show();
        }
    }

    private void deleteSecondLevel(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        getViewModel().removeCategory(category, 1);
    }

    private void deleteCategory(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        getViewModel().removeCategory(category, 0);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010121";
    }

    @Override
    protected void saveCategory(SaveRequest saveRequest) {
        // Only the request's category is used; its flag is not passed to updateCategory.
        getViewModel().updateCategory(saveRequest.getCategory());
    }
}
