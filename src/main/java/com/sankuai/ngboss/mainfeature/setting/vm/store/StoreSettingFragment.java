/*
 * Drives a store settings screen. It loads the business settings and a chain-store flag through
 * the view model, renders them with data binding, and turns each row tap into a picker page,
 * dialog or toggle. Each choice is written back through view model setters. Shared state lives in
 * the view model's businessesData LiveData; nearly every handler reads its current value and
 * returns early while nothing has loaded. Single-choice pickers share one pattern: a
 * CommandCallback carries the options and the current choice to SelectFilterFragment and is read
 * back in its callback. Saving runs the permission, snack-goods, business-mode and oddment checks
 * in that order, and a confirm dialog can pause the chain.
 */
package com.sankuai.ngboss.mainfeature.setting.vm.store;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.model.CollectionUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.TableStyler;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.databinding.StoreSettingBinding;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionDishStatus;
import com.sankuai.ngboss.mainfeature.setting.model.AntiCheckoutType;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;
import com.sankuai.ngboss.mainfeature.setting.model.CalculateDishNumEnum;
import com.sankuai.ngboss.mainfeature.setting.model.DishNumSyncEnum;
import com.sankuai.ngboss.mainfeature.setting.model.DutyTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.HandoverSlipEnum;
import com.sankuai.ngboss.mainfeature.setting.model.LockTableTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.MethodDisplayTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.OrderBelongTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.PopUpsDisplaySizeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.ResetTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.ReturnDishEnum;
import com.sankuai.ngboss.mainfeature.setting.model.RotaCashOnlyTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.SnackCountPersonnelEnum;
import com.sankuai.ngboss.mainfeature.setting.model.TableTimeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.TableTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.view.SelectLimitTimeFragment;
import com.sankuai.ngboss.mainfeature.setting.view.SelectOddmentTypeFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import unnamed.AreaSelection;
import unnamed.CommandCallback;
import unnamed.ConnectionController2;
import unnamed.DialogBuilder;
import unnamed.DishSelectFragment;
import unnamed.ObjectUtils;
import unnamed.SelectFilterFragment;
import unnamed.VersionManager;

/**
 * Public handlers take no arguments and are only reachable from the layout after
 * onBusinessesChanged has handed this fragment to the binding; until then no row can call them.
 */
public class StoreSettingFragment extends BaseStateFragment<StoreSettingViewModel> {

    /**
     * Created in onInitBusinessView; every handler and observer dereferences it, so none of them
     * may run before the view is built.
     */
    private StoreSettingBinding binding;

    @NonNull
    @Override
    protected StoreSettingViewModel obtainViewModel() {
        // Delegates to the protected createViewModel so the provider call sits in one overridable
        // place; the base class keeps the result returned by getViewModel.
        return createViewModel();
    }

    @NonNull
    @Override
    protected View onInitBusinessView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle(getString(R.string.ng_store_manage));
        // Inflation has to come first because initViews and observeData both touch binding. Loads
        // are started before observers are attached, but LiveData still hands its latest value to
        // a new observer, so a fast result is not lost.
        binding = StoreSettingBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initViews();
        observeData();
        return binding.getRoot();
    }

    @NonNull
    protected StoreSettingViewModel createViewModel() {
        // ViewModelProviders.of(this) scopes the instance to this fragment, so it survives
        // configuration changes but is not shared with other pages.
        return ViewModelProviders.of(this).get(StoreSettingViewModel.class);
    }

    @Override
    protected String getPageCid() {
        // Passed as the page id to every StatisticTracker.reportClick call in this class.
        return "c_eco_ng010039";
    }

    private void initViews() {
        // The retry button only reloads the business settings; the chain permission flag loaded in
        // the next lines is not fetched again.
        setNoticeButtonListener(this::onRetryClick);
        // Both setting cards get a corner radius of 4 before any data arrives, so styling does not
        // depend on the load.
        TableStyler.setRoundedCorners(binding.settingCardTop, 4);
        TableStyler.setRoundedCorners(binding.settingCardBottom, 4);
        ((StoreSettingViewModel) getViewModel()).loadChainPoiPermission();
        ((StoreSettingViewModel) getViewModel()).loadBusinessSettings();

        // The question mark on the sale-time row opens a fixed explanatory dialog and does not
        // touch any settings.
        binding.saleTimeItem.setQuestionMarkListener(this::showSaleTimeTip);
    }

    private void onRetryClick(View v) {
        ((StoreSettingViewModel) getViewModel()).loadBusinessSettings();
    }

    /**
     * One-button dialog with no click listener, so pressing the button only closes it.
     */
    private void showSaleTimeTip(View v) {
        showDialog(
                "开关打开：销售时段内全部菜可售；非销售时段内，未设置销售时段的菜品可售；开关关闭：销售时段内，销售时段菜品可售；非销售时段内，扫码点餐无菜品售卖，POS/点餐助手/平板点餐端全部菜品可售",
                "我知道了", null);

    }

    /**
     * businessesData drives the whole form and the snack goods text, while chainPoiFlag only feeds
     * a binding variable. Both observers are tied to this fragment's lifecycle and stop on
     * destroy.
     */
    private void observeData() {
        ((StoreSettingViewModel) getViewModel()).businessesData.observe(this, this::onBusinessesChanged);
        ((StoreSettingViewModel) getViewModel()).chainPoiFlag.observe(this, this::updateSwitchState);
    }

    /**
     * Rebinds the view model and fragment on every change so the binding expressions re-read the
     * new Businesses. The snack text is rebuilt by hand because its colored spans cannot come from
     * plain binding.
     */
    private void onBusinessesChanged(Businesses businesses) {
        binding.setViewModel((StoreSettingViewModel) getViewModel());
        binding.setFragment(this);

        // 统计客流
        updateSnackCountText();
    }

    /**
     * 更新开关状态
     */
    private void updateSwitchState(Boolean open) {
        // The Boolean is passed straight to the binding, so a null value reaches the layout as is.
        binding.setChainPoiFlag(open);
    }

    /**
     * Builds a summary such as 已选2个(A,B) from the snack count goods. Stop-sale, scheduled-sale and
     * deleted markers are appended after a name and colored with the caution color. With no
     * setting or an empty goods list, the text is cleared instead.
     */
    private void updateSnackCountText() {
        if (((StoreSettingViewModel) getViewModel()).businessesData.getValue() != null) {
            Businesses.SnackCountPersonnelSetting snackCountPersonnelSetting = ((StoreSettingViewModel) getViewModel()).businessesData.getValue().getSnackCountPersonnelSetting();
            if (snackCountPersonnelSetting == null || CollectionUtils.isEmpty(snackCountPersonnelSetting.getGoodsList())) {
                binding.snackGoodsText.setText(null);
                return;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The count in the header is the raw list size, including entries skipped below;
            // MessageFormat applies locale grouping, so 1000 would render as 1,000.
            builder.append(MessageFormat.format("已选{0}个(", snackCountPersonnelSetting.getGoodsList().size()));
            for (int i = 0; i < snackCountPersonnelSetting.getGoodsList().size(); i++) {
                Businesses.SimpleGoodsTO goods = snackCountPersonnelSetting.getGoodsList().get(i);
                // Entries that are null or have no type add neither a name nor a separator.
                if (goods != null && goods.getType() != null) {
                    builder.append(goods.getGoodsName());
                    // start marks the first character after the name, so the colored span covers
                    // only the status suffix and never the name.
                    int start = builder.length();
                    int length = 0;
                    if (ObjectUtils.isEqual(goods.getSaleStatus(), DishStatusType.STOP_SEAL.getStatus())) {
                        builder.append("(停售");
                        length += 3;
                    } else if (ObjectUtils.isEqual(goods.getSaleStatus(), DishStatusType.START_SEAL_ONTIME.getStatus())) {
                        builder.append("(定时启售");
                        length += 5;
                    }
                    if (ObjectUtils.isEqual(goods.getStatus(), PromotionDishStatus.DELETED.getStatus())) {
                        // The length counts the suffix characters. For a stop-sale, deleted item:
                        // "(停售" gives 3, ")(已删除" adds 5 for 8, and the closing ")" makes the span
                        // start..start+9, which covers "(停售)(已删除)". A deleted-only item gets
                        // "(已删除)", 5 characters.
                        builder.append(length > 0 ? ")(已删除" : "(已删除");
                        length += length > 0 ? 5 : 4;
                    }
                    if (length > 0) {
                        builder.append(")");
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto the comma
                        // or closing parenthesis appended right after.
                        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.NGCautionColor)), start, start + length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Items are joined by commas, and the last index closes the parenthesis opened
                    // in the header.
                    if (i != snackCountPersonnelSetting.getGoodsList().size() - 1) {
                        builder.append(",");
                    } else {
                        builder.append(")");
                    }
                }
            }
            binding.snackGoodsText.setText(builder);
        }
    }

    /**
     * The first of the single-choice pickers. It opens SelectFilterFragment, gives it a
     * CommandCallback holding every enum value with the stored value preselected, and applies the
     * selection when the picker calls back. The click is reported before the null check, so taps
     * before loading are still counted.
     */
    public void selectResetTime() {
        StatisticTracker.reportClick("b_eco_ng010162_mc", getPageCid());
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<ResetTypeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<>(Arrays.asList(ResetTypeEnum.values())));
        // The stored serial number type id is mapped back to its enum constant so the picker can
        // preselect it.
        config.setSelected(ResetTypeEnum.getTypeById(businesses.getSerialNumber().getType()));
        select.setItemsAndTitle(config, "选择重置时间");
        // The same config object is shared with the picker, so the callback reads whatever
        // selection the picker left in it rather than the value captured here.
        select.setListener(() -> applyResetTime(config));
    }

    private void applyResetTime(CommandCallback<ResetTypeEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setSerialNumberType(config.getSelected().id);
    }

    /**
     * Same picker pattern; the selection is written back by its type value.
     */
    public void selectTableCardSize() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<TableTypeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<>(Arrays.asList(TableTypeEnum.values())));
        config.setSelected(TableTypeEnum.getTypeById(businesses.getTableType()));
        select.setItemsAndTitle(config, "选择桌台卡片大小");
        select.setListener(() -> applyTableType(config));
    }

    private void applyTableType(CommandCallback<TableTypeEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setTableType(config.getSelected().getType());
    }

    /**
     * Same picker pattern for the table time display rule.
     */
    public void selectTableTime() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<TableTimeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<TableTimeEnum>(Arrays.asList(TableTimeEnum.values())));
        config.setSelected(TableTimeEnum.getTypeById(businesses.getTableTime()));
        select.setItemsAndTitle(config, "选择桌台时间的展示规则");
        select.setListener(() -> applyTableTime(config));
    }

    private void applyTableTime(CommandCallback<TableTimeEnum> source) {
        ((StoreSettingViewModel) getViewModel()).setTableTime(source.getSelected().getType());
    }

    /**
     * Same picker pattern for whether returned dishes stay on sale.
     */
    public void selectReturnDish() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<ReturnDishEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<ReturnDishEnum>(Arrays.asList(ReturnDishEnum.values())));
        config.setSelected(ReturnDishEnum.getTypeById(businesses.getReturnDish()));
        select.setItemsAndTitle(config, "选择退菜是否继续可售");
        select.setListener(() -> applyReturnDish(config));
    }

    private void applyReturnDish(CommandCallback<ReturnDishEnum> source) {
        ((StoreSettingViewModel) getViewModel()).setReturnDish(source.getSelected().getType());
    }

    /**
     * Multi-select picker for which dish counts are auto-calculated. Confirming runs isRunning
     * first; if any chosen item is also synced to a delivery platform, a warning dialog takes over
     * saving. Otherwise the picker proceeds and close stores the selection.
     */
    public void selectCalculateDishNum() {
        final Businesses business = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (business == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        AreaSelection<CalculateDishNumEnum> config = new AreaSelection<>();
        config.setData(new ArrayList<CalculateDishNumEnum>(Arrays.asList(CalculateDishNumEnum.values())));
        List<CalculateDishNumEnum> list = new ArrayList<>();
        // Each stored id becomes an enum constant through getTypeById, in the stored order, to
        // preselect the picker's items.
        for (int i = 0; i < business.getDishNumSupplys().size(); i++) {
            list.add(CalculateDishNumEnum.getTypeById(business.getDishNumSupplys().get(i)));
        }
        config.setSelectedItems(list);
        select.setItemsAndTitle(config, "选择需自动计算的菜品");
        // Multi-select mode makes the picker keep a list in getSelectedItems instead of a single
        // choice.
        select.setMultiSelectMode(true);
        select.setListener(new ConnectionController2() {
            @Override
            public boolean isRunning() {
                // Returning false keeps the picker open. In that case only the dialog's positive
                // button saves and closes the page, and close (the confirm) does not run.
                List<CalculateDishNumEnum> enableList = config.getSelectedItems();
                // Converted to plain ids so they can be intersected with the stored delivery sync
                // ids.
                List<Integer> inventoryList = new ArrayList<>();
                for (CalculateDishNumEnum item : enableList) {
                    inventoryList.add(item.getType());
                }
                // 不能既自动计算,又同步到外卖平台
                List<Integer> enableOtherDishInfo = intersectList(business.getDishNumSyncWaiMai(), inventoryList);
                // intersectList returns null, not an empty list, when nothing overlaps, which
                // isEmpty treats as no conflict. For example, sync ids [1,2] and chosen [2,3] give
                // [2], so the dialog lists that one name.
                if (!CollectionUtils.isEmpty(enableOtherDishInfo)) {
                    String message = formatSyncMessage(enableOtherDishInfo, "设置{0}后,店内菜品可售量同步到{0}将自动关闭,确认设置?");
                    DialogBuilder.create().setTitle("确认继续设置?").setMessage(message)
                            .setNegativeText("取消").setPositiveText("继续设置")
                            .setPositiveListener((dlg) -> {
                                // This mirrors close (the confirm) and then closes the picker itself,
                                // because isRunning (the confirm check) already returned false for this tap.
                                confirmAndFinish(config, dlg);
                            })
                            .build(getContext()).show();
                    return false;
                }
                return true;
            }

            // Saves, dismisses the dialog and closes the picker in that order. The save goes
            // through the same setter close uses, so both paths store an identical selection.
            private void confirmAndFinish(AreaSelection<CalculateDishNumEnum> config, Dialog dlg) {
                ((StoreSettingViewModel) getViewModel()).setDishNumSupplys(config.getSelectedItems());
                dlg.dismiss();
                select.finishPage();
            }

            // Reached only when isRunning returned true, which means no overlap with the delivery
            // sync list.
            @Override
            public void close() {
                ((StoreSettingViewModel) getViewModel()).setDishNumSupplys(config.getSelectedItems());
            }
        });
    }

    /**
     * Mirror of selectCalculateDishNum for delivery platform sync. Here the chosen platforms are
     * checked against the stored auto-calculated ids, and the warning says auto-calculation will
     * turn off.
     */
    public void selectDishNumSync() {
        final Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        AreaSelection<DishNumSyncEnum> config = new AreaSelection<>();
        config.setData(new ArrayList<DishNumSyncEnum>(Arrays.asList(DishNumSyncEnum.values())));
        List<DishNumSyncEnum> list = new ArrayList<>();
        // The enhanced for loop assumes getDishNumSyncWaiMai is non-null once businesses has
        // loaded.
        for (Integer val : businesses.getDishNumSyncWaiMai()) {
            list.add(DishNumSyncEnum.getTypeById(val));
        }
        config.setSelectedItems(list);
        select.setItemsAndTitle(config, "选择需同步的外卖平台");
        select.setMultiSelectMode(true);
        select.setListener(new ConnectionController2() {
            @Override
            public boolean isRunning() {
                List<DishNumSyncEnum> enableList = config.getSelectedItems();
                List<Integer> inventoryList = new ArrayList<>();
                for (DishNumSyncEnum item : enableList) {
                    inventoryList.add(item.getType());
                }
                // Same contract as in the other picker: a null result means no conflict and lets
                // the picker finish normally.
                List<Integer> enableDishInfo = intersectList(businesses.getDishNumSupplys(), inventoryList);
                if (!CollectionUtils.isEmpty(enableDishInfo)) {
                    String message = formatSyncMessage(enableDishInfo, "设置{0}后,{0}菜品可售数量由供应链原材料库存自动计算将自动关闭,确认设置?");
                    DialogBuilder.create().setTitle("确认继续设置?").setMessage(message)
                            .setNegativeText("取消").setPositiveText("继续设置")
                            .setPositiveListener((dlg) -> {
                                confirmAndFinish(config, dlg);
                            })
                            .build(getContext()).show();
                    return false;
                }
                return true;
            }

            private void confirmAndFinish(AreaSelection<DishNumSyncEnum> config, Dialog dlg) {
                ((StoreSettingViewModel) getViewModel()).setDishNumSyncWaiMai(config.getSelectedItems());
                dlg.dismiss();
                select.finishPage();
            }

            @Override
            public void close() {
                ((StoreSettingViewModel) getViewModel()).setDishNumSyncWaiMai(config.getSelectedItems());
            }
        });
    }

    /**
     * Returns the ids present in both lists, or null when there are none. retainAll modifies
     * inventoryList in place, so the caller's list becomes the result; both callers build a fresh
     * list right before calling. An empty or null inventoryList skips retainAll and returns null.
     */
    private List<Integer> intersectList(List<Integer> enableOtherDishInfo, List<Integer> inventoryList) {
        if (!CollectionUtils.isEmpty(inventoryList)) {
            // Keeps duplicates and order from inventoryList; for example, [3,1,3] retained against
            // [3] gives [3,3].
            inventoryList.retainAll(enableOtherDishInfo);
            if (!CollectionUtils.isEmpty(inventoryList)) {
                return inventoryList;
            }
        }
        return null;
    }

    /**
     * Joins the display text of each id with "、" and substitutes it for every {0} in the template,
     * so both mentions in the sentence show the same names. For example, ids a and b become
     * "textA、textB" in both places.
     */
    private String formatSyncMessage(List<Integer> list, String message) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(DishNumSyncEnum.getTypeText(list.get(i)));
            if (i != list.size() - 1) {
                sb.append("、");
            }
        }
        // The StringBuilder is formatted through its toString; the templates contain no single
        // quotes, which MessageFormat would otherwise treat as escapes.
        return MessageFormat.format(message, sb);
    }

    /**
     * Same picker pattern; the title comes from a string resource.
     */
    public void selectLockTableType() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }

        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<LockTableTypeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<LockTableTypeEnum>(Arrays.asList(LockTableTypeEnum.values())));
        config.setSelected(LockTableTypeEnum.getTypeById(businesses.getLockTableType()));
        select.setItemsAndTitle(config, getString(R.string.ng_setting_lock_table_type));
        select.setListener(() -> applyLockTableType(config));
    }

    private void applyLockTableType(CommandCallback<LockTableTypeEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setLockTableType(config.getSelected().getType());
    }

    /**
     * Deposit collection toggle. Without an auth status whose deposit status is 1, only a
     * no-service dialog appears. With one, it toggles only when getDepositSwitch is true and shows
     * a note otherwise.
     */
    public void onDepositClick() {

        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }

        // The null check must come first because getDepositStatus is called on the returned
        // object, and 1 is the only value that unlocks the toggle.
        if (businesses.isAuthStatus() != null && 1 == businesses.isAuthStatus().getDepositStatus()) {
            if (!businesses.getDepositSwitch()) {
                showDialog(getString(R.string.ng_setting_table_deposit_note), getString(R.string.ng_i_know), null);
            } else {
                ((StoreSettingViewModel) getViewModel()).toggleGetTableDeposit();
            }
        } else {
            showDialog(getString(R.string.ng_setting_table_deposit_no_service), getString(R.string.ng_i_know), null);
        }
    }

    /**
     * Deposit refund limit toggle. It is blocked with a note only when both the deposit switch and
     * the current limit flag are off, so a limit already on can still be switched off.
     */
    public void toggleDepositLimit() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        // Both flags are read as primitives, so they must be non-null here.
        if (!businesses.getDepositSwitch() && !businesses.getLimitRefundDeposit()) {
            showDialog(getString(R.string.ng_setting_table_deposit_note), getString(R.string.ng_i_know), null);
        } else {
            ((StoreSettingViewModel) getViewModel()).toggleLimitRefundDeposit();
        }
        // The 20 ms delay lets the toggled rows lay out before scrolling, so fullScroll reaches
        // the new bottom; it runs whether or not the toggle happened.
        binding.scrollView.postDelayed(this::scrollToBottom, 20);
    }

    private void scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Oddment channel picker. Options come from the server-provided channel list instead of an
     * enum, and the current value is rebuilt from the oddment setting's channel and name.
     */
    public void selectOddmentChannel() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<Businesses.OddmentChannelTO> config = new CommandCallback<>();
        config.setOptions(businesses.getOddmentChannelList());
        Businesses.OddmentChannelTO currentChannel = new Businesses.OddmentChannelTO();
        // getOddmentSetting is dereferenced without a check, so a loaded Businesses must carry an
        // oddment setting here.
        currentChannel.setChannel(businesses.getOddmentSetting().getChannel());
        currentChannel.setChannelName(businesses.getOddmentSetting().getChannelName());
        config.setSelected(currentChannel);
        select.setItemsAndTitle(config, getString(R.string.ng_setting_auto_oddment_channel));
        select.setListener(() -> applyOddmentChannel(config));
    }

    private void applyOddmentChannel(CommandCallback<Businesses.OddmentChannelTO> config) {
        ((StoreSettingViewModel) getViewModel()).setOddmentChannel(config.getSelected());
    }

    /**
     * Same picker pattern for shift cash mode, with a click report sent before the null check.
     */
    public void selectRotaCashOnly() {
        StatisticTracker.reportClick("b_eco_lacz2rvi_mc", getPageCid());
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<RotaCashOnlyTypeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<RotaCashOnlyTypeEnum>(Arrays.asList(RotaCashOnlyTypeEnum.values())));
        config.setSelected(RotaCashOnlyTypeEnum.getTypeById(businesses.getRotaCashOnly()));
        select.setItemsAndTitle(config, "选择交班模式");
        select.setListener(() -> applyRotaCashOnly(config));
    }

    private void applyRotaCashOnly(CommandCallback<RotaCashOnlyTypeEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setRotaCashOnly(config.getSelected().getTypeId());
    }

    /**
     * Same picker pattern; the selection is written back by type id.
     */
    public void selectDutyType() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<DutyTypeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<DutyTypeEnum>(Arrays.asList(DutyTypeEnum.values())));
        config.setSelected(DutyTypeEnum.getTypeById(businesses.getDutyType()));
        select.setItemsAndTitle(config, getString(R.string.ng_setting_duty_type_title));
        select.setListener(() -> applyDutyType(config));
    }

    private void applyDutyType(CommandCallback<DutyTypeEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setDutyType(config.getSelected().getTypeId());
    }

    /**
     * Same picker pattern for the handover slip, with a click report first.
     */
    public void selectHandoverSlip() {
        StatisticTracker.reportClick("b_eco_pduqjv32_mc", getPageCid());
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<HandoverSlipEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<HandoverSlipEnum>(Arrays.asList(HandoverSlipEnum.values())));
        config.setSelected(HandoverSlipEnum.getTypeById(businesses.getHandoverSlip()));
        select.setItemsAndTitle(config, getString(R.string.ng_setting_handover_slip));
        select.setListener(() -> applyHandoverSlip(config));
    }

    private void applyHandoverSlip(CommandCallback<HandoverSlipEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setHandoverSlip(config.getSelected().getTypeId());
    }

    /**
     * Same picker pattern; the apply step adds an informational tip when the value changes.
     */
    public void selectOrderBelong() {
        StatisticTracker.reportClick("b_eco_g1432rnt_mc", getPageCid());
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<OrderBelongTypeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<OrderBelongTypeEnum>(Arrays.asList(OrderBelongTypeEnum.values())));
        config.setSelected(OrderBelongTypeEnum.getTypeById(businesses.getOrderBelong()));
        select.setItemsAndTitle(config, getString(R.string.ng_setting_order_belong));
        select.setListener(() -> applyOrderBelong(config));
    }

    private void applyOrderBelong(CommandCallback<OrderBelongTypeEnum> config) {
        // The tip appears only when the choice differs from the stored value, but the setter runs
        // either way and does not wait for the dialog. Choosing the stored value again just writes
        // the same id back.
        if (config.getSelected().getTypeId() != ((StoreSettingViewModel) getViewModel()).businessesData.getValue().getOrderBelong()) {
            showDialog(
                    ResourceUtils.getString(R.string.ng_setting_order_belong_tips),
                    ResourceUtils.getString(R.string.ng_i_know),
                    this::onOrderBelongTipConfirmed);
        }
        ((StoreSettingViewModel) getViewModel()).setOrderBelong(config.getSelected().getTypeId());
    }

    /**
     * Reports the acknowledgement click, then closes the tip.
     */
    private void onOrderBelongTipConfirmed(Dialog dialog) {
        StatisticTracker.reportClick("b_eco_sdzgmfej_mc", getPageCid());
        dialog.dismiss();
    }

    /**
     * Opens the time limit page with the current deposit setting as a JSON string under "deposit".
     * The page reports back through a listener instead of a result bundle.
     */
    public void selectDepositSetting() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The JSON string is a copy, so edits on the other page reach the view model only through
        // onDepositSettingSelected.
        bundle.putString("deposit", GsonUtils.toJson(((StoreSettingViewModel) getViewModel()).businessesData.getValue().getDepositSetting()));
        SelectLimitTimeFragment fragment = (SelectLimitTimeFragment) startPage(SelectLimitTimeFragment.class, bundle);
        // The page is configured after startPage returns, so the listener is attached before any
        // user interaction.
        fragment.setListener(this::onDepositSettingSelected);
    }

    private void onDepositSettingSelected(Businesses.DepositSettingTO to) {
        ((StoreSettingViewModel) getViewModel()).setDepositSetting(to);
    }

    /**
     * Same picker pattern for the dish method display type.
     */
    public void selectMethodDisplayType() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<MethodDisplayTypeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<MethodDisplayTypeEnum>(Arrays.asList(MethodDisplayTypeEnum.values())));
        config.setSelected(MethodDisplayTypeEnum.getTypeById(businesses.getMethodDisplayType()));
        select.setItemsAndTitle(config, getString(R.string.ng_setting_method_display_type));
        select.setListener(() -> applyMethodDisplayType(config));
    }

    private void applyMethodDisplayType(CommandCallback<MethodDisplayTypeEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setMethodDisplayType(config.getSelected().getType());
    }

    /**
     * Same picker pattern for pop-up window size.
     */
    public void selectPopUpsDisplaySize() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment select = startPage(SelectFilterFragment.class, null);
        CommandCallback<PopUpsDisplaySizeEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<PopUpsDisplaySizeEnum>(Arrays.asList(PopUpsDisplaySizeEnum.values())));
        config.setSelected(PopUpsDisplaySizeEnum.getTypeById(businesses.getPopUpsDisplaySize()));
        select.setItemsAndTitle(config, getString(R.string.ng_setting_window_display_size));
        select.setListener(() -> applyPopUpsDisplaySize(config));
    }

    private void applyPopUpsDisplaySize(CommandCallback<PopUpsDisplaySizeEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setPopUpsDisplaySize(config.getSelected().getType());
    }

    /**
     * Anti-checkout picker. Besides applying the selection on close, it lets an option open its
     * feature guide through the picker's second callback.
     */
    public void selectAntiCheckout() {
        StatisticTracker.reportClick("b_eco_ng010168_mc", getPageCid());
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment selectFragment = startPage(SelectFilterFragment.class, null);
        CommandCallback<AntiCheckoutType> config = new CommandCallback<>();
        config.setOptions(new ArrayList<AntiCheckoutType>(Arrays.asList(AntiCheckoutType.values())));
        config.setSelected(AntiCheckoutType.getTypeById(businesses.getAntiCheckout()));
        selectFragment.setItemsAndTitle(config, "反结账设置");
        selectFragment.setListener(new ConnectionController2() {
            @Override
            public void close() {
                ((StoreSettingViewModel) getViewModel()).setAntiCheckout(config.getSelected().getId());
            }

            @Override
            public void setPollingInterval(int position) {
                // The position indexes AntiCheckoutType.values() directly; this matches the
                // picker's rows because the options were built from values() in the same order. A
                // null VersionEnum is ignored by openVersionPage.
                openVersionPage(AntiCheckoutType.values()[position].getVersionEnum());
            }
        });
    }

    /**
     * Picks how the snack flow counts guests; it works even when no setting object exists yet.
     */
    public void selectSnackCountPersonnel() {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        SelectFilterFragment selectFragment = startPage(SelectFilterFragment.class, null);
        CommandCallback<SnackCountPersonnelEnum> config = new CommandCallback<>();
        config.setOptions(new ArrayList<SnackCountPersonnelEnum>(Arrays.asList(SnackCountPersonnelEnum.values())));
        // With no snack setting stored, PERSONNEL is preselected so the picker always shows a
        // choice.
        config.setSelected(businesses.getSnackCountPersonnelSetting() != null ? SnackCountPersonnelEnum.getTypeById(businesses.getSnackCountPersonnelSetting().getSnackCountPersonnel()) : SnackCountPersonnelEnum.PERSONNEL);
        selectFragment.setItemsAndTitle(config, "快餐统计客流方式");
        selectFragment.setListener(() -> applySnackCountPersonnel(config));
    }

    private void applySnackCountPersonnel(CommandCallback<SnackCountPersonnelEnum> config) {
        ((StoreSettingViewModel) getViewModel()).setSnackCountPersonnel2(config.getSelected().getType());
    }

    /**
     * Opens the dish picker to choose the goods that count guests. The query asks for SKU-level
     * items and preselects the current non-deleted goods. The chosen list replaces the stored
     * goods once confirmed.
     */
    public void selectSnackGoods() {
        Bundle args = new Bundle();
        // Caps the picker at 900 selections under the "MAX_SELECT_COUNT" argument key.
        args.putInt("MAX_SELECT_COUNT", 900);
        DishSelectFragment fragment = startPage(DishSelectFragment.class, args);
        fragment.setSelectConfig(new DefaultDishCombineQuery() {

            @Override
            public List<Long> getIds() {
                // The query asks for the current ids lazily, so the picker sees the list as it
                // stands when it queries.
                return getSnackGoodsIds();
            }

            @Override
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }
        });
        // The listener also receives the fragment, so the handler can close the picker only after
        // a valid selection.
        fragment.setOnDishSelectedListener(list -> {
            onSnackGoodsConfirmed(fragment, list);
        });
    }

    /**
     * An empty selection shows a toast and keeps the picker open. Otherwise the goods are stored
     * before the page is finished, so the observer refreshes the summary behind it.
     */
    private void onSnackGoodsConfirmed(DishSelectFragment selectFragment, List<DishItemVO> list) {
        if (CollectionUtils.isEmpty(list)) {
            showToast("至少选择一个菜品");
            return;
        }
        setSnackGoods(list);
        selectFragment.finishPage();
    }

    /**
     * Collects the stored goods ids for preselection and skips entries marked deleted, so they are
     * dropped on the next confirm. Returns an empty list, never null, when nothing has loaded.
     */
    private List<Long> getSnackGoodsIds() {
        List<Long> goodsIds = new ArrayList<>();
        if (((StoreSettingViewModel) getViewModel()).businessesData.getValue() != null) {
            Businesses.SnackCountPersonnelSetting snackCountPersonnelSetting = ((StoreSettingViewModel) getViewModel()).businessesData.getValue().getSnackCountPersonnelSetting();
            if (snackCountPersonnelSetting != null && !CollectionUtils.isEmpty(snackCountPersonnelSetting.getGoodsList())) {
                for (Businesses.SimpleGoodsTO goods : snackCountPersonnelSetting.getGoodsList()) {
                    // Each entry must be non-null here because getStatus is called on it directly.
                    if (ObjectUtils.isEqual(goods.getStatus(), PromotionDishStatus.DELETED.getStatus())) {
                        continue;
                    }
                    goodsIds.add(goods.getGoodsId());
                }
            }
        }
        return goodsIds;
    }

    /**
     * Rebuilds the snack goods list from the picker items, creating the setting object if absent,
     * then sets the same Businesses back into businessesData. That change fires
     * onBusinessesChanged and redraws the summary; an empty list stores null goods.
     */
    private void setSnackGoods(List<DishItemVO> list) {
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses != null) {
            Businesses.SnackCountPersonnelSetting setting = ((StoreSettingViewModel) getViewModel()).businessesData.getValue().getSnackCountPersonnelSetting();
            // Creating the setting here means a first selection works even when no snack setting
            // was loaded.
            if (setting == null) {
                setting = new Businesses.SnackCountPersonnelSetting();
                businesses.setSnackCountPersonnelSetting(setting);
            }
            if (CollectionUtils.isEmpty(list)) {
                setting.setGoodsList(null);
            } else {
                List<Businesses.SimpleGoodsTO> goodsList = new ArrayList<>();
                for (DishItemVO item : list) {
                    Businesses.SimpleGoodsTO goods = new Businesses.SimpleGoodsTO();
                    goods.setGoodsId(item.skuId);
                    // Multi-spec items get the spec appended, e.g. "Noodles" with spec "Large"
                    // becomes "Noodles-Large", so variants stay apart in the summary.
                    if (item.spuMultiSpec) {
                        goods.setGoodsName(String.format("%s-%s", item.getName(), item.getSpecName()));
                    } else {
                        goods.setGoodsName(item.getName());
                    }
                    goods.setSaleStatus(item.saleStatus);
                    goods.setType(item.getType());
                    // New picks are marked effective, which clears any earlier deleted marker for
                    // the same goods.
                    goods.setStatus(PromotionDishStatus.EFFECTIVE.getStatus());
                    goodsList.add(goods);
                }
                setting.setGoodsList(goodsList);
            }
            ((StoreSettingViewModel) getViewModel()).businessesData.setValue(businesses);
        }
    }

    /**
     * Opens the oddment type page with the common default settings and the current oddment
     * setting, each as JSON under its own key. The page reports a chosen oddment through a Kotlin
     * callback.
     */
    public void selectOddment() {
        StatisticTracker.reportClick("b_eco_ng010166_mc", getPageCid());
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Keys "commonSetting" and "oddment" must match what the receiving page reads.
        bundle.putString("commonSetting", GsonUtils.toJson(businesses.getCommonSettingDefaultTO()));
        bundle.putString("oddment", GsonUtils.toJson(businesses.getOddmentSetting()));
        SelectOddmentTypeFragment fragment = (SelectOddmentTypeFragment) startPage(SelectOddmentTypeFragment.class, bundle);
        fragment.setOnOddmentSelected(to -> onOddmentSelected(fragment, to));
    }

    /**
     * Closes the page before storing the choice. It returns null for Kotlin Unit because the
     * callback is a Kotlin function type that expects a Unit result.
     */
    private Unit onOddmentSelected(SelectOddmentTypeFragment fragment, Businesses.OddmentTO to) {
        fragment.finishPage();
        ((StoreSettingViewModel) getViewModel()).setOddmentSetting(to);
        return null;
    }

    /**
     * Petty cash toggle. When the switch value is 1, a note is shown first, but the toggle runs
     * whatever the value is.
     */
    public void onPettyCashClick() {
        StatisticTracker.reportClick("b_eco_ng010165_mc", getPageCid());
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        // getPettyCashSwitchOn is compared as a number, so only the exact value 1 triggers the
        // note.
        if (businesses.getPettyCashSwitchOn() == 1) {
            showDialog(ResourceUtils.getString(R.string.ng_petty_cash_note), ResourceUtils.getString(R.string.ng_i_know), null);
        }
        ((StoreSettingViewModel) getViewModel()).togglePettyCashSwitch();
    }

    /**
     * Shift setting toggle. When the switch value is 1, the toggle waits for a confirm dialog. For
     * any other value it toggles at once, adding a note for value 2, then scrolls to the bottom.
     */
    public void onShiftSettingClick() {
        StatisticTracker.reportClick("b_eco_6scub2au_mc", getPageCid());
        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (businesses == null) {
            return;
        }
        if (businesses.getShiftSwitchOn() == 1) {
            DialogBuilder.create()
                    .setTitle(ResourceUtils.getString(R.string.ng_shift_setting_title))
                    .setMessage(ResourceUtils.getString(R.string.ng_shift_setting_note))
                    .setNegativeText(getString(R.string.ng_cancel)).setPositiveText(getString(R.string.ng_confirm))
                    .setPositiveListener(this::onShiftDialogConfirm)
                    .build(getActivity()).show();
        } else {
            if (businesses.getShiftSwitchOn() == 2) {
                showDialog(ResourceUtils.getString(R.string.ng_shift_setting_open_note), ResourceUtils.getString(R.string.ng_i_know), null);
            }
            ((StoreSettingViewModel) getViewModel()).toggleShiftSwitch();
            // Posting the scroll lets the toggled section lay out first. The confirm-dialog path
            // above does not scroll.
            binding.scrollView.post(this::scrollToBottomAfterShift);
        }
    }

    /**
     * Dismisses before toggling, so the dialog is gone when the view model updates the form.
     */
    private void onShiftDialogConfirm(Dialog dialog) {
        dialog.dismiss();
        ((StoreSettingViewModel) getViewModel()).toggleShiftSwitch();
    }

    private void scrollToBottomAfterShift() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Saves settings after a chain of checks. Without the permission it returns silently; invalid
     * snack goods stop with a toast. A changed business mode with code ordering or pre-order
     * enabled needs confirmation, and finally the oddment check may ask again.
     */
    public void onSaveClick() {
        // Permission 10095 gates saving; a denied user gets no message from this method.
        if (!PermissionManager.getInstance().hasPermission(10095)) {
            return;
        }

        Businesses businesses = ((StoreSettingViewModel) getViewModel()).businessesData.getValue();
        if (!validateSnackGoods(businesses)) {
            return;
        }
        // The business-mode warning applies only when code ordering or pre-ordering is on, since
        // only those settings follow the mode.
        if (businesses.getCodeOrderSwitch() || businesses.getPreOderSwitch()) {
            // The view model's businessMode holds the mode as loaded and is compared against the
            // edited value; if they match, the dialog is skipped.
            if (((StoreSettingViewModel) getViewModel()).businessMode != businesses.getBusinessModes()) {
                DialogBuilder.create()
                        .setMessage("经营模式调整后，扫码点餐/预点餐的设置将同步变化，可能会影响您的店内经营流程，您要继续保存吗")
                        .setNegativeText("取消").setPositiveText("确认")
                        .setNegativeListener(Dialog::dismiss)
                        .setPositiveListener((d) -> onSaveConfirmed(businesses, d))
                        .build(requireContext()).show();
                return;
            }
        }

        checkOddmentAndSave(businesses);
    }

    /**
     * Continues the same chain after the business-mode confirm, so the oddment check still runs.
     */
    private void onSaveConfirmed(Businesses businesses, Dialog dialog) {
        dialog.dismiss();
        checkOddmentAndSave(businesses);
    }

    /**
     * Returns false for an unloaded Businesses, which also keeps onSaveClick from dereferencing
     * null. Counting guests by dish requires at least one goods entry; other counting modes pass
     * even with no goods.
     */
    private boolean validateSnackGoods(Businesses businesses) {
        if (businesses == null) {
            return false;
        }
        // A missing snack setting counts as valid, matching the picker's PERSONNEL default.
        if (businesses.getSnackCountPersonnelSetting() != null && businesses.getSnackCountPersonnelSetting().getSnackCountPersonnel() == SnackCountPersonnelEnum.DISH.getType()) {
            if (CollectionUtils.isEmpty(businesses.getSnackCountPersonnelSetting().getGoodsList())) {
                ToastUtils.show("请添加统计客流的菜品");
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the oddment setting whether the view model's oddmentType needs a warning. If so, saving
     * waits for the continue button; otherwise it saves at once.
     */
    private void checkOddmentAndSave(Businesses businesses) {
        // getOddmentSetting is dereferenced without a check, as in the oddment channel picker.
        if (businesses.getOddmentSetting().checkOddment(((StoreSettingViewModel) getViewModel()).oddmentType)) {
            DialogBuilder.create()
                    .setMessage(ResourceUtils.getString(R.string.ng_setting_check_oddment_message))
                    .setNegativeText(ResourceUtils.getString(R.string.ng_cancel))
                    .setPositiveText(ResourceUtils.getString(R.string.ng_dish_continue_to_save))
                    .setNegativeListener(Dialog::dismiss)
                    .setPositiveListener(this::onOddmentConfirmed)
                    .build(requireContext()).show();
        } else {
            ((StoreSettingViewModel) getViewModel()).saveBusinessSettings();
        }
    }

    /**
     * Cancel only dismisses, so this is the only dialog path that reaches saveBusinessSettings.
     */
    private void onOddmentConfirmed(Dialog dialog) {
        dialog.dismiss();
        ((StoreSettingViewModel) getViewModel()).saveBusinessSettings();
    }

    /**
     * A null version, such as an option with no guide, is ignored instead of opening an empty
     * guide page.
     */
    public void openVersionPage(VersionEnum versionEnum) {
        if (versionEnum == null) {
            return;
        }
        VersionManager.Companion.getInstance().showVersionGuide(this, versionEnum);
    }

    /**
     * True when the version manager reports the feature as unsupported; this is just the negation
     * of isSupported.
     */
    public boolean isVersionBlocked(VersionEnum version) {
        return !VersionManager.Companion.getInstance().isSupported(version);
    }

}
