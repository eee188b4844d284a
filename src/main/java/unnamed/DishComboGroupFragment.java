/*
 * Edits one optional dish group of a set meal: its name, its share of the sale price, how many
 * dishes a customer picks, whether one dish may be picked more than once, and its list of dishes.
 * onInitBusinessView inflates the binding, reads the arguments into fields, then builds the view
 * in add or edit mode. The dish picker returns its result through onSkusPicked, which merges it
 * into skuList. Several listeners keep skuList, the amount field and the repeat-select switch in
 * step. saveGroup validates the inputs, copies them into comboGroup and passes it to the save
 * callback; the delete action passes comboGroup to the delete callback.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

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

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboOptionalSetFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.sankuai.ngboss.mainfeature.dish.model.enums.GroupType;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.functions.Function0;

public class DishComboGroupFragment extends BaseStateFragment<DishComboViewModel> {
    private DishComboGroupBinding binding;
    private DishComboGroupTO comboGroup;


    /**
     * 1 opens the screen in add mode and 2 in edit mode; initView sets no title and no mode for
     * any other value.
     */
    private int operationType = 1;
    /**
     * Dishes being edited for this group; comboGroup only receives this list in saveGroup.
     */
    private ArrayList<DishComboSkuTO> skuList = new ArrayList<>();

    /**
     * When false, validateInput requires the share percentage; readArguments also pushes this
     * value to the binding as its enabled flag.
     */
    private boolean priceType = true;
    /**
     * Set-meal price in fen; 0 hides the derived group price line.
     */
    private long comboPrice;

    private SkuSelectAdapter skuAdapter;
    /**
     * Receives the filled group from saveGroup; while it is null, saving stops after validation
     * and writing the fields.
     */
    private ResultCallback26<DishComboGroupTO> saveCallback;
    private ResultCallback26<DishComboGroupTO> deleteCallback;
    /**
     * Decides whether the edit-mode title bar shows the delete text.
     */
    private boolean groupPermission = true;
    private String actionName = "";
    /**
     * Turns on the field-control prompt in onFragmentAdd, but only together with actionName "edit"
     * and control type 2.
     */
    private boolean dishSource = false;

    /**
     * The checks run in this order, and the first failure shows its toast and returns false, so
     * each save attempt shows one message. The amount must be at least 1 and the group needs two
     * or more dishes. An amount above the dish count, such as 3 with 2 dishes, passes only while
     * repeat selection is on. Every dish must be on sale and have a minimum amount, and a weighed
     * dish may not have a minimum of 0.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(binding.groupNameInput.getText().trim())) {
            showToast(getString(StringRes3.ng_dish_combo_group_name_error_hint));
            return false;
        }
        if (!priceType && TextUtils.isEmpty(binding.percentInput.getText().toString().trim())) {
            showToast("请填写套餐分组售价分摊比例");
            return false;
        }
        if (StringUtils2.isEmpty(binding.amountInput.getText().toString()) ||
                Integer.parseInt(binding.amountInput.getText().toString()) < 1) {
            showToast(getString(StringRes3.ng_dish_combo_required_num_not_zero));
            return false;
        }
        if (skuList.size() < 2) {
            showToast(getString(StringRes3.ng_dish_combo_at_last_two));
            return false;
        }
        if (StringUtils2.isNotEmpty(binding.amountInput.getText().toString())
                && Integer.parseInt(binding.amountInput.getText().toString()) > skuList.size()
                && !binding.repeatSelectBox.isSwitchOn()) {
            showToast(getString(StringRes3.ng_dish_combo_amount_over_error_hint));
            return false;
        }
        for (DishComboSkuTO sku : skuList) {
            if (sku.getStatus() != SaleStatus.START_SEAL.getCode()) {
                showToast(getString(StringRes3.ng_dish_combo_group_containts_not_start_sale_dish_hint));
                return false;
            }
            if (sku.getMinAmountDouble() == null) {
                showToast(getString(StringRes3.ng_dish_combo_group_dish_number));
                return false;
            }
            if(NgBoxUtils.isDoubleEqual(sku.getMinAmount(),0d) && sku.isCanWeight()){
                showToast(ResourceUtils.getString(StringRes3.ng_dish_combo_weight_count_tip));
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces comboGroup with an empty group of the optional type; add mode uses it, and so does
     * edit mode when no group came in.
     */
    private void createNewGroup() {
        comboGroup = new DishComboGroupTO();
        comboGroup.setFieldControlDetails(new FieldControlDetails(1, null));
        comboGroup.setType(GroupType.OPTIONAL_GROUP.getValue());
    }

    /**
     * getIds in the picker query calls this each time, so the ids follow skuList as it stands at
     * that moment, in list order.
     */
    private List<Long> collectSkuIds() {
        List<Long> skuIds = new ArrayList<>();
        io.reactivex.Observable.fromIterable(skuList)
                .forEach(sku -> addSkuId(skuIds, sku));
        return skuIds;
    }

    /**
     * Add mode starts with no dishes, so the list, settings, tip and repeat-select views stay
     * hidden until showSkuViews runs after the first pick. A group with no repeat setting gets
     * canCheckBox 1.
     */
    private void setupAddMode() {
        binding.skuListLayout.setVisibility(View.GONE);
        binding.skuSettingLayout.setVisibility(View.GONE);
        binding.skuTipLayout.setVisibility(View.GONE);
        binding.repeatSelectBox.setVisibility(View.GONE);
        binding.setDishComboGroup(comboGroup);
        if (comboGroup.getCanCheckBox() == null) {
            comboGroup.setCanCheckBox(1);
        }
    }

    /**
     * Runs after the binding is inflated, because it writes the enabled flag into it, and before
     * initView, which reads operationType, comboPrice and skuList. Without a bundle every field
     * keeps its initializer. With a bundle, a missing price_type reads as false, not true. The
     * incoming group's dishes reach skuList through addSku; if the group has none, the list stays
     * empty.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        operationType = bundle.getInt("operation_type", 1);
        comboGroup = bundle.getParcelable("combo_group_to");
        priceType = bundle.getBoolean("price_type");
        comboPrice = bundle.getLong("combo_price", 0L);
        groupPermission = bundle.getBoolean("combo_group_permission", true);
        actionName = bundle.getString("action");
        dishSource = bundle.getBoolean("DISH_SOURCE", false);
        binding.setEnabledFlag(priceType);
        if(comboGroup != null && !CollectionUtils6.isCollectionEmpty(comboGroup.getSkuList())){
            skuList.clear();
            io.reactivex.Observable.fromIterable(comboGroup.getSkuList())
                    .forEach(x -> addSku(x));
        }
    }

    /**
     * Offers five preset group names; tapping one fills the name field and hides the keyboard.
     */
    private void setupTagsAndKeyboard() {
        List<String> tags = new ArrayList<>();
        tags.add("热菜");
        tags.add("凉菜");
        tags.add("主食");
        tags.add("饮料");
        tags.add("小吃");
        binding.tagListView.setData(tags);

        binding.tagListView.setOnItemClickCallback(new ItemSelectCallback<String>() {
            @Override
            public void onItemSelected(String tag) {
                binding.groupNameInput.setText(tag);
                if (getActivity() != null) {
                    NgKeyboardUtils.hideSoftInput(getActivity());
                }
            }
        });

        // The tag list shows only while the name field has focus and the keyboard is up. This
        // focus listener and the keyboard-height listener below each check the other condition,
        // because either one can change first.
        binding.groupNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (NgKeyboardUtils.isKeyboardShowing(DishComboGroupFragment.this.getActivity())) {
                        DishComboGroupFragment.this.showTagList();
                    } else {
                        DishComboGroupFragment.this.hideTagList();
                    }
                } else {
                    DishComboGroupFragment.this.hideTagList();
                }
            }
        });

        // Without an attached activity the keyboard listener is not registered, so the tag list
        // then follows focus changes only.
        if (getActivity() == null) {
            return;
        }

        NgKeyboardUtils.registerKeyboardHeightListener(getActivity(), new NgKeyboardUtils.OnKeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int i) {
                if (i > 0) {
                    if (binding.groupNameInput.isEditFocused()) {
                        DishComboGroupFragment.this.showTagList();
                    } else {
                        DishComboGroupFragment.this.hideTagList();
                    }
                } else {
                    DishComboGroupFragment.this.hideTagList();
                }
            }
        });
    }

    /**
     * Edit mode shows the dish list. The settings area shows when the first dish allows
     * required-dish or default-dish settings, and always shows when there are no dishes. Repeat
     * selection is offered only for a stored amount above 1, as in the amount field's text
     * watcher. With no incoming group a new one is created, so later code can write into
     * comboGroup.
     */
    private void setupEditMode() {
        binding.skuListLayout.setVisibility(View.VISIBLE);
        if (!CollectionUtils6.isCollectionEmpty(skuList) && skuList.get(0) != null) {
            DishComboSkuTO skuTO = skuList.get(0);
            binding.skuSettingLayout.setVisibility(skuTO.hasPermission(ComboField.COMBO_REQUIREDSKU_PERMISSION.getPermissionName()) || skuTO.hasPermission(ComboField.COMBO_DEFAULTSKU_PERMISSION.getPermissionName()) ?
                    View.VISIBLE : View.GONE);
        } else {
            binding.skuSettingLayout.setVisibility(View.VISIBLE);
        }

        binding.skuTipLayout.setVisibility(View.VISIBLE);
        if (comboGroup != null) {
            binding.amountInput.setText(comboGroup.getAmount() + "");
            if (comboGroup.getAmount() > 1) {
                binding.repeatSelectBox.setVisibility(View.VISIBLE);
            } else {
                binding.repeatSelectBox.setVisibility(View.GONE);
            }

            binding.setDishComboGroup(comboGroup);
        } else {
            binding.repeatSelectBox.setVisibility(View.GONE);
            createNewGroup();
            binding.setDishComboGroup(comboGroup);
        }
    }

    private void onDeleteClick(View view) {
        if (deleteCallback != null) {
            deleteCallback.onResult(comboGroup);
        }
    }

    /**
     * Called once for each dish already in skuList, passed in as skuSelectBean1. If the freshly
     * picked list holds an equal dish, that picked entry takes over the old entry's required,
     * default, price-change and amount settings, so picking a dish again keeps its settings.
     * Equality follows DishComboSkuTO.equals.
     */
    private static void mergeSku(List list, DishComboSkuTO skuSelectBean1) throws Exception {
        if (list.contains(skuSelectBean1)) {
            DishComboSkuTO skuSelectBean0 = (DishComboSkuTO) list.get(list.indexOf(skuSelectBean1));
            skuSelectBean0.setRequiredSkuBoolean(skuSelectBean1.getRequiredSkuBoolean());
            skuSelectBean0.setDefaultSkuBoolean(skuSelectBean1.getDefaultSkuBoolean());
            skuSelectBean0.setPriceChange(skuSelectBean1.getPriceChange());
            skuSelectBean0.setMinAmount(skuSelectBean1.getMinAmountDouble());
            skuSelectBean0.setMaxAmount(skuSelectBean1.getMaxAmountDouble());
        }
    }

    private void mergeExistingSkus(List<DishComboSkuTO> selectedSkuList) {
        if (CollectionUtils6.isCollectionEmpty(selectedSkuList) || CollectionUtils6.isCollectionEmpty(skuList)) {
            return;
        }
        io.reactivex.Observable.fromIterable(skuList)
                .forEach(x -> mergeSku(selectedSkuList, x));
    }

    /**
     * Converts the picker's result into optional-group dishes and carries settings over from
     * matching dishes. It then drops every on-sale dish from skuList and appends the picked ones.
     * The picker query asks only for on-sale dishes, so the new pick replaces the on-sale part of
     * the list and dishes in other states stay. Example: list A (on sale), B (off sale); picking A
     * and C gives B, A, C, and A keeps its settings.
     */
    private void onSkusPicked(DishSelectFragment dishSelectFragment, List list) {
        List<DishComboSkuTO> selectedSkuList = ComboSkuConverter.convert(list, GroupType.OPTIONAL_GROUP.getValue());
        mergeExistingSkus(selectedSkuList);
        Iterator<DishComboSkuTO> iterator = skuList.iterator();
        while (iterator.hasNext()) {
            DishComboSkuTO sku = iterator.next();
            if (sku.getStatus() == SaleStatus.START_SEAL.getCode()) {
                iterator.remove();
            }
        }
        skuList.addAll(selectedSkuList);
        refreshAmountState();
        getViewModel().countLiveData.setValue(skuList.size());
        binding.selectedCountText.setText(skuList.size() + "选");
        skuAdapter.setSkuList(skuList);
        // Add mode hid these sections, so they are shown once dishes exist.
        showSkuViews();
        dishSelectFragment.finishPage();
    }

    private void hideTagList() {
        binding.tagListView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }

    private void showTagList() {
        binding.tagListView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the bottom bar's space in the layout while the tags are shown.
        binding.bottomLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * When the amount exceeds the dish count, for example 3 with 2 dishes, repeat selection is
     * shown and switched on, since the group could not be filled otherwise. An empty or unparsable
     * amount counts as 0 and changes nothing.
     */
    private void syncAmountWithCount() {
        if (NgBoxUtils.parseIntOrDefault(binding.amountInput.getText().toString(), 0) > skuList.size()) {
            binding.repeatSelectBox.setVisibility(View.VISIBLE);
            binding.repeatSelectBox.setChecked(true);
        }
    }

    /**
     * Re-applies the amount rules after skuList changes. An empty list hides repeat selection and
     * clears the amount.
     */
    private void refreshAmountState() {
        if (StringUtils2.isNotEmpty(binding.amountInput.getText())) {
            NgBoxUtils.parseIntOrDefault(binding.amountInput.getText().toString(), 0);
            if (CollectionUtils6.isCollectionEmpty(skuList)) {
                binding.repeatSelectBox.setVisibility(View.GONE);
            }
            syncAmountWithCount();
        }
        if (CollectionUtils6.isCollectionEmpty(skuList)) {
            binding.amountInput.setText("");
        }
    }

    /**
     * Opens the dish picker with a limit of 50 and the query from buildSkuQuery; the result comes
     * back through onSkusPicked, which also closes the picker.
     */
    public void openSkuPicker() {
        Bundle args = new Bundle();
        args.putInt("MAX_SELECT_COUNT", 50);
        DishSelectFragment dishSelectFragment = startPage(DishSelectFragment.class, args);
        dishSelectFragment.setSelectConfig(buildSkuQuery());
        dishSelectFragment.setOnDishSelectedListener(skuList -> onSkusPicked(dishSelectFragment, skuList));
    }

    public void showAmountHint(View v) {
        String content = "顾客在选择此菜品时，对应的菜品数量，例如：4个馒头，6个南瓜饼。";
        showDialog(content,getString(StringRes3.ng_message_common_button_text),null);
    }

    public void showPriceChangeTip(View v) {
        showDialog(getString(StringRes3.ng_dish_combo_price_change_tip),getString(StringRes3.ng_message_common_button_text),null);
    }

    /**
     * Nothing is written to comboGroup unless validation passes.
     */
    public void saveGroup() {
        if (!validateInput()) {
            return;
        }
        comboGroup.setName(binding.groupNameInput.getText());
        comboGroup.setPercentStr(binding.percentInput.getText().toString());
        comboGroup.setSkuList(skuList);
        if (StringUtils2.isNotEmpty(binding.amountInput.getText().toString())) {
            comboGroup.setAmount(Integer.parseInt(binding.amountInput.getText().toString()));
        }
        // Repeat selection is saved as 1 only when the switch is both visible and on. A hidden
        // switch, as with an amount of 1, saves 0 whatever its state.
        comboGroup.setCanCheckBox(isViewVisible(binding.repeatSelectBox) && binding.repeatSelectBox.isSwitchOn() ? 1 : 0);
        comboGroup.setSaleStatus(SaleStatus.START_SEAL.getCode());
        if (saveCallback != null) {
            saveCallback.onResult(comboGroup);
        }
    }

    /**
     * The option-setting page needs the amount, so it does not open until one is entered; it gets
     * the dish list and the amount, with an unparsable amount passed as 0.
     */
    public void openSelectedSkus() {
        if (StringUtils2.isEmpty(binding.amountInput.getText())) {
            showToast(getString(StringRes3.ng_dish_combo_input_required_num_first));
            return;
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("combo_group_sku_to_list", skuList);
        if (StringUtils2.isNotEmpty(binding.amountInput.getText())) {
            args.putInt("combo_group_sku_amount", NgBoxUtils.parseIntOrDefault(binding.amountInput.getText().toString(), 0));
        }
        startPage(DishComboOptionalSetFragment.class, args);
    }

    public void openSkuList() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("combo_group_sku_list", skuList);
        startPage(DishComboFragment.class, args);
    }

    /**
     * Wires the adapter, the input fields and their listeners, then applies add or edit mode.
     * readArguments must have run first, because this method reads comboPrice, operationType and
     * skuList.
     */
    public void initView() {
        binding.setViewModel(getViewModel());
        skuAdapter = new SkuSelectAdapter();
        // Runs when the adapter reports a change. An emptied list clears the amount and hides
        // repeat selection; otherwise the amount rules and the count text are refreshed.
        skuAdapter.setChangeCallback(new SkuChangeCallback() {
            @Override
            public void onChanged() {
                getViewModel().countLiveData.setValue(skuList.size());
                if (CollectionUtils6.isCollectionNotEmpty(skuList)) {
                    refreshAmountState();
                    binding.selectedCountText.setText(skuList.size() + "选");
                } else {
                    binding.repeatSelectBox.setVisibility(View.GONE);
                    binding.amountInput.setText("");
                }
            }
        });
        binding.skuRecyclerView.setAdapter(skuAdapter);
        binding.skuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.skuRecyclerView.setItemAnimator(null);
        NgPriceUtils.setDecimalInputFilter(binding.amountInput, 9999, 0);
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Repeat selection is offered only for amounts above 1. A 0 is cleared, which fires
            // this watcher again with empty text that stops at the empty check. Any other value
            // then runs the amount-versus-count rule.
            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils2.isNotEmpty(binding.amountInput.getText())
                        && NgBoxUtils.parseIntOrDefault(binding.amountInput.getText().toString(), 0) > 1) {
                    binding.repeatSelectBox.setVisibility(View.VISIBLE);
                } else {
                    binding.repeatSelectBox.setVisibility(View.GONE);
                }
                if (StringUtils2.isEmpty(binding.amountInput.getText().toString())) {
                    return;
                }
                if (NgBoxUtils.parseIntOrDefault(binding.amountInput.getText().toString(), 0) == 0) {
                    binding.amountInput.setText("");
                    return;
                }
                syncAmountWithCount();
            }
        });
        binding.repeatSelectBox.setOnClickListener(v -> onAmountClick(v));
        binding.groupNameInput.setFilters(EditTextInputUtils.createLengthFilter(40));
        binding.groupNameInput.setFilters(EditTextInputUtils.createEmojiFilter());
        binding.groupNameInput.setEditImeOperations(EditorInfo.IME_ACTION_DONE);
        // With a price of 0 there is nothing to share out, so the derived group price line is
        // hidden.
        if (comboPrice == 0) {
            binding.groupPriceText.setVisibility(View.GONE);
        } else {
            binding.groupPriceText.setVisibility(View.VISIBLE);
        }
        binding.percentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the shown group price from the group's stored percent and the
                // set-meal price: 30 percent of 5000 fen gives 30 × 50 / 100 = 15. Dividing by 100
                // always has a finite decimal result, so divide without a rounding mode cannot
                // throw here. A null percent leaves the old text in place.
                Double percent = comboGroup.getPercent();
                if (percent == null) {
                    return;
                }
                BigDecimal groupPrice = BigDecimal.valueOf(percent)
                        .multiply(new BigDecimal(String.valueOf(NgPriceUtils.convertFenToFloat(comboPrice, 100))))
                        .divide(BigDecimal.valueOf(100.0));
                binding.groupPriceText.setText("*套餐价格 = " + groupPrice);
            }
        });

        NgPriceUtils.setDecimalInputFilter(binding.percentInput, 100, 2);
        // Turns off saved view state for the amount field, so its text comes from setupEditMode
        // and the watcher and not from restored state.
        binding.amountInput.setSaveEnabled(false);
        binding.amountInput.setSaveFromParentEnabled(false);
        setupTagsAndKeyboard();
        // Case 1 always starts from a new group, even if one was passed in; case 2 edits the
        // passed group and sets the delete action.
        switch (operationType) {
            case 1:
                setTitle(getString(StringRes3.ng_dish_combo_add_optional_group));
                createNewGroup();
                setupAddMode();
                break;

            case 2:
                setTitle(getString(StringRes3.ng_dish_combo_edit_optional_group));

                if (groupPermission) {
                    setRightText(getString(StringRes3.ng_dish_delete));
                } else {
                    setRightText("");
                }
                setRightClickListener(view -> {
                    onDeleteClick(view);
                });
                setupEditMode();
                break;
        }
    }

    public void showSkuViews() {
        binding.skuListLayout.setVisibility(View.VISIBLE);
        binding.skuSettingLayout.setVisibility(View.VISIBLE);
        binding.skuTipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the picker query: single dishes that are on sale, as SKUs, with the ids currently in
     * skuList supplied through getIds.
     */
    private DishCombineQuery buildSkuQuery() {
        return new DefaultDishCombineQuery() {
            @Override
            public DishCombineRequestBean buildRequest() {
                return DishCombineRequestBean.builder()
                        .type(DishType.SINGLE.getType())
                        .orQuery(new DishFilterQuery())
                        .status(SaleStatus.START_SEAL.getCode())
                        .build();
            }

            @Override
            public List<Long> getIds() {
                return collectSkuIds();
            }

            @Override
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }
        };
    }

    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * The binding must exist before readArguments writes to it, and initView needs the arguments
     * already read.
     */
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        binding = DishComboGroupBinding.inflate(layoutInflater, viewGroup, false);
        binding.setLifecycleOwner(this);
        binding.setPresenter(this);
        readArguments();
        initView();
        return binding.getRoot();
    }

    @Override
    @NonNull
    protected DishComboViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    /**
     * Collector for collectSkuIds; the throws clause matches the Rx consumer it is passed to.
     */
    private static void addSkuId(List list, DishComboSkuTO sku) throws Exception {
        list.add(sku.getSkuId());
    }

    /**
     * Refreshes the adapter, count and count text from skuList. The field-control prompt shows
     * only for control type 2, opened with action "edit" from the dish source, and its callback
     * turns the field prompt off.
     */
    @Override
    public void onFragmentAdd() {
        if (skuList != null) {
            skuAdapter.setSkuList(skuList);
            getViewModel().countLiveData.setValue(skuList.size());
            binding.selectedCountText.setText(skuList.size() + "选");
        }

        boolean showPrompt = comboGroup.getFieldControlDetails() != null
                && NgBoxUtils.isIntEqual(comboGroup.getFieldControlDetails().getControlType(), 2);
        setDishFieldPromptText(getContext().getString(StringRes3.ng_dish_field_control_des),
                showPrompt && "edit".equals(actionName) && dishSource,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        setDishFieldVisibility(false);
                        return null;
                    }
                });
    }

    /**
     * readArguments calls this for each incoming dish; it stores the result of clone() and not the
     * incoming object.
     */
    private void addSku(DishComboSkuTO skuSelectBean) throws Exception {
        skuList.add(skuSelectBean.clone());
    }

    /**
     * Tapping the row flips the switch; saveGroup reads the switch only while it is visible.
     */
    private void onAmountClick(View view) {
        binding.repeatSelectBox.toggleSwitch();
    }

    /**
     * The delete callback gets comboGroup as it stands, without the current inputs.
     */
    public void setDeleteCallback(ResultCallback26<DishComboGroupTO> callback) {
        this.deleteCallback = callback;
    }

    public void setSaveCallback(ResultCallback26<DishComboGroupTO> callback) {
        this.saveCallback = callback;
    }
}
