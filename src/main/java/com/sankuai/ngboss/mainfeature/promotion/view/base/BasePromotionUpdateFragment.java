/*
 * Backs promotion create/edit screens by holding one StoreCampaignTO that subclasses edit and
 * check before saving. onCreate reads the fragment arguments into the operation type, the fromMRN
 * flag and the campaign, then filters its channel execution rules. onInitBusinessView wires
 * LiveData observers on the view model for alert dialogs, back-navigation, channel lists and role
 * lists, and starts the channel and role loads. The validate and check methods are helpers that
 * subclasses call on save; they show toasts or dialogs and report tracking events. The companion
 * maps a promotion type code to a page id string.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.promotion.model.BaseRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignBatchGoodsTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishesScopeTypeEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionChannelListTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.role.RoleRequest;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AlertDialogBuilder;
import unnamed.BusinessesManager;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogBuilder;
import unnamed.DishStatusUtils;
import unnamed.EventTracker;
import kotlin.jvm.functions.Function0;
import unnamed.HostActivity;
import unnamed.JsonUtils;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;

public abstract class BasePromotionUpdateFragment<T extends PromotionViewModel> extends BaseBusinessFragment<T> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Campaign being edited; initArguments sets it and never leaves it null, and the channel and
     * role observers fill it in later.
     */
    @Nullable
    private StoreCampaignTO storeCampaign;
    /**
     * True only when the fromMRN argument is exactly the string "true"; it picks how the
     * pop-back-stack observer leaves the screen.
     */
    private boolean fromMrn = false;
    /**
     * Defaults to ADD, so a fragment created without arguments behaves as a new campaign.
     */
    private int operateType = PromotionOperationType.ADD.getType();

    @Nullable
    protected final StoreCampaignTO getStoreCampaign() {
        return storeCampaign;
    }

    protected final int getOperateType() {
        return operateType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is built, so the observers in onInitBusinessView always see a
        // non-null campaign.
        initArguments();
    }

    /**
     * Any operate_type value is turned into a string and parsed, so a stored String or Integer
     * both work, but a non-numeric value throws NumberFormatException.
     */
    public final void initArguments() {
        if (getArguments() != null) {
            if (getArguments().get("operate_type") == null) {
                operateType = PromotionOperationType.ADD.getType();
            } else {
                operateType = Integer.parseInt(String.valueOf(getArguments().get("operate_type")));
            }
            fromMrn = "true".equals(getArguments().getString("fromMRN"));
            // Only non-ADD operations read the campaign JSON; an ADD always starts from
            // createDefaultCampaign and ignores any campaign argument.
            storeCampaign = operateType == PromotionOperationType.ADD.getType()
                    ? createDefaultCampaign()
                    : JsonUtils.fromJson(getArguments().getString("campaign"), StoreCampaignTO.class);
        } else {
            storeCampaign = createDefaultCampaign();
        }

        // Covers a missing or unparseable campaign JSON in edit mode, so the rest of the class can
        // rely on storeCampaign being set.
        if (storeCampaign == null) {
            storeCampaign = createDefaultCampaign();
        }

        // Filtering happens before updateChannelStr so the channel text is built from the rules
        // that remain.
        filterChannelExecutionRules();

        if (storeCampaign != null) {
            storeCampaign.updateChannelStr();
        }
    }

    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        return new StoreCampaignTO();
    }

    @Override
    @CallSuper
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        getViewModel().getAlertDialogData().observe(this, (Pair<String, String> pair) -> {
            if (pair != null) {
                AlertDialogBuilder.create()
                        .setTitle(pair.first)
                        .setContent(pair.second)
                        .setOnConfirmListener(dialog -> {
                            HostActivity activity = (HostActivity) getActivity();
                            if (activity != null) {
                                FragmentManager fragmentManager = activity.getHostFragmentManager();
                                if (fragmentManager != null) {
                                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the
                                    // detail-fragment entry itself is removed along with
                                    // everything above it.
                                    fragmentManager.popBackStackImmediate(BasePromotionShowDetailFragment.class.getName(), 1);
                                }
                            }
                            dialog.dismiss();
                        })
                        .build(getContext())
                        .show();
            }
        });

        // The posted string names the back-stack entry to return to; a null or empty string is
        // ignored and the screen stays.
        getViewModel().getPopBackStackData().observe(this, (String result) -> {
            if (result != null && result.length() > 0) {
                if (fromMrn) {
                    // When opened from MRN, the screen leaves by returning RESULT_OK with
                    // shouldCloseMrn=true to the caller and finishing, rather than popping
                    // fragments.
                    Intent discountForm = new Intent();
                    discountForm.putExtra("shouldCloseMrn", true);
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, discountForm);
                    }
                    activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    // The pop is posted to run before other pending messages on this thread's
                    // looper, instead of running inside the LiveData callback.
                    new Handler().postAtFrontOfQueue(() -> {
                        HostActivity activity = (HostActivity) getActivity();
                        if (activity != null) {
                            FragmentManager manager = activity.getHostFragmentManager();
                            if (manager != null) {
                                manager.popBackStackImmediate(result, 1);
                            }
                        }
                        // Finishes the host activity after the pop, even when no fragment manager
                        // was available to pop.
                        getHostActivity().finish();
                    });
                }
            }
        });

        // Loads are started before the observers are registered; the observers still receive the
        // values because LiveData sends the latest value to a new observer.
        getViewModel().loadChannelList();
        getViewModel().loadRoleList(new RoleRequest(1));
        getViewModel().getChannelListData().observe(this, (PromotionChannelListTO result) -> {
            if (storeCampaign != null) {
                List<ChannelTO> channels = result != null ? result.getCampaignChannelList() : null;
                // A null response becomes an empty channel list, so initChannelData always gets a
                // list.
                storeCampaign.initChannelData(
                        channels != null ? channels : new ArrayList<ChannelTO>()
                );
            }
            // Only new campaigns rebuild the channel text here; edit mode keeps the text built
            // from the parsed campaign in initArguments.
            if (operateType == PromotionOperationType.ADD.getType()) {
                if (storeCampaign != null) {
                    storeCampaign.updateChannelStr();
                }
            }
        });
        getViewModel().getRoleListData().observe(this, result -> {
            if (storeCampaign != null) {
                storeCampaign.initRoleList(result == null ? new ArrayList<>() : result);
            }
        });

        return new View(getContext());
    }

    /**
     * Runs only when the business mode is 2; other modes keep the rule list unchanged.
     */
    private final void filterChannelExecutionRules() {
        if (storeCampaign == null) {
            return;
        }
        Businesses bs = BusinessesManager.INSTANCE.getBusinesses();
        if (!(bs != null && 2 == bs.getBusinessModes())) {
            return;
        }

        // A rule is dropped only when both hold: its channel is POS or online ordering and its
        // execution type is open-table, order or checkout time. A POS rule with another execution
        // type, or a rule on a different channel with order time, is kept.
        StoreCampaignTO current = storeCampaign;
        List<ChannelExecutionRule> rules = new ArrayList<>();
        if (current != null && current.getChannelExecutionRuleList() != null) {
            for (ChannelExecutionRule rule : current.getChannelExecutionRuleList()) {
                // Keep rules that are not POS/online-ordering rules bound to open-table, order or checkout time
                if (rule.getChannelId() != PromotionChannelType.POS.getCode()
                        && rule.getChannelId() != PromotionChannelType.INTERNET_ORDERING.getCode()
                        || rule.getExecutionType() != ExecutionType.OPEN_TABLE_TIME.getValue()
                        && rule.getExecutionType() != ExecutionType.ORDER_TIME.getValue()
                        && rule.getExecutionType() != ExecutionType.CHECKOUT_TIME.getValue()) {
                    rules.add(rule);
                }
            }
        }
        // The list is always replaced with a new one, so a null rule list becomes an empty list.
        storeCampaign.setChannelExecutionRuleList(rules);
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onPageReady() {
    }

    /**
     * Checks in order: title, then time ranges (both limitTime and limitWeek must be non-empty),
     * then execution rules; the first failure reports a tracking event, shows a toast and returns
     * false.
     */
    public final boolean validateCampaign(@NotNull StoreCampaignTO data) {
        if (StringUtils.isEmpty(data.getTitle())) {
            reportValidationError();
            showToast("必填项未填写，请填写活动名称");
            return false;
        } else if (ListUtils.isEmpty(data.getLimitTime()) || ListUtils.isEmpty(data.getLimitWeek())) {
            reportValidationError();
            showToast("必填项未填写，请填写活动时间");
            return false;
        } else if (data.isVipAndHindView()
                || ((data.getChannelList() == null
                        || data.getCampaignExecution().getChannelExecutionRuleList().size() != data.getChannelList().size()) == false)) {
            return true;
        } else {
            reportValidationError();
            showToast("必填项未填写，请选择活动执行规则");
            return false;
        }
    }

    /**
     * Returns true when no dish is invalid; otherwise shows the dish-check tip and returns false.
     */
    protected final boolean checkDishList(@NotNull List<DishExtensionInfoTO> dishList) {
        if (!DishStatusUtils.INSTANCE.hasInvalidDishes(dishList)) {
            return true;
        }
        showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips));
        return false;
    }

    /**
     * Returns true when there is an error: the dish scope is not all dishes and no goods ids are
     * selected. Example: two batches holding 0 ids each give a sum of 0, so it toasts and returns
     * true; all-dishes scope always returns false.
     */
    public final boolean checkGoodsSelected(@NotNull BaseRuleTO ruleTO) {
        if (ruleTO.getDishScope() != DishesScopeTypeEnum.ALL_DISHES.getCode()) {
            Iterable<CampaignBatchGoodsTO> goodsList = ruleTO.getGoodsLimit().getGoodsList();
            // Sums the goods-id counts of all batches so that an empty batch list and a list of
            // empty batches both count as nothing selected.
            Collection<Integer> goodsCounts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(goodsList, 10));
            for (CampaignBatchGoodsTO goods : goodsList) {
                goodsCounts.add(goods.getGoodsIdList().size());
            }
            if (CollectionUtils.sumOfInt(goodsCounts) == 0) {
                showToast("请选择活动菜品");
                return true;
            }
        }

        return false;
    }

    public final void reportValidationError() {
        EventTracker.reportModuleView("b_eco_zbtc6gzg_mv", getPageCid());
    }

    /**
     * Returns true when the caller may save now. If either limit is above 10, it shows a
     * confirmation dialog and returns false; only confirming runs save, after dismissing the
     * dialog.
     */
    public final boolean checkPurchaseLimit(@NotNull Function0<Unit> save) {
        PurchaseLimitTO purchaseLimit = storeCampaign != null ? storeCampaign.getPurchaseLimit() : null;
        Integer orderCount = purchaseLimit != null ? purchaseLimit.getGoodsCountForOrder() : null;
        // A missing limit becomes -1, so it never goes over the threshold of 10. Example: order
        // limit 12 and no same-goods limit gives 12 > 10, so the dialog is shown.
        int orderLimit = orderCount != null ? orderCount : -1;
        Integer sameCount = purchaseLimit != null ? purchaseLimit.getGoodsCountForSame() : null;
        int sameLimit = sameCount != null ? sameCount : -1;
        if (orderLimit > 10 || sameLimit > 10) {
            EventTracker.reportModuleView("b_eco_oyce9b3o_mv", getPageCid());
            DialogBuilder.create()
                    .setContent("限购份数设置大于10份，设置较高，请再次确认")
                    .setCancelText("返回修改")
                    .setConfirmText("确认并保存")
                    .setOnConfirmListener((Dialog dialog) -> {
                        dialog.dismiss();
                        save.invoke();
                    })
                    .build(getContext())
                    .show();

            return false;
        }

        return true;
    }

    public final void clearPoiRoleLimit() {
        if (storeCampaign == null) {
            return;
        }

        // The role limit list is cleared when VIP support is on or role selection is not allowed;
        // in every other case it is kept.
        if (!(storeCampaign.getVipSupport() || !storeCampaign.canRoleSelect())) {
            return;
        }

        storeCampaign.setPoiRoleLimitList(null);
    }

    public final float intToPrice(@Nullable Integer price) {
        // A null price counts as 0 and is widened to long before conversion with the fixed
        // argument 10.
        return NgPriceUtils.convertFenToFloat((long) (price != null ? price : 0), 10);
    }

    public final float stringToPrice(@Nullable String price) {
        String priceStr = price != null ? price : "0";
        // A null string counts as "0", and a string that cannot be parsed falls back to 0 before
        // conversion.
        return NgPriceUtils.convertFenToFloat(NumberUtils.parseLong(priceStr, 0L), 10);
    }

    /**
     * Holder for the static page-id lookup. The public constructor taking a
     * DefaultConstructorMarker only delegates to the private one, and the static Companion field
     * passes null to it.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getCidByType(int type) {
            return type == PromotionType.ORDER_DISCOUNT.getCode() ? "c_eco_57d3kwbq" :
                    type == PromotionType.GOODS_DISCOUNT.getCode() ? "c_eco_nosydbvr" :
                            type == PromotionType.GOODS_SPECIAL.getCode() ? "c_eco_bwonhbg1" :
                                    type == PromotionType.GOODS_NTH_DISCOUNT.getCode() ? "c_eco_uhwwnyhe" :
                                            type == PromotionType.GOODS_BUY_FREE.getCode() ? "c_eco_qn8mnhi6" :
                                                    type == PromotionType.GOODS_BUY_ADDITION.getCode() ? "c_eco_fll0jyuk" :
                                                            type == PromotionType.ORDER_FULL_REDUCE.getCode() ? "c_eco_8tft5bgo" :
                                                                    type == PromotionType.ORDER_FULL_ADDITION.getCode() ? "c_eco_smpf5fiw" :
                                                                            type == PromotionType.ORDER_FULL_FREE.getCode() ? "c_eco_2aiw0p1c" :
                                                                                    type == PromotionType.ORDER_MULTI_DISCOUNT.getCode() ? "c_eco_o6ie223a" :
                                                                                            type == PromotionType.ORDER_FULL_DISCOUNT.getCode() ? "c_eco_2mc24wmb" :
                                                                                                    type == PromotionType.GOODS_PACKAGE_DISCOUNT.getCode() ? "c_eco_eflu2auf" :
                                                                                                            type == PromotionType.GOODS_PACKAGE_REDUCE.getCode() ? "c_eco_dl4nqowi" :
                                                                                                                    type == PromotionType.GOODS_PACKAGE_PRICE.getCode() ? "c_eco_eakn10qu" :
                                                                                                                            type == PromotionType.ORDER_FULL_GOODS_REDUCE.getCode() ? "c_eco_9ry17xha" :
                                                                                                                                    type == PromotionType.GOODS_BUY_SINGLE_FREE.getCode() ? "c_eco_s251ifdp" : "";
        }
    }

}
