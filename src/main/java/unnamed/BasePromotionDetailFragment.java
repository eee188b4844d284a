/*
 * Abstract base screen that shows one promotion campaign's details and lets the user edit, copy,
 * delete, stop or restart it. Subclasses supply the extra list rows and the target edit and copy
 * screens. After the view is inflated, the arguments are read into the campaign id and the adapter
 * is built. Observers on the view model's campaign, tips, operations and error-code live data then
 * rebuild the list. The list always holds the campaign first, an optional purchase-limit row, the
 * subclass rows and then paged operation records. Paging is driven by a scroll listener and the
 * shared hasMore flag, which the operations observer resets.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.base.OperationItemAdapter;
import com.sankuai.ngboss.mainfeature.main.permission.HeadQuarterPermissionEnum;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ActivityStatus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationItem;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationRecordRequestParam;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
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
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import com.sankuai.ngboss.ui.wheel.dataAdapter.DateValueAdapter;

/**
 * 活动详情展示页面
 * 1.使用步骤：
 *  * 重写: bindItems、registerItemTypes、openCopyPage、launchEditPage、launchPartlyEditPage
 * 2.运作原理：
 *  * 编辑、复制新建、删除、终止、重启等操作已在基类完成
 *  * 活动详情加载、操作记录分页加载已在基类实现
 *  * 列表展示的内容使用多类型adapter展示
 */
public abstract class BasePromotionDetailFragment<T extends PromotionViewModel> extends BaseStateFragment<T> {
    /**
     * Created in onInitBusinessView; every other method reads it, so none of them may run before
     * the view is inflated.
     */
    private PromotionShowBinding mBinding;
    // 最大可选年份为当前年份加100
    private final static int MAX_YEAR_OFFSET = 100;
    // 最小可选2019年
    private final static int MIN_YEAR = 2019;

    // 重启时间
    private long restartTime;
    // 是否还有更多数据
    private boolean hasMore;
    /**
     * Created in initView before any observer in initData can call setItems on it.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * Also used as the selected position holder: the observers set its selected position to the
     * index where operation records start in the list.
     */
    @NotNull
    private OperationItemAdapter listPager = new OperationItemAdapter();
    /**
     * Stays 0 when there are no arguments or the MRN-style id string cannot be parsed; refresh and
     * paging requests then use 0.
     */
    private long campaignId;

    /**
     * 绑定子类的各个成员
     *
     * @param items         列表数据容器
     * @param campaignTO    当前活动
     */
    public abstract void bindItems(@NotNull List<Object> items, @NotNull StoreCampaignTO campaignTO);


    /**
     * 注册列表的itemtype
     *
     * @param adapter 列表adapter
     */
    public abstract void registerItemTypes(@NotNull MultiTypeAdapter adapter);

    /**
     * 打开二级创建界面，从活动详情加载复制数据
     *
     * @param campaignTO 待复制的活动
     */
    public abstract void openCopyPage(@NotNull StoreCampaignTO campaignTO);

    /**
     * 打开编辑界面
     *
     * @param bundle 编辑参数
     */
    public abstract void launchEditPage(@NotNull Bundle bundle);

    /**
     * Called from startEdit for an ongoing campaign when the full-edit-on-going switch has no
     * valid URL; the bundle carries the EDIT_PARTLY operate_type and the campaign as JSON.
     */
    public abstract void launchPartlyEditPage(@NotNull Bundle bundle);

    /**
     * 更新按钮状态
     */
    private void updateActionButtons() {
        // The label depends only on canRestart, so a campaign that can be neither restarted nor
        // edited still shows the edit text.
        mBinding.actionButton.setText(((PromotionViewModel) getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) getViewModel()).getCampaignLiveData().getValue().canRestart() ? getResources().getString(R.string.ng_promotion_restart) : getResources().getString(R.string.ng_promotion_edit));
        // Both checks run on each click, so a campaign reporting both canEdit and canRestart
        // triggers both the edit flow and the restart dialog.
        mBinding.actionButton.setOnClickListener((view) -> {
            if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().canEdit()) {
                this.startEdit(((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue());
            }

            if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().canRestart()) {
                this.showRestartDialog(((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue());
            }

        });
        // By Java precedence each enable test reads as (HQ permission and id enabled) or
        // single-shop id enabled. With no campaign loaded yet, the else branch uses id 10126, the
        // same switch startEdit requires.
        if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().canRestart()) {
            mBinding.actionButton.setEnabled(((PromotionViewModel) getViewModel()).isHqFeatureEnabled(HeadQuarterPermissionEnum.PROMOTION_CAN_RESTART) && ((PromotionViewModel) getViewModel()).isIdEnabled(10140) || ((PromotionViewModel) getViewModel()).isSingleShopFeatureEnabled(10140));
        } else {
            mBinding.actionButton.setEnabled(((PromotionViewModel) getViewModel()).isSingleShopFeatureEnabled(10126));
        }
        // The visibility updates only narrow an already visible layout to GONE and never make a
        // hidden one visible again. Once a refresh hides a layout, it stays hidden.
        if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().canStop() && mBinding.emptyLayout.getVisibility() == View.VISIBLE) {
            mBinding.emptyLayout.setVisibility(((PromotionViewModel) getViewModel()).isHqFeatureEnabled(HeadQuarterPermissionEnum.PROMOTION_CAN_STOP) && ((PromotionViewModel) getViewModel()).isIdEnabled(10128) || ((PromotionViewModel) getViewModel()).isSingleShopFeatureEnabled(10128) ? View.VISIBLE : View.GONE);
        }

        if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().canDelete() && mBinding.topLayout.getVisibility() == View.VISIBLE) {
            mBinding.topLayout.setVisibility(((PromotionViewModel) this.getViewModel()).isHqFeatureEnabled(HeadQuarterPermissionEnum.PROMOTION_CAN_DELETE) && ((PromotionViewModel) getViewModel()).isIdEnabled(10129) || ((PromotionViewModel) getViewModel()).isSingleShopFeatureEnabled(10129) ? View.VISIBLE : View.GONE);
        }

        if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().canEdit() && mBinding.bottomLayout.getVisibility() == View.VISIBLE) {
            mBinding.bottomLayout.setVisibility(((PromotionViewModel) this.getViewModel()).isIdEnabled(10127) ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Reads campaignId from the fragment arguments, and must run before onFragmentAdd or paging
     * use the id.
     */
    public final void initArguments() {
        String idStr;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When fromMRN is the string "true", the id arrives as a string and must be parsed.
            // Otherwise it is stored as a long.
            String fromMRN = bundle.getString("fromMRN", "false");
            if (fromMRN.equals("true")) {
                idStr = bundle.getString("campaign_id", "");
                try {
                    // A non-numeric or empty string is only logged, which leaves campaignId at its
                    // previous value (0 on first read).
                    this.campaignId = Long.parseLong(idStr);
                } catch (Exception e) {
                    ELog.error("活动ID不是Long型数据，ID是：" + idStr);
                }
            } else {
                this.campaignId = bundle.getLong("campaign_id", 0);
            }
        }

    }

    /**
     * Registers the four live-data observers against this fragment's lifecycle. It depends on
     * mAdapter and mBinding from initView, so callers must keep that order.
     */
    public final void initData() {
        ((PromotionViewModel) getViewModel()).getCampaignLiveData().observe(this, (campaign) -> {
            if (campaign != null) {
                // A newly loaded campaign empties the cached operation list in place, so records
                // from an earlier load are not appended to the new campaign's rows.
                OperationTO operationTO = ((PromotionViewModel) getViewModel()).getOperations().getValue();
                if (operationTO != null) {
                    List<?> items = operationTO.getItems();
                    if (items != null) {
                        items.clear();
                    }
                }
                mBinding.setCampaign(campaign);
                mBinding.executePendingBindings();
                updateActionButtons();
                List<Object> data = new ArrayList<>();
                data.add(campaign);
                // The limit row is added only when the rule is shown and the VIP-hide flag is off.
                // A missing limit is replaced by an empty PurchaseLimitTO so the row still
                // renders.
                if (campaign.isLimitRuleShow() && !campaign.isVipAndHindView()) {
                    PurchaseLimitTO limit = campaign.getPurchaseLimit();
                    if (limit == null) {
                        limit = new PurchaseLimitTO();
                    }
                    GoodsBuyFreeRuleTO buyFreeRule = campaign.getGoodsBuyFreeRule();
                    if (buyFreeRule != null) {
                        // Copies the buy-free type onto the limit object. This mutates the
                        // campaign's own PurchaseLimitTO when it has one.
                        limit.setGoodsBuyFreeType(Integer.valueOf(buyFreeRule.getGoodsBuyFreeType()));
                    }
                    data.add(limit);
                }
                bindItems(data, campaign);
                // Records where operation rows would start. For the campaign, a limit row and two
                // subclass rows, data.size() is 4.
                listPager.setSelectedPosition(data.size());
                mAdapter.setItems(data);
                mAdapter.notifyDataSetChanged();
                List<Integer> channels = campaign.getChannelList();
                // A null channel list is treated as empty, which in updateChannelTip shows the
                // channel tip unless the POS-channel URL is valid.
                updateChannelTip(channels != null ? channels : new ArrayList<>());
            }
        });
        ((PromotionViewModel) this.getViewModel()).getTips().observe(this, (pair) -> {
            // A non-null tip pair opens a dialog titled by pair.first with pair.second as the
            // message. Confirming it closes this page.
            if (pair != null) {
                showDialog(pair.first, pair.second, (dialog) -> {
                    dialog.dismiss();
                    finishPage();
                });
            }
        });
        ((PromotionViewModel) this.getViewModel()).getOperations().observe(this, (operationTO) -> {
            // Rebuilds the same leading rows as the campaign observer, but without the buy-free
            // type step, then appends every operation record. With no campaign loaded, it only
            // stores the page.
            if (operationTO != null) {
                ((PromotionViewModel) this.getViewModel()).setPage(operationTO.getPage());
                if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null) {
                    List<Object> data = new ArrayList<>();
                    data.add(((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue());
                    if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().isLimitRuleShow() && !((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().isVipAndHindView()) {
                        PurchaseLimitTO limit = ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().getPurchaseLimit();
                        if (limit == null) {
                            limit = new PurchaseLimitTO();
                        }
                        data.add(limit);
                    }
                    bindItems(data, ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue());
                    this.listPager.setSelectedPosition(data.size());
                    // operationTO.getItems() is added without a null check here, unlike the
                    // campaign observer, so a page with a null item list would fail.
                    data.addAll(operationTO.getItems());
                    this.mAdapter.setItems(data);
                    this.mAdapter.notifyDataSetChanged();
                }
            }

            // A null emission keeps the old flag. Otherwise more pages exist while pageNo <
            // totalPageCount, for example page 2 of 5 gives true and page 5 of 5 gives false.
            this.hasMore = (operationTO == null ? this.hasMore : operationTO.getPage().getPageNo() < operationTO.getPage().getTotalPageCount());
        });
        ((PromotionViewModel) this.getViewModel()).getErrorCode().observe(this, (errorCode) -> {
            // Only error code 15106 is reported, as a view event for this page; other codes are
            // ignored here.
            if (errorCode != null && errorCode == 15106) {
                Analytics3.logView("b_eco_8zyi5khf_mv", getPageCid());

            }
        });
    }

    /**
     * Sets up the title, adapter, list and paging listener. It reads mBinding, so it must follow
     * inflation.
     */
    public final void initView() {
        // The lambda reads campaignId when clicked, so it uses the value set by initArguments.
        setNoticeButtonListener(view -> ((PromotionViewModel) this.getViewModel()).refreshCampaign(campaignId));
        setTitle(getString(R.string.ng_promotion_detail_title));
        mAdapter = new MultiTypeAdapter();
        mBinding.setInfo(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The base row types are registered before registerItemTypes, so a subclass registering
        // the same class replaces the base binder.
        mAdapter.register(StoreCampaignTO.class, new StoreCampaignAdapter(Objects.requireNonNull(getContext())));
        mAdapter.register(OperationItem.class, listPager);
        mAdapter.register(PurchaseLimitTO.class, new PurchaseLimitAdapter2());
        this.registerItemTypes(this.mAdapter);
        this.mBinding.recyclerView.setAdapter(this.mAdapter);
        this.mBinding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
        this.mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) false means the list is at its bottom. Clearing hasMore
                // right after the request blocks repeat requests until the operations observer
                // sets it again.
                if (!BasePromotionDetailFragment.this.mBinding.recyclerView.canScrollVertically(1) && BasePromotionDetailFragment.this.hasMore) {
                    BasePromotionDetailFragment.this.loadNextPage();
                    BasePromotionDetailFragment.this.hasMore = false;
                }

            }
        });
        // Runs before any campaign has loaded, so the button starts with the edit label and its
        // enabled state comes from id 10126.
        this.updateActionButtons();
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The order matters: arguments give the id, initView creates the adapter, and initData's
        // observers then have an adapter to fill.
        mBinding = PromotionShowBinding.inflate(getLayoutInflater(), container, false);
        mBinding.setLifecycleOwner(this);
        initArguments();
        initView();
        initData();
        return mBinding.getRoot();
    }

    /**
     * Each time the fragment is added, the campaign is reloaded by id, which fires the campaign
     * observer again.
     */
    @Override
    public void onFragmentAdd() {
        ((PromotionViewModel) getViewModel()).refreshCampaign(campaignId);
    }

    @Override
    public void onFragmentRemove() {

    }

    @NotNull
    @Override
    protected String getNoticeButtonText() {
        return "";
    }

    @NotNull
    @Override
    protected String getNoticeText() {
        return "当前活动已经被删除";
    }


    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_m5gqsxgd";
    }



    /**
     * Nothing happens unless feature 10126 is enabled. Ongoing campaigns take either a confirmed
     * full edit or a partial edit, and all other statuses go straight to a full edit.
     */
    private void startEdit(StoreCampaignTO campaignTO) {
        Analytics3.logClick("b_eco_1hhwxl8t_mc", getPageCid());
        if (!FeatureSwitch.getInstance().isEnabled(10126)) {
            return;
        }

        // For an ongoing campaign with a valid edit-on-going URL, the user must confirm a warning
        // that unsettled orders keep the old rules before the full edit opens.
        if (campaignTO.getStatus() == ActivityStatus.ONGOING.getCode()) {
            if (VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_EDIT_ON_GOING)) {
                ConfirmDialog2.builder().setParams("进行中的活动规则编辑后，当前店内未结账的订单将以参与活动时的规则为准，新的订单会按编辑后的规则执行，报表数据以活动执行时使用的规则进行统计，是否确认编辑活动？").setCancelText(getString(R.string.ng_cancel)).setConfirmText(getString(R.string.ng_confirm)).setCancelListener((dialog) -> {
                    dialog.dismiss();
                }).setConfirmListener((dialog)-> {
                    dialog.dismiss();
                    this.openEditPage(campaignTO);
                }).build(getContext()).show();
            } else {
                // Without that URL, an ongoing campaign can only be partly edited, through the
                // subclass's launchPartlyEditPage.
                Bundle bundle = new Bundle();
                bundle.putInt("operate_type", EditMode.EDIT_PARTLY.getCode());
                bundle.putString("campaign", JsonUtils3.toJson(campaignTO));
                launchPartlyEditPage(bundle);
            }
        } else {
            this.openEditPage(campaignTO);
        }

    }


    /**
     * Packs the EDIT operate_type and the campaign as JSON, then hands the bundle to the subclass.
     */
    public final void openEditPage(@NotNull StoreCampaignTO campaignTO) {
        Bundle bundle2 = new Bundle();
        bundle2.putInt("operate_type", EditMode.EDIT.getCode());
        bundle2.putString("campaign", JsonUtils3.toJson(campaignTO));
        this.launchEditPage(bundle2);
    }


    /**
     * Logs the click first, so the event is recorded even when the permission checks stop the
     * dialog.
     */
    public final void showDeleteDialog() {
        Analytics3.logClick("b_eco_eypfgw3y_mc", this.getPageCid());
        // A headquarters-sourced campaign needs the HQ delete permission; without it the method
        // does nothing. Otherwise feature 10129 must be on before the confirmation dialog is
        // shown.
        if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().getSource() == ShopType2.CHAIN_HEADQUARTERS.getCode() && !FeatureSwitch.getInstance().isEnabled(HeadQuarterPermissionEnum.PROMOTION_CAN_DELETE.code)) {
        } else {
            if (!FeatureSwitch.getInstance().isEnabled(10129)) {
                return;
            }
            ConfirmDialog2.builder().setParams(this.getString(R.string.ng_promotion_delete_msg)).setCancelText(this.getString(R.string.ng_cancel)).setConfirmText(this.getString(R.string.ng_confirm)).setCancelListener((dialog) -> {
                dialog.dismiss();
            }).setConfirmListener((dialog)->{
                dialog.dismiss();
                ((PromotionViewModel) this.getViewModel()).deleteCampaign(((PromotionViewModel) this.getViewModel()).getCampaignId());
            }).build(this.getContext()).show();
        }
    }

    /**
     * Same gating pattern as delete, using the HQ restart permission and feature 10140. A null
     * campaign also does nothing.
     */
    @SuppressLint("SimpleDateFormat")
    private void showRestartDialog(final StoreCampaignTO campaignTO) {
        Analytics3.logClick("b_eco_x1tzfnhj_mc", this.getPageCid());
        if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().getSource() == ShopType2.CHAIN_HEADQUARTERS.getCode() && !FeatureSwitch.getInstance().isEnabled(HeadQuarterPermissionEnum.PROMOTION_CAN_RESTART.code)) {
        } else if (!FeatureSwitch.getInstance().isEnabled(10140)) {
        } else if (campaignTO == null) {
        } else {
            // The picker's initial date is one year from now, which is also stored in restartTime.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 1);
            this.restartTime = calendar.getTimeInMillis();
            final DateRangePickerDialog dialog = new DateRangePickerDialog(Objects.requireNonNull(this.getContext()));
            // The chosen time is sent as an eight-digit year, month and day string together with
            // the campaign id.
            DateRangePickerDialog picker = dialog.setTitle(this.getResources().getString(R.string.ng_promotion_detail_restart_dialog_title)).setSubtitle(this.getResources().getString(R.string.ng_promotion_detail_restart_dialog_tip)).setOnConfirmListener((time) -> {
                this.restartTime = time;
                ((PromotionViewModel) this.getViewModel()).restartCampaign(campaignTO.getCampaignId(), (new SimpleDateFormat("yyyyMMdd")).format(new Date(this.restartTime)));
                dialog.dismiss();
            });
            // The selectable years run from MIN_YEAR up to the current year plus MAX_YEAR_OFFSET.
            picker.setCalendarRules((new DateValueAdapter(MIN_YEAR, Calendar.getInstance().get(Calendar.YEAR) + MAX_YEAR_OFFSET, 3)))
                    .setDate(this.restartTime).show();
        }
    }

    /**
     * Same permission gating as delete, using the HQ stop permission and feature 10128.
     */
    public final void showStopDialog() {
        Analytics3.logClick("b_eco_zg2gbexn_mc", this.getPageCid());
        if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().getSource() == ShopType2.CHAIN_HEADQUARTERS.getCode() && !FeatureSwitch.getInstance().isEnabled(HeadQuarterPermissionEnum.PROMOTION_CAN_STOP.code)) {
        } else if (!FeatureSwitch.getInstance().isEnabled(10128)) {
        } else {
            String tipString;
            // Campaigns with VIP support get a stronger warning text and an extra view event; the
            // rest use the standard stop message.
            if (((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue() != null && ((PromotionViewModel) this.getViewModel()).getCampaignLiveData().getValue().getVipSupport()) {
                Analytics3.logView("b_eco_lu1ckuo9_mv", this.getPageCid());
                tipString = "当前活动为会员活动，终止活动后可能导致会员无法享受活动，请再次确认";
            } else {
                tipString = this.getString(R.string.ng_promotion_stop_msg);
            }

            ConfirmDialog2.builder().setParams(tipString).setCancelText(this.getString(R.string.ng_cancel)).setConfirmText(this.getString(R.string.ng_confirm)).setCancelListener((dialog) -> {
                dialog.dismiss();
            }).setConfirmListener((dialog)->{
                dialog.dismiss();
                ((PromotionViewModel) this.getViewModel()).stopCampaign(((PromotionViewModel) this.getViewModel()).getCampaignId());
            }).build(this.getContext()).show();
        }
    }

    /**
     * The tip is hidden whenever the POS-channel URL is valid. Without it, the tip appears only
     * when no channel equals the POS code; for example, a list holding only the POS code hides it.
     */
    private void updateChannelTip(List<Integer> channels) {
        if (!VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_POS_CHANNEL)) {
            if (channels.stream().anyMatch((channel) -> {
                if (channel == PromotionChannelType.POS.getCode()) {
                    return true;
                }
                return false;
            })) {
                this.setTopTipsVisibility(false);
            } else {
                this.setTopTipsVisibility(true);
                this.setTopTips(ResourceUtils.getString(R.string.ng_promotion_channel_tip));
            }
        } else {
            this.setTopTipsVisibility(false);
        }

    }

    /**
     * 规则需要的菜品有效性过滤，移除无信息或未生效的菜品
     *
     * @param itemIds  菜品id列表
     * @param infoMap  菜品扩展信息
     */
    protected final void filterEffectiveDishes(@Nullable List<Long> itemIds, @Nullable HashMap<Long, DishExtensionInfoTO> infoMap) {
        // Does nothing if either argument is null. Otherwise it edits itemIds in place through the
        // iterator, which avoids a concurrent modification error.
        if (itemIds == null || infoMap == null) {
            return;
        }
        Iterator<Long> it = itemIds.iterator();
        while (it.hasNext()) {
            Long id = it.next();
            DishExtensionInfoTO info = infoMap.get(id);
            if (info == null) {
                it.remove();
                continue;
            }
            // An id survives only if its info exists and its status equals the EFFECTIVE code. For
            // ids [1,2,3] where 1 is effective, 2 has another status and 3 is missing, only [1]
            // remains.
            if (info.getStatus() == null || info.getStatus() != CouponStatus.EFFECTIVE.getCode()) {
                it.remove();
            }
        }
    }


    /**
     * Changes the given campaign in place and returns the same object. When the condition holds,
     * the campaign execution and its rule list must be non-null.
     */
    @NotNull
    public final StoreCampaignTO applyExecutionTypes(@NotNull StoreCampaignTO campaignTO) {
        Businesses businesses = BusinessProvider.INSTANCE.getBusinesses();

        boolean showWarn = false;
        if (businesses != null) {
            // A null businesses object leaves the rules unchanged.
            showWarn = businesses.getBusinessModes() == 2;
        }

        if (showWarn) {
            Iterator<ChannelExecutionRule> ruleIterator = campaignTO.getCampaignExecution().getChannelExecutionRuleList().iterator();

            while (ruleIterator.hasNext()) {
                ChannelExecutionRule rule = ruleIterator.next();
                // Only POS and internet-ordering rules are switched to the APPLY_TIME basis; the
                // other channels keep their execution type.
                if (rule.getChannelId() == PromotionChannelType.POS.getCode() || rule.getChannelId() == PromotionChannelType.INTERNET_ORDERING.getCode()) {
                    rule.setExecutionType(TimeBasis.APPLY_TIME.getCode());
                }
            }
        }

        return campaignTO;
    }

    /**
     * Requests the page after the view model's current page, with 20 records per page; for
     * example, from page 3 it asks for page 4. The operations observer then appends the new
     * records.
     */
    public final void loadNextPage() {
        ((PromotionViewModel) this.getViewModel()).fetchOperations(new OperationRecordRequestParam(campaignId, ((PromotionViewModel) this.getViewModel()).getPage().getPageNo() + 1L, 20L));
    }

    /**
     * Requires feature 10127. It turns the shown campaign into a single-shop copy with NO_ACTION
     * status, changing the passed object itself, before opening the subclass's copy page.
     */
    public final void startCreate(@NotNull StoreCampaignTO storeCampaignTO) {
        Analytics3.logClick("b_eco_3kmw474k_mc", this.getPageCid());
        if (!FeatureSwitch.getInstance().isEnabled(10127)) {
        } else {
            storeCampaignTO.setSource(ShopType2.SINGLE_SHOP.getCode());
            storeCampaignTO.setStatus(ActivityStatus.NO_ACTION.getCode());
            this.openCopyPage(this.applyExecutionTypes(storeCampaignTO));
        }
    }

}
