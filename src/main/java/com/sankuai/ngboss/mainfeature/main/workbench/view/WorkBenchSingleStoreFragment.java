/*
 * Shows the workbench and e-restaurant child fragments as two swipeable pages under a tab strip.
 * The caller must supply both children through setChildFragments before the view is created.
 * Otherwise setupTabs, called from onInitBusinessView, throws an uninitialized-property exception
 * for whichever child is missing. setupTabs builds the pager adapter, links the tab layout to the
 * pager, replaces its tabs with two fixed labels and records a click event on each tab selection.
 * While this fragment is resumed it marks RecommendStateManager active, and it clears that flag on
 * pause.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.ERestaurantSingleFragment;
import com.sankuai.ngboss.mainfeature.main.workbench.viewmodel.WorkBenchViewModel;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RecommendStateManager;
import unnamed.WorkBenchSingleStoreBinding;

/**
 * 单店工作台与电子餐厅 Tab 页
 */
public final class WorkBenchSingleStoreFragment extends BaseBusinessFragment<WorkBenchViewModel> {

    @NotNull
    public static final Factory FACTORY = new Factory(null);
    /**
     * Page 0 of the pager; supplied only through setChildFragments.
     */
    private WorkBenchSingleFragment workBenchFragment;
    /**
     * Page 1 of the pager; supplied only through setChildFragments.
     */
    private ERestaurantSingleFragment eRestaurantFragment;
    private WorkBenchSingleStoreBinding binding;

    private final void setupTabs() {
        // List order fixes the page positions: the workbench fragment at 0 and the e-restaurant
        // fragment at 1. This matches the tab order and the positions checked in trackTabClick.
        List<Fragment> fragmentList = new ArrayList<>();
        WorkBenchSingleFragment workBenchFragment = this.workBenchFragment;
        if (workBenchFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workBenchFragment");
            workBenchFragment = null;
        }
        fragmentList.add(workBenchFragment);
        ERestaurantSingleFragment eRestaurantFragment2 = eRestaurantFragment;
        if (eRestaurantFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eRestaurantSingleFragment");
            eRestaurantFragment2 = null;
        }
        fragmentList.add(eRestaurantFragment2);
        // The child fragment manager scopes the pages to this fragment, so they are attached and
        // restored with it rather than with the activity.
        WorkBenchViewPagerAdapter adapter = new WorkBenchViewPagerAdapter(getChildFragmentManager(), fragmentList);
        WorkBenchSingleStoreBinding workBenchSingleStoreBinding = binding;
        WorkBenchSingleStoreBinding workBenchSingleStoreBinding2 = null;
        if (workBenchSingleStoreBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            workBenchSingleStoreBinding = null;
        }
        workBenchSingleStoreBinding.viewPager.setAdapter(adapter);
        WorkBenchSingleStoreBinding workBenchSingleStoreBinding3 = binding;
        if (workBenchSingleStoreBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            workBenchSingleStoreBinding3 = null;
        }
        NGTabLayout tabLayout = workBenchSingleStoreBinding3.tabLayout;
        WorkBenchSingleStoreBinding workBenchSingleStoreBinding4 = binding;
        if (workBenchSingleStoreBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            workBenchSingleStoreBinding4 = null;
        }
        tabLayout.setupWithViewPager(workBenchSingleStoreBinding4.viewPager);
        // Removes whatever tabs exist after linking to the pager, then adds the two labelled tabs
        // in page order with the first one selected.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("工作台"), true);
        tabLayout.addTab(tabLayout.newTab().setText("示例服务"), false);
        WorkBenchSingleStoreBinding workBenchSingleStoreBinding5 = binding;
        if (workBenchSingleStoreBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            workBenchSingleStoreBinding2 = workBenchSingleStoreBinding5;
        }
        // Reports every tab selection; this is registered after the tabs exist, so each tab's
        // position matches its page.
        workBenchSingleStoreBinding2.tabLayout.addOnTabSelectedListener(tab -> trackTabClick(tab));
    }

    private static final void trackTabClick(NGTabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Positions 0 and 1 send different click ids under the same page id used by
        // WorkBenchSingleFragment; any other position sends nothing.
        if (tab.getPosition() == 0) {
            EventTracker.trackClick("b_eco_5ej4uzoz_mc", "c_eco_ng010002");
        } else if (tab.getPosition() == 1) {
            EventTracker.trackClick("b_eco_pawzp7vl_mc", "c_eco_ng010002");
        }
    }

    @Override
    @NotNull
    protected WorkBenchViewModel obtainViewModel() {
        // Scoped to this fragment and separate from the instance the workbench child obtains for
        // itself.
        ViewModel viewModel = ViewModelProviders.of(this).get(WorkBenchViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (WorkBenchViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        WorkBenchSingleStoreFragment fragment = this;
        fragment.setTitleBarVisibility(false);
        // The binding must exist before setupTabs, which reads the pager and tab layout from it.
        fragment.binding = WorkBenchSingleStoreBinding.inflate(inflater, container, false);
        fragment.setupTabs();
        ViewDataBinding viewDataBinding = binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewDataBinding = null;
        }
        View root = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is true from onResume until the matching onPause.
        RecommendStateManager.INSTANCE.setActive(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        RecommendStateManager.INSTANCE.setActive(false);
    }

    /**
     * Must be called before onInitBusinessView runs; the two fragments become pages 0 and 1.
     */
    public final void setChildFragments(@NotNull WorkBenchSingleFragment workBenchFragment, @NotNull ERestaurantSingleFragment eRestaurantSingleFragment) {
        Intrinsics.checkNotNullParameter(workBenchFragment, "workBenchFragment");
        Intrinsics.checkNotNullParameter(eRestaurantSingleFragment, "eRestaurantSingleFragment");
        this.workBenchFragment = workBenchFragment;
        this.eRestaurantFragment = eRestaurantSingleFragment;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final WorkBenchSingleStoreFragment newInstance() {
            // Returns a fragment with no children set, so setChildFragments must be called before
            // it is shown.
            return new WorkBenchSingleStoreFragment();
        }
    }
}
