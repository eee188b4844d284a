/*
 * Edits one saved time-interval menu. It reads the menu id from the arguments and asks the view
 * model to load the menu detail; when that LiveData fires, onMenuDetailLoaded picks category mode
 * or goods mode, applyMenuDetail copies sale dates, week days, price strategy and multi sale time
 * into fields, and showMenuDetail fills the views. The public getters build display text from
 * menuDetail and those fields each time they are called, and binding.setHandler(this) is run again
 * after changes. Sub-pages for sale periods, dish selection, dish lists and categories report back
 * through listeners or an EventBus category-list event. Saving checks the fields for the current
 * mode, packs them into a TimeIntervalMenuBO and hands it to the view model, whose save result
 * opens a dialog.
 */
package com.sankuai.ngboss.mainfeature.dish.view.timeinterval;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SaleWeekRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuBO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuRespTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.SpecialTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeDetailDishItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.TimeIntervalDishPriceSettingTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.TimeIntervalSettingTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.MenuCategoryGroupListFragment;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.MenuDishListFragment;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.MultiCategorySelectFragment;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.TimeMultiPeriodSettings;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackResult;
import unnamed.DishItemConverter;
import unnamed.DialogBuilder;
import unnamed.DishSourceBase;
import unnamed.EventBusUtils;
import unnamed.EventTracker;
import unnamed.FragmentTimeIntervalMenuBinding;
import unnamed.ArrayUtils;
import unnamed.ChoiceAdapter;
import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.MenuItemBinder;
import unnamed.MenuItemData;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.OnSelectConfirmListener;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SectionHeaderBinder;
import unnamed.SectionHeaderItem;
import unnamed.SingleChoiceDialog;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.StringUtils2;
import unnamed.TimeFormatUtils;
import unnamed.VersionManager;
import unnamed.ViewUtils2;
import unnamed.JsonUtils;

/**
 * Holds the menu being edited in fields that applyMenuDetail fills from the loaded detail and that
 * sub-page callbacks later overwrite. The fields buildMenuBO reads are exactly what a save sends.
 */
public class TimeIntervalMenuModifyFragment
        extends BaseStateFragment<TimeIntervalMenuModifyViewModel> {
    protected FragmentTimeIntervalMenuBinding binding;
    /**
     * Set in onMenuDetailLoaded. Once true, onFragmentAdd no longer requests the detail, so a
     * later add of this fragment does not reload it over edits already made.
     */
    protected boolean menuLoaded = false;
    /**
     * Epoch milliseconds, read through new Date. 0 means not chosen and fails validateGoodsMode;
     * an end value of -1 is shown as having no exact end. getSaleDateText also overwrites both
     * fields.
     */
    protected long saleBeginDate;
    protected long saleEndDate;
    /**
     * Starts at 0. applyMenuDetail fills saleBeginTime and saleEndTime only when this is 1.
     */
    protected int poiSaleTimeType;
    /**
     * Type code of a TimeIntervalDishPriceSettingTypeEnum. It decides how toPriceItems renders
     * dish rows, is put into dish-list bundles, and is sent on save.
     */
    protected int priceSyncStrategy;
    /**
     * Hour and minute taken from the server time. For example "09:30:00" splits on ":" and becomes
     * "09:30". It stays null unless poiSaleTimeType is 1.
     */
    protected String saleBeginTime;
    protected String saleEndTime;

    /**
     * Multi-period sale-time setting. While it is null, getSaleTimeText reports unset and
     * isNoSaleTimeSet is true. It is replaced by applyMenuDetail and by onTimeSettingsSaved.
     */
    protected MultiSaleTime multiSaleTime;
    /**
     * Repository week items that match the detail's saleWeek codes. They are handed to the period
     * settings page and joined by getWeekText, and a goods-mode save is refused while the list is
     * empty.
     */
    protected List<SaleWeekRepository.SaleWeekItem> weekItems = new ArrayList<>();

    /**
     * Reassigned to the detail's item list, which may be null; loadTimeDetailItems ignores null.
     */
    protected List<TimeDetailDishItemTO> timeDetailItems = new ArrayList<>();

    protected final int pageSize = 20;

    /**
     * True when the menu status equals 0. The switch updates it, and buildMenuBO sends it.
     */
    protected boolean enable;
    /**
     * Taken from the detail's poiMenuId, with 0 as the fallback given to NumberUtils.toLong. Used
     * by both save and delete.
     */
    protected long menuId;

    /**
     * Read from the arguments and used for the first load and for retry. It stays 0 when no
     * arguments were given.
     */
    private long poiMenuId = 0L;

    /**
     * Dish rows for goods mode. They are replaced by the dish-list page callback or by the
     * selectedDishes observer. A goods save is refused while this is empty, and the list is sent
     * as the dish list.
     */
    private List<TimeMultiPriceVO> multiPriceList = new ArrayList<>();

    /**
     * Mirrors the view model's selectedDishes. Its spu ids are handed to the dish select page as
     * already chosen.
     */
    private ArrayList<DishItemVO> selectedDishes = new ArrayList<>();
    private MultiTypeAdapter adapter;

    /**
     * Becomes true when the detail loads or sale periods are saved. Until then, the sale-time
     * getters treat the time as unset.
     */
    protected boolean dataReady = false;

    /**
     * True when the menu type equals the CATEGORY type. It switches the views, the list contents,
     * the validation and the saved type between categories and dishes.
     */
    protected boolean categoryMode = false;

    @Override
    protected String getPageCid() {
        return "c_eco_ng010136";
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ng_dish_time_interval_menu_create, parent, false);
        if (getArguments() != null) {
            // Bundle.getLong yields 0 when the key is absent.
            poiMenuId = getArguments().getLong("poiMenuId");
        }
        // Registered here and unregistered in onDestroy, so category lists posted on EventBus
        // reach onMessageEvent while the fragment exists.
        EventBusUtils.getInstance().register(this);
        initView();
        // The adapter must exist before observeViewModel wires observers, because their callbacks
        // write into it through refreshDishList and updateDishList.
        initRecyclerView();
        observeViewModel();
        bindListeners();
        // The same fragment serves as both presenter and handler for the layout binding.
        binding.setPresenter(this);
        binding.setHandler(this);

        return binding.getRoot();
    }

    private void initView() {
        binding.priceRow.setVisibility(View.VISIBLE);
        binding.saleTimeRow.setVisibility(View.VISIBLE);
        binding.saleTimeValue.setVisibility(View.VISIBLE);
        binding.unusedRow.setVisibility(View.GONE);
        // Default strategy until a loaded detail supplies one.
        priceSyncStrategy = TimeIntervalDishPriceSettingTypeEnum.POI_DISH_PRICE.getType();
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected @NonNull TimeIntervalMenuModifyViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(TimeIntervalMenuModifyViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
        // Loads only once; without arguments nothing is requested at all.
        if (!menuLoaded) {
            if (getArguments() != null) {
                getViewModel().loadMenuDetail(poiMenuId);
            }
        }
    }

    /**
     * Delivered on the main thread. Setting categoryList triggers onCategoriesUpdated, which
     * rebuilds the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<MenuCategoryTO> categoryTOS) {
        getViewModel().categoryList.setValue(categoryTOS);
    }

    /**
     * Runs after applyMenuDetail, so enable, categoryMode and timeDetailItems already hold the
     * loaded values. A null detail or a null menu leaves the views untouched.
     */
    protected void showMenuDetail(TimeMenuDetailTO timeMenuDetailTO) {
        if (timeMenuDetailTO == null || timeMenuDetailTO.getMenu() == null) {
            return;
        }
        binding.nameInput.setText(timeMenuDetailTO.getMenu().getName());
        // Publish type 1 shows one label, and any other value shows the other.
        binding.publishTypeText.setText(timeMenuDetailTO.getMenu().getPublishType().intValue() == 1 ? "集团" : "门店");
        binding.menuIdText.setText(String.valueOf(timeMenuDetailTO.getMenu().getPoiMenuId()));
        // In category mode the categories go into the LiveData. In goods mode the items copied by
        // applyMenuDetail go to the view model.
        if (categoryMode) {
            getViewModel().categoryList.setValue(timeMenuDetailTO.getMenu().getCategories());
        } else {
            loadTimeDetailItems(timeDetailItems);
            if (timeMenuDetailTO.getMenu().getMultiSaleTime() == null) {
                // no sale time yet: show the state page with a retry button
                showStatus(2);
                setNoticeButtonListener(v -> onRetryClick(v));
            }
        }

        // Name input length filter built from 20.
        InputFilter inputFilter = ViewUtils2.maxLengthFilter(20);
        binding.nameInput.setFilters(inputFilter);
        binding.enableSwitch.setChecked(enable);
        // Re-applied now that dataReady and multiSaleTime are set, so the date row's visibility
        // matches the loaded data.
        setCategoryMode(categoryMode);
        updateTopTips(categoryMode);
    }

    /**
     * Copies the detail into fields. In goods mode, dates and sale-time type are reset to 0 first,
     * so values missing from this detail do not survive from an earlier load. priceSyncStrategy is
     * not reset and keeps its previous value when the detail has none.
     */
    protected void applyMenuDetail(TimeMenuDetailTO timeMenuDetailTO) {
        if (!categoryMode) {
            saleEndDate = 0;
            saleBeginDate = 0;
            poiSaleTimeType = 0;
            if (timeMenuDetailTO.getMenu() != null && timeMenuDetailTO.getMenu().getPoiSaleTime() != null) {
                saleBeginDate = NumberUtils.toLong(timeMenuDetailTO.getMenu().getPoiSaleTime().getSaleBeginDate(), 0);
                saleEndDate = NumberUtils.toLong(timeMenuDetailTO.getMenu().getPoiSaleTime().getSaleEndDate(), 0);
            }
            if (timeMenuDetailTO.getMenu() != null && timeMenuDetailTO.getMenu().getPoiSaleTimeType() != null) {
                poiSaleTimeType = NumberUtils.toInt(timeMenuDetailTO.getMenu().getPoiSaleTimeType(), 0);
            }

            if (timeMenuDetailTO.getMenu() != null && timeMenuDetailTO.getMenu().getPriceSyncStrategy() != null) {
                priceSyncStrategy = NumberUtils.toInt(timeMenuDetailTO.getMenu().getPriceSyncStrategy(),
                        TimeIntervalDishPriceSettingTypeEnum.POI_DISH_PRICE.getType());
            }

            // Keeps only the first two colon-separated parts of each server time.
            if (poiSaleTimeType == 1) {
                saleBeginTime = timeMenuDetailTO.getMenu().getPoiSaleTime().getSaleBeginTime().split(":")[0] + ":"
                        + timeMenuDetailTO.getMenu().getPoiSaleTime().getSaleBeginTime().split(":")[1];
                saleEndTime = timeMenuDetailTO.getMenu().getPoiSaleTime().getSaleEndTime().split(":")[0] + ":"
                        + timeMenuDetailTO.getMenu().getPoiSaleTime().getSaleEndTime().split(":")[1];
            }
            // Matches are added in the repository's order, not the order of the saleWeek string. A
            // code listed twice adds the same item twice. weekItems is cleared first, so a reload
            // does not append to the items already held.
            weekItems.clear();
            // For each repository item, the saleWeek string is split on commas. For example, "1,3"
            // adds the items whose code is "1" or "3".
            for (SaleWeekRepository.SaleWeekItem item : SaleWeekRepository.getInstance().getData()) {
                if (timeMenuDetailTO.getMenu() != null && timeMenuDetailTO.getMenu().getPoiSaleTime() != null) {
                    String itemCode = timeMenuDetailTO.getMenu().getPoiSaleTime().getSaleWeek();
                    if (itemCode != null) {
                        for (String code : itemCode.split(",")) {
                            if (StringUtils.equals(item.code, code)) {
                                weekItems.add(item);
                            }
                        }
                    }
                }
            }
            if (timeMenuDetailTO.getMenu() != null) {
                // Only replaced when the menu exists, so a null menu leaves the previous
                // multiSaleTime.
                multiSaleTime = timeMenuDetailTO.getMenu().getMultiSaleTime();
            }
            // May be null; showMenuDetail passes it on, and loadTimeDetailItems then only logs.
            timeDetailItems = timeMenuDetailTO.getItems();
        } else if (timeMenuDetailTO.getMenu() != null) {
            // Category mode only sets categoryList; its observer refreshes the list.
            getViewModel().categoryList.setValue(timeMenuDetailTO.getMenu().getCategories());
        }

        if (timeMenuDetailTO.getMenu() != null) {
            // For example, status 0 gives enable true, and status 1 gives false.
            enable = NumberUtils.isEqual(timeMenuDetailTO.getMenu().getStatus(), 0);
            menuId = NumberUtils.toLong(timeMenuDetailTO.getMenu().getPoiMenuId(), 0);
        }
    }

    /**
     * Wires the switch, the title-bar delete action and the row buttons. Note that addDishButton
     * saves, while categoryButton opens category or dish management.
     */
    public void bindListeners() {
        binding.enableSwitch.setOnCheckChangedListener((button, checked) -> onEnableChanged(button, checked));

        setRightVisibility(true);
        setRightText(String.valueOf(getText(R.string.ng_delete)));
        setTitle(String.valueOf(getText(R.string.ng_dish_time_interval_edit_menu)));
        setRightClickListener(this::onDeleteClick);

        binding.categoryButton.setOnClickListener(this::onManageClick);
        binding.addDishButton.setOnClickListener(this::onSaveClick);

        binding.periodRow.setOnClickListener(this::onPeriodClick);

        binding.priceSettingRow.setOnClickListener(this::onPriceTypeClick);
    }

    /**
     * The current menu is serialized to JSON under the page's data key, or null before any detail
     * exists. The page also gets the current weekItems, and its confirm result comes back through
     * onTimeSettingsSaved.
     */
    public void openMultiPeriodSettings() {
        Bundle bundle = new Bundle();
        if (getViewModel().menuDetail.getValue() == null) {
            bundle.putString(TimeMultiPeriodSettings.Companion.getDataKey(), null);
        } else {
            TimeMenuItemTO timeMenuItemTO = getViewModel().menuDetail.getValue().getMenu();
            bundle.putString(TimeMultiPeriodSettings.Companion.getDataKey(),
                    JsonUtils.toJson(timeMenuItemTO));
        }

        TimeMultiPeriodSettings timeMultiPeriodSettingsV2 = startPage(TimeMultiPeriodSettings.class, bundle);
        timeMultiPeriodSettingsV2.setSelectedWeeks(weekItems);

        timeMultiPeriodSettingsV2.setConfirmListener((menuItemTO, list) -> onTimeSettingsSaved(menuItemTO, list));
    }

    /**
     * dataReady is set before the null check, so it becomes true even without a loaded detail. The
     * new menu replaces both multiSaleTime and the detail's menu. Rebinding the handler lets the
     * getters produce the new period text. weekItems and the sale dates are not touched here.
     */
    private CallbackResult onTimeSettingsSaved(TimeMenuItemTO menuItemTO, List<?> list) {
        dataReady = true;

        if (getViewModel().menuDetail.getValue() == null) {
            return null;
        }

        multiSaleTime = menuItemTO.getMultiSaleTime();

        getViewModel().menuDetail.getValue().setMenu(menuItemTO);

        binding.setHandler(this);
        return null;
    }

    /**
     * Stores the mode and switches the period row, price row and category panel. The date row is
     * hidden whenever isNoSaleTimeSet is true, which includes all of category mode.
     */
    protected void setCategoryMode(boolean categoryMode) {
        this.categoryMode = categoryMode;
        binding.periodRow.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        binding.priceSettingRow.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        binding.categoryPanel.setVisibility(categoryMode ? View.VISIBLE : View.GONE);

        binding.dateRow.setVisibility(isNoSaleTimeSet() ? View.GONE : View.VISIBLE);
        binding.categoryButton.setText(categoryMode ? "管理分类" : "管理菜品");
        binding.categoryHintText.setText(categoryMode ? "菜单内菜品分类" : "菜单内菜品");
        binding.saleTimeValue.setText((categoryMode ? TimeIntervalSettingTypeEnum.CATEGORY : TimeIntervalSettingTypeEnum.GOODS).getDescription());
    }

    /**
     * Requests the same poiMenuId again; the result arrives through the menuDetail observer.
     */
    private void onRetryClick(View v) {
        getViewModel().loadMenuDetail(poiMenuId);
    }

    private void onPeriodClick(View v) {
        openMultiPeriodSettings();
    }

    private void onPriceTypeClick(View v) {
        showPriceTypeDialog();
    }

    private void initRecyclerView() {
        // Removing the item animator means the full notifyDataSetChanged refreshes redraw without
        // change animations.
        binding.recyclerView.setItemAnimator(null);
        if (getContext() != null) {
            binding.recyclerView.setLayoutManager(new NoScrollLineLayoutManager(getContext(), false));
        }
        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createFixedBottomDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.ng_px20)));

        adapter = new MultiTypeAdapter();
        // Only these two row classes are registered with the MultiTypeAdapter, so every list
        // handed to setItems must consist of them.
        adapter.register(SectionHeaderItem.class, new SectionHeaderBinder());
        adapter.register(MenuItemData.class, new MenuItemBinder());

        binding.recyclerView.setAdapter(adapter);
    }

    private void observeViewModel() {
        // Observers follow this fragment's lifecycle, so callbacks stop when it is destroyed.
        getViewModel().menuDetail.observe(this, this::onMenuDetailLoaded);
        getViewModel().saveResult.observe(this, this::showSaveResult);
        getViewModel().selectedDishes.observe(this, this::onDishesSelected);
        getViewModel().categoryList.observe(this, this::onCategoriesUpdated);
    }

    /**
     * The argument is not used; refreshDishList reads the current LiveData value instead.
     */
    private void onCategoriesUpdated(List<MenuCategoryTO> categories) {
        refreshDishList();
    }

    /**
     * In category mode, the view model's cachedCategoryPrices is rebuilt from categoryList and
     * shown. In goods mode, multiPriceList is converted with the current price strategy.
     */
    private void refreshDishList() {
        if (categoryMode) {
            getViewModel().cachedCategoryPrices = getViewModel().buildCategoryPrices(
                    getViewModel().categoryList.getValue());
            adapter.setItems(getViewModel().cachedCategoryPrices);
        } else {
            adapter.setItems(DishItemConverter.instance.toPriceItems(multiPriceList, priceSyncStrategy));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets categoryMode before applyMenuDetail and showMenuDetail, because both branch on it. When
     * the menu type is null, the previous mode stays. Rebinding the handler at the end refreshes
     * the getter-driven text.
     */
    private void onMenuDetailLoaded(TimeMenuDetailTO timeMenuDetailTO) {
        if (timeMenuDetailTO == null) {
            return;
        }
        menuLoaded = true;
        dataReady = true;

        if (timeMenuDetailTO.getMenu() != null
                && timeMenuDetailTO.getMenu().getType() != null) {
            categoryMode = NumberUtils.isEqual(timeMenuDetailTO.getMenu().getType(),
                    TimeIntervalSettingTypeEnum.CATEGORY.getType());
        }
        applyMenuDetail(timeMenuDetailTO);
        showMenuDetail(timeMenuDetailTO);

        binding.setHandler(this);
    }

    /**
     * A null list is only logged, and the view model keeps whatever items it had.
     */
    protected void loadTimeDetailItems(List<TimeDetailDishItemTO> timeDetailDishItemTOS) {
        if (timeDetailDishItemTOS == null) {
            ELog.info("TimeIntervalMenuModifyFragment", "timeDetailDishItemTOS is null");
            return;
        }
        getViewModel().setTimeDetailItems(timeDetailDishItemTOS);
    }

    /**
     * With a null result the title is a fixed failure text; otherwise it is the server message.
     * The first button only closes the dialog so the user stays to correct the menu, and the
     * second also closes the page.
     */
    private void showSaveResult(TimeIntervalMenuRespTO result) {
        DialogBuilder.create()
                .setTitle(result == null ? "更新失败" : result.getMessage())
                .setFirstButtonText(StringUtils2.getString(R.string.ng_dish_time_interval_return_correct))
                .setSecondButtonText(StringUtils2.getString(R.string.ng_confirm))
                .setFirstButtonListener(Dialog::dismiss)
                .setSecondButtonListener(dialog -> {
                    dialog.dismiss();
                    finishPage();
                })
                .setContext(getContext())
                .show();
    }

    /**
     * Returns "" unless the menu, its multi sale time and both dates exist. It also writes
     * saleBeginDate and saleEndDate, so validateGoodsMode and buildMenuBO use the values from the
     * last call of this getter. An end of -1 becomes the no-exact-time string instead of a date.
     */
    public String getSaleDateText() {
        TimeMenuDetailTO timeMenuDetailTO = getViewModel().menuDetail.getValue();
        if (timeMenuDetailTO == null || timeMenuDetailTO.getMenu() == null
                || timeMenuDetailTO.getMenu().getMultiSaleTime() == null
                || timeMenuDetailTO.getMenu().getMultiSaleTime().getSaleBeginDate() == null
                || timeMenuDetailTO.getMenu().getMultiSaleTime().getSaleEndDate() == null) {
            return "";
        }

        saleBeginDate = timeMenuDetailTO.getMenu().getMultiSaleTime().getSaleBeginDate();
        saleEndDate = timeMenuDetailTO.getMenu().getMultiSaleTime().getSaleEndDate();

        String start = new SimpleDateFormat("yyyy/MM/dd").format(new Date(saleBeginDate));
        String end = saleEndDate == -1 ? StringUtils2.getString(R.string.ng_dish_time_interval_no_exact_time) : new SimpleDateFormat("yyyy/MM/dd").format(new Date(saleEndDate));
        return start + " 至 " + end;
    }

    /**
     * GONE whenever the detail, menu or multi sale time is missing, or when there are no exclude
     * periods.
     */
    public int getExcludePeriodsVisibility() {
        TimeMenuDetailTO timeMenuDetailTO = getViewModel().menuDetail.getValue();
        if (timeMenuDetailTO == null || timeMenuDetailTO.getMenu() == null
                || timeMenuDetailTO.getMenu().getMultiSaleTime() == null
                || ListUtils.isEmpty(timeMenuDetailTO.getMenu().getMultiSaleTime().getExcludePeriods())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Entries with a null begin or end are skipped. A range reads "start 至 end", a single day only
     * its date, and an end of -1 prints the fixed unlimited-date text. Entries that are not last
     * get "；" after a single day or "； " after a range. For example, ranges A–B and C–C give "A 至
     * B； C；".
     */
    public String getExcludePeriodsText() {
        TimeMenuDetailTO timeMenuDetailTO = getViewModel().menuDetail.getValue();
        if (timeMenuDetailTO == null || timeMenuDetailTO.getMenu() == null
                || timeMenuDetailTO.getMenu().getMultiSaleTime() == null
                || ListUtils.isEmpty(timeMenuDetailTO.getMenu().getMultiSaleTime().getExcludePeriods())) {
            return "";
        }

        StringBuilder excludePeriodsText = new StringBuilder();
        for (int i = 0; i < timeMenuDetailTO.getMenu().getMultiSaleTime().getExcludePeriods().size(); i++) {
            SpecialTime specialTime = timeMenuDetailTO.getMenu().getMultiSaleTime().getExcludePeriods().get(i);
            if (specialTime.getBeginDate() == null || specialTime.getEndDate() == null) {
                continue;
            }
            String start = new SimpleDateFormat("yyyy/MM/dd").format(new Date(specialTime.getBeginDate()));
            String end = specialTime.getEndDate() == -1 ? "不限日期" : new SimpleDateFormat("yyyy/MM/dd").format(new Date(specialTime.getEndDate()));
            // The test uses the index in the full list, so when the last entry is skipped, the
            // entry before it still carries the non-last separator.
            if (i < timeMenuDetailTO.getMenu().getMultiSaleTime().getExcludePeriods().size() - 1) {
                if (StringUtils.equals(start, end)) {
                    excludePeriodsText.append(start).append("；");
                } else {
                    excludePeriodsText.append(start).append(" 至 ").append(end).append("； ");
                }
            } else {
                if (StringUtils.equals(start, end)) {
                    excludePeriodsText.append(start).append("；");
                } else {
                    excludePeriodsText.append(start).append(" 至 ").append(end).append(" ");
                }
            }
        }


        return excludePeriodsText.toString();
    }

    /**
     * Same rule as getExcludePeriodsVisibility, applied to the force-effect periods.
     */
    public int getForceEffectVisibility() {
        TimeMenuDetailTO timeMenuDetailTO = getViewModel().menuDetail.getValue();
        if (timeMenuDetailTO == null || timeMenuDetailTO.getMenu() == null
                || timeMenuDetailTO.getMenu().getMultiSaleTime() == null
                || ListUtils.isEmpty(timeMenuDetailTO.getMenu().getMultiSaleTime().getForceEffectPeriods())) {
            return View.GONE;
        }

        return View.VISIBLE;
    }

    /**
     * Formats force-effect periods with the same skipping, -1 handling and separators as
     * getExcludePeriodsText.
     */
    public String getForceEffectText() {
        TimeMenuDetailTO timeMenuDetailTO = getViewModel().menuDetail.getValue();
        if (timeMenuDetailTO == null || timeMenuDetailTO.getMenu() == null
                || timeMenuDetailTO.getMenu().getMultiSaleTime() == null
                || ListUtils.isEmpty(timeMenuDetailTO.getMenu().getMultiSaleTime().getForceEffectPeriods())) {
            return "";
        }

        StringBuilder forceEffectText = new StringBuilder();
        for (int i = 0; i < timeMenuDetailTO.getMenu().getMultiSaleTime().getForceEffectPeriods().size(); i++) {
            SpecialTime specialTime = timeMenuDetailTO.getMenu().getMultiSaleTime().getForceEffectPeriods().get(i);
            if (specialTime.getBeginDate() == null || specialTime.getEndDate() == null) {
                continue;
            }
            String start = new SimpleDateFormat("yyyy/MM/dd").format(new Date(specialTime.getBeginDate()));
            String end = specialTime.getEndDate() == -1 ? "不限日期" : new SimpleDateFormat("yyyy/MM/dd").format(new Date(specialTime.getEndDate()));
            if (i < timeMenuDetailTO.getMenu().getMultiSaleTime().getForceEffectPeriods().size() - 1) {
                if (StringUtils.equals(start, end)) {
                    forceEffectText.append(start).append("；");
                } else {
                    forceEffectText.append(start).append(" 至 ").append(end).append("； ");
                }
            } else {
                if (StringUtils.equals(start, end)) {
                    forceEffectText.append(start).append("；");
                } else {
                    forceEffectText.append(start).append(" 至 ").append(end).append(" ");
                }
            }
        }

        return forceEffectText.toString();

    }

    public String getPriceSettingText() {
        // Maps the strategy code back to its enum through fromType and shows that entry's content.
        return TimeIntervalDishPriceSettingTypeEnum.Companion.fromType(priceSyncStrategy).getContent();
    }

    /**
     * Each period becomes a formatted time range followed by "；". The trailing separator is then
     * trimmed, so two periods read as "range1；range2". An empty list passes "" to the trim.
     */
    public String getTimePeriodsText() {
        TimeMenuDetailTO timeMenuDetailTO = getViewModel().menuDetail.getValue();
        if (timeMenuDetailTO == null || timeMenuDetailTO.getMenu() == null
                || timeMenuDetailTO.getMenu().getMultiSaleTime() == null) {
            return "";
        }
        List<TimePeriodsItem> timePeriodsItems = timeMenuDetailTO.getMenu().getMultiSaleTime().getTimePeriods();
        if (timePeriodsItems == null) {
            return "";
        }
        StringBuilder timePeriodsText = new StringBuilder();
        for (int i = 0; i < timePeriodsItems.size(); i++) {
            timePeriodsText.append(TimeFormatUtils.instance.formatTimeRange(timePeriodsItems.get(i).getStartText(),
                    timePeriodsItems.get(i).getEndText()));
            timePeriodsText.append("；");
        }
        return TimeFormatUtils.instance.trimTrailingSeparator(timePeriodsText.toString());

    }

    /**
     * Returns the unset label until data is ready and a multi sale time exists, and an empty
     * string after that.
     */
    public String getSaleTimeText() {
        if (!dataReady || multiSaleTime == null) {
            return "未设置";
        }
        return "";
    }

    /**
     * Also true in category mode, which keeps the date row hidden there.
     */
    public boolean isNoSaleTimeSet() {
        if (categoryMode || !dataReady || multiSaleTime == null) {
            return true;
        }
        return false;
    }

    public String getWeekText() {
        return TimeFormatUtils.instance.joinWeeks(weekItems);
    }

    /**
     * Offers the two price strategies with the current one preselected. A confirm changes the
     * strategy only when exactly one option comes back, and a cancel only logs.
     */
    protected void showPriceTypeDialog() {
        SingleChoiceDialog<TimeIntervalDishPriceSettingTypeEnum> dialog =
                new SingleChoiceDialog<>(requireContext());
        dialog.setTitle(ResourceUtils.getString(R.string.ng_timeinterval_dish_price_dialog_title));
        final List<TimeIntervalDishPriceSettingTypeEnum> lists =
                new ArrayList<>();
        lists.add(TimeIntervalDishPriceSettingTypeEnum.POI_DISH_PRICE);
        lists.add(TimeIntervalDishPriceSettingTypeEnum.CUSTOMER_DISH_PRICE);

        dialog.setAdapter(new ChoiceAdapter<>(lists), false, 0);
        dialog.setSelected(TimeIntervalDishPriceSettingTypeEnum.Companion.getSelection(priceSyncStrategy));
        dialog.setConfirmListener(new OnSelectConfirmListener<TimeIntervalDishPriceSettingTypeEnum>() {
            @Override
            public void onConfirm(@NonNull ArrayList<TimeIntervalDishPriceSettingTypeEnum> data,
                          @NonNull Dialog dialog) {
                if (ArrayUtils.isEmpty(data) || data.size() != 1) {
                    dialog.dismiss();
                    return;
                }
                setPriceSyncStrategy(data.get(0).getType());
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                ELog.info("TimeIntervalMenuModifyFragment",
                        "method = 【showDishPriceSettingTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    /**
     * Updates the row text and hands the view model's timeDetailList back to it. The dish adapter
     * is not redrawn here.
     */
    protected void setPriceSyncStrategy(int priceSyncStrategy) {
        this.priceSyncStrategy = priceSyncStrategy;
        binding.priceSettingRow.setText(TimeIntervalDishPriceSettingTypeEnum.Companion.fromType(priceSyncStrategy).getContent());
        loadTimeDetailItems(getViewModel().timeDetailList);
    }

    /**
     * Save callback of the dish list page. The returned list becomes multiPriceList and is redrawn
     * at once; the null return satisfies CallbackResult.
     */
    private CallbackResult onMultiPriceListChanged(List<TimeMultiPriceVO> newList) {
        this.multiPriceList = newList;
        updateDishList(newList);
        return null;
    }

    /**
     * Category mode opens the group page when categories exist, and the multi-category picker
     * otherwise. Goods mode opens the dish list page with the current dishes when any exist, and
     * the dish picker otherwise.
     */
    private void onManageClick(View v) {
        if (categoryMode) {
            if (hasCategories()) {
                startCategoryGroupPage();
            } else {
                startMultiCategoryPage();
            }
            return;
        }

        if (ListUtils.isNotEmpty(multiPriceList)) {
            List<TimeMultiPriceVO> multiPriceVOS = getViewModel().buildMultiPriceList(multiPriceList);
            Bundle bundle = new Bundle();
            // The cast requires the list from buildMultiPriceList to implement Serializable.
            bundle.putSerializable("KEY_DISH_LIST", (Serializable) multiPriceVOS);
            bundle.putInt("KEY_DISH_PRICE_TYPE", priceSyncStrategy);
            openDishListPage(bundle, null);
            return;
        }

        openDishSelectPage();
    }

    protected boolean hasCategories() {
        return !CollectionUtils2.isEmpty(getViewModel().categoryList.getValue());
    }

    protected void startCategoryGroupPage() {
        Bundle bundle = new Bundle();
        // The from-edit flag is false only when this instance is a TimeIntervalMenuCreateFragment.
        bundle.putBoolean("TAG_FROM_EDIT_PAGE", !(this instanceof TimeIntervalMenuCreateFragment));
        // The cast requires the categoryList value to be an ArrayList.
        bundle.putSerializable("TAG_CATEGORY_LIST",
                (ArrayList<MenuCategoryTO>) getViewModel().categoryList.getValue());
        MenuCategoryGroupListFragment fragment =
                startPage(MenuCategoryGroupListFragment.class, bundle);
        fragment.setListener(this::onCategoryGroupSelected);
    }

    /**
     * Picking a group on the group page closes this page as well.
     */
    private void onCategoryGroupSelected(List<MenuCategoryTO> list) {
        finishPage();
    }

    protected void startMultiCategoryPage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("TAG_FROM_EDIT_PAGE", !(this instanceof TimeIntervalMenuCreateFragment));
        bundle.putBoolean("TAG_RETAIN_PAGE", true);
        startPage(MultiCategorySelectFragment.class, bundle);
    }

    /**
     * The dish source hands the picker the spu ids of selectedDishes as already chosen, plus an
     * empty OR filter query of type FILTER. The confirmed dishes go to onDishSelectionConfirmed.
     */
    private void openDishSelectPage() {
        DishSelectFragmentV2 fragment = startPage(DishSelectFragmentV2.class, null, "DishMenuSelectFragment");
        fragment.setDishSource(new DishSourceBase() {
            @Override
            public List<Long> getSelectedSpuIds() {
                List<Long> spuIds = new ArrayList<>();
                for (DishItemVO item : selectedDishes) {
                    spuIds.add(item.getSpuId());
                }
                return spuIds;
            }

            @Override
            public DishCombineRequestBean getFilterRequest() {
                DishCombineRequestBean bean = new DishCombineRequestBean();
                DishFilterQuery query = new DishFilterQuery();
                bean.setOrQuery(query);
                return bean;
            }

            @Override
            public DishFilterType getFilterType() {
                return DishFilterType.FILTER;
            }
        });
        fragment.setDishSelectedListener(this::onDishSelectionConfirmed);
    }

    /**
     * Converts each picked dish and opens the dish list page with action "ACTION". Saving on that
     * page then lands in onMultiPriceListChanged.
     */
    private void onDishSelectionConfirmed(List<DishItemVO> dishList) {
        ArrayList<TimeMultiPriceVO> items = new ArrayList<>();
        for (DishItemVO dish : dishList) {
            items.add(DishItemConverter.instance.toItem(dish));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_DISH_LIST", items);
        bundle.putInt("KEY_DISH_PRICE_TYPE", priceSyncStrategy);
        openDishListPage(bundle, "ACTION");
    }

    /**
     * Checks run in order: the name first, then at least one category. The first failure shows a
     * toast and stops.
     */
    protected boolean validateCategoryMode() {
        if (!checkMenuName()) {
            return false;
        }
        if (ListUtils.isEmpty(getViewModel().categoryList.getValue())) {
            showToast("请先选择菜品分类");
            return false;
        }
        return true;
    }

    private void onSaveClick(View v) {
        // Repeated quick taps are dropped before any validation or request.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (!validateForSave()) {
            return;
        }

        EventTracker.track("b_eco_ng010403_mc", getPageCid());

        TimeIntervalMenuBO bo = buildMenuBO();
        // The outcome comes back through the saveResult observer, which opens showSaveResult.
        getViewModel().saveMenu(bo);
    }

    private boolean validateForSave() {
        if (categoryMode) {
            return validateCategoryMode();
        }

        return validateGoodsMode();
    }

    /**
     * Checks run in order: name, both dates nonzero, at least one week item, at least one dish.
     * The first failure shows its toast and stops. An end date of -1 passes the date check.
     */
    protected boolean validateGoodsMode() {
        if (!checkMenuName()) {
            return false;
        }
        if (saleBeginDate == 0 || saleEndDate == 0) {
            showToast("请选择日期范围");
            return false;
        }
        if (ListUtils.isEmpty(weekItems)) {
            showToast("请选择星期");
            return false;
        }
        if (!checkDishSelected()) {
            return false;
        }

        return true;
    }

    protected boolean checkMenuName() {
        String menuName = binding.nameInput.getText();
        if (StringUtils.isBlank(menuName)) {
            showToast("请填写菜单名称");
            return false;
        }
        return true;
    }

    protected boolean checkDishSelected() {
        if (CollectionUtils2.isEmpty(multiPriceList)) {
            showToast("请先选择菜品");
            return false;
        }
        return true;
    }

    /**
     * Both the dish list and the category list are sent in either mode; only the type field tells
     * them apart.
     */
    private TimeIntervalMenuBO buildMenuBO() {
        TimeIntervalMenuBO bo = new TimeIntervalMenuBO();
        bo.setMenuId(menuId);
        bo.setName(binding.nameInput.getText());
        bo.setPoiSaleTimeType(poiSaleTimeType);
        bo.setSaleBeginDate(saleBeginDate);
        bo.setSaleBeginTime(saleBeginTime);
        bo.setSaleEndDate(saleEndDate);
        bo.setSaleEndTime(saleEndTime);
        bo.setEnable(enable);
        bo.setWeekItems(weekItems);
        bo.setDishItemVOList(multiPriceList);
        bo.setMultiSaleTime(multiSaleTime);
        bo.setCategoryList(getViewModel().categoryList.getValue());
        bo.setType(categoryMode
                ? TimeIntervalSettingTypeEnum.CATEGORY.getType()
                : TimeIntervalSettingTypeEnum.GOODS.getType());
        bo.setPriceSyncStrategy(priceSyncStrategy);
        return bo;
    }

    /**
     * Without the checked permission, the tap does nothing. Otherwise a confirm dialog asks before
     * deleting.
     */
    private void onDeleteClick(View v) {
        if (!PermissionManager.getInstance().hasPermission(10046)) {
            return;
        }
        DialogBuilder.create()
                .setTitle("是否确认删除")
                .setSecondButtonText("确认")
                .setFirstButtonText("取消")
                .setFirstButtonListener(Dialog::dismiss)
                .setSecondButtonListener(dialog -> deleteMenu(dialog))
                .setContext(getContext())
                .show();
    }

    /**
     * The dialog closes right after the request is issued, without waiting for the result.
     */
    private void deleteMenu(Dialog dialog) {
        getViewModel().deleteMenu(menuId);
        dialog.dismiss();
    }

    /**
     * Only the field changes; the new state reaches the server on the next save.
     */
    private void onEnableChanged(CompoundButton button, boolean checked) {
        enable = checked;
        EventTracker.track("b_eco_ng010404_mc", getPageCid());
    }

    private void openDishListPage(Bundle bundle, String actionName) {
        // A null action marks the edit path, and "ACTION" marks the path after a fresh dish pick.
        bundle.putString("ACTION", actionName);
        MenuDishListFragment fragment = startPage(MenuDishListFragment.class, bundle);
        fragment.setOnSaveListener(this::onMultiPriceListChanged);
    }

    /**
     * Ignored in category mode. fromIterable with forEach and no scheduler runs synchronously, so
     * newList is complete before it replaces multiPriceList.
     */
    private void onDishesSelected(List<DishItemVO> dishes) {
        if (categoryMode) {
            return;
        }
        selectedDishes.clear();
        selectedDishes.addAll(dishes);
        List<TimeMultiPriceVO> newList = new ArrayList<>();
        io.reactivex.Observable.fromIterable(selectedDishes)
                .forEach(dish -> addConvertedDish(newList, dish));

        multiPriceList = newList;
        updateDishList(newList);
    }

    /**
     * Declares throws Exception to match the RxJava consumer that forEach accepts.
     */
    private static void addConvertedDish(List<TimeMultiPriceVO> target, DishItemVO dish) throws Exception {
        target.add(DishItemConverter.instance.toItem(dish));
    }

    private void updateDishList(List<TimeMultiPriceVO> priceList) {
        // Converts the list with the current price strategy, so a later strategy change shows only
        // after the next rebuild.
        adapter.setItems(DishItemConverter.instance.toPriceItems(priceList, priceSyncStrategy));
        adapter.notifyDataSetChanged();
    }

    /**
     * The tip shows only in category view while the TIME_MENU_CATEGORY version switch is off. Its
     * text is set either way.
     */
    protected void updateTopTips(boolean isClassifyView) {
        setTopTipsVisibility(isClassifyView &&
                !VersionManager.getInstance().isEnabled(VersionEnum.TIME_MENU_CATEGORY));
        setTopTips(2, getString(R.string.ng_dish_time_interval_menu_tip));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onInitBusinessView, so no EventBus events arrive after
        // destruction.
        EventBusUtils.getInstance().unregister(this);
    }
}
