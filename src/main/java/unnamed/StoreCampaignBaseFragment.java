/*
 * Base fragment for editing a store campaign. initArguments runs from onCreate and builds the
 * campaign from the arguments: a default one in add mode, otherwise one parsed from JSON.
 * onInitBusinessView registers view-model observers that fill the campaign with channel and role
 * data, show tip dialogs and close the page on navigation events. Subclasses call the validation
 * helpers and checkPurchaseLimit before saving.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.promotion.model.BaseRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignBatchGoodsTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.role.RoleRequest;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;

/**
 * 门店活动编辑页基类
 */
public abstract class StoreCampaignBaseFragment<T extends PromotionViewModel> extends LowVersionTipFragment<T> {

    /**
     * True only when the "fromMRN" argument is the string "true". A navigation event then ends the
     * activity with a result instead of popping the back stack.
     */
    private boolean fromMrn;

    /**
     * Edit mode code; stays ADD when there are no arguments or no "operate_type" entry. It decides
     * whether a default campaign is created or one is parsed, and whether arriving channel data
     * refreshes the channel string.
     */
    private int operateType = EditMode.ADD.getCode();

    /**
     * Campaign being edited; null only until initArguments runs, because every path there falls
     * back to createDefaultCampaign.
     */
    @Nullable
    private StoreCampaignTO storeCampaign;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The statistics page id of a promotion type (see Companion.getPageCidForType), for Kotlin callers.
     */
    @NotNull
    public static String getPageCidForType(int promotionType) {
        return Companion.getPageCidForType(promotionType);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getPageCidForType(int promotionType) {
            // Compares against the enum codes in order, so the first matching branch wins. A code
            // matching none of the sixteen listed types yields the empty string.
            if (promotionType == PromotionType.ORDER_DISCOUNT.getCode()) {
                return "c_eco_57d3kwbq";
            } else if (promotionType == PromotionType.GOODS_DISCOUNT.getCode()) {
                return "c_eco_nosydbvr";
            } else if (promotionType == PromotionType.GOODS_SPECIAL.getCode()) {
                return "c_eco_bwonhbg1";
            } else if (promotionType == PromotionType.GOODS_NTH_DISCOUNT.getCode()) {
                return "c_eco_uhwwnyhe";
            } else if (promotionType == PromotionType.GOODS_BUY_FREE.getCode()) {
                return "c_eco_qn8mnhi6";
            } else if (promotionType == PromotionType.GOODS_BUY_ADDITION.getCode()) {
                return "c_eco_fll0jyuk";
            } else if (promotionType == PromotionType.ORDER_FULL_REDUCE.getCode()) {
                return "c_eco_8tft5bgo";
            } else if (promotionType == PromotionType.ORDER_FULL_ADDITION.getCode()) {
                return "c_eco_smpf5fiw";
            } else if (promotionType == PromotionType.ORDER_FULL_FREE.getCode()) {
                return "c_eco_2aiw0p1c";
            } else if (promotionType == PromotionType.ORDER_MULTI_DISCOUNT.getCode()) {
                return "c_eco_o6ie223a";
            } else if (promotionType == PromotionType.ORDER_FULL_DISCOUNT.getCode()) {
                return "c_eco_2mc24wmb";
            } else if (promotionType == PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()) {
                return "c_eco_eflu2auf";
            } else if (promotionType == PromotionType.GOODS_PACKAGE_REDUCE.getCode()) {
                return "c_eco_dl4nqowi";
            } else if (promotionType == PromotionType.GOODS_PACKAGE_PRICE.getCode()) {
                return "c_eco_eakn10qu";
            }
            if (promotionType == PromotionType.ORDER_FULL_GOODS_REDUCE.getCode()) {
                return "c_eco_9ry17xha";
            }
            return promotionType == PromotionType.GOODS_BUY_SINGLE_FREE.getCode() ? "c_eco_s251ifdp" : "";
        }
    }

    /*
     * 功能： 过滤掉设置了堂食时: 开台时、点餐时、结账时 的活动设置
     * */
    private void filterChannelExecutionRules() {
        if (storeCampaign != null) {
            boolean isCanTakeout = false;
            Businesses mBusiness = BusinessProvider.INSTANCE.getBusinesses();
            // Filtering happens only when the business mode is exactly 2. Any other mode, or
            // missing business info, leaves the rule list untouched.
            if (mBusiness != null && 2 == mBusiness.getBusinessModes()) {
                isCanTakeout = true;
            }
            if (isCanTakeout) {
                ArrayList<ChannelExecutionRule> filteredChannelExecutionRuleList = new ArrayList<>();
                Iterable<ChannelExecutionRule> channelExecutionRuleList = storeCampaign.getChannelExecutionRuleList();
                if (channelExecutionRuleList != null) {
                    for (ChannelExecutionRule channelExecutionRule : channelExecutionRuleList) {
                        // A rule is dropped only when its channel is POS or internet ordering and
                        // its execution type is open-table, order or checkout time. For example, a
                        // POS rule keyed to checkout time is removed, while a rule on any other
                        // channel with that type is kept.
                        if ((channelExecutionRule.getChannelId() != PromotionChannelType.POS.getCode() && channelExecutionRule.getChannelId() != PromotionChannelType.INTERNET_ORDERING.getCode()) || (channelExecutionRule.getExecutionType() != TimeBasis.OPEN_TABLE_TIME.getCode() && channelExecutionRule.getExecutionType() != TimeBasis.ORDER_TIME.getCode() && channelExecutionRule.getExecutionType() != TimeBasis.CHECKOUT_TIME.getCode())) {
                            filteredChannelExecutionRuleList.add(channelExecutionRule);
                        }
                    }
                }
                // Replaces the list even when the original was null, so the campaign then holds an
                // empty list.
                storeCampaign.setChannelExecutionRuleList(filteredChannelExecutionRuleList);
            }

        }
    }

    public final void initArguments() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.get("operate_type") == null) {
                this.operateType = EditMode.ADD.getCode();
            } else {
                Bundle arguments2 = getArguments();
                // The value is parsed from its string form, so an Integer or a numeric String both
                // work; a non-numeric value throws NumberFormatException.
                this.operateType = Integer.parseInt(String.valueOf(arguments2.get("operate_type")));
            }
            Bundle arguments3 = getArguments();
            this.fromMrn = "true".equals(arguments3.getString("fromMRN"));
            StoreCampaignTO tmpCampaign;
            if (this.operateType == EditMode.ADD.getCode()) {
                tmpCampaign = createDefaultCampaign();
            } else {
                Bundle arguments4 = getArguments();
                // Non-add modes parse the "campaign" JSON; if this yields null, the check below
                // substitutes a default.
                tmpCampaign = JsonUtils2.fromJson(arguments4.getString("campaign"), StoreCampaignTO.class);
            }
            this.storeCampaign = tmpCampaign;
        } else {
            this.storeCampaign = createDefaultCampaign();
        }
        if (this.storeCampaign == null) {
            this.storeCampaign = createDefaultCampaign();
        }
        // Runs on whichever campaign survived the fallbacks, and the channel string is refreshed
        // only after the filtering.
        filterChannelExecutionRules();
        StoreCampaignTO storeCampaignTO = this.storeCampaign;
        if (storeCampaignTO != null) {
            storeCampaignTO.updateChannelStr();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The arguments are read here, so the campaign exists before the fragment's view is built
        // and the observers run.
        initArguments();
    }

    /**
     * 供子类覆盖
     */
    public void onPostInit() {

    }

    /**
     * Observers use this fragment as lifecycle owner, and the channel and role loads start here.
     * An override must call super to keep them. The returned View is empty.
     */
    @CallSuper
    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        // 监听对话框
        ((PromotionViewModel) getViewModel()).getTips().observe(this, pair -> {
            if (pair != null) {
                // The pair's first value is the title and its second the message. Confirming pops
                // the back stack inclusively (flag 1) down to the promotion detail fragment's
                // entry.
                DialogBuilder.create().title((String) pair.first).message((String) pair.second).onConfirm(dialog -> {
                    BaseView lastFragment = (BaseView) getActivity();
                    if (lastFragment != null) {
                        android.support.v4.app.FragmentManager fragmentManager = lastFragment.getHostFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.popBackStackImmediate(BasePromotionDetailFragment.class.getName(), 1);
                        }
                    }
                    dialog.dismiss();
                }).build(getContext()).show();
            }
        });
        // 监听关闭事件
        ((PromotionViewModel) getViewModel()).getNavigation().observe(this, result -> {
            // A null or empty navigation target is ignored.
            if (result == null || result.length() <= 0) {
                return;
            }
            // 来自MRN时带上关闭标记并结束页面
            if (fromMrn) {
                Intent result2 = new Intent();
                result2.putExtra("shouldCloseMrn", true);
                Activity activity = getActivity();
                if (activity != null) {
                    // Result code -1 is Activity.RESULT_OK, and the "shouldCloseMrn" extra goes
                    // back to the caller with it.
                    activity.setResult(-1, result2);
                }
                Activity activity2 = getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
                return;
            }

            // Posted at the front of the current thread's looper queue. It pops inclusively to the
            // back-stack entry named by the navigation string, then finishes the host activity.
            new Handler().postAtFrontOfQueue(() -> {
                BaseView lastFragment = (BaseView) getActivity();
                if (lastFragment != null) {
                    android.support.v4.app.FragmentManager fragmentManager = lastFragment.getHostFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStackImmediate(result, 1);
                    }
                }
                getHostActivity().finish();
            });
        });
        // 加载渠道数据
        ((PromotionViewModel) getViewModel()).loadChannelList();
        // 加载角色数据
        ((PromotionViewModel) getViewModel()).loadRoles(new RoleRequest(1));
        ((PromotionViewModel) getViewModel()).getChannelList2().observe(this, channelsTO -> {
            if (storeCampaign != null) {
                List<ChannelTO> campaignChannelList;
                // A null response or a null campaign channel list becomes an empty list, so
                // initChannelData always gets a non-null list.
                if (channelsTO == null || (campaignChannelList = channelsTO.getCampaignChannelList()) == null) {
                    campaignChannelList = new ArrayList<>();
                }
                storeCampaign.initChannelData(campaignChannelList);
            }
            // Only add mode recomputes the channel string once channels arrive; edit mode keeps
            // the string set in initArguments.
            if (operateType == EditMode.ADD.getCode() && storeCampaign != null) {
                storeCampaign.updateChannelStr();
            }
        });
        ((PromotionViewModel) getViewModel()).getRoles().observe(this, roles -> {
            if (storeCampaign != null) {
                if (roles == null) {
                    // A null role list is replaced by an empty one before initRoleList.
                    roles = new ArrayList<>();
                }
                storeCampaign.initRoleList(roles);
            }
        });
        return new View(getContext());
    }

    /**
     * 获取操作类型
     */
    protected final int getOperateType() {
        return this.operateType;
    }

    @Nullable
    protected final StoreCampaignTO getCampaignData() {
        return this.storeCampaign;
    }

    /**
     * 创建默认门店活动，子类可覆盖
     */
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        // Used when arguments are absent, when the mode is ADD, and when JSON parsing gives null.
        return new StoreCampaignTO();
    }

    /**
     * 校验商品
     */
    protected final boolean checkDishListNotEmpty(@NotNull List<DishExtensionInfoTO> dishList) {
        // The result comes from hasInvalidExtensions, not from the list's size. A failure shows a
        // toast and returns false.
        if (DishStatusUtils.INSTANCE.hasInvalidExtensions(dishList)) {
            showToast(ResourceUtils.getString(R.string.ng_promotion_dish_check_tips));
            return false;
        }
        return true;
    }

    public final float formatPriceFromInteger(@Nullable Integer price) {
        // A null price counts as 0 before conversion; the 10 is passed through unchanged.
        return NgPriceUtils.convertFenToFloat(price != null ? price.intValue() : 0L, 10);
    }

    public final float formatPriceFromString(@Nullable String price) {
        // A null string is treated as "0", and text that parseLongOrDefault rejects gives its 0L
        // default.
        return NgPriceUtils.convertFenToFloat(NgBoxUtils.parseLongOrDefault(price != null ? price : "0", 0L), 10);
    }

    public final boolean validateCampaign(@NotNull StoreCampaignTO data) {

        // Checks run in order: title, then time, then execution rules. The first failure logs the
        // failure event, shows its toast and returns false.
        if (StringUtil.isEmpty(data.getTitle())) {
            trackValidationFailure();
            showToast("必填项未填写，请填写活动名称");
            return false;
        }
        // Both the time slots and the weekdays must be non-empty.
        if (ListUtils.isEmpty(data.getLimitTime()) || ListUtils.isEmpty(data.getLimitWeek())) {
            trackValidationFailure();
            showToast("必填项未填写，请填写活动时间");
            return false;
        }
        if (!data.isVipAndHindView()) {
            List<Integer> channelList = data.getChannelList();
            // Unless isVipAndHindView is true, the number of execution rules must equal the number
            // of selected channels. For example, 3 channels with 2 rules fails, and a null channel
            // list always fails.
            if (!(channelList != null && data.getCampaignExecution().getChannelExecutionRuleList().size() == channelList.size())) {
                trackValidationFailure();
                showToast("必填项未填写，请选择活动执行规则");
                return false;
            }
        }
        return true;
    }

    public final void trackValidationFailure() {
        Analytics3.logView("b_eco_zbtc6gzg_mv", getPageCid());
    }

    /**
     * 选中的商品值不能为空
     */
    public final boolean checkGoodsSelected(@NotNull BaseRuleTO ruleTO) {
        // The sense is inverted compared with the other checks: true means a problem. It is true
        // when the scope is not all dishes and the goods ids across all batches add up to zero.
        // For example, batches with 0 and 0 ids toast and return true, while 0 and 3 return false.
        if (ruleTO.getDishScope() != DishApplicability.ALL_DISHES.getCode()) {
            Iterable goodsList = ruleTO.getGoodsLimit().getGoodsList();
            Collection destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(goodsList, 10));
            for (Object obj : goodsList) {
                CampaignBatchGoodsTO goodsTO = (CampaignBatchGoodsTO) obj;
                destination.add(Integer.valueOf(goodsTO.getGoodsIdList().size()));
            }
            if (CollectionsKt.sumOfInt(destination) == 0) {
                showToast("请选择活动菜品");
                return true;
            }
        }
        return false;
    }

    /**
     * 如果vip支持 或者 不支持角色选择 直接置空角色列表
     */
    public final void clearPoiRoleLimitIfNeeded() {
        StoreCampaignTO tmpCampaignData = this.storeCampaign;
        // Clears the role limit when VIP is supported or role selection is not possible.
        if (tmpCampaignData != null && (tmpCampaignData.getVipSupport() || !tmpCampaignData.canRoleSelect())) {
            tmpCampaignData.setPoiRoleLimitList(null);
        }
    }

    /**
     * 整单或单品限购份数设置大于10份时弹窗再次确认，确认后执行保存
     *
     * @return 无需确认时返回true
     */
    public final boolean checkPurchaseLimit(@NotNull ResultSupplier<Unit> save) {
        StoreCampaignTO storeCampaignTO = this.storeCampaign;
        int sameLimit = -1;
        PurchaseLimitTO purchaseLimit;
        Integer goodsCountForOrder;
        int orderLimit;
        // A missing campaign, purchase limit or count becomes -1, which is under the threshold.
        if (storeCampaignTO != null && (purchaseLimit = storeCampaignTO.getPurchaseLimit()) != null
                && (goodsCountForOrder = purchaseLimit.getGoodsCountForOrder()) != null) {
            orderLimit = goodsCountForOrder;
        } else {
            orderLimit = -1;
        }
        // The dialog is needed when either the per-order count or the same-goods count exceeds 10.
        // The same-goods count is read only when the per-order count passes. For example, order 5
        // with same 12 shows the dialog, and 10 with 10 returns true at once.
        if (orderLimit <= 10) {
            StoreCampaignTO storeCampaignTO2 = this.storeCampaign;
            if (storeCampaignTO2 != null) {
                PurchaseLimitTO purchaseLimit2 = storeCampaignTO2.getPurchaseLimit();
                if (purchaseLimit2 != null) {
                    Integer goodsCountForSame = purchaseLimit2.getGoodsCountForSame();
                    if (goodsCountForSame != null) {
                        sameLimit = goodsCountForSame;
                    }
                }
            }
            if (sameLimit <= 10) {
                return true;
            }
        }
        Analytics3.logView("b_eco_oyce9b3o_mv", getPageCid());

        DialogBuilder.builder().message("限购份数设置大于10份，设置较高，请再次确认").cancelText("返回修改")
                .confirmText("确认并保存").onConfirm(dialog -> {
                    dialog.dismiss();
                    // Saving then happens only from this confirm button. A false return means the
                    // caller must not save by itself.
                    save.invoke();
                })
                .build(getContext())
                .show();
        return false;
    }
}
