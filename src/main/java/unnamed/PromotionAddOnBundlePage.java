/*
 * Fragment that edits a GOODS_BUY_ADDITION store campaign: a threshold count and a price, a list
 * of target dishes, a list of extra dishes, and an optional purchase limit. onInitBusinessView
 * inflates the binding and then runs initView, initViewModel and initData in that order. The two
 * dish lists live in the view model, and both picker results and delete clicks are sent there. The
 * view model's LiveData observers write the dish ids into the campaign rule and refill the two
 * adapters. onPostInit validates the form and then saves or edits the campaign according to the
 * operate type.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ActivityStatus;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionAddOnBundleViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class PromotionAddOnBundlePage extends StoreCampaignBaseFragment<PromotionAddOnBundleViewModel> {
    /**
     * Set in onInitBusinessView. Every view method in this class dereferences it, so none of them
     * may run before inflation.
     */
    private AddOnBundleBinding mBinding;
    /**
     * Adapters for the target and extra dish lists. initView creates them and the LiveData
     * observers refill them.
     */
    private DishExtensionAdapter3 mBuyAdditionTargetAdapter;
    private DishExtensionAdapter3 mBuyAdditionExtraAdapter;
    // Dish picker mode that hides combo dishes
    private final int modeWithoutCombo = 1;
    // Dish picker mode that shows combo dishes
    private int modeWithCombo;

    /**
     * Picker callback for the target list. It closes the picker, then replaces the view model's
     * target dishes with the selection. It returns Unit because the listener is a Kotlin function
     * type.
     */
    private static final Unit onTargetDishesSelected(PromotionDishSelectFragment promotionDishSelectFragment, PromotionAddOnBundlePage page, List selectedDishes) {
        promotionDishSelectFragment.finishPage();
        page.getViewModel().setDishes(selectedDishes);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_fll0jyuk";
    }

    /**
     * Builds a blank campaign for a new entry. It is not period limited and has empty date strings
     * and empty time-limit lists. Its rule is the same empty rule that initData installs when one
     * is missing. It has exactly one channel, POS, whose execution rule uses the APPLY_TIME basis.
     */
    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO campaign = new StoreCampaignTO();
        campaign.setType(PromotionType.GOODS_BUY_ADDITION.getCode());
        campaign.setPeriodLimited(false);
        campaign.setStartDate("");
        campaign.setEndDate("");
        campaign.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), new ArrayList()));
        campaign.setGoodsBuyAdditionRule(new GoodsBuyAdditionRuleTO(0, new ArrayList(), new ArrayList(), 0L, 1, new ArrayList()));
        Integer[] numArr = new Integer[1];
        PromotionChannelType posType = PromotionChannelType.POS;
        numArr[0] = Integer.valueOf(posType.getCode());
        campaign.setChannelList(CollectionUtils5.mutableListOf(numArr));
        ChannelExecutionRule[] channelExecutionRuleArr = new ChannelExecutionRule[1];
        channelExecutionRuleArr[0] = new ChannelExecutionRule(posType.getCode(), TimeBasis.APPLY_TIME.getCode());
        campaign.setChannelExecutionRuleList(CollectionUtils5.mutableListOf(channelExecutionRuleArr));
        return campaign;
    }

    /**
     * Submit handler. The fast-click guard drops repeated taps, so a double tap cannot submit
     * twice, and validation stops at the first failing field. When checkPurchaseLimit returns
     * false the method stops here; submission then happens only if the base class invokes the
     * lambda passed to it. When checkPurchaseLimit returns true, submitCampaign runs directly.
     */
    @Override
    public void onPostInit() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (!validateAdditionRule(getViewModel().getCurrentCampaign())) {
            return;
        }
        if (!checkPurchaseLimit(() -> {
            submitCampaign();
            return Unit.INSTANCE;
        })) {
            return;
        }
        submitCampaign();
    }

    public final void initData() {
        StoreCampaignTO campaignData = getCampaignData();
        // This test is true for both a missing campaign and a missing rule, but only a missing
        // rule is repaired. A null campaign makes the checkNotNull call below throw
        // NullPointerException.
        if ((campaignData != null ? campaignData.getGoodsBuyAdditionRule() : null) == null) {
            campaignData = getCampaignData();
            if (campaignData != null) {
                campaignData.setGoodsBuyAdditionRule(new GoodsBuyAdditionRuleTO(0, new ArrayList(), new ArrayList(), 0L, 1, new ArrayList()));
            }
        }
        PromotionViewModel viewModel = getViewModel();
        StoreCampaignTO campaignData2 = getCampaignData();
        Intrinsics.checkNotNull(campaignData2);
        viewModel.setCampaign(campaignData2);
        // Read back from the view model after setCampaign, so the binding is fed from the view
        // model's current campaign.
        mBinding.setGoodsBuyAdditionRule(getViewModel().getCurrentCampaign().getGoodsBuyAdditionRule());
        PurchaseLimitTO purchaseLimit = getViewModel().getCurrentCampaign().getPurchaseLimit();
        // Falls back to a new PurchaseLimitTO when the campaign has no limit, so the binding never
        // receives null.
        mBinding.setPurchaseLimit(purchaseLimit != null ? purchaseLimit : new PurchaseLimitTO());
        PromotionEditCommonView promotionEditCommonView = mBinding.editCommonView;
        campaignData = getCampaignData();
        Intrinsics.checkNotNull(campaignData);
        promotionEditCommonView.setCampaignData(campaignData);
        NGTipLayout tipLayout = mBinding.tipLayout;
        // The tip is shown only while editing an ongoing campaign that may not be edited yet
        boolean showTip = false;
        if (getOperateType() == EditMode.EDIT.getCode()) {
            StoreCampaignTO currentCampaign = getCampaignData();
            showTip = currentCampaign != null && currentCampaign.getStatus() == ActivityStatus.ONGOING.getCode()
                    && !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_EDIT_ON_GOING);
        }
        tipLayout.setVisibility(showTip ? View.VISIBLE : View.GONE);
        tipLayout.setText(ResourceUtils.getString(StringRes3.ng_promotion_edit_ongoing));
    }

    /**
     * Wires clicks and inputs once per inflation. The two add buttons open the pickers, and the
     * combo notice runs the feature-switch check. Both numeric inputs are restricted through
     * setDecimalInput with bounds 1 and Integer.MAX_VALUE.
     */
    public final void initView() {
        mBinding.targetAddButton.setOnClickListener(view -> openTargetDishPicker());
        mBinding.extraAddButton.setOnClickListener(view -> openExtraDishPicker());
        mBinding.comboVersionText.setOnClickListener(view -> VersionManager.Companion.getInstance().checkAndNotify(this, StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_COMBO));
        EditTextInputUtils.setDecimalInput(mBinding.thresholdCountInput, 1, Integer.MAX_VALUE);
        EditTextInputUtils.setDecimalInput(mBinding.additionalPriceInput, 1, Integer.MAX_VALUE);
        this.mBuyAdditionTargetAdapter = new DishExtensionAdapter3(getContext());
        this.mBuyAdditionExtraAdapter = new DishExtensionAdapter3(getContext());
        // Delete taps go to the view model, and the adapter itself is not edited here. The
        // adapters are refilled by the dish-list observers.
        mBuyAdditionTargetAdapter.setOnDeleteClickListener(new DishExtensionAdapter3.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(DishExtensionInfoTO item) {
                PromotionAddOnBundlePage.this.getViewModel().removeDish(item);
            }
        });
        mBuyAdditionExtraAdapter.setOnDeleteClickListener(new DishExtensionAdapter3.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(DishExtensionInfoTO item) {
                PromotionAddOnBundlePage.this.getViewModel().removeAdditionalDish(item);
            }
        });
        RecyclerView recyclerView = mBinding.targetRecycler;
        recyclerView.setAdapter(mBuyAdditionTargetAdapter);
        mBinding.targetRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // No item animator is set, so each full setDishes refresh redraws without change
        // animations.
        mBinding.targetRecycler.setItemAnimator(null);
        recyclerView = mBinding.extraRecycler;
        recyclerView.setAdapter(mBuyAdditionExtraAdapter);
        mBinding.extraRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.extraRecycler.setItemAnimator(null);
        // Only the extra list gets the last-item offset decoration.
        mBinding.extraRecycler.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /**
     * Observers are bound to this fragment's lifecycle, so LiveData stops delivering once the
     * fragment is destroyed. A campaign update that is not null makes the view model refresh both
     * dish lists.
     */
    @SuppressLint({"SetTextI18n"})
    public final void initViewModel() {
        getViewModel().getDishesLiveData().observe(this, list -> onTargetDishesChanged(list));
        getViewModel().getAdditionalDishesLiveData().observe(this, list -> onExtraDishesChanged(list));
        getViewModel().getCampaignLiveData().observe(this, campaign -> {
            if (campaign != null) {
                getViewModel().refreshDishLists();
            }
        });
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup root) {
        super.onInitBusinessView(inflater, root);
        AddOnBundleBinding addOnBundleBinding = AddOnBundleBinding.inflate(inflater, root, false);
        this.mBinding = addOnBundleBinding;
        // Exposes this fragment to the layout's binding expressions.
        addOnBundleBinding.setPresenter(this);
        // The order matters. initView needs mBinding, and initViewModel registers the observers
        // before initData hands the campaign to the view model.
        initView();
        initViewModel();
        initData();
        ViewDataBinding binding = this.mBinding;
        View rootView = binding.getRoot();
        return rootView;
    }

    /**
     * The checks run in a fixed order and stop at the first failure: campaign present, base
     * validateCampaign, threshold count above 0, at least one target dish, price above 0, at least
     * one extra dish. Every failure from the threshold check onward shows a toast and records the
     * failure, and the two numeric checks share one tip. Example: threshold text "0" parses to 0,
     * so validation fails before either list is inspected.
     */
    private final boolean validateAdditionRule(@Nullable StoreCampaignTO campaign) {
        if (campaign == null) {
            return false;
        }
        // A null campaign or a base-validation failure returns false here without a toast or a
        // tracking call.
        if (!validateCampaign(campaign)) {
            return false;
        }
        EditText targetNumberEdit = mBinding.thresholdCountInput;
        if (getIntText(targetNumberEdit) <= 0) {
            showToast(getResources().getString(StringRes3.ng_promotion_buy_addition_rule_tip));
            trackValidationFailure();
            return false;
        } else if (CollectionUtils6.isCollectionEmpty((Collection) getViewModel().getDishesLiveData().getValue())) {
            showToast(getResources().getString(StringRes3.ng_promotion_buy_addition_target_dish_tip));
            trackValidationFailure();
            return false;
        } else {
            EditText extraNumberEdit = mBinding.additionalPriceInput;
            if (getIntText(extraNumberEdit) <= 0) {
                showToast(getResources().getString(StringRes3.ng_promotion_buy_addition_rule_tip));
                trackValidationFailure();
                return false;
            } else if (!CollectionUtils6.isCollectionEmpty((Collection) getViewModel().getAdditionalDishesLiveData().getValue())) {
                return true;
            } else {
                showToast(getResources().getString(StringRes3.ng_promotion_buy_addition_extra_dish_tip));
                trackValidationFailure();
                return false;
            }
        }
    }

    /**
     * Passes 0 as the fallback value, so empty or unparsable text counts as 0 and fails the
     * above-zero checks.
     */
    private final int getIntText(EditText editText) {
        return NgBoxUtils.parseIntOrDefault(editText.getText().toString(), 0);
    }

    /**
     * Weighable, price-change and combo-only goods are always turned off. modeWithCombo is not
     * assigned in this class, so it is 0. The target picker passes 0 and gets showComboGoods set
     * to 1; the extra picker passes modeWithoutCombo (1) and gets 0. Any other mode leaves
     * showComboGoods at the DishFilterQuery default.
     */
    private final DishCombineRequestBean buildDishRequest(int dishMode) {
        DishFilterQuery query = new DishFilterQuery();
        query.showCanWeighGoods = 0;
        query.showPriceChangeGoods = 0;
        query.showOnlyComboOnlyGoods = 0;
        if (dishMode == this.modeWithCombo) {
            query.showComboGoods = 1;
        } else if (dishMode == this.modeWithoutCombo) {
            query.showComboGoods = 0;
        }
        DishCombineRequestBean requestBean = new DishCombineRequestBean();
        requestBean.setOrQuery(query);
        return requestBean;
    }

    /**
     * Logs the click with the page id for this campaign type and passes the current limit as JSON
     * under the "purchaseLimit" key. It then opens the limit page and registers
     * onPurchaseLimitSelected as its callback.
     */
    public final void openPurchaseLimitPage() {
        Analytics3.clickEvent("b_eco_8ri2jcny_mc", StoreCampaignBaseFragment.Companion.getPageCidForType(PromotionType.GOODS_BUY_ADDITION.getCode()));
        Bundle extras = new Bundle();
        extras.putString("purchaseLimit", JsonUtils3.toJson(getViewModel().getCurrentCampaign().getPurchaseLimit()));
        PromotionLimitFragment purchaseLimitFragment = startPage(PromotionLimitFragment.class, extras);
        purchaseLimitFragment.setLimitCallback(result -> onPurchaseLimitSelected(this, purchaseLimitFragment, result));
    }

    /**
     * Stores the chosen limit on the current campaign, refreshes the summary line from
     * getLimitStr, then closes the limit page.
     */
    private static final Unit onPurchaseLimitSelected(PromotionAddOnBundlePage page, PromotionLimitFragment purchaseLimitFragment, PurchaseLimitTO result) {
        page.getViewModel().getCurrentCampaign().setPurchaseLimit(result);
        page.mBinding.purchaseLimitLine.setText(page.getViewModel().getCurrentCampaign().getLimitStr());
        purchaseLimitFragment.finishPage();
        return Unit.INSTANCE;
    }

    /**
     * Scans the list in order for a dish whose type equals the COMBO code; dishes with a null type
     * never match. The iterator is set to null when it runs out, so a non-null iterator after the
     * loop means the scan stopped on a match. Example: types [null, COMBO] return true, and an
     * empty list returns false.
     */
    private final boolean hasComboDish(List<DishExtensionInfoTO> dishes) {
        Iterator it = dishes.iterator();
        while (true) {
            if (!it.hasNext()) {
                it = null;
                break;
            }
            Object element = it.next();
            Integer dishType = ((DishExtensionInfoTO) element).getDishType();
            int code = DishType.COMBO.getType();
            if (dishType != null && dishType.intValue() == code) {
                break;
            }
        }
        return it != null;
    }

    /**
     * Null lists are replaced with empty lists before checkDishListNotEmpty runs, first on the
     * extra list and then on the target list, and both must pass. Any operate type other than ADD
     * or COPY then edits the campaign under its existing id. ADD saves with isCopy false, and COPY
     * saves with isCopy true.
     */
    private final void submitCampaign() {
        List<DishExtensionInfoTO> extraDishes = getViewModel().getAdditionalDishesLiveData().getValue();
        if (extraDishes == null) {
            extraDishes = new ArrayList();
        }
        if (checkDishListNotEmpty(extraDishes)) {
            List<DishExtensionInfoTO> targetDishes = getViewModel().getDishesLiveData().getValue();
            if (targetDishes == null) {
                targetDishes = new ArrayList();
            }
            if (checkDishListNotEmpty(targetDishes)) {
                boolean isCopy;
                if (getOperateType() != EditMode.ADD.getCode()) {
                    if (getOperateType() != EditMode.COPY.getCode()) {
                        getViewModel().editCampaign(getViewModel().getCurrentCampaign().getCampaignId(), getViewModel().getCurrentCampaign());
                        return;
                    }
                }
                PromotionAddOnBundleViewModel viewModel = getViewModel();
                StoreCampaignTO currentCampaign = getViewModel().getCurrentCampaign();
                if (getOperateType() == EditMode.COPY.getCode()) {
                    isCopy = true;
                } else {
                    isCopy = false;
                }
                viewModel.saveCampaign(currentCampaign, isCopy);
            }
        }
    }

    /**
     * Opens the picker for target dishes. getIds reads the view model each time the picker calls
     * it, so it reflects the current target list, and a null list yields the ids of an empty list.
     * The query asks for SKU goods, applies no filter and shows combo dishes. The selection comes
     * back through onTargetDishesSelected.
     */
    private final void openTargetDishPicker() {
        PromotionDishSelectFragment promotionDishSelectFragment = startPage(PromotionDishSelectFragment.class, null);
        promotionDishSelectFragment.setSkuQuery(new DefaultDishCombineQuery() {
            @Override
            public List<Long> getIds() {
                DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
                List<DishExtensionInfoTO> dishes = PromotionAddOnBundlePage.this.getViewModel().getDishes();
                return dishStatusUtils.getEffectiveExtensionIds(dishes == null ? new ArrayList<>() : dishes);
            }

            @Override
            public FilterType getFilterType() {
                return FilterType.NO_FILTER;
            }

            @Override
            public DishCombineRequestBean buildRequest() {
                PromotionAddOnBundlePage page = PromotionAddOnBundlePage.this;
                return page.buildDishRequest(page.modeWithCombo);
            }

            @Override
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }
        });
        promotionDishSelectFragment.setOnDishSelectedListener(list -> onTargetDishesSelected(promotionDishSelectFragment, this, list));
    }

    /**
     * Picker callback for the extra list. It closes the picker, then replaces the view model's
     * extra dishes with the selection.
     */
    private static final Unit onExtraDishesSelected(PromotionDishSelectFragment promotionDishSelectFragment, PromotionAddOnBundlePage page, List selectedDishes) {
        promotionDishSelectFragment.finishPage();
        page.getViewModel().setAdditionalDishes(selectedDishes);
        return Unit.INSTANCE;
    }

    /**
     * Follows the same flow as openTargetDishPicker, but for the extra list. Combo dishes are
     * hidden, and results go to onExtraDishesSelected.
     */
    private final void openExtraDishPicker() {
        PromotionDishSelectFragment promotionDishSelectFragment = startPage(PromotionDishSelectFragment.class, null);
        promotionDishSelectFragment.setSkuQuery(new DefaultDishCombineQuery() {
            @Override
            public List<Long> getIds() {
                DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
                List<DishExtensionInfoTO> dishes = PromotionAddOnBundlePage.this.getViewModel().getAdditionalDishes();
                return dishStatusUtils.getEffectiveExtensionIds(dishes == null ? new ArrayList<>() : dishes);
            }

            @Override
            public FilterType getFilterType() {
                return FilterType.NO_FILTER;
            }

            @Override
            public DishCombineRequestBean buildRequest() {
                PromotionAddOnBundlePage page = PromotionAddOnBundlePage.this;
                return page.buildDishRequest(page.modeWithoutCombo);
            }

            @Override
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }
        });
        promotionDishSelectFragment.setOnDishSelectedListener(list -> onExtraDishesSelected(promotionDishSelectFragment, this, list));
    }

    /**
     * Observer for the target list. The rule's target ids are reset from the full list, while the
     * title count, the adapter and the combo notice use only the dishes kept by
     * filterNotUnIssuedExtensions. Example: 3 dishes that are all filtered out give a title count
     * of 0 and show the empty view. A null or empty input instead shows the recycler with an empty
     * adapter.
     */
    private final void onTargetDishesChanged(List<DishExtensionInfoTO> dishes) {
        GoodsBuyAdditionRuleTO goodsBuyAdditionRule = getViewModel().getCurrentCampaign().getGoodsBuyAdditionRule();
        if (goodsBuyAdditionRule != null) {
            goodsBuyAdditionRule.resetTargetIds(dishes == null ? new ArrayList<>() : dishes);
        }
        List<DishExtensionInfoTO> resultDishes = DishStatusUtils.INSTANCE.filterNotUnIssuedExtensions(dishes == null ? new ArrayList<>() : dishes);
        mBinding.targetTitleText.setText("购买菜品(" + resultDishes.size() + ')');
        // Every selected dish was filtered out: show the empty view instead of the list
        if (resultDishes.isEmpty() && dishes != null && !dishes.isEmpty()) {
            mBinding.targetEmptyView.setVisibility(View.VISIBLE);
            mBinding.targetRecycler.setVisibility(View.GONE);
            // Returns before setDishes, so the adapter keeps its earlier items while it is hidden.
            return;
        }
        mBinding.targetEmptyView.setVisibility(View.GONE);
        mBinding.targetRecycler.setVisibility(View.VISIBLE);
        mBuyAdditionTargetAdapter.setDishes(resultDishes);
        boolean hasCombo = hasComboDish(resultDishes);
        TextView textView = mBinding.comboVersionText;
        // The combo notice shows only when a displayed dish is a combo and the
        // PROMOTION_SPECIAL_DISH_COMBO switch has no valid URL.
        ViewExtensionsKt.setVisible(textView, hasCombo
                && !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_COMBO));
    }

    /**
     * Mirrors onTargetDishesChanged for the extra list and resets the rule's extra ids from the
     * full list. It has no combo notice.
     */
    private final void onExtraDishesChanged(List<DishExtensionInfoTO> dishes) {
        GoodsBuyAdditionRuleTO goodsBuyAdditionRule = getViewModel().getCurrentCampaign().getGoodsBuyAdditionRule();
        if (goodsBuyAdditionRule != null) {
            goodsBuyAdditionRule.resetExtraIds(dishes == null ? new ArrayList<>() : dishes);
        }
        List<DishExtensionInfoTO> additionalDishes = DishStatusUtils.INSTANCE.filterNotUnIssuedExtensions(dishes == null ? new ArrayList<>() : dishes);
        mBinding.extraTitleText.setText("加价购菜品(" + additionalDishes.size() + ')');
        // Every selected dish was filtered out: show the empty view instead of the list
        if (additionalDishes.isEmpty() && dishes != null && !dishes.isEmpty()) {
            mBinding.extraEmptyView.setVisibility(View.VISIBLE);
            mBinding.extraRecycler.setVisibility(View.GONE);
            return;
        }
        mBinding.extraEmptyView.setVisibility(View.GONE);
        mBinding.extraRecycler.setVisibility(View.VISIBLE);
        mBuyAdditionExtraAdapter.setDishes(additionalDishes);
    }

    @Override
    @NotNull
    protected PromotionAddOnBundleViewModel obtainViewModel() {
        // Scoped to this fragment, so the provider returns the same view model for the fragment's
        // lifetime, including across configuration changes.
        PromotionAddOnBundleViewModel viewModel = ViewModelProviders.of(this).get(PromotionAddOnBundleViewModel.class);
        return (PromotionAddOnBundleViewModel) viewModel;
    }
}
