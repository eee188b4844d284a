/*
 * Lets the user pick single dishes on the shared dish-selection screen and opens the unit update
 * page for them. The superclass builds the list and view. onInitBusinessView wires its next button
 * to onUpdateUnitClick, and getSelectConfig supplies the query that decides which dishes the list
 * offers. The selection goes to UpdateUnitFragment as one JSON string under the key
 * selectedDishes.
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
import com.sankuai.ngboss.mainfeature.dish.batch.view.updateunit.UpdateUnitFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

public class BatchSetUnitFragment extends DishSelectFragment2 {

    private void onUpdateUnitClick(View view) {

        List<DishItemVO> selectedDishes = getSelectedDishes();

        // An empty selection stops here with a toast, so the update page is never opened without
        // dishes.
        if (CollectionUtils2.isEmpty(selectedDishes)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("selectedDishes", JsonUtils2.toJson(selectedDishes));

        startPage(UpdateUnitFragment.class, bundle);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);

        setNextClickListener(view -> onUpdateUnitClick(view), true);

        return mCommonBinding.getRoot();
    }


    @Override
    @NonNull
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() {

            @Override
            public DishCombineRequestBean buildRequest() {
                // The request is built from scratch with only the single dish type set; it does
                // not start from the parent's default request as the image upload screen does.
                DishCombineRequestBean b =
                        DishCombineRequestBean.builder().type(DishType.SINGLE.getType()).build();

                return b;
            }
        };
    }
}
