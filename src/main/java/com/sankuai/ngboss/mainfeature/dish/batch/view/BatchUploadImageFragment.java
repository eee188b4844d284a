/*
 * Lets the user pick dishes at the spu level and opens the image upload page for them. The next
 * button is wired to onUploadImageClick, which toasts on an empty selection and otherwise hands
 * the selection to UploadImageFragment as a JSON string under selectedDishes. getSelectConfig
 * keeps the parent's default request and overrides only its or-query and the goods type, which it
 * sets to SPU.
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
import unnamed.UploadImageFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

public class BatchUploadImageFragment extends DishSelectFragment2 {

    private void onUploadImageClick(View view) {

        List<DishItemVO> selectedDishes = getSelectedDishes();

        if (CollectionUtils2.isEmpty(selectedDishes)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("selectedDishes", JsonUtils2.toJson(selectedDishes));

        startPage(UploadImageFragment.class, bundle);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);

        // Unlike the unit screen, this passes false as the second argument; what that changes is
        // decided by the superclass.
        setNextClickListener(view -> onUploadImageClick(view), false);

        return mCommonBinding.getRoot();
    }


    @Override
    @NonNull
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                DishCombineRequestBean b = super.buildRequest();
                // An empty DishFilterQuery takes the place of whatever or-query the default
                // request held, while the rest of the default request is kept.
                b.setOrQuery(new DishFilterQuery());
                return b;
            }

            @Override
            public ProductType getGoodsType() {
                return ProductType.SPU;
            }
        };
    }
}
