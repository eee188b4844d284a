/*
 * Dish selection step ahead of UpdateBarCodeFragment: it queries through BarCodeRequestProvider,
 * and its next button requires a selection before opening that page with the dishes as JSON.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import unnamed.DishSelectFragment2;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.barcode.UpdateBarCodeFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import kotlin.Unit;

public final class BatchSetBarCodeFragment extends DishSelectFragment2 {
    @Override
    @NonNull
    @NotNull
    public DishCombineQuery getSelectConfig() {
        // A fresh provider on each call, asking for SKU goods with an empty or-query.
        return new BarCodeRequestProvider();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        // Throws on a null inflater before super builds anything.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onInitBusinessView(inflater, viewGroup);
        // One-argument overload, as on the department page.
        setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                List<DishItemVO> selectedDishes = BatchSetBarCodeFragment.this.getSelectedDishes();
                // Nothing selected: toast and no navigation.
                if (CollectionUtils.isEmpty(selectedDishes)) {
                    BatchSetBarCodeFragment batchSetBarCodeFragment = BatchSetBarCodeFragment.this;
                    batchSetBarCodeFragment.showToast(batchSetBarCodeFragment.getString(R.string.ng_please_select_dish));
                    return;
                }
                BaseFragment fragment = BatchSetBarCodeFragment.this;
                Bundle bundle = new Bundle();
                // Same JSON list key that BatchOperationBaseFragment.loadArguments decodes into
                // DishItemVO objects and spu ids.
                bundle.putString("selectedDishes", JsonUtils2.toJson(selectedDishes));
                Unit unit = Unit.INSTANCE;
                fragment.startPage(UpdateBarCodeFragment.class, bundle);
            }
        });
        // Returns the binding's root; the view super returned is not used.
        View root = mCommonBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
