/*
 * Serves as the entry page for adding dishes, offering normal, weighed and combo dishes, voice
 * entry, photo recognition, import and help pages. Each add action first checks a numeric
 * permission and returns silently if it is missing, then logs a click event under this page's id
 * and opens the next page. Pages opened through a route URL are started for a result with one
 * shared request code. onActivityResult uses any returned data to bring the user back to the dish
 * menu list.
 */
package com.sankuai.ngboss.mainfeature.dish.record;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.photo.TakePhotoRecognizeFragment;
import com.sankuai.ngboss.mainfeature.dish.record.viewmodel.NgDishRecordViewModel;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuFragment;
import com.sankuai.ngboss.mainfeature.dish.view.main.DishMainFragment;

import unnamed.HostActivity;
import unnamed.LoadingIndicator;
import unnamed.EventTracker;
import unnamed.DishRecordFragmentBinding;
import unnamed.DishFeatureSwitch;
import unnamed.PageNavigator;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.WebPageLauncher;

public class DishRecordFragment extends BaseStateFragment<NgDishRecordViewModel> {
    /**
     * Shared by every route launch here, so onActivityResult cannot tell which add action produced
     * a result.
     */
    private static final int REQUEST_CODE_PAGE = 1000;
    /**
     * Base route for the dish detail page; the normal and weighed handlers append an isWeight flag
     * of 0 or 1 to it.
     */
    private static String dishDetailUrl =
            "erpbosspro://www.boss-app.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-detail&mrn_component=boss-dish-detail";
    private static String dishComboUrl =
            "erpbosspro://www.boss-app.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-combo&mrn_component=boss-dish-combo";
    /**
     * Assigned in onInitBusinessView before initView runs, so every listener set there can reach
     * the views.
     */
    private DishRecordFragmentBinding binding;

    private void initView() {
        binding.addDishButton.setOnClickListener(this::onAddNormalDishClick);
        binding.addWeightDishButton.setOnClickListener(this::onAddWeightDishClick);
        binding.addComboButton.setOnClickListener(this::onAddComboClick);
        binding.voiceRecordButton.setOnClickListener(this::onVoiceClick);
        binding.takePhotoButton.setOnClickListener(this::onTakePhotoClick);
        binding.importButton.setOnClickListener(this::onImportClick);
        // The three help entries differ only in the page opened. Each appends the current merchant
        // number as the openId query value, read at click time rather than when the listener is
        // set.
        binding.helpEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.open(getActivity(),
                        "https://h5.merchant-help.example/app/cs-faas-page/saas-mvp/index.html?sourceId=1&openId="
                        + RuntimeEnv.ins().getMerchantNo());
            }
        });
        binding.firstVideoEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.open(getActivity(),
                        "https://h5.merchant-help.example/app/cs-faas-page/saas-mvp/video-detail.html?id=949&sourceId=1&openId="
                        + RuntimeEnv.ins().getMerchantNo());
            }
        });
        binding.secondVideoEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.open(getActivity(),
                        "https://h5.merchant-help.example/app/cs-faas-page/saas-mvp/video-detail.html?id=601&sourceId=1&openId="
                        + RuntimeEnv.ins().getMerchantNo());
            }
        });

    }

    private void onAddNormalDishClick(View view) {
        // When permission is missing the click returns with no message, and the click event below
        // is not sent.
        if (!PermissionManager.getInstance().hasPermission(10033)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010317_mc", "c_eco_ng010108");
        // The bundle is read only by the native page, while the route page gets the weight flag
        // from the URL, so both paths carry the same weighed or not-weighed value.
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_WEIGHT", false);
        String url = dishDetailUrl + "&isWeight=0";
        // When native editing is off, the route page is started for a result; when it is on,
        // DishUpdateFragment is pushed with the bundle and no result comes back here.
        if (!DishFeatureSwitch.INSTANCE.isNativeEditEnabled()) {
            PageNavigator.startForResult(this, url, new Intent(), REQUEST_CODE_PAGE);
        } else {
            startPage(DishUpdateFragment.class, bundle);
        }
    }

    private void onAddWeightDishClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10034)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010318_mc", "c_eco_ng010108");
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_WEIGHT", true);
        // Same flow as onAddNormalDishClick, with the weight flag set to true and isWeight=1 in
        // the URL.
        String url = dishDetailUrl + "&isWeight=1";
        if (!DishFeatureSwitch.INSTANCE.isNativeEditEnabled()) {
            PageNavigator.startForResult(this, url, new Intent(), REQUEST_CODE_PAGE);
        } else {
            startPage(DishUpdateFragment.class, bundle);
        }
    }

    private void onAddComboClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10035)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010319_mc", "c_eco_ng010108");

        Bundle bundle = new Bundle();
        bundle.putInt("operation_type", 1);
        // Combos always go through the route page, whatever the native edit switch says.
        PageNavigator.startForResult(this, dishComboUrl, new Intent(), REQUEST_CODE_PAGE);
    }

    private void onVoiceClick(View view) {
        // The permission check and click event for voice entry sit inside startVoiceRecord rather
        // than here.
        startVoiceRecord();
    }

    private void onTakePhotoClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10037)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010322_mc", "c_eco_ng010108");
        startPage(TakePhotoRecognizeFragment.class, null);
    }

    private void onImportClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10038)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010320_mc", "c_eco_ng010108");
        // Import is handed to the ViewModel, which is given the host activity to start it.
        getViewModel().startImport(getHostActivity());
    }

    private void startVoiceRecord() {
        if (!PermissionManager.getInstance().hasPermission(10036)) {
            return;
        }
        EventTracker.trackClick("b_eco_ng010321_mc", "c_eco_ng010108");
        startActivity(new Intent(getActivity(), VoiceRecordActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loading indicator is opened before and closed after the whole result handling,
        // including any back-stack pops.
        LoadingIndicator.begin();
        super.onActivityResult(requestCode, resultCode, data);
        // 有返回数据时回到菜品列表页
        if (requestCode == REQUEST_CODE_PAGE && data != null) {
            HostActivity activity = (HostActivity) getActivity();
            // If popping back to an existing DishMenuFragment entry does not succeed, the stack is
            // unwound to DishMainFragment instead and a fresh DishMenuFragment is pushed on top,
            // so the user lands on the menu list either way. A result with null data leaves the
            // stack unchanged.
            if (activity != null && !activity
                    .getHostFragmentManager()
                    .popBackStackImmediate(DishMenuFragment.class.getName(), 0)) {
                activity
                        .getHostFragmentManager()
                        .popBackStackImmediate(DishMainFragment.class.getName(), 0);
                startPage(DishMenuFragment.class, null);
            }
        }
        LoadingIndicator.end();
    }

    @NonNull
    @Override
    protected NgDishRecordViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(NgDishRecordViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    @Override
    public String getPageCid() {
        // Matches the page id passed as the second argument to every trackClick call above.
        return "c_eco_ng010108";
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist before initView, which wires all click listeners through it.
        binding = DishRecordFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }
}
