/*
 * Edits a dish's cooking-method settings: a multi-select switch, a "required" checkbox and a list
 * of chosen methods shown in groups, each group with one default method. Input comes either as a
 * "param" JSON string or as separate bundle keys. It is turned into select items held in the
 * activity-scoped selectedMethods LiveData, whose observer redraws the whole list on every change.
 * The per-group defaults live in a separate map on the fragment's own view model, keyed by group
 * id. Saving builds an UpdateMethodTO, validates it, then hands it to the callback or returns it
 * as the activity result and closes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMethodTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.DishMethodCategorySelectVO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.DishMethodSelectFragment;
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

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.jvm.functions.Function0;
import unnamed.JsonUtils;
import unnamed.LibMethodFragmentBinding;
import unnamed.LoadingIndicator;
import unnamed.MethodGroupItemBinding;
import unnamed.MethodItemBinding;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.PageNavigator;
import com.sankuai.xm.base.callback.ResultCallback;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;

public class LibMethodFragment extends BaseStateFragment<UpdateMethodViewModel> {
    private LibMethodFragmentBinding binding;

    /**
     * Initial state of the multi-select switch; after initView the switch itself, not this field,
     * is read.
     */
    private boolean methodMulti;

    /**
     * Initial state of the required checkbox; like methodMulti, only used to seed the view.
     */
    private boolean methodRequired;

    /**
     * Methods passed in by the caller; converted once in initData and may be null when no
     * arguments were given.
     */
    private List<MethodTO> methodList;

    /**
     * Passed inverted as ARG_FILTER_WEIGHT when the method picker is opened.
     */
    private boolean isWeight;

    private boolean isMethodMultiEditable;

    /**
     * Also governs whether the per-method default checkboxes can be clicked.
     */
    private boolean isMethodRequiredEditable;

    /**
     * Controls the visibility of the per-item delete buttons, the add button and the empty-state
     * add button.
     */
    private boolean canAddAndDelete;

    private boolean showPrompt;

    /**
     * When set, the saved result goes here instead of into the activity result.
     */
    private ResultCallback<UpdateMethodTO> callback;

    /**
     * Scoped to the activity, so it outlives this fragment; onDestroy clears its list for that
     * reason.
     */
    private DishMethodSelectViewModel selectViewModel;


    /**
     * Every listener here ends in refreshMethodList, so any change to the list, the switch or the
     * checkbox rebuilds all group and item views.
     */
    private void bindListeners() {
        binding.addMethodButton.setOnClickListener(this::onSelectClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
        selectViewModel.selectedMethods.observe(this, this::onSelectedMethodsChanged);
        binding.multiSwitch.setOnCheckChangedListener(this::onMultiChanged);
        binding.requiredCheckBox.setOnCheckedChangeListener(this::onRequiredChanged);
    }

    private void onSaveClick(View view) {
        UpdateMethodTO to = buildResult();
        // A failed check has already shown a toast; the page stays open so the user can correct
        // it.
        if (!validateResult(to)) {
            return;
        }
        if (callback != null) {
            // Both branches finish the page; the activity-result branch serialises the result to
            // JSON under the "result" key with RESULT_OK.
            callback.onResult(buildResult());
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", GsonUtils.toJson(to));
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        finishPage();
    }

    /**
     * The argument is the emptyState value: true means no methods, which hides the group list and
     * add button and shows the empty view instead.
     */
    private void updateButtonVisibility(Boolean canEdit) {
        binding.methodGroupContainer.setVisibility(NumberUtils.equalsBoolean(canEdit, true) ? View
                .INVISIBLE : View.VISIBLE);
        // The add button is also hidden whenever adding and deleting is not allowed, even with
        // methods present.
        binding.addMethodButton.setVisibility(NumberUtils.equalsBoolean(canEdit, true) || !canAddAndDelete ? View
                .INVISIBLE : View
                .VISIBLE);
        binding.emptyView.setVisibility(NumberUtils.equalsBoolean(canEdit, true) ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * A TreeMap keeps groups in ascending group id order, and each group's list keeps the input
     * order; for example items in groups 3, 1, 3 give {1: [second], 3: [first, third]}. Null or
     * empty input gives an empty map.
     */
    private Map<Long, List<DishMethodCategorySelectVO>> groupByMethodGroup(List<DishMethodCategorySelectVO>
                                                                                   items) {
        Map<Long, List<DishMethodCategorySelectVO>> groupItems = new TreeMap<>();

        if (!CollectionUtils2.isEmpty(items)) {
            for (DishMethodCategorySelectVO vo : items) {
                Long groupId = vo.getMethodGroupId();
                if (groupItems.containsKey(groupId)) {
                    List<DishMethodCategorySelectVO> groupChildren = groupItems.get(groupId);
                    groupChildren.add(vo);
                } else {
                    List<DishMethodCategorySelectVO> groupChildren = new ArrayList<>();
                    groupChildren.add(vo);
                    groupItems.put(groupId, groupChildren);
                }
            }
        }

        return groupItems;
    }

    /**
     * Rebuilds the list from scratch: clears the container, sorts, fills missing defaults when
     * required, then inflates one group view per group and one item view per method.
     */
    private void refreshMethodList() {
        binding.methodGroupContainer.removeAllViews();
        List<DishMethodCategorySelectVO> selectedMethods = selectViewModel.selectedMethods.getValue();

        //按照methodid顺序展示
        if (selectedMethods != null) {
            // The sort changes the LiveData's own list in place without setValue, so it does not
            // fire the observer again.
            Collections.sort(selectedMethods, new Comparator<DishMethodCategorySelectVO>() {
                @Override
                public int compare(DishMethodCategorySelectVO o1, DishMethodCategorySelectVO o2) {
                    return Long.compare(o1.getMethodId(), o2.getMethodId());
                }
            });
        }

        //必选保证至少存在一个默认选组
        if (selectedMethods != null && binding.requiredCheckBox.isChecked()) {
            // Because the list is already sorted, the first method by id in a group with no
            // default becomes its default; for example group 7 holding methods 12 and 5 gets
            // default 5.
            for (DishMethodCategorySelectVO item : selectedMethods) {
                if (!getViewModel().getDefaultMethods().containsKey(item.getMethodGroupId())) {
                    getViewModel().putDefaultMethod(item.getMethodGroupId(), item.getMethodId());
                }
            }
        }

        Map<Long, List<DishMethodCategorySelectVO>> groupItems = groupByMethodGroup(selectedMethods);

        for (Map.Entry<Long, List<DishMethodCategorySelectVO>> map : groupItems.entrySet()) {
            List<DishMethodCategorySelectVO> methods = map.getValue();
            if (CollectionUtils2.isEmpty(methods)) {
                continue;
            }

            MethodGroupItemBinding groupBinding = MethodGroupItemBinding.inflate(getLayoutInflater(),
                    binding.methodGroupContainer, true);
            // The switch is global, so every group header gets the same suffix.
            String multiText = binding.multiSwitch.isChecked() ? "(可多选)" : "(不可多选)";
            groupBinding.groupNameText.setText(map.getValue().get(0).getMethodGroupName() + multiText);
            groupBinding.defaultTitle.setVisibility(binding.requiredCheckBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
            // A group with a single method has its default checkbox disabled, since that method is
            // the only possible default.
            boolean theOnlyNode = map.getValue().size() == 1;
            for (DishMethodCategorySelectVO item : methods) {
                addMethodItemView(groupBinding, item, theOnlyNode);
            }
        }
    }

    /**
     * Inflates one method row into its group and wires its delete and default-checkbox clicks.
     */
    private void addMethodItemView(MethodGroupItemBinding groupBinding, DishMethodCategorySelectVO method,
                                   boolean onlyOneInGroup) {
        MethodItemBinding itemBinding = MethodItemBinding.inflate(getLayoutInflater(), groupBinding.methodContainer, true);
        itemBinding.methodNameText.setText(method.getMethodName());
        itemBinding.priceText.setText(NgPriceUtils.j(method.getFlexiblePriceValue()));
        itemBinding.deleteButton.setVisibility(canAddAndDelete ? View.VISIBLE : View.INVISIBLE);
        // The tag carries the exact select item so the click handler can remove that object from
        // the list.
        itemBinding.deleteButton.setTag(method);
        itemBinding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMethod((DishMethodCategorySelectVO) v.getTag());
            }
        });

        itemBinding.defaultCheckBox.setVisibility(binding.requiredCheckBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // Checked only when this method's id equals the stored default for its group.
        itemBinding.defaultCheckBox.setChecked(NumberUtils.equalsLong(getViewModel().getDefaultMethods()
                        .get(method.getMethodGroupId()),
                method.getMethodId()));
        itemBinding.defaultCheckBox.setTag(method);
        itemBinding.defaultCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NGCheckBox) v).setChecked(true);
                DishMethodCategorySelectVO methodSelectItem = (DishMethodCategorySelectVO) v.getTag();
                boolean isDefault = NumberUtils.equalsLong(getViewModel().getDefaultMethods()
                                .get(methodSelectItem.getMethodGroupId()),
                        methodSelectItem.getMethodId());
                // Redrawing only on an actual change rebuilds every row, which unchecks the
                // group's previous default.
                if (!isDefault) {
                    getViewModel().putDefaultMethod(methodSelectItem.getMethodGroupId(),
                            methodSelectItem.getMethodId());
                    refreshMethodList();
                }
            }
        });

        // Disabled when the method is alone in its group or when the required setting is not
        // editable.
        itemBinding.defaultCheckBox.setEnabled(!onlyOneInGroup && isMethodRequiredEditable);
    }


    /**
     * Opens the method picker; the weight filter is the inverse of isWeight, and adding is always
     * allowed there.
     */
    private void openMethodSelect() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG_FILTER_WEIGHT", !isWeight);
        bundle.putBoolean("can_add", true);
        startPage(DishMethodSelectFragment.class, bundle);
    }

    /**
     * A non-empty "param" JSON takes precedence and sets all eight fields from it; if it parses to
     * null, every field keeps its Java default (false or null). Only the separate-key path has its
     * own defaults, where the editable flags and canAddAndDelete default to true.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String paramJsonStr = bundle.getString("param", "");
        if (StringUtils.isNotEmpty(paramJsonStr)) {
            LibMethodParam libMethodParam = GsonUtils.fromJson(paramJsonStr, LibMethodParam.class);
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
            methodMulti = bundle.getBoolean("method_multi", false);
            methodRequired = bundle.getBoolean("method_required", false);
            methodList = bundle.getParcelableArrayList("method_list");
            isWeight = bundle.getBoolean("is_weight", false);
            isMethodMultiEditable = bundle.getBoolean("is_method_multi_editable", true);
            isMethodRequiredEditable = bundle.getBoolean("is_method_required_editable", true);
            canAddAndDelete = bundle.getBoolean("can_add_and_delete", true);
            showPrompt = bundle.getBoolean("show_prompt", false);
        }

    }

    /**
     * Converts the incoming methods to select items, with missing or unparsable ids and prices
     * becoming 0, and records any method whose defaultOpt is 1 as its group's default. An empty or
     * null list only sets emptyState and leaves selectedMethods unchanged.
     */
    private void initData() {
        if (CollectionUtils2.isEmpty(methodList)) {
            selectViewModel.emptyState.setValue(true);
            return;
        }

        List<DishMethodCategorySelectVO> methods = new ArrayList<>();
        for (MethodTO methodTo : methodList) {
            DishMethodCategorySelectVO selectVO = new DishMethodCategorySelectVO();
            selectVO.setMethodGroupId(NumberUtils.toLong(methodTo.groupId, 0L));
            selectVO.setMethodGroupName(methodTo.groupName);
            selectVO.setMethodId(NumberUtils.toLong(methodTo.id, 0L));
            selectVO.setMethodName(methodTo.name);
            selectVO.setFlexiblePriceType(NumberUtils.toInt(methodTo.changePriceType, 0));
            selectVO.setFlexiblePriceValue(NumberUtils.toLong(methodTo.changePrice, 0L));

            methods.add(selectVO);

            if (NumberUtils.toInt(methodTo.defaultOpt, 0) == 1) {
                getViewModel().putDefaultMethod(methodTo.groupId, methodTo.id);
            }
        }
        selectViewModel.selectedMethods.setValue(methods);
    }

    /**
     * The checkbox and switch are set before their listeners are bound, so these initial values do
     * not trigger a redraw.
     */
    private void initView() {
        binding.requiredCheckBox.setChecked(methodRequired);
        binding.multiSwitch.setChecked(methodMulti);
        bindAddButton();
        bindListeners();
        binding.requiredCheckBox.setEnabled(isMethodRequiredEditable);
        binding.requiredCheckBox.setClickable(isMethodRequiredEditable);
        binding.multiSwitch.setSwitchDisable(!isMethodMultiEditable);
        binding.emptyAddButton.setVisibility(canAddAndDelete ? View.VISIBLE : View.INVISIBLE);
        // Registered after initData has set emptyState, and LiveData delivers the current value to
        // a new observer once the page is active.
        selectViewModel.emptyState.observe(this, this::updateButtonVisibility);
    }


    /**
     * Each selected method becomes a MethodTO with defaultOpt 1 only when its id matches the
     * stored default for its group. The multi switch maps to method 2 when on and 1 when off, and
     * the required checkbox maps to 1 or 0.
     */
    @SuppressLint("CheckResult")
    private UpdateMethodTO buildResult() {
        UpdateMethodTO updateMethodTO = new UpdateMethodTO();
        Map<Long, Long> selectedMap = getViewModel().getDefaultMethods();
        List<DishMethodCategorySelectVO> selectedMethods = selectViewModel.selectedMethods.getValue();
        ArrayList<MethodTO> methods = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(selectedMethods)) {
            for (DishMethodCategorySelectVO selectedMethod : selectedMethods) {
                MethodTO methodTO = new MethodTO();
                methodTO.setId(selectedMethod.getMethodId());
                methodTO.setGroupId(selectedMethod.getMethodGroupId());
                methodTO.setGroupName(selectedMethod.getMethodGroupName());
                methodTO.setName(selectedMethod.getMethodName());
                methodTO.setChangePriceType(selectedMethod.getFlexiblePriceType());
                methodTO.setChangePrice(selectedMethod.getFlexiblePriceValue());

                boolean isDefault = NumberUtils.equalsLong(selectedMap.get(methodTO.groupId), methodTO.id);
                methodTO.setDefaultOpt(isDefault ? 1 : 0);

                methods.add(methodTO);
            }
        }
        updateMethodTO.setMethods(methods);
        int method = binding.multiSwitch.isChecked() ? 2 : 1;
        updateMethodTO.setMethod(method);
        int methodRequired = binding.requiredCheckBox.isChecked() ? 1 : 0;
        updateMethodTO.setMethodRequired(methodRequired);
        return updateMethodTO;
    }

    /**
     * Counts defaults per group, with a null group id counted as group 0; for example group 1 with
     * defaultOpt values [0, 1] counts 1 and group 2 with [0] counts 0. An empty method list passes
     * without any check, even when required.
     */
    private boolean validateResult(UpdateMethodTO updateMethodTO) {
        Map<Long, Integer> groupSelectedCounts = new HashMap<>();
        if (CollectionUtils2.isEmpty(updateMethodTO.methods)) {
            return true;
        }
        for (MethodTO methodTO : updateMethodTO.methods) {
            long groupId = NumberUtils.toLong(methodTO.groupId, 0L);
            if (groupSelectedCounts.containsKey(groupId)) {
                if (methodTO.getDefaultOpt() == 1) {
                    int count = NumberUtils.toInt(groupSelectedCounts.get(groupId), 0);
                    groupSelectedCounts.put(groupId, count + 1);
                }
            } else {
                if (methodTO.getDefaultOpt() == 1) {
                    groupSelectedCounts.put(groupId, 1);
                } else {
                    groupSelectedCounts.put(groupId, 0);
                }
            }
        }

        // When required, any group with no default fails, so group 2 in that example would show a
        // toast and block saving.
        if (updateMethodTO.getMethodRequired() == 1) {
            for (Map.Entry<Long, Integer> entry : groupSelectedCounts.entrySet()) {
                int count = NumberUtils.toInt(entry.getValue(), 0);
                if (count <= 0) {
                    showToast("请设置默认做法");
                    return false;
                }
            }
        }

        // More than five groups fails whether or not the required flag is set.
        if (groupSelectedCounts.size() > 5) {
            showToast("做法分组不能超过5个");
            return false;
        }

        return true;
    }

    /**
     * Removes the item by equality from the live list and drops its group's default if it was this
     * method. setValue then fires the observer, and when required the redraw picks the lowest
     * remaining method id in that group as the new default.
     */
    private void removeMethod(DishMethodCategorySelectVO method) {
        List<DishMethodCategorySelectVO> selectedMethods = selectViewModel.selectedMethods.getValue();
        if (selectedMethods == null) {
            return;
        }

        selectedMethods.remove(method);

        //如果移除的法为默认选择，则移除默认选择缓存
        if (NumberUtils.equalsLong(getViewModel().getDefaultMethods().get(method.getMethodGroupId()),
                method.getMethodId())) {
            getViewModel().getDefaultMethods().remove(method.getMethodGroupId());
        }

        selectViewModel.selectedMethods.setValue(selectedMethods);
    }

    //--------------------LIFECYCLE----------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the activity so the selection is kept in the activity-scoped instance
        // described on the field.
        selectViewModel = ViewModelProviders.of(getActivity()).get
                (DishMethodSelectViewModel.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Otherwise the activity-scoped list would keep this page's selection after the page is
        // gone.
        selectViewModel.selectedMethods.setValue(null);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
    container) {
        setTitle(getString(R.string.ng_dish_method_settings));
        binding = LibMethodFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        //参数初始化
        initArguments();
        initData();
        initView();

        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        // Redraws once the page is shown and shows the field-control prompt when showPrompt is
        // set; its action hides that prompt field.
        refreshMethodList();
        setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), showPrompt, new Function0<Unit>() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result is parsed; the returned selection replaces the whole list and
        // triggers a redraw through the observer.
        LoadingIndicator.begin();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String jsonString = PageNavigator.getResult(data);
            SelectedDishMethodItemsVO methodItemsVO = JsonUtils.fromJson(jsonString,
                    JsonUtils.typeOf
                            (SelectedDishMethodItemsVO.class));
            selectViewModel.selectedMethods.setValue(methodItemsVO.getSelectedItems());
        }
        LoadingIndicator.end();
    }

    @NonNull
    @Override
    protected UpdateMethodViewModel obtainViewModel() {
        // Fragment-scoped under its own key; it holds the per-group default map that buildResult
        // and validateResult read.
        return ViewModelProviders
                .of(this)
                .get("LibMethodFragment", UpdateMethodViewModel.class);
    }

    ///-----------------EVENT-----------------------

    private void bindAddButton() {
        binding.emptyAddButton.setOnClickListener(this::onAddClick);
    }

    private void onSelectClick(View v) {
        openMethodSelect();
    }

    /**
     * The list argument is ignored; refreshMethodList reads the LiveData again.
     */
    private void onSelectedMethodsChanged(List<DishMethodCategorySelectVO> list) {
        refreshMethodList();
    }

    private void onMultiChanged(CompoundButton compoundButton, boolean b) {
        refreshMethodList();
    }

    private void onRequiredChanged(CompoundButton compoundButton, boolean b) {
        refreshMethodList();
    }

    private void onAddClick(View view) {
        openMethodSelect();
    }

    /**
     * Must be set before saving to get the result directly; otherwise it goes back as the activity
     * result.
     */
    public void setCallback(ResultCallback<UpdateMethodTO> callback) {
        this.callback = callback;
    }
}
