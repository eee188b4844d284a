/*
 * Base for batch edit pages that take their dish selection from arguments. onCreate parses the
 * "selectedDishes" JSON and the "from" value into fields, and onInitBusinessView subscribes to the
 * view model's batchResult so a true result shows a success toast and returns to DishMenuFragment.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseObserver;
import unnamed.HostActivity;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public abstract class BatchOperationBaseFragment<T extends BaseDishBatchViewModel> extends BaseStateFragment<T> {
    /**
     * Parsed from the "from" string argument, falling back to 0.
     */
    protected int fromType;
    protected ArrayList<DishItemVO> selectedDishes = new ArrayList<>();
    /**
     * Filled from selectedDishes in loadArguments, one entry per dish, in the same order.
     */
    protected List<Long> spuIds = new ArrayList();

    /**
     * Example: JSON for two dishes with spu ids 11 and 12 leaves selectedDishes at size 2 and
     * spuIds at [11, 12]; a null parse result resets selectedDishes to an empty list. spuIds is
     * appended to, not cleared, and onCreate calls this once.
     */
    protected void loadArguments() {
        if (getArguments() != null) {
            this.fromType = NumberUtils.intOrDefault(getArguments().getString("from"), 0);
            this.selectedDishes = (ArrayList) JsonUtils.fromJson(getArguments().getString("selectedDishes"), new TypeToken<ArrayList<DishItemVO>>() {
            }.getType());
            ArrayList<DishItemVO> arrayList = this.selectedDishes;
            if (arrayList != null) {
                for (DishItemVO dishItemVO : arrayList) {
                    this.spuIds.add(Long.valueOf(dishItemVO.getSpuId()));
                }
                return;
            }
            this.selectedDishes = new ArrayList<>();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        loadArguments();
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    @Override
    @CallSuper
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        ((BaseDishBatchViewModel) getViewModel()).batchResult.observe(this, new BaseObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                // A null or false result is ignored.
                if (NumberUtils.booleanOrDefault(bool, false)) {
                    BatchOperationBaseFragment.this.showToast(BatchOperationBaseFragment.this.getResources().getString(R.string.ng_dish_batch_success));
                    // Posted to the front of the queue so the pop happens right after this
                    // callback returns; flag 0 keeps the DishMenuFragment entry itself on the
                    // stack.
                    new Handler().postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            HostActivity hostActivity = (HostActivity) BatchOperationBaseFragment.this.getActivity();
                            if (hostActivity != null) {
                                hostActivity.getHostFragmentManager().popBackStackImmediate(DishMenuFragment.class.getName(), 0);
                            }
                        }
                    });
                }
            }
        });
        // Returns no view; with @CallSuper, overriding pages call this to register the observer
        // and return their own view.
        return null;
    }
}
