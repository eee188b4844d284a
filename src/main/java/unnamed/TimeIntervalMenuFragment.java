/*
 * Shows the list of store menus for time intervals: when the fragment is added it asks the view
 * model to load them, and the observed result either fills StoreMenuListAdapter or switches the
 * page to status 4, where the notice button opens the create page. The add button, the right-hand
 * record button and the tip text depend on feature switches, the current merchant and the version
 * manager. In status 2 the notice button reloads instead.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.abtest.AbTestManager;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuViewModel;

public class TimeIntervalMenuFragment extends BaseStateFragment<TimeIntervalMenuViewModel> {

    private StoreMenuListAdapter adapter;

    @Override
    public void onFragmentAdd() {
        // Loading starts when the fragment is added, not when the view is built; results arrive
        // through the storeMenus observer registered in onInitBusinessView.
        getViewModel().loadStoreMenus();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        AbstractNgDishTimeIntervalBinding dataBinding = (AbstractNgDishTimeIntervalBinding)
                DataBindingUtil.inflate(inflater, R.layout.ng_dish_time_interval_list_fragment, container, false);
        // The adapter is created before the observer is registered, so onMenusLoaded always finds
        // it set.
        adapter = new StoreMenuListAdapter(getContext(), this);
        dataBinding.ngDishTimeIntervalLists.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dataBinding.ngDishTimeItervalListAdd.setOnClickListener(this::onAddClick);
        setNoticeButtonListener(this::onNoticeButtonClick);
        dataBinding.ngDishTimeIntervalLists.setAdapter(adapter);
        // With this fragment as lifecycle owner, LiveData stops delivering results once the
        // fragment is destroyed.
        getViewModel().storeMenus.observe(this, this::onMenusLoaded);
        // The record button appears only when a merchant is set and isSinglePoi() is false.
        if (RuntimeEnv.ins().getCurrentMerchant() != null && !RuntimeEnv.ins().getCurrentMerchant().isSinglePoi()) {
            setRightText("下发记录");
            setRightButtonColor(getResources().getColor(R.color.NGLinkColor));
            setRightClickListener(this::onRightButtonClick);
        }
        setTitle(getString(R.string.ng_dish_time_interval_menu));
        setTopTipsVisibility(true);
        // Without a valid URL for DISH_TIME_MULTI_PRICE the multi-price prompt is shown; otherwise
        // the list tip is shown through the two-argument setTopTips with 2.
        if (!VersionManager.getSharedInstance().hasValidUrl(StoreFeatureSwitch.DISH_TIME_MULTI_PRICE)) {
            setTopTips(getString(R.string.ng_time_multi_price_prompt));
        } else {
            setTopTips(2, getString(R.string.ng_dish_time_interval_menu_list_tip));
        }
        return dataBinding.getRoot();
    }

    private void onAddClick(View add) {
        // Switch 10044 gates the add button, so while it is off a click does nothing.
        if (!FeatureSwitch.getInstance().isEnabled(10044)) return;
        startPage(TimeIntervalMenuCreateFragment.class, null, TimeIntervalMenuCreateFragment.class.getName());
    }

    private void onNoticeButtonClick(View notice) {
        // onMenusLoaded sets status 4 for an empty list, so in that status the button opens the
        // create page; in status 2 it reloads, and in any other status the click is ignored.
        if (getStatus() == 4) {
            startPage(TimeIntervalMenuCreateFragment.class, null, TimeIntervalMenuCreateFragment.class.getName());
        } else if (getStatus() == 2) {
            getViewModel().loadStoreMenus();
        }
    }

    private void onMenusLoaded(StoreMenuListTO menus) {
        // A null result and a result with an empty menu collection are handled alike: for example,
        // getMenus() of size 0 gives status 4 and the adapter keeps its previous list.
        if (menus == null || CollectionUtils6.isCollectionEmpty(menus.getMenus())) {
            showStatus(4);
        } else {
            showStatus(1);
            adapter.setMenuList(menus);
        }
    }

    @NonNull
    @Override
    protected TimeIntervalMenuViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(TimeIntervalMenuViewModel.class);
    }

    @Override
    protected String getNoticeText() {
        return getString(R.string.ng_dish_time_interval_menu_empty);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_time_interval_add);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010134";
    }

    private void onRightButtonClick(View build) {
        // For user id "s1" the click is gated by switch 10235, logged, and then routed to the
        // external page; every other user opens PublishListFragment, gated by switch 10043.
        if ("s1".equals(AbTestManager.getInstance().getUserId())) {
            if (FeatureSwitch.getInstance().isEnabled(10235)) {
                Analytics3.logClick("b_eco_pmtxnneu_mc", getPageCid());
                ActivityRouter.open(this, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-wholepackage-issue&mrn_component=boss-wholepackage-issue&mrn_backup_url=erpbosspro://erp.app.example/default");
            }
        } else {
            if (FeatureSwitch.getInstance().isEnabled(10043)) {
                startPage(PublishListFragment.class, null);
            }
        }
    }

    /**
     * Nothing is released on removal; the storeMenus observer is already bound to the fragment's
     * lifecycle.
     */
    @Override
    public void onFragmentRemove() {
    }
}
