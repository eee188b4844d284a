/*
 * Lets the user pick a parent dish category from a selectable list loaded through
 * DishCategoryManageViewModel. Category types given in the "categoryType" argument are removed
 * from four default types, and both lists go to loadSelectableCategories on first add and from the
 * empty-state button. The caller must pass a CategorySelectState through setSelectState before
 * data arrives, because the observer fills the list only when that state is present. Picking an
 * item calls the optional OnRegionConfirmListener and then closes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryManageViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishCategoryType;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategorySelectState;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishCategorySelectBinding;
import unnamed.Observer2;
import unnamed.OnRegionConfirmListener;

public class DishCategorySelectFragment extends BaseStateFragment<DishCategoryManageViewModel> implements NGSelectView.OnItemClickListener {

    private DishCategorySelectBinding viewBinding;
    private CategorySelectState<DishCategoryTO> selectorState;
    private DishCategoryTO selectedCategory;
    private OnRegionConfirmListener selectListener;
    /**
     * Rebuilt from scratch by initAvailableCategoryTypes, so it holds no duplicates when the view
     * is created again.
     */
    private List<Integer> availableCategoryTypes = new ArrayList<>();
    private List<Integer> excludedCategoryTypes;

    /**
     * The loop variable is an Integer, so remove(Object) deletes matching values rather than
     * indices. Example: excluding the BOX type leaves SPU_AND_COMBO, SIDE and BANQUET.
     */
    private void initAvailableCategoryTypes() {
        availableCategoryTypes.clear();
        availableCategoryTypes.add(DishCategoryType.SPU_AND_COMBO.getType());
        availableCategoryTypes.add(DishCategoryType.SIDE.getType());
        availableCategoryTypes.add(DishCategoryType.BOX.getType());
        availableCategoryTypes.add(DishCategoryType.BANQUET.getType());

        if (excludedCategoryTypes != null) {
            for (Integer typeExcluded : excludedCategoryTypes) {
                availableCategoryTypes.remove(typeExcluded);
            }
        }
    }

    @Override
    public void onSelectFinished(int position) {
        if (selectListener != null) {
            selectListener.onConfirm();
        }
        finishPage();
    }

    @NonNull
    @Override
    protected DishCategoryManageViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishCategoryManageViewModel.class);
    }

    @Nullable
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        viewBinding = DishCategorySelectBinding.inflate(inflater, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives null from getSerializable, so excludedCategoryTypes stays null
            // and all four types remain available.
            excludedCategoryTypes = (List<Integer>) bundle.getSerializable("categoryType");
        }
        initAvailableCategoryTypes();
        viewBinding.categoryListView.setOnItemClickListener(this);
        viewBinding.bottomBar.setVisibility(View.GONE);

        setNoticeButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same arguments as the first load in onFragmentAdd.
                getViewModel().loadSelectableCategories(null, excludedCategoryTypes, availableCategoryTypes);
            }
        });

        getViewModel().categories.observe(this, new Observer2<List<DishCategoryTO>>() {
            @Override
            public void onChanged(@Nullable List<DishCategoryTO> categories) {
                // No data gives status 3. Otherwise the list is filled only if setSelectState was
                // called earlier, and the category handed in there is reselected.
                if (CollectionUtils2.isEmpty(categories)) {
                    showStatus(3);
                } else {
                    showStatus(1);
                    // 初始化分类数据
                    if (selectorState != null) {
                        selectorState.setItems(categories);
                        selectorState.setSelectedItem(selectedCategory);
                        viewBinding.categoryListView.setSelectState(selectorState);
                        viewBinding.categoryListView.refresh();
                    }
                }
            }
        });


        setTitle(getString(R.string.ng_dish_category_select_parent));
        return viewBinding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().loadSelectableCategories(null, excludedCategoryTypes, availableCategoryTypes);
    }

    /**
     * Must be called before the first data arrives; otherwise the observer shows status 1 with an
     * unfilled list.
     */
    public void setSelectState(CategorySelectState<DishCategoryTO> selectorState, DishCategoryTO selectedItem) {
        this.selectorState = selectorState;
        this.selectedCategory = selectedItem;
    }

    public void setSelectCallback(OnRegionConfirmListener listener) {
        selectListener = listener;
    }
}
