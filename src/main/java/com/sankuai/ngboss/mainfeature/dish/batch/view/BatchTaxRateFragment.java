/*
 * Collects the spu ids of the dishes picked on the shared selection screen and opens the tax rate
 * page with them. The next button's listener maps each selected DishItemVO to its spuId. It stops
 * with a toast when nothing is picked and otherwise passes the ids as a long array under
 * selectedDishes. The dishes offered in the list come from TaxRateQueryProvider.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import unnamed.DishSelectFragment2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.taxrate.TaxRateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.collections.CollectionsKt;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;

public final class BatchTaxRateFragment extends DishSelectFragment2 {

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // the second argument is left to its default value (mask 2)
        setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                List<DishItemVO> selectedDishes = BatchTaxRateFragment.this.getSelectedDishes();
                // The list is presized to the selection's size; collectionSizeOrDefault falls back
                // to 10 only when given an iterable that is not a collection.
                Collection<Long> collect =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedDishes, 10));
                for (DishItemVO vo : selectedDishes) {
                    collect.add(vo.spuId);
                }
                // Checking the mapped ids gives the same answer as checking the selection, because
                // exactly one id is added per selected dish.
                if (CollectionUtils2.isEmpty(collect)) {
                    showToast(getString(R.string.ng_please_select_dish));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLongArray("selectedDishes", CollectionsKt.toLongArray(collect));
                startPage(TaxRateFragment.class, bundle);
            }
        });
        View root = mCommonBinding.getRoot();
        return root;

    }

    @Override
    @NotNull
    public DishCombineQuery getSelectConfig() {
        return new TaxRateQueryProvider();
    }
}
