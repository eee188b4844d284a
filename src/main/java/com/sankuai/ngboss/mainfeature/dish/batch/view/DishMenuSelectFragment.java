/*
 * Dish picker used in the batch flow. It reuses the base selection page, changes its bottom button
 * to "next step" and builds its own adapter. The adapter gets one item binder and one divider
 * binder. The item binder reports each selection change so the select-all checkbox stays in step.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.BaseDishMenuAdapter;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectAdapter;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectDividerBinder;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect.DishSelectItemBinder;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel;

public class DishMenuSelectFragment extends BaseDishSelectFragment {

    @Override
    protected BaseViewModel obtainViewModel() {
        // The view model is created through createViewModel, so a subclass can swap it without
        // overriding obtainViewModel.
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater,
            ViewGroup container) {
        // The base class inflates the layout first; only after that is this.layout set, so the
        // button can be relabelled.
        final View view = super.onInitBusinessView(inflater, container);
        this.layout.nextButton.setText(R.string.ng_next_step);
        return view;
    }

    @Override
    protected BaseDishMenuAdapter createDishMenuView() {
        //初始化
        adapter = new DishSelectAdapter((DishMenuSelectViewModel) getViewModel(), getPreselectedIds(), getExcludedIds(), getFilterMode());

        DishSelectItemBinder selector = new DishSelectItemBinder(adapter, getSelectConfig());
        selector.setBatchAction(getBatchAction());
        selector.setSelectionListener(new DishSelectItemBinder.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                // This recomputes the select-all state after every single toggle, so unticking one
                // dish also clears the checkbox.
                layout.selectAllCheckBox.setChecked(adapter.isAllSelected());
            }
        });
        DishSelectDividerBinder divider = new DishSelectDividerBinder(adapter);
        divider.setEnabled(true);
        adapter.registerBinders(selector, divider);

        // Ids from the config are applied only when the filter type is not FILTER. With
        // DefaultDishSelectConfig, which returns NO_FILTER, this passes null.
        if (getSelectConfig().getFilterType() != FilterType.FILTER) {
            adapter.setIds(getSelectConfig().getIds());
        }
        return adapter;
    }

    protected BaseDishSelectViewModelV2 createViewModel() {
        // A fragment-scoped provider returns the same instance for this fragment across
        // configuration changes.
        return ViewModelProviders.of(this).get(BaseDishSelectViewModelV2.class);
    }
}
