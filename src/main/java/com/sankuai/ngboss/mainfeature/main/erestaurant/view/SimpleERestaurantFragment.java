/*
 * Shows the electronic restaurant's menu categories as one scrolling list without tabs. The view
 * model loads categories whenever the page resumes or the notice button is pressed. The observed
 * result goes to a SimpleCategoryAdapter, and a clicked menu entry is routed to its redirect URL.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.databinding.FragmentSimpleERestaurantBinding;
import com.sankuai.ngboss.mainfeature.base.BaseMainFragment;
import com.sankuai.ngboss.mainfeature.main.erestaurant.viewmodel.ERestaurantViewModel;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;
import com.sankuai.ngboss.mainfeature.router.Router;

/**
 * 简单版E餐页面Fragment
 * 无Tab
 */
public class SimpleERestaurantFragment extends BaseMainFragment implements MenuItemClickListener {

    private FragmentSimpleERestaurantBinding binding;
    private SimpleCategoryAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected BaseViewModel obtainViewModel() {
        return getERestaurantViewModel();
    }

    public static SimpleERestaurantFragment newInstance() {
        return new SimpleERestaurantFragment();
    }

    /**
     * ViewModelProviders returns the same instance for this fragment on every call, so loading and
     * observing share one view model.
     */
    protected ERestaurantViewModel getERestaurantViewModel() {
        return ViewModelProviders.of(this).get(ERestaurantViewModel.class);
    }

    @Override
    public void onResume() {
        // Requests categories each time the page comes back into view, including after returning
        // from a page opened through Router.
        super.onResume();
        ((ERestaurantViewModel) getViewModel()).loadMenuCategories();
    }

    private void observeCategories() {
        ((ERestaurantViewModel) getViewModel()).menuCategories.observe(this, new Observer<AppMenuCategoryDataTO.AppMenuCategoryTO>() {
            @Override
            public void onChanged(AppMenuCategoryDataTO.AppMenuCategoryTO categoryData) {
                // Null results are ignored, leaving the current list in place.
                if (null != categoryData) {
                    showStatus(1);
                    adapter.setItems(categoryData.getAdminAppMenuCategoryTOs());
                }
            }
        });
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSimpleERestaurantBinding.inflate(inflater, container, false);
        // Must run after inflation, which supplies the RecyclerView, and before observeCategories,
        // whose observer writes to the adapter created here.
        setupRecyclerView();
        setTitleBarVisibility(false);
        observeCategories();
        return binding.getRoot();
    }

    private void onNoticeClicked(View view) {
        ((ERestaurantViewModel) getViewModel()).loadMenuCategories();
    }

    private void setupRecyclerView() {
        // The notice button reloads the categories.
        setNoticeButtonListener(this::onNoticeClicked);
        adapter = new SimpleCategoryAdapter();
        adapter.setRecyclerView(binding.recyclerView);
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        // Ignores null entries; otherwise the entry's redirect URL decides the destination.
        if (item == null) {
            return;
        }
        navigateToMenuItem(item);
    }

    private void navigateToMenuItem(MenuItem item) {
        Router.open(this, item.getRedirectUrl());
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010003";//和ERestaurantFragment同埋点
    }
}
