/*
 * Edits a dish's cooking methods: which methods are attached, whether several may be chosen, and
 * whether each method group needs a default. Options arrive as one JSON "param" argument or as
 * separate bundle keys. The selection lives in an activity-scoped DishMethodSelectViewModel, and
 * each group's default lives in this fragment's UpdateMethodViewModel. Any change to the
 * selection, the multi switch or the required box rebuilds the grouped list through
 * refreshMethodList. Confirm turns the selection into an UpdateMethodTO, validates it, and hands
 * it to resultCallback or returns it as an activity result.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMethodTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.DishMethodCategorySelectVO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.SelectedDishMethodItemsVO;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DishMethodSelectViewModel;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdateMethodViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MethodTO;
import com.sankuai.ngboss.ui.select.NGCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ActivityResultTracker;
import unnamed.ActivityRouter;
import unnamed.BaseDataBinding7;
import unnamed.CollectionUtils6;
import unnamed.DishMenuBatchSetMethodItemBinding;
import unnamed.DishMenuBatchSetMethodItemSubBinding;
import unnamed.JsonUtils3;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.DishMethodSelectFragment;
import unnamed.NgBoxUtils;
import unnamed.StringRes3;
import unnamed.StringUtils2;
import unnamed.ValueConsumer;
import kotlin.jvm.functions.Function0;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.Unit;

public class MethodSettingsFragment extends BaseStateFragment<UpdateMethodViewModel> {

    /**
     * Taken from the activity in onCreate, so its selection is shared with other fragments of the
     * same activity; onDestroy clears it.
     */
    private DishMethodSelectViewModel selectViewModel;
    private BaseDataBinding7 binding;
    private boolean methodMulti;
    private boolean methodRequired;
    private boolean isWeight;
    /**
     * Holds the initial methods from the arguments and is read only by initData; after that,
     * selectViewModel holds the working list.
     */
    private List<MethodTO> methodList;
    /**
     * When this is null, confirm sets the activity result instead.
     */
    private ValueConsumer<UpdateMethodTO> resultCallback;
    private boolean isMethodMultiEditable;
    private boolean isMethodRequiredEditable;
    /**
     * Controls the delete icon on each row and the visibility of both add buttons.
     */
    private boolean canAddAndDelete;
    private boolean showPrompt;

    @SuppressLint("CheckResult")
    private UpdateMethodTO buildResult() {
        UpdateMethodTO result = new UpdateMethodTO();
        Map<Long, Long> defaultMethodIds = getViewModel().getDefaultMethodIds();
        List<DishMethodCategorySelectVO> src = selectViewModel.selectedMethods.getValue();
        ArrayList<MethodTO> list = new ArrayList<>();
        if (!CollectionUtils6.isCollectionEmpty(src)) {
            for (DishMethodCategorySelectVO method : src) {
                MethodTO one = new MethodTO();
                one.setId(method.getMethodId());
                one.setGroupId(method.getMethodGroupId());
                one.setGroupName(method.getMethodGroupName());
                one.setName(method.getMethodName());
                one.setChangePriceType(method.getFlexiblePriceType());
                one.setChangePrice(method.getFlexiblePriceValue());
                one.setDefaultOpt(NgBoxUtils.isLongEqual(defaultMethodIds.get(one.groupId), one.id) ? 1 : 0);
                list.add(one);
            }
        }
        result.setMethods(list);
        result.setMethod(binding.multiSwitch.isSwitchOn() ? 2 : 1);
        result.setMethodRequired(binding.requiredCheckBox.isChecked() ? 1 : 0);
        return result;
    }

    /**
     * Counts defaults per group, treating a null group id as group 0; every group gets an entry,
     * even one with no default. Example: rows in groups 1, 1 and 2 with a default only in group 1
     * give {1=1, 2=0}, which fails when a default is required. The required check runs before the
     * five-group limit, so its toast wins when both fail. An empty method list passes both checks.
     */
    private boolean validate(UpdateMethodTO result) {
        Map<Long, Integer> map = new HashMap<>();
        if (CollectionUtils6.isCollectionEmpty(result.methods)) {
            return true;
        }
        for (MethodTO method : result.methods) {
            long groupId = NgBoxUtils.longOrDefault(method.groupId, 0L);
            if (map.containsKey(groupId)) {
                if (method.getDefaultOpt() == 1) {
                    map.put(groupId, NgBoxUtils.intOrDefault(map.get(groupId), 0) + 1);
                }
            } else {
                if (method.getDefaultOpt() == 1) {
                    map.put(groupId, 1);
                } else {
                    map.put(groupId, 0);
                }
            }
        }

        if (result.getMethodRequired() == 1) {
            for (Map.Entry<Long, Integer> entry : map.entrySet()) {
                if (NgBoxUtils.intOrDefault(entry.getValue(), 0) > 0) {
                    continue;
                }
                showToast("请设置默认做法");
                return false;
            }
        }
        if (map.size() > 5) {
            showToast("做法分组不能超过5个");
            return false;
        }
        return true;
    }

    /**
     * Edits the live list in place, then drops the group's default if it pointed at the removed
     * row. setValue fires onSelectedChanged. When a default is required, refreshMethodList then
     * makes the smallest remaining id in that group the new default.
     */
    private void removeMethod(DishMethodCategorySelectVO method) {
        List<DishMethodCategorySelectVO> src = selectViewModel.selectedMethods.getValue();
        if (src == null) {
            return;
        }
        src.remove(method);
        Map<Long, Long> defaultMethodIds = getViewModel().getDefaultMethodIds();
        if (NgBoxUtils.isLongEqual(defaultMethodIds.get(method.getMethodGroupId()), method.getMethodId())) {
            defaultMethodIds.remove(method.getMethodGroupId());
        }
        selectViewModel.selectedMethods.setValue(src);
    }

    /**
     * Every listener here except the add button ends in refreshMethodList, so the rows always
     * reflect the current selection and both toggles.
     */
    private void bindListeners() {
        binding.addButton.setOnClickListener(this::onAddClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        selectViewModel.selectedMethods.observe(this, this::onSelectedChanged);
        binding.multiSwitch.setOnCheckChangedListener(this::onMultiChecked);
        binding.requiredCheckBox.setOnCheckedChangeListener(this::onRequiredChecked);
    }


    /**
     * A failed validate has already shown its toast, and the page stays open. Only one delivery
     * path runs: the callback, or a RESULT_OK activity result carrying the JSON under "result".
     */
    private void onConfirmClick(View button) {
        UpdateMethodTO result = buildResult();
        if (validate(result)) {
            if (resultCallback != null) {
                resultCallback.accept(buildResult());
            } else {
                Intent intent = new Intent();
                intent.putExtra("result", GsonUtils.toJson(result));
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            finishPage();
        }
    }

    /**
     * A null value counts as empty. Views are made INVISIBLE rather than GONE, so they keep their
     * space. The top add button shows only for a non-empty list when adding is allowed; the empty
     * view has its own add button.
     */
    private void updateEmptyState(Boolean isEmpty) {
        binding.methodContainer.setVisibility(NgBoxUtils.booleanOrDefault(isEmpty, true) ? View.INVISIBLE : View.VISIBLE);
        binding.addButton.setVisibility(!NgBoxUtils.booleanOrDefault(isEmpty, true) && canAddAndDelete ? View.VISIBLE : View.INVISIBLE);
        binding.emptyView.setVisibility(NgBoxUtils.booleanOrDefault(isEmpty, true) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The TreeMap orders groups by ascending group id. Within a group, rows keep their input
     * order, which after refreshMethodList's sort is ascending method id.
     */
    private Map<Long, List<DishMethodCategorySelectVO>> groupByMethodGroup(List<DishMethodCategorySelectVO> src) {
        Map<Long, List<DishMethodCategorySelectVO>> dst = new TreeMap<>();
        if (CollectionUtils6.isCollectionEmpty(src)) {
            return dst;
        }
        for (DishMethodCategorySelectVO method : src) {
            Long methodGroupId = method.getMethodGroupId();
            if (dst.containsKey(methodGroupId)) {
                dst.get(methodGroupId).add(method);
            } else {
                List<DishMethodCategorySelectVO> sub = new ArrayList<>();
                sub.add(method);
                dst.put(methodGroupId, sub);
            }
        }
        return dst;
    }

    /**
     * Rebuilds every group view from scratch on each call. The sort changes the LiveData's own
     * list without calling setValue, so it does not start another refresh.
     */
    private void refreshMethodList() {
        binding.methodContainer.removeAllViews();
        List<DishMethodCategorySelectVO> selectedList = selectViewModel.selectedMethods.getValue();
        if (selectedList != null) {
            Collections.sort(selectedList, new Comparator<DishMethodCategorySelectVO>() {
                @Override
                public int compare(DishMethodCategorySelectVO o1, DishMethodCategorySelectVO o2) {
                    return Long.compare(o1.getMethodId(), o2.getMethodId());
                }
            });
        }
        // When a default is required, every group without one gets its first method as default
        if (selectedList != null && binding.requiredCheckBox.isChecked()) {
            // The list is already sorted, so each group's default becomes its smallest method id:
            // rows 31 and 30 with no default make 30 the default.
            for (DishMethodCategorySelectVO methodCategorySelectVO : selectedList) {
                if (!getViewModel().getDefaultMethodIds().containsKey(methodCategorySelectVO.getMethodGroupId())) {
                    getViewModel().setDefaultMethod(methodCategorySelectVO.getMethodGroupId(), methodCategorySelectVO.getMethodId());
                }
            }
        }
        Map<Long, List<DishMethodCategorySelectVO>> map = groupByMethodGroup(selectedList);
        for (Map.Entry<Long, List<DishMethodCategorySelectVO>> entry : map.entrySet()) {
            List<DishMethodCategorySelectVO> value = entry.getValue();
            if (CollectionUtils6.isCollectionEmpty(value)) {
                continue;
            }
            DishMenuBatchSetMethodItemBinding groupBinding = DishMenuBatchSetMethodItemBinding.inflate(getLayoutInflater(), binding.methodContainer, true);

            // The suffix follows the switch's current state, which is why toggling the switch
            // calls back into this method.
            String text = binding.multiSwitch.isSwitchOn() ? "(可多选)" : "(不可多选)";
            groupBinding.textTitle.setText(map.get(entry.getKey()).get(0).getMethodGroupName() + text);
            groupBinding.textHint.setVisibility(binding.requiredCheckBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
            // A group with one row gets a disabled default box, because there is no other row to
            // switch the default to.
            boolean isSingle = entry.getValue().size() == 1;
            for (DishMethodCategorySelectVO methodCategorySelectVO : value) {
                addMethodItem(groupBinding, methodCategorySelectVO, isSingle);
            }
        }
    }

    /**
     * Stores the row object as the view tag of the icon and the checkbox, and each click handler
     * reads it back to know which row it acts on.
     */
    private void addMethodItem(DishMenuBatchSetMethodItemBinding groupBinding, DishMethodCategorySelectVO mm, boolean isSingle) {
        DishMenuBatchSetMethodItemSubBinding subBinding = DishMenuBatchSetMethodItemSubBinding.inflate(getLayoutInflater(), groupBinding.layoutContainer, true);
        subBinding.firstText.setText(mm.getMethodName());
        subBinding.secondText.setText(NgPriceUtils.formatWithSignAndYenSymbol(mm.getFlexiblePriceValue()));
        subBinding.imageView.setVisibility(canAddAndDelete ? View.VISIBLE : View.INVISIBLE);
        subBinding.imageView.setTag(mm);
        subBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMethod((DishMethodCategorySelectVO) v.getTag());
            }
        });
        subBinding.checkBox.setVisibility(binding.requiredCheckBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // The box mirrors the stored default, not its own last click, so each rebuild shows the
        // current default of the group.
        subBinding.checkBox.setChecked(NgBoxUtils.isLongEqual(getViewModel().getDefaultMethodIds().get(mm.getMethodGroupId()), mm.getMethodId()));
        subBinding.checkBox.setTag(mm);
        subBinding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NGCheckBox) v).setChecked(true);
                DishMethodCategorySelectVO dish = (DishMethodCategorySelectVO) v.getTag();
                // Clicking forces the box back to checked, so a default can be moved but never
                // cleared. A new choice is stored, and the rebuild unchecks the group's other
                // rows.
                if (!NgBoxUtils.isLongEqual(getViewModel().getDefaultMethodIds().get(dish.getMethodGroupId()), dish.getMethodId())) {
                    getViewModel().setDefaultMethod(dish.getMethodGroupId(), dish.getMethodId());
                    refreshMethodList();
                }
            }
        });
        // Disabled for single-row groups and when the required setting is locked.
        subBinding.checkBox.setEnabled(!isSingle && isMethodRequiredEditable);
    }

    /**
     * Passes ARG_FILTER_WEIGHT true for a dish that is not weighed. A RESULT_OK answer handled in
     * onActivityResult replaces the selection.
     */
    private void openMethodSelectPage() {
        Bundle args = new Bundle();
        args.putBoolean("ARG_FILTER_WEIGHT", !isWeight);
        args.putBoolean("can_add", true);
        startPage(DishMethodSelectFragment.class, args);
    }

    /**
     * A non-empty "param" JSON takes priority, and the separate keys are then ignored. If the JSON
     * parses to null, the fields keep their Java defaults: false, and a null list. On the key
     * path, the three edit and add flags default to true and the rest to false.
     */
    private void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        String param = args.getString("param", "");
        if (StringUtils2.isNotEmpty(param)) {
            LibMethodParam libMethodParam = GsonUtils.fromJson(param, LibMethodParam.class);
            if (libMethodParam != null) {
                methodMulti = libMethodParam.method_multi;
                methodRequired = libMethodParam.method_required;
                methodList = libMethodParam.method_list;
                isWeight = libMethodParam.is_weight;
                isMethodMultiEditable = libMethodParam.is_method_multi_editable;
                isMethodRequiredEditable = libMethodParam.is_method_required_editable;
                canAddAndDelete = libMethodParam.can_add_and_delete;
                showPrompt = libMethodParam.show_prompt;
            }
        } else {
            methodMulti = args.getBoolean("method_multi", false);
            methodRequired = args.getBoolean("method_required", false);
            methodList = args.getParcelableArrayList("method_list");
            isWeight = args.getBoolean("is_weight", false);
            isMethodMultiEditable = args.getBoolean("is_method_multi_editable", true);
            isMethodRequiredEditable = args.getBoolean("is_method_required_editable", true);
            canAddAndDelete = args.getBoolean("can_add_and_delete", true);
            showPrompt = args.getBoolean("show_prompt",false);
        }
    }

    /**
     * A null or empty list sets emptyState and leaves selectedMethods unset. Otherwise, null ids,
     * price type and price become 0 in the rows. Each method with defaultOpt 1 is stored as its
     * group's default before the list is published.
     */
    private void initData() {
        if (CollectionUtils6.isCollectionEmpty(methodList)) {
            selectViewModel.emptyState.setValue(true);
            return;
        }
        List<DishMethodCategorySelectVO> list = new ArrayList<>();
        for (MethodTO methodTO : methodList) {
            DishMethodCategorySelectVO method = new DishMethodCategorySelectVO();
            method.setMethodGroupId(NgBoxUtils.longOrDefault(methodTO.groupId, 0L));
            method.setMethodGroupName(methodTO.groupName);
            method.setMethodId(NgBoxUtils.longOrDefault(methodTO.id, 0L));
            method.setMethodName(methodTO.name);
            method.setFlexiblePriceType(NgBoxUtils.intOrDefault(methodTO.changePriceType, 0));
            method.setFlexiblePriceValue(NgBoxUtils.longOrDefault(methodTO.changePrice, 0L));
            list.add(method);

            if (NgBoxUtils.intOrDefault(methodTO.defaultOpt, 0) == 1) {
                getViewModel().setDefaultMethod(methodTO.groupId, methodTO.id);
            }
        }
        selectViewModel.selectedMethods.setValue(list);
    }

    /**
     * Toggle states are set before bindListeners, so restoring them fires no change listener.
     */
    private void initView() {
        binding.requiredCheckBox.setChecked(methodRequired);
        binding.multiSwitch.setChecked(methodMulti);
        bindExtraListeners();
        bindListeners();
        binding.requiredCheckBox.setEnabled(isMethodRequiredEditable);
        binding.requiredCheckBox.setClickable(isMethodRequiredEditable);
        binding.multiSwitch.setSwitchDisable(!isMethodMultiEditable);
        binding.emptyAddButton.setVisibility(canAddAndDelete ? View.VISIBLE : View.INVISIBLE);
        // Observed last, after the listeners exist. LiveData delivers a value already set by
        // initData once the fragment is started.
        selectViewModel.emptyState.observe(this, this::updateEmptyState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The trace calls bracket the whole handling. Only RESULT_OK replaces the selection, and
        // its setValue triggers onSelectedChanged and a rebuild; other result codes leave the list
        // unchanged.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            SelectedDishMethodItemsVO items = (SelectedDishMethodItemsVO) JsonUtils3.fromJson(
                    ActivityRouter.getResultData(data), JsonUtils3.typeOf(SelectedDishMethodItemsVO.class));
            selectViewModel.selectedMethods.setValue(items.getSelectedItems());
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses activity scope, so this instance outlives the fragment; onDestroy resets its list.
        selectViewModel = ViewModelProviders.of(getActivity()).get(DishMethodSelectViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so a later fragment in the same activity does not start with
        // this page's methods.
        selectViewModel.selectedMethods.setValue(null);
    }

    @Override
    public void onFragmentAdd() {
        // Rebuilds the list each time the page is added. The field-control prompt shows only when
        // showPrompt is set, and dismissing it hides the prompt.
        refreshMethodList();
        setDishFieldPromptText(getContext().getString(StringRes3.ng_dish_field_control_des), showPrompt,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        setDishFieldVisibility(false);
                        return null;
                    }
                });
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle(getString(StringRes3.ng_dish_method_settings));
        binding = BaseDataBinding7.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // Order matters: initData needs methodList from initArguments, and initView needs the
        // flags and the inflated binding.
        initArguments();
        initData();
        initView();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected UpdateMethodViewModel obtainViewModel() {
        // Uses fragment scope under a fixed key, so the stored defaults belong to this page
        // instance, unlike the activity-scoped selection.
        return ViewModelProviders.of(this).get("LibMethodFragment", UpdateMethodViewModel.class);
    }

    private void bindExtraListeners() {
        binding.emptyAddButton.setOnClickListener(this::onExtraClick);
    }

    private void onAddClick(View view) {
        openMethodSelectPage();
    }

    private void onSelectedChanged(List<DishMethodCategorySelectVO> value) {
        refreshMethodList();
    }

    private void onMultiChecked(CompoundButton button, boolean checked) {
        refreshMethodList();
    }

    private void onRequiredChecked(CompoundButton button, boolean checked) {
        refreshMethodList();
    }

    private void onExtraClick(View view) {
        openMethodSelectPage();
    }

    /**
     * Must be set before confirm to receive the result; otherwise the activity-result path is
     * used.
     */
    public void setResultCallback(ValueConsumer<UpdateMethodTO> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
