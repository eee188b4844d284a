/*
 * Builds the edit screen for a buy-and-add-on promotion, where buying a count of target dishes
 * unlocks a count of extra dishes at an add-on price. View setup, LiveData observers and campaign
 * data are wired in that order when the view is inflated. Dish pickers and the purchase-limit page
 * feed their results back into the view model, and the observers rewrite the rule's id lists and
 * refresh the two dish lists. On confirm, the input is checked and the campaign is then either
 * created or updated through the view model.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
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
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionAddOnBundleViewModel;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DishExtensionHelper;
import unnamed.FragmentGoodsBuyAdditionBinding;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.EditTextUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.VersionManager;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.DishSourceBase;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import unnamed.ViewStateUtils;
import unnamed.ClickGuard;
import unnamed.JsonUtils;
import unnamed.CollectionChecks;

/**
 * Shares the campaign with the view model: after initData runs, getViewModel().getCampaign() is
 * the object that observers, callbacks and submission all read and mutate.
 */
public final class GoodsBuyAdditionFragment extends BasePromotionUpdateFragment<PromotionAddOnBundleViewModel> {
    /**
     * Set only in onInitBusinessView, so every helper that touches it must run after inflation.
     */
    private FragmentGoodsBuyAdditionBinding binding;

    /**
     * Request flags for createDishRequest: normalType hides combo goods in the picker and
     * comboType shows them.
     */
    private final int normalType = 1;
    private final int comboType = 0;

    /**
     * Both adapters are created in initView; clicking a row removes that dish from the matching
     * view-model list.
     */
    private GoodsBuyAdditionAdapter targetAdapter;
    private GoodsBuyAdditionAdapter extraAdapter;

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_fll0jyuk";
    }

    @NotNull
    @Override
    protected PromotionAddOnBundleViewModel obtainViewModel() {
        PromotionAddOnBundleViewModel promotionAddOnBundleViewModel = ViewModelProviders.of(this).get(PromotionAddOnBundleViewModel.class);
        return promotionAddOnBundleViewModel;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and reports
     * the error: campaign basics, target count, target dishes, extra count, then extra dishes.
     */
    private final boolean validateRules(@Nullable StoreCampaignTO storeCampaignTO) {
        if (storeCampaignTO == null) {
            return false;
        }
        if (!validateCampaign(storeCampaignTO)) {
            return false;
        }

        EditText ngTargetNumber = binding.ngTargetNumber;
        // Empty or non-numeric input parses to the fallback 0, so a blank box fails here just like
        // an explicit 0.
        if (parseCount(ngTargetNumber) <= 0) {
            showToast(getResources().getString(R.string.ng_promotion_buy_addition_rule_tip));
            reportValidationError();
            return false;
        }

        // Reads the raw LiveData value, so a null list counts as empty as well.
        if (CollectionChecks.isEmpty(getViewModel().getTargetDishLiveData().getValue())) {
            showToast(getResources().getString(R.string.ng_promotion_buy_addition_target_dish_tip));
            reportValidationError();
            return false;
        }

        EditText ngExtraNumber = binding.ngExtraNumber;
        if (parseCount(ngExtraNumber) <= 0) {
            showToast(getResources().getString(R.string.ng_promotion_buy_addition_rule_tip));
            reportValidationError();
            return false;
        }

        if (CollectionChecks.isEmpty(getViewModel().getExtraDishLiveData().getValue())) {
            showToast(getResources().getString(R.string.ng_promotion_buy_addition_extra_dish_tip));
            reportValidationError();
            return false;
        }

        return true;
    }

    private final GoodsBuyAdditionRuleTO createDefaultRule() {
        // Same starting values that initData uses when a loaded campaign has no rule, with three
        // fresh empty lists.
        return new GoodsBuyAdditionRuleTO(0, new ArrayList(), new ArrayList(), 0, 1, new ArrayList());
    }

    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        // Starts as a POS-only, non-period-limited campaign with empty start and end dates; the
        // channel list and channel execution rule both name only the POS channel.
        StoreCampaignTO storeCampaignTO = new StoreCampaignTO();
        storeCampaignTO.setType(PromotionType.GOODS_BUY_ADDITION.getCode());
        storeCampaignTO.setPeriodLimited(false);
        storeCampaignTO.setStartDate("");
        storeCampaignTO.setEndDate("");
        storeCampaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), null, 4, null));
        storeCampaignTO.setGoodsBuyAdditionRule(createDefaultRule());
        storeCampaignTO.setChannelList(CollectionUtils.listOf(PromotionChannelType.POS.getCode()));
        storeCampaignTO.setChannelExecutionRuleList(CollectionUtils.listOf(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), ExecutionType.APPLY_TIME.getValue())));
        return storeCampaignTO;
    }

    @Override
    public void onPageReady() {
        // Drops rapid repeat taps so the campaign is not submitted twice.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (!validateRules(getViewModel().getCampaign())) {
            return;
        }
        // checkPurchaseLimit receives a callback that submits; when it returns false this method
        // stops here, and submission happens only if that callback is later invoked.
        if (!checkPurchaseLimit(() -> {
            submitCampaign();
            return Unit.INSTANCE;
        })) {
            return;
        }
        submitCampaign();
    }

    private final int parseCount(EditText editText) {
        String text = editText.getText().toString();
        // 0 is the fallback, for example "" gives 0 and "12" gives 12.
        return NumberUtils.parseInt(text, 0);
    }

    private final void submitCampaign() {
        // Null lists are replaced by empty ones so checkDishList always gets a list; the extra
        // dishes are checked before the target dishes.
        List<DishExtensionInfoTO> value = getViewModel().getExtraDishLiveData().getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        if (!checkDishList(value)) {
            return;
        }
        List<DishExtensionInfoTO> value2 = getViewModel().getTargetDishLiveData().getValue();
        if (value2 == null) {
            value2 = new ArrayList();
        }
        if (!checkDishList(value2)) {
            return;
        }
        // ADD and COPY both create a new campaign, with a flag marking the copy case; any other
        // operation type updates the existing campaign by its id.
        if (getOperateType() == PromotionOperationType.ADD.getType() || getOperateType() == PromotionOperationType.COPY.getType()) {
            this.getViewModel().createCampaign(this.getViewModel().getCampaign(), this.getOperateType() == PromotionOperationType.COPY.getType());
        } else {
            this.getViewModel().updateCampaign(this.getViewModel().getCampaign().getCampaignId(), this.getViewModel().getCampaign());
        }
    }

    public final void initData() {
        StoreCampaignTO storeCampaign = getStoreCampaign();
        // A campaign loaded without a rule gets a default one, so the binding and the observers
        // can assume the rule exists.
        if ((storeCampaign != null ? storeCampaign.getGoodsBuyAdditionRule() : null) == null) {
            StoreCampaignTO storeCampaign2 = getStoreCampaign();
            if (storeCampaign2 != null) {
                storeCampaign2.setGoodsBuyAdditionRule(new GoodsBuyAdditionRuleTO(0, new ArrayList(), new ArrayList(), 0, 1, new ArrayList()));
            }
        }

        // Must come before the binding calls below, which read the campaign back from the view
        // model.
        getViewModel().setCampaign(getStoreCampaign());

        binding.setGoodsBuyAdditionRule(getViewModel().getCampaign().getGoodsBuyAdditionRule());

        PurchaseLimitTO purchaseLimit = getViewModel().getCampaign().getPurchaseLimit();
        // The empty limit is given only to the binding and is not stored on the campaign.
        if (purchaseLimit == null) {
            purchaseLimit = new PurchaseLimitTO();
        }
        binding.setPurchaseLimit(purchaseLimit);

        PromotionEditCommonView pecv = binding.ngEditCommon;
        StoreCampaignTO storeCampaign3 = getStoreCampaign();
        pecv.setCampaignData(storeCampaign3);

        NGTipLayout tipView = binding.ngOngoingTip;
        boolean isOngoing = false;

        // The tip is shown when editing an ongoing campaign that the current version cannot edit
        if (getOperateType() == PromotionOperationType.EDIT.getType()) {
            StoreCampaignTO storeCampaign4 = getStoreCampaign();
            // Visible only for EDIT of an ongoing campaign while the ongoing-edit version feature
            // is disabled; every other case hides the tip.
            isOngoing = ((storeCampaign4 != null && storeCampaign4.getStatus() == PromotionStatusType.ONGOING.getCode()) && !VersionManager.Companion.getInstance().isEnabled(VersionEnum.PROMOTION_EDIT_ON_GOING));
        }
        tipView.setVisibility(isOngoing ? View.VISIBLE : View.GONE);
        String text = ResourceUtils.getString(R.string.ng_promotion_edit_ongoing);
        tipView.setText(text);
    }

    public final void initView() {
        binding.ngExtraSelect.setOnClickListener(view -> {
            openExtraDishSelect();
        });

        binding.ngTargetSelect.setOnClickListener(view -> {
            openTargetDishSelect();
        });

        binding.ngComboVersion.setOnClickListener(view -> {
            VersionManager.Companion.getInstance().showUpgradeTip(this, VersionEnum.PROMOTION_SPECIAL_DISH_COMBO);
        });

        // Both count inputs are bounded to 1 through Integer.MAX_VALUE.
        EditTextUtils.setNumberRange(binding.ngTargetNumber, 1, Integer.MAX_VALUE);

        EditTextUtils.setNumberRange(binding.ngExtraNumber, 1, Integer.MAX_VALUE);

        targetAdapter = new GoodsBuyAdditionAdapter(getContext());
        extraAdapter = new GoodsBuyAdditionAdapter(getContext());
        targetAdapter.setOnItemClickListener(new GoodsBuyAdditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull DishExtensionInfoTO item) {
                getViewModel().removeTargetDish(item);
            }
        });
        extraAdapter.setOnItemClickListener(new GoodsBuyAdditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull DishExtensionInfoTO item) {
                getViewModel().removeExtraDish(item);
            }
        });

        RecyclerView recyclerView = binding.ngTargetList;
        recyclerView.setAdapter(targetAdapter);

        binding.ngTargetList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Null animator, so list refreshes from setData redraw at once without change animations.
        binding.ngTargetList.setItemAnimator(null);

        RecyclerView recyclerView2 = binding.ngExtraList;
        recyclerView2.setAdapter(extraAdapter);

        binding.ngExtraList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.ngExtraList.setItemAnimator(null);

        // Only the extra list gets the last-item offset decoration.
        binding.ngExtraList.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    @SuppressLint({"SetTextI18n"})
    public final void initViewModel() {
        // The rule's target ids are reset from the full, undeduplicated list, while the title and
        // adapter use the deduplicated list.
        getViewModel().getTargetDishLiveData().observe(this, list -> {
            GoodsBuyAdditionRuleTO goodsBuyAdditionRule = getViewModel().getCampaign().getGoodsBuyAdditionRule();
            if (goodsBuyAdditionRule != null) {
                List arrayList;
                if (list == null) {
                    arrayList = new ArrayList();
                } else {
                    arrayList = list;
                }
                goodsBuyAdditionRule.resetTargetIds(arrayList);
            }

            List list2;
            if (list == null) {
                list2 = new ArrayList();
            } else {
                list2 = list;
            }
            List<DishExtensionInfoTO> distinct = DishExtensionHelper.instance.distinct(list2);

            // Title text followed by the deduplicated count in parentheses, for example five
            // selected entries that collapse to three dishes show 3.
            binding.ngTargetTitle.setText("\u8d2d\u4e70\u83dc\u54c1(" + distinct.size() + ")");

            boolean isEmpty = distinct.isEmpty();

            // Nothing left to display although dishes were selected: show the hint view instead of the list
            if (isEmpty && (list != null && !list.isEmpty())) {
                binding.ngTargetEmpty.setVisibility(View.VISIBLE);

                binding.ngTargetList.setVisibility(View.GONE);
            } else {
                binding.ngTargetEmpty.setVisibility(View.GONE);

                binding.ngTargetList.setVisibility(View.VISIBLE);

                // Combo detection runs only on this branch, so the upgrade hint is left unchanged
                // while the empty view is shown.
                targetAdapter.setData(distinct);

                boolean hasCombo = hasComboDish(distinct);

                TextView ngComboVersion = binding.ngComboVersion;
                // Hint visible only when a combo dish is present and the combo version feature is
                // disabled.
                ViewStateUtils.setVisible(ngComboVersion, hasCombo && !VersionManager.Companion.getInstance().isEnabled(VersionEnum.PROMOTION_SPECIAL_DISH_COMBO));
            }
        });

        // Mirrors the target observer for the extra dishes, except that no combo hint is updated
        // here.
        getViewModel().getExtraDishLiveData().observe(this, list -> {
            GoodsBuyAdditionRuleTO goodsBuyAdditionRule = getViewModel().getCampaign().getGoodsBuyAdditionRule();
            if (goodsBuyAdditionRule != null) {
                List arrayList;
                if (list == null) {
                    arrayList = new ArrayList();
                } else {
                    arrayList = list;
                }
                goodsBuyAdditionRule.resetExtraIds(arrayList);
            }

            List list2;
            if (list == null) {
                list2 = new ArrayList();
            } else {
                list2 = list;
            }
            List<DishExtensionInfoTO> distinct = DishExtensionHelper.instance.distinct(list2);

            binding.ngExtraTitle.setText("\u52a0\u4ef7\u8d2d\u83dc\u54c1(" + distinct.size() + ")");

            if (distinct.isEmpty() && (list != null && !list.isEmpty())) {
                binding.ngExtraEmpty.setVisibility(View.VISIBLE);

                binding.ngExtraList.setVisibility(View.GONE);
            } else {
                binding.ngExtraEmpty.setVisibility(View.GONE);

                binding.ngExtraList.setVisibility(View.VISIBLE);

                extraAdapter.setData(distinct);
            }
        });
        getViewModel().getCampaignLiveData().observe(this, storeCampaignTO -> {
            // A null campaign is ignored; any non-null value triggers a reload in the view model.
            if (storeCampaignTO == null) {
                return;
            }
            getViewModel().reloadCampaign();
        });
    }

    private final boolean hasComboDish(List<DishExtensionInfoTO> list) {
        // Dishes with a null type never count as combos; true as soon as any dish matches.
        return list.stream().filter(
                it -> {
                    Integer dishType = it.getDishType();
                    return dishType != null && dishType.intValue() == DishType.COMBO.getType();
                }
        ).findAny().orElse(null) != null;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        // initView must precede initViewModel because the observers write into the adapters it
        // creates; initData runs last and sets the campaign that the observers read.
        super.onInitBusinessView(inflater, viewGroup);
        binding = FragmentGoodsBuyAdditionBinding.inflate(inflater, viewGroup, false);
        binding.setFragment(this);
        initView();
        initViewModel();
        initData();
        View root = binding.getRoot();
        return root;
    }

    private final void openTargetDishSelect() {
        PromotionDishSelectFragment promotionDishSelectFragment = startPage(PromotionDishSelectFragment.class, null);
        // The picker works at SKU level with no extra filter, and combo goods are hidden through
        // normalType.
        promotionDishSelectFragment.setDishSource(new DishSourceBase() {
            @NotNull
            @Override
            public DishLatitudeType getLatitudeType() {
                return DishLatitudeType.SKU;
            }

            @Override
            public List<Long> getSelectedIds() {

                List<DishExtensionInfoTO> value = getViewModel().getTargetDishList();
                if (value == null) {
                    value = new ArrayList<>();
                }

                // Pre-checks the dishes already chosen, using the plain id mapping of the current
                // target list.
                return CollectionUtils.toMutableList(DishExtensionHelper.instance.toIds(value));
            }

            @NotNull
            @Override
            public DishFilterType getFilterType() {
                return DishFilterType.NO_FILTER;
            }

            @NotNull
            @Override
            public DishCombineRequestBean getDishCombineRequest() {
                return createDishRequest(normalType);
            }
        });

        // Closes the picker, then hands the picked items to the view model as the new target list.
        promotionDishSelectFragment.setOnDishSelectedListener(dishSkuInfoItemList -> {
            promotionDishSelectFragment.finishPage();

            getViewModel().setTargetDishes(dishSkuInfoItemList);

            return Unit.INSTANCE;
        });
    }

    private final void openExtraDishSelect() {
        PromotionDishSelectFragment promotionDishSelectFragment = startPage(PromotionDishSelectFragment.class, null);

        // Same picker setup as the target side, but combo goods are shown through comboType.
        promotionDishSelectFragment.setDishSource(new DishSourceBase() {
            @NotNull
            @Override
            public DishLatitudeType getLatitudeType() {
                return DishLatitudeType.SKU;
            }

            @Override
            public List<Long> getSelectedIds() {
                List<DishExtensionInfoTO> value = getViewModel().getExtraDishList();
                if (value == null) {
                    value = new ArrayList<>();
                }

                // Uses toExtraIds rather than toIds to build the pre-selected ids for the extra
                // side.
                return CollectionUtils.toMutableList(DishExtensionHelper.instance.toExtraIds(value));
            }

            @NotNull
            @Override
            public DishFilterType getFilterType() {
                return DishFilterType.NO_FILTER;
            }

            @NotNull
            @Override
            public DishCombineRequestBean getDishCombineRequest() {
                return createDishRequest(comboType);
            }
        });


        promotionDishSelectFragment.setOnDishSelectedListener(dishSkuInfoItemList -> {
            promotionDishSelectFragment.finishPage();

            getViewModel().setExtraDishes(dishSkuInfoItemList);

            return Unit.INSTANCE;
        });
    }

    public final void openPurchaseLimit() {
        // Logs the click with parameters built from the promotion type before opening the page.
        EventTracker.logClick("b_eco_8ri2jcny_mc", BasePromotionUpdateFragment.Companion.buildParams(PromotionType.GOODS_BUY_ADDITION.getCode()));
        Bundle bundle = new Bundle();
        // The current limit travels to the limit page as JSON under the key "purchaseLimit".
        bundle.putString("purchaseLimit", JsonUtils.toJson(getViewModel().getCampaign().getPurchaseLimit()));

        PromotionLimitFragment promotionLimitFragment = startPage(PromotionLimitFragment.class, bundle);
        promotionLimitFragment.setLimitCallback(limit -> {
            // Stores the returned limit on the shared campaign and refreshes the summary text
            // before closing the page.
            GoodsBuyAdditionFragment.this.getViewModel().getCampaign().setPurchaseLimit(limit);
            binding.ngLimitText.setText(GoodsBuyAdditionFragment.this.getViewModel().getCampaign().getLimitStr());

            promotionLimitFragment.finishPage();
            return Unit.INSTANCE;
        });
    }

    private final DishCombineRequestBean createDishRequest(int type) {
        DishFilterQuery dishFilterQuery = new DishFilterQuery();
        // Weighable, price-change and combo-only goods are always hidden from the picker.
        dishFilterQuery.showCanWeighGoods = 0;
        dishFilterQuery.showPriceChangeGoods = 0;
        dishFilterQuery.showOnlyComboOnlyGoods = 0;
        // Any type other than these two leaves showComboGoods at the query's default value.
        if (type == comboType) {
            dishFilterQuery.showComboGoods = 1;
        } else if (type == normalType) {
            dishFilterQuery.showComboGoods = 0;
        }
        DishCombineRequestBean dishCombineRequestBean = new DishCombineRequestBean();
        dishCombineRequestBean.setOrQuery(dishFilterQuery);
        return dishCombineRequestBean;
    }
}
