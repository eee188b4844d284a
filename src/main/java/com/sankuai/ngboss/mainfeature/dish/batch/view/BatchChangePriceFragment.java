/*
 * Dish selection step ahead of UpdatePriceFragment: once at least one dish is selected, the next
 * button serialises the list to JSON and opens that page. Its query asks for SKU goods and swaps
 * in an empty or-query, the same request shape as BarCodeRequestProvider.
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
import com.sankuai.ngboss.mainfeature.dish.batch.view.updateprice.UpdatePriceFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

public class BatchChangePriceFragment extends DishSelectFragment2 {
    private void onNextToUpdatePrice(View view) {
        List<DishItemVO> selectedDishes = getSelectedDishes();
        // No selection: a toast is shown and navigation stops.
        if (CollectionUtils.isEmpty(selectedDishes)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        // Written in the JSON list form that BatchOperationBaseFragment.loadArguments reads back
        // into selectedDishes and spuIds.
        bundle.putString("selectedDishes", JsonUtils2.toJson(selectedDishes));
        startPage(UpdatePriceFragment.class, bundle);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        super.onInitBusinessView(layoutInflater, viewGroup);
        // Passes false as the second flag, unlike the category page, which passes true.
        setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BatchChangePriceFragment.this.onNextToUpdatePrice(view);
            }
        }, false);
        // Returns the binding's root, discarding the view super returned.
        return this.mCommonBinding.getRoot();
    }

    @Override
    @NonNull
    public DishCombineQuery getSelectConfig() {
        // A new anonymous query is built on every call, so no state carries between requests.
        return new DefaultDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                DishCombineRequestBean requestBean = super.buildRequest();
                // Keeps the rest of the base request but clears its or-query with an empty filter.
                requestBean.setOrQuery(new DishFilterQuery());
                return requestBean;
            }

            @Override
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }
        };
    }
}
