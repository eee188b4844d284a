/*
 * Dish selection step ahead of DishCategorySelectFragment2: the next button checks that something
 * is selected, then opens that page with the chosen dishes serialised as JSON.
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
import unnamed.DishCategorySelectFragment2;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

public class BatchChangeCategoryFragment extends DishSelectFragment2 {
    private void onNextToCategorySelect(View view) {
        List<DishItemVO> selectedDishes = getSelectedDishes();
        // An empty selection shows a toast and opens nothing.
        if (CollectionUtils.isEmpty(selectedDishes)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        // Same key and JSON list form that BatchOperationBaseFragment.loadArguments parses back
        // into DishItemVO objects.
        bundle.putString("selectedDishes", JsonUtils2.toJson(selectedDishes));
        startPage(DishCategorySelectFragment2.class, bundle);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        super.onInitBusinessView(layoutInflater, viewGroup);
        // The second argument is true here, whereas the price and delete pages pass false.
        setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BatchChangeCategoryFragment.this.onNextToCategorySelect(view);
            }
        }, true);
        // The view returned by super is discarded and the binding's root is returned instead.
        return this.mCommonBinding.getRoot();
    }

    @Override
    @NonNull
    public DishCombineQuery getSelectConfig() {
        // Has no overrides, so the request and latitude defaults of DefaultDishCombineQuery apply
        // unchanged.
        return new DefaultDishCombineQuery() {
        };
    }
}
