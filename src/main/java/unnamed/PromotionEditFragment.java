package unnamed;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageDiscountViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Create, copy and full-edit page of a goods-package discount promotion: each rule pairs a
 * purchase quantity with a discount rate, over the chosen goods and combos. Partial edits go to
 * GoodsPackageDiscountFragment instead.
 */
public final class PromotionEditFragment extends GoodsPackageSelectPage<GoodsPackageDiscountViewModel> {

    /**
     * A new campaign starts as a package discount with no period limit, empty dates and time
     * limits, POS as the only channel, and one blank rule row to fill in.
     */
    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO campaign = new StoreCampaignTO();
        campaign.setType(PromotionType.GOODS_PACKAGE_DISCOUNT.getCode());
        campaign.setPeriodLimited(false);
        campaign.setStartDate("");
        campaign.setEndDate("");
        campaign.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), new ArrayList()));
        campaign.setChannelList(CollectionsKt.listOf(new Integer[]{Integer.valueOf(PromotionChannelType.POS.getCode())}));
        campaign.setChannelExecutionRuleList(CollectionsKt.listOf(new ChannelExecutionRule[]{new ChannelExecutionRule(PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode())}));
        // fillCampaign drops this row again if it is still empty.
        campaign.getGoodsPackageDiscountRuleTO().getElementRuleList().add(new GoodsPackageDiscountElementRuleTO(null, null));
        return campaign;
    }

    /**
     * The view model's save-time rule check comes first (it shows its own message), then the
     * goods and the low-rate confirmation.
     */
    @Override
    public boolean canSubmit() {
        return getViewModel().validateRulesSkipEmpty() && checkRules();
    }

    @Override
    public void fillCampaign(@NotNull StoreCampaignTO storeCampaignTO) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
        // Blank rule rows are not submitted; the kept rows are stored as a new mutable list.
        Collection nonEmptyRules = new ArrayList();
        for (GoodsPackageDiscountElementRuleTO rule : storeCampaignTO.getGoodsPackageDiscountRuleTO().getElementRuleList()) {
            if (!rule.isEmptyRule()) {
                nonEmptyRules.add(rule);
            }
        }
        storeCampaignTO.getGoodsPackageDiscountRuleTO().setElementRuleList(CollectionsKt.toMutableList(nonEmptyRules));
    }

    @Override
    public void registerItemTypes() {
        MultiTypeAdapter adapter = getAdapter();
        DiscountRuleAdapter discountRuleAdapter = new DiscountRuleAdapter();
        discountRuleAdapter.setRuleClickListener(index -> {
            // The cast to int removes by position, not by object.
            getViewModel().getGoodsPackageDiscountRule().getElementRuleList().remove((int) index);
            getViewModel().notifyCampaignChanged();
            return Unit.INSTANCE;
        });
        adapter.register(DiscountRuleAdapter.DiscountRuleItem.class, discountRuleAdapter);
    }

    /**
     * At least one sku or combo is needed. The first filled rule with a rate under 10 asks for a
     * confirmation, whose save button submits without these checks.
     */
    private boolean checkRules() {
        GoodsPackageDiscountRuleTO ruleTO = getViewModel().getGoodsPackageDiscountRule();
        Collection skuIdList = ruleTO.getSkuIdList();
        Collection comboIdList = ruleTO.getComboIdList();
        if ((skuIdList == null || skuIdList.isEmpty()) && (comboIdList == null || comboIdList.isEmpty())) {
            showToast("请至少添加一个活动菜品");
            return false;
        }
        // The number counts blank rows too, so it matches the row's place in the list.
        int index = 0;
        for (GoodsPackageDiscountElementRuleTO rule : ruleTO.getElementRuleList()) {
            index++;
            if (rule.isEmptyRule()) {
                continue;
            }
            Integer discountRate = rule.getDiscountRate();
            int rate = discountRate != null ? discountRate.intValue() : 0;
            if (rate >= 10) {
                continue;
            }
            DialogBuilder.create()
                    .setMessage("第" + index + "个折扣规则中，折扣率" + rate + "%是" + formatPriceFromInteger(discountRate) + "折，折扣过低，请再次确认")
                    .setPositiveText("保存并创建")
                    .setNegativeText("返回修改")
                    .setNegativeClick(Dialog::dismiss)
                    .setPositiveClick(dialog -> {
                        submitCampaign();
                        dialog.dismiss();
                    })
                    .setContext(requireContext())
                    .show();
            Analytics3.logView("b_eco_pnxaqcto_mv", getPageCid());
            return false;
        }
        return true;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_eflu2auf";
    }

    @Override
    @NotNull
    protected GoodsPackageDiscountViewModel obtainViewModel() {
        GoodsPackageDiscountViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageDiscountViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return viewModel;
    }
}
