/*
 * Hosts two tabbed child screens, switch settings and store parameters, and puts one of them into
 * R.id.ng_content at a time. onInitContentView inflates the binding and calls initView, which
 * creates both children, adds the two tabs in the same order, registers the tab listener and shows
 * position 0. A tab selection reaches switchFragment2 through the static onTabSelected, so each
 * list index must keep matching its tab position.
 */
package com.sankuai.ngboss.mainfeature.setting.view;

import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StoreParamsSettingFragmentBinding;
import unnamed.StoreParamsTabListener;
import kotlin.jvm.internal.Intrinsics;

public final class StoreParamsSettingFragment extends BaseTitleBarFragment<BaseViewModel> {

    @NotNull
    public static final Companion Companion = new Companion();

    private static final String TAG = "StoreParamsSettingFragment";

    /**
     * Filled once in initView; index i holds the child for tab i.
     */
    private final List<BaseFragment<? extends BaseViewModel>> fragments = new ArrayList<>();

    /**
     * Null until the first switch. It is compared by identity, so reselecting the tab already
     * shown does nothing.
     */
    private BaseFragment<? extends BaseViewModel> currentFragment;

    public StoreParamsSettingFragmentBinding binding;

    /**
     * A position outside 0 to size-1 is logged and ignored; for example, 2 is ignored when there
     * are two children. Otherwise the previous child is removed before the new one is added into
     * the same container.
     */
    private void switchFragment2(int position) {
        if (!(position >= 0 && position < fragments.size())) {
            ELog.error(TAG, "switchFragment(" + position + ") 下标越界");
            return;
        }
        BaseFragment<? extends BaseViewModel> newFragment = fragments.get(position);
        if (newFragment == currentFragment) {
            return;
        }
        if (currentFragment != null) {
            currentFragment.removeFragment(this);
        }
        newFragment.addFragment(R.id.ng_content, this);
        currentFragment = newFragment;
    }

    public void initView() {
        setTitle(getString(R.string.ng_store_params_setting_title));
        // This order fixes the tab mapping: index 0 is switches and index 1 is parameters,
        // matching the addTab calls below.
        fragments.add(new StoreParamsSettingSwitchFragment());
        fragments.add(new StoreParamsSettingParamsFragment());
        getBinding().tabLayout.addTab(getBinding().tabLayout
                .newTab().setText(getString(R.string.ng_store_params_setting_switch_tab)));
        getBinding().tabLayout.addTab(getBinding().tabLayout
                .newTab().setText(getString(R.string.ng_store_params_setting_params_tab)));
        getBinding().tabLayout.addOnTabSelectedListener(new StoreParamsTabListener(this));
        // Shows the first child directly instead of waiting for a tab selection event.
        switchFragment2(0);
    }

    @NotNull
    @Override
    protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setBinding(StoreParamsSettingFragmentBinding.inflate(inflater, container, false));
        getBinding().setLifecycleOwner(this);
        initView();
        return getBinding().getRoot();
    }

    /**
     * Public entry for StoreParamsTabListener, which receives this fragment in its constructor; it
     * delegates to handleTabSelected.
     */
    public static void onTabSelected(StoreParamsSettingFragment fragment, NGTabLayout.Tab tab) {
        handleTabSelected(fragment, tab);
    }

    private static void handleTabSelected(StoreParamsSettingFragment fragment, NGTabLayout.Tab tab) {
        fragment.switchFragment2(tab.getPosition());
    }

    /**
     * Throws under the name mBinding if called before onInitContentView has set the binding.
     */
    public StoreParamsSettingFragmentBinding getBinding() {
        StoreParamsSettingFragmentBinding storeParamsSettingFragmentBinding = binding;
        if (storeParamsSettingFragmentBinding != null) {
            return storeParamsSettingFragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public void setBinding(@NotNull StoreParamsSettingFragmentBinding storeParamsSettingFragmentBinding) {
        binding = storeParamsSettingFragmentBinding;
    }

    @NotNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
