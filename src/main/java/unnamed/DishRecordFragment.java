/*
 * Dish-entry menu page with several tiles. When its FeatureSwitch id is enabled, each tile logs a
 * click and opens one flow: detail, weighed dish, combo, voice, photo recognition or AI add.
 * onInitBusinessView inflates the layout and then initView wires every listener, so the binding
 * exists before any click. Routed screens are started with request code 1000. onActivityResult
 * reacts to a code-1000 result carrying data by returning to, or opening, DishLibraryFragment.
 * Three more views open help pages through WebNavigator2 with the merchant number appended.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.record.VoiceRecordActivity;
import com.sankuai.ngboss.mainfeature.dish.record.viewmodel.NgDishRecordViewModel;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateCallback;
import android.arch.lifecycle.ViewModelProviders;

public class DishRecordFragment extends BaseStateFragment<NgDishRecordViewModel> {
    /**
     * Base route for the detail screen; onDetailClick and onWeightClick append an isWeight query
     * parameter of 0 or 1.
     */
    private static String DETAIL_URL = "erpbosspro://www.merchant.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-detail&mrn_component=boss-dish-detail";
    private static String COMBO_URL = "erpbosspro://www.merchant.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-combo&mrn_component=boss-dish-combo";
    private NgDishRecordFragmentBinding binding;

    @Override
    public void onFragmentAdd() {
    }

    private void onAiAddClick(View view) {
        // Each handler checks its own switch id; when that switch is off, the click does nothing.
        if (FeatureSwitch.getInstance().isEnabled(10038)) {
            Analytics3.logClick("b_eco_ng010320_mc", "c_eco_ng010108");
            NgDishRecordViewModel viewModel = this.getViewModel();
            Activity activity = this.getHostActivity();
            // Hands the flow to the view model, passing the host activity.
            viewModel.checkSelloutBinding(activity);
        }
    }

    private void openVoiceRecord() {
        if (FeatureSwitch.getInstance().isEnabled(10036)) {
            Analytics3.logClick("b_eco_ng010321_mc", "c_eco_ng010108");
            Activity activity = this.getActivity();
            Intent voiceIntent = new Intent((Context) activity, VoiceRecordActivity.class);
            this.startActivity(voiceIntent);
        }
    }

    @Override
    public void onFragmentRemove() {
    }

    private void initView() {
        DishRecordFragment fragment = this;
        // The listeners call the fragment's private handlers, none of which use the clicked view.
        binding.dishItemLayoutFive.setOnClickListener(v -> fragment.onDetailClick(v));
        binding.dishItemLayoutSeven.setOnClickListener(v -> fragment.onWeightClick(v));
        binding.dishItemLayoutTwo.setOnClickListener(v -> fragment.onComboClick(v));
        binding.dishItemLayoutSix.setOnClickListener(v -> fragment.onVoiceClick(v));
        binding.dishItemLayoutThree.setOnClickListener(v -> fragment.onUpdateClick(v));
        binding.dishItemLayoutFour.setOnClickListener(v -> fragment.onAiAddClick(v));
        binding.dishTopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The merchant number from RuntimeEnv is read at click time and appended as
                // openId.
                WebNavigator2.openPage(getActivity(), "https://h5.help-center.example/app/cs-faas-page/saas-mvp/index.html?sourceId=1&openId=" + RuntimeEnv.ins().getMerchantNo());
            }
        });
        binding.dishRightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebNavigator2.openPage(getActivity(), "https://h5.help-center.example/app/cs-faas-page/saas-mvp/video-detail.html?id=949&sourceId=1&openId=" + RuntimeEnv.ins().getMerchantNo());
            }
        });
        binding.dishLeftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebNavigator2.openPage(getActivity(), "https://h5.help-center.example/app/cs-faas-page/saas-mvp/video-detail.html?id=601&sourceId=1&openId=" + RuntimeEnv.ins().getMerchantNo());
            }
        });
    }


    private void onDetailClick(View view) {
        if (FeatureSwitch.getInstance().isEnabled(10033)) {
            Analytics3.logClick("b_eco_ng010317_mc", "c_eco_ng010108");
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_WEIGHT", false);
            String detailUrl = DETAIL_URL + "&isWeight=0";
            // useNativePage chooses between two targets. One is the native page, which gets
            // KEY_WEIGHT false in its bundle. The other is the routed screen with isWeight=0,
            // started for result code 1000.
            if (!WeightModeManager.INSTANCE.useNativePage()) {
                ActivityRouter.startForResult(this, detailUrl, new Intent(), 1000);
            } else {
                this.startPage(DishUpdateCallback.class, bundle);
            }
        }
    }


    private void onWeightClick(View view) {
        if (FeatureSwitch.getInstance().isEnabled(10034)) {
            Analytics3.logClick("b_eco_ng010318_mc", "c_eco_ng010108");
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_WEIGHT", true);
            String detailUrl = DETAIL_URL + "&isWeight=1";
            // Same choice as onDetailClick, but with KEY_WEIGHT true and isWeight=1.
            if (!WeightModeManager.INSTANCE.useNativePage()) {
                ActivityRouter.startForResult(this, detailUrl, new Intent(), 1000);
            } else {
                this.startPage(DishUpdateCallback.class, bundle);
            }
        }
    }


    private void onComboClick(View view) {
        if (FeatureSwitch.getInstance().isEnabled(10035)) {
            Analytics3.logClick("b_eco_ng010319_mc", "c_eco_ng010108");
            new Bundle().putInt("operation_type", 1);
            // Always routes for a result; there is no native branch here.
            ActivityRouter.startForResult(this, COMBO_URL, new Intent(), 1000);
        }
    }

    private void onUpdateClick(View view) {
        if (FeatureSwitch.getInstance().isEnabled(10037)) {
            Analytics3.logClick("b_eco_ng010322_mc", "c_eco_ng010108");
            // Opens the photo-recognition page with no arguments.
            this.startPage(TakePhotoRecognizeFragment.class, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The trace start and end calls bracket the whole handler.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);

        // Only code-1000 results that return data are handled; everything else only reaches the
        // superclass.
        if (requestCode == 1000 && data != null) {
            BaseView activity = (BaseView) this.getActivity();
            // popBackStackImmediate with flags 0 pops the entries above the named one and returns
            // false if no entry has that name. If DishLibraryFragment is on the stack it becomes
            // the top and nothing else happens. Otherwise the stack is popped back to
            // DishMainFragment and a new DishLibraryFragment is started. A null activity skips all
            // of this.
            if (activity != null && !activity.getHostFragmentManager()
                    .popBackStackImmediate(DishLibraryFragment.class.getName(), 0)) {
                activity.getHostFragmentManager()
                        .popBackStackImmediate(DishMainFragment.class.getName(), 0);
                this.startPage(DishLibraryFragment.class, null);
            }
        }
        ActivityResultTracker.traceEndFragmentV4();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Nullable
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = NgDishRecordFragmentBinding.inflate(inflater, container, false);
        // Lets lifecycle-aware data in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        // Must come after the inflate, because initView reads binding.
        initView();
        return binding.getRoot();
    }

    private void onVoiceClick(View view) {
        openVoiceRecord();
    }

    @NonNull
    @Override
    protected NgDishRecordViewModel obtainViewModel() {
        // Scoped to this fragment, so the same model is returned for this fragment across
        // configuration changes.
        return ViewModelProviders.of(this).get(NgDishRecordViewModel.class);
    }

    @Override
    public String getPageCid() {
        // The same page id is passed as the second argument of every logClick in this class.
        return "c_eco_ng010108";
    }
}
