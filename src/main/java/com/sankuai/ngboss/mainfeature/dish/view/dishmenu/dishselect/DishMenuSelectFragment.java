/*
 * Dish menu selection screen built on the shared base selection fragment. It adds two things: a
 * view model scoped to this fragment, and a confirm button. When the button is tapped, the dishes
 * currently selected in the adapter are passed to the listener registered through
 * setSelectListener.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectCallback;

public class DishMenuSelectFragment extends BaseDishSelectFragment<DishMenuSelectViewModel> {
    
    private DishSelectCallback selectListener;


    @Override
    protected DishMenuSelectViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMenuSelectViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // Wire the confirm button only after the base class has set up selectBinding, since the
        // binding is read straight after the super call.
        selectBinding.confirmButton.setOnClickListener(this::onSelectClick);
        return selectBinding.getRoot();
    }

    /**
     * Replaces any earlier listener. Passing null turns confirm taps into no-ops.
     */
    public void setSelectListener(DishSelectCallback selectListener) {
        this.selectListener = selectListener;
    }

    public void onSelectClick(View view) {
        // With no listener registered, a tap is simply ignored and the selection stays in the
        // adapter.
        if (selectListener != null) {
            selectListener.onDishSelected(selectAdapter.getSelectedDishes());
        }
    }
}
