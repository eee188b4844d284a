/*
 * Edits a goods-discount store campaign in which each rule pairs a discount rate with a set of
 * dishes; the rules live in a DiscountRuleAdapter3 shown in a RecyclerView. onInitBusinessView
 * inflates the binding and then runs initData, initView and initViewModel, so the adapter exists
 * before rules from the view model's getGroupedRules reach it. Tapping a rule opens a dish picker
 * whose result replaces that rule's dishes, and the purchase-limit page hands back a
 * PurchaseLimitTO that is stored on the campaign. onPostInit chains validation and confirmation
 * dialogs before saveCampaign flattens the rules into per-dish element rules and either edits or
 * creates the campaign through the view model.
 */
package unnamed;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ActivityStatus;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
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
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class GoodsDiscountEditFragment extends StoreCampaignBaseFragment<GoodsDiscountViewModel> {
    /**
     * Set in onInitBusinessView; every read of it throws through Intrinsics while it is still
     * null, so no method that touches it may run before the view is built.
     */
    private GoodsDiscountBinding binding;

    /**
     * Created in initView and holding the live rule list; its getRules() list is read and changed
     * in place by validation, dish editing and saving.
     */
    private DiscountRuleAdapter3 ruleAdapter;

    /**
     * Called only from onVipSupportChanged. A true flag hides the limit line and footer and
     * replaces the campaign's limit with a fresh PurchaseLimitTO, so any limit set earlier is
     * dropped. A false flag shows both and writes the campaign's current limit text into the line.
     */
    private final void updatePurchaseLimitView(boolean isNewCustomerOnly) {
        GoodsDiscountBinding currentBinding = null;
        if (isNewCustomerOnly) {
            GoodsDiscountBinding lineBinding = this.binding;
            if (lineBinding == null) {
                // This call throws, so the assignment after it never runs; the binding must
                // already be set at this point.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                lineBinding = null;
            }
            lineBinding.singleLineView.setVisibility(View.GONE);
            GoodsDiscountBinding footerBinding = this.binding;
            if (footerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                currentBinding = footerBinding;
            }
            currentBinding.footerView.setVisibility(View.GONE);

            StoreCampaignTO campaign = getCampaignData();
            Intrinsics.checkNotNull(campaign);
            campaign.setPurchaseLimit(new PurchaseLimitTO());
            return;
        }

        GoodsDiscountBinding lineBinding = this.binding;
        if (lineBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            lineBinding = null;
        }
        lineBinding.singleLineView.setVisibility(View.VISIBLE);
        GoodsDiscountBinding footerBinding = this.binding;
        if (footerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            footerBinding = null;
        }
        footerBinding.footerView.setVisibility(View.VISIBLE);
        GoodsDiscountBinding textBinding = this.binding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            currentBinding = textBinding;
        }
        NGSingleLineView ngSingleLineView = currentBinding.singleLineView;
        StoreCampaignTO campaign2 = getCampaignData();
        Intrinsics.checkNotNull(campaign2);
        ngSingleLineView.setText(campaign2.getLimitStr());
    }

    /**
     * Runs the rule checks for onPostInit in a fixed order: per-rule completeness (which also
     * gathers low-rate warnings), then distinct rates, then dish validity, then the low-rate
     * dialog. It returns true only when every check passes and no warning was gathered.
     */
    private final boolean checkDiscountRules() {
        DiscountRuleAdapter3 adapter = this.ruleAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            adapter = null;
        }
        List<GoodsDiscountRuleItem> rules = adapter.getRules();
        List<String> warningDishes = new ArrayList<>();
        if (!validateRuleItems(rules, warningDishes)) {
            return false;
        }

        // Holds one rate per rule, blank rules included, so their null rates take part in the
        // duplicate check below.
        List discountRate = new ArrayList(CollectionsKt.collectionSizeOrDefault(rules, 10));
        Iterator<GoodsDiscountRuleItem> it = rules.iterator();
        while (it.hasNext()) {
            discountRate.add(it.next().getRate());
        }

        // Groups the rates by value in insertion order, and only the key count is used afterwards.
        // For rates [80, 80, 90] there are two keys for three rules, so the check fails. Two blank
        // rules share the null key and fail the same way.
        Map duplicateMap = new LinkedHashMap();
        for (Object key : discountRate) {
            Integer rate = (Integer) key;
            Object group = duplicateMap.get(rate);
            if (group == null) {
                group = new ArrayList();
                duplicateMap.put(rate, group);
            }
            ((List<Object>) group).add(key);
        }

        int distinctRateCount = duplicateMap.keySet().size();
        if (rules.size() > distinctRateCount) {
            showToast("存在相同的折扣率，请修改");
            return false;
        }

        // Runs only once the rates are known to be distinct; a rule holding any dish that
        // DishStatusUtils reports as invalid blocks saving.
        if (!checkAllRulesHaveDishes()) {
            showToast(ResourceUtils.getString(StringRes3.ng_promotion_dish_check_tips));
            return false;
        }

        // True means no low-rate warnings were gathered. With warnings a dialog is shown instead,
        // and false stops onPostInit.
        return showDiscountWarning(warningDishes);
    }

    /**
     * Returns true when there is nothing to warn about. Otherwise it shows a confirm dialog
     * listing the warnings and returns false. Confirming calls saveCampaign directly, so
     * onPostInit's weighed-dish and purchase-limit steps do not run on that path.
     */
    private final boolean showDiscountWarning(List<String> warningDishes) {
        String totalMessage;

        if (CollectionUtils.isCollectionEmpty(warningDishes)) {
            return true;
        }

        // Example: entries [a, b] yield this prefix, then a with the separator, then b with the
        // closing phrase.
        String message = "您的菜品折扣";
        for (String dishName : warningDishes) {
            // Entries are joined with "、". The entry equal to CollectionsKt.last(warningDishes) gets the
            // closing phrase instead of a separator. Entries carry their rule number, so no two
            // are equal.
            String suffix = Intrinsics.areEqual(CollectionsKt.last(warningDishes), dishName)
                    ? dishName + "，折扣过低，请再次确认"
                    : dishName + "、";
            message = message + suffix;
        }
        totalMessage = message;

        ConfirmDialog2.builder()
                .setParams(totalMessage)
                .setCancelText("返回修改")
                .setConfirmText("保存并创建")
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    saveCampaign();
                })
                .build(getContext())
                .show();
        return false;
    }

    /**
     * Walks all rules with a 1-based index that also counts skipped rules, so a warning's rule
     * number matches the rule's place in the list. A rule with neither rate nor dishes is ignored.
     * A rule with only one of the two fails at once with a tracking call and a toast. At least one
     * complete rule is required.
     */
    private final boolean validateRuleItems(List<GoodsDiscountRuleItem> rules, List<String> warningDishes) {
        int validRules = 0;
        int index = 0;
        for (Object item : rules) {
            index++;
            GoodsDiscountRuleItem goodsDiscountRuleItem = (GoodsDiscountRuleItem) item;
            if (goodsDiscountRuleItem.getRate() == null && CollectionUtils.isCollectionEmpty(goodsDiscountRuleItem.getDishList())) {
                continue;
            }

            if (goodsDiscountRuleItem.getRate() == null) {
                trackValidationFailure();
                showToast(ResourceUtils.getString(R.string.ng_promotion_discount_rate));
                return false;
            }

            if (CollectionUtils.isCollectionEmpty(goodsDiscountRuleItem.getDishList())) {
                trackValidationFailure();
                showToast("请至少选择一个折扣菜品");
                return false;
            }

            validRules++;
            Integer rate = goodsDiscountRuleItem.getRate();
            // Rates under 10 are collected as warnings but do not fail validation. For example,
            // the third rule at rate 5 adds an entry numbered 3 that carries rate 5.
            if ((rate != null ? rate.intValue() : 0) < 10) {
                warningDishes.add("规则" + index + "折扣率" + goodsDiscountRuleItem.getRate() + "%是" + formatPriceFromInteger(goodsDiscountRuleItem.getRate()) + "折");
            }
        }

        // Reached when every rule was blank, which includes an empty rule list.
        if (validRules == 0) {
            trackValidationFailure();
            showToast(ResourceUtils.getString(R.string.ng_promotion_discount_rate));
            return false;
        }

        return true;
    }

    /**
     * Guards onAddRule: every existing rule must have both a rate and dishes before another rule
     * is added. Unlike validateRuleItems, blank rules fail here. An empty list passes.
     */
    private final boolean checkRulesFilled(List<GoodsDiscountRuleItem> rules) {
        for (GoodsDiscountRuleItem goodsDiscountRuleItem : rules) {
            if (goodsDiscountRuleItem.getRate() == null || CollectionUtils.isCollectionEmpty(goodsDiscountRuleItem.getDishList())) {
                showToast("请先填写已有的折扣规则");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false as soon as any rule's dish list holds a dish that DishStatusUtils counts as
     * invalid. It does not test for empty lists; validateRuleItems covers those.
     */
    private final boolean checkAllRulesHaveDishes() {
        DiscountRuleAdapter3 adapter = this.ruleAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            adapter = null;
        }
        for (GoodsDiscountRuleItem ruleItem : adapter.getRules()) {
            if (DishStatusUtils.INSTANCE.hasInvalidDishes(ruleItem.getDishList())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Must run after the binding is inflated, and throws if the base class holds no campaign. It
     * hands the campaign to the view model, fills the bound limit, common view and tip, and starts
     * loadCampaignRules.
     */
    private final void initData() {
        StoreCampaignTO campaignData = getCampaignData();
        Intrinsics.checkNotNull(campaignData);
        ((GoodsDiscountViewModel) getViewModel()).setCampaign(campaignData);
        GoodsDiscountBinding limitBinding = this.binding;
        GoodsDiscountBinding listenerBinding = null;
        if (limitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            limitBinding = null;
        }
        StoreCampaignTO campaignData2 = getCampaignData();
        PurchaseLimitTO purchaseLimit = campaignData2 != null ? campaignData2.getPurchaseLimit() : null;
        // A campaign without a limit is shown with a default PurchaseLimitTO, which is not stored
        // back on the campaign.
        if (purchaseLimit == null) {
            purchaseLimit = new PurchaseLimitTO();
        }
        limitBinding.setPurchaseLimit(purchaseLimit);
        GoodsDiscountBinding enabledBinding = this.binding;
        if (enabledBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            enabledBinding = null;
        }
        StoreCampaignTO campaignData3 = getCampaignData();
        // Stays null when there is no campaign data.
        enabledBinding.setLimitEnabled(campaignData3 != null ? Boolean.valueOf(campaignData3.isVipAndHindView()) : null);
        GoodsDiscountBinding commonBinding = this.binding;
        if (commonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            commonBinding = null;
        }
        PromotionEditCommonView promotionEditCommonView = commonBinding.commonView;
        StoreCampaignTO campaignData4 = getCampaignData();
        Intrinsics.checkNotNull(campaignData4);
        promotionEditCommonView.setCampaignData(campaignData4);

        GoodsDiscountBinding tipBinding = this.binding;
        if (tipBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            tipBinding = null;
        }
        NGTipLayout ngTipLayout = tipBinding.tipLayout;
        boolean showTip = false;
        // The tip shows only when editing a campaign whose status is ONGOING and VersionManager
        // reports no valid URL for PROMOTION_EDIT_ON_GOING; adding and copying never show it.
        if (getOperateType() == EditMode.EDIT.getCode()) {
            StoreCampaignTO campaignData5 = getCampaignData();
            showTip = campaignData5 != null && campaignData5.getStatus() == ActivityStatus.ONGOING.getCode();
        }
        ngTipLayout.setVisibility(showTip && !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_EDIT_ON_GOING) ? View.VISIBLE : View.GONE);
        String tipText = ResourceUtils.getString(StringRes3.ng_promotion_edit_ongoing);
        ngTipLayout.setText(tipText);

        GoodsDiscountViewModel viewModel = getViewModel();
        StoreCampaignTO campaignData6 = getCampaignData();
        Intrinsics.checkNotNull(campaignData6);
        // The loaded rules come back through getGroupedRules and are handled by onRulesChanged.
        viewModel.loadCampaignRules(campaignData6);

        GoodsDiscountBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            listenerBinding = currentBinding;
        }
        // Toggles reported by the common view go to onVipSupportChanged, which may hide the
        // purchase-limit controls.
        listenerBinding.commonView.setOnVipSupportChangeListener(value -> onVipSupportChanged(this, (boolean) value));
    }

    /**
     * Creates the adapter before initViewModel registers the rule observer, because onRulesChanged
     * writes into it. An edit reported by a row goes through onRuleItemClick to editRuleDishes
     * with that row's position.
     */
    private final void initView() {
        this.ruleAdapter = new DiscountRuleAdapter3();
        DiscountRuleAdapter3 listenerAdapter = this.ruleAdapter;
        if (listenerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            listenerAdapter = null;
        }
        listenerAdapter.setListener(new DiscountRuleAdapter3.OnRuleEditListener() {
            @Override
            public void onRuleEdited(int position, GoodsDiscountRuleItem ruleItem) {
                Intrinsics.checkNotNullParameter(ruleItem, "ruleItem");
                GoodsDiscountEditFragment.onRuleItemClick(GoodsDiscountEditFragment.this, position, ruleItem);
            }
        });

        GoodsDiscountBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            listBinding = null;
        }
        RecyclerView recyclerView = listBinding.recyclerView;
        DiscountRuleAdapter3 adapter = this.ruleAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            adapter = null;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // With no item animator, the notifyItemChanged issued by onDishesSelected redraws the row
        // without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Returns true only when it has shown a dialog. That tells onPostInit to stop and leaves
     * saving to the dialog's confirm button. The dialog appears when the campaign has a purchase
     * limit whose isLimit() is true and some rule contains a dish whose canWeight is 1. A missing
     * limit, or one that is not active, returns false at once.
     */
    private final boolean confirmWeightDishes() {
        StoreCampaignTO campaignData = getCampaignData();
        if ((campaignData != null ? campaignData.getPurchaseLimit() : null) == null || !campaignData.getPurchaseLimit().isLimit()) {
            return false;
        }

        DiscountRuleAdapter3 adapter = this.ruleAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            adapter = null;
        }
        List<GoodsDiscountRuleItem> rules = adapter.getRules();
        boolean flag = false;
        Iterator<GoodsDiscountRuleItem> it = rules.iterator();
        // The dishes of every rule are inspected until a weighed dish is found.
        while (it.hasNext() && !flag) {
            for (GoodsDiscountDishItem goodsDiscountDishItem : it.next().getDishList()) {
                Integer canWeight = goodsDiscountDishItem.getDish().getCanWeight();
                // A null canWeight counts as not weighed.
                if (canWeight == null || canWeight.intValue() != 1) {
                    flag = false;
                } else {
                    flag = true;
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        } else {
            ConfirmDialog2.builder()
                    .setParams("当前活动中的称重菜不限购，请再次确认")
                    .setCancelText("返回修改")
                    .setConfirmText("确认并保存")
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        saveCampaign();
                    })
                    .build(getContext()).show();
            return true;
        }
    }

    /**
     * Ignores the change when VersionManager reports a valid URL for PROMOTION_VIP, and returns
     * Unit to fit the Kotlin listener type.
     */
    private static final Unit onVipSupportChanged(GoodsDiscountEditFragment fragment, boolean isNewCustomerOnly) {
        if (!VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_VIP)) {
            fragment.updatePurchaseLimitView(isNewCustomerOnly);
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles each list from getGroupedRules. A null list is ignored. An empty list gets one blank
     * rule added in place, so the editor always has at least one row, and then the list is handed
     * to the adapter.
     */
    private static final void onRulesChanged(GoodsDiscountEditFragment fragment, List list) {
        if (list != null) {

            if (CollectionUtils.isCollectionEmpty(list)) {
                list.add(new GoodsDiscountRuleItem(null, new ArrayList()));
            }
            DiscountRuleAdapter3 adapter = fragment.ruleAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
                adapter = null;
            }
            adapter.setRules(list);
        }
    }

    /**
     * Stores the limit returned by the limit page on the campaign, refreshes the limit line's text
     * and closes that page.
     */
    private static final Unit onPurchaseLimitReturned(GoodsDiscountEditFragment fragment, PromotionLimitFragment limitPage, PurchaseLimitTO it) {
        Intrinsics.checkNotNullParameter(it, "it");

        StoreCampaignTO campaignData2 = fragment.getCampaignData();
        if (campaignData2 != null) {
            campaignData2.setPurchaseLimit(it);
        }
        GoodsDiscountBinding currentBinding = fragment.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }
        NGSingleLineView ngSingleLineView = currentBinding.singleLineView;
        StoreCampaignTO campaignData3 = fragment.getCampaignData();
        ngSingleLineView.setText(campaignData3 != null ? campaignData3.getLimitStr() : null);
        limitPage.finishPage();
        return Unit.INSTANCE;
    }

    /**
     * Writes the adapter's rules into the campaign and submits it. Each dish of each rule becomes
     * one element rule carrying the rule's rate, or 0 when the rate is null, and blank rules add
     * nothing. Example: a rule at 80 with plain dish 11 and combo 22 yields (11, null, 80) and
     * (null, 22, 80).
     */
    private final void saveCampaign() {


        DiscountRuleAdapter3 adapter = this.ruleAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            adapter = null;
        }
        List<GoodsDiscountRuleItem> rules = adapter.getRules();

        GoodsDiscountRuleTO goodsDiscountRuleTO = new GoodsDiscountRuleTO(new ArrayList());
        for (GoodsDiscountRuleItem goodsDiscountRuleItem : rules) {
            List<GoodsDiscountElementRuleTO> elementRule = goodsDiscountRuleTO.getElementRuleList();
            for (GoodsDiscountDishItem goodsDiscountDishItem : goodsDiscountRuleItem.getDishList()) {
                Integer dishType = goodsDiscountDishItem.getDish().getDishType();
                int comboType = DishType.COMBO.getType();
                // A dish whose type is null or not COMBO is sent by its id in the first slot;
                // combos use the second slot.
                if (dishType == null || dishType.intValue() != comboType) {
                    elementRule.add(new GoodsDiscountElementRuleTO(Long.valueOf(goodsDiscountDishItem.getDish().getId()), null,
                                    goodsDiscountRuleItem.getRate() != null ? goodsDiscountRuleItem.getRate().intValue() : 0));
                } else {
                    elementRule.add(new GoodsDiscountElementRuleTO(null, Long.valueOf(goodsDiscountDishItem.getDish().getId()),
                                    goodsDiscountRuleItem.getRate() != null ? goodsDiscountRuleItem.getRate().intValue() : 0));
                }
            }
        }


        StoreCampaignTO campaignData = getCampaignData();
        if (campaignData != null) {
            campaignData.setGoodsDiscountRule(goodsDiscountRuleTO);
        }

        // Runs after the rules are stored and before the campaign is submitted.
        clearPoiRoleLimitIfNeeded();

        // Any mode other than ADD or COPY edits the existing campaign by its id. ADD and COPY
        // create a campaign and tell the view model whether it is a copy.
        if (getOperateType() != EditMode.ADD.getCode() && getOperateType() != EditMode.COPY.getCode()) {
            StoreCampaignTO campaignData2 = getCampaignData();
            if (campaignData2 != null) {
                getViewModel().editCampaign(campaignData2.getCampaignId(), campaignData2);
                return;
            }
            return;
        }

        StoreCampaignTO campaignData3 = getCampaignData();
        if (campaignData3 != null) {
            GoodsDiscountViewModel viewModel = getViewModel();
            boolean isCopy = getOperateType() == EditMode.COPY.getCode();
            viewModel.saveCampaign(campaignData3, isCopy);
        }
    }

    /**
     * Opens the dish picker, preloaded through DishListProvider with the rule's effective dish
     * ids. The picked dishes come back to onDishesSelected together with the same rule and
     * position.
     */
    private final void editRuleDishes(final int position, final GoodsDiscountRuleItem rule) {
        PromotionDishSelectFragment dishSelectPage = startPage(PromotionDishSelectFragment.class, null);
        dishSelectPage.setSkuQuery(buildDishSelectRequest(DishStatusUtils.INSTANCE.getEffectiveDishIds(rule.getDishList())));
        dishSelectPage.setOnDishSelectedListener(selectedItems -> onDishesSelected(dishSelectPage, rule, this, position, selectedItems));
    }

    /**
     * Closes the picker and replaces the rule's dishes with the selection; a null selection leaves
     * the rule with no dishes. Each element rule starts with 0 ids and the rule's current rate,
     * then gets either its sku id or its combo id, depending on the dish type.
     */
    private static final Unit onDishesSelected(
            PromotionDishSelectFragment $this_apply,
            GoodsDiscountRuleItem rule,
            GoodsDiscountEditFragment this$0,
            int position,
            List selectedItems
    ) {
        $this_apply.finishPage();

        List<GoodsDiscountDishItem> newDishItems = new ArrayList<>();
        if (selectedItems != null) {
            for (Object item : selectedItems) {
                DishItemVO dishItemVO = (DishItemVO) item;
                DishExtensionInfoTO dishExtensionInfoTO = this$0.getViewModel().buildExtensionInfo(dishItemVO);
                GoodsDiscountElementRuleTO elementRuleTO = new GoodsDiscountElementRuleTO(0L, 0L, rule.getRate() != null ? rule.getRate().intValue() : 0);

                Integer dishType = dishExtensionInfoTO.getDishType();
                int comboType = DishType.COMBO.getType();
                if (dishType == null || dishType.intValue() != comboType) {
                    elementRuleTO.setSkuId(dishExtensionInfoTO.getId());
                } else {
                    elementRuleTO.setComboId(dishExtensionInfoTO.getId());
                }

                newDishItems.add(new GoodsDiscountDishItem(dishExtensionInfoTO, elementRuleTO));
            }
        }

        // Cleared and refilled in place, so the same GoodsDiscountRuleItem object held by the
        // adapter list sees the change.
        rule.getDishList().clear();
        rule.getDishList().addAll(newDishItems);
        DiscountRuleAdapter3 addAdapter = this$0.ruleAdapter;
        if (addAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            addAdapter = null;
        }
        // Inserting the rule at position and removing the entry pushed to position + 1 keeps the
        // list size. For [r0, r1, r2] with position 1 and rule r1, the list goes to [r0, r1, r1,
        // r2] and back to [r0, r1, r2]. position must lie between 0 and size - 1, or these calls
        // fail.
        addAdapter.getRules().add(position, rule);
        DiscountRuleAdapter3 removeAdapter = this$0.ruleAdapter;
        if (removeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            removeAdapter = null;
        }
        removeAdapter.getRules().remove(position + 1);
        RecyclerView.Adapter notifyAdapter = this$0.ruleAdapter;
        if (notifyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            notifyAdapter = null;
        }
        // Only the edited row is redrawn.
        notifyAdapter.notifyItemChanged(position);
        return Unit.INSTANCE;
    }

    /**
     * Default for a new campaign: not period-limited, with empty dates and time-limit lists, no
     * element rules, and the POS channel alone, whose execution rule is based on APPLY_TIME.
     */
    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO $this$createDefaultCampaign_u24lambda_u247 = new StoreCampaignTO();

        $this$createDefaultCampaign_u24lambda_u247.setType(203);
        $this$createDefaultCampaign_u24lambda_u247.setPeriodLimited(false);
        $this$createDefaultCampaign_u24lambda_u247.setStartDate("");
        $this$createDefaultCampaign_u24lambda_u247.setEndDate("");
        $this$createDefaultCampaign_u24lambda_u247.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), new ArrayList()));
        $this$createDefaultCampaign_u24lambda_u247.setGoodsDiscountRule(new GoodsDiscountRuleTO(new ArrayList()));
        $this$createDefaultCampaign_u24lambda_u247.setChannelList(CollectionsKt.mutableListOf(PromotionChannelType.POS.getCode()));
        $this$createDefaultCampaign_u24lambda_u247.setChannelExecutionRuleList(CollectionsKt.mutableListOf(new ChannelExecutionRule(
                PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode())));
        return $this$createDefaultCampaign_u24lambda_u247;
    }

    /**
     * Save entry point. A fast repeat click is ignored, and each later step returns early on
     * failure. A true result from confirmWeightDishes means its dialog now owns the save.
     * checkPurchaseLimit receives a lambda that saves, and a true result from it saves at once.
     */
    @Override
    public void onPostInit() {
        if (ClickGuard.isFastClick()) {
            return;
        }

        StoreCampaignTO campaignData = getCampaignData();
        Intrinsics.checkNotNull(campaignData);
        if (!validateCampaign(campaignData)) {
            return;
        }
        if (!checkDiscountRules()) {
            return;
        }
        if (confirmWeightDishes()) {
            return;
        }

        if (checkPurchaseLimit(() -> {
            saveCampaign();
            return Unit.INSTANCE;
        })) {
            saveCampaign();
        }
    }

    /**
     * Adds a blank rule after logging the click with this page's cid. It stops at 20 rules and
     * refuses while any existing rule lacks a rate or dishes.
     */
    public final void onAddRule() {
        Analytics3.clickEvent("b_eco_29a34u67_mc", getPageCid());
        DiscountRuleAdapter3 sizeAdapter = this.ruleAdapter;
        DiscountRuleAdapter3 targetAdapter = null;
        if (sizeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            sizeAdapter = null;
        }
        if (sizeAdapter.getRules().size() >= 20) {
            showToast("最多可设置20条折扣规则");
            return;
        }

        DiscountRuleAdapter3 checkAdapter = this.ruleAdapter;
        if (checkAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
            checkAdapter = null;
        }
        if (!checkRulesFilled(checkAdapter.getRules())) {
            return;
        }

        DiscountRuleAdapter3 addAdapter = this.ruleAdapter;
        if (addAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRuleAdapter");
        } else {
            targetAdapter = addAdapter;
        }
        targetAdapter.addRule();
    }

    /**
     * Order matters here: the binding must exist before initData writes to it, and initView must
     * create the adapter before initViewModel starts observing the rules written into it.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onInitBusinessView(inflater, container);

        this.binding = GoodsDiscountBinding.inflate(inflater, container, false);
        GoodsDiscountBinding ownerBinding = this.binding;
        GoodsDiscountBinding viewModelBinding = null;
        if (ownerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            ownerBinding = null;
        }
        ownerBinding.setLifecycleOwner(this);

        GoodsDiscountBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewModelBinding = currentBinding;
        }
        viewModelBinding.setViewModel(this);
        initData();
        initView();
        initViewModel();

        GoodsDiscountBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            rootBinding = null;
        }
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Obtained through ViewModelProviders with this fragment as the scope.
     */
    @Override
    @NotNull
    protected GoodsDiscountViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsDiscountViewModel) viewModel;
    }

    /**
     * Passes the current limit as JSON under the purchaseLimit key, serialized from null when
     * there is no campaign, and handles the page's answer in onPurchaseLimitReturned.
     */
    public final void onPurchaseLimitClick() {
        final PromotionLimitFragment purchaseLimitPage;
        Analytics3.clickEvent("b_eco_8ri2jcny_mc", StoreCampaignBaseFragment.Companion.getPageCidForType(PromotionType.GOODS_DISCOUNT.getCode()));

        Bundle bundle = new Bundle();
        StoreCampaignTO campaignData = getCampaignData();
        bundle.putString("purchaseLimit", JsonUtils3.toJson(campaignData != null ? campaignData.getPurchaseLimit() : null));
        purchaseLimitPage = startPage(PromotionLimitFragment.class, bundle);
        purchaseLimitPage.setLimitCallback(it -> onPurchaseLimitReturned(this, purchaseLimitPage, it));
    }

    /**
     * Static bridge called by the adapter listener set in initView.
     */
    public static final void onRuleItemClick(GoodsDiscountEditFragment fragment, int position, GoodsDiscountRuleItem ruleItem) {
        fragment.editRuleDishes(position, ruleItem);
    }

    /**
     * Each list emitted by getGroupedRules goes to onRulesChanged while this fragment is the
     * lifecycle owner.
     */
    private final void initViewModel() {
        ((GoodsDiscountViewModel) getViewModel()).getGroupedRules().observe(this, list -> {
            onRulesChanged(this, list);
        });
    }

    /**
     * The returned query preselects the given ids in the picker.
     */
    private final DishCombineQuery buildDishSelectRequest(List<Long> selectedIds) {
        return new DishListProvider(selectedIds);
    }

    /**
     * Also used as the page id for the add-rule click event.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_nosydbvr";
    }
}
