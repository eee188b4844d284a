/*
 * Edits a goods-discount promotion as a list of rules, each pairing a discount rate with selected
 * dishes, plus a purchase limit and the common campaign fields. onInitBusinessView inflates the
 * binding and runs initData, initView and initViewModel in that order. initData pushes the
 * campaign into the view model and the binding and starts loading rules; the observer in
 * initViewModel then hands the rule list to the adapter. Rule rows open the dish-selection page,
 * and the chosen dishes are written back into that row's RuleItem. Saving runs the checks in
 * onPageReady, then submitCampaign turns the adapter rows into element rules on the shared
 * StoreCampaignTO and creates or updates the campaign through the view model.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionStatusType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsDiscountViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishExtensionHelper;
import unnamed.DialogBuilder;
import unnamed.ClickGuard;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import unnamed.EventTracker;
import unnamed.GoodsDiscountBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.RuleDish;
import unnamed.RuleItem;
import kotlin.Unit;
import unnamed.VersionManager;

/**
 * 折扣力度 页面
 */
public final class GoodsDiscountFragment extends BasePromotionUpdateFragment<GoodsDiscountViewModel> {
    /**
     * Set in onInitBusinessView; every other method reads it through a null check that throws if
     * the view has not been created.
     */
    private GoodsDiscountBinding binding;
    /**
     * Created in initView; its data list is the live rule list that addRule, onDishSelect, the
     * validators and submitCampaign read or change.
     */
    private GoodsDiscountRuleAdapter ruleAdapter;

    @NotNull
    @Override
    protected GoodsDiscountViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(GoodsDiscountViewModel.class);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // The binding is stored first because initData, initView and initViewModel all read
        // this.binding.
        GoodsDiscountBinding b = GoodsDiscountBinding.inflate(inflater, container, false);
        this.binding = b;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            b = null;
        }
        b.setLifecycleOwner(this);
        GoodsDiscountBinding goodsDiscountBinding = this.binding;
        if (goodsDiscountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding = null;
        }
        goodsDiscountBinding.setFragment(this);
        // initView must run before initViewModel, because the rule-list observer passes each list
        // to ruleAdapter.
        initData();
        initView();
        initViewModel();
        GoodsDiscountBinding goodsDiscountBinding2 = this.binding;
        if (goodsDiscountBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding2 = null;
        }
        View root = goodsDiscountBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * The campaign must be non-null here, or the checkNotNull calls throw. Besides filling the
     * binding, the method sets the in-progress tip, starts loadRuleList, and wires the VIP switch
     * to the purchase-limit row.
     */
    private void initData() {
        GoodsDiscountViewModel goodsDiscountViewModel = (GoodsDiscountViewModel) getViewModel();
        StoreCampaignTO storeCampaignTO = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaignTO);
        goodsDiscountViewModel.setCampaign(storeCampaignTO);
        GoodsDiscountBinding goodsDiscountBinding = this.binding;
        if (goodsDiscountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding = null;
        }
        StoreCampaignTO storeCampaignTO2 = getStoreCampaign();
        PurchaseLimitTO purchaseLimitTO;
        // A campaign without a purchase limit gets a fresh PurchaseLimitTO in the binding only;
        // the campaign itself is left unchanged.
        if (storeCampaignTO2 == null || (purchaseLimitTO = storeCampaignTO2.getPurchaseLimit()) == null) {
            purchaseLimitTO = new PurchaseLimitTO();
        }
        goodsDiscountBinding.setPurchaseLimit(purchaseLimitTO);
        GoodsDiscountBinding goodsDiscountBinding2 = this.binding;
        if (goodsDiscountBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding2 = null;
        }
        StoreCampaignTO storeCampaignTO3 = getStoreCampaign();
        goodsDiscountBinding2.setVipHidden(storeCampaignTO3 != null ? Boolean.valueOf(storeCampaignTO3.isVipAndHindView()) : null);
        GoodsDiscountBinding goodsDiscountBinding3 = this.binding;
        if (goodsDiscountBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding3 = null;
        }
        PromotionEditCommonView promotionEditCommonView = goodsDiscountBinding3.editCommonView;
        StoreCampaignTO storeCampaignTO4 = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaignTO4);
        promotionEditCommonView.setCampaignData(storeCampaignTO4);
        GoodsDiscountBinding goodsDiscountBinding4 = this.binding;
        if (goodsDiscountBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding4 = null;
        }
        final NGTipLayout ngTipLayout = goodsDiscountBinding4.tipLayout;
        // The tip shows only when editing, not adding or copying, a campaign whose status is
        // ongoing, and only if the version check for editing ongoing campaigns fails.
        boolean isVisibility = getOperateType() == PromotionOperationType.EDIT.getType();
        // 编辑进行中的活动且版本不支持时显示提示
        boolean tipVisibility = false;
        if (isVisibility) {
            StoreCampaignTO storeCampaignTO5 = getStoreCampaign();
            tipVisibility = storeCampaignTO5 != null
                    && storeCampaignTO5.getStatus() == PromotionStatusType.ONGOING.getCode()
                    && !VersionManager.Companion.getInstance().isSupport(VersionEnum.PROMOTION_EDIT_ON_GOING);
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        int i = 8;
        if (tipVisibility) {
            i = 0;
        }
        ngTipLayout.setVisibility(i);
        String string = ResourceUtils.getString(R.string.ng_promotion_edit_ongoing);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ngTipLayout.setText(string);
        GoodsDiscountViewModel goodsDiscountViewModel2 = (GoodsDiscountViewModel) getViewModel();
        StoreCampaignTO storeCampaignTO6 = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaignTO6);
        // loadRuleList fills the rule LiveData that initViewModel observes.
        goodsDiscountViewModel2.loadRuleList(storeCampaignTO6);
        GoodsDiscountBinding goodsDiscountBinding5 = this.binding;
        if (goodsDiscountBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding5 = null;
        }
        // The limit row follows the VIP switch only when PROMOTION_VIP is not supported; when it
        // is supported, toggling VIP leaves the row alone.
        goodsDiscountBinding5.editCommonView.setOnVipSupportChangeListener(isChecked -> {
            // 版本开关打开，不单独限制&不显示
            if (!VersionManager.Companion.getInstance().isSupport(VersionEnum.PROMOTION_VIP)) {
                setLimitVisible(isChecked);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Turning VIP on hides the limit row and its divider, and also replaces the campaign's
     * purchase limit with a new PurchaseLimitTO, so any limit set earlier is dropped. Turning it
     * off shows both again and refreshes the row text from getLimitStr.
     */
    private void setLimitVisible(boolean isVipVisibility) {
        if (isVipVisibility) {
            GoodsDiscountBinding goodsDiscountBinding = this.binding;
            if (goodsDiscountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                goodsDiscountBinding = null;
            }
            goodsDiscountBinding.limitLine.setVisibility(8);
            GoodsDiscountBinding goodsDiscountBinding2 = this.binding;
            if (goodsDiscountBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                goodsDiscountBinding2 = null;
            }
            goodsDiscountBinding2.limitDivider.setVisibility(8);
            StoreCampaignTO storeCampaignTO = getStoreCampaign();
            Intrinsics.checkNotNull(storeCampaignTO);
            storeCampaignTO.setPurchaseLimit(new PurchaseLimitTO());
            return;
        }

        GoodsDiscountBinding goodsDiscountBinding3 = this.binding;
        if (goodsDiscountBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding3 = null;
        }
        goodsDiscountBinding3.limitLine.setVisibility(0);
        GoodsDiscountBinding goodsDiscountBinding4 = this.binding;
        if (goodsDiscountBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding4 = null;
        }
        goodsDiscountBinding4.limitDivider.setVisibility(0);
        GoodsDiscountBinding goodsDiscountBinding5 = this.binding;
        if (goodsDiscountBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding5 = null;
        }
        NGSingleLineView nGSingleLineView = goodsDiscountBinding5.limitLine;
        StoreCampaignTO storeCampaignTO2 = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaignTO2);
        nGSingleLineView.setText(storeCampaignTO2.getLimitStr());
    }

    private void initView() {
        this.ruleAdapter = new GoodsDiscountRuleAdapter();
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter = this.ruleAdapter;
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter2 = null;
        if (goodsDiscountRuleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            goodsDiscountRuleAdapter = null;
        }

        // A dish click in a row opens the selection page for that row's position and RuleItem.
        goodsDiscountRuleAdapter.setOnDishClickListener((position, ruleItem) -> openDishSelect(position, ruleItem));
        GoodsDiscountBinding goodsDiscountBinding = this.binding;
        if (goodsDiscountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            goodsDiscountBinding = null;
        }
        RecyclerView recyclerView = goodsDiscountBinding.ruleRecyclerView;
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter3 = this.ruleAdapter;
        if (goodsDiscountRuleAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
        } else {
            goodsDiscountRuleAdapter2 = goodsDiscountRuleAdapter3;
        }
        recyclerView.setAdapter(goodsDiscountRuleAdapter2);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // With no item animator, the notifyItemChanged call in onDishSelect redraws the row
        // without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initViewModel() {
        ((GoodsDiscountViewModel) getViewModel()).getRuleList().observe(this, list -> {
            // A null list is ignored. An empty list gets one blank RuleItem, with no rate and no
            // dishes, so the user has one row to fill in. That blank row is added to the observed
            // list itself.
            if (list != null) {
                if (CollectionUtils2.isEmpty(list)) {
                    list.add(new RuleItem(null, new ArrayList<>()));
                }
                GoodsDiscountRuleAdapter goodsDiscountRuleAdapter = this.ruleAdapter;
                if (goodsDiscountRuleAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
                    goodsDiscountRuleAdapter = null;
                }
                goodsDiscountRuleAdapter.setData(list);
            }
        });
    }

    /**
     * A blank row is added only when fewer than 20 rows exist and every existing row has both a
     * rate and dishes. At 20 rows a toast states the limit; an unfilled row makes checkRulesFilled
     * show its own toast instead.
     */
    public void addRule() {
        EventTracker.trackClick("b_eco_29a34u67_mc", getPageCid());
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter = this.ruleAdapter;
        if (goodsDiscountRuleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            goodsDiscountRuleAdapter = null;
        }

        if (goodsDiscountRuleAdapter.getData().size() < 20) {
            GoodsDiscountRuleAdapter goodsDiscountRuleAdapter2 = this.ruleAdapter;
            if (goodsDiscountRuleAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
                goodsDiscountRuleAdapter2 = null;
            }

            if (checkRulesFilled(goodsDiscountRuleAdapter2.getData())) {
                // 已有的规则都填好了，可以添加新规则
                GoodsDiscountRuleAdapter goodsDiscountRuleAdapter3 = this.ruleAdapter;
                if (goodsDiscountRuleAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
                    goodsDiscountRuleAdapter3 = null;
                }

                goodsDiscountRuleAdapter3.addEmptyRule();
            }
        } else {
            showToast("最多可设置20条折扣规则");
        }
    }

    /**
     * Passes the current limit, serialized to JSON under the key purchaseLimit, to
     * PromotionLimitFragment. A null campaign or limit is serialized as null.
     */
    public void onPurchaseLimitClick() {
        EventTracker.trackClick("b_eco_8ri2jcny_mc", BasePromotionUpdateFragment.Companion.getPageCidByType(PromotionType.GOODS_DISCOUNT.getCode()));
        Bundle bundle = new Bundle();
        StoreCampaignTO campaign = getStoreCampaign();
        bundle.putString("purchaseLimit", JsonUtils.toJson(campaign != null ? campaign.getPurchaseLimit() : null));
        Unit unit = Unit.INSTANCE;
        PromotionLimitFragment purchaseLimitFragment = startPage(PromotionLimitFragment.class, bundle);
        // The returned limit is stored on the campaign, the limit row text is refreshed, and the
        // limit page is closed.
        purchaseLimitFragment.setLimitCallback(it -> {
            StoreCampaignTO campaign2 = getStoreCampaign();
            if (campaign2 != null) {
                campaign2.setPurchaseLimit(it);
            }
            GoodsDiscountBinding goodsDiscountBinding = this.binding;
            if (goodsDiscountBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                goodsDiscountBinding = null;
            }

            NGSingleLineView nGSingleLineView = goodsDiscountBinding.limitLine;
            StoreCampaignTO storeCampaignTO2 = getStoreCampaign();
            nGSingleLineView.setText(storeCampaignTO2 != null ? storeCampaignTO2.getLimitStr() : null);
            purchaseLimitFragment.finishPage();
            return Unit.INSTANCE;
        });
    }

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_nosydbvr";
    }

    @NotNull
    @Override
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO campaign = new StoreCampaignTO();
        campaign.setType(203);
        campaign.setPeriodLimited(false);
        campaign.setStartDate("");
        campaign.setEndDate("");
        campaign.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), null, 4, null));
        campaign.setGoodsDiscountRule(new GoodsDiscountRuleTO(new ArrayList<>()));
        campaign.setChannelList(CollectionUtils.mutableListOf(PromotionChannelType.POS.getCode()));
        campaign.setChannelExecutionRuleList(CollectionUtils.mutableListOf(
                new ChannelExecutionRule(PromotionChannelType.POS.getCode(), ExecutionType.APPLY_TIME.getValue())
        ));
        return campaign;
    }

    @Override
    public void onPageReady() {
        if (ClickGuard.isFastClick()) return;
        StoreCampaignTO campaign = getStoreCampaign();
        Intrinsics.checkNotNull(campaign);
        if (!validateCampaign(campaign)) return;
        if (!validateRules()) return;
        if (checkRepeatedDishes()) return;

        // checkPurchaseLimit receives submitCampaign as a callback. When it returns false this
        // method stops here; when it returns true the campaign is submitted below.
        if (!checkPurchaseLimit(() -> {
            submitCampaign();
            return Unit.INSTANCE;
        })) return;

        submitCampaign();
    }

    /**
     * The selection page is preloaded with the ids of the dishes already in the rule, wrapped in a
     * GoodsDiscountDishRequest.
     */
    private void openDishSelect(int position, RuleItem ruleItem) {
        PromotionDishSelectFragment dishSelectFragment = startPage(PromotionDishSelectFragment.class, null);
        DishSource request = buildDishSource(DishExtensionHelper.INSTANCE.getDishIds(ruleItem.getDishes()));
        dishSelectFragment.setDishSource(request);
        dishSelectFragment.setOnDishSelectedListener(dishes -> onDishSelect(dishSelectFragment, ruleItem, position, dishes));
    }

    /**
     * Closes the selection page and rebuilds the rule's dishes from the selection. Each DishItemVO
     * becomes a DishExtensionInfoTO plus an element rule carrying the rule's rate, or 0 when
     * unset. The id goes into comboId for combo dishes and into skuId otherwise. A null selection
     * empties the rule.
     */
    private Unit onDishSelect(PromotionDishSelectFragment dishSelectFragment, RuleItem ruleItem, int position, List dishes) {
        dishSelectFragment.finishPage();
        List<RuleDish> dishList = new ArrayList<>();
        if (dishes != null) {
            for (DishItemVO dish : (List<DishItemVO>) dishes) {
                DishExtensionInfoTO dishExtensionInfoTO = getViewModel().toDishExtensionInfo(dish);

                GoodsDiscountElementRuleTO elementRuleTO = new GoodsDiscountElementRuleTO(0L, 0L, ruleItem.getDiscountRate() != null ? ruleItem.getDiscountRate() : 0);
                if (dishExtensionInfoTO.getDishType() != null && dishExtensionInfoTO.getDishType().intValue() == DishType.COMBO.getType()) {
                    elementRuleTO.setComboId(dishExtensionInfoTO.getId());
                } else {
                    elementRuleTO.setSkuId(dishExtensionInfoTO.getId());
                }

                dishList.add(new RuleDish(dishExtensionInfoTO, elementRuleTO));
            }
        }
        // The RuleItem's own dish list is replaced in place, so the same object already held by
        // the adapter sees the new dishes.
        ruleItem.getDishes().clear();
        ruleItem.getDishes().addAll(dishList);

        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter = this.ruleAdapter;
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter2 = null;
        if (goodsDiscountRuleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            goodsDiscountRuleAdapter = null;
        }

        // Inserting at position and removing position + 1 leaves the item at the same index.
        // Example: with [A, B] and position 0, the list becomes [A, A, B] and then [A, B]. Only
        // that row is then refreshed.
        goodsDiscountRuleAdapter.getData().add(position, ruleItem);

        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter3 = this.ruleAdapter;
        if (goodsDiscountRuleAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            goodsDiscountRuleAdapter3 = null;
        }

        goodsDiscountRuleAdapter3.getData().remove(position + 1);
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter4 = this.ruleAdapter;
        if (goodsDiscountRuleAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
        } else {
            goodsDiscountRuleAdapter2 = goodsDiscountRuleAdapter4;
        }

        goodsDiscountRuleAdapter2.notifyItemChanged(position);
        return Unit.INSTANCE;
    }

    private DishSource buildDishSource(List<Long> dishIds) {
        return new GoodsDiscountDishRequest(dishIds);
    }

    private boolean validateRules() {
        // 1. 验证规则是否为空
        // 2. 验证规则是否重复
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter = this.ruleAdapter;
        if (goodsDiscountRuleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            goodsDiscountRuleAdapter = null;
        }

        // Runs checkRules, then rejects duplicate rates, then invalid dishes, then hands the
        // low-rate tips to showDiscountWarning. A false result means saving stops, either after an
        // error toast or because a warning dialog has taken over.
        List<RuleItem> rules = goodsDiscountRuleAdapter.getData();

        List<String> invalidDiscountRateTips = new ArrayList<>();
        if (!checkRules(rules, invalidDiscountRateTips)) return false;

        List<Integer> discounts = new ArrayList<>();
        for (RuleItem rule : rules) {
            discounts.add(rule.getDiscountRate());
        }

        // Rules are grouped by rate; more rules than distinct keys means at least two rules share
        // a rate. Example: rates 80, 90, 80 give 3 rules but 2 keys, so the duplicate toast shows.
        // Blank rows all share the null key, so two blank rows also trigger it.
        Map<Integer, List<Integer>> groupByDiscount = new LinkedHashMap<>();
        for (Integer discount : discounts) {
            List<Integer> groups = groupByDiscount.get(discount);
            if (groups == null) {
                groups = new ArrayList<>();
                groupByDiscount.put(discount, groups);
            }
            groups.add(discount);
        }

        if (rules.size() > groupByDiscount.keySet().size()) {
            showToast("存在相同的折扣率，请修改");
            return false;
        }

        if (!areDishesValid()) {
            showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips));
            return false;
        }

        return showDiscountWarning(invalidDiscountRateTips);
    }

    /**
     * With no tips this returns true. Otherwise it shows a dialog and returns false so the caller
     * stops; confirming the dialog calls submitCampaign.
     */
    private boolean showDiscountWarning(List<String> invalidDiscountRateTips) {
        if (CollectionUtils2.isEmpty(invalidDiscountRateTips)) {
            return true;
        }

        String reason = "您的菜品折扣";

        for (String tip : invalidDiscountRateTips) {
            // Each tip is followed by 、 except the last, which gets the low-discount ending.
            // Example: tips [t1, t2] give the prefix, then t1、, then t2 with the ending. The last
            // tip is matched by value.
            reason += Intrinsics.areEqual(CollectionUtils.last(invalidDiscountRateTips), tip) ? tip + "，折扣过低，请再次确认" : tip + "、";
        }

        DialogBuilder.builder()
                .setContent(reason)
                .setCancelText("返回修改")
                .setConfirmText("保存并创建")
                .setOnConfirmListener(dialog -> {
                    dialog.dismiss();
                    submitCampaign();
                })
                .build(getContext())
                .show();

        return false;
    }

    /**
     * Blank rows, with no rate and no dishes, are skipped. A row with only one of the two fails
     * with a toast, and so does a list with no filled row. Each filled row with a rate below 10
     * adds a tip.
     */
    private boolean checkRules(List<RuleItem> rules, List<String> invalidDiscountRateTips) {
        int ruleNum = 0;
        int filledRuleNum = 0;

        for (RuleItem rule : rules) {
            ruleNum++;
            if (rule.getDiscountRate() == null && CollectionUtils2.isEmpty(rule.getDishes())) {
                // 有空规则可以忽略
                continue;
            }

            if (rule.getDiscountRate() == null) {
                reportValidationError();
                showToast(ResourceUtils.getString(R.string.ng_promotion_discount_rate));
                return false;
            }

            if (CollectionUtils2.isEmpty(rule.getDishes())) {
                reportValidationError();
                showToast("请至少选择一个折扣菜品");
                return false;
            }

            filledRuleNum++;

            if ((rule.getDiscountRate() != null ? rule.getDiscountRate() : 0) < 10) {
                // ruleNum counts every row, blank ones included, so the tip names the 1-based row
                // position. Example: rows [blank, rate 5] produce a tip for rule 2.
                invalidDiscountRateTips.add("规则" + ruleNum + "折扣率" + rule.getDiscountRate() + "%是" + intToPrice(rule.getDiscountRate()) + "折");
            }
        }

        if (filledRuleNum == 0) {
            reportValidationError();
            showToast(ResourceUtils.getString(R.string.ng_promotion_discount_rate));
            return false;
        }

        return true;
    }

    /**
     * Stricter than checkRules: any row missing a rate or dishes, blank rows included, blocks
     * adding a rule and shows a toast.
     */
    private boolean checkRulesFilled(List<RuleItem> rules) {
        for (RuleItem rule : rules) {
            if (rule.getDiscountRate() == null || CollectionUtils2.isEmpty(rule.getDishes())) {
                showToast("请先填写已有的折扣规则");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false as soon as any rule holds a dish that DishExtensionHelper.hasInvalidDish
     * flags.
     */
    private boolean areDishesValid() {
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter = this.ruleAdapter;
        if (goodsDiscountRuleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            goodsDiscountRuleAdapter = null;
        }

        for (RuleItem rule : goodsDiscountRuleAdapter.getData()) {
            if (DishExtensionHelper.INSTANCE.hasInvalidDish(rule.getDishes())) return false;
        }
        return true;
    }

    private boolean checkRepeatedDishes() {
        // 非限购，不校验
        StoreCampaignTO storeCampaignTO = getStoreCampaign();
        PurchaseLimitTO purchaseLimit;
        // The check applies only when the campaign has a purchase limit whose isLimit() is true.
        if (!(storeCampaignTO != null && (purchaseLimit = storeCampaignTO.getPurchaseLimit()) != null && purchaseLimit.isLimit())) return false;

        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter = this.ruleAdapter;
        if (goodsDiscountRuleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            goodsDiscountRuleAdapter = null;
        }

        Iterator<RuleItem> iterator = goodsDiscountRuleAdapter.getData().iterator();
        if (!iterator.hasNext()) return false;

        // 查找各条规则中的称重菜
        RuleDish weighedDish = null;
        // Every rule's dishes are scanned until a weighed dish is found. A dish counts as weighed
        // only when getCanWeight() is exactly 1; null counts as not weighed.
        while (weighedDish == null && iterator.hasNext()) {
            for (RuleDish dish : iterator.next().getDishes()) {
                Integer canWeight = dish.getDishInfo().getCanWeight();
                if (canWeight != null && canWeight.intValue() == 1) {
                    weighedDish = dish;
                    break;
                }
            }
        }
        // When a weighed dish is found, a dialog says weighed dishes are not purchase-limited. The
        // method returns true so onPageReady stops, and the dialog's confirm button submits.
        if (weighedDish == null) return false;

        DialogBuilder.builder()
                .setContent("当前活动中的称重菜不限购，请再次确认")
                .setCancelText("返回修改")
                .setConfirmText("确认并保存")
                .setOnConfirmListener(dialog -> {
                    dialog.dismiss();
                    submitCampaign();
                })
                .build(getContext())
                .show();
        return true;
    }

    /**
     * The discount rule is rebuilt from scratch from the adapter rows, with one element rule per
     * dish. Combo dishes fill the second id argument and other dishes the first, each with the
     * row's rate or 0. Blank rows add nothing.
     */
    private void submitCampaign() {
        GoodsDiscountRuleAdapter goodsDiscountRuleAdapter = this.ruleAdapter;
        if (goodsDiscountRuleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            goodsDiscountRuleAdapter = null;
        }

        List<RuleItem> rules = goodsDiscountRuleAdapter.getData();
        GoodsDiscountRuleTO goodsDiscountRuleTO = new GoodsDiscountRuleTO(new ArrayList<>());

        for (RuleItem rule : rules) {
            List<GoodsDiscountElementRuleTO> elementRules = goodsDiscountRuleTO.getElementRuleList();
            for (RuleDish dish : rule.getDishes()) {
                DishExtensionInfoTO item = dish.getDishInfo();

                if (item.getDishType() != null && item.getDishType().intValue() == DishType.COMBO.getType()) {
                    elementRules.add(new GoodsDiscountElementRuleTO(null, Long.valueOf(item.getId()), rule.getDiscountRate() != null ? rule.getDiscountRate() : 0));
                } else {
                    elementRules.add(new GoodsDiscountElementRuleTO(Long.valueOf(item.getId()), null, rule.getDiscountRate() != null ? rule.getDiscountRate() : 0));
                }
            }
        }

        StoreCampaignTO campaign = getStoreCampaign();
        if (campaign != null) {
            // The new rule replaces the campaign's rule before clearPoiRoleLimit runs and the
            // campaign is sent.
            campaign.setGoodsDiscountRule(goodsDiscountRuleTO);
        }

        clearPoiRoleLimit();

        // ADD and COPY create a new campaign, passing whether this is a copy; any other operation
        // type updates the existing campaign by its id.
        if (getOperateType() == PromotionOperationType.ADD.getType() || getOperateType() == PromotionOperationType.COPY.getType()) {
            StoreCampaignTO campaign2 = getStoreCampaign();
            if (campaign2 != null) {
                getViewModel().createCampaign(campaign2, getOperateType() == PromotionOperationType.COPY.getType());
            }
        } else {
            StoreCampaignTO campaign3 = getStoreCampaign();
            if (campaign3 != null) {
                getViewModel().updateCampaign(campaign3.getCampaignId(), campaign3);
            }
        }
    }
}
