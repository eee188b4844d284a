/*
 * Batch manual-discount screen: after the user picks dishes in the DishSelectFragment2 list, the
 * next button serializes the selection and opens UpdataDiscountFragment with it. getSelectConfig
 * returns a ManualDiscountBeanProvider. The click handler reads the selection at click time, so
 * later changes to the list are included.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import unnamed.DishSelectFragment2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatediscount.UpdataDiscountFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 批量设置手动折扣
 *
 */

public final class BatchSetManualDiscountFragment extends DishSelectFragment2 {


    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Throws at once on a null inflater, before the base view is set up.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Base setup comes first; the listener and the returned root both come after it.
        super.onInitBusinessView(inflater, container);
        setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DishItemVO> list = BatchSetManualDiscountFragment.this.getSelectedDishes();
                // No dishes selected: a toast asks for one and nothing opens.
                if (CollectionUtils2.isEmpty(list)) {
                    BatchSetManualDiscountFragment.this.showToast("请选择菜品");
                    return;
                }
                BaseFragment baseFragment = BatchSetManualDiscountFragment.this;
                Bundle bundle = new Bundle();
                // The selection travels as a single JSON string under "selectedDishes".
                bundle.putString("selectedDishes", JsonUtils2.toJson(list));
                Unit unit = Unit.INSTANCE;
                baseFragment.startPage(UpdataDiscountFragment.class, bundle);
            }
        }, true);
        View root = mCommonBinding.getRoot();
        // Throws if the binding root is null, so the method never returns null.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * ManualDiscountBeanProvider overrides nothing, so the request is the plain AbstractDishCombineQuery one
     * with no dish-type limit.
     */
    @Override
    @NotNull
    public DishCombineQuery getSelectConfig() {
        // A new provider is made on each call, and its getIds returns null.
        return new ManualDiscountBeanProvider();
    }

}
