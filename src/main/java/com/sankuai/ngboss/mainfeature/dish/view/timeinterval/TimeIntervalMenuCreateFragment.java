/*
 * Builds and saves a new time-interval menu in one of two modes: goods mode, where individually
 * picked dishes are listed, or category mode, where the view model's category list is shown
 * instead. In goods mode, dishes come from a picker page, are confirmed on MenuDishListFragment,
 * and land in dishes and the adapter. In category mode, the observed categoryList drives the rows.
 * Sale periods come back from TimeMultiPeriodSettings into multiSaleTime, weekItems and the view
 * model's menuDetail. The first successful save records the returned id, so later saves update
 * that menu rather than creating another.
 */
package com.sankuai.ngboss.mainfeature.dish.view.timeinterval;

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

import com.sankuai.ngboss.R$dimen;
import com.sankuai.ngboss.R$layout;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuBO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuRespTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.TimeIntervalDishPriceSettingTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.TimeIntervalSettingTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.MenuDishListFragment;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.TimeMultiPeriodSettings;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import unnamed.DishItemConverter;
import unnamed.DishSourceBase;
import unnamed.EventRegistry;
import unnamed.EventTracker;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import unnamed.JsonUtils;
import unnamed.LabelItem;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.NgDishTimeIntervalMenuCreateBinding;
import unnamed.StringUtils2;
import unnamed.TimeCategoryItem;
import unnamed.TimeCategoryItemBinder;
import unnamed.TimeDishItem;
import unnamed.TimeDishItemBinder;
import kotlin.Unit;
import unnamed.ViewUtils2;

/**
 * Uses binding, multiSaleTime, weekItems, periodModified, priceSyncStrategy, categoryMode and the
 * sale date and time fields, which are declared in TimeIntervalMenuModifyFragment rather than
 * here.
 */
public class TimeIntervalMenuCreateFragment extends TimeIntervalMenuModifyFragment {

    private MultiTypeAdapter adapter;
    /**
     * Becomes true after the first non-null save result. From then on onSubmitClick calls
     * updateMenu instead of createMenu, and buildMenuBO includes menuId.
     */
    private boolean saved = false;
    /**
     * Goods-mode selection. refreshDishes replaces it wholesale and resetForm clears it. It feeds
     * the adapter rows, the picker's preselected ids and the saved menu.
     */
    private List<TimeMultiPriceVO> dishes = new ArrayList<>();
    /**
     * Only set from a response whose id is nonzero, so it stays 0 until the server returns one.
     */
    private long menuId;

    /**
     * The two labels are added in the order goods, category, so label position 1 means category
     * mode and position 0 means goods mode. That is why onSelectDishClick tests for index 0.
     */
    private void setView() {
        // Limits the menu name to 20 characters.
        InputFilter inputFilter = ViewUtils2.createLengthFilter(20);
        binding.nameInput.setFilters(inputFilter);
        setTitle(getString(R.string.ng_dish_time_interval_create_menu));
        List<LabelItem> list = new ArrayList<>(2);
        list.add(new LabelItem(TimeIntervalSettingTypeEnum.GOODS.getDescription(), 0, null));
        list.add(new LabelItem(TimeIntervalSettingTypeEnum.CATEGORY.getDescription(), 0, null));
        binding.typeLabelsView.setLabels(list, (label, position, data) -> data.getName());

        // Starts with the goods label selected, matching the goods-mode default.
        binding.typeLabelsView.setSelects(0);
        binding.typeLabelsView.getSelectType();
        // Any label change wipes the form first. The mode only switches on a select event, so a
        // deselect resets the form but keeps the current mode.
        binding.typeLabelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            resetForm();
            if (isSelect) {
                setCategoryMode(position == 1);
            }
        });

        // Default single period and a price strategy of POI_DISH_PRICE. resetForm rebuilds the
        // same period but leaves priceSyncStrategy as it is.
        final List<TimePeriodsItem> list2 = new ArrayList<>();
        list2.add(new TimePeriodsItem("23:59:00", "00:00:00"));
        multiSaleTime = new MultiSaleTime(null, null, list2, "", null, null);
        priceSyncStrategy = TimeIntervalDishPriceSettingTypeEnum.POI_DISH_PRICE.getType();
    }

    /**
     * Clears everything tied to the current mode. Nulling menuDetail makes the next
     * openMultiPeriodSettings pass no menu, and the hint falls back to getSaleTimeText.
     * categoryList in the view model is not touched here.
     */
    private void resetForm() {
        periodModified = false;
        ((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.setValue(null);
        NGSingleLineView.setHint(binding.salePeriodView, getSaleTimeText());
        List<TimePeriodsItem> list = new ArrayList<>();
        list.add(new TimePeriodsItem("23:59:00", "00:00:00"));
        multiSaleTime = new MultiSaleTime(null, null, list, "", null, null);
        weekItems.clear();
        dishes.clear();
        // The adapter already exists by this point: resetForm runs only from the label listener,
        // and initRecyclerView runs inside the same onInitBusinessView call that registers that
        // listener.
        adapter.setItems(DishItemConverter.INSTANCE.toItems(dishes, priceSyncStrategy));
        adapter.notifyDataSetChanged();
    }

    /**
     * Disabling the item animator means the full notifyDataSetChanged refreshes used throughout
     * this file redraw without item animations.
     */
    private void initRecyclerView() {
        binding.dishRecyclerView.setItemAnimator(null);
        if (getContext() != null) {
            binding.dishRecyclerView.setLayoutManager(new NoScrollLineLayoutManager(getContext(), false));
        }
        binding.dishRecyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createFixedBottomDecoration(getContext().getResources().getDimensionPixelOffset(R$dimen.ng_px20)));
        adapter = new MultiTypeAdapter();
        // TimeDishItem rows serve goods mode and TimeCategoryItem rows serve category mode, so a
        // single adapter can switch contents in setCategoryMode.
        adapter.register(TimeDishItem.class, new TimeDishItemBinder());

        adapter.register(TimeCategoryItem.class, new TimeCategoryItemBinder());

        binding.dishRecyclerView.setAdapter(adapter);
    }

    private void observeViewModel() {
        ((TimeIntervalMenuModifyViewModel) getViewModel()).saveResult.observe(this, this::onSaveResult);

        ((TimeIntervalMenuModifyViewModel) getViewModel()).categoryList.observe(this, methodParam -> {
            // Rebuilds the rows whenever the category list changes, but refreshDishList only uses
            // that list in category mode.
            refreshDishList();
        });
    }

    /**
     * A null result is ignored and leaves saved unchanged. Otherwise the dialog shows the server
     * message: cancel stays on the page to correct the form, and confirm closes it.
     */
    private void onSaveResult(TimeIntervalMenuRespTO resp) {
        if (resp == null) {
            return;
        }

        DialogBuilder.create()
                .setContent(resp.getMessage())
                .setCancelText(StringUtils2.getString(R.string.ng_dish_time_interval_return_correct))
                .setConfirmText(StringUtils2.getString(R.string.ng_confirm))
                .setCancelListener(Dialog::dismiss)
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    finishPage();
                })
                .build(getContext()).show();
        // saved is set even if the user stays on the page, so a corrected form is sent through
        // updateMenu with the stored menuId.
        if (resp.getPoiMenuId() != 0) {
            menuId = resp.getPoiMenuId();
        }
        saved = true;
    }

    /**
     * action is null when editing an existing selection (onSelectDishClick) and "ACTION" after a
     * fresh pick (onDishesChosen). The confirmed list comes back through onDishListPicked.
     */
    private void openDishListPage(Bundle args, String action) {
        args.putString("ACTION", action);
        MenuDishListFragment fragment = startPage(MenuDishListFragment.class, args);
        fragment.setOnDishListConfirmListener(this::onDishListPicked);
    }

    private void bindListeners2() {
        binding.nameInput.editText.addTextChangedListener(new TextWatcher() {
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
        // Each click is routed to a handler that opens a picker page or submits the form.
        binding.selectDishView.setOnClickListener(this::onSelectDishClick);
        binding.saveButton.setOnClickListener(this::onSubmitClick);
        binding.salePeriodView.setOnClickListener(this::onPeriodClick2);
        binding.priceTypeView.setOnClickListener(this::onPriceTypeClick2);
    }

    /**
     * Confirm callback from TimeMultiPeriodSettings. It stores the chosen periods and weeks and
     * sets periodModified. If no menuDetail exists yet, it creates one with an empty dish list;
     * otherwise it swaps in the new menu. setFragment re-binds so bound views show the new
     * periods. It returns null to satisfy the Unit-returning callback.
     */
    private Unit applyPeriodSettings(TimeMenuItemTO timeMenuItemTO, List list) {
        periodModified = true;
        multiSaleTime = timeMenuItemTO.getMultiSaleTime();
        if (((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.getValue() == null) {
            ((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.setValue(new TimeMenuDetailTO(timeMenuItemTO, new ArrayList<>()));
        } else {
            ((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.getValue().setMenu(timeMenuItemTO);
        }
        weekItems = list;
        binding.setFragment(this);
        return null;
    }

    /**
     * The settings page receives the current menu as JSON, or null for a fresh or reset form,
     * along with the currently selected weeks.
     */
    @Override
    public void openMultiPeriodSettings() {
        Bundle bundle = new Bundle();
        if (((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.getValue() == null) {
            bundle.putString(TimeMultiPeriodSettings.Companion.getMenuKey(), null);
        } else {
            bundle.putString(TimeMultiPeriodSettings.Companion.getMenuKey(), JsonUtils.toJson(((TimeIntervalMenuModifyViewModel) getViewModel()).menuDetail.getValue().getMenu()));
        }

        TimeMultiPeriodSettings settings = startPage(TimeMultiPeriodSettings.class, bundle);
        settings.setSelectedWeeks(weekItems);
        settings.setConfirmListener(this::applyPeriodSettings);
    }

    /**
     * Goods mode with dishes already chosen opens the list page on a cloned copy of the dishes for
     * editing; with none chosen it opens the dish picker. Category mode opens the group page if
     * categories exist, and the multi-category page otherwise.
     */
    private void onSelectDishClick(View v) {

        if (binding.typeLabelsView.getSelectLabels().contains(0)) {
            if (CollectionUtils2.isNotEmpty(dishes)) {
                List<TimeMultiPriceVO> list = ((TimeIntervalMenuModifyViewModel) getViewModel()).cloneDishList(dishes);
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_DISH_LIST", (Serializable) list);
                bundle.putInt("KEY_DISH_PRICE_TYPE", priceSyncStrategy);
                openDishListPage(bundle, null);
            } else {
                openDishSelectPage();
            }
        } else {
            if (hasCategories()) {
                startCategoryGroupPage();
            } else {
                startMultiCategoryPage();
            }
        }
    }

    /**
     * Order matters here: fast repeat taps are dropped before validation, so a double tap cannot
     * send two create requests.
     */
    private void onSubmitClick(View v) {
        if(ClickGuard.isFastClick()){
            return;
        }

        if (!validateForSave()) {
            return;
        }

        EventTracker.trackClick("b_eco_ng010402_mc", getPageCid());
        TimeIntervalMenuBO menuBO = buildMenuBO();

        if (saved) {
            getViewModel().updateMenu(menuBO);
        } else {
            getViewModel().createMenu(menuBO);
        }
    }

    /**
     * The goods branch is overridden below so that it also rejects invalid dishes.
     */
    private boolean validateForSave() {
        return categoryMode ? validateCategoryMode() : validateGoodsMode();
    }

    /**
     * Both dishes and categoryList are always sent, whatever the mode. Only type tells the server
     * which one applies.
     */
    private TimeIntervalMenuBO buildMenuBO() {
        TimeIntervalMenuBO menuBO = new TimeIntervalMenuBO();
        menuBO.setName(binding.nameInput.getText());
        menuBO.setSaleBeginDate(saleBeginDate);
        menuBO.setSaleBeginTime(saleBeginTime);
        menuBO.setSaleEndDate(saleEndDate);
        menuBO.setSaleEndTime(saleEndTime);
        menuBO.setWeekItems(weekItems);
        menuBO.setEnable(binding.enableSwitch.isChecked());
        menuBO.setMultiSaleTime(multiSaleTime);
        menuBO.setPoiSaleTimeType(poiSaleTimeType);
        menuBO.setDishItemVOList(dishes);
        menuBO.setCategoryList(((TimeIntervalMenuModifyViewModel) getViewModel()).categoryList.getValue());
        menuBO.setType(categoryMode ? TimeIntervalSettingTypeEnum.CATEGORY.getType() : TimeIntervalSettingTypeEnum.GOODS.getType());
        menuBO.setPriceSyncStrategy(priceSyncStrategy);
        if (saved) {
            menuBO.setMenuId(menuId);
        }
        return menuBO;
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010135";
    }

    /**
     * A null list, for example when the list page returns nothing, keeps the current selection.
     */
    private void refreshDishes(List<TimeMultiPriceVO> list) {
        if (list == null) {
            return;
        }
        dishes = list;
        adapter.setItems(DishItemConverter.INSTANCE.toItems(list, priceSyncStrategy));
        adapter.notifyDataSetChanged();
    }

    /**
     * Unit-returning bridge for MenuDishListFragment's listener.
     */
    private Unit onDishListPicked(List list) {
        refreshDishes(list);
        return null;
    }

    /**
     * The picker is told which spu ids are already in dishes, and it gets a request whose OR query
     * is an empty DishFilterQuery.
     */
    private void openDishSelectPage() {
        DishSelectFragmentV2 fragment = startPage(DishSelectFragmentV2.class, null, "DishMenuSelectFragment");
        fragment.setDishSource(new DishSourceBase() {
            @Override
            public DishFilterType getFilterType() {
                return DishFilterType.FILTER;
            }

            @Override
            public List<Long> getSelectedIds() {
                List<Long> ids = new ArrayList<>();
                for (TimeMultiPriceVO vo : dishes) {
                    ids.add(vo.getSpuId());
                }
                return ids;
            }

            @Override
            public DishCombineRequestBean getRequestBean() {
                DishCombineRequestBean bean = new DishCombineRequestBean();
                bean.setOrQuery(new DishFilterQuery());

                return bean;

            }
        });


        fragment.setOnDishesSelectedListener(this::onDishesChosen);

    }

    /**
     * A null selection closes the page. Picked DishItemVOs are converted to TimeMultiPriceVO and
     * handed to the list page for price setup before anything reaches dishes.
     */
    private void onDishesChosen(List<DishItemVO> list) {
        if (list == null) {
            finishPage();
            return;
        }
        // Kept as an ArrayList so it can be put into the bundle with putSerializable.
        ArrayList viewModelList = new ArrayList<>();
        for (DishItemVO vo : list) {
            viewModelList.add(DishItemConverter.INSTANCE.fromDishItem(vo));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_DISH_LIST", viewModelList);
        bundle.putInt("KEY_DISH_PRICE_TYPE", priceSyncStrategy);
        openDishListPage(bundle, "ACTION");
    }

    /**
     * binding must be set before setView and bindListeners2, which use it. initRecyclerView comes
     * last and creates the adapter that the listeners and observers later use.
     */
    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        binding = DataBindingUtil.inflate(layoutInflater, R$layout.ng_dish_time_interval_menu_create, viewGroup, false);
        binding.setFragment(this);
        EventRegistry.getInstance().register(this);
        setView();
        bindListeners2();
        observeViewModel();
        initRecyclerView();
        return binding.getRoot();
    }

    /**
     * Updates the price type text and re-renders the rows, because goods rows are built with
     * priceSyncStrategy.
     */
    @Override
    protected void setPriceSyncStrategy(int type) {
        priceSyncStrategy = type;
        binding.priceTypeView.setText(TimeIntervalDishPriceSettingTypeEnum.Companion.fromType(type).getContent());
        refreshDishList();
    }

    private void onPeriodClick2(View view) {
        openMultiPeriodSettings();
    }

    private void onPriceTypeClick2(View view) {
        showPriceTypeDialog();
    }

    /**
     * Category mode rebuilds categoryItems from the latest categoryList and caches them on the
     * view model. Goods mode converts dishes with the current price strategy.
     */
    private void refreshDishList() {
        if (categoryMode) {
            ((TimeIntervalMenuModifyViewModel) getViewModel()).categoryItems = ((TimeIntervalMenuModifyViewModel) getViewModel()).buildCategoryItems(((TimeIntervalMenuModifyViewModel) getViewModel()).categoryList.getValue());
            adapter.setItems(((TimeIntervalMenuModifyViewModel) getViewModel()).categoryItems);
        } else {
            adapter.setItems(DishItemConverter.INSTANCE.toItems(dishes, priceSyncStrategy));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns false and shows a toast when no dish is selected.
     */
    @Override
    protected boolean checkDishSelected() {
        if (ListUtils.isEmpty(dishes)) {
            showToast("请先选择菜品");
            return false;
        }

        return true;
    }

    /**
     * Unlike refreshDishList, switching to category mode reuses the cached categoryItems without
     * rebuilding them.
     */
    @Override
    protected void setCategoryMode(boolean isCategory) {
        super.setCategoryMode(isCategory);
        if (isCategory) {
            adapter.setItems(((TimeIntervalMenuModifyViewModel) getViewModel()).categoryItems);
        } else {
            adapter.setItems(DishItemConverter.INSTANCE.toItems(dishes, priceSyncStrategy));
        }

        updateTopTips(isCategory);

        adapter.notifyDataSetChanged();
    }

    /**
     * The base check runs first and short-circuits, so hasInvalidDish only runs on dishes that
     * pass it.
     */
    @Override
    protected boolean validateGoodsMode() {
        return super.validateGoodsMode() && !((TimeIntervalMenuModifyViewModel) getViewModel()).hasInvalidDish(dishes);
    }

}
