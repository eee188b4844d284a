/*
 * Batch lunch-box screen: the next button takes the dishes picked in the DishSelectFragment2 list,
 * serializes them and opens UpdateBoxFragment. getSelectConfig returns a query built from an empty
 * DishCombineRequestBean builder, so no dish type is set.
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
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatebox.UpdateBoxFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

/**
 * 批量设置餐盒
 *
 */

public class BatchSetLunchBoxFragment extends DishSelectFragment2 {


    private void openLunchBoxPage(View view) {
        List<DishItemVO> list = getSelectedDishes();
        // An empty selection shows the ng_please_select_dish string as a toast and stops here.
        if (CollectionUtils2.isEmpty(list)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        // UpdateBoxFragment gets the selection as one JSON string under "selectedDishes" and
        // nothing else.
        bundle.putString("selectedDishes", JsonUtils2.toJson(list));
        startPage(UpdateBoxFragment.class, bundle);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // The lambda only forwards to openLunchBoxPage, which ignores the view it is given.
        setNextClickListener(view -> openLunchBoxPage(view), true);
        return mCommonBinding.getRoot();
    }

    @Override
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                // No field is set on the builder, so, unlike the SINGLE-typed screens, every dish
                // type is requested.
                return DishCombineRequestBean.builder().build();
            }
        };
    }
}
