/*
 * Lists store parameter settings as category header rows, each followed by that category's menu
 * item rows. onInitBusinessView inflates the binding, initView registers one binder per row type
 * and the retry button, and initData observes the categories LiveData. The load is requested only
 * when the current merchant is not headquarters; headquarters instead gets status 4 and the notice
 * text from ng_store_params_setting_to_chain. populateList turns each update into the flat items
 * list that the adapter shows.
 */
package com.sankuai.ngboss.mainfeature.setting.view;

import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;
import com.sankuai.ngboss.mainfeature.setting.viewmodel.StoreParamsSettingViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.EventTracker;
import unnamed.StoreParamsSettingTabBinding;
import unnamed.MenuCategoryItemBinder;
import unnamed.MenuItemWrapper;
import unnamed.MenuItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

public final class StoreParamsSettingParamsFragment extends BaseStateFragment<StoreParamsSettingViewModel> {
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Reused across updates and cleared at the start of each non-empty one, so rows never pile up.
     */
    private final List<Object> items = new ArrayList<>();

    public StoreParamsSettingTabBinding binding;

    /**
     * A missing merchant counts as not headquarters and gets the no-permission text.
     */
    @Override
    protected String getNoticeText() {
        MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        boolean isHq = merchant != null && merchant.isHQ();
        return isHq ? getString(R.string.ng_store_params_setting_to_chain)
                : getString(R.string.ng_no_permission);
    }

    public void initData() {
        getViewModel().getMenuCategoriesLiveData().observe(this, categories -> populateList(this, categories));
        MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        boolean isHq = merchant != null && merchant.isHQ();
        if (isHq) {
            // Headquarters skips loading, but the observer is still registered, so data loaded
            // later by a retry click is still shown.
            showStatus(4);
        } else {
            getViewModel().loadStoreParams();
        }
    }

    public void initView() {
        View.OnClickListener onClickListener = (v) -> {
            onRetryClick(this, v);
        };
        setNoticeButtonListener(onClickListener);
        setTitleBarVisibility(false);
        adapter.register(MenuCategoryTO.class, new MenuCategoryItemBinder());
        // MenuItemAdapter receives this fragment, and item rows arrive as MenuItemWrapper rather
        // than MenuItem.
        adapter.register(MenuItemWrapper.class, new MenuItemAdapter(this));
        getBinding().recyclerView.setAdapter(adapter);
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setBinding(StoreParamsSettingTabBinding.inflate(inflater, container, false));
        getBinding().setLifecycleOwner(this);
        initView();
        initData();
        return getBinding().getRoot();
    }

    /**
     * Retry reloads for any merchant, including headquarters, whose first load was skipped.
     */
    private static void onRetryClick(StoreParamsSettingParamsFragment fragment, View view) {
        fragment.getViewModel().loadStoreParams();
    }

    // Flattens each category followed by its items; the last item of a category is marked.
    private static void populateList(StoreParamsSettingParamsFragment fragment, List<MenuCategoryTO> menuCategories) {
        // A null or empty result shows status 4 and sends a tracking event tagged with getPageCid.
        if (menuCategories == null || menuCategories.isEmpty()) {
            fragment.showStatus(4);
            EventTracker.track("b_eco_k060wso6_mv", fragment.getPageCid());
        } else {
            fragment.showStatus(1);
            fragment.items.clear();

            for (MenuCategoryTO category : menuCategories) {
                fragment.items.add(category);
                List<MenuItemWrapper> wrappers = new ArrayList<>();
                // Null items are dropped before wrapping, so they can never take the last flag.
                for (MenuItem item : category.subItemList) {
                    if (item != null) {
                        wrappers.add(new MenuItemWrapper(false, item));
                    }
                }
                // For items x, null, y, only y's wrapper is marked last; a category whose items
                // are all null adds only its header row.
                if (wrappers.size() > 0) {
                    wrappers.get(wrappers.size() - 1).setLast(true);
                }
                fragment.items.addAll(wrappers);
            }
            // The adapter is given the fragment's items list and is redrawn as a whole.
            fragment.adapter.setItems(fragment.items);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Page id used for the empty-result tracking event.
     */
    @Override
    protected String getPageCid() {
        return "c_eco_w4d8i839";
    }

    /**
     * Throws under the name mBinding if called before onInitBusinessView has set the binding.
     */
    public StoreParamsSettingTabBinding getBinding() {
        StoreParamsSettingTabBinding fragmentStoreParamsSettingParamsBinding = binding;
        if (fragmentStoreParamsSettingParamsBinding != null) {
            return fragmentStoreParamsSettingParamsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    @NotNull
    @Override
    protected StoreParamsSettingViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StoreParamsSettingViewModel.class);
    }

    public void setBinding(@NotNull StoreParamsSettingTabBinding fragmentStoreParamsSettingParamsBinding) {
        binding = fragmentStoreParamsSettingParamsBinding;
    }
}
