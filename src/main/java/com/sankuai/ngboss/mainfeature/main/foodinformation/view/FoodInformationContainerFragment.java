/*
 * Shows a horizontal strip of food-information tabs above a container that holds one
 * FoodInformationListFragment per tab, with only one attached at a time. initView wires the tab
 * click handler and the tab list, observes the view model's tab and load-state data, and then
 * requests the tabs. On the first non-empty tab list, one list fragment is created per tab in the
 * same order, so a tab's position is also its index in listFragments. The first tab is then marked
 * showing and its fragment attached. A click selects the tab in the view model and swaps the
 * attached fragment through showListFragment.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTab;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTabTO;
import com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel.FoodInformationTabViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FoodInformationContainerBinding;
import unnamed.FoodInformationTabDelegate;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import me.drakeet.multitype.MultiTypeAdapter;

public final class FoodInformationContainerFragment extends BaseStateFragment<FoodInformationTabViewModel> {
    /**
     * Set in onInitBusinessView before initView runs. Every later read throws if it is still null.
     */
    private FoodInformationContainerBinding binding;

    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    @NotNull
    private FoodInformationTabDelegate tabDelegate = new FoodInformationTabDelegate();

    /**
     * Holds the list fragment now attached to the container, or null until the first tabs arrive.
     * showListFragment compares against it to avoid attaching the same fragment twice.
     */
    @Nullable
    private FoodInformationListFragment currentFragment;

    /**
     * Filled once, from the first non-empty tab list, and never cleared, so later tab updates and
     * retries reuse the same fragments by position.
     */
    @NotNull
    private List<FoodInformationListFragment> listFragments = new ArrayList();

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FoodInformationContainerBinding inflated = FoodInformationContainerBinding.inflate(inflater, container, false);
        this.binding = inflated;
        FoodInformationContainerBinding rootBinding = null;
        if (inflated == null) {
            // Throws if inflation produced null, so the calls below never dereference a null
            // binding.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }
        inflated.setFragment(this);
        initView();
        FoodInformationContainerBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            rootBinding = current;
        }
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    private final void initView() {
        setTitle(getResources().getString(R.string.ng_food_info_title));
        this.tabDelegate.setOnTabClickListener((position, view) -> {
            int intValue = (int) position;
            Intrinsics.checkNotNullParameter(view, "view");
            // Positions without a created fragment are ignored. For example, a click on position 3
            // when only three fragments exist (indices 0 to 2) does nothing.
            if (intValue < this.listFragments.size()) {
                getViewModel().selectTab(intValue);
                showListFragment(this.listFragments.get(intValue));
            }
            return Unit.INSTANCE;
        });
        this.adapter.h(FoodInformationTab.class, this.tabDelegate);
        FoodInformationContainerBinding tabBinding = this.binding;
        FoodInformationContainerBinding layoutBinding = null;
        if (tabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            tabBinding = null;
        }
        tabBinding.tabRecyclerView.setAdapter(this.adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Orientation 0 lays the tabs out horizontally.
        linearLayoutManager.setOrientation(0);
        FoodInformationContainerBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            layoutBinding = current;
        }
        layoutBinding.tabRecyclerView.setLayoutManager(linearLayoutManager);
        // Both observers are tied to this fragment's lifecycle. loadTabs is called only after they
        // are registered.
        getViewModel().getTabs().observe(this, tabTO -> onTabsChanged(this, tabTO));
        getViewModel().getLoadSuccess().observe(this, success -> onLoadStateChanged(this, success));
        setNoticeButtonListener(view -> onNoticeButtonClick(this, view));
        getViewModel().loadTabs();
    }

    private static final void onTabsChanged(FoodInformationContainerFragment fragment, FoodInformationTabTO foodInformationTabTO) {
        List<FoodInformationTab> items;
        // A null response, a null item list or an empty item list is ignored entirely, leaving the
        // strip and the attached list unchanged.
        if (foodInformationTabTO != null && (items = foodInformationTabTO.getItems()) != null && !items.isEmpty()) {
            // Fragments are created only for the first non-empty list. If a later list has more
            // tabs than fragments, clicks on the extra tabs are dropped by the size check in the
            // click handler.
            if (fragment.listFragments.isEmpty()) {
                int i = 0;
                for (Object obj : items) {
                    int nextIndex = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    FoodInformationListFragment listFragment = FoodInformationListFragment.FACTORY.create(((FoodInformationTab) obj).getType());
                    fragment.listFragments.add(listFragment);
                    i = nextIndex;
                }
                // Only the first tab is marked showing here, matching the fragment attached on the
                // next line.
                items.get(0).setShowing(true);
                fragment.showListFragment(fragment.listFragments.get(0));
            }
            fragment.adapter.j(items);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    private static final void onLoadStateChanged(FoodInformationContainerFragment fragment, Boolean bool) {
        // Null counts as not loaded, so any value other than TRUE shows status 2.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            fragment.showStatus(1);
        } else {
            fragment.showStatus(2);
        }
    }

    private static final void onNoticeButtonClick(FoodInformationContainerFragment fragment, View view) {
        // Retrying reloads only the tabs. The existing list fragments are kept because
        // listFragments is no longer empty.
        fragment.getViewModel().loadTabs();
    }

    private final void showListFragment(FoodInformationListFragment foodInformationListFragment) {
        // Clicking the tab that is already shown does nothing.
        if (foodInformationListFragment == this.currentFragment) {
            return;
        }
        FoodInformationListFragment previousFragment = this.currentFragment;
        if (previousFragment != null) {
            // The previous fragment is removed before the new one is added, so the container holds
            // a single list at a time.
            previousFragment.removeFragment(this);
        }
        foodInformationListFragment.addFragment(R.id.ng_fl_food_information_container, this);
        this.currentFragment = foodInformationListFragment;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_2zjly1s1";
    }

    @Override
    @NotNull
    protected FoodInformationTabViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(FoodInformationTabViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (FoodInformationTabViewModel) viewModel;
    }
}
