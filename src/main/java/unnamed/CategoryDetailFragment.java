/*
 * A read-only detail page for one dish category, with an optional delete action. initView takes
 * the category and a delete flag from the fragment arguments and binds that copy at once. initData
 * then observes the view model's categoryDetail, and onFragmentAdd asks the view model to load
 * fresh details. Each non-null result replaces the held category and rebinds every field. Delete
 * shows one of two confirmation dialogs, and the confirm handler passes 1 or 0 to removeCategory.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryEditorViewModel;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.bumptech.glide.Glide;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.batch.model.CategoryInheritOptions;
import com.sankuai.ngboss.mainfeature.dish.batch.model.CategoryTaxRateInheritOptions;

/**
 * 查看分类信息
 */
public class CategoryDetailFragment extends TitleBarFragment<DishCategoryEditorViewModel> {

    /**
     * bindCategory indexes this array with level - 1, so it expects level 1 or 2; level 2 shows
     * the second label.
     */
    private String[] levelNames = {"一级分类", "二级分类"};
    private DishCategoryLookFragmentBinding binding;
    /**
     * Starts as the copy from the arguments and is replaced by each loaded detail that setCategory
     * receives.
     */
    private DishCategoryTO category;

    // 是否可删除
    private boolean deleteEnabled;
    // 是否有二级分类, true表示有
    private boolean hasChildCategories;

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishCategoryLookFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        initView();

        initData();

        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        // Uses the category read from the arguments in initView. A null id becomes -1, so only a
        // positive id triggers a detail load. Without a category from the arguments, nothing loads.
        if (category != null && NgBoxUtils.longOrDefault(category.categoryId, -1L) > 0) {
            // 获取菜品分类详情
            getViewModel().loadCategory(category.categoryId);
        }
    }

    @NonNull
    @Override
    protected DishCategoryEditorViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishCategoryEditorViewModel.class);
    }

    private void initView() {
        setTitle(getString(StringRes3.ng_dish_category_manage_look));

        Bundle params = getArguments();
        if (params == null) {
            return;
        }

        // getBoolean returns false when the key is absent, so the delete action appears only when
        // the caller passes true.
        deleteEnabled = params.getBoolean("delete");
        category = (DishCategoryTO) params.get("category");
        // Computed once from the argument copy. setCategory does not recompute it, so the choice
        // of delete dialog always rests on the argument data.
        hasChildCategories = category != null && category.isFirstLevel() && category.hasSubCategory();
        if (deleteEnabled) {
            setRightText(getString(StringRes3.ng_dish_category_delete));
            setRightClickListener(this::showDeleteDialog);
        }

        // Fills the page from the argument copy so it shows content before the loaded detail
        // arrives.
        bindCategory();
    }

    private void initData() {
        // Uses this fragment as the lifecycle owner; each emission goes to setCategory, which
        // ignores null.
        getViewModel().categoryDetail.observe(this, this::setCategory);
    }

    private void setCategory(DishCategoryTO category) {
        if (category != null) {
            this.category = category;
            // Copies the loaded name and aliasName into categoryName and categoryAliasName, which
            // bindCategory reads through its getters.
            this.category.categoryName = category.name;
            this.category.categoryAliasName = category.aliasName;
            bindCategory();
        }
    }

    private void showDeleteDialog(View view) {
        // A first-level category with sub-categories gets the second-level warning text, and its
        // confirmation calls removeCategory with 1.
        if (hasChildCategories) {
            ConfirmDialog2.builder()
                    .setParams(getResources().getString(StringRes3.ng_dish_category_confirmed_delete_second_lever))
                    .setCancelText(getString(StringRes3.ng_cancel))
                    .setConfirmText(getString(StringRes3.ng_confirm))
                    .setConfirmListener(this::onSecondLevelDeleteConfirmed).build(getActivity()).show();
        } else {
            ConfirmDialog2.builder()
                    .setParams(getResources().getString(StringRes3.ng_dish_category_confirmed_delete))
                    .setCancelText(getResources().getString(StringRes3.ng_cancel))
                    .setConfirmText(getResources().getString(StringRes3.ng_confirm))
                    .setConfirmListener(this::onDeleteConfirmed)
                    .build(getContext()).show();
        }
    }

    // 确认删除二级分类
    private void onSecondLevelDeleteConfirmed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Passes 1 here and 0 in onDeleteConfirmed; those are the only two values this page sends.
        getViewModel().removeCategory(category, 1);
    }

    // 确认删除
    private void onDeleteConfirmed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        getViewModel().removeCategory(category, 0);
    }

    private void bindCategory() {
        binding.stockView.setText(category.getCategoryName());
        // For example, level 1 reads levelNames[0].
        binding.countView.setText(levelNames[category.level - 1]);

        bindLevelVisibility(category.isFirstLevel());
        // A blank alias or mnemonic code shows the shared "empty" placeholder string instead.
        binding.nameView.setText(StringUtils2.isBlank(category.getCategoryAliasName()) ?
                getString(StringRes3.ng_dish_category_empty) : category.getCategoryAliasName());
        binding.priceView.setText(StringUtils2.isBlank(category.getNumMnemonicCode()) ?
                getString(StringRes3.ng_dish_category_empty) : category.getNumMnemonicCode());

        // Each settings row is hidden when its value is inherited and shown otherwise.
        binding.leftLayout.setVisibility(InheritMode.Companion.isInherited(category.departmentInherit) ? View.GONE : View.VISIBLE);
        binding.rightLayout.setVisibility(InheritMode.Companion.isInherited(category.taxRateInherit) ? View.GONE : View.VISIBLE);
        // A null inherit value is treated as 0 when choosing the label.
        binding.statusView.setText(CategoryInheritOptions.Companion.labelFor(NgBoxUtils.intOrDefault(category.departmentInherit, 0)));
        binding.labelView.setText(CategoryTaxRateInheritOptions.Companion.labelFor(NgBoxUtils.intOrDefault(category.taxRateInherit, 0)));
        binding.dishCountView.setText(category.departmentName);
        binding.middleView.setText(TaxRateTO.Companion.formatLabel(category.taxFree, category.taxRateValue, category.taxCategoryName));
        // Requests both images; loadStatusImage sends each one to its own view according to the
        // type code.
        loadStatusImage(category.getImgUrl(CheckImageType.CHECKED_IMG.getCode()), CheckImageType.CHECKED_IMG.getCode());
        loadStatusImage(category.getImgUrl(CheckImageType.UNCHECKED_IMG.getCode()), CheckImageType.UNCHECKED_IMG.getCode());
    }

    // 绑定不同层级的分类布局
    private void bindLevelVisibility(boolean isFirstLevel) {
        // A first-level category shows the header and footer sections. Any other category shows
        // the bottom section with its parent name instead.
        if (isFirstLevel) {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.sortView.setText(category.parentName);
            binding.headerLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
        }
    }

    private void loadStatusImage(String imagUrl, int type) {
        // With an empty URL the image view is left as it was, possibly still holding an image from
        // an earlier bind.
        if (StringUtils2.isEmpty(imagUrl)) {
            return;
        }
        // Checked images go into iconView and unchecked images into imageView.
        if (NgBoxUtils.isIntEqual(type, CheckImageType.CHECKED_IMG.getCode())) {
            Glide.with(getContext())
                    .load(imagUrl)
                    .into(binding.iconView);

        }
        if (NgBoxUtils.isIntEqual(type, CheckImageType.UNCHECKED_IMG.getCode())) {
            Glide.with(getContext())
                    .load(imagUrl)
                    .into(binding.imageView);

        }
    }
}
