/*
 * Creates or edits an optional group of a combo dish: the group's skus are cloned into a working
 * list, the user picks skus, names the group and sets how many must be chosen, and the result is
 * written back onto the group only when saved. readArguments fills the state, and initView then
 * wires the inputs and picks new or edit mode from operationType. The amount input and the size of
 * the working list together decide whether the repeat toggle is shown and checked. The picker,
 * sort and optional-set pages all read the same skuList. saveGroup validates the inputs, copies
 * them onto comboGroup and hands the group to saveListener.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.ComboDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishComboGroupType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.Consumer;
import unnamed.DishComboOptionalGroupUpdateBinding;
import unnamed.DishComboSkuAdapter;
import unnamed.DishComboSkuUtils;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import unnamed.DishSourceBase;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.OnDataChangedListener;
import unnamed.OnItemClickCallback;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ViewUtils2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DishComboOptionalGroupUpdateFragment extends BaseStateFragment<DishComboViewModel> {

    private DishComboOptionalGroupUpdateBinding binding;

    private DishComboSkuAdapter adapter;

    /**
     * Group being created or edited; createNewGroup replaces it with a fresh instance, and
     * saveGroup writes the inputs into whichever instance is held at that time.
     */
    private DishComboGroupTO comboGroup;

    /**
     * 1 opens the page in new-group mode and 2 in edit mode; any other value leaves the title and
     * the layout mode unset.
     */
    private int operationType = 1;

    /**
     * Working list of skus that every screen action changes; it replaces the group's own list only
     * in saveGroup.
     */
    private ArrayList<DishComboSkuTO> skuList = new ArrayList<>();

    /**
     * Converted with convertFenToUnit for the price preview; a value of 0 hides the preview text.
     */
    private long comboPrice;

    private Consumer<DishComboGroupTO> deleteListener;

    private Consumer<DishComboGroupTO> saveListener;

    /**
     * When false, a split percentage must be entered before saving.
     */
    private boolean priceType = true;

    /**
     * Decides only whether the delete label appears in edit mode.
     */
    private boolean groupPermission = true;

    /**
     * Compared with "edit" in onFragmentAdd to decide whether the field-control prompt is shown.
     */
    private String action = "";

    private boolean fromDishSource = false;

    @NonNull
    @Override
    protected DishComboViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = unnamed.DishComboOptionalGroupUpdateBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        // The binding must exist first because readArguments sets priceType on it, and initView
        // needs the arguments already read, since it switches on operationType and reads
        // comboPrice and comboGroup.
        readArguments();
        initView();
        return binding.getRoot();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // When a key is missing the defaults apply: mode 1 and permission true. getBoolean without
        // a default returns false, so a missing "price_type" turns priceType false and the
        // percentage becomes required.
        operationType = bundle.getInt("operation_type", 1);
        comboGroup = bundle.getParcelable("combo_group_to");
        priceType = bundle.getBoolean("price_type");
        comboPrice = bundle.getLong("combo_price", 0);
        groupPermission = bundle.getBoolean("combo_group_permission", true);
        action = bundle.getString("action");
        fromDishSource = bundle.getBoolean("DISH_SOURCE");
        binding.setPriceType(priceType);
        // When the group is missing or has no skus, the working list stays empty; in edit mode
        // fillEditViews then builds a new group.
        if (comboGroup == null || CollectionUtils2.isEmpty(comboGroup.getSkuList())) {
            return;
        }
        skuList.clear();
        // fromIterable is synchronous, so the list is full before initView runs; each entry is the
        // clone() of the group's sku, not the group's own instance.
        Observable.fromIterable(comboGroup.getSkuList()).forEach(this::cloneAndAddSku);
    }

    public void initView() {
        binding.setViewModel(getViewModel());
        adapter = new DishComboSkuAdapter();
        // Runs whenever the adapter reports a change. While skus remain it rechecks the amount
        // against the new count; once the list is empty it hides the repeat toggle and clears the
        // amount.
        adapter.setOnDataChangedListener(new OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                getViewModel().skuCount.setValue(skuList.size());
                if (CollectionUtils2.isNotEmpty(skuList)) {
                    refreshAmount();
                    binding.skuCountText.setText(skuList.size() + "选");
                } else {
                    binding.repeatCheckView.setVisibility(View.GONE);
                    binding.amountInput.setText("");
                }
            }
        });
        binding.skuRecyclerView.setAdapter(adapter);
        binding.skuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.skuRecyclerView.setItemAnimator(null);
        // Amount accepts whole numbers only, up to 9999.
        NgPriceUtils.setDecimalInputFilter(binding.amountInput, 9999d, 0);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The repeat toggle appears only for an amount above 1; empty or unparsable text
                // counts as 0 and hides it.
                if (StringUtils.isNotEmpty(binding.amountInput.getText())
                        && NumberUtils.parseInt(binding.amountInput.getText().toString(), 0) > 1) {
                    binding.repeatCheckView.setVisibility(View.VISIBLE);
                } else {
                    binding.repeatCheckView.setVisibility(View.GONE);
                }

                if (StringUtils.isEmpty(binding.amountInput.getText().toString())) {
                    return;
                }
                // 输入为0，直接清空输入框
                if (NumberUtils.parseInt(binding.amountInput.getText().toString(), 0) == 0) {
                    // Clearing the text fires this watcher again, and that second pass stops at
                    // the empty check above.
                    binding.amountInput.setText("");
                    return;
                }
                // Reached only for a non-zero amount; it forces the toggle on when the amount is
                // above the sku count.
                checkAmountOverflow();
            }
        });
        binding.repeatCheckView.setOnClickListener(this::onAmountSwitchClicked);
        binding.groupNameInput.setFilters(ViewUtils2.getLengthFilters(40));
        binding.groupNameInput.setFilters(ViewUtils2.getDefaultFilters());
        binding.groupNameInput.setEditImeOperations(EditorInfo.IME_ACTION_DONE);
        // With no combo price there is nothing to preview, so the price line is hidden.
        if (comboPrice == 0) {
            binding.comboPriceText.setVisibility(View.GONE);
        } else {
            binding.comboPriceText.setVisibility(View.VISIBLE);
        }
        binding.percentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview is computed from the percent stored on the group, not from the typed
                // text; when that value is null the preview text is left unchanged.
                Double percent = comboGroup.getPercent();
                if (percent == null) {
                    return;
                }
                // Result is percent × converted price ÷ 100; for example, a percent of 30 and a
                // converted price of 50 give 15. Dividing by 100 always terminates, so
                // BigDecimal.divide cannot throw here.
                BigDecimal decimalPrice = BigDecimal.valueOf(percent.doubleValue()).multiply(BigDecimal.valueOf(NgPriceUtils.convertFenToUnit(comboPrice, 100))).divide(BigDecimal.valueOf(100.0));
                binding.comboPriceText.setText("*套餐价格 = " + decimalPrice);
            }
        });
        // Percentage accepts values up to 100 with two decimals.
        NgPriceUtils.setDecimalInputFilter(binding.percentInput, 100d, 2);
        // With state saving off, the amount text is not restored by the framework when the view is
        // recreated; it comes only from the group or from user input, which keeps the watcher from
        // acting on a restored value.
        binding.amountInput.setSaveEnabled(false);
        binding.amountInput.setSaveFromParentEnabled(false);
        setupListeners();
        switch (operationType) {
            case 1:
                // 新建可选分组
                setTitle(getString(R.string.ng_dish_combo_add_optional_group));
                // createNewGroup must run before resetNewGroupViews, which binds comboGroup and
                // reads its canCheckBox.
                createNewGroup();
                resetNewGroupViews();
                break;
            case 2:
                // 编辑可选分组
                setTitle(getString(R.string.ng_dish_combo_edit_optional_group));
                if (groupPermission) {
                    setRightText(getString(R.string.ng_dish_delete));
                } else {
                    setRightText("");
                }
                // The click listener is attached even without permission; in that case only the
                // label is blanked.
                setRightClickListener(this::onDeleteClicked);
                fillEditViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentAdd() {
        if (skuList != null) {
            adapter.setData(skuList);
            getViewModel().skuCount.setValue(skuList.size());
            binding.skuCountText.setText(skuList.size() + "选");
        }
        boolean isFieldControlled = false;
        if (comboGroup.getFieldControlDetails() != null) {
            // A control type of 2 marks the group's fields as controlled.
            isFieldControlled = NumberUtils.integerEquals(comboGroup.getFieldControlDetails().getControlType(), 2);
        }
        // The prompt appears only when the fields are controlled, the page is in "edit" mode and
        // it was opened from a dish source; tapping it hides the dish fields.
        setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), isFieldControlled && "edit".equals(action) && fromDishSource, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                setDishFieldVisibility(false);
                return null;
            }
        });
    }

    /**
     * Lets saveGroup count a hidden repeat toggle as unchecked.
     */
    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Fills the preset name tags and swaps between the tag row and the bottom bar. The tag row is
     * shown only while the name input has focus and the keyboard is up; in every other case the
     * bottom bar is shown.
     */
    private void setupListeners() {
        List<String> list = new ArrayList<>();
        list.add("热菜");
        list.add("凉菜");
        list.add("主食");
        list.add("饮料");
        list.add("小吃");
        binding.nameTagView.setData(list);
        binding.nameTagView.setOnItemClickCallback(new OnItemClickCallback<String>() {
            @Override
            public void onItemClick(String item) {
                // Choosing a preset fills the name and closes the keyboard, which, through the
                // keyboard listener below, hides the tags again.
                binding.groupNameInput.setText(item);
                if (getActivity() != null) {
                    NgKeyboardUtils.hideKeyboard(getActivity());
                }
            }
        });
        binding.groupNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!NgKeyboardUtils.isKeyboardShowing(getActivity())) {
                        showSkuHidden();
                    } else {
                        showSkuSelector();
                    }
                } else {
                    showSkuHidden();
                }
            }
        });
        // The keyboard listener needs an activity; without one, only focus changes switch the
        // views.
        if (getActivity() == null) {
            return;
        }
        NgKeyboardUtils.setKeyboardListener(getActivity(), new NgKeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int i) {
                // A height above 0 means the keyboard is showing.
                if (i > 0) {
                    if (binding.groupNameInput.isInputFocused()) {
                        showSkuSelector();
                    } else {
                        showSkuHidden();
                    }
                } else {
                    showSkuHidden();
                }
            }
        });
    }

    /**
     * Edit mode shows the sku, sort and optional-set sections. The optional-set entry is hidden
     * only when the first sku has neither the required-sku nor the default-sku permission; an
     * empty list keeps it visible.
     */
    private void fillEditViews() {
        binding.skuLayout.setVisibility(View.VISIBLE);
        if (!ListUtils.isEmpty(skuList) && skuList.get(0) != null) {
            DishComboSkuTO skuTO = skuList.get(0);
            binding.optionalSetLayout.setVisibility(skuTO.hasPermission(ComboDishPermissionEnum.COMBO_REQUIREDSKU_PERMISSION.getKey()) || skuTO.hasPermission(ComboDishPermissionEnum.COMBO_DEFAULTSKU_PERMISSION.getKey()) ? View.VISIBLE : View.GONE);
        } else {
            binding.optionalSetLayout.setVisibility(View.VISIBLE);
        }
        binding.sortLayout.setVisibility(View.VISIBLE);
        if (comboGroup != null) {
            // Setting the text fires the amount watcher, which may force the repeat toggle on when
            // the amount exceeds the sku count.
            binding.amountInput.setText(comboGroup.getAmount() + "");
            if (comboGroup.getAmount() > 1) {
                binding.repeatCheckView.setVisibility(View.VISIBLE);
            } else {
                binding.repeatCheckView.setVisibility(View.GONE);
            }
            binding.setComboGroup(comboGroup);
        } else {
            binding.repeatCheckView.setVisibility(View.GONE);
            createNewGroup();
            binding.setComboGroup(comboGroup);
        }
    }

    /**
     * New groups hide the sku, optional-set, sort and repeat sections until skus are picked;
     * showAllViews brings the first three back.
     */
    private void resetNewGroupViews() {
        binding.skuLayout.setVisibility(View.GONE);
        binding.optionalSetLayout.setVisibility(View.GONE);
        binding.sortLayout.setVisibility(View.GONE);
        binding.repeatCheckView.setVisibility(View.GONE);
        binding.setComboGroup(comboGroup);
        // Defaults canCheckBox to 1 only when it is unset; an existing value is left alone.
        if (comboGroup.getCanCheckBox() == null) {
            comboGroup.setCanCheckBox(1);
        }
    }

    private void onAmountSwitchClicked(View view) {
        binding.repeatCheckView.toggle();
    }

    private void onDeleteClicked(View view) {
        if (deleteListener != null) {
            // Passes the group as it is; unsaved input is not written onto it first.
            deleteListener.accept(comboGroup);
        }
    }

    /**
     * Called to commit the page. It stops at the first validation failure; otherwise it copies the
     * name, percentage, list and amount onto the group, sets canCheckBox to 1 only when the toggle
     * is both visible and checked, and marks the group as on sale before notifying saveListener.
     */
    public void saveGroup() {
        if (!validateInput()) {
            return;
        }
        comboGroup.setName(binding.groupNameInput.getText());
        comboGroup.setPercentStr(binding.percentInput.getText().toString());
        comboGroup.setSkuList(skuList);
        if (StringUtils.isNotEmpty(binding.amountInput.getText().toString())) {
            comboGroup.setAmount(Integer.parseInt(binding.amountInput.getText().toString()));
        }
        comboGroup.setCanCheckBox(isViewVisible(binding.repeatCheckView) && binding.repeatCheckView.isChecked() ? 1 : 0);
        comboGroup.setSaleStatus(DishStatusType.START_SEAL.getStatus());
        if (saveListener != null) {
            saveListener.accept(comboGroup);
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false: name,
     * percentage (only when priceType is false), amount of at least 1, at least two skus, amount
     * against sku count, then each sku.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(binding.groupNameInput.getText().trim())) {
            showToast(getString(R.string.ng_dish_combo_group_name_error_hint));
            return false;
        }
        if (!priceType && TextUtils.isEmpty(binding.percentInput.getText().toString().trim())) {
            showToast("请填写套餐分组售价分摊比例");
            return false;
        }
        if (StringUtils.isEmpty(binding.amountInput.getText().toString()) || Integer.parseInt(binding.amountInput.getText().toString()) < 1) {
            showToast(getString(R.string.ng_dish_combo_required_num_not_zero));
            return false;
        } else {
            if (skuList.size() < 2) {
                showToast(getString(R.string.ng_dish_combo_at_last_two));
                return false;
            } else if (StringUtils.isNotEmpty(binding.amountInput.getText().toString())) {
                // An amount larger than the number of skus passes only with repeat checked; for
                // example, 3 skus and an amount of 4 need the toggle on.
                if (Integer.parseInt(binding.amountInput.getText().toString()) > skuList.size() && !binding.repeatCheckView.isChecked()) {
                    showToast(getString(R.string.ng_dish_combo_amount_over_error_hint));
                    return false;
                }
            }
            // Each sku must be on sale and have a minimum amount, and a weighable sku must not
            // have a minimum of 0.
            for (DishComboSkuTO sku : skuList) {
                if (sku.getStatus() != DishStatusType.START_SEAL.getStatus()) {
                    showToast(getString(R.string.ng_dish_combo_group_containts_not_start_sale_dish_hint));
                    return false;
                }
                if (sku.getMinAmountDouble() == null) {
                    showToast(getString(R.string.ng_dish_combo_group_dish_number));
                    return false;
                }
                if (NumberUtils.doubleEquals(sku.getMinAmount(), 0D) && sku.isCanWeight()) {
                    showToast(ResourceUtils.getString(R.string.ng_dish_combo_weight_count_tip));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A new group gets field control details of (1, null) and the optional-group type; its other
     * fields are left unset.
     */
    private void createNewGroup() {
        comboGroup = new DishComboGroupTO();
        FieldControlDetails fieldControlDetails = new FieldControlDetails(1, null);
        comboGroup.setFieldControlDetails(fieldControlDetails);
        comboGroup.setType(DishComboGroupType.OPTIONAL_GROUP.getType());
    }

    /**
     * Opens the picker with at most 50 picks, filtered to single dishes on sale and preselecting
     * the sku ids already in the list.
     */
    public void openSkuPicker() {
        Bundle bundle = new Bundle();
        bundle.putInt("MAX_SELECT_COUNT", 50);
        DishSelectFragmentV2 fragment = startPage(DishSelectFragmentV2.class, bundle);
        fragment.setFilterConfig(createSkuSearchParams());
        // The lambda keeps the picker instance so onSkuSelected can close it.
        fragment.setDishSelectedListener(selectedSkus -> onSkuSelected(fragment, selectedSkus));
    }

    /**
     * Carries the settings of matching old entries onto the new picks, then drops every on-sale
     * entry and appends the picks; entries not on sale stay in the list. For example, with A on
     * sale and B not on sale, a pick of A and C gives B, A, C, where A keeps its old settings.
     */
    private void onSkuSelected(DishSelectFragmentV2 pickerFragment, List selectedSkus) {
        List<DishComboSkuTO> comboSkuTOs = DishComboSkuUtils.filterSkusByType(selectedSkus, DishComboGroupType.OPTIONAL_GROUP.getType());
        syncSkuFields(comboSkuTOs);
        Iterator<DishComboSkuTO> iterator = skuList.iterator();
        while (iterator.hasNext()) {
            DishComboSkuTO skuTO = iterator.next();
            if (skuTO.getStatus() == DishStatusType.START_SEAL.getStatus()) {
                iterator.remove();
            }
        }
        skuList.addAll(comboSkuTOs);
        // The count changed, so the amount is rechecked, the count is refreshed and the hidden
        // sections are shown before the picker closes.
        refreshAmount();
        getViewModel().skuCount.setValue(skuList.size());
        binding.skuCountText.setText(skuList.size() + "选");
        adapter.setData(skuList);
        showAllViews();
        pickerFragment.finishPage();
    }

    private void syncSkuFields(final List<DishComboSkuTO> newSkus) {
        // Nothing to carry over when either list is empty.
        if (CollectionUtils2.isEmpty(newSkus) || CollectionUtils2.isEmpty(skuList)) {
            return;
        }
        Observable.fromIterable(skuList).forEach(old -> copySkuSettings(newSkus, old));
    }

    // Carries the settings of an already chosen sku over to its newly selected copy
    private static void copySkuSettings(List<DishComboSkuTO> newSkus, DishComboSkuTO old) throws Exception {
        // Matching uses equals, and indexOf takes the first equal element of the new list.
        if (newSkus.contains(old)) {
            DishComboSkuTO target = newSkus.get(newSkus.indexOf(old));
            target.setRequiredSku(old.getRequiredSku());
            target.setDefaultSku(old.getDefaultSku());
            target.setPriceChange(old.getPriceChange());
            target.setMinAmount(old.getMinAmountDouble());
            target.setMaxAmount(old.getMaxAmountDouble());
        }
    }

    private void showSkuHidden() {
        binding.nameTagView.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the bottom bar's space, so the layout does not jump while the tags are
     * shown.
     */
    private void showSkuSelector() {
        binding.nameTagView.setVisibility(View.VISIBLE);
        binding.bottomBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Only switches the toggle on, never off. For example, an amount of 3 with 2 skus makes it
     * visible and checked, while lowering the amount later leaves it checked.
     */
    private void checkAmountOverflow() {
        if (NumberUtils.parseInt(binding.amountInput.getText().toString(), 0) > skuList.size()) {
            binding.repeatCheckView.setVisibility(View.VISIBLE);
            binding.repeatCheckView.setChecked(true);
        }
    }

    /**
     * With an empty list it hides the toggle and clears the amount; the clear fires the watcher,
     * which then returns at its empty check.
     */
    private void refreshAmount() {
        if (StringUtils.isNotEmpty(binding.amountInput.getText())) {
            NumberUtils.parseInt(binding.amountInput.getText().toString(), 0);
            if (CollectionUtils2.isEmpty(skuList)) {
                binding.repeatCheckView.setVisibility(View.GONE);
            }
            checkAmountOverflow();
        }
        if (CollectionUtils2.isEmpty(skuList)) {
            binding.amountInput.setText("");
        }
    }

    public void openSkuSort() {
        Bundle bundle = new Bundle();
        // The sort page receives the working list rather than the group's own list.
        bundle.putParcelableArrayList("combo_group_sku_list", skuList);
        startPage(DishComboSortFragment.class, bundle);
    }

    /**
     * The amount must be entered first, because it is passed as the limit for the default and
     * required selection.
     */
    public void openOptionalSet() {
        if (StringUtils.isEmpty(binding.amountInput.getText())) {
            showToast(getString(R.string.ng_dish_combo_input_required_num_first));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("combo_group_sku_to_list", skuList);
        if (StringUtils.isNotEmpty(binding.amountInput.getText())) {
            bundle.putInt("combo_group_sku_amount", NumberUtils.parseInt(binding.amountInput.getText().toString(), 0));
        }
        startPage(DishComboOptionalSetFragment.class, bundle);
    }

    public void setSaveListener(Consumer<DishComboGroupTO> saveListener) {
        this.saveListener = saveListener;
    }

    public void setDeleteListener(Consumer<DishComboGroupTO> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void showAllViews() {
        binding.skuLayout.setVisibility(View.VISIBLE);
        binding.optionalSetLayout.setVisibility(View.VISIBLE);
        binding.sortLayout.setVisibility(View.VISIBLE);
    }

    public void onAmountTipClicked(View view) {
        showDialog("顾客在选择此菜品时，对应的菜品数量，例如：4个馒头，6个南瓜饼。", getString(R.string.ng_message_common_button_text), null);
    }

    public void onPriceChangeTipClicked(View view) {
        String message = getString(R.string.ng_dish_combo_price_change_tip);
        showDialog(message, getString(R.string.ng_message_common_button_text), null);
    }

    /**
     * Describes the picker query: single dishes on sale at sku level. The sku ids are rebuilt from
     * skuList on every getSkuIds call, so they follow later changes to the list.
     */
    private DishSource createSkuSearchParams() {
        return new DishSourceBase() {
            @Override
            public DishCombineRequestBean getRequestBean() {
                return DishCombineRequestBean.builder()
                        .dishType(DishType.SINGLE.getType())
                        .filterQuery(new DishFilterQuery())
                        .status(DishStatusType.START_SEAL.getStatus())
                        .build();
            }

            @Override
            public List<Long> getSkuIds() {
                return buildSkuIdList();
            }

            @Override
            public DishLatitudeType getLatitudeType() {
                return DishLatitudeType.SKU;
            }
        };
    }

    private List<Long> buildSkuIdList() {
        List<Long> skuIdList = new ArrayList<>();
        Observable.fromIterable(skuList).forEach(dto -> addSkuId(skuIdList, dto));
        return skuIdList;
    }

    private static void addSkuId(List skuIdList, DishComboSkuTO dto) throws Exception {
        skuIdList.add(dto.getSkuId());
    }

    /**
     * Adds the clone() result instead of the group's instance, so changes on this page do not
     * reach the group before saving.
     */
    private void cloneAndAddSku(DishComboSkuTO dishComboSkuTO) throws Exception {
        skuList.add(dishComboSkuTO.clone());
    }
}
