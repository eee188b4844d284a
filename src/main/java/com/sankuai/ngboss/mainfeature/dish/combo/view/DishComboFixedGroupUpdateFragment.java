/*
 * Adds or edits one fixed group of a combo, a named list of dishes with set amounts and prices.
 * The arguments set the mode, the price mode, the group being edited and permission flags, and the
 * group's SKUs are cloned into skuList so the page works on copies. Dishes come from a selector
 * page, limited to 50 single, on-sale dishes chosen at SKU level. Their amounts and prices are
 * merged with the entries already present. A name suggestion strip appears only while the name
 * field has focus and the soft keyboard is open. submit checks the input, writes the name and list
 * into the group and passes it to the save callback; delete passes it to the delete callback, and
 * both callbacks must be set by whoever opens the page.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ResultCallback;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import unnamed.DishSourceBase;
import kotlin.jvm.functions.Function0;
import unnamed.NgNumberUtils;
import unnamed.NgResourceUtils;
import unnamed.NgStringUtils;
import kotlin.Unit;
import unnamed.ViewUtils2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.ItemClickCallback;
import unnamed.DishComboSkuConverter;
import unnamed.DishComboFixedGroupBinding;
import unnamed.DishComboSkuAdapter;

public class DishComboFixedGroupUpdateFragment extends BaseStateFragment<DishComboViewModel> {
    /**
     * Passed to the selector as its highest selection count.
     */
    private static final int MAX_DISH_COUNT = 50;

    /**
     * 1 builds the add page and 2 the edit page; any other value leaves the title unset and shows
     * neither mode.
     */
    private int operationType = 1;

    private DishComboSkuAdapter skuAdapter;

    private ArrayList<DishComboSkuTO> skuList = new ArrayList<>();

    private DishComboGroupTO group;

    /**
     * When false, validateInput requires a price share percent on every dish; the adapter and the
     * binding also receive this flag.
     */
    private boolean priceType = true;

    /**
     * In edit mode this only decides whether the delete text shows; the click listener is
     * registered either way.
     */
    private boolean permissionGranted = true;

    private DishComboFixedGroupBinding binding;

    private ResultCallback<DishComboGroupTO> saveCallback, deleteCallback;

    /**
     * Only the value "edit" matters; onFragmentAdd uses it to decide whether to show the field
     * control prompt.
     */
    private String action = "";

    private boolean fromDishSource = false;

    private void initView() {
        skuAdapter = new DishComboSkuAdapter();
        skuAdapter.setPriceType(priceType);
        binding.skuRecyclerView.setAdapter(skuAdapter);
        binding.skuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.skuRecyclerView.setItemAnimator(null);
        binding.nameInput.setFilters(ViewUtils2.lengthFilters(40));
        binding.nameInput.setFilters(ViewUtils2.defaultFilters());
        initListeners();
        switch (operationType) {
            case 1:
                setTitle(getString(R.string.ng_dish_combo_add_fixed_group));
                // Add mode always starts from a new default group, replacing any group passed in
                // the arguments.
                createDefaultGroup();
                showAddMode();
                break;
            case 2:
                setTitle(getString(R.string.ng_dish_combo_edit_fixed_group));
                if (permissionGranted) {
                    setRightText(getString(R.string.ng_dish_delete));
                } else {
                    setRightText("");
                }
                setRightClickListener(this::onDeleteClick);
                showEditDetails();
                break;
            default:
                break;
        }
    }

    private void initListeners() {
        List<String> suggestions = new ArrayList<>();
        suggestions.add("热菜");
        suggestions.add("凉菜");
        suggestions.add("主食");
        suggestions.add("饮料");
        suggestions.add("小吃");
        binding.suggestionView.setData(suggestions);
        // Picking a suggestion replaces the whole name and hides the keyboard; the strip then
        // hides through the keyboard listener.
        binding.suggestionView.setOnItemClickCallback(new ItemClickCallback<String>() {
            @Override
            public void onItemClick(String s) {
                binding.nameInput.setText(s);
                if (getActivity() != null) {
                    NgKeyboardUtils.hideSoftKeyboard(getActivity());
                }
            }
        });

        binding.nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone is not enough: the strip shows only when the keyboard is already
                // open. setupKeyboardListener covers a keyboard that opens after focus.
                if (hasFocus) {
                    if (NgKeyboardUtils.isSoftKeyboardShown(getActivity())) {
                        showSuggestions();
                    } else {
                        hideSuggestions();
                    }
                } else {
                    hideSuggestions();
                }
            }
        });
    }

    private void onDeleteClick(View view) {
        if (deleteCallback != null) {
            // Passes the group as it stands, without the name or list edits still held only on the
            // page.
            deleteCallback.onResult(group);
        }
    }

    private void onDishesSelected(DishSelectFragmentV2 selector, List list) {
        // Keeps the amounts and combo prices already entered. Every existing on-sale entry is then
        // dropped and the new selection is appended. For example, with A on sale and B not on
        // sale, selecting A and C gives B, then A with its old amounts, then C.
        List<DishComboSkuTO> selected = DishComboSkuConverter.toComboSkuList(list, DishComboGroupType.FIXED_GROUP.getType());
        mergeSkus(selected);
        for (Iterator<DishComboSkuTO> iterator = skuList.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getStatus() == DishStatusType.START_SEAL.getStatus()) {
                iterator.remove();
            }
        }
        skuList.addAll(selected);
        skuAdapter.setData(skuList);
        showContentViews();
        selector.finishPage();
    }

    private static void updateSkuIfContained(List list, DishComboSkuTO existing) throws Exception {
        // Relies on DishComboSkuTO equality and updates only the first equal entry in the list.
        if (list.contains(existing)) {
            DishComboSkuTO target = (DishComboSkuTO) list.get(list.indexOf(existing));
            target.setMinAmount(existing.getMinAmountDouble());
            target.setMaxAmount(existing.getMaxAmountDouble());
            target.setSkuComboPrice(existing.getSkuComboPrice());
        }
    }

    private void setupKeyboardListener() {
        if (getActivity() == null) {
            return;
        }
        NgKeyboardUtils.addKeyboardListener(getActivity(), new NgKeyboardUtils.OnKeyboardListener() {
            @Override
            public void onHeightChanged(int height) {
                // A height above zero means the keyboard is open; the strip then shows only while
                // the name field has focus.
                if (height > 0) {
                    if (binding.nameInput.hasInputFocus()) {
                        showSuggestions();
                    } else {
                        hideSuggestions();
                    }
                } else {
                    hideSuggestions();
                }
            }
        });
    }

    private void mergeSkus(List<DishComboSkuTO> list) {
        // With nothing selected or nothing present there is nothing to carry over, so the
        // selection is used as it came.
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        if (CollectionUtils2.isEmpty(skuList)) {
            return;
        }
        io.reactivex.Observable.fromIterable(skuList)
                .forEach(existing -> updateSkuIfContained(list, existing));
    }

    private void hideSuggestions() {
        binding.suggestionView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }

    private void showSuggestions() {
        binding.suggestionView.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, so the bottom layout keeps its space while the strip covers it.
        binding.bottomLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs binding to be inflated already, because it sets the price type on it.
     */
    private void initArguments() {
        Bundle items = getArguments();
        // Without arguments every field keeps its default. With arguments but no price_type key,
        // priceType becomes false instead of its default true.
        if (items == null) {
            return;
        }
        operationType = items.getInt("operation_type", 1);
        group = items.getParcelable("combo_group_to");
        priceType = items.getBoolean("price_type");
        action = items.getString("action");
        fromDishSource = items.getBoolean("DISH_SOURCE");
        permissionGranted = items.getBoolean("combo_group_permission", true);
        binding.setPriceType(priceType);
        // Clones each SKU so edits change the caller's group only when submit replaces its list.
        if (group != null && !CollectionUtils2.isEmpty(group.getSkuList())){
            skuList.clear();
            io.reactivex.Observable.fromIterable(group.getSkuList())
                    .forEach(sku -> addClonedSku(sku));
        }
    }

    /**
     * 校验分组名称和菜品
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(binding.nameInput.getText().trim())) {
            showToast(getString(R.string.ng_dish_combo_group_name_error_hint));
            return false;
        }
        if (skuList.size() < 1) {
            showToast(getString(R.string.ng_dish_combo_at_last_one));
            return false;
        }
        // Every dish must be on sale; a not-on-sale dish left over from an earlier selection
        // blocks saving.
        for (DishComboSkuTO sku : skuList) {
            if (sku.getStatus() != DishStatusType.START_SEAL.getStatus()) {
                showToast(getString(R.string.ng_dish_combo_group_containts_not_start_sale_dish_hint));
                return false;
            }
        }
        for (DishComboSkuTO sku : skuList) {
            if (sku.getMinAmountDouble() == null) {
                showToast(getString(R.string.ng_dish_combo_group_dish_number));
                return false;
            }
            if (!priceType && NgStringUtils.isEmpty(sku.getPercentStr())) {
                showToast("请设置菜品套餐内售价分摊比例");
                return false;
            }
            // A weighed dish may not have an amount of zero.
            if (NgNumberUtils.equalsValue(sku.getMinAmount(), 0.0) && sku.isCanWeight()) {
                showToast(NgResourceUtils.getString(R.string.ng_dish_combo_weight_count_tip));
                return false;
            }
        }
        return true;
    }

    private void createDefaultGroup() {
        group = new DishComboGroupTO();
        // Marks the new group with field control type 1; onFragmentAdd looks for type 2.
        group.setFieldControlDetails(new FieldControlDetails(Integer.valueOf(1), null));
        group.setType(DishComboGroupType.FIXED_GROUP.getType());
    }

    private List<Long> collectSkuIds() {
        List<Long> list = new ArrayList<>();
        // Runs on the calling thread, so the list is complete when returned; the selector receives
        // these ids as its current selection.
        io.reactivex.Observable.fromIterable(skuList)
                .forEach(sku -> addSkuId(list, sku));
        return list;
    }

    private static void addSkuId(List list, DishComboSkuTO sku) throws Exception {
        list.add(sku.getSkuId());
    }

    private void addClonedSku(DishComboSkuTO sku) throws Exception {
        skuList.add(sku.clone());
    }

    public void showEditDetails() {
        binding.skuHeaderLayout.setVisibility(View.VISIBLE);
        binding.skuFooterLayout.setVisibility(View.VISIBLE);
        if (group != null) {
            binding.setGroup(group);
        } else {
            createDefaultGroup();
            binding.setGroup(group);
        }
    }

    public void openDishSelector() {
        Bundle payload = new Bundle();
        payload.putInt("MAX_SELECT_COUNT", MAX_DISH_COUNT);
        DishSelectFragmentV2 selector = startPage(DishSelectFragmentV2.class, payload);
        selector.setDishSource(createSelectorRequest());
        // The listener keeps the selector so it can close that page once the selection is merged.
        selector.setOnConfirmListener(dishes -> onDishesSelected(selector, dishes));
    }

    private DishSource createSelectorRequest() {
        return new DishSourceBase() {
            @Override
            public DishCombineRequestBean getRequestBean() {
                // An empty filter, so the request limits only the dish type and the on-sale
                // status.
                DishFilterQuery query = new DishFilterQuery();
                return DishCombineRequestBean.builder()
                        .dishType(DishType.SINGLE.getType())
                        .filterQuery(query)
                        .status(DishStatusType.START_SEAL.getStatus())
                        .build();
            }

            @Override
            public List<Long> getSelectedIds() {
                return collectSkuIds();
            }

            @Override
            public DishLatitudeType getLatitudeType() {
                return DishLatitudeType.SKU;
            }
        };
    }

    public void submit() {
        if (validateInput()) {
            group.setName(binding.nameInput.getText());
            // Stores the page's own list, so later changes on this page still reach the group
            // object.
            group.setSkuList(skuList);
            group.setSaleStatus(DishStatusType.START_SEAL.getStatus());
            // With no save callback, a valid submit changes the group and nothing else happens.
            if (saveCallback != null) {
                saveCallback.onResult(group);
            }
        }
    }

    public void openSortPage() {
        Bundle params = new Bundle();
        // Passes the working list to the sort page; onFragmentAdd sets the adapter data again
        // whenever the fragment is added.
        params.putParcelableArrayList("combo_group_sku_list", skuList);
        startPage(DishComboSortFragment.class, params);
    }

    public void showContentViews() {
        binding.skuHeaderLayout.setVisibility(View.VISIBLE);
        binding.skuFooterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentAdd() {
        if (skuList != null) {
            skuAdapter.setData(skuList);
        }
        setupKeyboardListener();
        // The prompt shows only when all four hold: controlled field details with type 2, the
        // "edit" action and a dish source origin.
        boolean isEditStatus = group.getFieldControlDetails() != null
                && NgNumberUtils.equalsInteger(group.getFieldControlDetails().getControlType(), 2)
                && "edit".equals(action)
                && fromDishSource;
        setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), isEditStatus, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Closing the prompt only hides it; nothing else changes.
                setDishFieldVisibility(false);
                return null;
            }
        });
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishComboFixedGroupBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        // Arguments must be read before initView, because the mode, price type and group decide
        // what it builds.
        initArguments();
        initView();
        return binding.getRoot();
    }

    @Override
    public void onFragmentRemove() {
        if (getActivity() != null) {
            // Removes the listener that setupKeyboardListener added in onFragmentAdd.
            NgKeyboardUtils.removeKeyboardListener(getActivity());
        }

    }

    @NonNull
    @Override
    protected DishComboViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    public void setDeleteCallback(ResultCallback<DishComboGroupTO> deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setSaveCallback(ResultCallback<DishComboGroupTO> saveCallback) {
        this.saveCallback = saveCallback;
    }

    public void showAddMode() {
        // The dish header and footer stay hidden until a selection calls showContentViews.
        binding.skuHeaderLayout.setVisibility(View.GONE);
        binding.skuFooterLayout.setVisibility(View.GONE);
        binding.setGroup(group);
    }
}
