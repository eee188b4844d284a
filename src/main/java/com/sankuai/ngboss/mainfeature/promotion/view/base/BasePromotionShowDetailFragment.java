/*
 * Base fragment for a promotion campaign's detail page. It reads the campaign id from its
 * arguments and asks the view model to load the campaign and its operation records. Both are shown
 * in one RecyclerView list: the campaign header, an optional purchase-limit card, the subclass's
 * own items, then paged operation records. Edit/restart, stop, delete and copy controls are shown
 * or enabled from campaign flags and permission codes. Each action checks permissions again before
 * opening a confirmation dialog or handing off to an abstract hook. onInitBusinessView must run
 * first, because it creates the binding and adapter that every observer and button handler uses.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.permission.HeadQuarterPermissionEnum;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationItem;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationRecordRequestParam;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionDishStatus;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionSourceType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionStatusType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ItemCounter;
import unnamed.PromotionDetailBinding;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PurchaseLimitViewBinder;
import unnamed.DialogBuilder;
import unnamed.StoreCampaignViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.BusinessHolder;
import unnamed.DatePickerConfig;
import unnamed.VersionManager;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DateDialog;
import unnamed.JsonUtils;

/**
 * 活动详情基类
 */
public abstract class BasePromotionShowDetailFragment<T extends PromotionViewModel> extends BaseStateFragment<T> {

    /**
     * Defaults to 0. initArguments sets it, and it is then used to load the campaign, to retry
     * loading and to request operation-record pages.
     */
    private long campaignId;
    /**
     * Called from the campaign and operation-record observers with a list that already holds the
     * campaign and, when shown, the purchase limit. Items the subclass adds here come before any
     * operation records.
     */
    public abstract void bindCampaignItems(@NotNull List<Object> items, @NotNull StoreCampaignTO storeCampaignTO);
    /**
     * Called from initView after the three base binders are registered and before the adapter is
     * attached, so subclass item types must be registered here.
     */
    public abstract void registerItemTypes(@NotNull MultiTypeAdapter adapter);
    /**
     * Receives the copy after copyCampaign has reset its source and status and applied the
     * business-mode channel rules.
     */
    public abstract void saveCopiedCampaign(@NotNull StoreCampaignTO storeCampaignTO);
    /**
     * The bundle carries operate_type EDIT and the campaign serialized to JSON under "campaign".
     */
    public abstract void openEditPage(@NotNull Bundle bundle);
    /**
     * Used only for ongoing campaigns when the ongoing-edit version switch is off. The bundle
     * carries operate_type EDIT_PARTLY.
     */
    public abstract void openPartialEditPage(@NotNull Bundle bundle);

    /**
     * Used only as the number of years after the current year that the restart date picker allows.
     */
    private final int pageSize = 100;
    private long selectedDateMillis;
    /**
     * Earliest year the restart date picker offers.
     */
    private final int minYear = 2019;
    /**
     * Gates paging: the scroll listener clears it after requesting a page, and the
     * operation-record observer sets it again from the returned page info.
     */
    private boolean hasMorePages;
    @NotNull
    private ItemCounter itemCounter = new ItemCounter();
    private PromotionDetailBinding binding;
    @NotNull
    public static final Companion Companion = new Companion(null);
    private MultiTypeAdapter adapter;

    /**
     * Empty holder with no members beyond its constructors; the public constructor ignores its
     * marker argument and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When fromMRN is the string "true", the id comes as a string and is parsed. If
            // parsing fails, the error is logged and campaignId keeps its previous value.
            // Otherwise the id is read as a long, defaulting to 0.
            if (bundle.getString("fromMRN", "false").equals("true")) {
                String campaignIdStr = bundle.getString("campaign_id", "");
                try {
                    campaignId = Long.parseLong(campaignIdStr);
                } catch (Exception ignored) {
                    ELog.error("活动ID不是Long型数据，ID是：" + campaignIdStr);
                }
            } else {
                campaignId = bundle.getLong("campaign_id",0);
            }
        }
    }

    /**
     * Refreshes the action buttons from the current campaign value; with no campaign loaded, every
     * can-check is false.
     */
    private final void updateButtons() {
        // The same button is labelled restart or edit depending on canRestart.
        binding.editButton.setText(((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().canRestart()
                ? getResources().getString(R.string.ng_promotion_restart) : getResources().getString(R.string.ng_promotion_edit));
        // The click handler reads the campaign when clicked, not when bound. canEdit routes to
        // onEditRequested and canRestart to the restart date dialog.
        binding.editButton.setOnClickListener(v -> {
            if (((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null &&  ((PromotionViewModel) getViewModel()).getCampaignData().getValue().canEdit()) {
                onEditRequested(((PromotionViewModel) getViewModel()).getCampaignData().getValue());
            }

            if (((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null &&  ((PromotionViewModel) getViewModel()).getCampaignData().getValue().canRestart()) {
                showRestartDialog(((PromotionViewModel) getViewModel()).getCampaignData().getValue());
            }
        });

        if (((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().canRestart()) {
            // Because && binds tighter than ||, this is (headquarters restart permission and
            // 10140) or shop permission 10140. Shop permission 10140 alone is enough to enable the
            // button.
            binding.editButton.setEnabled(((PromotionViewModel) getViewModel()).hasHeadQuarterPermission(HeadQuarterPermissionEnum.PROMOTION_CAN_RESTART) && ((PromotionViewModel) getViewModel()).hasPermission(10140) || ((PromotionViewModel) getViewModel()).hasShopPermission(10140));
        } else {
            // Campaigns that cannot be restarted enable the button on shop permission 10126, the
            // same code onEditRequested checks.
            binding.editButton.setEnabled(((PromotionViewModel) getViewModel()).hasShopPermission(10126));
        }

        boolean ifCanStop = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().canStop();
        // Visibility is only recomputed while the button is visible. Once it is set to GONE, later
        // calls leave it hidden.
        if (ifCanStop && binding.stopButton.getVisibility() == View.VISIBLE) {
            binding.stopButton.setVisibility(((PromotionViewModel) getViewModel()).hasHeadQuarterPermission(HeadQuarterPermissionEnum.PROMOTION_CAN_STOP) && ((PromotionViewModel) getViewModel()).hasPermission(10128) || ((PromotionViewModel) getViewModel()).hasShopPermission(10128) ? View.VISIBLE : View.GONE);
        }

        boolean ifCanDelete = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().canDelete();
        if (ifCanDelete && binding.deleteButton.getVisibility() == View.VISIBLE) {
            binding.deleteButton.setVisibility(((PromotionViewModel) getViewModel()).hasHeadQuarterPermission(HeadQuarterPermissionEnum.PROMOTION_CAN_DELETE) && ((PromotionViewModel) getViewModel()).hasPermission(10129) || ((PromotionViewModel) getViewModel()).hasShopPermission(10129) ? View.VISIBLE : View.GONE);
        }

        boolean ifCanEdit = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().canEdit();
        if (ifCanEdit && binding.copyButton.getVisibility() == View.VISIBLE) {
            // The copy button is governed by canEdit plus permission 10127, the same code
            // copyCampaign checks.
            binding.copyButton.setVisibility(((PromotionViewModel) getViewModel()).hasPermission(10127) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Logs the click, then requires permission 10126. Ongoing campaigns are handled specially;
     * every other status goes straight to a full edit.
     */
    private final void onEditRequested(StoreCampaignTO storeCampaignTO) {
        EventTracker.trackClick("b_eco_1hhwxl8t_mc", getPageCid());
        if (!PermissionManager.getInstance().hasPermission(10126)) {
            return;
        }
        if (storeCampaignTO.getStatus() == PromotionStatusType.ONGOING.getCode()) {
            // With the ongoing-edit version switch on, a full edit is allowed but only after the
            // user confirms a warning. That warning says unpaid orders keep the old rules while
            // new orders use the edited ones.
            if (VersionManager.Companion.getInstance().isEnabled(VersionEnum.PROMOTION_EDIT_ON_GOING)) {
                DialogBuilder.builder()
                        .message("进行中的活动规则编辑后，当前店内未结账的订单将以参与活动时的规则为准，新的订单会按编辑后的规则执行，报表数据以活动执行时使用的规则进行统计，是否确认编辑活动？")
                        .negativeText(getString(R.string.ng_cancel))
                        .positiveText(getString(R.string.ng_confirm))
                        .onNegative(Dialog::dismiss)
                        .onPositive(dialog -> {
                            dialog.dismiss();
                            startEdit(storeCampaignTO);
                        })
                        .build(getContext())
                        .show();
            } else {
                // 进行中的活动只允许部分编辑
                Bundle bundle = new Bundle();
                bundle.putInt("operate_type", PromotionOperationType.EDIT_PARTLY.getType());
                bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
                openPartialEditPage(bundle);
            }
        } else {
            startEdit(storeCampaignTO);
        }
    }

    /**
     * Starts the campaign load. The result reaches the campaignData observer registered in
     * initData.
     */
    @Override
    public void onFragmentAdd() {
        ((PromotionViewModel) getViewModel()).loadCampaign(campaignId);
    }

    @Override
    public void onFragmentRemove() { }

    /**
     * Requests the page after the view model's current page, 20 records at a time. For example, if
     * pageNo is 1, page 2 is requested.
     */
    public final void loadNextPage() {
        ((PromotionViewModel) getViewModel()).loadOperationRecords(new OperationRecordRequestParam(campaignId, ((PromotionViewModel) getViewModel()).getOperationPage().getPageNo() + 1, 20));
    }

    /**
     * Modifies the passed object in place. It becomes a single-shop campaign with NO_ACTION
     * status, and the business-mode rules are applied before saveCopiedCampaign receives it.
     */
    public final void copyCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        EventTracker.trackClick("b_eco_3kmw474k_mc", getPageCid());
        if (!PermissionManager.getInstance().hasPermission(10127)) {
            return;
        }
        storeCampaignTO.setSource(PromotionSourceType.SINGLE_SHOP.getCode());
        storeCampaignTO.setStatus(PromotionStatusType.NO_ACTION.getCode());
        saveCopiedCampaign(applyBusinessModeRules(storeCampaignTO));
    }

    public final void showDeleteDialog() {
        EventTracker.trackClick("b_eco_eypfgw3y_mc", getPageCid());
        // Campaigns whose source is chain headquarters need the headquarters delete permission in
        // addition to shop permission 10129.
        boolean canDeleteGroup = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().getSource() == PromotionSourceType.CHAIN_HEADQUARTERS.getCode();
        if (canDeleteGroup && !PermissionManager.getInstance().hasPermission(HeadQuarterPermissionEnum.PROMOTION_CAN_DELETE.code)) {
            return;
        }
        if (!PermissionManager.getInstance().hasPermission(10129)) {
            return;
        }
        DialogBuilder.builder()
                .message(getString(R.string.ng_promotion_delete_msg))
                .negativeText(getString(R.string.ng_cancel))
                .positiveText(getString(R.string.ng_confirm))
                .onNegative(Dialog::dismiss)
                .onPositive(dialog -> {
                    dialog.dismiss();
                    ((PromotionViewModel) getViewModel()).deleteCampaign(((PromotionViewModel) getViewModel()).getCampaignId());
                })
                .build(getContext())
                .show();
    }

    public final void showStopDialog() {
        EventTracker.trackClick("b_eco_zg2gbexn_mc", getPageCid());
        // As with delete, headquarters-sourced campaigns need the headquarters stop permission as
        // well as 10128.
        boolean canStopGroup = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().getSource() == PromotionSourceType.CHAIN_HEADQUARTERS.getCode();
        if (canStopGroup && !PermissionManager.getInstance().hasPermission(HeadQuarterPermissionEnum.PROMOTION_CAN_STOP.code)) {
            return;
        }
        if (!PermissionManager.getInstance().hasPermission(10128)) {
            return;
        }
        // For campaigns with VIP support, the confirmation text changes to a member-specific
        // warning and a view event is logged.
        boolean vipSupport = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().getVipSupport();
        String vipMsg;
        if (vipSupport) {
            EventTracker.trackView("b_eco_lu1ckuo9_mv", getPageCid());
            vipMsg = "当前活动为会员活动，终止活动后可能导致会员无法享受活动，请再次确认";
        } else {
            vipMsg = getString(R.string.ng_promotion_stop_msg);
        }
        DialogBuilder.builder().message(vipMsg).negativeText(getString(R.string.ng_cancel)).positiveText(getString(R.string.ng_confirm)).onNegative(Dialog::dismiss)
                .onPositive(dialog -> {
                    dialog.dismiss();
                    ((PromotionViewModel) getViewModel()).stopCampaign(((PromotionViewModel) getViewModel()).getCampaignId());
                })
                .build(getContext()).show();
    }

    public final void startEdit(@NotNull StoreCampaignTO storeCampaignTO) {
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", PromotionOperationType.EDIT.getType());
        bundle.putString("campaign", JsonUtils.toJson(storeCampaignTO));
        openEditPage(bundle);
    }

    @SuppressLint("SimpleDateFormat")
    private final void showRestartDialog(StoreCampaignTO storeCampaignTO) {
        EventTracker.trackClick("b_eco_x1tzfnhj_mc", getPageCid());
        boolean canDeleteGroup = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().getSource() == PromotionSourceType.CHAIN_HEADQUARTERS.getCode();
        if (canDeleteGroup && !PermissionManager.getInstance().hasPermission(HeadQuarterPermissionEnum.PROMOTION_CAN_RESTART.code)) {
            return;
        }
        if (!PermissionManager.getInstance().hasPermission(10140)) {
            return;
        }
        if (storeCampaignTO == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();

        // The picker starts one calendar year after the current time. The choice is kept in
        // selectedDateMillis.
        calendar.add(Calendar.YEAR, 1);

        selectedDateMillis = calendar.getTimeInMillis();

        Context context = getContext();
        Objects.requireNonNull(context);
        DateDialog dateDialog = new DateDialog(context);
        dateDialog
                .title(getResources().getString(R.string.ng_promotion_detail_restart_dialog_title))
                .tip(getResources().getString(R.string.ng_promotion_detail_restart_dialog_tip))
                .onDateSelected(dateMillis -> {
                    selectedDateMillis = dateMillis;

                    // The chosen day is sent as an eight-digit year-month-day string. The time of
                    // day is dropped.
                    String date = new SimpleDateFormat("yyyyMMdd").format(new Date(selectedDateMillis));

                    ((PromotionViewModel) getViewModel()).restartCampaign(storeCampaignTO.getCampaignId(), date);
                    dateDialog.dismiss();
                })
                .dateRange(new DatePickerConfig(minYear, Calendar.getInstance().get(Calendar.YEAR) + pageSize, 3))
                .selectedTime(selectedDateMillis)
                .show();
    }

    /**
     * Controls the top tip about channels.
     */
    private final void updateTopTips(List<Integer> channelList) {
        // With the POS-channel version switch on, the tip is always hidden.
        if (VersionManager.Companion.getInstance().isEnabled(VersionEnum.PROMOTION_POS_CHANNEL)) {
            setTopTipsVisibility(false);
            return;
        }
        Iterator<Integer> it = channelList.iterator();

        boolean containsPos = false;
        while (it.hasNext()) {
            if (((Number) it.next()).intValue() == PromotionChannelType.POS.getCode()) {
                containsPos = true;
                break;
            }
        }

        // Otherwise the tip appears only when the channel list lacks the POS code, so an empty
        // list shows it.
        if (containsPos) {

            setTopTipsVisibility(false);

        } else {
            setTopTipsVisibility(true);
            setTopTips(ResourceUtils.getString(R.string.ng_promotion_channel_tip));
        }
    }

    /**
     * Filters dishIds in place through the iterator. An id is kept only if the map holds it and
     * its status equals EFFECTIVE. For example, ids [1,2,3], with 1 effective, 2 in another status
     * and 3 absent, become [1]. If either argument is null, nothing happens.
     */
    protected final void removeUnavailableDishes(@Nullable List<Long> dishIds, @Nullable HashMap<Long, DishExtensionInfoTO> map) {
        if (dishIds != null && map != null ) {
            Iterator<Long> iterator = dishIds.iterator();
            while (iterator.hasNext()) {
                DishExtensionInfoTO dishExtensionInfoTO = map.get(iterator.next());
                if (dishExtensionInfoTO != null) {
                    if (dishExtensionInfoTO.getStatus() == null || dishExtensionInfoTO.getStatus() != PromotionDishStatus.EFFECTIVE.getStatus()){
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }

    @NotNull
    public final StoreCampaignTO applyBusinessModeRules(@NotNull StoreCampaignTO to) {
        Businesses businesses = BusinessHolder.INSTANCE.getBusinesses();
        // Only when the business mode equals 2 are the channel rules touched. The same object is
        // returned in every case.
        boolean isMultiBrand = businesses != null && businesses.getBusinessModes() == 2;
        if (isMultiBrand) {
            Iterator<ChannelExecutionRule> it = to.getCampaignExecution().getChannelExecutionRuleList().iterator();

            while (it.hasNext()) {
                ChannelExecutionRule next = (ChannelExecutionRule) it.next();
                // In that mode, the POS and internet-ordering channel rules have their execution
                // type forced to APPLY_TIME. Other channels keep their rules.
                if (next.getChannelId() == PromotionChannelType.POS.getCode()
                        || next.getChannelId() == PromotionChannelType.INTERNET_ORDERING.getCode()) {
                    next.setExecutionType(ExecutionType.APPLY_TIME.getValue());
                }
            }
        }
        return to;
    }

    public final void initData() {
        ((PromotionViewModel) getViewModel()).getCampaignData().observe(this, it -> {
            if (it != null) {
                OperationTO operationTO = (OperationTO) ((PromotionViewModel) getViewModel()).getOperationData().getValue();
                if (operationTO != null) {
                    List<OperationItem> items = operationTO.getItems();
                    if (items != null) {
                        // Clears the record list held in the operation LiveData value in place.
                        // Its next rebuild therefore starts without records from the previous
                        // load.
                        items.clear();
                    }
                }

                binding.setCampaign(it);
                binding.D();

                updateButtons();

                List<Object> listItems = new ArrayList<>();
                listItems.add(it);

                boolean isLimitRuleShow = it.isLimitRuleShow();
                boolean vipAndHindView = it.isVipAndHindView();

                // The purchase-limit card appears only when the limit rule is shown and the VIP
                // hide flag is off. A missing limit becomes an empty PurchaseLimitTO.
                if (isLimitRuleShow && !vipAndHindView) {
                    PurchaseLimitTO purchaseLimitTO = it.getPurchaseLimit();
                    if (purchaseLimitTO == null) {
                        purchaseLimitTO = new PurchaseLimitTO();
                    }
                    if (it.getGoodsBuyFreeRule() != null) {
                        // Here the goods-buy-free type is copied onto the card. The
                        // operation-record path below does not copy it.
                        purchaseLimitTO.setGoodsBuyFreeType(it.getGoodsBuyFreeRule().getGoodsBuyFreeType());
                    }
                    listItems.add(purchaseLimitTO);
                }

                bindCampaignItems(listItems, it);

                // Counted before any records are appended, so the count covers only the header and
                // subclass items.
                itemCounter.setCount(listItems.size());
                adapter.setItems(listItems);
                adapter.notifyDataSetChanged();

                List<Integer> channelList = it.getChannelList();
                // A null channel list is treated as empty, which shows the channel tip unless the
                // version switch hides it.
                updateTopTips(channelList == null ? new ArrayList<>() : channelList);
            }

        });

        ((PromotionViewModel) getViewModel()).getDialogMessageData().observe(this, it -> {
            if (it != null) {
                // Each message pair becomes a dialog whose confirm button dismisses it and closes
                // the page.
                showDialog((String) it.first, (String) it.second, dialog -> {
                    dialog.dismiss();
                    finishPage();
                });
            }
        });

        ((PromotionViewModel) getViewModel()).getOperationData().observe(this, it -> {
            boolean hasMore;
            if (it != null) {
                ((PromotionViewModel) getViewModel()).setOperationPage(it.getPage());
                List<Object> v = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null ?
                                new ArrayList<>() : null;

                if (v != null) {
                    v.add(((PromotionViewModel) getViewModel()).getCampaignData().getValue());

                    boolean isLimitRuleShow = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().isLimitRuleShow();

                    boolean vipAndHindView = ((PromotionViewModel) getViewModel()).getCampaignData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignData().getValue().isVipAndHindView();
                    if (isLimitRuleShow && !vipAndHindView) {
                        PurchaseLimitTO purchaseLimitTO = null;
                        StoreCampaignTO o = ((PromotionViewModel) getViewModel()).getCampaignData().getValue();
                        if (o != null) {
                            purchaseLimitTO = o.getPurchaseLimit();
                        }
                        if (purchaseLimitTO == null) {
                            purchaseLimitTO = new PurchaseLimitTO();
                        }
                        v.add(purchaseLimitTO);
                    }
                    bindCampaignItems(v, ((PromotionViewModel) getViewModel()).getCampaignData().getValue());
                    // The item count is taken before records are appended, mirroring the campaign
                    // observer.
                    itemCounter.setCount(v.size());
                    v.addAll(it.getItems());
                    adapter.setItems(v);
                    adapter.notifyDataSetChanged();
                }
            }

            // A null value keeps the previous flag. Otherwise more pages exist while pageNo is
            // below totalPageCount; for example, page 2 of 3 gives true and page 3 of 3 gives
            // false.
            if (it == null) {
                hasMore = hasMorePages;
            } else {
                hasMore = it.getPage().getPageNo() < it.getPage().getTotalPageCount();
            }

            hasMorePages = hasMore;
        });

        ((PromotionViewModel) getViewModel()).getResultCodeData().observe(this, it -> {
            if (it != null) {
                int i = it;
                // Result code 15106 only triggers a view-tracking event here.
                if (i == 15106) {
                    EventTracker.trackView("b_eco_8zyi5khf_mv", getPageCid());
                }
            }
        });
    }

    public final void initView() {
        // The notice button retries the campaign load with the same id.
        setNoticeButtonListener(v -> {
            ((PromotionViewModel) getViewModel()).loadCampaign(campaignId);
        });
        setTitle(getString(R.string.ng_promotion_detail_title));

        adapter = new MultiTypeAdapter();

        // Exposes the fragment to the layout binding.
        binding.setFragment(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Context context = getContext();
        Objects.requireNonNull(context);
        adapter.register(StoreCampaignTO.class, new StoreCampaignViewBinder(context));

        // Operation records render through itemCounter, which holds the header count set by the
        // observers.
        adapter.register(OperationItem.class, itemCounter);

        adapter.register(PurchaseLimitTO.class, new PurchaseLimitViewBinder());

        // Subclass types must be registered before the adapter is attached on the next step.
        registerItemTypes(adapter);

        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());

        binding.recyclerView.r(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 滑到底部时加载下一页操作记录
                if (!binding.recyclerView.canScrollVertically(1) && hasMorePages) {
                    loadNextPage();
                    hasMorePages = false;
                }
            }
        });

        // Runs before any campaign has loaded, so the edit button is enabled only by shop
        // permission 10126. Stop, delete and copy keep their layout visibility until data arrives.
        updateButtons();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater,  @Nullable ViewGroup group) {
        // The binding must exist before initView and initData. initView must come before initData,
        // since the observers use the adapter it creates.
        binding = PromotionDetailBinding.inflate(getLayoutInflater(), group, false);

        binding.setLifecycleOwner(this);
        initArguments();

        initView();

        initData();

        View root = binding.getRoot();
        return root;
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        // Text shown in the notice state, saying the campaign has been deleted. The notice button
        // retries the load.
        return "当前活动已经被删除";
    }

    @Override
    @NotNull
    protected String getNoticeButtonText() {
        return "";
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Page id sent with every tracking event on this page.
        return "c_eco_m5gqsxgd";
    }
}
