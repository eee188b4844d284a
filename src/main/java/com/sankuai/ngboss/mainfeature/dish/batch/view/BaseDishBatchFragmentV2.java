/*
 * Dish selection screen whose list adapter pairs an item binder with a selectable check binder and
 * keeps the select-all box in step with item checks. The view model is BaseDishSelectViewModelV2
 * scoped to this fragment, and the next button is relabelled after the base view is built.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseDishAdapter;
import unnamed.DishCheckBinder;
import unnamed.DishSelectAdapter;
import unnamed.DishSelectItemBinder;

public class BaseDishBatchFragmentV2 extends BaseDishSelectFragmentV2<BaseDishSelectViewModelV2> {
    @Override
    protected BaseDishAdapter createAdapter() {
        // The chained assignment stores the adapter in the inherited dishMenuAdapter field, which
        // the checked listener below reads later.
        DishSelectAdapter adapter = this.dishMenuAdapter = new DishSelectAdapter(getViewModel(), getMaxSelectCount(), getMaxSelectCountText(), getAllSelectCountText());
        DishSelectItemBinder dishSelectItemBinder = new DishSelectItemBinder(adapter, getFilterConfig());
        dishSelectItemBinder.setFieldPermission(getFieldPermission());
        dishSelectItemBinder.setCheckedListener(new DishSelectItemBinder.CheckedListener() {
            @Override
            public void onCheckedChanged() {
                // Runs after every item check change so the select-all box follows isAllSelected,
                // for example unchecking when one of five checked items is cleared.
                BaseDishBatchFragmentV2.this.commonBinding.selectAllCheckBox.setChecked(BaseDishBatchFragmentV2.this.dishMenuAdapter.isAllSelected());
            }
        });
        DishCheckBinder dishCheckBinder = new DishCheckBinder(this.dishMenuAdapter);
        dishCheckBinder.setSelectable(true);
        this.dishMenuAdapter.setBinders(dishSelectItemBinder, dishCheckBinder);
        // Preset ids from the filter config go into the adapter only when the filter type is
        // anything other than FILTER.
        if (getFilterConfig().getFilterType() != FilterType.FILTER) {
            this.dishMenuAdapter.setFilterData(getFilterConfig().getIds());
        }
        return this.dishMenuAdapter;
    }

    @Override
    @NonNull
    protected BaseDishSelectViewModelV2 obtainViewModel() {
        return ViewModelProviders.of(this).get(BaseDishSelectViewModelV2.class);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View onInitBusinessView = super.onInitBusinessView(inflater, container);
        // Set after super returns, so this label replaces any text given while the base view was
        // built.
        this.commonBinding.nextButton.setText(R.string.ng_next_step);
        return onInitBusinessView;
    }
}
