/*
 * Screen for creating a time-interval menu, either from a chosen dish list (goods mode) or from
 * categories (category mode). onInitBusinessView inflates the layout and wires labels, listeners,
 * observers and the list; child pages for dish selection, prices and time settings report back
 * through callbacks that fill dishList, multiSaleTime and weekItems. Submitting validates the
 * form, builds a TimeIntervalMenuBO and sends it to the view model, whose save result shows a
 * dialog and switches the screen to editing, so later submits update the returned menu. Switching
 * the mode label resets the form.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuBO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuRespTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 菜品分时管理 -- 新建菜单
 */
public class TimeIntervalMenuCreateFragment extends TimeIntervalMenuModifyFragment {

    /**
     * Becomes true on the first save result and stays true; it decides between updateMenu and
     * createMenu and whether menuId2 is sent.
     */
    private boolean isEdit = false;
    /**
     * Menu id from the latest save response with a non-zero id; unset until then.
     */
    private long menuId2;
    /**
     * Created in initRecyclerView; every method that fills it assumes that step has run.
     */
    private MultiTypeAdapter adapter2;


    /**
     * Dishes chosen in goods mode; replaced by updateDishList and emptied in place by resetForm.
     */
    private List<TimeMultiPriceVO> dishList = new ArrayList<>();

    @Override
    protected void setPriceType(int priceType) {
        this.priceSyncStrategy = priceType;
        // Label text comes from the DishPriceType matching the code; rows are rebuilt after
        // because toCategoryItems takes the strategy as input.
        binding.detailLine.setText(DishPriceType.Companion.fromCode(priceType).getContent());
        refreshAdapterData();
    }

    @Override
    protected void updateEditMode(boolean isCategoryMode) {
        super.updateEditMode(isCategoryMode);
        // Category mode shows the view model's existing categoryGroups without converting them
        // again, unlike refreshAdapterData.
        if (isCategoryMode) {
            adapter2.setItems(((TimeIntervalMenuModifyViewModel) getViewModel()).categoryGroups);
        } else {
            adapter2.setItems(DishItemMapper.INSTANCE.toCategoryItems(dishList, priceSyncStrategy));
        }
        updateTopTips(isCategoryMode);
        adapter2.notifyDataSetChanged();
    }

    private void refreshAdapterData() {
        // Regroups the current categories value before showing it, so the groups follow the latest
        // categories.
        if (categoryMode) {
            ((TimeIntervalMenuModifyViewModel) getViewModel()).categoryGroups = ((TimeIntervalMenuModifyViewModel) getViewModel()).convertCategories(((TimeIntervalMenuModifyViewModel) getViewModel()).categories.getValue());
            adapter2.setItems(((TimeIntervalMenuModifyViewModel) getViewModel()).categoryGroups);
        } else {
            adapter2.setItems(DishItemMapper.INSTANCE.toCategoryItems(dishList, priceSyncStrategy));
        }
        adapter2.notifyDataSetChanged();
    }

    private void onLabelChanged(TextView labelView, Object data, boolean isSelect, int index) {
        // Any label change, including a deselect, clears the form first; only a select switches
        // mode, with index 1 being the category label added second in initView.
        resetForm();
        if (isSelect) {
            updateEditMode(index == 1);
        }
    }

    private void bindClickListeners() {
        binding.contactEdit.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.nameLabel.setOnClickListener(this::onSelectDishClick);
        binding.saveButton.setOnClickListener(this::onSubmitClick);
        binding.timeSettingLine.setOnClickListener(this::onAddMenuClick);
        binding.detailLine.setOnClickListener(this::onPickerClick);
    }

    private void onAddMenuClick(View view){
        openTimeSettingPage();
    }

    private void onPickerClick(View view){
        showPriceTypeDialog();
    }

    private void onSelectDishClick(View view) {
        // Label 0 is goods mode. With dishes already chosen, the list from copyGoods goes to the
        // price page with no action tag; with none, the dish selector opens first.
        if (binding.labelsView.getSelectLabels().contains(0)) {
            if (CollectionUtils6.isCollectionNotEmpty(dishList)) {
                List<TimeMultiPriceVO> list = ((TimeIntervalMenuModifyViewModel) getViewModel()).copyGoods(dishList);
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_DISH_LIST", (Serializable) list);
                bundle.putInt("KEY_DISH_PRICE_TYPE", priceSyncStrategy);
                startDishPage(bundle, null);
            } else {
                openDishMenuSelect();
            }
        } else {
            // Category mode opens the category page when hasCategories is true, else the menu
            // page.
            if (hasCategories()) {
                startCategoryPage();
            } else {
                startMenuPage();
            }
        }
    }

    private void onSubmitClick(View view) {
        // Taps that ClickGuard reports as too fast are ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (validateForm()) {
            // The click is reported only after validation passes.
            Analytics3.reportClick("b_eco_ng010402_mc", getPageCid());
            TimeIntervalMenuBO menu = buildMenuBO();
            if (isEdit) {
                getViewModel().updateMenu(menu);
            } else {
                getViewModel().createMenu(menu);
            }
        }
    }

    private boolean validateForm() {
        // Validation follows the current mode: category checks in category mode, dish and price
        // checks otherwise.
        if (categoryMode) return checkCategoryMode();
        else return checkGoodsMode();
    }

    @Override
    protected boolean checkGoodsMode() {
        // Adds a price check to the base goods checks; && skips it when those already fail.
        return super.checkGoodsMode()
                && !((TimeIntervalMenuModifyViewModel) getViewModel()).hasInvalidPrice(dishList);
    }

    @Override
    protected boolean checkDishesSelected() {
        // An empty dishList shows a toast and fails the check.
        if (CollectionUtils6.isCollectionEmpty(dishList)) {
            showToast("请先选择菜品");
            return false;
        }
        return true;
    }

    private TimeIntervalMenuBO buildMenuBO() {
        // Both the dish list and the category list are always set; the type code tells which one
        // applies for the chosen mode.
        TimeIntervalMenuBO menu = new TimeIntervalMenuBO();
        menu.setName(binding.contactEdit.getText());
        menu.setSaleBeginDate(saleBeginDate);
        menu.setSaleBeginTime(saleBeginTime);
        menu.setSaleEndDate(saleEndDate);
        menu.setSaleEndTime(saleEndTime);
        menu.setWeekItems(weekItems);
        menu.setEnable(binding.enableSwitch.isSwitchOn());
        menu.setMultiSaleTime(multiSaleTime);
        menu.setPoiSaleTimeType(poiSaleTimeType);
        menu.setDishItemVOList(dishList);
        menu.setCategoryList(((TimeIntervalMenuModifyViewModel) getViewModel()).categories.getValue());
        menu.setType((categoryMode ? DishSettingType.CATEGORY : DishSettingType.GOODS).getCode());
        menu.setPriceSyncStrategy(priceSyncStrategy);
        if (isEdit) {
            // Only an edit carries the menu id, so the first submit creates a new menu.
            menu.setMenuId(menuId2);
        }
        return menu;
    }

    private void initView() {
        // The name field gets a length filter built with 20.
        InputFilter productNameInputFilter = EditTextInputUtils.createLengthFilter(20);
        binding.contactEdit.setFilters(productNameInputFilter);
        setTitle(getString(StringRes3.ng_dish_time_interval_create_menu));

        List<LabelItem> labels = new ArrayList<>(2);
        // Goods is added first (index 0) and category second (index 1); onLabelChanged and
        // onSelectDishClick depend on this order.
        labels.add(new LabelItem(DishSettingType.GOODS.getLabel(), 0, null));
        labels.add(new LabelItem(DishSettingType.CATEGORY.getLabel(), 0, null));
        binding.labelsView.setLabels(labels, (LabelsView.LabelTextProvider<LabelItem>) (label, position, labelItem) -> labelText(label, position, labelItem));
        // The screen starts in goods mode.
        binding.labelsView.setSelects(new int[]{0});
        binding.labelsView.getSelectType();
        binding.labelsView.setOnLabelSelectChangeListener(this::onLabelChanged);

        List<TimePeriodsItem> timePeriodsItems = new ArrayList<>();
        // Default single sale period, rebuilt by resetForm from the same two times.
        timePeriodsItems.add(new TimePeriodsItem("23:59:00", "00:00:00"));
        multiSaleTime = new MultiSaleTime(null, null, timePeriodsItems, "", null, null);
        // Goods start priced with POI_DISH_PRICE until setPriceType changes it.
        priceSyncStrategy = DishPriceType.POI_DISH_PRICE.getCode();
    }

    private void initRecyclerView() {
        // No item animator, so row changes are applied without animation.
        binding.recyclerList.setItemAnimator(null);
        if (getContext() != null) {
            binding.recyclerList.setLayoutManager(new NoScrollLineLayoutManager(getContext(), false));
        }
        binding.recyclerList.addItemDecoration(ItemOffsetDecorations.INSTANCE.createFixedBottomDecoration(getContext().getResources().getDimensionPixelOffset(DimenRes2.ng_px20)));

        adapter2 = new MultiTypeAdapter();
        // adapter2 draws CategoryItem rows with TimeIntervalAdapter and MenuCategoryGroup rows
        // with ChooseRoleGroupBinder; items of other classes have no registered binder.
        adapter2.register(CategoryItem.class, new TimeIntervalAdapter());
        adapter2.register(MenuCategoryGroup.class, new ChooseRoleGroupBinder());
        binding.recyclerList.setAdapter(adapter2);
    }

    /**
     * Both observers are tied to this fragment's lifecycle; a categories change rebuilds the list
     * through refreshAdapterData.
     */
    private void observeViewModel() {
        ((TimeIntervalMenuModifyViewModel) getViewModel()).saveResult.observe(this, this::onSaveResult);
        ((TimeIntervalMenuModifyViewModel) getViewModel()).categories.observe(this, this::onMenuDataChanged);
    }

    private void onMenuDataChanged(List<MenuCategoryTO> data) {
        refreshAdapterData();
    }

    private void onSaveResult(TimeIntervalMenuRespTO data) {
        // A null result is ignored and leaves isEdit unchanged.
        if (data == null) return;
        ConfirmDialog2.builder()
                .setParams(data.getMessage())
                .setCancelText(ResourceUtils3.getString3(StringRes3.ng_dish_time_interval_return_correct))
                .setConfirmText(ResourceUtils3.getString3(StringRes3.ng_confirm))
                .setCancelListener(Dialog::dismiss)
                .setConfirmListener(dialog -> dismissAndFinish2(dialog))
                .build(getContext())
                .show();
        // A zero id keeps the previous menuId2, and isEdit is set either way.
        if (data.getPoiMenuId() != 0L) {
            menuId2 = data.getPoiMenuId();
        }
        isEdit = true;
    }

    private Unit onSelectedDishes(List<TimeMultiPriceVO> list) {
        updateDishList(list);
        // Returns null only to satisfy the callback's Unit return type.
        return null;
    }

    private void updateDishList(List<TimeMultiPriceVO> list) {
        // A null selection keeps the current list.
        if (list == null) {
            return;
        }
        this.dishList = list;
        adapter2.setItems(DishItemMapper.INSTANCE.toCategoryItems(dishList, priceSyncStrategy));
        adapter2.notifyDataSetChanged();
    }

    private void openDishMenuSelect() {
        // The selector's result goes to onDishesSelected, which maps it and opens the price page
        // tagged "ACTION"; that page returns through onSelectedDishes into updateDishList.
        DishSelectFragment dishSelectFragment = this.startPage(DishSelectFragment.class, null, "DishMenuSelectFragment");
        dishSelectFragment.setSelectConfig(new DefaultDishCombineQuery() {
            @Override
            public List<Long> getIds() {
                List<Long> skuIds = new ArrayList<>();
                for (TimeMultiPriceVO timeMultiPriceVO : dishList) {
                    // Ids already chosen are built from each entry's getTimestamp value.
                    skuIds.add(timeMultiPriceVO.getTimestamp());
                }
                return skuIds;
            }

            @Override
            public DishCombineRequestBean buildRequest() {
                DishCombineRequestBean queryRequestBean = new DishCombineRequestBean();
                // The request carries an empty DishFilterQuery as its or-query.
                queryRequestBean.setOrQuery(new DishFilterQuery());
                return queryRequestBean;
            }

            @Override
            public FilterType getFilterType() {
                return FilterType.FILTER;
            }
        });
        dishSelectFragment.setOnDishSelectedListener(list -> onDishesSelected(list));
    }

    @Override
    public void openTimeSettingPage() {
        Bundle bundle = new Bundle();
        // The settings page gets the current menu as JSON, or null when no menu detail exists yet,
        // plus the week days chosen so far.
        if (((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.getValue() == null) {
            bundle.putString(TimeMultiPeriodSettingsFragment.Companion.getARG_DATA(), null);
        } else {
            bundle.putString(TimeMultiPeriodSettingsFragment.Companion.getARG_DATA(), JsonUtils3.toJson(((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.getValue().getMenu()));
        }
        TimeMultiPeriodSettingsFragment fragment = this.startPage(TimeMultiPeriodSettingsFragment.class, bundle);
        fragment.setSelectedWeekDays(weekItems);
        fragment.setOnSaveListener((timeMenuItemTO, list) -> onMenuPicked(timeMenuItemTO, list));
    }

    private Unit onMenuPicked(TimeMenuItemTO menu, List weekDays) {
        // Marks the time settings as chosen, then creates a menu detail with an empty list when
        // none exists, else replaces its menu.
        menuLoaded = true;
        multiSaleTime = menu.getMultiSaleTime();
        if (((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.getValue() == null) {
            ((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.setValue(new TimeMenuDetailTO(menu, new ArrayList<>()));
        } else {
            ((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.getValue().setMenu(menu);
        }
        weekItems = weekDays;
        // Setting the same binding variable again makes the layout re-read the updated fields.
        binding.setViewModel(this);
        return null;
    }

    private void startDishPage(Bundle bundle, String tag) {
        // The tag is null when editing already chosen dishes and "ACTION" when coming from the
        // dish selector.
        bundle.putString("ACTION", tag);
        TimeIntervalPriceFragment dishFragment = this.startPage(TimeIntervalPriceFragment.class, bundle);
        dishFragment.setCallback(list -> onSelectedDishes(list));
    }

    private void onDishesSelected(List<DishItemVO> list) {
        if (list == null) {
            // A null result from the selector finishes the page instead of opening the price page.
            finishPage();
            return;
        }
        List<TimeMultiPriceVO> priceList = new ArrayList<>();
        for (DishItemVO vo : list) {
            priceList.add(DishItemMapper.INSTANCE.toTimeMultiPrice(vo));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_DISH_LIST", (Serializable) priceList);
        bundle.putInt("KEY_DISH_PRICE_TYPE", priceSyncStrategy);
        startDishPage(bundle, "ACTION");
    }

    private void resetForm() {
        // Clears menu detail, time settings, week days and dishes and restores the default period;
        // priceSyncStrategy and the category data are kept.
        menuLoaded = false;
        ((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.setValue(null);
        NGSingleLineView.setHint(binding.timeSettingLine, getValidityText());
        List<TimePeriodsItem> timePeriodsItems = new ArrayList<>();
        timePeriodsItems.add(new TimePeriodsItem("23:59:00", "00:00:00"));
        multiSaleTime = new MultiSaleTime(null, null, timePeriodsItems, "", null, null);
        weekItems.clear();
        dishList.clear();
        // The list shows dish rows even in category mode; onLabelChanged then calls updateEditMode
        // to show groups when category is selected.
        adapter2.setItems(DishItemMapper.INSTANCE.toCategoryItems(dishList, priceSyncStrategy));
        adapter2.notifyDataSetChanged();
    }

    /**
     * Shows each label's name; the view and position are ignored.
     */
    private static CharSequence labelText(TextView label, int pos, LabelItem labelItem) {
        return labelItem.getName();
    }

    private void dismissAndFinish2(Dialog dialog) {
        dialog.dismiss();
        finishPage();
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist before the init steps below, and initRecyclerView creates
        // adapter2, which their callbacks later use.
        binding = DataBindingUtil.inflate(inflater, LayoutRes4.ng_dish_time_interval_menu_create, container, false);
        binding.setViewModel(this);
        EventBus2.getDefault().register(this);
        initView();
        bindClickListeners();
        observeViewModel();
        initRecyclerView();
        return binding.getRoot();
    }

    @Override
    protected String getPageCid() {
        // Page id also sent with the save-click report in onSubmitClick.
        return "c_eco_ng010135";
    }
}
