/*
 * Batch letter-mnemonic-code screen: the next button passes the dishes picked in the
 * DishSelectFragment2 list, as JSON, to UpdateMnemonicCodeLetterFragment. getSelectConfig starts
 * from the base buildRequest and only sets orQuery to an empty DishFilterQuery.
 * setNextClickListener gets false here, where the lunch-box and side-dish screens pass true.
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
import com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode.UpdateMnemonicCodeLetterFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

/**
 * 批量设置字母助记码
 *
 */

public class BatchSetMnemonicCodeAlphaFragment extends DishSelectFragment2 {


    private void openMnemonicAlphaPage(View view) {
        List<DishItemVO> list = getSelectedDishes();
        // Nothing selected: the ng_please_select_dish toast shows and no page opens.
        if (CollectionUtils2.isEmpty(list)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        // The JSON string under "selectedDishes" is the only argument the next page gets.
        bundle.putString("selectedDishes", JsonUtils2.toJson(list));
        startPage(UpdateMnemonicCodeLetterFragment.class, bundle);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // Second argument is false, unlike the screens that pass true.
        setNextClickListener(view -> openMnemonicAlphaPage(view), false);
        return mCommonBinding.getRoot();
    }

    @NonNull
    @Override
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                // Whatever the base request holds is kept; only orQuery is replaced, with a new
                // DishFilterQuery on each call.
                DishCombineRequestBean bean = super.buildRequest();
                bean.setOrQuery(new DishFilterQuery());
                return bean;
            }
        };
    }
}
