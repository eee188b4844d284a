/*
 * Edits a GOODS_BUY_SINGLE_FREE campaign in a RecyclerView form backed by
 * GoodsBuySingleFreeViewModel. All rows are rebuilt in one place, refreshItems, from the view
 * model's campaign: the campaign row, a rule-type row, a calculation-rule row, a dish header and
 * one row per dish. Each row callback changes state and then calls refreshItems again. Dishes are
 * chosen on a PromotionDishSelectFragment, and its result replaces the view model's dish list.
 * When the base class calls onPageReady, the campaign goes through a chain of checks and is then
 * saved, copied or updated according to the operate type.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionDishSelectFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CalRuleTypeBinder;
import unnamed.CampaignItemBinder;
import unnamed.DishExtensionHelper;
import unnamed.DishItemBinder;
import unnamed.DishSelectItem;
import unnamed.DishSelectItemBinder;
import unnamed.DishSourceBase;
import unnamed.FragmentOrderFullDiscountBinding;
import unnamed.ClickGuard;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.RuleTypeBinder;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.VersionManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import me.drakeet.multitype.MultiTypeAdapter;

public final class GoodsBuySingleFreeFragment extends BasePromotionUpdateFragment<GoodsBuySingleFreeViewModel> {
    /**
     * Assigned only in onInitBusinessView. Its recyclerView hosts the form, and any read before
     * that throws an uninitialized-property error.
     */
    private FragmentOrderFullDiscountBinding binding;

    /**
     * Observer of the view model's campaign LiveData. A new value rebuilds every row, and
     * refreshItems reads the campaign again from the view model rather than using this argument.
     */
    private static final void onCampaignChanged(GoodsBuySingleFreeFragment fragment, StoreCampaignTO storeCampaignTO) {
        fragment.refreshItems();
    }

    /**
     * The row's value object is not read here. The list is rebuilt from the view model, so a
     * change shows only if it is already stored on the campaign's rule.
     */
    private static final Unit onRuleTypeChanged(GoodsBuySingleFreeFragment fragment, GoodsBuySingleFreeRuleTypeVO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.refreshItems();
        return Unit.INSTANCE;
    }

    private static final Unit onCalRuleChanged(GoodsBuySingleFreeFragment fragment, GoodsBuySingleFreeCalRuleTypeVO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.refreshItems();
        return Unit.INSTANCE;
    }

    /**
     * Opens the dish picker for the header's rule. refreshItems always sets that rule on the
     * header; a header without one would throw at the non-null check.
     */
    private static final Unit onWeightRuleClick(GoodsBuySingleFreeFragment fragment, DishSelectItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        GoodsBuySingleFreeRuleTO goodsBuySingleFreeRuleTO = it.getRule();
        Intrinsics.checkNotNull(goodsBuySingleFreeRuleTO);
        fragment.openDishSelect(goodsBuySingleFreeRuleTO);
        return Unit.INSTANCE;
    }

    /**
     * Removes the dish from the view model before rebuilding, so the header count drops with it.
     * For example, three dishes become two and the header reads 适用菜品(2).
     */
    private static final Unit removeDishAndRefresh(GoodsBuySingleFreeFragment fragment, DishExtensionInfoTO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.getViewModel().removeDish(it);
        fragment.refreshItems();
        return Unit.INSTANCE;
    }

    /**
     * Only shows a VersionManager tip for PROMOTION_SPECIAL_DISH_WEIGHT. No state changes and the
     * list is not rebuilt.
     */
    private static final Unit openWeightSetting(GoodsBuySingleFreeFragment fragment, DishSelectItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        VersionManager.Companion.getInstance().showVersionTip(fragment, VersionEnum.PROMOTION_SPECIAL_DISH_WEIGHT);
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds all rows from scratch on each call, in a fixed order: campaign, rule type,
     * calculation rule, dish header, then dishes. Each row class must have a binder registered in
     * initView. The rule-type and calculation-rule rows wrap the same rule object.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    private final void refreshItems() {
        GoodsBuySingleFreeViewModel value = getViewModel();
        StoreCampaignTO campaign = value.getCampaign();
        List<Object> items = new ArrayList<>();
        items.add(campaign);
        GoodsBuySingleFreeRuleTO rule = campaign.getGoodsBuySingleFreeRuleTO();
        GoodsBuySingleFreeRuleTypeVO ruleVO = new GoodsBuySingleFreeRuleTypeVO(rule);
        items.add(ruleVO);
        GoodsBuySingleFreeCalRuleTypeVO calRuleVO = new GoodsBuySingleFreeCalRuleTypeVO(rule);
        items.add(calRuleVO);
        List<DishExtensionInfoTO> dishList = value.getDishList(rule);
        // The header text carries the dish count; three dishes give 适用菜品(3). Type 1, the
        // weight-tip flag and the rule are set on the header so its binder and onWeightRuleClick
        // can use them.
        DishSelectItem dishSelectItem = new DishSelectItem("适用菜品(" + dishList.size() + ")");
        dishSelectItem.setType(1);
        dishSelectItem.setShowWeightTip(hasWeighedDishes(dishList));
        dishSelectItem.setRule(rule);
        items.add(dishSelectItem);
        items.addAll(dishList);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter = null;
        }
        // The new list is passed to the adapter, followed by a full refresh because any row may
        // have changed. The items field is then made to match it.
        multiTypeAdapter.j(items);
        MultiTypeAdapter multiTypeAdapter2 = this.adapter;
        if (multiTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter2 = null;
        }
        multiTypeAdapter2.notifyDataSetChanged();
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * 是否包含可称重的菜品
     */
    private final boolean hasWeighedDishes(List<DishExtensionInfoTO> dishList) {
        // Collects each dish whose getCanWeight equals 1 and returns whether any were found; null
        // or any other value counts as not weighable. For example, [null, 0, 1] gives true, while
        // [null, 0] and an empty list give false.
        Collection<DishExtensionInfoTO> weighedDishes = new ArrayList<>();
        for (DishExtensionInfoTO dish : dishList) {
            boolean canWeigh;
            Integer canWeight = dish.getCanWeight();
            if (canWeight != null && canWeight.intValue() == 1) {
                canWeigh = true;
            } else {
                canWeigh = false;
            }
            if (canWeigh) {
                weighedDishes.add(dish);
            }
        }
        if (!weighedDishes.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Starts the picker with an empty bundle and configures the returned fragment afterwards
     * through setDishSource and setOnDishSelectedListener.
     */
    private final void openDishSelect(final GoodsBuySingleFreeRuleTO rule) {
        Bundle bundle = new Bundle();
        PromotionDishSelectFragment dishSelectFragment = startPage(PromotionDishSelectFragment.class, bundle);
        dishSelectFragment.setDishSource(new DishSourceBase() {
            @Override
            public List<Long> getSelectedIds() {
                DishExtensionHelper dishExtensionHelper = DishExtensionHelper.INSTANCE;
                GoodsBuySingleFreeViewModel viewModel = GoodsBuySingleFreeFragment.viewModelOf(GoodsBuySingleFreeFragment.this);
                List<DishExtensionInfoTO> dishes = viewModel.getDishList(rule);
                return dishExtensionHelper.getDishIds(dishes);
            }

            @Override
            public DishFilterType getFilterType() {
                return DishFilterType.NO_FILTER;
            }

            @Override
            public DishLatitudeType getLatitudeType() {
                return DishLatitudeType.SKU;
            }

            // The picker's OR query uses five fixed flag values; nothing from the campaign goes
            // into it.
            @Override
            public DishCombineRequestBean getRequestBean() {
                DishFilterQuery orQuery = new DishFilterQuery();
                orQuery.showCanWeighGoods = 0;
                orQuery.showPriceChangeGoods = 0;
                orQuery.showOnlyComboOnlyGoods = 0;
                orQuery.showBox = 2;
                orQuery.showSide = 2;
                DishCombineRequestBean dishCombineRequestBean = new DishCombineRequestBean();
                dishCombineRequestBean.setOrQuery(orQuery);
                return dishCombineRequestBean;
            }
        });
        dishSelectFragment.setOnDishSelectedListener(selectDishes -> {
            onDishesSelected(dishSelectFragment, this, selectDishes);
            return Unit.INSTANCE;
        });
    }

    /**
     * Closes the picker first. The selection then replaces, not extends, the view model's dish
     * list: each DishItemVO goes through toDishExtensionInfo, so picking 2 items leaves exactly 2
     * dishes.
     */
    private static final Unit onDishesSelected(PromotionDishSelectFragment dishSelectFragment, GoodsBuySingleFreeFragment fragment, List selectDishes) {
        List dishList;
        dishSelectFragment.finishPage();
        if (selectDishes != null) {
            Collection converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectDishes, 10));
            for (Object item : selectDishes) {
                converted.add(fragment.getViewModel().toDishExtensionInfo((DishItemVO) item));
            }
            dishList = CollectionsKt.toMutableList(converted);
        } else {
            dishList = null;
        }
        // A null selection becomes an empty list, so setDishList always receives a list and the
        // dishes are cleared.
        if (dishList == null) {
            dishList = new ArrayList();
        }
        fragment.getViewModel().setDishList(dishList);
        fragment.refreshItems();
        return Unit.INSTANCE;
    }

    /**
     * Observes the campaign so each later change rebuilds the list, then seeds the view model with
     * the page's store campaign. getStoreCampaign must not be null, or the check throws.
     */
    private final void initData() {
        getViewModel().getCampaignLiveData().observe(this, campaign -> onCampaignChanged(this, campaign));
        PromotionViewModel value = getViewModel();
        StoreCampaignTO storeCampaign = getStoreCampaign();
        Intrinsics.checkNotNull(storeCampaign);
        value.initCampaign(storeCampaign);
    }

    /**
     * Creates the adapter over the items field and gives it five class/binder pairs, one for each
     * row type refreshItems produces. Each binder's callbacks are wired to the static handlers
     * above.
     */
    private final void initView() {
        this.adapter = new MultiTypeAdapter(this.items);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter = null;
        }
        multiTypeAdapter.h(StoreCampaignTO.class, new CampaignItemBinder());
        MultiTypeAdapter multiTypeAdapter2 = this.adapter;
        if (multiTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter2 = null;
        }
        RuleTypeBinder ruleTypeBinder = new RuleTypeBinder();
        ruleTypeBinder.setOnChangedListener(vo -> {
            onRuleTypeChanged(this, vo);
            return Unit.INSTANCE;
        });
        multiTypeAdapter2.h(GoodsBuySingleFreeRuleTypeVO.class, ruleTypeBinder);
        MultiTypeAdapter multiTypeAdapter3 = this.adapter;
        if (multiTypeAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter3 = null;
        }
        CalRuleTypeBinder calRuleTypeBinder = new CalRuleTypeBinder();
        calRuleTypeBinder.setOnChangedListener(vo -> {
            onCalRuleChanged(this, vo);
            return Unit.INSTANCE;
        });
        multiTypeAdapter3.h(GoodsBuySingleFreeCalRuleTypeVO.class, calRuleTypeBinder);
        MultiTypeAdapter multiTypeAdapter4 = this.adapter;
        if (multiTypeAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter4 = null;
        }
        DishSelectItemBinder dishSelectItemBinder = new DishSelectItemBinder();
        dishSelectItemBinder.setOnSelectClickListener(item -> {
            onWeightRuleClick(this, item);
            return Unit.INSTANCE;
        });
        dishSelectItemBinder.setOnWeightTipClickListener(item -> openWeightSetting(this, item));
        multiTypeAdapter4.h(DishSelectItem.class, dishSelectItemBinder);
        MultiTypeAdapter multiTypeAdapter5 = this.adapter;
        if (multiTypeAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter5 = null;
        }
        DishItemBinder dishItemBinder = new DishItemBinder();
        dishItemBinder.setOnDeleteListener(dish -> {
            removeDishAndRefresh(this, dish);
            return Unit.INSTANCE;
        });
        multiTypeAdapter5.h(DishExtensionInfoTO.class, dishItemBinder);
        FragmentOrderFullDiscountBinding fragmentOrderFullDiscountBinding = this.binding;
        if (fragmentOrderFullDiscountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            fragmentOrderFullDiscountBinding = null;
        }
        fragmentOrderFullDiscountBinding.setFragment(this);
        FragmentOrderFullDiscountBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            listBinding = null;
        }
        // Item animations are turned off, since every refresh replaces the whole list.
        listBinding.recyclerView.setItemAnimator(null);
        RecyclerView recyclerView = listBinding.recyclerView;
        MultiTypeAdapter multiTypeAdapter6 = this.adapter;
        if (multiTypeAdapter6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter6 = null;
        }
        recyclerView.setAdapter(multiTypeAdapter6);
        recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /**
     * 校验门槛件数（2~99999）及活动菜品
     */
    private final boolean validateThreshold() {
        GoodsBuySingleFreeViewModel value = getViewModel();
        StoreCampaignTO campaign = value.getCampaign();
        // The threshold is converted with 0 as the default argument. Values below 2, including a
        // result of 0, are refused, and so are values above 99999. For example, 1 and 100000 each
        // show a toast and return false, while 2 moves on to validateDishes.
        int threshold = NumberUtils.toInt(campaign.getGoodsBuySingleFreeRuleTO().getThresholdCount(), 0);
        if (threshold < 2) {
            showToast("请输入大于等于2的数字");
            return false;
        }
        if (threshold > 99999) {
            showToast("请输入小于等于99999的数字");
            return false;
        }
        if (validateDishes()) {
            return true;
        }
        return false;
    }

    /**
     * Maps the rule's dishes to their ids and, when none are found, reports an error and shows a
     * toast. Only the count matters, so a dish with a null id still counts.
     */
    private final boolean validateDishes() {
        GoodsBuySingleFreeViewModel viewModel = getViewModel();
        StoreCampaignTO campaign = viewModel.getCampaign();
        List dishList = new ArrayList();
        Iterable<DishExtensionInfoTO> dishes = getViewModel().getDishList(campaign.getGoodsBuySingleFreeRuleTO());
        Collection dishIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(dishes, 10));
        for (DishExtensionInfoTO dish : dishes) {
            dishIds.add(dish.getId());
        }
        dishList.addAll(dishIds);
        if (dishList.isEmpty()) {
            reportValidationError();
            showToast("请至少添加一个活动菜品");
            return false;
        }
        return true;
    }

    @Override
    public void onPageReady() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        GoodsBuySingleFreeViewModel value = getViewModel();
        StoreCampaignTO campaign = value.getCampaign();
        if (!validateCampaign(campaign)) {
            return;
        }
        Collection<?> channelList = getViewModel().getCampaign().getChannelList();
        // Only an empty channel list is refused here; a null list passes this check.
        if (channelList != null && channelList.isEmpty()) {
            ToastUtils.Companion.show("请至少选择一个活动渠道");
            return;
        }
        if (!validateThreshold()) {
            return;
        }
        List<DishExtensionInfoTO> dishList = getViewModel().getDishList(campaign.getGoodsBuySingleFreeRuleTO());
        if (!checkDishList(dishList)) {
            return;
        }
        // COPY and ADD both call saveCampaign, with true for a copy and false for a new campaign.
        // EDIT calls updateCampaign with the stored campaign's id and the edited campaign, and
        // does nothing when no campaign is stored. Any other type is only logged.
        int operateType = getOperateType();
        if (operateType == PromotionOperationType.COPY.getType()) {
            getViewModel().saveCampaign(campaign, true);
        } else {
            if (operateType == PromotionOperationType.EDIT.getType()) {
                StoreCampaignTO storeCampaign = getStoreCampaign();
                if (storeCampaign != null) {
                    getViewModel().updateCampaign(storeCampaign.getCampaignId(), campaign);
                }
            } else if (operateType == PromotionOperationType.ADD.getType()) {
                getViewModel().saveCampaign(campaign, false);
            } else {
                ELog.e("unkown type " + getOperateType());
            }
        }
    }

    @Override
    @NotNull
    protected GoodsBuySingleFreeViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsBuySingleFreeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsBuySingleFreeViewModel) viewModel;
    }

    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO campaign = new StoreCampaignTO();
        campaign.setType(PromotionType.GOODS_BUY_SINGLE_FREE.getCode());
        campaign.setPeriodLimited(false);
        campaign.setStartDate("");
        campaign.setEndDate("");
        campaign.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), null, 4, null));
        campaign.setChannelList(CollectionsKt.mutableListOf(new Integer[]{PromotionChannelType.POS.getCode()}));
        campaign.setChannelExecutionRuleList(CollectionsKt.mutableListOf(new ChannelExecutionRule[]{new ChannelExecutionRule(PromotionChannelType.POS.getCode(), ExecutionType.APPLY_TIME.getValue())}));
        campaign.setGoodsBuySingleFreeRule(new GoodsBuySingleFreeRuleTO(null, null, null, null, 15, null));
        return campaign;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The super call runs first. The binding is then inflated and given this fragment as
        // lifecycle owner before initView and initData use it. initView must come before initData,
        // because the observer added in initData calls refreshItems, which throws if the adapter
        // is not yet set.
        super.onInitBusinessView(inflater, parent);
        this.binding = FragmentOrderFullDiscountBinding.inflate(inflater, parent, false);
        FragmentOrderFullDiscountBinding fragmentOrderFullDiscountBinding = this.binding;
        if (fragmentOrderFullDiscountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        fragmentOrderFullDiscountBinding.setLifecycleOwner(this);
        initView();
        initData();
        FragmentOrderFullDiscountBinding fragmentOrderFullDiscountBinding2 = this.binding;
        if (fragmentOrderFullDiscountBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View root = fragmentOrderFullDiscountBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Created in initView over the items list. Each access checks it and throws while it is still
     * null.
     */
    private MultiTypeAdapter adapter;

    @NotNull
    private List<Object> items = new ArrayList();

    /**
     * Static accessor that the anonymous DishSourceBase in openDishSelect uses to reach this
     * fragment's view model.
     */
    public static final GoodsBuySingleFreeViewModel viewModelOf(GoodsBuySingleFreeFragment fragment) {
        return fragment.getViewModel();
    }
}
