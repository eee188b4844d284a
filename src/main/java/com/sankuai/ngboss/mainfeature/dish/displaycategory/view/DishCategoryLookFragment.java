/*
 * Shows a dish display category read-only, with an optional delete action. onInitContentView
 * inflates the layout, then initView reads the category and delete flag from the arguments and
 * binds them, and initData observes categoryDetail. onFragmentAdd requests the full detail. Each
 * non-null detail replaces category, copies name and aliasName into the display fields and binds
 * again. Delete confirms with a dialog and calls removeCategory with flag 1 for a first-level
 * category with subcategories, otherwise 0.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.ContentTypeImg;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryEditorViewModel;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import unnamed.DepartmentInheritFormatter;
import unnamed.DialogBuilder;
import com.bumptech.glide.Glide;
import unnamed.LookFragmentBinding;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TaxRateInheritFormatter;

/**
 * @description 查看分类
 */
public class DishCategoryLookFragment extends BaseTitleBarFragment<DishCategoryEditorViewModel> {

    private LookFragmentBinding binding;

    private boolean showDelete;
    private DishCategoryTO category;
    /**
     * Indexed by level - 1, so level must be 1 or 2.
     */
    private String[] levelNames = {"一级分类", "二级分类"};
    private boolean secondLevel = false;   // 是否是一级分类，并有二级分类

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = LookFragmentBinding.inflate(inflater, container, false);
        // Lets the binding observe LiveData with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        // The arguments are read and bound before the detail observer is registered.
        initView();
        initData();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected DishCategoryEditorViewModel obtainViewModel() {
        // Scoped to this fragment through ViewModelProviders.of(this).
        return ViewModelProviders.of(this).get(DishCategoryEditorViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
        // A null id counts as -1, so the detail is requested only for a positive id. Without a
        // category from the arguments, nothing is requested.
        if (category != null && NumberUtils.orDefault(category.categoryId, -1L) > 0) {
            getViewModel().loadCategoryDetail(category.categoryId);
        }
    }

    private void initData() {
        getViewModel().categoryDetail.observe(this, dishCategoryTO -> onCategoryLoaded(dishCategoryTO));
    }

    private void onCategoryLoaded(DishCategoryTO dishCategoryTO) {
        if (dishCategoryTO != null) {
            category = dishCategoryTO;
            // 将 name/aliasName 同步到展示用的 categoryName/categoryAliasName
            category.categoryName = category.name;
            category.categoryAliasName = category.aliasName;
            bindData();
        }
    }

    private void initView() {
        setTitle(getString(R.string.ng_dish_category_manage_look));
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        showDelete = bundle.getBoolean("delete");
        category = (DishCategoryTO) bundle.get("category");
        // Computed once from the passed arguments and not updated when a detail loads, so the
        // delete dialog follows the arguments.
        secondLevel = (category != null && category.isFirstLevel() && category.hasSubCategory());
        if (showDelete) {
            setRightText(getString(R.string.ng_dish_category_delete));
            setRightClickListener(view -> onDeleteClick(view));
        }
        bindData();
    }

    /**
     * The second-level dialog is attached to the activity and the plain one to the context;
     * confirming either dismisses it before calling removeCategory.
     */
    private void onDeleteClick(View view) {
        if (secondLevel) {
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

    private void bindData() {
        // Expects a non-null category and reads categoryName and categoryAliasName, which
        // onCategoryLoaded fills from name and aliasName.
        binding.nameText.setText(category.getCategoryName());
        binding.levelText.setText(levelNames[category.level - 1]);
        bindParentRow(category.isFirstLevel());
        // An empty alias or mnemonic code shows the shared empty placeholder text instead.
        binding.aliasNameText.setText(StringUtils.isEmpty(category.getCategoryAliasName()) ? getString(R.string.ng_dish_category_empty) : category.getCategoryAliasName());
        binding.mnemonicCodeText.setText(StringUtils.isEmpty(category.getNumMnemonicCode()) ? getString(R.string.ng_dish_category_empty) : category.getNumMnemonicCode());

        // The department and tax rate rows appear only when the category does not inherit them
        // from base.
        binding.departmentLayout.setVisibility(InheritEnum.Companion.isInheritBase(category.departmentInherit) ? View.GONE : View.VISIBLE);
        binding.taxRateLayout.setVisibility(InheritEnum.Companion.isInheritBase(category.taxRateInherit) ? View.GONE : View.VISIBLE);

        // A missing inherit value is formatted as 0.
        binding.departmentInheritText.setText(DepartmentInheritFormatter.INSTANCE.format(NumberUtils.toInt(category.departmentInherit, 0)));
        binding.taxRateInheritText.setText(TaxRateInheritFormatter.INSTANCE.format(NumberUtils.toInt(category.taxRateInherit, 0)));

        binding.departmentNameText.setText(category.departmentName);
        // TaxRateTO.Companion.format combines the tax-free flag, rate value and tax category name
        // into one label.
        binding.taxRateText.setText(TaxRateTO.Companion.format(category.taxFree, category.taxRateValue, category.taxCategoryName));
        bindImage(category.getImgUrl(ContentTypeImg.CHECKED_IMG.getType()), ContentTypeImg.CHECKED_IMG.getType());
        bindImage(category.getImgUrl(ContentTypeImg.UNCHECKED_IMG.getType()), ContentTypeImg.UNCHECKED_IMG.getType());
    }

    private void bindParentRow(boolean isFirstLevel) {
        // Levels other than first show the parent row with parentName and hide the
        // first-level-only layout and its divider.
        if (isFirstLevel) {
            // 一级品类无父级，隐藏之
            binding.parentRow.setVisibility(View.GONE);
            binding.firstLevelOnlyLayout.setVisibility(View.VISIBLE);
            binding.firstLevelOnlyDivider.setVisibility(View.VISIBLE);
        } else {
            binding.parentRow.setVisibility(View.VISIBLE);
            binding.parentNameText.setText(category.parentName);
            binding.firstLevelOnlyLayout.setVisibility(View.GONE);
            binding.firstLevelOnlyDivider.setVisibility(View.GONE);
        }
    }

    private void bindImage(String imgUrl, int contentType) {
        // A blank URL loads nothing, so the view keeps any earlier image. The type is tested as
        // bit flags, so a value carrying both flags would load into both views; bindData passes
        // one type per call.
        if (!StringUtils.isBlank(imgUrl)) {
            if (NumberUtils.hasFlag(contentType, ContentTypeImg.CHECKED_IMG.getType())) {
                Glide.with(getContext())
                        .load(imgUrl)
                        .into(binding.checkedImage);
            }
            if (NumberUtils.hasFlag(contentType, ContentTypeImg.UNCHECKED_IMG.getType())) {
                Glide.with(getContext())
                        .load(imgUrl)
                        .into(binding.uncheckedImage);
            }
        }
    }
}
