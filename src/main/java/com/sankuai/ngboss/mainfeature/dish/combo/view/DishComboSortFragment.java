/*
 * Lets the user reorder the SKUs of a combo group and hands the new order back when sorting ends.
 * loadSkuList reads the list from the arguments and builds a second list of clones. initView gives
 * the clones to the sort view, so edits during sorting do not reach the original objects. When
 * sorting finishes, mOriginalSkus is refilled from the clone list and the page closes.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishComboSortBinding;
import unnamed.SortCallbackHelper;

public class DishComboSortFragment extends BaseStateFragment<DishComboViewModel> {

    private DishComboSortBinding mBinding;

    /**
     * The list read from the arguments; its contents are replaced only in onSortFinish.
     */
    private ArrayList<DishComboSkuTO> mOriginalSkus;

    /**
     * Clones of mOriginalSkus in the same order; this is the list the sort view works on.
     */
    private ArrayList<DishComboSkuTO> mSortedSkus;

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    @NonNull
    @Override
    protected DishComboViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootView) {
        mBinding = DishComboSortBinding.inflate(inflater, rootView, false);
        mBinding.setLifecycleOwner(this);

        // loadSkuList must run before initView, because initView reads mSortedSkus.
        loadSkuList();
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // With no arguments mSortedSkus stays null, and with an empty list there is nothing to
        // sort; either way no data and no listener are attached.
        if (CollectionUtils2.isEmpty(mSortedSkus)) {
            return;
        }
        mBinding.sortView.setData(mSortedSkus);
        mBinding.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onItemEvent(final String event, final int position) {
                SortCallbackHelper.defaultOnItemEvent(this, event, position);
            }

            @Override
            public void onSortFinish() {
                // Write the sorted order back into the list passed in by the caller
                mOriginalSkus.clear();
                // Copies mSortedSkus in whatever order it holds at this point, so the clones
                // replace the original elements.
                mOriginalSkus.addAll(mSortedSkus);
                finishPage();
            }
        });
    }

    /**
     * 加载排列组顺序
     */
    private void loadSkuList() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mOriginalSkus = bundle.getParcelableArrayList("combo_group_sku_list");
        mSortedSkus = new ArrayList<>();
        Observable.fromIterable(mOriginalSkus).forEach(new Consumer<DishComboSkuTO>() {
            @Override
            public void accept(DishComboSkuTO sku) throws Exception {
                mSortedSkus.add(sku.clone());
            }
        });
    }

}
