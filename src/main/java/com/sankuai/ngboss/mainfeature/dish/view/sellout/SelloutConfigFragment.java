/*
 * Collects the import rules before dishes are chosen. Each of the two wheel dialogs sets one rule,
 * and when the category rule is not the first option the user also picks a target category on a
 * separate page. The choices are held in fields updated by the dialog confirm listeners and the
 * picker callback. Next validates them and passes them as Bundle arguments to
 * SelloutSelectFragment. The dialogs are built in onInitContentView, so the click handlers depend
 * on it having run first.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.databinding.SelloutConfigBinding;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.update.lib.CategorySelectCallback;
import com.sankuai.ngboss.mainfeature.dish.update.lib.DishCategorySelectFragment;
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog;
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener;

import java.util.ArrayList;

public class SelloutConfigFragment extends TitleBarFragment {
    private final int defaultDoubleNameStrategy = 1;
    private final int defaultCategoryStrategy = 1;
    /**
     * Strategies are 1-based wheel positions; 1 is kept until the user confirms another choice.
     */
    private int doubleNameStrategy = 1;
    private int categoryStrategy = 1;
    /**
     * categoryName and targetCategoryId are set only by the category picker and reset to "" and 0
     * when strategy 1 is confirmed; until either happens categoryName is null and is passed on as
     * null.
     */
    private String categoryName;
    private long targetCategoryId;

    private SelloutConfigBinding binding;

    private WheelBottomDialog<NameRuleAdapter.NameRuleItem> nameDialog;
    private WheelBottomDialog<SelloutCategoryRuleAdapter.CategoryRuleItem> categoryDialog;

    /**
     * SelloutSelectFragment holds one of these and calls onDone when an import reports success,
     * before it opens the success page.
     */
    public interface ImportDoneListener {
        void onDone();
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }

    @Override
    protected String getPageCid(){
        return "c_eco_ng010113";
    }

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
        binding = SelloutConfigBinding.inflate(inflater, container, false);
        setTitle(getString(R2.StringRes.ng_dish_sell_out_config_title));
        nameDialog = new WheelBottomDialog<>(requireContext());
        nameDialog.setWheelTitle(getString(R2.StringRes.ng_dish_sell_out_import_name));
        nameDialog.setDataSource(new NameRuleAdapter(getContext()), false, 0);
        nameDialog.setWheelConfirmListener(new WheelConfirmListener<NameRuleAdapter.NameRuleItem>() {
            @Override
            public void onCancel() {
                nameDialog.dismiss();
            }

            @Override
            public void onConfirm(ArrayList<NameRuleAdapter.NameRuleItem> list, Dialog picker) {
                // Strategy values are the 1-based index of the selected wheel item
                doubleNameStrategy = nameDialog.getSelectedIndices()[0] + 1;
                // The first element of the confirmed list is the chosen item, whose text becomes
                // the rule label.
                binding.nameRuleText.setText(list.get(0).getContent());
                nameDialog.dismiss();
            }
        });

        categoryDialog = new WheelBottomDialog<>(requireContext());
        categoryDialog.setDataSource(new SelloutCategoryRuleAdapter(getContext()), false, 0);
        categoryDialog.setWheelConfirmListener(new WheelConfirmListener<SelloutCategoryRuleAdapter.CategoryRuleItem>() {
            @Override
            public void onCancel() {
                categoryDialog.dismiss();
            }

            @Override
            public void onConfirm(ArrayList<SelloutCategoryRuleAdapter.CategoryRuleItem> list, Dialog picker) {
                categoryStrategy = categoryDialog.getSelectedIndices()[0] + 1;
                binding.categoryRuleText.setText(list.get(0).getContent());
                // Strategy 1 needs no target, so the row is hidden and any earlier pick is
                // cleared; choosing 2, then 1, then 2 again leaves categoryName empty, so
                // validation blocks Next until a category is picked again.
                if (categoryStrategy == 1) {
                    binding.targetCategoryText.setVisibility(View.GONE);
                    categoryName = "";
                    targetCategoryId = 0;
                } else {
                    binding.targetCategoryText.setVisibility(View.VISIBLE);
                }
                categoryDialog.dismiss();
            }
        });

        binding.nextButton.setOnClickListener(v -> openSelloutSelect(v));
        binding.ruleIntroEntry.setOnClickListener(v -> openIntroPage(v));
        binding.categoryRuleText.setOnClickListener(v -> showCategoryDialog(v));
        binding.targetCategoryText.setOnClickListener(v -> openCategoryPicker(v));
        binding.nameRuleText.setOnClickListener(v -> showNameDialog(v));

        binding.setFragment(this);
        return binding.getRoot();
    }

    private void openSelloutSelect(View v) {
        if (validateCategory()) {
            startPage(SelloutSelectFragment.class, buildArguments());
        }
    }

    private void openIntroPage(View v) {
        startPage(SelloutIntroFragment.class, null);
    }

    private void showCategoryDialog(View v) {
        categoryDialog.show();
    }

    private void openCategoryPicker(View v) {
        // The cast relies on startPage returning the started instance; the callbacks are attached
        // after the page has started.
        DishCategorySelectFragment targetFragment = (DishCategorySelectFragment) startPage(DishCategorySelectFragment.class, null);
        targetFragment.setAddClickListener(view -> closePicker(targetFragment, view));
        targetFragment.setConfirmCallback((CategorySelectCallback<DishCategoryTO>) to -> onCategoryPicked(targetFragment, to));
    }

    private static void closePicker(DishCategorySelectFragment targetFragment, View v) {
        targetFragment.finishPage();
    }

    /**
     * Stores the picked category's name and id for buildArguments, shows the name, and closes the
     * picker page.
     */
    private void onCategoryPicked(DishCategorySelectFragment targetFragment, DishCategoryTO to) {
        binding.targetCategoryText.setText(to.getCategoryName());
        categoryName = to.getCategoryName();
        targetCategoryId = to.getCategoryId();
        targetFragment.finishPage();
    }

    private void showNameDialog(View v) {
        nameDialog.show();
    }

    private boolean validateCategory() {
        // Example: strategy 2 with no category picked shows a toast and stays here; strategy 1
        // passes even when categoryName is null.
        if (categoryStrategy != 1 && StringUtils.isEmpty(categoryName)) {
            showToast(getString(R2.StringRes.ng_dish_sell_out_select_instore_dish));
            return false;
        }
        return true;
    }

    /**
     * These keys must match the ones SelloutSelectFragment reads back from its arguments.
     */
    private Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("doubleNameStrategy", doubleNameStrategy);
        bundle.putInt("categoryStrategy", categoryStrategy);
        bundle.putLong("targetCategoryId", targetCategoryId);
        bundle.putString("categoryName", categoryName);
        return bundle;
    }

    @Override
    public void onFragmentRemove() {
    }
}
