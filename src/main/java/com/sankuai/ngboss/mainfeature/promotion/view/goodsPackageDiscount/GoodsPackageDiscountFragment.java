/*
 * Create and full-edit form for a goods package discount campaign, built on
 * BaseGoodsPackageFragment. A new campaign starts from createDefaultCampaign with one empty
 * discount rule, and each rule row can be removed through its binder's listener. On save,
 * validateGoods checks the form, then the dishes, then each rule's rate. A rate under 10 stops the
 * save behind a confirm dialog whose positive button calls saveCampaign directly. fillCampaignData
 * strips empty rules before the campaign is stored.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BaseGoodsPackageFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageDiscountViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogBuilder;
import unnamed.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;

/**
 * 套餐折扣活动创建/编辑 Fragment
 */
public final class GoodsPackageDiscountFragment extends BaseGoodsPackageFragment<GoodsPackageDiscountViewModel> {

    @NotNull
    public static final GoodsPackageDiscountFragment.Companion Companion = new Companion(null);

    /**
     * A new campaign has no period limit, empty start and end dates, empty time-limit lists, and
     * only the POS channel, with a matching POS execution rule of the apply-time type.
     */
    @Override
    public @NotNull StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO campaignTO = new StoreCampaignTO();
        campaignTO.setType(PromotionType.GOODS_PACKAGE_DISCOUNT.getCode());
        campaignTO.setPeriodLimited(false);
        campaignTO.setStartDate("");
        campaignTO.setEndDate("");
        campaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), null, 4, null));
        campaignTO.setChannelList(CollectionsKt.mutableListOf(new Integer[] { PromotionChannelType.POS.getCode() }));
        campaignTO.setChannelExecutionRuleList(CollectionsKt.mutableListOf(new ChannelExecutionRule[] {
            new ChannelExecutionRule(PromotionChannelType.POS.getCode(), ExecutionType.APPLY_TIME.getValue())
        }));
        // One blank element rule is added so the form opens with a single rule row to fill in.
        campaignTO.getGoodsPackageDiscountRuleTO().getElementRuleList().add(new GoodsPackageDiscountElementRuleTO(null, null, 3, null));
        return campaignTO;
    }

    /**
     * Empty rules are dropped, and the rule list is replaced with a new mutable list. Rules
     * [empty, A, empty] become [A], and all-empty rules leave an empty list.
     */
    @Override
    public void fillCampaignData(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        List<GoodsPackageDiscountElementRuleTO> elementRuleTOList = storeCampaignTO.getGoodsPackageDiscountRuleTO().getElementRuleList();
        Collection list = new java.util.ArrayList();
        for (GoodsPackageDiscountElementRuleTO t : elementRuleTOList) {
            if (!t.isEmptyRule()) {
                list.add(t);
            }
        }
        storeCampaignTO.getGoodsPackageDiscountRuleTO().setElementRuleList(CollectionsKt.toMutableList(list));
    }

    @Override
    public void registerExtraItemBinders() {
        MultiTypeAdapter adapter = getAdapter();
        ElementRuleBinder binder = new ElementRuleBinder();
        // The cast makes remove pick the index overload instead of remove(Object), which would
        // look for an equal Integer element. notifyRuleChanged must follow so the view model
        // refreshes the rows after the list changes.
        binder.setOnRemoveListener(position -> {
            getViewModel().getDiscountRule().getElementRuleList().remove((int) position);
            getViewModel().notifyRuleChanged();
            return Unit.INSTANCE;
        });
        adapter.register(ElementRuleBinder.ElementRuleItem.class, binder);
    }

    /**
     * The && short-circuits, so the rule checks and their dialog run only once the form itself is
     * valid.
     */
    @Override
    public boolean validateGoods() {
        return (boolean)getViewModel().isFormValid() && (boolean)validateRules();
    }

    @Override
    protected @NotNull String getPageCid() {
        return "c_eco_eflu2auf";
    }

    @Override
    protected @NotNull GoodsPackageDiscountViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(GoodsPackageDiscountViewModel.class);
    }

    private boolean validateRules() {
        GoodsPackageDiscountRuleTO ruleTO = getViewModel().getDiscountRule();
        Collection skuIdList = ruleTO.getSkuIdList();
        // A null dish id list counts as empty. The check fails only when both the SKU and combo
        // lists are empty.
        if (skuIdList == null || skuIdList.isEmpty()) {
            Collection comboIdList = ruleTO.getComboIdList();
            if (comboIdList == null || comboIdList.isEmpty()) {
                showToast("请至少添加一个活动菜品");
                return false;
            }
        }
        // idx is incremented before empty rules are skipped, so it is the rule's 1-based position
        // among all rules. For rules [50, empty, 8], the dialog names rule 3 with rate 8. A null
        // rate counts as 0 and so always triggers the dialog.
        int idx = 0;
        for (GoodsPackageDiscountElementRuleTO elementRule : ruleTO.getElementRuleList()) {
            idx++;
            if (elementRule.isEmptyRule()) {
                continue;
            }
            Integer discountRate = elementRule.getDiscountRate();
            int rate = discountRate != null ? discountRate.intValue() : 0;
            // 折扣率低于 10% 时弹窗让用户确认
            if (rate >= 10) {
                continue;
            }
            // Only the first rule under 10 is reported, and validation returns false right after
            // showing the dialog. "Save and create" calls saveCampaign directly, without running
            // this validation again. The event is tracked each time the dialog appears.
            DialogBuilder.create()
                    .setMessage("第" + idx + "个折扣规则中，折扣率" + rate + "%是" + intToPrice(discountRate) + "折，折扣过低，请再次确认")
                    .setPositiveText("保存并创建")
                    .setNegativeText("返回修改")
                    .setNegativeClick(Dialog::dismiss)
                    .setPositiveClick(dialog -> {
                        saveCampaign();
                        dialog.dismiss();
                    })
                    .setContext(requireContext())
                    .show();
            EventTracker.track("b_eco_pnxaqcto_mv", "c_eco_eflu2auf");
            return false;
        }
        return true;
    }

    /**
     * The companion holds no members; its public constructor only calls the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
