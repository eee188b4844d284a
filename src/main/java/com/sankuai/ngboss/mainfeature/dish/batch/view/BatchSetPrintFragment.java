/*
 * Batch printer screen: the next button, relabeled with ng_next_step, serializes the dishes picked
 * in the DishSelectFragment2 list and opens UpdatePrintFragment with them. getSelectConfig builds
 * a request limited to DishType.SINGLE with an empty DishFilterQuery as orQuery. The selection is
 * read when next is clicked.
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
import com.sankuai.ngboss.mainfeature.dish.batch.view.updateprint.UpdatePrintFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

/**
 * 批量设置打印机
 *
 */

public class BatchSetPrintFragment extends DishSelectFragment2 {


    private void openPrintPage(View view) {
        List<DishItemVO> list = getSelectedDishes();
        // Empty selection: toast with ng_please_select_dish, no page opened.
        if (CollectionUtils2.isEmpty(list)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        // UpdatePrintFragment receives the dishes only as the "selectedDishes" JSON string.
        bundle.putString("selectedDishes", JsonUtils2.toJson(list));
        startPage(UpdatePrintFragment.class, bundle);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // The label is set after base setup, on the ngNext view of mCommonBinding.
        mCommonBinding.ngNext.setText(R.string.ng_next_step);
        // False is passed as the second argument, as on the mnemonic-code screens.
        setNextClickListener(view -> openPrintPage(view), false);
        return mCommonBinding.getRoot();
    }

    @NonNull
    @Override
    public DishCombineQuery getSelectConfig() {
        // Builds a fresh request limited to single dishes instead of starting from
        // super.buildRequest(), then adds an empty DishFilterQuery as orQuery.
        return new AbstractDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                DishCombineRequestBean bean = DishCombineRequestBean.builder().type(DishType.SINGLE.getType()).build();
                // orQuery is set on the already built bean, so each call returns a new bean with
                // its own empty DishFilterQuery.
                bean.setOrQuery(new DishFilterQuery());
                return bean;
            }
        };
    }

}
