/*
 * Lets the user pick dishes and then moves on to choosing a display category for them. The
 * superclass builds the selection view, and this subclass reads the entry flags from its arguments
 * and replaces the next-button handler. On confirm, the selected dishes' spu ids are packed into a
 * bundle with the flags, and DisplayCategorySelectFragment is opened with it. getSelectConfig
 * supplies the query used to list the dishes.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.DefaultDishSelectConfig;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.norelated.DisplayCategorySelectFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import unnamed.DishSelectFragment2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.collections.CollectionsKt;

public final class DisplayCategoryDishSelectFragment extends DishSelectFragment2 {
    /**
     * Read from the arguments and passed unchanged to the next page under the same key.
     */
    private boolean relatedDishEnter;
    @Nullable
    private Integer displayCategoryCode;

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Called first so that mCommonBinding exists before its next button is rewired below.
        super.onInitBusinessView(inflater, container);
        Bundle arguments = this.getArguments();
        this.relatedDishEnter = arguments != null ? arguments.getBoolean("key_related_dish_enter", false) : false;
        Bundle args = this.getArguments();
        this.displayCategoryCode = args != null ? args.getInt("key_display_category_code", 0) : null;
        this.mCommonBinding.ngNext.setOnClickListener((view) -> onConfirmClick(this, view));
        View root = this.mCommonBinding.getRoot();
        return root;
    }

    private static final void onConfirmClick(DisplayCategoryDishSelectFragment fragment, View view) {
        List<DishItemVO> dishList = fragment.getSelectedDishes();
        // With nothing selected the user only sees a toast and stays on this page.
        if (CollectionUtils2.isEmpty(dishList)) {
            fragment.showToast(ResourceUtils.getString(R.string.ng_please_select_dish));
        } else {
            Bundle bundle = new Bundle();
            // The list is sized to the selection, and ids are collected in selection order; for
            // example, three selected dishes give a long array of three ids.
            List spuIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(dishList, 10));
            Iterator<DishItemVO> iterator = dishList.iterator();

            while (iterator.hasNext()) {
                DishItemVO item = iterator.next();
                spuIds.add(item.spuId);
            }

            // Asks the next page for single-choice mode.
            bundle.putBoolean("KEY_CONFIG_SINGLE", true);
            // A null category code is passed with 0 as the default.
            bundle.putInt("key_display_category_code", NumberUtils.toInt(fragment.displayCategoryCode, 0));
            bundle.putLongArray("key_dish_id_list", CollectionsKt.toLongArray(spuIds));
            bundle.putBoolean("key_related_dish_enter", fragment.relatedDishEnter);
            fragment.startPage(DisplayCategorySelectFragment.class, bundle);
        }
    }

    @Override
    @NotNull
    public DishCombineQuery getSelectConfig() {
        // The query sets showBox and showSide to 1, wraps it as an OR query in the request, and
        // turns filtering off through NO_FILTER.
        return (new DefaultDishSelectConfig() {
            @Override
            public DishCombineRequestBean buildRequest() {
                DishFilterQuery query = new DishFilterQuery();
                query.showBox = 1;
                query.showSide = 1;
                return DishCombineRequestBean.builder().orQuery(query).build();
            }

            @Override
            public FilterType getFilterType() {
                return FilterType.NO_FILTER;
            }
        });
    }
}
