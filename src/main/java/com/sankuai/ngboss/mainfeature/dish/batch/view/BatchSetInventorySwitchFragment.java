/*
 * Batch inventory-switch screen: the user picks dishes in the DishSelectFragment2 list, and the
 * next button hands the current selection to InventorySwitchFragment. getSelectConfig returns an
 * InventorySwitchBeanProvider, whose request is limited to DishType.SINGLE. The selection is read
 * when the button is clicked, not when the view is built.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import unnamed.DishSelectFragment2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatediscount.InventorySwitchFragment;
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
 * 批量设置库存开关
 *
 */

public final class BatchSetInventorySwitchFragment extends DishSelectFragment2 {


    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Throws at once if the inflater is null, before any base setup runs.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Base setup runs before the listener is attached and before mCommonBinding's root is
        // read.
        super.onInitBusinessView(inflater, container);
        setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DishItemVO> list = BatchSetInventorySwitchFragment.this.getSelectedDishes();
                // With nothing selected, a toast asks for a dish and no page opens.
                if (CollectionUtils2.isEmpty(list)) {
                    BatchSetInventorySwitchFragment.this.showToast("请选择菜品");
                    return;
                }
                BaseFragment baseFragment = BatchSetInventorySwitchFragment.this;
                Bundle bundle = new Bundle();
                // The whole selection goes as one JSON string under "selectedDishes", the only
                // argument InventorySwitchFragment receives.
                bundle.putString("selectedDishes", JsonUtils2.toJson(list));
                Unit unit = Unit.INSTANCE;
                baseFragment.startPage(InventorySwitchFragment.class, bundle);
            }
        }, true);
        View root = mCommonBinding.getRoot();
        // Throws if the binding has no root, so a null view is never returned.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    @NotNull
    public DishCombineQuery getSelectConfig() {
        return new InventorySwitchBeanProvider();
    }

}
