/*
 * Batch cooking-method screen: instead of opening a fragment, the selected dishes are sent to a
 * page started through ActivityRouter for a result. onSubmitClick checks the selection,
 * openDishMethodsPage packs spu ids and a weighing flag into intent extras, and onActivityResult
 * brings the user back to the dish library when that page answers with result code 100 and data.
 * getSelectConfig limits the request to DishType.SINGLE.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import unnamed.DishSelectFragment2;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.DishLibraryFragment;
import unnamed.DishMainFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import unnamed.BaseView;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import unnamed.LoadingIndicator;
import unnamed.ActivityRouter;

/**
 * 批量设置做法
 *
 */

public class BatchSetMethodFragment extends DishSelectFragment2 {


    /**
     * When result code 100 arrives with data, the user goes back to the dish menu. An existing
     * DishLibraryFragment is popped to; if there is none, the stack is popped to DishMainFragment and
     * a new menu is opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The indicator covers the base handling and any back-stack pops; there is no early
        // return, so hide always runs.
        LoadingIndicator.show();
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any result with code 100 and non-null data takes
        // this path.
        if (resultCode == 100 && data != null) {
            BaseView hostActivity = (BaseView) getActivity();
            if (hostActivity != null
                    && !hostActivity.getHostFragmentManager().popBackStackImmediate(DishLibraryFragment.class.getName(), 0)) {
                // Fallback: pop to the DishMainFragment entry, then open a new DishLibraryFragment
                // above it.
                hostActivity.getHostFragmentManager().popBackStackImmediate(DishMainFragment.class.getName(), 0);
                startPage(DishLibraryFragment.class, null);
            }
        }
        LoadingIndicator.hide();
    }

    private void onSubmitClick(View view) {
        List<DishItemVO> list = getSelectedDishes();
        // An empty selection shows the ng_please_select_dish toast and stops, so
        // openDishMethodsPage never gets an empty list.
        if (CollectionUtils2.isEmpty(list)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        openDishMethodsPage(list);
    }

    private void openDishMethodsPage(List<DishItemVO> list) {
        List<String> spuIds = new ArrayList<>();
        // Starts true and turns false at the first dish whose getCanWeight() is 0; an empty list
        // would leave it true.
        boolean allWeight = true;
        for (DishItemVO vo : list) {
            spuIds.add(String.valueOf(vo.spuId));
            if (vo.getCanWeight() == 0) {
                allWeight = false;
            }
        }
        // Example: canWeight values 1, 1, 0 give "0"; 1, 1 give "1". The flag is sent as a String.
        String str = allWeight ? "1" : "0";
        new Bundle().putString("selectedDishes", JsonUtils2.toJson(list));
        Intent intent = new Intent();
        intent.putExtra("pageType", "dishMethods");
        intent.putExtra("isBatch", 1);
        // Each spuId is turned into a String first, so ids 101 and 202 become "101" and "202"
        // before the list is serialized.
        intent.putExtra("spuIds", JsonUtils2.toJson(spuIds));
        intent.putExtra("isAllWeight", str);
        // Started with request code 1000; the answer comes back through onActivityResult.
        ActivityRouter.startForResult(this, "erpbosspro://app.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-methods&mrn_component=boss-dish-methods", intent, 1000);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        setNextClickListener(view -> onSubmitClick(view), true);
        return mCommonBinding.getRoot();
    }

    @Override
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                // Only single dishes are requested for this batch action.
                return DishCombineRequestBean.builder().type(DishType.SINGLE.getType()).build();
            }
        };
    }
}
