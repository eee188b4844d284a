/*
 * Sale-state switching screen: the next button serializes the dishes picked in the
 * DishSelectFragment2 list and opens UpdateSaleStateFragment. getSelectConfig returns an empty
 * anonymous AbstractDishCombineQuery, and getPageCid supplies a fixed page id string.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import unnamed.DishSelectFragment2;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatesalestate.UpdateSaleStateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

/**
 * 切换售卖状态
 *
 */

public class BatchSetSaleStateFragment extends DishSelectFragment2 {

    private void openSaleStatePage(View view) {
        List<DishItemVO> selectedDishList = getSelectedDishes();
        // No selection: a toast asks for a dish and nothing opens.
        if (CollectionUtils2.isEmpty(selectedDishList)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        // UpdateSaleStateFragment gets the selection as one JSON string under "selectedDishes".
        bundle.putString("selectedDishes", JsonUtils2.toJson(selectedDishList));
        startPage(UpdateSaleStateFragment.class, bundle);
    }

    @Override
    protected String getPageCid() {
        // Fixed page id string, overriding the inherited getPageCid; no other screen in this
        // package overrides it.
        return "c_eco_ng010128";
    }

    /**
     * Plain AbstractDishCombineQuery, so the request has no dish-type limit.
     */
    @Override
    @NonNull
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() { };
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // Base setup runs first; then next is bound, with true as the second argument.
        setNextClickListener(view -> openSaleStatePage(view), true);
        return mCommonBinding.getRoot();
    }

}
