/*
 * Shows a combo group's SKUs so the user can mark which are default and which are required, then
 * writes those choices back onto the SKU objects. The SKU list and an amount are read from the
 * fragment arguments when the view is built and handed to ComboSkuAdapter, which exposes the
 * default and required sets. confirmSelection sets each SKU's flags from those sets, passes the
 * same list to resultCallback when one is set, and closes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.databinding.ComboSelectBinding;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;

import java.util.ArrayList;

public class ComboSkuSelectFragment extends BaseStateFragment {

    private ComboSelectBinding binding;
    private ComboSkuAdapter adapter;
    private ArrayList<DishComboSkuTO> selectedSkus;
    private int skuAmount;

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup parent) {
        binding = ComboSelectBinding.inflate(inflater, parent, false);
        readArguments();
        setupViews();
        return binding.getRoot();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments selectedSkus stays null and skuAmount stays 0, so the adapter is built
        // with amount 0 and an empty list.
        if (args == null) {
            return;
        }
        selectedSkus = args.getParcelableArrayList("combo_group_sku_to_list");
        skuAmount = args.getInt("combo_group_sku_amount");
    }

    private void setupViews() {
        setTitle(getString(R.string.ng_dish_combo_optional_set));
        binding.setFragment(this);

        adapter = new ComboSkuAdapter(skuAmount);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        if (selectedSkus != null) {
            adapter.setData(selectedSkus);
        }
        else {
            adapter.setData(new ArrayList<>());
        }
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

    public void confirmSelection() {
        if (selectedSkus != null) {
            // fromIterable with no scheduler emits on this thread, so every flag is set before the
            // callback below receives the list.
            io.reactivex.Observable.fromIterable(selectedSkus)
             .forEach(this::applySkuFlags);
        }
        if (resultCallback != null) {
            resultCallback.onClicked(selectedSkus);
        }
        finishPage();
    }

    private void applySkuFlags(DishComboSkuTO sku) throws Exception {
        // Default wins over required: a SKU in both adapter sets ends with default 1 and required
        // 0, and one in neither gets 0 for both.
        if (adapter.getDefaultSkus().contains(sku)) {
            sku.setDefaultSku(1);
            sku.setRequiredSku(0);
        }
        else if (adapter.getRequiredSkus().contains(sku)) {
            sku.setRequiredSku(1);
            sku.setDefaultSku(0);
        }
        else {
            sku.setDefaultSku(0);
            sku.setRequiredSku(0);
        }
    }

    private ResultCallback<ArrayList<DishComboSkuTO>> resultCallback;
}
