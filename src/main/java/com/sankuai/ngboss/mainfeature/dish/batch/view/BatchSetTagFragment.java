/*
 * Batch tag screen: the dishes picked in the DishSelectFragment2 list and a tag type are passed to
 * UpdateTagFragment when next is clicked. The tag type starts as SALES_TAG and is replaced by the
 * "tag_type" argument when one is present. getSelectConfig returns an empty
 * AbstractDishCombineQuery subclass.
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
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatetag.UpdateTagFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

/**
 * 批量设置标签
 *
 */

public class BatchSetTagFragment extends DishSelectFragment2 {

    /**
     * Read by openTagPage at click time, so it holds whatever initArguments left in it.
     */
    private int tagType = DishTagType.SALES_TAG.getType();

    private void openTagPage(View view) {
        List<DishItemVO> list = getSelectedDishes();
        if (CollectionUtils2.isEmpty(list)) {
            // Empty selection: toast and return, without opening UpdateTagFragment.
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("selectedDishes", JsonUtils2.toJson(list));
        // The tag type is passed on under the same "tag_type" key it was read from.
        bundle.putInt("tag_type", tagType);
        startPage(UpdateTagFragment.class, bundle);
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        // With no arguments the field keeps its SALES_TAG default.
        if (bundle == null) {
            return;
        }
        // A bundle without "tag_type" also falls back to SALES_TAG.
        tagType = bundle.getInt("tag_type", DishTagType.SALES_TAG.getType());
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // Runs after base setup and before the listener is bound, so tagType is set before any
        // click can read it.
        initArguments();
        setNextClickListener(view -> openTagPage(view), true);
        return mCommonBinding.getRoot();
    }

    /**
     * An empty subclass, so it behaves as AbstractDishCombineQuery.
     */
    @NonNull
    @Override
    public DishCombineQuery getSelectConfig() {
        return new AbstractDishCombineQuery() {
        };
    }
}
