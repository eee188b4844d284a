/*
 * Shows a sortable list of dish categories passed in the arguments and submits the new order
 * through DishCategorySortViewModel. The argument list seeds the view model's categories LiveData,
 * whose observer fills the sort view, and confirming in the sort view calls submitSort. A failed
 * sort result opens a dialog with cancel and retry actions; a successful result triggers no action
 * here.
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
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategorySortViewModel;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.List;

import unnamed.DialogBuilder;
import unnamed.DishCategorySortBinding;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.SortResult;

public class DishCategorySortFragment extends BaseStateFragment<DishCategorySortViewModel> {
    private DishCategorySortBinding viewBinding;

    /**
     * Read from key_display_category_code and left at 0 when absent; submitSort uses it to choose
     * between sorting one category code and sorting everything.
     */
    private int displayCategoryCode = 0;

    @Override
    @NonNull
    protected DishCategorySortViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishCategorySortViewModel.class);
    }

    @Nullable
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        viewBinding = DishCategorySortBinding.inflate(inflater, container, false);
        viewBinding.setLifecycleOwner(this);
        initView();
        return viewBinding.getRoot();
    }

    private void initView() {
        setRightVisibility(false);
        setTitle(getString(R.string.ng_dish_category_manage_sort));

        //从参数获取待排序的数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The value is set before the observer is registered below, and LiveData delivers its
            // current value to a new active observer, so the list still appears. A missing
            // categories_type reads as 0.
            getViewModel().getCategoriesLiveData().setValue(arguments.getParcelableArrayList("categories"));
            getViewModel().setCategoryType(arguments.getInt("categories_type"));
            displayCategoryCode = arguments.getInt("key_display_category_code", 0);
        }
        viewBinding.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortConfirmed() {
                //提交排序数据
                submitSort();
            }
        });
        getViewModel().getCategoriesLiveData().observe(this, categoryList -> showCategories(categoryList));
        getViewModel().getSortResultLiveData().observe(this, sortResult -> handleSortResult(sortResult));
    }

    private void handleSortResult(SortResult result) {
        // Null results are ignored, and success needs no handling here.
        if (result == null) {
            return;
        }
        if (!result.isSuccess()) {
            showSortErrorDialog(result);
        }
    }

    private void showSortErrorDialog(SortResult result) {
        DialogBuilder.create().setMessage(result.getMessage())
                .setLeftText(getString(R.string.ng_cancel))
                .setRightText(getString(R.string.ng_dish_sort_retry))
                .setOnLeftClickListener(DishCategorySortFragment::dismissDialog)
                .setOnRightClickListener(this::onRetryCancelled)
                .build(getContext())
                .show();
    }

    //用户选择重试排序
    private void onRetryCancelled(Dialog dialog) {
        // Bound to the dialog's right-hand retry button: it closes the dialog and submits the sort
        // again with unchanged state.
        dialog.dismiss();
        submitSort();
    }

    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private void showCategories(List<DishCategoryTO> list) {
        viewBinding.sortView.setData(list);
    }

    private void submitSort() {
        // Example: with no code argument displayCategoryCode is 0; if isValidCode rejects 0, the
        // page sorts everything.
        if (CategoryTypeEnum.Companion.isValidCode(displayCategoryCode)) {
            getViewModel().sortByCategoryCode(NumberUtils.toInteger(displayCategoryCode, 0));
        } else {
            getViewModel().sortAll();
        }
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010119";
    }
}
