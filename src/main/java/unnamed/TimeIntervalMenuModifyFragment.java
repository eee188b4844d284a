/*
 * Drives the edit screen for one time-interval menu. The menu is keyed by the poiMenuId argument
 * and has two modes: goods mode sets sale dates, weekdays, time periods and priced dishes, and
 * category mode sets dish categories. The view model's LiveData feeds onMenuDetailLoaded, which
 * runs readMenuDetail to fill the fragment's fields and then bindMenuToForm to push them into the
 * views. Sub-pages for dishes, prices, categories and time settings report back through callbacks
 * or EventBus, and those results overwrite the same fields. Saving checks the form for the current
 * mode, then builds a TimeIntervalMenuBO from these fields and hands it to the view model.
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
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuBO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuRespTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekItemUtils;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.SpecialTime;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeDetailDishItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimePeriodsItem;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.TimeIntervalMenuModifyViewModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import android.arch.lifecycle.ViewModelProviders;

public class TimeIntervalMenuModifyFragment extends BaseStateFragment<TimeIntervalMenuModifyViewModel> {
    /**
     * Data binding for the shared create/edit layout; it is set in onInitBusinessView, and every
     * view access below depends on that.
     */
    protected FormFieldsBinding binding;
    /**
     * Sale start and end in epoch milliseconds. Zero means unset, so checkGoodsMode rejects the
     * form while either is zero, and an end of -1 is shown as having no exact end date.
     */
    protected long saleBeginDate;
    protected long saleEndDate;
    /**
     * Sale times cut to "HH:mm"; they are filled only when poiSaleTimeType is 1.
     */
    protected String saleBeginTime;
    protected String saleEndTime;
    protected int poiSaleTimeType;
    protected int priceSyncStrategy;
    /**
     * Weekdays the menu sells on. Entries are taken from WeekItemUtils' own list, so they keep
     * that list's order rather than the server's order.
     */
    protected List<WeekItemUtils.WeekItem> weekItems = new ArrayList<>();
    /**
     * Raw dish rows from the last loaded detail; bindMenuToForm passes them to the view model in
     * goods mode.
     */
    protected List<TimeDetailDishItemTO> timeDetailDishItems = new ArrayList<>();
    /**
     * Multi-period sale settings. When null, the time-setting block stays hidden and
     * getValidityText reports it as unset.
     */
    protected MultiSaleTime multiSaleTime;
    /**
     * Mirrors the enable switch; readMenuDetail sets it true when the server status is 0.
     */
    protected boolean enable;
    /**
     * Set on the first non-null detail so that onFragmentAdd does not load the detail a second
     * time.
     */
    protected boolean detailLoaded = false;
    /**
     * Id sent with update and delete requests, copied from the loaded menu's poiMenuId (0 when
     * absent).
     */
    protected long menuId;

    protected final int pageSize = 20;
    /**
     * Read from the fragment arguments in onInitBusinessView and used for every detail load and
     * retry.
     */
    private long poiMenuId = 0;

    /**
     * Priced dishes currently on the menu. Both the adapter and buildMenuBO read this list, and it
     * is replaced wholesale, never edited in place.
     */
    private List<TimeMultiPriceVO> dishItemVOList = new ArrayList<>();
    /**
     * Latest dish selection from the view model; openDishMenuSelect turns it into the spu id list
     * it hands the selector.
     */
    private ArrayList<DishItemVO> selectedDishItems = new ArrayList<>();

    private MultiTypeAdapter adapter;
    /**
     * Becomes true once a detail or a saved time setting arrives; until then the time block is
     * hidden and validity reads as unset.
     */
    protected boolean menuLoaded = false;
    /**
     * Chooses between category and goods mode. It is taken from the menu type on load and decides
     * validation, the views shown and the type code that is saved.
     */
    protected boolean categoryMode = false;

    @Override
    protected String getPageCid() {
        return "c_eco_ng010136";
    }

    @Override
    public void onFragmentAdd() {
        if (!detailLoaded && getArguments() != null) {
            getViewModel().loadMenuDetail(poiMenuId);
        }
    }

    @Override
    public void onFragmentRemove() {
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Registers this fragment on the EventBus so onMessageEvent can receive category lists;
        // onDestroy unregisters it. initView sets the default price strategy before the observers
        // can fire, and the adapter is created before the observers that fill it.
        binding = DataBindingUtil.inflate(inflater,R.layout.ng_dish_time_interval_menu_create,container,false);
        if(getArguments()!=null){
            poiMenuId = getArguments().getLong("poiMenuId");
        }
        EventBus2.getDefault().register(this);
        initView();
        initRecyclerView();
        observeViewModel();
        initListeners();
        binding.setLifecycleOwner(this);
        // Binds the fragment itself as the layout's view model, so binding expressions run against
        // this object. Later calls to setViewModel(this) re-set it after the state changes.
        binding.setViewModel(this);
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected TimeIntervalMenuModifyViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(TimeIntervalMenuModifyViewModel.class);
    }


    public void initListeners(){
        // The switch only updates the enable field; the change reaches the server only when the
        // menu is saved.
        binding.enableSwitch.setOnCheckChangedListener((buttonView, isChecked) -> {
            this.enable = isChecked;
            Analytics3.logClick("b_eco_ng010404_mc", getPageCid());
        });
        setRightVisibility(true);
        setRightText(String.valueOf(getText(StringRes3.ng_delete)));
        setTitle(String.valueOf(getText(StringRes3.ng_dish_time_interval_edit_menu)));
        // Does nothing unless feature switch 10046 is on. In the dialog, the cancel-side button is
        // labeled "确认" and its listener deletes menuId, while the confirm-side button just
        // dismisses.
        setRightClickListener((view) ->{
            if(!FeatureSwitch.getInstance().isEnabled(10046)){
                return;
            }
            ConfirmDialog2.builder()
                    .setUrl("是否确认删除")
                    .setCancelText("确认")
                    .setConfirmText("取消")
                    .setConfirmListener((dialog) -> dialog.dismiss())
                    .setCancelListener((dialog)->{
                        getViewModel().deleteMenu(menuId);
                        dialog.dismiss();
                    }).build(getContext()).show();
        } );
        // In category mode, opens the category picker when categories exist and the menu picker
        // when none do. In goods mode, opens the price page with a copy of the current dishes, or
        // the dish selector when no dishes are chosen yet.
        binding.nameLabel.setOnClickListener((view) -> {
            if (categoryMode) {
                if (hasCategories()) {
                    startCategoryPage();
                } else {
                    startMenuPage();
                }
                return;
            }
            if (CollectionUtils6.isCollectionNotEmpty(dishItemVOList)) {
                List<TimeMultiPriceVO> copyGoods = getViewModel().copyGoods(dishItemVOList);
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_DISH_LIST", (Serializable) copyGoods);
                bundle.putInt("KEY_DISH_PRICE_TYPE", priceSyncStrategy);
                startDishPage(bundle, null);
            } else {
                openDishMenuSelect();
            }
        });
        binding.saveButton.setOnClickListener((view) ->{
            // The fast-click guard runs before validation, so a rapid second tap neither toasts
            // nor saves twice.
            if (ClickGuard.isFastClick() || !validateForm()) {
                return;
            }
            Analytics3.logClick("b_eco_ng010403_mc", getPageCid());
            TimeIntervalMenuBO menuBO = buildMenuBO();
            getViewModel().updateMenu(menuBO);
        });

        binding.timeSettingLine.setOnClickListener((view) -> openTimeSettingPage());

        binding.detailLine.setOnClickListener((view) -> showPriceTypeDialog());
    }

    /**
     * Collects the fragment's fields into the save request. The type code comes from categoryMode;
     * categories and dishes are both included whichever mode is active.
     */
    private TimeIntervalMenuBO buildMenuBO() {
        TimeIntervalMenuBO bo = new TimeIntervalMenuBO();
        bo.setMenuId(menuId);
        bo.setName(binding.contactEdit.getText());
        bo.setPoiSaleTimeType(poiSaleTimeType);
        bo.setSaleBeginDate(saleBeginDate);
        bo.setSaleBeginTime(saleBeginTime);
        bo.setSaleEndDate(saleEndDate);
        bo.setSaleEndTime(saleEndTime);
        bo.setEnable(enable);
        bo.setWeekItems(weekItems);
        bo.setDishItemVOList(dishItemVOList);
        bo.setMultiSaleTime(multiSaleTime);
        bo.setCategoryList(getViewModel().categories.getValue());
        DishSettingType type = categoryMode ? DishSettingType.CATEGORY : DishSettingType.GOODS;
        bo.setType(type.getCode());
        bo.setPriceSyncStrategy(priceSyncStrategy);
        return bo;
    }

    /**
     * Maps the priceSyncStrategy code to its display label through DishPriceType.
     */
    public String getPriceTypeText() {
        return DishPriceType.Companion.fromCode(priceSyncStrategy).getContent();
    }

    protected boolean hasCategories() {
        return !CollectionUtils6.isCollectionEmpty(getViewModel().categories.getValue());
    }

    protected void updateEditMode(boolean categoryMode) {
        // The field must be assigned before the action-container line, because isTimeSettingHidden
        // reads this.categoryMode and not the parameter.
        this.categoryMode = categoryMode;
        binding.timeSettingLine.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        binding.detailLine.setVisibility(categoryMode ? View.GONE : View.VISIBLE);
        binding.divider.setVisibility(categoryMode ? View.VISIBLE : View.GONE);
        binding.actionContainer.setVisibility(isTimeSettingHidden() ? View.GONE : View.VISIBLE);
        binding.nameLabel.setText(categoryMode ? "管理分类" : "管理菜品");
        binding.hintText.setText(categoryMode ? "菜单内菜品分类" : "菜单内菜品");
        binding.footerText.setText((categoryMode ? DishSettingType.CATEGORY : DishSettingType.GOODS).getLabel());
    }

    protected void updateTopTips(boolean categoryMode) {
        // The tip shows only in category mode, and only when VersionManager has no valid URL for
        // the time-menu-category switch. The tip text is set either way.
        boolean showTips = categoryMode && !VersionManager.getSharedInstance().hasValidUrl(StoreFeatureSwitch.TIME_MENU_CATEGORY);
        setTopTipsVisibility(showTips);
        setTopTips(2, getString(StringRes3.ng_dish_time_interval_menu_tip));
    }

    /**
     * Must run after readMenuDetail, which sets categoryMode and timeDetailDishItems. A null
     * detail or menu leaves the form as it was.
     */
    protected void bindMenuToForm(TimeMenuDetailTO to) {
        if (to == null || to.getMenu() == null) {
            return;
        }
        binding.contactEdit.setText(to.getMenu().getName());
        binding.nameEdit.setText(to.getMenu().getPublishType() == 1 ? "集团":"门店");
        binding.priceEdit.setText(String.valueOf(to.getMenu().getPoiMenuId()));

        if (categoryMode) {
            getViewModel().categories.setValue(to.getMenu().getCategories());
        } else {
            setDetailDishes(timeDetailDishItems);

            // In goods mode, a menu with no multi-period settings shows status 2 with a retry
            // button that reloads the same poiMenuId.
            if (to.getMenu().getMultiSaleTime() == null) {
                showStatus(2);
                setNoticeButtonListener(v -> getViewModel().loadMenuDetail(poiMenuId));
            }
        }

        InputFilter filter = EditTextInputUtils.createLengthFilter(20);
        binding.contactEdit.setFilters(filter);
        binding.enableSwitch.setChecked(enable);
        updateEditMode(categoryMode);
        updateTopTips(categoryMode);
    }

    protected void startCategoryPage() {
        Bundle bundle = new Bundle();
        // The flag is true for every subclass except TimeIntervalMenuCreateFragment. When the
        // category picker's listener fires, this page is closed.
        bundle.putBoolean("TAG_FROM_EDIT_PAGE", !(this instanceof TimeIntervalMenuCreateFragment));
        bundle.putSerializable("TAG_CATEGORY_LIST", (ArrayList) getViewModel().categories.getValue());
        MultiCategorySelectFragment2 categorySelectFragment2 = startPage(MultiCategorySelectFragment2.class, bundle);
        categorySelectFragment2.setListener((categories) -> finishPage());
    }

    protected void startMenuPage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("TAG_FROM_EDIT_PAGE", !(this instanceof TimeIntervalMenuCreateFragment));
        bundle.putBoolean("TAG_RETAIN_PAGE", true);
        startPage(MultiCategorySelectFragment.class, bundle);
    }

    /**
     * Hidden in category mode, before any menu has loaded, or when there are no multi-period
     * settings. Any one of these is enough.
     */
    protected boolean isTimeSettingHidden() {
        return categoryMode || !menuLoaded || multiSaleTime == null;
    }

    /**
     * Reads the dates from the LiveData detail and also writes them into saleBeginDate and
     * saleEndDate, so calling this getter changes what validation and saving see. If either date
     * is null, it returns "" and leaves the fields as they were.
     */
    public String getDateRangeText() {
        String ret = "";
        TimeMenuDetailTO tmp = getViewModel().menuDetail.getValue();
        if (tmp != null && tmp.getMenu() != null && tmp.getMenu().getMultiSaleTime() != null && tmp.getMenu().getMultiSaleTime().getSaleBeginDate() != null && tmp.getMenu().getMultiSaleTime().getSaleEndDate() != null) {
            saleBeginDate = tmp.getMenu().getMultiSaleTime().getSaleBeginDate();
            saleEndDate = tmp.getMenu().getMultiSaleTime().getSaleEndDate();
            String beginTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(saleBeginDate));
            String endTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date(saleEndDate));
            // An end of -1 replaces the formatted date with the "no exact time" string, giving
            // "begin 至 <that string>".
            if (saleEndDate == -1) {
                endTime = ResourceUtils3.getString3(StringRes3.ng_dish_time_interval_no_exact_time);
            }
            ret = beginTime + " 至 " + endTime;
        }
        return ret;
    }

    public String getValidityText() {
        // Returns an empty string once a loaded menu has multi-period settings; otherwise it
        // returns "未设置".
        if (menuLoaded && multiSaleTime != null) {
            return "";
        } else {
            return "未设置";
        }
    }

    public String getWeekText() {
        return MenuTimeFormatter.DEFAULT.formatWeekdayNames(weekItems);
    }

    public String getTimePeriodsText() {
        String ret = "";
        TimeMenuDetailTO tmp = getViewModel().menuDetail.getValue();
        // Each range is followed by "；". The result then goes to stripTrailingSeparator, so two
        // periods come out as "R1；R2" with the separator ending the text removed.
        if (tmp != null && tmp.getMenu() != null && tmp.getMenu().getMultiSaleTime() != null) {
            List<TimePeriodsItem> timePeriods = tmp.getMenu().getMultiSaleTime().getTimePeriods();
            if (timePeriods != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < timePeriods.size(); i++) {
                    builder.append(MenuTimeFormatter.DEFAULT.formatTimeRange(timePeriods.get(i).getStartText(),
                            timePeriods.get(i).getEndText()));
                    builder.append("；");
                }
                ret = MenuTimeFormatter.DEFAULT.stripTrailingSeparator(builder.toString());
            }
        }
        return ret;
    }

    /**
     * Visible only when the multi-period settings hold at least one exclude period.
     */
    public int getExcludeVisibility() {
        TimeMenuDetailTO tmp = getViewModel().menuDetail.getValue();
        if (tmp != null && tmp.getMenu() != null && tmp.getMenu().getMultiSaleTime() != null && !CollectionUtils6.isCollectionEmpty(tmp.getMenu().getMultiSaleTime().getExcludePeriods())) {
            return View.VISIBLE;
        } else
            return View.GONE;
    }

    /**
     * Periods missing either date are skipped. A single-day period always adds "D；". A range adds
     * "B 至 E； " unless it is the last one, which adds "B 至 E " with no separator. For example,
     * ranges A–B and then C–D give "A 至 B；  C 至 D ".
     */
    public String getExcludeText() {
        String ret = "";
        TimeMenuDetailTO tmp = getViewModel().menuDetail.getValue();
        if (tmp != null && tmp.getMenu() != null && tmp.getMenu().getMultiSaleTime() != null && !CollectionUtils6.isCollectionEmpty(tmp.getMenu().getMultiSaleTime().getExcludePeriods())) {
            StringBuilder excludeStr = new StringBuilder();
            String begin, end;
            SpecialTime time;
            int excludePeriodsSize = tmp.getMenu().getMultiSaleTime().getExcludePeriods().size();
            for (int i = 0; i < excludePeriodsSize; i++) {
                time = tmp.getMenu().getMultiSaleTime().getExcludePeriods().get(i);
                if (time.getBeginDate() != null && time.getEndDate() != null) {
                    begin = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time.getBeginDate()));
                    end = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time.getEndDate()));
                    if (time.getEndDate() == -1) {
                        end = "不限日期";
                    }
                    if (i < tmp.getMenu().getMultiSaleTime().getExcludePeriods().size() - 1) {
                        if (StringUtils.contentEquals(begin, end)) {
                            excludeStr.append(begin + "；");
                        } else {
                            excludeStr.append(begin + " 至 " + end + "；" + " ");
                        }
                    } else {
                        if (StringUtils.contentEquals(begin, end)) {
                            excludeStr.append(begin + "；");
                        } else {
                            excludeStr.append(begin + " 至 " + end + " ");
                        }
                    }
                }
            }
            ret = excludeStr.toString();
        }
        return ret;
    }

    /**
     * Same rule as getExcludeVisibility, applied to the force-effect periods.
     */
    public int getForceVisibility() {
        TimeMenuDetailTO tmp = getViewModel().menuDetail.getValue();
        if (tmp != null && tmp.getMenu() != null && tmp.getMenu().getMultiSaleTime() != null && !CollectionUtils6.isCollectionEmpty(tmp.getMenu().getMultiSaleTime().getForceEffectPeriods())) {
            return View.VISIBLE;
        } else
            return View.GONE;
    }

    /**
     * Formats force-effect periods by the same rules as getExcludeText, including the -1 end shown
     * as "不限日期".
     */
    public String getForceText() {
        String ret = "";
        TimeMenuDetailTO tmp = getViewModel().menuDetail.getValue();
        if (tmp != null && tmp.getMenu() != null && tmp.getMenu().getMultiSaleTime() != null && !CollectionUtils6.isCollectionEmpty(tmp.getMenu().getMultiSaleTime().getForceEffectPeriods())) {
            StringBuilder excludeStr = new StringBuilder();
            String begin, end;
            SpecialTime time;
            int size = tmp.getMenu().getMultiSaleTime().getForceEffectPeriods().size();
            for (int i = 0; i < size; i++) {
                time = tmp.getMenu().getMultiSaleTime().getForceEffectPeriods().get(i);
                if (time.getBeginDate() != null && time.getEndDate() != null) {
                    begin = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time.getBeginDate()));
                    end = new SimpleDateFormat("yyyy/MM/dd").format(new Date(time.getEndDate()));
                    if (time.getEndDate() == -1) {
                        end = "不限日期";
                    }
                    if (i < tmp.getMenu().getMultiSaleTime().getForceEffectPeriods().size() - 1) {
                        if (StringUtils.contentEquals(begin, end)) {
                            excludeStr.append(begin + "；");
                        } else {
                            excludeStr.append(begin + " 至 " + end + "；" + " ");
                        }
                    } else {
                        if (StringUtils.contentEquals(begin, end)) {
                            excludeStr.append(begin + "；");
                        } else {
                            excludeStr.append(begin + " 至 " + end + " ");
                        }
                    }
                }
            }
            ret = excludeStr.toString();
        }
        return ret;
    }

    /**
     * Sends the current menu as JSON, or null before any detail exists, together with the chosen
     * weekdays. A save on that page comes back through onMenuItemLoaded.
     */
    public void openTimeSettingPage() {
        Bundle bundle = new Bundle();

        if (getViewModel().menuDetail.getValue() == null) {
            bundle.putString(TimeMultiPeriodSettingsFragment.Companion.getARG_DATA(), null);
        } else {
            TimeMenuItemTO tmp = getViewModel().menuDetail.getValue().getMenu();
            String json = JsonUtils3.toJson(tmp);
            bundle.putString(TimeMultiPeriodSettingsFragment.Companion.getARG_DATA(), json);
        }
        TimeMultiPeriodSettingsFragment fragment1 =
                startPage(TimeMultiPeriodSettingsFragment.class, bundle);
        fragment1.setSelectedWeekDays(weekItems);
        fragment1.setOnSaveListener((menuTO, priceTypeTOs) -> onMenuItemLoaded(menuTO, priceTypeTOs));
    }

    /**
     * Validation follows the current mode; both modes check the menu name first and stop at the
     * first failure, each with its own toast.
     */
    private boolean validateForm() {
        return categoryMode ? checkCategoryMode() : checkGoodsMode();
    }

    protected boolean checkMenuName() {
        if (StringUtils2.isEmpty(binding.contactEdit.getText())) {
            showToast("请填写菜单名称");
            return false;
        } else {
            return true;
        }
    }

    protected boolean checkCategoryMode() {
        if (!checkMenuName()) {
            return false;
        }
        if (CollectionUtils6.isCollectionEmpty(getViewModel().categories.getValue())) {
            showToast("请先选择菜品分类");
            return false;
        }
        return true;
    }

    protected boolean checkGoodsMode() {
        if (!checkMenuName()) {
            return false;
        }

        // Both dates must be non-zero before weekdays are checked, so a form missing both dates
        // and weekdays only reports the date range.
        if (saleBeginDate != 0 && saleEndDate != 0) {
            if (CollectionUtils6.isCollectionEmpty(weekItems)) {
                showToast("请选择星期");
                return false;
            }
        } else {
            showToast("请选择日期范围");
            return false;
        }
        return checkDishesSelected();
    }

    protected boolean checkDishesSelected() {
        if (CollectionUtils6.isCollectionEmpty(dishItemVOList)) {
            showToast("请先选择菜品");
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null list is logged and ignored, which leaves the view model's dish items unchanged.
     */
    protected void setDetailDishes(List<TimeDetailDishItemTO> timeDetailDishItemTOS) {
        if (timeDetailDishItemTOS == null) {
            ELog.debug("TimeIntervalMenuModifyFragment", "timeDetailDishItemTOS is null");
            return;
        }
        getViewModel().setDishItems(timeDetailDishItemTOS);
    }

    private void initView() {
        binding.priceContainer.setVisibility(View.VISIBLE);
        binding.nameContainer.setVisibility(View.VISIBLE);
        binding.footerText.setVisibility(View.VISIBLE);
        binding.labelsView.setVisibility(View.GONE);

        // Default price strategy; readMenuDetail overrides it when the menu carries its own
        // strategy.
        priceSyncStrategy = DishPriceType.POI_DISH_PRICE.getCode();
    }

    private void initRecyclerView() {
        // The layout manager is set only when a context is present. The adapter renders
        // CategoryItem rows through TimeIntervalAdapter and MenuCategoryGroup rows through
        // ChooseRoleGroupBinder.
        binding.recyclerList.setItemAnimator(null);
        if (getContext() != null) {
            binding.recyclerList.setLayoutManager(new NoScrollLineLayoutManager(getContext(), false));
        }
        binding.recyclerList.addItemDecoration(ItemOffsetDecorations.INSTANCE.createFixedBottomDecoration(ResourceUtils.getDimen(DimenRes2.ng_px20)));

        adapter = new MultiTypeAdapter();
        adapter.register(CategoryItem.class, new TimeIntervalAdapter());
        adapter.register(MenuCategoryGroup.class, new ChooseRoleGroupBinder());
        binding.recyclerList.setAdapter(adapter);
    }

    private void observeViewModel() {
        // Connects the four LiveData streams to their handlers; each runs on this fragment's
        // lifecycle.
        getViewModel().menuDetail.observe(this, this::onMenuDetailLoaded);
        getViewModel().saveResult.observe(this, this::showSaveResult);
        getViewModel().dishItems.observe(this, this::onDishItemsChanged);
        getViewModel().categories.observe(this, this::onCategoriesLoaded);
    }

    /**
     * Ignored in category mode. Otherwise it copies the list into selectedDishItems, maps each
     * dish to a price item, and replaces dishItemVOList before redrawing the rows.
     */
    private void onDishItemsChanged(List<DishItemVO> list) {
        if (categoryMode) {
            return;
        }
        selectedDishItems.clear();
        selectedDishItems.addAll(list);
        List<TimeMultiPriceVO> priceItems = new ArrayList<>();
        io.reactivex.Observable.fromIterable(selectedDishItems)
                .forEach(dishItemVO -> priceItems.add(DishItemMapper.INSTANCE.toTimeMultiPrice(dishItemVO)));
        dishItemVOList = priceItems;
        refreshDishList(priceItems);
    }

    private void onCategoriesLoaded(List<MenuCategoryTO> categoryTOList) {
        refreshAdapterData();
    }

    /**
     * A null detail is ignored. A menu with a null type keeps the previous categoryMode, so the
     * mode only changes when the server states it.
     */
    private void onMenuDetailLoaded(TimeMenuDetailTO menuDetail) {
        if (menuDetail == null) {
            return;
        }
        detailLoaded = true;
        menuLoaded = true;

        if (menuDetail.getMenu() != null && menuDetail.getMenu().getType() != null) {
            categoryMode = NgBoxUtils.isIntEqual(menuDetail.getMenu().getType(), DishSettingType.CATEGORY.getCode());
        }
        readMenuDetail(menuDetail);
        bindMenuToForm(menuDetail);
        binding.setViewModel(this);
    }

    /**
     * Goods fields are reset to zero first, so values from an earlier load cannot survive into a
     * menu that lacks them.
     */
    protected void readMenuDetail(TimeMenuDetailTO to) {
        if (!categoryMode) {
            saleEndDate = 0;
            saleBeginDate = 0;
            poiSaleTimeType = 0;

            if (to.getMenu() != null && to.getMenu().getPoiSaleTime() != null) {
                saleBeginDate = NgBoxUtils.longOrDefault(to.getMenu().getPoiSaleTime().getSaleBeginDate(), 0L);
                saleEndDate = NgBoxUtils.longOrDefault(to.getMenu().getPoiSaleTime().getSaleEndDate(), 0L);
            }

            if (to.getMenu() != null && to.getMenu().getPoiSaleTimeType() != null) {
                poiSaleTimeType = NgBoxUtils.intOrDefault(to.getMenu().getPoiSaleTimeType(), 0);
            }

            if (to.getMenu() != null && to.getMenu().getPriceSyncStrategy() != null) {
                priceSyncStrategy = NgBoxUtils.intOrDefault(to.getMenu().getPriceSyncStrategy(),
                        DishPriceType.POI_DISH_PRICE.getCode());
            }

            // keep only "HH:mm" of the sale times
            if (poiSaleTimeType == 1) {
                // Assumes getPoiSaleTime() is non-null and that both time strings contain a colon.
                // The first two parts are kept, so "09:30:00" becomes "09:30".
                saleBeginTime = to.getMenu().getPoiSaleTime().getSaleBeginTime().split(":")[0] + ":"
                        + to.getMenu().getPoiSaleTime().getSaleBeginTime().split(":")[1];
                saleEndTime = to.getMenu().getPoiSaleTime().getSaleEndTime().split(":")[0] + ":"
                        + to.getMenu().getPoiSaleTime().getSaleEndTime().split(":")[1];
            }

            // Each weekday from the full week list is kept when its weekValue matches a
            // comma-separated entry. With saleWeek "1,3", the items whose weekValue is "1" and "3"
            // are added, in the week list's order.
            weekItems.clear();
            List<WeekItemUtils.WeekItem> weekItemList = WeekItemUtils.createWeekItems().getData();
            for (WeekItemUtils.WeekItem weekItem : weekItemList) {
                if (to.getMenu() != null && to.getMenu().getPoiSaleTime() != null
                        && to.getMenu().getPoiSaleTime().getSaleWeek() != null) {
                    String[] weeks = to.getMenu().getPoiSaleTime().getSaleWeek().split(",");
                    for (String weekItemStr : weeks) {
                        if (StringUtils.contentEquals(weekItem.weekValue, weekItemStr)) {
                            weekItems.add(weekItem);
                        }
                    }
                }
            }

            if (to.getMenu() != null) {
                multiSaleTime = to.getMenu().getMultiSaleTime();
            }

            timeDetailDishItems = to.getItems();
        } else {
            if (to.getMenu() != null) {
                getViewModel().categories.setValue(to.getMenu().getCategories());
            }
        }
        if (to.getMenu() != null) {
            // Status 0 is read as enabled; any other status or a null status leaves the menu
            // disabled.
            enable = NgBoxUtils.isIntEqual(to.getMenu().getStatus(), 0);
            menuId = NgBoxUtils.longOrDefault(to.getMenu().getPoiMenuId(), 0L);
        }
    }

    /**
     * Changes the strategy and its label, then hands the view model's dishDetails to
     * setDetailDishes again so the dish data is set under the new pricing.
     */
    protected void setPriceType(int type) {
        priceSyncStrategy = type;
        DishPriceType priceType = DishPriceType.Companion.fromCode(type);
        binding.detailLine.setText(priceType.getContent());
        setDetailDishes(getViewModel().dishDetails);
    }

    protected void showPriceTypeDialog() {
        WheelBottomDialog wheelDialog = new WheelBottomDialog(requireContext());
        wheelDialog.setTitle(ResourceUtils.getString(StringRes3.ng_timeinterval_dish_price_dialog_title));

        List<DishPriceType> priceTypeList = new ArrayList<>();
        priceTypeList.add(DishPriceType.POI_DISH_PRICE);
        priceTypeList.add(DishPriceType.CUSTOMER_DISH_PRICE);
        // Offers the two price types and opens at the index that priceTypeFlag gives for the
        // current strategy.
        wheelDialog.setDataSource(new SelectionItemList(priceTypeList), false, 0);

        wheelDialog.setSelectedIndex(DishPriceType.Companion.priceTypeFlag(priceSyncStrategy));
        wheelDialog.setListener(new ItemSelectListener() {
            @Override
            public void onSelected(@NonNull ArrayList arrayList, @NonNull Dialog dialog) {
                // Only a single selection applies a price type; any other result just closes the
                // dialog.
                if (!ListUtils2.isEmpty(arrayList) && arrayList.size() == 1) {
                    DishPriceType selected = (DishPriceType) arrayList.get(0);
                    setPriceType(selected.getCode());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                ELog.debug("TimeIntervalMenuModifyFragment", "method = 【"
                        + "showDishPriceSettingTypeDialog" + "】，onCancel clicked");
            }
        });
        wheelDialog.show();
    }

    /**
     * The "ACTION" extra is null when editing existing dishes and "ACTION" when coming from the
     * dish selector. The price page's result replaces the dish list through onDishListReturned.
     */
    private void startDishPage(Bundle bundle, String dialogListener) {
        bundle.putString("ACTION", dialogListener);
        TimeIntervalPriceFragment dishPricePage =
                startPage(TimeIntervalPriceFragment.class, bundle);
        dishPricePage.setCallback((items) -> onDishListReturned(items));
    }

    /**
     * Runs on the main thread for any posted List<MenuCategoryTO>. Setting the LiveData fires
     * onCategoriesLoaded, which redraws the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<MenuCategoryTO> categories) {
        getViewModel().categories.setValue(categories);
    }

    /**
     * Returns Unit for the Kotlin callback. menuLoaded is set before the null check, and the
     * returned menu replaces the one in the LiveData detail so the text getters read the new
     * settings.
     */
    private Unit onMenuItemLoaded(TimeMenuItemTO menuTO, List priceItems) {
        menuLoaded = true;
        if (getViewModel().menuDetail.getValue() == null) {
            return null;
        }
        multiSaleTime = menuTO.getMultiSaleTime();
        getViewModel().menuDetail.getValue().setMenu(menuTO);
        binding.setViewModel(this);
        return null;
    }

    /**
     * Takes the price page's list as the new dish list and redraws; selectedDishItems is left as
     * it was.
     */
    private Unit onDishListReturned(List items) {
        dishItemVOList = items;
        refreshDishList(items);
        return null;
    }

    /**
     * Rows are grouped with the current priceSyncStrategy, so a later strategy change needs a
     * redraw to be reflected.
     */
    private void refreshDishList(List<TimeMultiPriceVO> dishItemVOList) {
        adapter.setItems(DishItemMapper.INSTANCE.toCategoryItems(dishItemVOList, priceSyncStrategy));
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts the selector's DishItemVO results into price items, then opens the price page so
     * they can be priced before they reach the menu.
     */
    private void onSelectedDishesReturned(List result) {
        ArrayList<TimeMultiPriceVO> priceItems = new ArrayList<>();
        for (DishItemVO vo : (List<DishItemVO>) result) {
            priceItems.add(DishItemMapper.INSTANCE.toTimeMultiPrice(vo));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_DISH_LIST", priceItems);
        bundle.putInt("KEY_DISH_PRICE_TYPE", priceSyncStrategy);
        startDishPage(bundle, "ACTION");
    }

    private void dismissAndFinish(Dialog dialog) {
        dialog.dismiss();
        finishPage();
    }

    private void openDishMenuSelect() {
        DishSelectFragment dishSelect = startPage(DishSelectFragment.class,
                null, "DishMenuSelectFragment");

        // The selector gets the spu ids of selectedDishItems, an empty OR filter query and the
        // FILTER filter type.
        dishSelect.setSelectConfig(new DefaultDishCombineQuery() {
            @Override
            public List<Long> getIds() {
                List<Long> tmpList = new ArrayList<>();
                for (DishItemVO vo : selectedDishItems) {
                    tmpList.add(vo.getSpuId());
                }
                return tmpList;
            }

            @Override
            public DishCombineRequestBean buildRequest() {
                DishCombineRequestBean param = new DishCombineRequestBean();
                param.setOrQuery(new DishFilterQuery());
                return param;
            }

            @Override
            public FilterType getFilterType() {
                return FilterType.FILTER;
            }
        });
        dishSelect.setOnDishSelectedListener((result) -> onSelectedDishesReturned(result));
    }

    /**
     * A null result shows "更新失败". The cancel-side button, labeled with the confirm string, closes
     * this page; the other button only dismisses the dialog.
     */
    private void showSaveResult(TimeIntervalMenuRespTO resultTO) {
        ConfirmDialog2.Builder builder = ConfirmDialog2.builder();
        String configText = resultTO == null ? "更新失败" : resultTO.getMessage();

        builder.setUrl(configText)
                .setConfirmText(ResourceUtils3.getString3(StringRes3.ng_dish_time_interval_return_correct))
                .setCancelText(ResourceUtils3.getString3(StringRes3.ng_confirm))
                .setConfirmListener((dialog) -> {
                    dialog.dismiss();
                })
                .setCancelListener((dialog) -> {
                    dismissAndFinish(dialog);
                })
                .build(getContext()).show();
    }

    /**
     * Called when the categories LiveData changes, and draws whichever list matches the current
     * mode.
     */
    private void refreshAdapterData() {
        if (categoryMode) {
            // Category mode rebuilds the grouped categories each time. Goods mode shows the
            // grouped price items, as refreshDishList does.
            getViewModel().categoryGroups = getViewModel().convertCategories(getViewModel().categories.getValue());
            adapter.setItems(getViewModel().categoryGroups);
        } else {
            adapter.setItems(DishItemMapper.INSTANCE.toCategoryItems(dishItemVOList, priceSyncStrategy));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in onInitBusinessView, so events stop once the
        // fragment is destroyed.
        EventBus2.getDefault().unregister(this);
    }
}
