/*
 * Sets whether lunch boxes are sold and which box is used. A switch shows or hides the box row,
 * and the chosen box name comes from DishLunchBoxViewModel. The binding is inflated with this
 * fragment and its view model attached, the box list loads when the fragment is added, and
 * observers keep the name label in step with the list and the selected id. saveSetting checks that
 * a box is chosen when the switch is on and sends the business setting; saveStatus then closes the
 * page on success or shows a toast on failure.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel;
import com.sankuai.ngboss.mainfeature.dish.update.lib.LibDishBoxFragment;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.collections.CollectionsKt;
import unnamed.VersionManager;
import unnamed.LunchBoxSaleSettingBinding;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public final class LunchBoxSaleSettingFragment extends BaseStateFragment<DishLunchBoxViewModel> {

    /**
     * Set in onInitBusinessView; reading it before then yields null.
     */
    public LunchBoxSaleSettingBinding binding;

    @NotNull
    public final LunchBoxSaleSettingBinding getBinding() {
        return binding;
    }

    public final void setBinding(@NotNull LunchBoxSaleSettingBinding binding) {
        this.binding = binding;
    }

    @Override
    @NotNull
    protected DishLunchBoxViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(DishLunchBoxViewModel.class);
        return (DishLunchBoxViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // initView and initData need the binding, so they run only after it is inflated and wired.
        setBinding(LunchBoxSaleSettingBinding.inflate(inflater, container, false));
        getBinding().setLifecycleOwner(this);
        getBinding().setFragment(this);
        getBinding().setViewModel(getViewModel());
        initView();
        initData();
        View root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().loadLunchBoxList();
    }

    public final void initView() {
        setTitle(ResourceUtils.getString(R.string.ng_dish_lunch_box_sale_setting));
        setRightVisibility(false);
        // Visibility 0 and 8 are View.VISIBLE and View.GONE.
        getBinding().switchLunchBox.setOnCheckChangedListener((compoundButton, isChecked) -> {
            if (isChecked) {
                DishLunchBoxViewModel viewModel = getViewModel();
                getBinding().layoutLunchBox.setVisibility(0);
                // preselect the first lunch box when none is chosen yet
                if (viewModel.getBoxId().getValue() == null
                        && CollectionUtils2.isNotEmpty(viewModel.getLunchBoxItems().getValue())) {
                    ArrayList<LunchBoxItem> boxes = viewModel.getLunchBoxItems().getValue();
                    viewModel.selectLunchBoxItem(boxes != null ? boxes.get(0) : null);
                }
            } else {
                getBinding().layoutLunchBox.setVisibility(8);
            }
        });
    }

    public final void initData() {
        getViewModel().updateDepartments(CollectionsKt.mutableListOf(new Integer[]{1111, 1713}));
        // The label depends on both the list and the selected id, so a change to either refreshes
        // it.
        getViewModel().getLunchBoxItems().observe(this, it ->
                getBinding().tvLunchBoxName.setText(getViewModel().getSelectedItemName()));
        getViewModel().getBoxId().observe(this, it ->
                getBinding().tvLunchBoxName.setText(getViewModel().getSelectedItemName()));
        // Null status is ignored; only true or false act.
        getViewModel().getSaveStatus().observe(this, it -> {
            if (it != null) {
                if (it.booleanValue()) {
                    finishPage();
                } else {
                    showToast("保存失败");
                }
            }
        });
    }

    /**
     * Without a loaded setting it sends a default request instead of aborting.
     */
    public final void saveSetting() {
        if (isLunchBoxEmpty()) {
            showToast("请选择餐盒");
            return;
        }
        BusinessSettingReq value = getViewModel().getBusinessSetting().getValue();
        if (value == null) {
            value = new BusinessSettingReq(null, null, null, 7, null);
        }
        UpdateBusinessSettingTO updateTO = new UpdateBusinessSettingTO(value);
        getViewModel().saveBusinessSetting(updateTO);
    }

    /**
     * With the switch off no box is required, so this is always false.
     */
    private boolean isLunchBoxEmpty() {
        if (getBinding().switchLunchBox.isChecked()) {
            return StringUtils.isEmpty(getBinding().tvLunchBoxName.getText());
        }
        return false;
    }

    /**
     * Opens the box picker with the current name, and the picked box becomes the selection.
     */
    public final void chooseLunchBox() {
        LibDishBoxFragment selectFragment = startPage(LibDishBoxFragment.class, null);
        selectFragment.onNewBoxNameEntered(getViewModel().getSelectedItemName());
        selectFragment.setCallback(box -> getViewModel().selectLunchBoxItem(box));
    }

    /**
     * Return false when the version manager supports the feature and show its upgrade tips for
     * this page.
     */
    public final boolean isVersionUnsupported(@NotNull VersionEnum versionEnum) {
        return !VersionManager.Companion.getInstance().isSupport(versionEnum);
    }

    public final void showVersionUpgrade(@NotNull VersionEnum versionEnum) {
        VersionManager.Companion.getInstance().showUpgradeTips(this, versionEnum);
    }
}
