/*
 * Dish selection list that reports the chosen dishes when the user confirms. createAdapter builds
 * a DishSelectAdapter from the base class's selection limits and sort mode, then registers an item
 * binder and a selectable header binder. The confirm click calls dishSelectedListener with
 * getSelectedDishes(). Both setters write the same listener field, so whichever runs last decides
 * who is notified.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect;

import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseListAdapter;
import unnamed.Callback2;
import unnamed.DishHeaderBinder;
import unnamed.DishItemBinder;
import unnamed.DishSelectAdapter;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectCallback;
import unnamed.UnitResult;

public final class DishSelectFragmentV2 extends BaseDishSelectFragmentV2<BaseDishSelectViewModelV2> {

    @Nullable
    private DishSelectCallback dishSelectedListener;

    @Override
    @NotNull
    protected BaseListAdapter createAdapter() {
        // The adapter is stored through setDishMenuAdapter first, because the binders and the
        // filter data below read it back through getDishMenuAdapter.
        setDishMenuAdapter(new DishSelectAdapter(getViewModel(), getMaxSelectCount(), getMaxSelectCountText(),
                getAllSelectCountText(), getSortMode()));
        DishItemBinder dishItemAdapter = new DishItemBinder(getDishMenuAdapter(), getFilterConfig());
        dishItemAdapter.setFieldPermission(getFieldPermission());
        DishHeaderBinder headerAdapter = new DishHeaderBinder(getDishMenuAdapter());
        headerAdapter.setSelectable(true);
        getDishMenuAdapter().registerBinders(dishItemAdapter, headerAdapter);
        // Preset filter data goes to the adapter only when the filter type is not FILTER.
        if (getFilterConfig().getFilterType() != DishFilterType.FILTER) {
            getDishMenuAdapter().setFilterData(getFilterConfig().getFilterData());
        }
        return getDishMenuAdapter();
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup rootView) {
        super.onInitBusinessView(inflater, rootView);
        BaseDishSelectFragmentV2.setConfirmClickListener$default(this, this::onViewClicked, false, 2, null);
        // Returns the common binding's root rather than the view returned by super.
        return getCommonBinding().getRoot();
    }

    private void onViewClicked(View view) {
        notifyDishSelected(view);
    }

    private void notifyDishSelected(View view) {
        // With no listener set, confirming does nothing.
        if (dishSelectedListener != null) {
            dishSelectedListener.onDishSelected(getSelectedDishes());
        }
    }

    @NotNull
    @Override
    protected BaseDishSelectViewModelV2 obtainViewModel() {
        return ViewModelProviders.of(this).get(BaseDishSelectViewModelV2.class);
    }

    public final void setDishItemsCallback(@Nullable Callback2<? super List<? extends DishItemVO>, UnitResult> callback) {
        // Wraps the Kotlin-style callback in a DishSelectCallback. A null callback still installs
        // a listener, and that listener ignores the selection.
        dishSelectedListener = dishItemVOS -> {
            if (callback != null) {
                callback.invoke(dishItemVOS);
            }
        };
    }

    public final void setDishSelectedListener(@NotNull DishSelectCallback onDishSelectedListener) {
        this.dishSelectedListener = onDishSelectedListener;
    }

}
