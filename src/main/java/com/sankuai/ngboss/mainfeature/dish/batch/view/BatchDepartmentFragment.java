/*
 * Dish selection step ahead of DepartmentFragment that reduces the selected dishes to their spu
 * ids and passes them as a long array. Its list query comes from DepartmentRequestProvider.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import unnamed.DishSelectFragment2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.department.DepartmentFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import kotlin.collections.CollectionsKt;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import kotlin.jvm.internal.Intrinsics;

public final class BatchDepartmentFragment extends DishSelectFragment2 {
    @Override
    @NotNull
    public DishCombineQuery getSelectConfig() {
        return new DepartmentRequestProvider();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        // A null inflater throws here, before any view is built.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onInitBusinessView(inflater, viewGroup);
        // Uses the one-argument overload, unlike the category and price pages.
        setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                List<DishItemVO> selectedDishes = BatchDepartmentFragment.this.getSelectedDishes();
                // Presized to the selection count when the dishes come as a collection, otherwise
                // to 10.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedDishes, 10));
                for (DishItemVO dishItemVO : selectedDishes) {
                    arrayList.add(dishItemVO.spuId);
                }
                // Checks the mapped id list, so an empty selection yields an empty list and shows
                // the toast instead of navigating.
                if (CollectionUtils.isEmpty(arrayList)) {
                    BatchDepartmentFragment batchDepartmentFragment = BatchDepartmentFragment.this;
                    batchDepartmentFragment.showToast(batchDepartmentFragment.getString(R.string.ng_please_select_dish));
                    return;
                }
                Bundle bundle = new Bundle();
                // Unlike the other batch pages, ids travel as a long array rather than JSON, so
                // the receiver must read them with getLongArray; spu ids 3 and 7 become {3, 7}.
                bundle.putLongArray("selectedDishes", CollectionsKt.toLongArray(arrayList));
                BatchDepartmentFragment.this.startPage(DepartmentFragment.class, bundle);
            }
        });
        View root = mCommonBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
