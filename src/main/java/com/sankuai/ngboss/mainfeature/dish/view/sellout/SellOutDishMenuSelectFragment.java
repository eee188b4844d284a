/*
 * Second step of the sell-out import: it reads the duplicate-name strategy, category strategy and
 * target category that SelloutDishImportFragment packed into the arguments, and it asks the view
 * model to load categories. When confirm is pressed, it sends those four values and the adapter's
 * selected items to the view model as one merge request. The answer comes back through
 * importStatusLiveData. Status 0 notifies the success callback and opens the success page with the
 * number of dishes. Any other status hands the error details back to the view model.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutImportStatusTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.SellOutDishMenuSelectViewModel;

import unnamed.BasePageFragment;
import android.arch.lifecycle.Observer;

public class SellOutDishMenuSelectFragment extends BasePageFragment<SellOutDishMenuSelectViewModel> {

    /**
     * Checked for null before use, so the success path still opens the result page when no
     * callback has been set.
     */
    private SelloutDishImportFragment.SuccessCallback successCallback;

    /**
     * Numbered from 1 by the previous page; stays 0 when the fragment is created without
     * arguments, because initData returns early.
     */
    private int doubleNameStrategy;

    private int categoryStrategy;

    private long targetCategoryId;

    private String categoryName;

    @Override
    protected String getPageCid() {
        return "c_eco_ng010114";
    }

    @Override
    protected void loadData() {
        getViewModel().loadSellOutCategories();
    }

    private void onSubmitClick(View view) {
        // The result of this request arrives later through importStatusLiveData, not from this
        // call.
        getViewModel().mergeSellOutDishes(doubleNameStrategy,categoryStrategy,targetCategoryId,categoryName,adapter.getSelectedItems());
    }

    private void initData() {
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Keys must match those written by SelloutDishImportFragment.buildArguments; a missing key
        // reads as 0, 0L or null.
        doubleNameStrategy = arguments.getInt("doubleNameStrategy");
        categoryStrategy = arguments.getInt("categoryStrategy");
        targetCategoryId = arguments.getLong("targetCategoryId");
        categoryName = arguments.getString("categoryName");
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        binding.confirmButton.setOnClickListener(this::onSubmitClick);
        getViewModel().importStatusLiveData.observe(this, new Observer<SelloutImportStatusTO>() {

            // The callback runs before the success page starts, and dishNum is the size of the
            // selection at that moment, so five selected dishes show as 5.
            private void onImportSuccess() {
                if (successCallback != null)
                {
                    successCallback.onSuccess();
                }
                final Bundle bundle = new Bundle();
                bundle.putInt("dishNum",adapter.getSelectedItems().size());
                startPage(SelloutDishImportSuccessFragment.class,bundle);
            }

            @Override
            public void onChanged(@Nullable SelloutImportStatusTO selloutImportCheckTO) {
                // status 0: import finished, leave this page and show the result page
                if (selloutImportCheckTO.getImportStatus() == 0)
                {
                    // onImportSuccess is handed to postFinishPage, which ties the callback and the
                    // success page to the step that closes this page instead of running them here.
                    postFinishPage(this::onImportSuccess);
                }
                else
                {
                    getViewModel().showImportReasons(selloutImportCheckTO.getApiWmErrorMsgDTO());
                }
            }
        });
        // the takeaway menu's categories and dishes, as the view model lists them
        getViewModel().combineCategory.observe(this, combine -> {
            if (combine != null && combine.categories != null) {
                categoryAdapter.setCategories(combine.categories);
                categoryAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().itemList.observe(this, items -> {
            // A null or empty list and a filled one select different page status codes; only a
            // non-null list is passed to updateBaseItems.
            showStatus(items == null || items.isEmpty() ? 3 : 1);
            if (items != null) {
                updateBaseItems(items);
            }
        });
        // Runs after every observer is registered but before the view is returned, so the strategy
        // fields are filled before the confirm button can be pressed.
        initData();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected SellOutDishMenuSelectViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(SellOutDishMenuSelectViewModel.class);
    }

}
