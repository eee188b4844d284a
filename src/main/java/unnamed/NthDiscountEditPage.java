/*
 * Backs an add, copy or edit page for Nth-item promotions whose rule is a discount rate, a reduced
 * amount or a special price. onInitBusinessView builds the list, registers LiveData observers and
 * seeds the campaign. Campaign changes rebuild the dish list from the current rule's SKU and combo
 * ids, and dish list changes rebuild the rows through refreshItemList with a DiffUtil pass. Saving
 * runs onSaveClick, then checkRulesBeforeSave and the per-type checks, then confirmAndSave and
 * saveCampaign, which picks copy, edit or add by the operate type; the confirm button of each
 * warning dialog continues the save.
 */
package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.util.DiffUtil;
import kotlin.ranges.IntRange;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.NthRuleType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.promotion.model.BaseGoodsNthRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsNthDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsNthReduceRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsNthSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionNthDiscountViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 第N件折扣,减免，特价优惠新增/编辑页
 */
public final class NthDiscountEditPage extends StoreCampaignBaseFragment<PromotionNthDiscountViewModel> {

    /**
     * Holds the binders registered in initView; its item list is the items field below, shared by
     * reference.
     */
    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * The adapter's backing list: refreshItemList diffs against it and then replaces its contents
     * in place, so it must stay the same instance the adapter was given.
     */
    @NotNull
    private List<Object> items = new ArrayList();
    /**
     * Set in onInitBusinessView and read by initView, so it is null until that method runs.
     */
    private NgPromotionNthDiscountFragmentBinding binding;

    /**
     * Refuses a missing rate or one outside 0 to 99 inclusive before the dish and low-rate checks
     * run; for example 100 or null stops here with a toast, while 5 passes on to
     * checkDiscountRuleImpl.
     */
    private final boolean checkDiscountRule(GoodsNthDiscountRuleTO rule, StoreCampaignTO campaign) {
        // 检查折扣率
        IntRange range = new IntRange(0, 99);
        Integer rate = rule.getDiscountRate();
        if (rate == null || !range.contains(rate)) {
            this.trackValidationFailure();
            this.showToast("请输入0-99的数字");
            return false;
        }
        return this.checkDiscountRuleImpl(rule, campaign);
    }

    /**
     * Returns true only when dishes are present and the rate is at least 10. A rate below 10, say
     * 5, opens showRuleWarning and returns false, so this save attempt ends; confirming that
     * dialog goes straight to confirmAndSave without rerunning these checks.
     */
    private boolean checkDiscountRuleImpl(GoodsNthDiscountRuleTO rule, StoreCampaignTO campaign) {
        // 检查是否添加了活动菜品
        if (!this.checkDishesAdded()) {
            return false;
        }

        // 折扣率低于10%时弹框二次确认
        Integer rate = rule.getDiscountRate();
        // The rate is unboxed here; checkDiscountRule has already refused null before calling in.
        if (rate < 10) {
            StringBuilder message = (new StringBuilder()).append("您的第N份折扣率为");
            message.append(rule.getDiscountRate()).append("%是").append(this.formatPriceFromInteger(rule.getDiscountRate())).append("折，折扣过低，请再次确认");
            this.showRuleWarning(message.toString(), campaign);
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: the amount's range, then that dishes exist, then that the amount does
     * not exceed the cheapest resolved dish. The first failure shows its own toast and ends the
     * check.
     */
    private final boolean checkReduceRule(GoodsNthReduceRuleTO rule) {
        long price = rule.getReduceValue();
        if (!this.checkPriceRange(price)) {
            return false;
        } else if (!this.checkDishesAdded()) {
            return false;
        } else {
            // 检查减免金额不能超过最低菜品价格
            long minPrice = this.findMinDishPrice(rule);
            // An amount equal to the minimum passes; if no dish resolves, findMinDishPrice returns
            // Long.MAX_VALUE and this comparison never fails.
            if (rule.getReduceValue() > minPrice) {
                // Logs a view event under this page's cid before showing the toast.
                Analytics3.logView("b_eco_73eogwbm_mv", this.getPageCid());
                showToast("减免金额不能大于当前菜品的最低销售价" + NgPriceUtils.formatWithPrefix(minPrice, "¥") + "元，请修改");
                return false;
            }
            return true;
        }
    }

    /**
     * Gates saving on the current rule from the view model, not on the campaign argument, which is
     * only passed on for the low-rate dialog. A threshold below 2 fails first for every rule type;
     * then only the check matching the rule's class runs, and a rule of none of the three classes
     * passes.
     */
    private final boolean checkRulesBeforeSave(StoreCampaignTO campaign) {
        BaseGoodsNthRuleTO rule = this.getViewModel().getCurrentGoodsNthRule();
        if (rule.getThresholdCount() < 2) {
            this.trackValidationFailure();
            this.showToast("请输入大于等于2的数字");
            return false;
        } else {
            boolean valid;
            if (rule instanceof GoodsNthDiscountRuleTO) {
                valid = this.checkDiscountRule((GoodsNthDiscountRuleTO) rule, campaign);
                if (!valid) {
                    return false;
                }
            }

            if (rule instanceof GoodsNthReduceRuleTO) {
                valid = this.checkReduceRule((GoodsNthReduceRuleTO) rule);
                if (!valid) {
                    return false;
                }
            }

            if (rule instanceof GoodsNthSpecialRuleTO) {
                valid = this.checkSpecialRule((GoodsNthSpecialRuleTO) rule);
                if (!valid) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Collects the id of each dish in the view model's list; an empty result shows a toast and
     * fails, otherwise it passes. Only emptiness is tested, so repeated or null ids still count as
     * dishes.
     */
    private final boolean checkDishesAdded() {
        Iterable dishes = this.getViewModel().getDishList();
        Collection ids = new ArrayList(CollectionUtils5.collectionSizeOrDefault(dishes, 10));
        for (DishExtensionInfoTO dish : (Iterable<DishExtensionInfoTO>) dishes) {
            ids.add(dish.getId());
        }

        List idList = new ArrayList<>();
        idList.addAll(ids);
        if (idList.isEmpty()) {
            this.trackValidationFailure();
            this.showToast("请至少添加一个活动菜品");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Mirrors checkReduceRule for the special price: range, then dishes, then a price no higher
     * than the cheapest resolved dish, where an equal price passes.
     */
    private final boolean checkSpecialRule(GoodsNthSpecialRuleTO rule) {
        long price = rule.getSpecialPrice();
        if (!this.checkPriceRange(price)) {
            return false;
        } else if (!this.checkDishesAdded()) {
            return false;
        } else {
            long minPrice = this.findMinDishPrice(rule);
            if (rule.getSpecialPrice() > minPrice) {
                Analytics3.logView("b_eco_jfs1ruz4_mv", this.getPageCid());
                this.showToast("优惠指定金额不能高于当前菜品的最低销售价" + NgPriceUtils.formatWithPrefix(minPrice, "¥") + "元，请修改");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Shows a notice instead of saving at once when isSame is false, isCalRule is true and the
     * version manager has no valid URL for BUY_PRESENT_SAME; that dialog's confirm button still
     * saves through saveAfterConfirm. In every other case the campaign is saved directly.
     */
    private final void confirmAndSave(StoreCampaignTO campaign) {
        if (!campaign.isSame() && campaign.isCalRule() && !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.BUY_PRESENT_SAME)) {
            ConfirmDialog2.builder().setParams("门店收银机版本低于v5.14.10，不支持设置优惠最低价菜品").setConfirmText("我知道了").setConfirmListener((dialog) -> {
                saveAfterConfirm(this, campaign, dialog);
            }).build(this.getContext()).show();
        } else {
            this.saveCampaign(campaign);
        }
    }

    /**
     * A rule of the campaign's type is filled in when it is missing, so refreshItemList has a rule
     * row to show. For reduce and special rules, -1 fails checkPriceRange. A discount rule starts
     * with no rate (an empty field, not "-1"), which checkDiscountRule refuses as it refuses one
     * outside 0-99, so an untouched placeholder cannot be saved. When there is no campaign data,
     * the view model is not given a campaign here.
     */
    private final void initData() {
        StoreCampaignTO campaign = this.getCampaignData();
        if (campaign != null) {
            if (campaign.getType() == NthRuleType.NTH_DISCOUNT.getCode() && campaign.getGoodsNthDiscountRule() == null) {
                campaign.setGoodsNthDiscountRule(new GoodsNthDiscountRuleTO());
            } else if (campaign.getType() == NthRuleType.NTH_REDUCE.getCode() && campaign.getGoodsNthReduceRule() == null) {
                campaign.setGoodsNthReduceRule(new GoodsNthReduceRuleTO(-1L));
            } else if (campaign.getType() == NthRuleType.NTH_SPECIAL.getCode() && campaign.getGoodsNthSpecialRule() == null) {
                campaign.setGoodsNthSpecialRule(new GoodsNthSpecialRuleTO(-1L));
            }

            this.getViewModel().setCampaign(campaign);
        }

    }

    /**
     * Registers one binder per row class the list can hold: the campaign card, the rule, the dish
     * header, each dish and the not-delivered notice.
     */
    private final void initView() {
        CampaignAdapter commonViewBinder = new CampaignAdapter();
        commonViewBinder.setListener(new PromotionEditCommonView.NetSupportChangeListener() {
            @Override
            public void onNetSupportChanged() {
                // Position 1 is the row after the campaign card, which refreshItemList fills with
                // the rule when one exists; the payload asks RecyclerView for a partial rebind
                // instead of a full one.
                adapter.notifyItemChanged(1, "payload");
            }
        });
        this.adapter.register(StoreCampaignTO.class, commonViewBinder);
        PromotionNthDiscountAdapter ruleItemBinder = new PromotionNthDiscountAdapter(this, this.getViewModel());
        ruleItemBinder.setMode(this.getOperateType());
        this.adapter.register(NthPromotionRule.class, ruleItemBinder);
        // Tapping the dish header row opens the dish picker.
        this.adapter.register(DishSelection.class, new WeighedDishAdapter((v) -> {
            this.openDishPicker();
        }));
        DishExtensionAdapter2 dishItemBinder = new DishExtensionAdapter2();
        // Removing a dish goes through the view model; the returned Unit satisfies the Kotlin
        // function type of the listener.
        dishItemBinder.setOnDeleteClickListener((it) -> {
            this.getViewModel().removeDish(it);
            return Unit.INSTANCE;
        });
        this.adapter.register(DishExtensionInfoTO.class, dishItemBinder);
        // Hands the adapter the very list that refreshItemList later mutates.
        this.adapter.setItems(this.items);

        RecyclerView listView = this.binding.listView;
        listView.setAdapter(this.adapter);
        // With no item animator, the diff updates from refreshItemList apply without animations.
        listView.setItemAnimator(null);
        this.adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());

        this.binding.listView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /**
     * Both observers are bound to this fragment's lifecycle. A campaign update leads to
     * onCampaignChanged, and a dish list update leads to refreshItemList through
     * onDishListChanged.
     */
    private final void initViewModel() {
        ((PromotionNthDiscountViewModel) this.getViewModel()).getCampaignLiveData().observe(this, (campaign) -> {
            this.onCampaignChanged(campaign);
        });
        ((PromotionNthDiscountViewModel) this.getViewModel()).getDishListHolder().observe(this, (data) -> {
            this.onDishListChanged(data);
        });
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        NgPromotionNthDiscountFragmentBinding mBinding = NgPromotionNthDiscountFragmentBinding.inflate(inflater, container, false);
        this.binding = mBinding;

        mBinding.setViewModel(this);
        // The order matters: the adapter and the observers exist before initData hands the
        // campaign to the view model.
        this.initView();
        this.initViewModel();
        this.initData();
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        // A new campaign is a Nth-discount type with no period limit, empty dates, and POS as its
        // only channel, timed by apply time. Its rule's rate must be typed before it can pass
        // validation.
        StoreCampaignTO campaign = new StoreCampaignTO();
        campaign.setType(PromotionType.GOODS_NTH_DISCOUNT.getCode());
        campaign.setPeriodLimited(false);
        campaign.setStartDate("");
        campaign.setEndDate("");
        campaign.setTimeLimit(new CampaignTimeLimitTO(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        campaign.setChannelList(CollectionUtils5.mutableListOf(PromotionChannelType.POS.getCode()));
        campaign.setChannelExecutionRuleList(CollectionUtils5.mutableListOf(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode())));

        campaign.setGoodsNthDiscountRule(new GoodsNthDiscountRuleTO());
        return campaign;
    }

    /**
     * Runs the save pipeline, stopping at the first failed step: a fast repeat tap, an empty
     * channel list, validateCampaign, checkRulesBeforeSave, then confirmAndSave.
     */
    public final void onSaveClick() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        Collection channelList = this.getViewModel().getCurrentCampaign().getChannelList();
        // Only an empty list is refused here; a null channel list passes on to validateCampaign.
        if (channelList != null && channelList.isEmpty()) {
            ToastUtils.show("请至少选择一个活动渠道");
            return;
        }

        StoreCampaignTO campaign = this.getViewModel().getCurrentCampaign();
        if (!this.validateCampaign(campaign)) {
            return;
        }

        if (!this.checkRulesBeforeSave(campaign)) {
            return;
        }

        this.confirmAndSave(campaign);
    }

    @Override
    @NotNull
    protected PromotionNthDiscountViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        PromotionNthDiscountViewModel viewModel = (PromotionNthDiscountViewModel) ViewModelProviders.of(this).get(PromotionNthDiscountViewModel.class);
        return viewModel;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Passed with each analytics view event that the rule checks log.
        return "c_eco_uhwwnyhe";
    }

    /**
     * Accepts 1 through 9999999 inclusive; the toast shows this as 0.01-99999.99, so the value is
     * counted in hundredths. For example 0 or 10000000 fails, while 1 and 9999999 pass.
     */
    private final boolean checkPriceRange(long price) {
        if (1L <= price && 9999999L >= price) {
            return true;
        } else {
            this.showToast("请输入0.01-99999.99之间数字");
            return false;
        }
    }

    /**
     * A null campaign is ignored. The dish list is rebuilt from the current rule's SKU and combo
     * ids read back from the view model, not from the campaign argument.
     */
    private void onCampaignChanged(StoreCampaignTO campaign) {
        if (campaign != null) {
            PromotionNthDiscountViewModel viewModel = (PromotionNthDiscountViewModel) this.getViewModel();
            viewModel.setDishList(viewModel.getDishAndComboList(this.getViewModel().getCurrentGoodsNthRule().getSkuIds(), this.getViewModel().getCurrentGoodsNthRule().getComboIds()));
        }

    }

    private void onDishListChanged(List data) {
        this.refreshItemList();
    }

    /**
     * Maps each dish resolved from the rule's SKU and combo ids to its price and returns the
     * smallest, for example 1200 from prices 1500 and 1200. With no dishes it returns
     * Long.MAX_VALUE, so no amount can exceed it.
     */
    private final long findMinDishPrice(BaseGoodsNthRuleTO rule) {
        Iterable displayList = this.getViewModel().getDishAndComboList(rule.getSkuIds(), rule.getComboIds());
        Collection prices = new ArrayList(CollectionUtils5.collectionSizeOrDefault(displayList, 10));
        for (DishExtensionInfoTO dish : (Iterable<DishExtensionInfoTO>) displayList) {
            prices.add(dish.getPrice());
        }

        Long min = (Long) CollectionUtils5.minOrNull(prices);

        return min != null ? min : Long.MAX_VALUE;
    }

    /**
     * Rebuilds the rows in a fixed order: the campaign card at position 0, the rule for the
     * campaign's type when present, a header with the dish count, then either the dishes or a
     * single notice.
     */
    private final void refreshItemList() {
        StoreCampaignTO campaign = this.getViewModel().getCurrentCampaign();
        List items = new ArrayList();
        items.add(campaign);
        int type = campaign.getType();
        if (type == NthRuleType.NTH_DISCOUNT.getCode()) {
            GoodsNthDiscountRuleTO rule = campaign.getGoodsNthDiscountRule();
            if (rule != null) {
                items.add(rule);
            }
        } else if (type == NthRuleType.NTH_REDUCE.getCode()) {
            GoodsNthReduceRuleTO rule = campaign.getGoodsNthReduceRule();
            if (rule != null) {
                items.add(rule);
            }
        } else if (type == NthRuleType.NTH_SPECIAL.getCode()) {
            GoodsNthSpecialRuleTO rule = campaign.getGoodsNthSpecialRule();
            if (rule != null) {
                items.add(rule);
            }
        }

        // 添加菜品选择项和菜品列表
        List list = this.getViewModel().getDishList();
        items.add(new DishSelection("活动菜品(" + list.size() + ')'));
        // Reduce and special types pick their own rules; any other type, discount included, uses
        // the discount rule.
        BaseGoodsNthRuleTO discountRule = type == NthRuleType.NTH_REDUCE.getCode() ? campaign.getGoodsNthReduceRule()
                : type == NthRuleType.NTH_SPECIAL.getCode() ? campaign.getGoodsNthSpecialRule() : campaign.getGoodsNthDiscountRule();
        Integer dishCount = discountRule != null ? Integer.valueOf(discountRule.getDishCount()) : null;
        // Only the current rule's dishCount is consulted. The notice appears when no dishes
        // resolved locally although the rule counts some.
        if (list.isEmpty() && SafeParser.unboxOrDefault(dishCount, 0) != 0) {
            items.add(new PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"));
        } else {
            items.addAll(list);
        }

        // 应用差异更新
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ItemDiffCallback(this.items, items), false);
        // The diff was computed against this.items before it is overwritten below, with move
        // detection off; the adapter then reads the new contents from that same list.
        diff.dispatchUpdatesTo(this.adapter);

        // 保存新列表
        this.items.clear();
        this.items.addAll(items);

        // 更新主卡片展开状态
        campaign.updateChannelStr();
        // Rebinds the campaign card at position 0 with its expand flag as the payload, after
        // updateChannelStr refreshes its channel text.
        this.adapter.notifyItemChanged(0, campaign.getMoreExpand());
    }

    /**
     * Returns early when checkDishListNotEmpty refuses the dish list, with a null holder value
     * passed as an empty list. Copy and add both call saveCampaign, with true for copy; edit sends
     * the campaign id of the page's original data and does nothing when that data is null; any
     * other mode only logs an error.
     */
    private final void saveCampaign(StoreCampaignTO campaign) {
        List<DishExtensionInfoTO> list = (List) ((PromotionNthDiscountViewModel) this.getViewModel()).getDishListHolder().getValue();

        if (!this.checkDishListNotEmpty(list == null ? new ArrayList<>() : list)) {
            return;
        }

        int operateType = this.getOperateType();

        if (operateType == EditMode.COPY.getCode()) {
            this.getViewModel().saveCampaign(campaign, true);
        } else {
            StoreCampaignTO item;
            if (operateType == EditMode.EDIT.getCode()) {
                item = this.getCampaignData();
                if (item != null) {
                    this.getViewModel().editCampaign(item.getCampaignId(), campaign);
                }
            } else if (operateType == EditMode.ADD.getCode()) {
                this.getViewModel().saveCampaign(campaign, false);
            } else {
                ELog.error("unkown type " + this.getOperateType());
            }
        }

    }

    /**
     * Opens the dish selection page with a query of fixed filter flags, no filter type and SKU
     * goods; getIds passes the ids that DishStatusUtils derives from the current dish list.
     */
    private final void openDishPicker() {
        Bundle data = new Bundle();
        PromotionDishSelectFragment dishPage = this.startPage(PromotionDishSelectFragment.class, data);
        dishPage.setSkuQuery(new DefaultDishCombineQuery() {
            @java.lang.Override
            public DishCombineRequestBean buildRequest() {
                DishFilterQuery filter = new DishFilterQuery();
                filter.showCanWeighGoods = 0;
                filter.showPriceChangeGoods = 0;
                filter.showOnlyComboOnlyGoods = 0;
                filter.showBox = 2;
                filter.showSide = 2;
                DishCombineRequestBean bean = new DishCombineRequestBean();
                bean.setOrQuery(filter);
                return bean;
            }

            @java.lang.Override
            public List<Long> getIds() {
                return DishStatusUtils.INSTANCE.getEffectiveExtensionIds(NthDiscountEditPage.this.getViewModel().getDishList());
            }

            @java.lang.Override
            public FilterType getFilterType() {
                return FilterType.NO_FILTER;
            }

            @java.lang.Override
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }
        });
        // The page is finished first. Each selected item is turned into extension info by the view
        // model and the whole selection goes to refreshDishSelection; a null result calls it with
        // an empty list.
        dishPage.setOnDishSelectedListener((result) -> {
            dishPage.finishPage();
            List list;
            if (result != null) {
                Collection dishes = new ArrayList(CollectionUtils5.collectionSizeOrDefault((Iterable) result, 10));

                for (DishItemVO item : (List<DishItemVO>) result) {
                    dishes.add(this.getViewModel().buildExtensionInfo(item));
                }

                list = CollectionUtils5.toMutableList(dishes);
                if (list != null) {
                    ((PromotionNthDiscountViewModel) this.getViewModel()).refreshDishSelection(list);
                    return Unit.INSTANCE;
                }
            }

            list = new ArrayList();
            ((PromotionNthDiscountViewModel) this.getViewModel()).refreshDishSelection(list);
            return Unit.INSTANCE;
        });
    }

    /**
     * Only the confirm button has a listener here; it hands off to onWarningConfirmed.
     */
    private final void showRuleWarning(String message, StoreCampaignTO campaign) {
        ConfirmDialog2.builder().setParams(message).setCancelText("返回修改").setConfirmText("保存并创建").setConfirmListener((dialog) -> {
            onWarningConfirmed(this, campaign, dialog);
        }).build(this.getContext()).show();
    }

    /**
     * Saves before dismissing the version notice.
     */
    private static final void saveAfterConfirm(NthDiscountEditPage page, StoreCampaignTO campaign, Dialog dialog) {
        page.saveCampaign(campaign);
        dialog.dismiss();
    }

    /**
     * Dismisses first, then resumes at confirmAndSave, which may open the version notice next; the
     * rule checks are not run again.
     */
    private static final void onWarningConfirmed(NthDiscountEditPage page, StoreCampaignTO campaign, Dialog dialog) {
        dialog.dismiss();
        page.confirmAndSave(campaign);
    }
}
