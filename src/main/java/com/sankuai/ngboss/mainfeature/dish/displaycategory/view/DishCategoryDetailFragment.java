/*
 * Shows a read-only detail screen for one dish category and, when opened in delete mode, offers
 * deletion behind a confirmation dialog. The category comes from the fragment arguments and is
 * bound at once. When the fragment is added and the category has a positive id, the view model
 * reloads it, and the observed categoryLiveData replaces the local copy and rebinds the views.
 * bindData needs a non-null category whose level is 1 or 2.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.databinding.FragmentDishCategoryDetailBinding;
import com.sankuai.ngboss.mainfeature.dish.batch.model.DishInheritOptions;
import com.sankuai.ngboss.mainfeature.dish.batch.model.DishTaxRateInheritOptions;
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritOption;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CheckIconType;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryEditorViewModel;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

/**
 * 分类详情页
 */
public class DishCategoryDetailFragment extends TitleBarFragment {
    private FragmentDishCategoryDetailBinding binding;
    /**
     * Computed once from the argument category and not recomputed in onCategoryUpdated, so the
     * delete dialog choice follows the category as first passed in.
     */
    private boolean hasChildCategories;
    private DishCategoryTO category;
    private boolean isDeleteMode;
    /**
     * Indexed by level minus one: level 1 shows the first entry and level 2 the second, and any
     * other level makes bindData throw ArrayIndexOutOfBoundsException.
     */
    private String[] levelNames = new String[]{"\u4e00\u7ea7\u5206\u7c7b", "\u4e8c\u7ea7\u5206\u7c7b"};

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentDishCategoryDetailBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        // Must run after the binding is inflated, because it ends with bindData, which writes into
        // the binding's views.
        readArguments();
        observeViewModel();
        return binding.getRoot();
    }

    private void readArguments() {
        setTitle(getString(R2.StringRes.ng_dish_category_manage_look));
        Bundle args = getArguments();
        // Without arguments, category stays null and nothing is bound, but onFragmentAdd still
        // dereferences category, so a category argument is required.
        if (args == null) return;

        isDeleteMode = args.getBoolean("delete");
        category = (DishCategoryTO) args.get("category");
        // True only for a non-null first-level category that reports subcategories, and always
        // false for a second-level one.
        hasChildCategories = category != null && category.isFirstLevel() && category.hasSubCategory();

        if (isDeleteMode) {
            setRightText(getString(R2.StringRes.ng_dish_category_delete));
            setRightClickListener(this::confirmDelete);
        }

        bindData();
    }

    /**
     * Both branches show a cancel/confirm dialog. They differ only in the message and in the code
     * passed to deleteCategory on confirm: 1 for a first-level category with children, 0
     * otherwise.
     */
    private void confirmDelete(View ignored) {
        if (hasChildCategories) {
            ConfirmDialog2.builder()
                    .setContent(getResources().getString(R2.StringRes.ng_dish_category_confirmed_delete_second_lever))
                    .setCancelText(getString(R2.StringRes.ng_cancel))
                    .setConfirmText(getString(R2.StringRes.ng_confirm))
                    .setOnConfirmListener(this::onSecondLevelDeleteConfirmed)
                    .build(getActivity())
                    .show();
        } else {
            ConfirmDialog2.builder().setContent(getResources().getString(
                            R2.StringRes.ng_dish_category_confirmed_delete)).setCancelText(getResources().getString(
                            R2.StringRes.ng_cancel)).setConfirmText(getResources().getString(R2.StringRes.ng_confirm))
                    .setOnConfirmListener(this::onDeleteConfirmed)
                    .build(getContext())
                    .show();
        }
    }

    /**
     * A null dialog only skips the dismissal, and the delete request is still sent.
     */
    private void onSecondLevelDeleteConfirmed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ((DishCategoryEditorViewModel) getViewModel()).deleteCategory(category, 1);
    }

    private void onDeleteConfirmed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ((DishCategoryEditorViewModel) getViewModel()).deleteCategory(category, 0);
    }

    /**
     * With the fragment as lifecycle owner, updates arrive only while it is started, and
     * observation ends when it is destroyed.
     */
    private void observeViewModel() {
        ((DishCategoryEditorViewModel) getViewModel()).categoryLiveData.observe(this, this::onCategoryUpdated);
    }

    private void onCategoryUpdated(DishCategoryTO updated) {
        if (updated != null) {
            category = updated;
            // After the assignment above, category and updated are the same object, so these lines
            // copy name and aliasName into categoryName and categoryAliasName before bindData
            // reads them through the getters.
            updated.categoryName = updated.name;
            category.categoryAliasName = updated.aliasName;
            bindData();
        }
    }

    private void bindData() {
        binding.categoryNameView.setText(category.getCategoryName());
        binding.levelView.setText(levelNames[category.level - 1]);
        updateLevelVisibility(category.isFirstLevel());
        binding.aliasNameView.setText(
                StringUtils.isBlank(category.getCategoryAliasName()) ? getString(R2.StringRes.ng_dish_category_empty) :
                        category.getCategoryAliasName());
        binding.mnemonicView.setText(
                StringUtils.isBlank(category.getNumMnemonicCode()) ? getString(R2.StringRes.ng_dish_category_empty) :
                        category.getNumMnemonicCode());
        // Each inherit row is hidden when its inherit value counts as inherit-base and shown
        // otherwise.
        binding.departmentInheritRow.setVisibility(
                InheritOption.Companion.isInheritBase(category.departmentInherit) ? View.GONE : View.VISIBLE);
        binding.taxRateInheritRow.setVisibility(
                InheritOption.Companion.isInheritBase(category.taxRateInherit) ? View.GONE : View.VISIBLE);
        // A null inherit value is labelled as option 0.
        binding.departmentInheritView.setText(DishInheritOptions.Companion.labelFor(
                NumberUtils.valueOrDefault(category.departmentInherit, 0)));
        binding.taxRateInheritView.setText(DishTaxRateInheritOptions.Companion.labelFor(
                NumberUtils.valueOrDefault(category.taxRateInherit, 0)));
        binding.departmentNameView.setText(category.departmentName);
        binding.taxRateView.setText(
                TaxRateTO.Companion.formatTaxRate(category.taxFree, category.taxRateValue, category.taxCategoryName));
        loadCategoryImage(category.getImgUrl(CheckIconType.CHECKED_IMG.getType()),
                CheckIconType.CHECKED_IMG.getType());
        loadCategoryImage(category.getImgUrl(CheckIconType.UNCHECKED_IMG.getType()),
                CheckIconType.UNCHECKED_IMG.getType());
    }

    private void loadCategoryImage(String imgUrl, int checkIconType) {
        // A blank URL returns early and leaves the image view unchanged, so an image loaded
        // earlier stays after a rebind with no URL.
        if (StringUtils.isBlank((CharSequence) imgUrl)) {
            return;
        }
        // The two checks are independent, so a type matching neither value loads nothing.
        if (NumberUtils.isEqual(checkIconType, CheckIconType.CHECKED_IMG.getType())) {
            Glide.with(getContext()).load(imgUrl).into(binding.checkedImageView);
        }
        if (NumberUtils.isEqual(checkIconType, CheckIconType.UNCHECKED_IMG.getType())) {
            Glide.with(getContext()).load(imgUrl).into(binding.uncheckedImageView);
        }
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so calls during its lifetime
     * return the same instance whose categoryLiveData is observed.
     */
    protected DishCategoryEditorViewModel createViewModel() {
        return ViewModelProviders.of(this).get(DishCategoryEditorViewModel.class);
    }


    @Override
    public void onFragmentAdd() {
        // A null id defaults to -1, so only an id above zero triggers a reload; categoryId 0 or
        // null keeps the argument data as bound.
        boolean hasCategoryId = NumberUtils.valueOrDefault(category.categoryId, -1L) > 0L;
        if (hasCategoryId) {
            DishCategoryEditorViewModel viewModel = (DishCategoryEditorViewModel) getViewModel();
            viewModel.loadCategory(category.categoryId);
        }
    }

    /**
     * A first-level category hides the parent row and shows the child section and delete row. A
     * second-level category does the reverse and fills in the parent name.
     */
    private void updateLevelVisibility(boolean firstLevel) {
        if (firstLevel) {
            binding.parentRow.setVisibility(View.GONE);
            binding.childSection.setVisibility(View.VISIBLE);
            binding.deleteRow.setVisibility(View.VISIBLE);
        } else {
            binding.parentRow.setVisibility(View.VISIBLE);
            binding.parentNameView.setText(category.parentName);
            binding.childSection.setVisibility(View.GONE);
            binding.deleteRow.setVisibility(View.GONE);
        }
    }
}
