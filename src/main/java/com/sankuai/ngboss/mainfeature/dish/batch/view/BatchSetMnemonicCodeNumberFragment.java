/*
 * Batch number-mnemonic-code screen: the dishes chosen in the DishSelectFragment2 list are
 * serialized and handed to UpdateMnemonicCodeNumberFragment when next is clicked. getSelectConfig
 * keeps the base buildRequest result and sets its orQuery to an empty DishFilterQuery. The flag
 * passed to setNextClickListener is false, as on the letter-code screen.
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
import com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode.UpdateMnemonicCodeNumberFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

/**
 * 批量设置数字助记码
 *
 */

public class BatchSetMnemonicCodeNumberFragment extends DishSelectFragment2 {


    private void openMnemonicNumberPage(View view) {
        List<DishItemVO> list = getSelectedDishes();
        // With an empty selection a toast asks for a dish and the method returns.
        if (CollectionUtils2.isEmpty(list)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        // The selection is passed as one JSON string under "selectedDishes".
        bundle.putString("selectedDishes", JsonUtils2.toJson(list));
        startPage(UpdateMnemonicCodeNumberFragment.class, bundle);


    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // False is passed here, matching the letter-code screen.
        setNextClickListener(view -> openMnemonicNumberPage(view), false);
        return mCommonBinding.getRoot();
    }

    @NonNull
    @Override
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                // The base request is reused; only its orQuery changes, to a new empty
                // DishFilterQuery each time.
                DishCombineRequestBean bean = super.buildRequest();
                bean.setOrQuery(new DishFilterQuery());
                return bean;
            }
        };
    }
}
