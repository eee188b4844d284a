/*
 * Lets the user reorder a combo group's SKUs and writes the new order back into the list taken
 * from the arguments. Each SKU is cloned into sortedSkus, which the sort view reorders, so the
 * original objects are untouched until the sort is confirmed. When the sort view reports a sort,
 * the argument list is cleared, refilled with the sorted clones, and the page closes.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.databinding.ComboSortBinding;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.ArrayList;

public class ComboSortFragment extends BaseStateFragment {

    private ComboSortBinding binding;
    private ArrayList<DishComboSkuTO> skus, sortedSkus;

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup parent) {
        this.binding = ComboSortBinding.inflate(inflater, parent, false);
        this.binding.setFragment(this);
        readArguments();
        setupSortView();
        return binding.getRoot();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        this.skus = args.getParcelableArrayList("combo_group_sku_list");

        // sortedSkus is created only here, so with no arguments it stays null and setupSortView
        // returns before wiring the sort view.
        this.sortedSkus = new ArrayList<>();
        io.reactivex.Observable.fromIterable(skus)
         .forEach(this::copySku);
    }

    private void copySku(DishComboSkuTO sku) throws Exception {
        this.sortedSkus.add(sku.clone());
    }

    private void setupSortView() {
        if (CollectionUtils2.isEmpty(this.sortedSkus)) {
            return;
        }
        this.binding.sortView.setData(this.sortedSkus);
        this.binding.sortView.setOnSortListener(new NGSortView.SortListener() {
            @Override
            public void onSortTriggered() {
                // The list is changed in place rather than replaced, so any holder of this same
                // list object sees the new order; afterwards it holds the clones, not the original
                // SKU objects.
                skus.clear();
                skus.addAll(sortedSkus);
                finishPage();
            }
        });
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    protected DishComboViewModel createViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }
}
