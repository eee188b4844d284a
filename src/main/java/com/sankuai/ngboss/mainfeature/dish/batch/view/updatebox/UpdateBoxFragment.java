/*
 * Builds a batch screen that sets the lunch-box (packaging box) configuration for the dishes in
 * the inherited selectedDishes list. onCreate scans those dishes to decide whether the combo and
 * single-item sections appear. onInitBusinessView inflates the binding, lays out the sections
 * through initView, and observes the view model's skuBox and comboBox LiveData so the chosen box
 * names are shown. Boxes are picked in LunchBoxSelectFragment, whose callbacks write into that
 * LiveData, and the combo mode is picked in a wheel dialog that stores its choice as the text of
 * comboSettingView. submit reads the switches, that text and the LiveData values into an
 * UpdateBoxTO and passes it to the view model's update.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatebox;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateBoxTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateBoxViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;
import unnamed.BoxSettingOptionAdapter;
import unnamed.BoxSettingOption;
import unnamed.ItemSelectListener;
import unnamed.LunchBoxSelectFragment;
import unnamed.WheelBottomDialog;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.FragmentUpdateBoxBinding;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * 批量修改打包盒
 *
 */
public class UpdateBoxFragment extends BaseDishBatchFragment<UpdateBoxViewModel> {

    /**
     * Assigned in onInitBusinessView. Every visibility helper, the dialog and submit read it, so
     * none of them may run before the view is built.
     */
    private FragmentUpdateBoxBinding binding;

    /**
     * Created lazily on the first showComboSettingDialog call and reused after that, so it keeps
     * its adapter and listener.
     */
    private WheelBottomDialog<BoxSettingOption> settingDialog;
    /**
     * Both flags are set in onCreate from the types of the selected dishes. initView uses them to
     * decide which section shows and whether its switch starts checked.
     */
    private boolean hasComboItems = false;
    private boolean hasSingleItems = false;

    private void onSubmitClick(View v) {
        EventTracker.trackClick("b_eco_9clyr3br_mc", getPageCid());
        submit();
    }

    /**
     * The combo's custom mode is recognised only by comparing the displayed setting text with the
     * custom string resource, so that text is the mode state. The count and box rows, with their
     * dividers, show only in custom mode.
     */
    private void updateCustomVisibility() {
        if (TextUtils.equals(binding.comboSettingView.getText(), getString(R.string.ng_dish_combo_box_setting_custom))) {
            binding.comboBoxCountView.setVisibility(View.VISIBLE);
            binding.comboBoxView.setVisibility(View.VISIBLE);
            binding.comboBoxCountDivider.setVisibility(View.VISIBLE);
            binding.comboBoxDivider.setVisibility(View.VISIBLE);
        } else {
            binding.comboBoxCountView.setVisibility(View.GONE);
            binding.comboBoxView.setVisibility(View.GONE);
            binding.comboBoxCountDivider.setVisibility(View.GONE);
            binding.comboBoxDivider.setVisibility(View.GONE);
        }
    }

    /**
     * With the combo switch on, the setting row shows and the custom rows follow the current mode.
     * With it off, every combo detail row hides, whatever the mode.
     */
    private void updateComboVisibility(boolean visible) {
        if (visible) {
            binding.comboSettingView.setVisibility(View.VISIBLE);
            binding.comboSettingDivider.setVisibility(View.VISIBLE);
            updateCustomVisibility();
        } else {
            binding.comboSettingView.setVisibility(View.GONE);
            binding.comboBoxCountView.setVisibility(View.GONE);
            binding.comboBoxView.setVisibility(View.GONE);
            binding.comboSettingDivider.setVisibility(View.GONE);
            binding.comboBoxCountDivider.setVisibility(View.GONE);
            binding.comboBoxDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The single-item section has no mode, so its box and count rows simply follow the switch.
     */
    private void updateSkuVisibility(boolean visible) {
        if (visible) {
            binding.skuBoxView.setVisibility(View.VISIBLE);
            binding.skuBoxCountView.setVisibility(View.VISIBLE);
            binding.skuBoxDivider.setVisibility(View.VISIBLE);
            binding.skuBoxCountDivider.setVisibility(View.VISIBLE);
        } else {
            binding.skuBoxView.setVisibility(View.GONE);
            binding.skuBoxCountView.setVisibility(View.GONE);
            binding.skuBoxDivider.setVisibility(View.GONE);
            binding.skuBoxCountDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A section contributes config only when its switch is both visible and checked, so a section
     * hidden for lack of dishes of that type adds nothing.
     */
    private void submit() {
        UpdateBoxTO updateBoxTO = new UpdateBoxTO();
        if (binding.skuSwitch.getVisibility() == View.VISIBLE && binding.skuSwitch.isChecked()) {
            LunchBoxItem skuBox = getViewModel().skuBox.getValue();
            // If an enabled section has no box chosen, the whole submit stops with a toast and no
            // update is sent.
            if (skuBox == null) {
                showToast(getString(R.string.ng_dish_combo_box_select_tip));
                return;
            }
            UpdateBoxTO.SkuConfigBean skuConfig = new UpdateBoxTO.SkuConfigBean();
            skuConfig.setBoxId(skuBox.getBoxId());
            skuConfig.setRelationBoxCount(binding.skuBoxCountView.getNumber());
            updateBoxTO.setSkuConfig(skuConfig);
        }

        if (binding.comboSwitch.getVisibility() == View.VISIBLE && binding.comboSwitch.isChecked()) {
            UpdateBoxTO.ComboConfigBean comboConfig = new UpdateBoxTO.ComboConfigBean();
            // In custom mode boxConfigType is 2 and carries the box id and count. For example,
            // with a chosen box and a count view reading 2, that box's id goes out with count 2.
            // In any other mode the type is 1 and no box or count is set.
            if (StringUtils.isEqual(binding.comboSettingView.getText(), getString(R.string.ng_dish_combo_box_setting_custom))) {
                LunchBoxItem comboBox = getViewModel().comboBox.getValue();
                if (comboBox == null) {
                    showToast(getString(R.string.ng_dish_combo_box_select_tip));
                    return;
                }
                comboConfig.setRelationBoxCount(binding.comboBoxCountView.getNumber());
                comboConfig.setBoxId(comboBox.getBoxId());
                comboConfig.setBoxConfigType(2);
            } else {
                comboConfig.setBoxConfigType(1);
            }
            updateBoxTO.setComboConfig(comboConfig);
        }
        // The items list always covers every selected dish of every type, even when a section's
        // switch is off.
        List<UpdateBoxTO.ItemsBean> items = new ArrayList<>();
        for (DishItemVO dishItemVO : selectedDishes) {
            UpdateBoxTO.ItemsBean item = new UpdateBoxTO.ItemsBean();
            // Combos are identified by their spu id and all other types by their sku id;
            // relationType records the dish type alongside.
            if (dishItemVO.getType() == DishType.COMBO.getType()) {
                item.setRelationId(dishItemVO.getSpuId());
            } else {
                item.setRelationId(dishItemVO.getSkuId());
            }
            item.setRelationType(dishItemVO.getType());
            item.setSpuId(dishItemVO.getSpuId());
            item.setSpuName(dishItemVO.getName());
            items.add(item);
        }
        updateBoxTO.setItems(items);
        // With both switches off, the TO still carries the items but has no sku or combo config.
        getViewModel().update(updateBoxTO);
    }

    /**
     * Opens the box picker with adding disabled. If a combo box is already chosen, its name is
     * passed to createBoxByName. setComboBox is registered so the pick lands in comboBox, which
     * showComboBoxName observes.
     */
    private void selectComboBox() {
        LunchBoxItem comboBox = getViewModel().comboBox.getValue();

        Bundle bundle = new Bundle();
        bundle.putBoolean("can_add", false);
        LunchBoxSelectFragment fragment = startPage(LunchBoxSelectFragment.class, bundle);
        if (comboBox != null) {
            fragment.createBoxByName(comboBox.getName());
        }
        fragment.setBoxSelectListener(this::setComboBox);
    }


    /**
     * This is the single-item counterpart of selectComboBox. The picked box flows through
     * setSkuBox into skuBox, and then to showSkuBoxName.
     */
    private void selectSkuBox() {
        LunchBoxItem skuBox = getViewModel().skuBox.getValue();

        Bundle bundle = new Bundle();
        bundle.putBoolean("can_add", false);
        LunchBoxSelectFragment fragment = startPage(LunchBoxSelectFragment.class, bundle);
        if (skuBox != null) {
            fragment.createBoxByName(skuBox.getName());
        }
        fragment.setBoxSelectListener(this::setSkuBox);
    }



    /**
     * On each opening, the wheel index is resynced to 1 if the text is the custom string and to 0
     * otherwise, so the wheel reflects the current mode. The isShowing check stops a second show
     * while the dialog is visible. onSelected writes the first option's content into the setting
     * row and reapplies custom visibility; an empty selection leaves the text unchanged but still
     * dismisses.
     */
    public void showComboSettingDialog() {
        if (settingDialog == null) {
            BoxSettingOptionAdapter adapter = new BoxSettingOptionAdapter();
            settingDialog = new WheelBottomDialog<>(getContext());
            settingDialog.setTitle(getString(R.string.ng_dish_combo_box_setting_title));
            settingDialog.setDataSource(adapter, true, 0);
            settingDialog.setListener(new ItemSelectListener<BoxSettingOption>() {
                @Override
                public void onSelected(ArrayList<BoxSettingOption> options, Dialog dialog) {
                    if (!CollectionUtils2.isEmpty(options)) {
                        binding.comboSettingView.setText(options.get(0).getContent());
                        updateCustomVisibility();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        if (!settingDialog.isShowing()) {
            settingDialog.setSelectedIndex(TextUtils.equals(binding.comboSettingView.getText(),
                    getString(R.string.ng_dish_combo_box_setting_custom)) ? 1 : 0);
            settingDialog.show();
        }
    }

    /**
     * Sets the initial layout. The combo section shows its title, switch and setting row, while
     * the custom rows start hidden. The single-item section shows all its rows. Each switch starts
     * checked exactly when its section is shown.
     */
    void initView() {
        setTitle(getString(R.string.ng_dish_combo_box_setting));
        if (hasComboItems) {
            binding.comboTitle.setVisibility(View.VISIBLE);
            binding.comboSwitch.setVisibility(View.VISIBLE);
            binding.comboSettingView.setVisibility(View.VISIBLE);
            binding.comboBoxCountView.setVisibility(View.GONE);
            binding.comboBoxView.setVisibility(View.GONE);
            binding.comboSwitchDivider.setVisibility(View.VISIBLE);
            binding.comboSettingDivider.setVisibility(View.VISIBLE);
            binding.comboBoxCountDivider.setVisibility(View.GONE);
            binding.comboBoxDivider.setVisibility(View.GONE);
        } else {
            binding.comboTitle.setVisibility(View.GONE);
            binding.comboSwitch.setVisibility(View.GONE);
            binding.comboSettingView.setVisibility(View.GONE);
            binding.comboBoxCountView.setVisibility(View.GONE);
            binding.comboBoxView.setVisibility(View.GONE);
            binding.comboSwitchDivider.setVisibility(View.GONE);
            binding.comboSettingDivider.setVisibility(View.GONE);
            binding.comboBoxCountDivider.setVisibility(View.GONE);
            binding.comboBoxDivider.setVisibility(View.GONE);
        }
        binding.comboSwitch.setChecked(hasComboItems);

        if (hasSingleItems) {
            binding.skuTitle.setVisibility(View.VISIBLE);
            binding.skuSwitch.setVisibility(View.VISIBLE);
            binding.skuBoxView.setVisibility(View.VISIBLE);
            binding.skuBoxCountView.setVisibility(View.VISIBLE);
            binding.skuSwitchDivider.setVisibility(View.VISIBLE);
            binding.skuBoxDivider.setVisibility(View.VISIBLE);
            binding.skuBoxCountDivider.setVisibility(View.VISIBLE);
        } else {
            binding.skuTitle.setVisibility(View.GONE);
            binding.skuSwitch.setVisibility(View.GONE);
            binding.skuBoxView.setVisibility(View.GONE);
            binding.skuBoxCountView.setVisibility(View.GONE);
            binding.skuSwitchDivider.setVisibility(View.GONE);
            binding.skuBoxDivider.setVisibility(View.GONE);
            binding.skuBoxCountDivider.setVisibility(View.GONE);
        }
        binding.skuSwitch.setChecked(hasSingleItems);

        // The section divider is only ever made visible here, so with just one section it keeps
        // whatever visibility the layout gives it.
        if (hasComboItems && hasSingleItems) {
            binding.sectionDivider.setVisibility(View.VISIBLE);
        }
        // Listeners are attached after the setChecked calls above, so those initial states do not
        // trigger the visibility handlers.
        binding.skuSwitch.setOnCheckedChangeListener(this::onSkuCheckChanged);
        binding.comboSwitch.setOnCheckedChangeListener(this::onComboCheckChanged);
        binding.skuBoxView.setOnClickListener(this::onSkuBoxClick);
        binding.comboBoxView.setOnClickListener(this::onComboBoxClick);
        binding.comboSettingView.setOnClickListener(this::onSettingClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loop stops early once both flags are true. A selection with neither type leaves both
        // flags false, and initView then hides both sections.
        for (DishItemVO dishItemVO : selectedDishes) {
            if (hasComboItems && hasSingleItems) {
                break;
            }
            if (!hasComboItems && dishItemVO.getType() == DishType.COMBO.getType()) {
                hasComboItems = true;
            }
            if (!hasSingleItems && dishItemVO.getType() == DishType.SINGLE.getType()) {
                hasSingleItems = true;
            }
        }
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // The layout is inflated with attachToRoot false; its root is returned to the caller to
        // place.
        binding = FragmentUpdateBoxBinding.inflate(inflater, container, false);
        // The lifecycle owner lets LiveData expressions in the layout update with this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        initView();

        // These observers are registered after initView, and they rewrite the box rows' text each
        // time the corresponding LiveData changes.
        getViewModel().skuBox.observe(this, this::showSkuBoxName);
        getViewModel().comboBox.observe(this, this::showComboBoxName);
        return binding.getRoot();
    }

    private void onSkuCheckChanged(CompoundButton buttonView, boolean isChecked) {
        updateSkuVisibility(isChecked);
    }

    private void onComboCheckChanged(CompoundButton buttonView, boolean isChecked) {
        updateComboVisibility(isChecked);
    }

    private void onSkuBoxClick(View view) {
        selectSkuBox();
    }

    private void onComboBoxClick(View view) {
        selectComboBox();
    }

    private void onSettingClick(View view) {
        showComboSettingDialog();
    }

    private void showSkuBoxName(LunchBoxItem skuBoxItem) {
        binding.skuBoxView.setText(skuBoxItem.getName());
    }

    private void showComboBoxName(LunchBoxItem comboBoxItem) {
        binding.comboBoxView.setText(comboBoxItem.getName());
    }

    private void setComboBox(LunchBoxItem comboBoxItem) {
        getViewModel().comboBox.setValue(comboBoxItem);
    }

    private void setSkuBox(LunchBoxItem skuBoxItem) {
        getViewModel().skuBox.setValue(skuBoxItem);
    }

    @NonNull
    @Override
    protected UpdateBoxViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so both box picks
        // survive configuration changes.
        return ViewModelProviders.of(this).get(UpdateBoxViewModel.class);
    }

    @Override
    protected String getPageCid() {
        // The same page id is sent with the submit click event in onSubmitClick.
        return "c_eco_sdrult0i";
    }

}
