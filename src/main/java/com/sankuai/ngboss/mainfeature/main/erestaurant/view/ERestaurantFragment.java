/*
 * Shows a header image, a tab row and a vertical list of menu categories, and keeps the selected
 * tab and the list position in step. Data comes from ERestaurantViewModel.menuCategories, reloaded
 * on each onResume and on the notice button. Each delivery feeds the adapter and rebuilds the tabs
 * from the same list, so tab index equals list position. Tab taps scroll the list, user scrolling
 * selects tabs, and the isScrolling flag keeps each direction from driving the other.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.main.erestaurant.viewmodel.ERestaurantViewModel;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import unnamed.FragmentERestaurantBinding;
import com.bumptech.glide.Glide;
import android.arch.lifecycle.Observer;
import com.sankuai.ngboss.mainfeature.router.Router;

public class ERestaurantFragment extends BaseBusinessFragment<ERestaurantViewModel> implements MenuItemClickListener {
    private FragmentERestaurantBinding binding;
    /**
     * True while the list is in any non-idle scroll state; written by the scroll listener and read
     * by the tab listener.
     */
    private boolean isScrolling;
    private LinearLayoutManager layoutManager;
    private MenuCategoryAdapter menuCategoryAdapter;
    /**
     * When set, the next render selects the first tab instead of keeping the current one, and the
     * flag then clears itself.
     */
    public boolean skipNextTabSync = false;

    private void renderCategories(AppMenuCategoryDataTO.AppMenuCategoryTO appMenuCategoryTO) {
        int selectedTabPosition;
        if (this.skipNextTabSync) {
            this.skipNextTabSync = false;
            selectedTabPosition = 0;
        } else {
            // Keeps the current tab across reloads: if tab 2 was selected, tab 2 is selected again
            // after the rebuild.
            selectedTabPosition = this.binding.tabLayout.getSelectedTabPosition();
        }
        // A negative position, as with no tab selected, becomes 0.
        int max = Math.max(selectedTabPosition, 0);
        this.binding.tabLayout.removeAllTabs();
        for (MenuCategoryTO menuCategoryTO : appMenuCategoryTO.getAdminAppMenuCategoryTOs()) {
            // Tabs are added unselected, so adding them fires no selection and no scroll;
            // selectTab then picks one.
            this.binding.tabLayout.addTab(this.binding.tabLayout.newTab().setText(menuCategoryTO.getCategoryName()), false);
        }
        // If the rebuilt row has fewer tabs than the saved index and getTabAt returns null,
        // nothing is selected.
        selectTab(max);
    }

    private void selectTab(int i) {
        // Does nothing when the tab is already selected. Selecting a tab fires onTabSelected,
        // which scrolls the list unless isScrolling is set.
        if (this.binding.tabLayout.getSelectedTabPosition() != i) {
            NGTabLayout.Tab tab = this.binding.tabLayout.getTabAt(i);
            if (tab == null || tab.isSelected()) {
                return;
            }
            tab.select();
        }
    }

    private void setupRecyclerView() {
        setNoticeButtonListener(view -> onNoticeButtonClick(view));
        MenuCategoryAdapter menuCategoryAdapter = new MenuCategoryAdapter();
        this.menuCategoryAdapter = menuCategoryAdapter;
        menuCategoryAdapter.setRecyclerView(this.binding.recyclerView);
        this.menuCategoryAdapter.setOnItemClickListener(this);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // While the user scrolls the list, keep the selected tab in sync with the first visible item.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager;
                // The guard limits syncing to user or fling scrolls, so a jump made by a tab tap
                // does not reselect a tab.
                if (ERestaurantFragment.this.isScrolling && (linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager()) != null) {
                    int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    ERestaurantFragment.this.selectTab(firstVisiblePosition);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both count as
                // scrolling.
                ERestaurantFragment.this.isScrolling = newState != 0;
            }
        });
        this.binding.recyclerView.setAdapter(this.menuCategoryAdapter);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        this.binding = FragmentERestaurantBinding.inflate(layoutInflater, viewGroup, false);
        // The list and the tab listeners are set up before initData, so the first delivered data
        // finds the adapter and listeners ready.
        setupRecyclerView();
        setupTabLayout();
        setTitleBarVisibility(false);
        initData();
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The categories are reloaded each time the page resumes, and the observer renders each
        // result.
        getViewModel().loadMenuCategories();
    }

    private void initData() {
        getViewModel().menuCategories.observe(this, new Observer<AppMenuCategoryDataTO.AppMenuCategoryTO>() {
            @Override
            public void onChanged(@Nullable AppMenuCategoryDataTO.AppMenuCategoryTO appMenuCategoryTO) {
                if (appMenuCategoryTO == null) {
                    return;
                }
                ERestaurantFragment.this.showStatus(1);
                // Loads the header picture with 12dp rounded corners, showing the default header
                // drawable until it arrives.
                Glide.with(ERestaurantFragment.this.getContext()).load(appMenuCategoryTO.getPicUrl())
                        .placeholder(R.drawable.ng_erestaurant_default_header)
                        .transform(new RoundedCornersTransformation(ERestaurantFragment.this.getContext(), (int) DensityUtils.dpToPx(12.0F)))
                        .into(ERestaurantFragment.this.binding.headerImage);
                // Adapter data is set before the tabs are rebuilt, so a selection made during the
                // rebuild can scroll to an existing item.
                ERestaurantFragment.this.menuCategoryAdapter.setData(appMenuCategoryTO.getAdminAppMenuCategoryTOs());
                ERestaurantFragment.this.renderCategories(appMenuCategoryTO);
            }
        });
    }

    private void openRedirect(MenuItem menuItem) {
        Router.open(this, menuItem.getRedirectUrl());
    }

    private void setupTabLayout() {
        this.binding.tabLayout.addOnTabSelectedListener(new NGTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(NGTabLayout.Tab tab) {
                if (ERestaurantFragment.this.isScrolling) {
                    return;
                }
                // A repeated tap on the current tab also scrolls, bringing that category back to
                // the top of the list.
                ERestaurantFragment.this.layoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
            }

            @Override
            public void onTabSelected(NGTabLayout.Tab tab) {
                if (ERestaurantFragment.this.isScrolling) {
                    return;
                }
                // An offset of 0 puts the chosen category at the very top of the list.
                ERestaurantFragment.this.layoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(NGTabLayout.Tab tab) {
            }
        });
    }

    private void onNoticeButtonClick(View view) {
        getViewModel().loadMenuCategories();
    }

    @Override
    @NonNull
    protected ERestaurantViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(ERestaurantViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010003";
    }

    @Override
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.E_RESTAURANT.getCode();
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        // A null item is ignored rather than opened.
        if (menuItem == null) {
            return;
        }
        openRedirect(menuItem);
    }
}
