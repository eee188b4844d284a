/*
 * Sets methods for a batch of dishes and saves them in one request. The method list lives in
 * DishMethodSelectViewModel.selectedMethods, which is shared through the activity and filled when
 * DishMethodSelectFragment confirms. Any change to that list, to the multi-select switch or to the
 * required box rebuilds the grouped method rows from scratch. Per-group default methods are kept
 * in the screen view model's defaultMethodIds map, keyed by group id. On save, the selected method
 * ids, the dishes' spu ids, both flags and, when required is on, the chosen default ids go out
 * through updateMethod.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMethodTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DishMethodSelectViewModel;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateMethodViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.ui.select.NGCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.UpdateMethodBinding;
import unnamed.UpdateMethodGroupBinding;
import unnamed.UpdateMethodItemBinding;

/**
 * 规格批量更新
 */
@SuppressLint("CheckResult")
public class UpdateMethodFragment extends BaseDishBatchFragment<UpdateMethodViewModel> {

    private UpdateMethodBinding binding;
    private DishMethodSelectViewModel selectViewModel;

    /**
     * True when any selected dish has canWeight 0. It is passed to the select page as
     * ARG_FILTER_WEIGHT, so weight-priced methods can't be picked for the batch.
     */
    private boolean filterWeight = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One dish with canWeight 0 is enough to turn the filter on for the whole batch, so the
        // loop stops at the first one it finds.
        for (DishItemVO dishItemVO : selectedDishes) {
            if (dishItemVO.getCanWeight() == 0) {
                this.filterWeight = true;
                break;
            }
        }
        // Scoped to the activity, so this page reads the same selectedMethods that the select page
        // writes on confirm.
        selectViewModel = ViewModelProviders.of(getActivity()).get(DishMethodSelectViewModel.class);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so the next batch edit in the same activity starts with no
        // methods rather than this one's.
        selectViewModel.selectedMethods.setValue(null);
    }

    @NonNull
    @Override
    protected UpdateMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get("UpdateMethodFragment", UpdateMethodViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010130";
    }

    @Override
    public void onFragmentAdd() {
        // Rows are rebuilt when the page is added again, for example after coming back from the
        // select page.
        refreshMethodList();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        binding = UpdateMethodBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        setTitle(getString(R.string.ng_dish_method_settings));
        initView();
        // Starts in the empty state, which hides the method container and the edit button and
        // shows the empty view through the observer set in initView.
        selectViewModel.emptyState.setValue(true);
        return binding.getRoot();
    }

    private void initView() {
        bindAddButton();
        bindListeners();
        selectViewModel.emptyState.observe(this, this::updateButtonVisibility);
    }

    private void bindAddButton() {
        binding.addMethodButton.setOnClickListener(this::onAddMethodClick);
    }

    private void bindListeners() {
        binding.editButton.setOnClickListener(this::onEditClick);
        binding.saveButton.setOnClickListener(this::onDoneClick);
        selectViewModel.selectedMethods.observe(this, this::onMethodsChanged);
        binding.multiSelectSwitch.setOnCheckChangedListener(this::onMultiSelectChanged);
        binding.requiredCheckBox.setOnCheckedChangeListener(this::onRequiredChanged);
    }

    private void updateButtonVisibility(Boolean last) {
        // INVISIBLE rather than GONE keeps each view's space in the layout while it is hidden.
        binding.methodContainer.setVisibility(NumberUtils.equalsBoolean(last, true) ? View.INVISIBLE : View.VISIBLE);
        binding.editButton.setVisibility(NumberUtils.equalsBoolean(last, true) ? View.INVISIBLE : View.VISIBLE);
        binding.emptyView.setVisibility(NumberUtils.equalsBoolean(last, true) ? View.VISIBLE : View.INVISIBLE);
    }

    private void onEditClick(View view) {
        openSelectPage();
    }

    private void onDoneClick(View view) {
        onSaveClick();
    }

    private void onMethodsChanged(List<DishMethodCategorySelectVO> methods) {
        refreshMethodList();
    }

    private void onMultiSelectChanged(CompoundButton btn, boolean isChecked) {
        // Group labels show the multi-select mode, so the rows are rebuilt when it changes.
        refreshMethodList();
    }

    private void onRequiredChanged(CompoundButton btn, boolean isChecked) {
        // Turning required on gives each group without a default its first method, and it also
        // shows the default labels and checkboxes. A rebuild applies both.
        refreshMethodList();
    }

    // 设为该组的默认规格
    private void onMethodCheckedClick(View view) {
        ((NGCheckBox) view).setChecked(true);
        // The box is first forced back to checked, so tapping the current default can't clear it.
        // A tap on another method makes that method its group's default, and the rebuild unchecks
        // the old one.
        DishMethodCategorySelectVO methodVO = (DishMethodCategorySelectVO) view.getTag();
        if (!NumberUtils.equalsLong((Long) getViewModel().getDefaultMethodIds().get(methodVO.getMethodGroupId()), methodVO.getMethodId())) {
            getViewModel().setDefaultMethod(methodVO.getMethodGroupId(), methodVO.getMethodId());
            refreshMethodList();
        }
    }

    private void onAddMethodClick(View view) {
        openSelectPage();
    }

    private void onMethodRemoveClick(View view) {
        DishMethodCategorySelectVO methodVO = (DishMethodCategorySelectVO) view.getTag();
        removeMethod(methodVO);
    }

    private void onDialogConfirm(Dialog dialog) {
        dialog.dismiss();
        saveMethods();
    }

    private void onSaveClick() {
        // With nothing selected, a dialog asks first. Confirming it still saves, with no method
        // ids set.
        if (CollectionUtils2.isEmpty(selectViewModel.selectedMethods.getValue())) {
            showNoneSelectedDialog();
        } else {
            saveMethods();
        }
    }

    /**
     * Removes the method from the list held by selectedMethods and sets the list back, so the
     * observer rebuilds the rows. If the method was its group's default, the group's entry is
     * dropped, and with required on the rebuild then picks the group's first remaining method.
     */
    private void removeMethod(DishMethodCategorySelectVO methodToRemove) {
        List<DishMethodCategorySelectVO> oldMethods = selectViewModel.selectedMethods.getValue();
        if (oldMethods == null) {
            return;
        }
        oldMethods.remove(methodToRemove);
        if (NumberUtils.equalsLong((Long) getViewModel().getDefaultMethodIds().get(methodToRemove.getMethodGroupId()), methodToRemove.getMethodId())) {
            getViewModel().getDefaultMethodIds().remove(methodToRemove.getMethodGroupId());
        }
        selectViewModel.selectedMethods.setValue(oldMethods);
    }

    /**
     * TreeMap keeps the groups in ascending group id order. Within a group, methods keep their
     * input order, which refreshMethodList has already sorted by method id. Empty or null input
     * gives an empty map.
     */
    private Map<Long, List<DishMethodCategorySelectVO>> groupByMethodGroup(List<DishMethodCategorySelectVO> methodVOS) {
        Map<Long, List<DishMethodCategorySelectVO>> groups = new TreeMap<>();
        if (CollectionUtils2.isEmpty(methodVOS)) {
            return groups;
        }
        for (DishMethodCategorySelectVO methodVO : methodVOS) {
            Long groupId = methodVO.getMethodGroupId();
            if (groups.containsKey(groupId)) {
                List<DishMethodCategorySelectVO> groupList = groups.get(groupId);
                groupList.add(methodVO);
            } else {
                List<DishMethodCategorySelectVO> groupList = new ArrayList<>();
                groupList.add(methodVO);
                groups.put(groupId, groupList);
            }
        }
        return groups;
    }

    private void openSelectPage() {
        Bundle args = new Bundle();
        // The weight filter travels with the request so the select page hides weight-priced
        // methods for this batch.
        args.putBoolean("ARG_FILTER_WEIGHT", filterWeight);
        startPage(DishMethodSelectFragment.class, args);
    }

    @SuppressLint("SetTextI18n")
    private void refreshMethodList() {
        // All rows are removed first because the list is built again from scratch on every call.
        binding.methodContainer.removeAllViews();

        List<DishMethodCategorySelectVO> methods = selectViewModel.selectedMethods.getValue();

        // 按规格排序
        if (methods != null) {
            // Sorts the shared list in place, so saveMethods also sees the methods in ascending
            // method id order.
            Collections.sort(methods, (methodVO, methodVO2) -> Long.compare(methodVO.getMethodId(), methodVO2.getMethodId()));
        }

        // 必选时，为尚无默认规格的分组选中其第一个规格
        if (methods != null && binding.requiredCheckBox.isChecked()) {
            // Because the list is sorted, the lowest id wins. For example, group 7 with methods 12
            // and 15 and no default gets 12, and when 15 comes up the key is already present.
            for (DishMethodCategorySelectVO methodVO : methods) {
                if (!getViewModel().getDefaultMethodIds().containsKey(methodVO.getMethodGroupId())) {
                    getViewModel().setDefaultMethod(methodVO.getMethodGroupId(), methodVO.getMethodId());
                }
            }
        }

        Map<Long, List<DishMethodCategorySelectVO>> methodsMap = groupByMethodGroup(methods);
        for (Map.Entry<Long, List<DishMethodCategorySelectVO>> pair : methodsMap.entrySet()) {
            List<DishMethodCategorySelectVO> groupList = pair.getValue();
            if (CollectionUtils2.isEmpty(groupList)) {
                continue;
            }

            UpdateMethodGroupBinding groupBinding = UpdateMethodGroupBinding.inflate(getLayoutInflater(), binding.methodContainer, true);
            // Each group header names the group and shows whether several methods can be chosen.
            String multi = binding.multiSelectSwitch.isSwitchOn() ? "(可多选)" : "(不可多选)";
            groupBinding.groupName.setText(methodsMap.get(pair.getKey()).get(0).getMethodGroupName() + multi);
            groupBinding.defaultLabel.setVisibility(binding.requiredCheckBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
            // A group with only one method gets a disabled default checkbox. With required on,
            // that method is already the group's default from the loop above.
            boolean onlyOneDish = pair.getValue().size() == 1;

            for (DishMethodCategorySelectVO methodVO : groupList) {
                addMethodRow(groupBinding, methodVO, onlyOneDish);
            }
        }
    }

    private void addMethodRow(UpdateMethodGroupBinding groupBinding, DishMethodCategorySelectVO methodVO, boolean onlyOne) {
        UpdateMethodItemBinding methodBinding = UpdateMethodItemBinding.inflate(getLayoutInflater(), groupBinding.methodContainer, true);

        methodBinding.methodName.setText(methodVO.getMethodName());
        // The price is stored in fen and shown in yuan, so a value of 1250 stands for 12.50 yuan.
        methodBinding.methodPrice.setText(NgPriceUtils.formatFenAsYuan(methodVO.getFlexiblePriceValue()));

        // The tags carry the method, so the shared click handlers know which row was tapped.
        methodBinding.removeButton.setTag(methodVO);
        methodBinding.removeButton.setOnClickListener(this::onMethodRemoveClick);
        methodBinding.defaultCheckBox.setVisibility(binding.requiredCheckBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // The box is checked when the group's stored default id equals this method's id.
        methodBinding.defaultCheckBox.setChecked(NumberUtils.equalsLong((Long) getViewModel().getDefaultMethodIds().get(methodVO.getMethodGroupId()), methodVO.getMethodId()));
        methodBinding.defaultCheckBox.setTag(methodVO);
        methodBinding.defaultCheckBox.setOnClickListener(this::onMethodCheckedClick);

        methodBinding.defaultCheckBox.setEnabled(!onlyOne);
    }

    private void showNoneSelectedDialog() {
        DialogBuilder.create()
                .setContent(getString(R.string.ng_dish_batch_method_select_none_tip))
                .setCancelText(getString(R.string.ng_cancel))
                .setConfirmText(getString(R.string.ng_confirm))
                .setOnCancelListener(Dialog::dismiss)
                .setOnConfirmListener(this::onDialogConfirm)
                .build(getActivity())
                .show();
    }

    private void saveMethods() {
        UpdateMethodTO params = new UpdateMethodTO();

        List<DishMethodCategorySelectVO> methodList = selectViewModel.selectedMethods.getValue();

        List<Long> methodIds = new ArrayList<>();

        if (methodList != null) {
            // Collects the ids in list order. forEach subscribes at once, so methodIds is full
            // before it is set on params. A null list leaves the ids unset.
            io.reactivex.Observable.fromIterable(methodList)
                    .forEach(methodVO -> methodIds.add(methodVO.getMethodId()));
            params.setMethodIds(methodIds);
        }
        params.setSpuIds(selectedSpuIds);
        // Multi-select goes out as 2 and single as 1, and required goes out as 1 or 0.
        params.setMethod(binding.multiSelectSwitch.isSwitchOn() ? 2 : 1);
        params.setMethodRequired(binding.requiredCheckBox.isChecked() ? 1 : 0);

        // 设置首选规格
        if (binding.requiredCheckBox.isChecked()) {
            // Defaults are limited to methods that are still selected, and the set drops
            // duplicates. With defaults {group 7: 12, group 9: 30} and selected ids [12, 15], only
            // [12] is sent.
            Set<Long> defaultMethodIds = new HashSet<>();
            defaultMethodIds.addAll(getViewModel().getDefaultMethodIds().values());
            defaultMethodIds.retainAll(methodIds);
            params.setDefaultMethodIds(new ArrayList<>(defaultMethodIds));
        }

        getViewModel().updateMethod(params);
    }

}
