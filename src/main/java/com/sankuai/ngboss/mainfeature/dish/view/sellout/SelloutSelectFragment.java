/*
 * Provides the dish-selection step of the sell-out import on top of DishMenuSelectFragment. It
 * copies the rules passed by SelloutConfigFragment into fields and loads dishes through
 * SellOutDishMenuSelectViewModel. The import button sends those rules and the selected dishes to
 * mergeSellOutDishes. The result arrives through importStatusLiveData: status 0 finishes this page
 * and opens ImportSuccessFragment with the selected count, and any other status hands the error
 * details back to the view model to display.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutImportStatusTO;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.DishMenuSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.SellOutDishMenuSelectViewModel;

public class SelloutSelectFragment extends DishMenuSelectFragment {
    private int doubleNameStrategy;
    private int categoryStrategy;
    private long targetCategoryId;
    private String categoryName;

    private SelloutConfigFragment.ImportDoneListener importDoneListener;

    @Override
    protected BaseViewModel obtainViewModel() {
        // Every getViewModel() cast in this class relies on this returning a
        // SellOutDishMenuSelectViewModel, which the return type of setupToolbar enforces for
        // overrides.
        return setupToolbar();
    }

    protected SellOutDishMenuSelectViewModel setupToolbar() {
        return ViewModelProviders.of(this).get(SellOutDishMenuSelectViewModel.class);
    }

    @Override
    protected String getPageCid(){
        return "c_eco_ng010114";
    }

    @Override
    protected void onDataLoad() {
        ((SellOutDishMenuSelectViewModel) getViewModel()).loadSellOutDishes();
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        binding2.importButton.setOnClickListener(v -> openSearchPage(v));
        ((SellOutDishMenuSelectViewModel) getViewModel()).importStatusLiveData.observe(this, new Observer<SelloutImportStatusTO>() {
            @Override
            public void onChanged(SelloutImportStatusTO selloutImportStatusTO) {
                handleImportStatus(selloutImportStatusTO);
            }

            public void handleImportStatus(SelloutImportStatusTO importStatusTO) {
                if (importStatusTO.getImportStatus() == 0) {
                    // The success page is opened from the callback given to postFinishPage, which
                    // also finishes this page.
                    postFinishPage(() -> openSuccessPage());
                } else {
                    ((SellOutDishMenuSelectViewModel) getViewModel()).showImportReasons(importStatusTO.getApiWmErrorMsgDTO());
                }
            }

            private void openSuccessPage() {
                if (importDoneListener != null) {
                    importDoneListener.onDone();
                }
                Bundle arguments = new Bundle();
                // The count is taken from the adapter's selection at this moment; for example, 5
                // selected dishes give "dishNum" 5.
                arguments.putInt("dishNum", dishSelectAdapter.getSelectedDishes().size());
                startPage(ImportSuccessFragment.class, arguments);
            }
        });
        // Despite its name, this only copies the rule arguments into fields; it must run before
        // the import button is used, otherwise the strategies stay 0 and categoryName stays null.
        observeViewModel();
        return binding2.getRoot();
    }

    private void openSearchPage(View v) {
        ((SellOutDishMenuSelectViewModel) getViewModel()).mergeSellOutDishes(doubleNameStrategy, categoryStrategy, targetCategoryId, categoryName, dishSelectAdapter.getSelectedDishes());
    }

    private void observeViewModel() {
        Bundle arguments = getArguments();
        // With no arguments, the fields keep their Java defaults (0 and null) and are sent to
        // mergeSellOutDishes that way.
        if (arguments == null) {
            return;
        }
        doubleNameStrategy = arguments.getInt("doubleNameStrategy");
        categoryStrategy = arguments.getInt("categoryStrategy");
        targetCategoryId = arguments.getLong("targetCategoryId");
        categoryName = arguments.getString("categoryName");
    }
}
