/*
 * Batch side-dish screen: the selected dishes' spu ids are sent to a page started through
 * ActivityRouter for a result, and onActivityResult takes the user back to the dish library when
 * that page answers with result code 100 and data. openSideDishPage checks the selection and packs
 * the extras. getSelectConfig limits the request to DishType.SINGLE. Unlike the cooking-method
 * screen, no weighing flag is sent.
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
 * 批量设置配菜
 *
 */

public class BatchSetSideFragment extends DishSelectFragment2 {


    private void openSideDishPage(View view) {
        List<DishItemVO> list = getSelectedDishes();
        // An empty selection shows the ng_please_select_dish toast and returns before any intent
        // is built.
        if (CollectionUtils2.isEmpty(list)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        String dishesJson = JsonUtils2.toJson(list);
        bundle.putString("selectedDishes", dishesJson);
        List<String> spuIds = new ArrayList<>();

        // Each spuId is converted to a String, so ids 7 and 8 are sent as "7" and "8".
        for (DishItemVO dishItemVO : list) {
            spuIds.add(String.valueOf(dishItemVO.spuId));
        }

        Intent data = new Intent();
        // The extras are pageType "sideDish", isBatch as int 1 and the serialized spuIds list.
        data.putExtra("pageType", "sideDish");
        data.putExtra("isBatch", 1);
        data.putExtra("spuIds", JsonUtils2.toJson(spuIds));
        // Started with request code 1000; the result is handled in onActivityResult.
        ActivityRouter.startForResult(this, "erpbosspro://app.example/mrn?mrn_biz=rms&mrn_entry=boss-side-dish&mrn_component=boss-side-dish", data, 1000);

    }

    /**
     * Result code 100 with data returns to the dish menu. DishLibraryFragment is popped to if it is
     * on the back stack; otherwise the stack is popped to DishMainFragment and a new
     * DishLibraryFragment is opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The indicator stays up through base handling and back-stack pops, and with no early
        // return hide is always reached.
        LoadingIndicator.show();
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only result code 100 with non-null data leads on.
        if (resultCode == 100 && data != null) {
            BaseView hostActivity = (BaseView) getActivity();
            if (hostActivity != null
                    && !hostActivity.getHostFragmentManager().popBackStackImmediate(DishLibraryFragment.class.getName(), 0)) {
                // Fallback: pop to the DishMainFragment entry, then start a fresh
                // DishLibraryFragment.
                hostActivity.getHostFragmentManager().popBackStackImmediate(DishMainFragment.class.getName(), 0);
                startPage(DishLibraryFragment.class, null);
            }
        }
        LoadingIndicator.hide();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        setNextClickListener(view -> openSideDishPage(view), true);
        return mCommonBinding.getRoot();
    }

    @Override
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                // Only single dishes are requested for side-dish setup.
                return DishCombineRequestBean.builder().type(DishType.SINGLE.getType()).build();

            }
        };
    }

}
