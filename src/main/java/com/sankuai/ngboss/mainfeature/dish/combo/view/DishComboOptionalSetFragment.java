/*
 * Lets the user mark the skus of an optional group as default, required or neither, with the
 * adapter built around the amount the caller passed. On save, each sku in the received list gets
 * its two flags from the adapter's selections; the list is then handed to saveListener and the
 * page closes.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;

import java.util.ArrayList;

import io.reactivex.Observable;
import java.util.function.Consumer;
import unnamed.ComboOptionalAdapter;
import unnamed.DishComboOptionalSetBinding;

public class DishComboOptionalSetFragment extends BaseStateFragment<DishComboViewModel> {

    private unnamed.DishComboOptionalSetBinding binding;

    private ComboOptionalAdapter adapter;

    private ArrayList<DishComboSkuTO> skuList;

    /**
     * Stays 0 when the caller passed no amount.
     */
    private int maxAmount;

    /**
     * When this is null, saving only updates the skus and closes the page.
     */
    private Consumer<ArrayList<DishComboSkuTO>> saveListener;

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishComboOptionalSetBinding.inflate(inflater, container, false);
        // The arguments must be read first because the adapter is built with maxAmount.
        readArguments();
        initView();
        return binding.getRoot();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        skuList = bundle.getParcelableArrayList("combo_group_sku_to_list");
        maxAmount = bundle.getInt("combo_group_sku_amount");
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected DishComboViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    private void initView() {
        setTitle(getString(R.string.ng_dish_combo_optional_set));
        binding.setFragment(this);
        adapter = new ComboOptionalAdapter(maxAmount);
        binding.skuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.skuRecyclerView.setItemAnimator(null);
        binding.skuRecyclerView.setAdapter(adapter);
        // Without a list the adapter gets an empty one, and saving then passes null to the
        // listener.
        if (skuList != null) {
            adapter.setItems(skuList);
        } else {
            adapter.setItems(new ArrayList<>());
        }
    }

    public void saveAndFinish() {
        if (skuList != null) {
            Observable.fromIterable(skuList).forEach(this::applySkuType);
        }
        if (saveListener != null) {
            saveListener.accept(skuList);
        }
        finishPage();
    }

    /**
     * Membership in the adapter's default set wins over its optional set, and the optional set
     * maps to the required flag. At most one of the two flags ends up true; a sku in neither set
     * has both cleared.
     */
    private void applySkuType(DishComboSkuTO e) throws Exception {
        if (adapter.getDefaultSkus().contains(e)) {
            e.setDefaultSkuBoolean(true);
            e.setRequiredSkuBoolean(false);
        } else if (adapter.getOptionalSkus().contains(e)) {
            e.setRequiredSkuBoolean(true);
            e.setDefaultSkuBoolean(false);
        } else {
            e.setDefaultSkuBoolean(false);
            e.setRequiredSkuBoolean(false);
        }
    }

}
