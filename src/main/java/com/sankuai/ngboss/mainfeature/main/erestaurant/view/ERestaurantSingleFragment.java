/*
 * Shows the menu categories in a single list, with no tabs or header image, using
 * ERestaurantViewModel. onInitBusinessView builds the list, hides the title bar and subscribes to
 * menuCategories. onResume and the notice button both call loadMenuCategories, and each non-null
 * delivery replaces the adapter data. Item clicks come back through onMenuItemClick and open the
 * item's redirect URL with PageNavigator. newInstance creates the fragment without arguments.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.base.BaseChildFragment;
import com.sankuai.ngboss.mainfeature.main.erestaurant.viewmodel.ERestaurantViewModel;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

import unnamed.FragmentERestaurantSingleBinding;
import unnamed.Observer2;
import unnamed.OnMenuItemClickListener;
import unnamed.PageNavigator;

public class ERestaurantSingleFragment extends BaseChildFragment<ERestaurantViewModel> implements OnMenuItemClickListener {
    private FragmentERestaurantSingleBinding binding;
    private LinearLayoutManager layoutManager;
    private MenuItemAdapter menuItemAdapter;

    private void setupRecyclerView() {
        // The notice button triggers the same reload that runs on every onResume.
        setNoticeButtonListener(view -> onNoticeButtonClick(view));
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter();
        this.menuItemAdapter = menuItemAdapter;
        menuItemAdapter.setRecyclerView(this.binding.recyclerView);
        // This fragment receives the item clicks and passes them on to onMenuItemClick.
        this.menuItemAdapter.setOnItemClickListener(this);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        this.binding.recyclerView.setAdapter(this.menuItemAdapter);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        this.binding = FragmentERestaurantSingleBinding.inflate(layoutInflater, viewGroup, false);
        setupRecyclerView();
        setTitleBarVisibility(false);
        // The observer is attached after the list is built, so the first delivery finds the
        // adapter in place.
        initData();
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is refreshed each time the page becomes visible again, not only on first
        // creation.
        getViewModel().loadMenuCategories();
    }

    private void initData() {
        getViewModel().menuCategories.observe(this, new Observer2<AppMenuCategoryDataTO.AppMenuCategoryTO>() {
            @Override
            public void onChanged(@Nullable AppMenuCategoryDataTO.AppMenuCategoryTO appMenuCategoryTO) {
                // A null value is skipped, so the list keeps whatever data it already shows.
                if (appMenuCategoryTO == null) {
                    return;
                }
                ERestaurantSingleFragment.this.showStatus(1);
                // Each delivery replaces the whole list with the category list from the latest
                // response.
                ERestaurantSingleFragment.this.menuItemAdapter.setData(appMenuCategoryTO.getAdminAppMenuCategoryTOs());
            }
        });
    }

    private void openRedirect(MenuItem menuItem) {
        PageNavigator.openUrl(this, menuItem.getRedirectUrl());
    }

    private void onNoticeButtonClick(View view) {
        getViewModel().loadMenuCategories();
    }

    public static ERestaurantSingleFragment newInstance() {
        return new ERestaurantSingleFragment();
    }

    @Override
    public String getStatPageId() {
        return "c_eco_ng010003";
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        // A null item is ignored rather than opened.
        if (menuItem == null) {
            return;
        }
        openRedirect(menuItem);
    }

    @Override
    @NonNull
    protected ERestaurantViewModel obtainViewModel() {
        // ViewModelProviders.of(this) gives this fragment its own view model instance, apart from
        // any other fragment's.
        return ViewModelProviders.of(this).get(ERestaurantViewModel.class);
    }
}
