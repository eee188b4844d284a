/*
 * First step of the sell-out import. Two wheel dialogs set the duplicate-name strategy and the
 * category strategy, and for non-default category strategies a picker page supplies a target
 * category's name and id. These four fields are written by the dialogs and the picker and read by
 * validateCategory and buildArguments. Next passes them in a Bundle to
 * SellOutDishMenuSelectFragment. The nested SuccessCallback type is what that next page calls once
 * the import succeeds.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog;
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener;

import java.util.ArrayList;

import unnamed.DishCategorySelectFragment3;
import unnamed.DishSellOutImportFragmentBinding;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class SelloutDishImportFragment extends BaseTitleBarFragment {

    /**
     * Called by SellOutDishMenuSelectFragment after an import status of 0, before it opens the
     * success page.
     */
    public interface SuccessCallback
    {
        public void onSuccess();
    }

    /**
     * Strategy 1 matches the first wheel entry under the index-plus-one mapping used in both
     * confirm listeners.
     */
    private final int defaultDoubleNameStrategy = 1;

    private final int defaultCategoryStrategy = 1;

    private int doubleNameStrategy = defaultDoubleNameStrategy;

    private int categoryStrategy = defaultCategoryStrategy;

    /**
     * Stays 0 until a category is picked, and is reset to 0 whenever the category strategy goes
     * back to 1.
     */
    private long targetCategoryId;

    private String categoryName;

    private DishSellOutImportFragmentBinding binding;

    /**
     * Both dialogs are built once per view inflation and reused each time their row is tapped.
     */
    private WheelBottomDialog<NameRuleAdapter.NameRuleItem> doubleNameDialog;

    private WheelBottomDialog<SelloutCategoryRuleAdapter.CategoryRuleItem> categoryDialog;

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishSellOutImportFragmentBinding.inflate(inflater, container, false);
        setTitle(getString(R.string.ng_dish_sell_out_config_title));
        doubleNameDialog = new WheelBottomDialog<>(requireContext());
        doubleNameDialog.setWheelTitle(getString(R.string.ng_dish_sell_out_import_name));
        doubleNameDialog.setDataSource(new NameRuleAdapter(getContext()),false,0);
        doubleNameDialog.setWheelConfirmListener(new WheelConfirmListener<NameRuleAdapter.NameRuleItem>() {
            @Override
            public void onConfirm(ArrayList<NameRuleAdapter.NameRuleItem> data, Dialog dialog) {
                // strategies are numbered from 1
                doubleNameStrategy = doubleNameDialog.getSelectedIndices()[0] + 1;
                // Only the first element of the confirmed data is read, so the row label shows the
                // text of the chosen entry.
                binding.stockLine.setText(data.get(0).getContent());
                doubleNameDialog.dismiss();
            }

            @Override
            public void onCancel() {
                doubleNameDialog.dismiss();
            }
        });
        categoryDialog = new WheelBottomDialog<>(requireContext());
        categoryDialog.setDataSource(new SelloutCategoryRuleAdapter(getContext()),false,0);
        categoryDialog.setWheelConfirmListener(new WheelConfirmListener<SelloutCategoryRuleAdapter.CategoryRuleItem>() {
            @Override
            public void onConfirm(ArrayList<SelloutCategoryRuleAdapter.CategoryRuleItem> data, Dialog dialog) {
                categoryStrategy = categoryDialog.getSelectedIndices()[0] + 1;
                binding.sellOutLine.setText(data.get(0).getContent());
                // Strategy 1 hides the category row and clears the name and id, so an earlier pick
                // is not sent. Any other value shows the row again but keeps whatever was last
                // picked.
                if (categoryStrategy == 1)
                {
                    binding.priceLine.setVisibility(View.GONE);
                    categoryName = "";
                    targetCategoryId = 0L;
                }
                else
                {
                    binding.priceLine.setVisibility(View.VISIBLE);
                }
                categoryDialog.dismiss();
            }

            @Override
            public void onCancel() {
                categoryDialog.dismiss();
            }
        });
        // Each row opens its own chooser: the title opens the rules page, and the three lines open
        // the category dialog, the category picker and the name dialog.
        binding.submitButton.setOnClickListener(this::onNextClick);
        binding.titleText.setOnClickListener(this::openRulePage);
        binding.sellOutLine.setOnClickListener(this::showCategoryDialog);
        binding.priceLine.setOnClickListener(this::openCategoryPicker);
        binding.stockLine.setOnClickListener(this::showDoubleNameDialog);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    // any strategy other than the default one needs a target category
    private boolean validateCategory() {
        // Only the name is checked: strategy 2 with no name picked shows a toast and blocks Next,
        // while strategy 1 passes without a name.
        if (categoryStrategy != defaultCategoryStrategy && StringUtils.isEmpty(categoryName))
        {
            showToast(getString(R.string.ng_dish_sell_out_select_instore_dish));
            return false;
        }
        return true;
    }

    private Bundle buildArguments() {
        final Bundle bundle = new Bundle();
        // Keys must match those read by SellOutDishMenuSelectFragment.initData.
        bundle.putInt("doubleNameStrategy",doubleNameStrategy);
        bundle.putInt("categoryStrategy",categoryStrategy);
        bundle.putLong("targetCategoryId",targetCategoryId);
        bundle.putString("categoryName",categoryName);
        return bundle;
    }

    private void onNextClick(View view) {
        if (validateCategory()) {
            // The next page opens only after validation passes, so a non-default category strategy
            // always carries a picked name.
            startPage(SellOutDishMenuSelectFragment.class,buildArguments());
        }
    }

    private void onCategoryPicked(DishCategorySelectFragment3 fragment, DishCategoryTO category) {
        binding.priceLine.setText(category.getCategoryName());
        categoryName = category.getCategoryName();
        targetCategoryId = category.getCategoryId();
        fragment.finishPage();
    }

    private void openCategoryPicker(View view) {
        // startPage returns the new fragment, and the listeners are attached to it after it
        // starts. The add button closes the picker without changing any pick, while choosing a
        // category stores it and closes the picker.
        final DishCategorySelectFragment3 fragment = (DishCategorySelectFragment3) startPage(DishCategorySelectFragment3.class,null);
        fragment.setAddClickListener(btn -> finishCategoryPicker(fragment,btn));
        fragment.setCategoryListener(category -> this.onCategoryPicked(fragment,category));
    }

    /**
     * Ignores the clicked button and only closes the picker page.
     */
    private static void finishCategoryPicker(DishCategorySelectFragment3 view, View btn) {
        view.finishPage();
    }

    private void openRulePage(View view) {
        startPage(SellOutRuleFragment.class, null);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010113";
    }

    @Override
    public void onFragmentAdd() {

    }

    private void showCategoryDialog(View view) {
        categoryDialog.show();
    }

    private void showDoubleNameDialog(View view) {
        doubleNameDialog.show();
    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }

}
