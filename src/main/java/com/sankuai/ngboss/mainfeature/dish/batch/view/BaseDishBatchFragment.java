/*
 * Base class for batch dish-editing pages. When the fragment is created, it reads a numeric source
 * code and a JSON list of selected dishes from its arguments, and keeps both the list and its SPU
 * ids for subclasses. In view setup it observes the view model's batchSelected flag. When that
 * flag is true, it shows a success toast and pops the back stack down to the DishLibraryFragment
 * entry. It builds no layout of its own.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;
import unnamed.DishLibraryFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜品批量编辑页面基类
 */
public abstract class BaseDishBatchFragment<T extends BaseDishBatchViewModel> extends BaseStateFragment<T> {

    protected ArrayList<DishItemVO> selectedDishes = new ArrayList<>();
    protected List<Long> selectedSpuIds = new ArrayList<>();
    protected int fromSource;

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, which the fragment lifecycle calls before any view is created, so
        // both selection fields are filled before view setup.
        loadArguments();
    }

    protected void loadArguments() {
        if (getArguments() != null) {
            // A missing or non-numeric "from" argument falls back to 0.
            fromSource = NumberUtils.parseInt(getArguments().getString("from"), 0);
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose. This lets the JSON parser build DishItemVO objects.
            Type type = new TypeToken<ArrayList<DishItemVO>>() {
            }.getType();

            ArrayList<DishItemVO> dishes = (ArrayList<DishItemVO>) JsonUtils2.fromJson(getArguments().getString("selectedDishes"), type);

            // The SPU ids are appended in list order, so calling this method twice would add
            // duplicate ids.
            if (dishes != null) {
                selectedDishes = dishes;
                for (DishItemVO dishItemVO : dishes) {
                    selectedSpuIds.add(dishItemVO.getSpuId());
                }
            } else {
                // This keeps selectedDishes non-null even when parsing yields nothing.
                // selectedSpuIds is then left empty.
                selectedDishes = new ArrayList<>();
            }
        }
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
        getViewModel().batchSelected.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                handleSuccess(result);
            }

            public void handleSuccess(Boolean result) {
                // A null value counts as false, so the toast and navigation happen only on an
                // explicit true.
                if (NumberUtils.toBoolean(result, false)) {
                    BaseDishBatchFragment.this.showToast(BaseDishBatchFragment.this.getResources().getString(R.string.ng_dish_batch_success));
                    // The pop is posted instead of run inline, so it happens after this observer
                    // callback returns, yet ahead of other queued main-thread messages.
                    new Handler().postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            PageHost pageHost = (PageHost) BaseDishBatchFragment.this.getActivity();
                            // The activity is null once the fragment is detached, and then there
                            // is nothing to pop.
                            if (pageHost == null) {
                                return;
                            }
                            // The back stack is searched by the list fragment's class name. Flag 0
                            // pops every entry above it but keeps the list page itself.
                            String listFragmentTag = DishLibraryFragment.class.getName();
                            // 回退到菜品列表页
                            pageHost.getHostFragmentManager().popBackStackImmediate(listFragmentTag, 0);
                        }
                    });

                }
            }
        });
        return null;
    }
}
