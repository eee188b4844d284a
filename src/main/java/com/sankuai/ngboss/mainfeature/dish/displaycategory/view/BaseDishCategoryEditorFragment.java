/*
 * Drives a dish category edit screen. On view creation it inflates the binding, registers the
 * view-model observers and starts loading, lets the subclass fill in data through initData, and
 * only then attaches click listeners. Every user choice (parent, tax rate, department, images,
 * inherit modes) is written straight into the shared `category` object, and refreshInheritViews
 * then works out which rows show and what they say. collectInput, validateInput and the abstract
 * saveCategory are left for subclasses to call. When the view model posts a save-confirm request,
 * a dialog lets the user send that same request again with checkNumMnemonicCode cleared.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.DepartmentSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.ContentTypeImg;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryEditorViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.view.TaxRateSelectFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryDefaults;
import com.sankuai.ngboss.mainfeature.dish.update.lib.CategorySelectCallback;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DepartmentDisplayHelper;
import unnamed.DialogBuilder;
import unnamed.DishCategoryEditorBinding;
import unnamed.ImagePicker;
import unnamed.ListHelper;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SaveRequest;
import unnamed.SelectDialog;
import unnamed.SelectDialogAdapter;
import unnamed.SelectionResult;
import unnamed.SingleSelectCallback;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TaxRateDisplayHelper;
import kotlin.Unit;

public abstract class BaseDishCategoryEditorFragment extends BaseStateFragment<DishCategoryEditorViewModel> {
    /**
     * Assigned in onInitBusinessView, so every method here that touches the binding only works
     * once the view has been created.
     */
    protected DishCategoryEditorBinding binding;
    /**
     * Never assigned in this class, so a subclass must set it before any click handler,
     * refreshInheritViews or setEditMode runs, because they all dereference it.
     */
    protected DishCategoryTO category;
    /**
     * Read from the "categories" argument in initView. Only its emptiness decides whether the
     * parent selector opens.
     */
    protected List<DishCategoryTO> categoryList;
    /**
     * Labels for the two category levels: index 0 is first level and index 1 is second level.
     */
    protected String[] levelNames = {"一级分类", "二级分类"};
    /**
     * Changed only through setParentCategory. getParentId reads it for second-level categories,
     * and it stays null until the user picks a parent.
     */
    private DishCategoryTO parentCategory;

    // Names reserved for the banquet set menu categories.
    private static boolean isBanquetMenuName(String name) {
        // The match is exact, and validateInput passes the untrimmed input text, so the same name
        // with surrounding spaces does not match.
        return StringUtils.equals(name, "宴会套餐")
                || StringUtils.equals(name, "自定义宴会套餐")
                || StringUtils.equals(name, "通用宴会套餐")
                || StringUtils.equals(name, "通用自定义宴会套餐");
    }

    /**
     * A first-level category picks a concrete tax rate directly. A second-level category first
     * chooses an inherit mode, and a null taxRateInherit is preselected as INHERIT_BASE.
     */
    private void onTaxRateInheritClick(View v) {
        if (category.isFirstLevel()) {
            openTaxRateSelect();
        } else {
            showTaxRateTypeDialog(NumberUtils.defaultInt(category.taxRateInherit, InheritEnum.INHERIT_BASE.getType()));
        }
    }

    /**
     * This mirrors onTaxRateInheritClick: first-level categories open the department list, and
     * second-level categories choose an inherit mode, defaulting to INHERIT_BASE.
     */
    private void onDepartmentInheritClick(View v) {
        if (category.isFirstLevel()) {
            openDepartmentSelect();
        } else {
            showDepartmentTypeDialog(NumberUtils.defaultInt(category.departmentInherit, InheritEnum.INHERIT_BASE.getType()));
        }
    }

    /**
     * collectInput sets checkNumMnemonicCode to 1. This resets it to 0 on the request's own
     * category before the same request is passed back through saveCategory.
     */
    private void saveAfterConfirm(SaveRequest request, Dialog dialog) {
        dialog.dismiss();
        request.getCategory().checkNumMnemonicCode = 0;
        saveCategory(request);
    }

    /**
     * Triggered by saveConfirmEvent, and a null event shows nothing. Only the positive button has
     * a listener, so the negative button just closes and leaves the user in the editor.
     */
    private void showUnsavedDialog(SaveRequest request) {
        if (request != null) {
            DialogBuilder.create()
                    .setTitle(request.getMessage())
                    .setPositiveButton(ResourceUtils.getString(R.string.ng_dish_continue_to_save))
                    .setNegativeButton(ResourceUtils.getString(R.string.ng_dish_return_to_edit))
                    .setPositiveListener(dialog -> saveAfterConfirm(request, dialog))
                    .setActivity(getActivity())
                    .show();
        }
    }

    /**
     * A null register-VAT value counts as false, which hides the tax rate block.
     */
    private void updateTaxRateVisibility(Boolean isRegisterVat) {
        binding.inheritLayout.taxRateLayout.container.setVisibility(NumberUtils.defaultBoolean(isRegisterVat, false) ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies uuid, latest rate, category name and tax-free flag from the chosen rate, then
     * refreshes the rows. It returns null to fit the Unit-typed listener.
     */
    private Unit onTaxRateSelected(TaxRateTO taxRate) {
        category.taxRateUuid = taxRate.getTaxRateUuid();
        category.taxRateValue = taxRate.getLatestTaxRate();
        category.taxCategoryName = taxRate.getTaxCategoryName();
        category.taxFree = taxRate.getTaxFree();
        refreshInheritViews();
        return null;
    }

    /**
     * Reached through the static applyParentCategory. setParentCategory also pushes the item to
     * the binding before its name is shown on the parent line.
     */
    private void setCategoryFromSelection(SelectionResult<DishCategoryTO> result) {
        setParentCategory(result.getData());
        binding.parentCategoryLine.setText(parentCategory.getItemName());
    }

    /**
     * Stores the chosen department's org id and name, then refreshes the rows. It returns null for
     * the Unit-typed listener.
     */
    private Unit onDepartmentSelected(DepartmentTO department) {
        category.departmentOrgId = department.getOrgId();
        category.departmentName = department.getDepartName();
        refreshInheritViews();
        return null;
    }

    /**
     * An approved image has its URL for the given type cleared, while a not-yet-approved one has
     * its pending audit entry removed instead. In both cases the view is blanked afterwards.
     */
    private void removeImage(NgImageDisplayLineView imageView, int type) {
        if (imageView.isApprovedImage()) {
            category.setImgUrl(null, type);
        } else {
            category.removeAuditMultimedia(type);
        }
        imageView.setImage(null);
    }

    /**
     * A null bean is ignored silently. An empty URL, or a null category, shows the upload-failure
     * toast instead.
     */
    private void onImageUploaded(ImageBean imageBean, int type, NgImageDisplayLineView imageView) {
        if (imageBean == null) {
            return;
        }
        if (StringUtils.isNotEmpty(imageBean.url) && category != null) {
            // Resets the media for this type, stores the new URL and drops any pending audit entry
            // for it before the view displays the image.
            category.resetMultimedias(type);
            category.setImgUrl(imageBean.url, type);
            category.removeAuditMultimedia(type);
            imageView.setImage(imageBean.url);
        } else {
            showToast(getString(R.string.ng_upload_fail));
        }
    }

    /**
     * Builds a single-choice dialog of tax inherit options and preselects the flag derived from
     * the current mode.
     */
    private void showTaxRateTypeDialog(int selectedTaxRate) {
        SelectDialog<InheritEnum, SelectDialogAdapter> dialog = new SelectDialog<>(requireContext());
        SelectDialogAdapter adapter = new SelectDialogAdapter(TaxRateDisplayHelper.Companion.getOptions());
        dialog.setTitle(ResourceUtils.getString(R.string.ng_tax_rate_dialog_title));
        dialog.setAdapter(adapter, false, 0);
        dialog.setSelected(InheritEnum.Companion.inheritFlag(selectedTaxRate));
        dialog.setCallback(new SingleSelectCallback<InheritEnum>() {
            @Override
            public void onConfirm(@NonNull ArrayList<InheritEnum> selectedItems, @NonNull Dialog dialog) {
                // The choice is applied only when exactly one item is selected. Any other confirm
                // just closes the dialog and leaves taxRateInherit unchanged.
                if (!ListUtils.isEmpty(selectedItems) && selectedItems.size() == 1) {
                    category.taxRateInherit = selectedItems.get(0).getType();
                    refreshInheritViews();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                ELog.info("BaseDishCategoryEditorFragment", "method = 【showTaxRateTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    /**
     * Clicks are ignored while an upload is in progress. A delete option is offered only when the
     * category already has a URL for this type; otherwise the delete text is empty and the action
     * is null.
     */
    private void onImageChooserClick(int type, NgImageDisplayLineView imageView) {
        if (imageView.isUploading()) {
            return;
        }
        String deleteText = "";
        ImagePicker.DeleteAction deleteAction = null;
        if (category != null && !StringUtils.isEmpty(category.getImgUrl(type))) {
            deleteText = "删除";
            deleteAction = () -> removeImage(imageView, type);
        }
        // The picked image goes through onImageResult to onImageUploaded, which writes it into
        // category.
        ImagePicker.launch(ImagePicker.Builder.create()
                .context(getContext())
                .setMode(ImagePicker.mode())
                .path("/api/v1/cashier/images/ba-token")
                .deleteText(deleteText)
                .onDelete(deleteAction)
                .onResult(imageBean -> onImageResult(type, imageView, imageBean))
                .build());
    }

    /**
     * Runs last in onInitBusinessView, after initData, so taps are only wired once the subclass
     * has had the chance to set category.
     */
    protected void bindClickListeners() {
        binding.inheritLayout.taxRateLayout.inheritTypeLine.setOnClickListener(this::onTaxRateInheritClick);
        binding.inheritLayout.taxRateLayout.valueLine.setOnClickListener(this::onTaxRateChooseClick);
        binding.inheritLayout.departmentLayout.inheritTypeLine.setOnClickListener(this::onDepartmentInheritClick);
        binding.inheritLayout.departmentLayout.valueLine.setOnClickListener(this::onDepartmentChooseClick);
        binding.checkedImageView.setOnClickListener(this::onCheckedImageClick);
        binding.uncheckedImageView.setOnClickListener(this::onUncheckedImageClick);
    }

    /**
     * Runs before initData. Both observers are registered before loadRegisterVat and loadData are
     * called, so results that arrive later reach the handlers.
     */
    private void initView() {
        binding.parentCategoryLine.setOnClickListener(this::onParentCategoryClick);

        // Requires non-null arguments. A missing key yields a null list, which
        // showParentCategorySelect treats as empty.
        categoryList = getArguments().getParcelableArrayList("categories");

        binding.numMnemonicCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        binding.displaySwitch.setOnCheckChangedListener(this::onHideCategoryChanged);

        binding.setCategoryDefaults(CategoryDefaults.Companion.getDefault());

        getViewModel().saveConfirmEvent.observe(this, this::showUnsavedDialog);

        getViewModel().getRegisterVat().observe(this, this::updateTaxRateVisibility);

        getViewModel().loadRegisterVat();

        getViewModel().loadData();
    }

    protected abstract void initData();

    protected abstract ArrayList<Integer> getAllowedCategoryTypes();

    @Override
    @NonNull
    protected DishCategoryEditorViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishCategoryEditorViewModel.class);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty name, reserved banquet
     * name, missing parent, then level-specific rules. It reads category.name, so collectInput
     * must run first. It also rewrites inherit fields, so category changes even when the check
     * passes.
     */
    protected boolean validateInput() {
        if (TextUtils.isEmpty(category.name)) {
            showToast(ResourceUtils.getString(R.string.ng_dish_category_name_note));
            return false;
        }
        if (isBanquetMenuName(StringUtils.toSafeString(binding.nameInput.getText()))) {
            showToast(ResourceUtils.getString(R.string.ng_dish_category_name_is_duplicate, StringUtils.toSafeString(binding.nameInput.getText())));
            return false;
        }
        if (getParentId() == null) {
            showToast(ResourceUtils.getString(R.string.ng_dish_category_parent_note));
            return false;
        }

        // First-level categories always use their own department and tax rate. A tax rate is
        // required only when register VAT is true, and the department is not checked at this
        // level.
        if (category.isFirstLevel()) {
            category.departmentInherit = InheritEnum.NO_INHERIT_BASE.getType();
            category.taxRateInherit = InheritEnum.NO_INHERIT_BASE.getType();

            if (NumberUtils.defaultBoolean(getViewModel().getRegisterVat().getValue(), false)
                    && TextUtils.isEmpty(category.taxRateUuid)) {
                showToast(ResourceUtils.getString(R.string.ng_input_tax_rate_tip));
                return false;
            }

            return true;
        }

        // Example: NO_INHERIT_BASE with a null departmentOrgId defaults to -1 and is rejected, and
        // an org id of 0 is rejected as well. Any other mode drops the stored department so none
        // is carried with the category.
        if (category.departmentInherit == InheritEnum.NO_INHERIT_BASE.getType()) {
            if (NumberUtils.defaultLong(category.departmentOrgId, -1L) <= 0) {
                showToast(ResourceUtils.getString(R.string.ng_input_department_tip));
                return false;
            }
        } else {
            category.departmentName = null;
            category.departmentOrgId = null;
        }

        // Under NO_INHERIT_BASE a tax rate uuid is required. Other modes clear the uuid and value
        // but leave taxCategoryName and taxFree as they were.
        if (category.taxRateInherit == InheritEnum.NO_INHERIT_BASE.getType()) {
            if (TextUtils.isEmpty(category.taxRateUuid)) {
                showToast(ResourceUtils.getString(R.string.ng_input_tax_rate_tip));
                return false;
            }
        } else {
            category.taxRateUuid = null;
            category.taxRateValue = null;
        }

        return true;
    }

    /**
     * The name is trimmed and written to both categoryName and name. The alias goes through its
     * setter and also straight into the field. checkNumMnemonicCode is set to 1 on every collect.
     */
    protected void collectInput() {
        String categoryName = binding.nameInput.getText() == null ? null : binding.nameInput.getText().trim();
        category.categoryName = categoryName;
        category.name = categoryName;
        category.parentId = getParentId();

        category.setCategoryAliasName(binding.aliasNameInput.getText());
        category.aliasName = binding.aliasNameInput.getText();
        category.setNumMnemonicCode(binding.numMnemonicCodeInput.getText());
        category.checkNumMnemonicCode = 1;
    }

    /**
     * Returns 0 for first-level categories and the chosen parent's id for second-level ones. It
     * returns null when a second-level category has no parent yet, which validateInput rejects.
     */
    protected Long getParentId() {
        if (category.isFirstLevel()) {
            return 0L;
        }
        if (parentCategory != null) {
            return parentCategory.getCategoryId();
        }
        return null;
    }

    /**
     * The value rows appear only for second-level categories whose mode is not INHERIT_BASE.
     * Example: a second-level category with departmentInherit NO_INHERIT_BASE shows the department
     * value row. For first-level categories both value rows are hidden, and the inherit-type line
     * shows the actual department and tax text, matching the click handlers that open selection
     * directly.
     */
    protected void refreshInheritViews() {
        boolean showDepartment = !InheritEnum.Companion.isInheritBase(category.departmentInherit) && category.isSecondLevel();
        boolean showTaxRate = !InheritEnum.Companion.isInheritBase(category.taxRateInherit) && category.isSecondLevel();

        binding.inheritLayout.departmentLayout.valueLine.setVisibility(showDepartment ? View.VISIBLE : View.GONE);
        binding.inheritLayout.departmentLayout.valueDivider.setVisibility(showDepartment ? View.VISIBLE : View.GONE);

        binding.inheritLayout.taxRateLayout.valueLine.setVisibility(showTaxRate ? View.VISIBLE : View.GONE);
        binding.inheritLayout.taxRateLayout.valueDivider.setVisibility(showTaxRate ? View.VISIBLE : View.GONE);

        if (category.isFirstLevel()) {
            binding.inheritLayout.departmentLayout.inheritTypeLine.setText(category.departmentName);
            binding.inheritLayout.taxRateLayout.inheritTypeLine.setText(TaxRateTO.Companion.formatTaxRate(
                    category.taxFree,
                    category.taxRateValue,
                    category.taxCategoryName));
        } else {
            // A null inherit mode is mapped to 0 before the label is looked up.
            binding.inheritLayout.departmentLayout.inheritTypeLine.setText(DepartmentDisplayHelper.Companion.getName(NumberUtils.defaultInt(category.departmentInherit, 0)));
            binding.inheritLayout.departmentLayout.valueLine.setText(category.departmentName);
            binding.inheritLayout.taxRateLayout.inheritTypeLine.setText(TaxRateDisplayHelper.Companion.getName(NumberUtils.defaultInt(category.taxRateInherit, 0)));
            binding.inheritLayout.taxRateLayout.valueLine.setText(TaxRateTO.Companion.formatTaxRate(category.taxFree, category.taxRateValue, category.taxCategoryName));
        }
    }

    /**
     * Edit mode hides the parent picker and shows the level line instead. category must already be
     * set because it is bound here, and executePendingBindings applies it at once.
     */
    protected void setEditMode(boolean editMode) {
        binding.parentCategoryLine.setVisibility(editMode ? View.GONE : View.VISIBLE);
        binding.parentCategoryDivider.setVisibility(editMode ? View.GONE : View.VISIBLE);
        binding.levelLine.setVisibility(editMode ? View.VISIBLE : View.GONE);

        refreshInheritViews();
        binding.setCategory(category);
        binding.executePendingBindings();
    }

    /**
     * This mirrors showTaxRateTypeDialog: the choice is applied only on exactly one selection, and
     * any other confirm just closes the dialog.
     */
    protected void showDepartmentTypeDialog(int selectedDepartmentType) {
        SelectDialog<InheritEnum, SelectDialogAdapter> dialog = new SelectDialog<>(requireContext());
        dialog.setTitle(ResourceUtils.getString(R.string.ng_department_dialog_title));
        dialog.setAdapter(new SelectDialogAdapter(DepartmentDisplayHelper.Companion.getOptions()), false, 0);
        dialog.setSelected(InheritEnum.Companion.inheritFlag(selectedDepartmentType));
        dialog.setCallback(new SingleSelectCallback<InheritEnum>() {
            @Override
            public void onConfirm(@NonNull ArrayList<InheritEnum> selectedItems, @NonNull Dialog dialog) {
                if (ListHelper.isEmpty(selectedItems) || selectedItems.size() != 1) {
                    dialog.dismiss();
                } else {
                    category.departmentInherit = selectedItems.get(0).getType();
                    refreshInheritViews();
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                ELog.info("BaseDishCategoryEditorFragment", "method = 【showDepartmentTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    /**
     * The current uuid, possibly null, is passed under "tax_rate_uuid". The chosen rate comes back
     * through onTaxRateSelected.
     */
    protected void openTaxRateSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("tax_rate_uuid", category.taxRateUuid);
        ((TaxRateSelectFragment) startPage(TaxRateSelectFragment.class, bundle))
                .setOnSelectListener(this::onTaxRateSelected);
    }

    /**
     * A null or empty list shows a toast and opens nothing. Otherwise the list's contents are not
     * passed on: the selector receives the allowed category types, the current parent, and a
     * shared SelectionResult that is also handed to the callback.
     */
    public void showParentCategorySelect(List<DishCategoryTO> categories) {
        if (CollectionUtils2.isEmpty(categories)) {
            showToast("暂无一级分类");
            return;
        }

        SelectionResult<DishCategoryTO> selectionResult = new SelectionResult<>();

        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryType", getAllowedCategoryTypes());
        DishCategorySelectFragment fragment = startPage(DishCategorySelectFragment.class, bundle);
        fragment.setSelectState(selectionResult, parentCategory);
        fragment.setSelectCallback(new CategorySelectCallback(this, selectionResult));
    }

    protected abstract void saveCategory(SaveRequest saveRequest);

    /**
     * A null department org id is passed as -1. The chosen department comes back through
     * onDepartmentSelected.
     */
    protected void openDepartmentSelect() {
        Bundle bundle = new Bundle();
        bundle.putLong("department_id", NumberUtils.defaultLong(category.departmentOrgId, -1L));
        ((DepartmentSelectFragment) startPage(DepartmentSelectFragment.class, bundle))
                .setDepartmentSelectListener(this::onDepartmentSelected);
    }

    /**
     * Use this method rather than assigning the field directly, so the field and the binding stay
     * in sync.
     */
    protected void setParentCategory(DishCategoryTO categoryTO) {
        this.parentCategory = categoryTO;
        binding.setParentCategory(categoryTO);
    }

    /**
     * Order matters: initView reads arguments and starts loading, initData lets the subclass
     * populate the screen, and listeners are attached last.
     */
    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishCategoryEditorBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        initData();
        bindClickListeners();
        return binding.getRoot();
    }

    private void onUncheckedImageClick(View view) {
        onImageChooserClick(ContentTypeImg.UNCHECKED_IMG.getType(), binding.uncheckedImageView);
    }

    private void onTaxRateChooseClick(View view) {
        openTaxRateSelect();
    }

    private void onDepartmentChooseClick(View view) {
        openDepartmentSelect();
    }

    private void onCheckedImageClick(View view) {
        onImageChooserClick(ContentTypeImg.CHECKED_IMG.getType(), binding.checkedImageView);
    }

    private void onParentCategoryClick(View view) {
        showParentCategorySelect(categoryList);
    }

    /**
     * Only switching the category to hidden shows the warning toast; switching it back on does
     * nothing.
     */
    private void onHideCategoryChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            showToast("隐藏该分类会导致分类下的全部菜品被隐藏，可能会导致相关套餐被隐藏");
        }
    }

    private void onImageResult(int type, NgImageDisplayLineView imageView, ImageBean imageBean) {
        onImageUploaded(imageBean, type, imageView);
    }

    /**
     * Static entry point that lets outside code, given the shared SelectionResult, apply a parent
     * selection through the private setCategoryFromSelection.
     */
    public static void applyParentCategory(BaseDishCategoryEditorFragment fragment,
                                           SelectionResult<DishCategoryTO> selectionResult) {
        fragment.setCategoryFromSelection(selectionResult);
    }
}
