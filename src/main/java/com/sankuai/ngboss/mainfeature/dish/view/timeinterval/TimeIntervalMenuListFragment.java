/*
 * Lists the store's time-interval menus and leads to creating one. onFragmentAdd asks the view
 * model to load the list. The observed menuList either shows status 4 with a notice and add button
 * when the list is null or empty, or shows status 1 and hands the menus to the adapter. Creating a
 * menu from the create button needs permission 10044. Merchants that are not single-POI also get a
 * right-side entry to publish records, whose destination depends on the A/B strategy. The top tip
 * text depends on whether DISH_TIME_MULTI_PRICE is supported.
 */
package com.sankuai.ngboss.mainfeature.dish.view.timeinterval;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R$color;
import com.sankuai.ngboss.R$layout;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.PublishListFragment;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuViewModel;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.EventTracker;
import unnamed.NgDishTimeIntervalListFragmentBinding;
import unnamed.PageNavigator;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.TimeIntervalMenuListAdapter;
import unnamed.VersionManager;

public class TimeIntervalMenuListFragment extends BaseStateFragment<TimeIntervalMenuViewModel> {

    private TimeIntervalMenuListAdapter adapter;

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        NgDishTimeIntervalListFragmentBinding binding = DataBindingUtil.inflate(layoutInflater, R$layout.ng_dish_time_interval_list_fragment, viewGroup, false);

        // The adapter gets this fragment along with the context.
        adapter = new TimeIntervalMenuListAdapter(getContext(), this);
        binding.menuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.createButton.setOnClickListener(v -> onCreateClick(v));
        setNoticeButtonListener(v -> onNoticeButtonClick(v));
        binding.menuRecyclerView.setAdapter(adapter);
        getViewModel().menuList.observe(this, menu -> onMenuListChanged(menu));

        // The records entry is only added when a current merchant exists and is not single-POI.
        if (RuntimeEnv.ins().getCurrentMerchant() != null && !RuntimeEnv.ins().getCurrentMerchant().isSinglePoi()) {
            setRightText("下发记录");
            setRightButtonColor(getResources().getColor(R$color.NGLinkColor));
            setRightClickListener(view -> {
                // Under strategy "s1" it opens the URL route when permission 10235 is held. It
                // always returns afterwards, so PublishListFragment is never opened under "s1",
                // even without that permission. Other strategies need permission 10043 to open
                // PublishListFragment.
                if("s1".equals(com.sankuai.ngboss.baselibrary.abtest.AbTestManager.getInstance().getStrategy())){
                    if (PermissionManager.getInstance().hasPermission(10235)) {
                        EventTracker.trackClick("b_eco_pmtxnneu_mc", getPageCid());
                        String backUrl = "erpbosspro://www.boss.example/mrn?mrn_biz=rms"
                                + "&mrn_entry=boss-wholepackage-issue"
                                + "&mrn_component=boss-wholepackage-issue"
                                + "&mrn_backup_url=erpbosspro://erp.boss.example/default";
                        PageNavigator.openUrl(this, backUrl);
                    }
                    return;
                }
                if (PermissionManager.getInstance().hasPermission(10043)) {
                    startPage(PublishListFragment.class, null);
                }
            });
        }

        setTitle(getString(R.string.ng_dish_time_interval_menu));
        setTopTipsVisibility(true);
        // Without DISH_TIME_MULTI_PRICE support the multi-price prompt is shown; otherwise the
        // list tip is shown with type 2.
        if (!VersionManager.getInstance().isSupported(VersionEnum.DISH_TIME_MULTI_PRICE)) {
            setTopTips(getString(R.string.ng_time_multi_price_prompt));
        } else {
            setTopTips(2, getString(R.string.ng_dish_time_interval_menu_list_tip));
        }
        return binding.getRoot();
    }

    /**
     * Status 4 is what onMenuListChanged shows for an empty list, so the notice button then opens
     * the create page. Under status 2 the same button reloads the list.
     */
    private void onNoticeButtonClick(View v) {
        if (getStatus() == 4) {
            startPage(TimeIntervalMenuCreateFragment.class, null, TimeIntervalMenuCreateFragment.class.getName());
        } else if (getStatus() == 2) {
            getViewModel().loadMenuList();
        }
    }

    /**
     * A null response and an empty menu list both lead to the empty state, and the adapter keeps
     * its previous data.
     */
    private void onMenuListChanged(StoreMenuListTO menus) {
        if (menus == null || CollectionUtils2.isEmpty(menus.getMenus())) {
            showStatus(4);
            return;
        }

        showStatus(1);

        adapter.setData(menus);
    }

    /**
     * Without permission 10044 the click does nothing, with no message shown.
     */
    private void onCreateClick(View v) {
        if(!PermissionManager.getInstance().hasPermission(10044)){
            return;
        }

        startPage(TimeIntervalMenuCreateFragment.class, null, TimeIntervalMenuCreateFragment.class.getName());
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010134";
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_time_interval_menu_empty);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_time_interval_add);
    }

    /**
     * Loads the menu list each time the fragment is added.
     */
    @Override
    public void onFragmentAdd() {
        getViewModel().loadMenuList();
    }

    @Override
    @NonNull
    protected TimeIntervalMenuViewModel obtainViewModel() {
        // The view model is scoped to this fragment.
        return ViewModelProviders.of(this).get(TimeIntervalMenuViewModel.class);
    }

    @Override
    public void onFragmentRemove() {

    }
}
