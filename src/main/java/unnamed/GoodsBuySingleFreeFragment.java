/*
 * Drives an Android screen for creating, copying or editing a store campaign of the
 * GOODS_BUY_SINGLE_FREE type. onInitBusinessView inflates the binding, builds a multi-type
 * RecyclerView adapter, then hands the campaign to the view model and observes it. Each change
 * ends in refreshList, which rebuilds every row from the view model's current campaign and its
 * rule. Row callbacks remove dishes, open a dish picker whose selection is written back to the
 * view model, or run a feature-switch check. onPostInit validates channels, the threshold count
 * and the dish list, then saves or edits according to the operate type.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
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
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeCalRuleTypeVO;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeRuleTypeVO;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public final class GoodsBuySingleFreeFragment extends StoreCampaignBaseFragment<GoodsBuySingleFreeViewModel> {
    private MultiTypeAdapter adapter;
    private PromotionUpdateFragmentBinding binding;
    @NotNull
    private List<Object> items = new ArrayList();

    /**
     * Observer body: any emitted campaign just triggers a rebuild from the view model's current
     * campaign, so the emitted value itself is not read.
     */
    private static final void onCampaignChanged(GoodsBuySingleFreeFragment this$0, StoreCampaignTO storeCampaignTO) {
        this$0.refreshList();
    }

    /**
     * The observer is registered before the campaign is handed to the view model. It relies on
     * initView having created the adapter, because refreshList throws when the adapter is unset.
     * getCampaignData must be non-null here or checkNotNull throws.
     */
    private final void initData() {
        ((GoodsBuySingleFreeViewModel) getViewModel()).getCampaignLiveData().observe(this, storeCampaignTO -> onCampaignChanged(this, storeCampaignTO));
        PromotionViewModel viewModel = (GoodsBuySingleFreeViewModel) getViewModel();
        StoreCampaignTO campaignData = getCampaignData();
        Intrinsics.checkNotNull(campaignData);
        viewModel.setCampaign(campaignData);
    }

    private final void initView() {
        // Registers one delegate per row class: the campaign, the two rule-type rows, the
        // dish-list header and each dish entry, matching the classes refreshList puts in the list.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this.items);
        this.adapter = multiTypeAdapter;
        multiTypeAdapter.register(StoreCampaignTO.class, new CampaignAdapter());
        MultiTypeAdapter multiTypeAdapter2 = this.adapter;
        MultiTypeAdapter multiTypeAdapter3 = null;
        if (multiTypeAdapter2 != null) {
            GoodsBuySingleFreeAdapter goodsBuySingleFreeAdapter = new GoodsBuySingleFreeAdapter();
            goodsBuySingleFreeAdapter.setOnItemClick(it -> onRuleTypeClick(this, it));
            Unit unit = Unit.INSTANCE;
            multiTypeAdapter2.register(GoodsBuySingleFreeRuleTypeVO.class, goodsBuySingleFreeAdapter);
            MultiTypeAdapter multiTypeAdapter4 = this.adapter;
            if (multiTypeAdapter4 != null) {
                RuleTypeAdapter ruleTypeAdapter = new RuleTypeAdapter();
                ruleTypeAdapter.setOnItemClick(it -> onCalRuleTypeClick(this, it));
                multiTypeAdapter4.register(GoodsBuySingleFreeCalRuleTypeVO.class, ruleTypeAdapter);
                MultiTypeAdapter multiTypeAdapter5 = this.adapter;
                if (multiTypeAdapter5 != null) {
                    PromotionItemDelegate promotionItemDelegate = new PromotionItemDelegate();
                    promotionItemDelegate.setOnEditListener(it -> onEditDishesClick(this, it));
                    // The header's remove callback is wired to the weighed-dish feature-switch
                    // check, not to a removal.
                    promotionItemDelegate.setOnRemoveListener(it -> onWeightDishCheck(this, it));
                    multiTypeAdapter5.register(GoodsBuySingleFreeEditItem.class, promotionItemDelegate);
                    MultiTypeAdapter multiTypeAdapter6 = this.adapter;
                    if (multiTypeAdapter6 != null) {
                        DishExtensionAdapter2 dishExtensionAdapter = new DishExtensionAdapter2();
                        dishExtensionAdapter.setOnDeleteClickListener(it -> onDishDeleteClick(this, it));
                        multiTypeAdapter6.register(DishExtensionInfoTO.class, dishExtensionAdapter);
                        PromotionUpdateFragmentBinding promotionUpdateFragmentBinding = this.binding;
                        // Each binding access throws if onInitBusinessView has not assigned the
                        // binding yet.
                        if (promotionUpdateFragmentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            promotionUpdateFragmentBinding = null;
                        }
                        promotionUpdateFragmentBinding.setModel(this);
                        PromotionUpdateFragmentBinding promotionUpdateFragmentBinding2 = this.binding;
                        if (promotionUpdateFragmentBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            promotionUpdateFragmentBinding2 = null;
                        }
                        // Animations are off, so each full rebuild in refreshList redraws without
                        // item animations.
                        promotionUpdateFragmentBinding2.recyclerView.setItemAnimator(null);
                        PromotionUpdateFragmentBinding promotionUpdateFragmentBinding3 = this.binding;
                        if (promotionUpdateFragmentBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            promotionUpdateFragmentBinding3 = null;
                        }
                        RecyclerView recyclerView = promotionUpdateFragmentBinding3.recyclerView;
                        MultiTypeAdapter multiTypeAdapter7 = this.adapter;
                        if (multiTypeAdapter7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        } else {
                            multiTypeAdapter3 = multiTypeAdapter7;
                        }
                        recyclerView.setAdapter(multiTypeAdapter3);
                        PromotionUpdateFragmentBinding promotionUpdateFragmentBinding4 = this.binding;
                        if (promotionUpdateFragmentBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            promotionUpdateFragmentBinding4 = null;
                        }
                        promotionUpdateFragmentBinding4.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    /**
     * Removes the tapped dish through the view model, then rebuilds the rows so the header count
     * and the dish rows follow.
     */
    private static final Unit onDishDeleteClick(GoodsBuySingleFreeFragment this$0, DishExtensionInfoTO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((GoodsBuySingleFreeViewModel) this$0.getViewModel()).removeDishFromGoodsBatch(it);
        this$0.refreshList();
        return Unit.INSTANCE;
    }

    /**
     * Only rebuilds the rows, which recreates both rule-type rows from the current rule.
     */
    private static final Unit onRuleTypeClick(GoodsBuySingleFreeFragment this$0, GoodsBuySingleFreeRuleTypeVO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.refreshList();
        return Unit.INSTANCE;
    }

    /**
     * Same as the rule-type click: a full rebuild from the current rule.
     */
    private static final Unit onCalRuleTypeClick(GoodsBuySingleFreeFragment this$0, GoodsBuySingleFreeCalRuleTypeVO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.refreshList();
        return Unit.INSTANCE;
    }

    /**
     * Opens the picker for the rule carried by the header row; a header without a rule throws in
     * checkNotNull.
     */
    private static final Unit onEditDishesClick(GoodsBuySingleFreeFragment this$0, GoodsBuySingleFreeEditItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        GoodsBuySingleFreeRuleTO rule = it.getRuleTO();
        Intrinsics.checkNotNull(rule);
        this$0.openDishPicker(rule);
        return Unit.INSTANCE;
    }

    /**
     * Asks VersionManager to check the PROMOTION_SPECIAL_DISH_WEIGHT store switch and notify
     * through this fragment. The header is only null-checked.
     */
    private static final Unit onWeightDishCheck(GoodsBuySingleFreeFragment this$0, GoodsBuySingleFreeEditItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        VersionManager.Companion companion = VersionManager.Companion;
        VersionManager companion2 = companion.getInstance();
        StoreFeatureSwitch storeFeatureSwitch = StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_WEIGHT;
        companion2.checkAndNotify(this$0, storeFeatureSwitch);
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds every row from the view model's current campaign in a fixed order: campaign,
     * rule-type row, calculation-rule-type row, header, then one row per dish. With three rule
     * dishes that gives seven rows, and the header label ends in (3). The whole list is replaced,
     * hence notifyDataSetChanged.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    private final void refreshList() {
        StoreCampaignTO currentCampaign = getViewModel().getCurrentCampaign();
        ArrayList arrayList = new ArrayList();
        arrayList.add(currentCampaign);
        GoodsBuySingleFreeRuleTO goodsBuySingleFreeRuleTO = currentCampaign.getGoodsBuySingleFreeRuleTO();
        arrayList.add(new GoodsBuySingleFreeRuleTypeVO(goodsBuySingleFreeRuleTO));
        arrayList.add(new GoodsBuySingleFreeCalRuleTypeVO(goodsBuySingleFreeRuleTO));
        List<DishExtensionInfoTO> ruleDishList = ((GoodsBuySingleFreeViewModel) getViewModel()).getRuleDishList(goodsBuySingleFreeRuleTO);
        GoodsBuySingleFreeEditItem goodsBuySingleFreeEditItem = new GoodsBuySingleFreeEditItem("适用菜品(" + ruleDishList.size() + ")");
        goodsBuySingleFreeEditItem.setEditType(1);
        goodsBuySingleFreeEditItem.setHasWeightedDishes(hasWeightedDishes(ruleDishList));
        goodsBuySingleFreeEditItem.setRuleTO(goodsBuySingleFreeRuleTO);
        arrayList.add(goodsBuySingleFreeEditItem);
        arrayList.addAll(ruleDishList);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter = null;
        }
        multiTypeAdapter.setItems(arrayList);
        MultiTypeAdapter multiTypeAdapter2 = this.adapter;
        if (multiTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            multiTypeAdapter2 = null;
        }
        multiTypeAdapter2.notifyDataSetChanged();
        // items is refilled after the adapter update, so the field mirrors the rows now shown.
        this.items.clear();
        this.items.addAll(arrayList);
    }

    /**
     * True when at least one dish has canWeight equal to 1. A null canWeight counts as not
     * weighed, and an empty list gives false.
     */
    private final boolean hasWeightedDishes(final List<DishExtensionInfoTO> list) {
        List<DishExtensionInfoTO> weightDishes = new ArrayList<>();
        for (DishExtensionInfoTO dish : list) {
            // canWeight == 1 marks a dish sold by weight
            Integer canWeight = dish.getCanWeight();
            if (canWeight != null && canWeight.intValue() == 1) {
                weightDishes.add(dish);
            }
        }
        return !weightDishes.isEmpty();
    }

    private final void openDishPicker(final GoodsBuySingleFreeRuleTO goodsBuySingleFreeRuleTO) {
        Bundle bundle = new Bundle();
        // The picker starts with an empty bundle; its inputs come from the query and listener set
        // right after.
        final PromotionDishSelectFragment promotionDishSelectFragment = (PromotionDishSelectFragment) startPage(PromotionDishSelectFragment.class, bundle);
        promotionDishSelectFragment.setSkuQuery(new DefaultDishCombineQuery() {
            @Override
            public List<Long> getIds() {
                // Reads the rule's dishes anew on each call, so the ids reflect the view model's
                // state when the picker asks, not when it was opened.
                return DishStatusUtils.INSTANCE.getEffectiveExtensionIds(GoodsBuySingleFreeFragment.getViewModelOf(GoodsBuySingleFreeFragment.this).getRuleDishList(goodsBuySingleFreeRuleTO));
            }

            @Override
            @NotNull
            public DishCombineRequestBean buildRequest() {
                // Builds a fresh request on each call, with these filter flags set as its OR
                // query.
                DishFilterQuery dishFilterQuery = new DishFilterQuery();
                dishFilterQuery.showCanWeighGoods = 0;
                dishFilterQuery.showPriceChangeGoods = 0;
                dishFilterQuery.showOnlyComboOnlyGoods = 0;
                dishFilterQuery.showBox = 2;
                dishFilterQuery.showSide = 2;
                DishCombineRequestBean dishCombineRequestBean = new DishCombineRequestBean();
                dishCombineRequestBean.setOrQuery(dishFilterQuery);
                return dishCombineRequestBean;
            }

            @Override
            public FilterType getFilterType() {
                return FilterType.NO_FILTER;
            }

            @Override
            @NotNull
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }
        });
        // The listener captures the picker itself so that the handler can close it.
        promotionDishSelectFragment.setOnDishSelectedListener(list -> onDishesSelected(promotionDishSelectFragment, this, list));
    }

    /**
     * Closes the picker first, then converts each selected DishItemVO through the view model's
     * buildExtensionInfo and passes the result to updateGoodsBatchIdLists. A null selection, or a
     * null converted list, is passed on as an empty list, so the update runs either way. The rows
     * are rebuilt afterwards.
     */
    private static final Unit onDishesSelected(PromotionDishSelectFragment page, GoodsBuySingleFreeFragment this$0, List list) {
        page.finishPage();
        List selectedDishes;
        if (list != null) {
            Collection collection = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
            for (DishItemVO vo : (List<DishItemVO>) list) {
                collection.add(this$0.getViewModel().buildExtensionInfo(vo));
            }
            selectedDishes = CollectionUtils.toMutableList(collection);
            if (selectedDishes != null) {
                ((GoodsBuySingleFreeViewModel) this$0.getViewModel()).updateGoodsBatchIdLists(selectedDishes);
                this$0.refreshList();
                return Unit.INSTANCE;
            }
        }
        selectedDishes = new ArrayList();
        ((GoodsBuySingleFreeViewModel) this$0.getViewModel()).updateGoodsBatchIdLists(selectedDishes);
        this$0.refreshList();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO storeCampaignTO = new StoreCampaignTO();
        storeCampaignTO.setType(PromotionType.GOODS_BUY_SINGLE_FREE.getCode());
        storeCampaignTO.setPeriodLimited(false);
        storeCampaignTO.setStartDate("");
        storeCampaignTO.setEndDate("");
        storeCampaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), new ArrayList()));
        Integer[] numArr = new Integer[1];
        PromotionChannelType serviceType = PromotionChannelType.POS;
        numArr[0] = Integer.valueOf(serviceType.getCode());
        storeCampaignTO.setChannelList(CollectionUtils.mutableListOf(numArr));
        ChannelExecutionRule[] channelExecutionRuleArr = new ChannelExecutionRule[1];
        int code = serviceType.getCode();
        channelExecutionRuleArr[0] = new ChannelExecutionRule(code, TimeBasis.APPLY_TIME.getCode());
        storeCampaignTO.setChannelExecutionRuleList(CollectionUtils.mutableListOf(channelExecutionRuleArr));
        storeCampaignTO.setGoodsBuySingleFreeRule(new GoodsBuySingleFreeRuleTO());
        return storeCampaignTO;
    }

    @Override
    public void onPostInit() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        StoreCampaignTO currentCampaign = getViewModel().getCurrentCampaign();
        if (!validateCampaign(currentCampaign)) {
            return;
        }
        Collection channelList = getViewModel().getCurrentCampaign().getChannelList();
        // Only a non-null empty list is rejected here; a null channel list passes this check.
        if (channelList != null && channelList.isEmpty()) {
            ToastUtils.show("请至少选择一个活动渠道");
        } else if (!isValidThreshold()) {
        } else {
            if (!checkDishListNotEmpty(((GoodsBuySingleFreeViewModel) getViewModel()).getRuleDishList(currentCampaign.getGoodsBuySingleFreeRuleTO()))) {
                return;
            }
            int operateType = getOperateType();
            if (operateType == EditMode.COPY.getCode()) {
                getViewModel().saveCampaign(currentCampaign, true);
            } else if (operateType == EditMode.EDIT.getCode()) {
                // Editing needs the original campaign for its id; without it the save is dropped
                // with no message.
                StoreCampaignTO campaignData = getCampaignData();
                if (campaignData == null) {
                    return;
                }
                getViewModel().editCampaign(campaignData.getCampaignId(), currentCampaign);
            } else if (operateType == EditMode.ADD.getCode()) {
                getViewModel().saveCampaign(currentCampaign, false);
            } else {
                // An unknown operate type is only logged; nothing is saved.
                ELog.error("unkown type " + getOperateType());
            }
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onInitBusinessView(inflater, viewGroup);
        PromotionUpdateFragmentBinding inflated = PromotionUpdateFragmentBinding.inflate(inflater, viewGroup, false);
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }
        inflated.setLifecycleOwner(this);
        initView();
        initData();
        PromotionUpdateFragmentBinding promotionUpdateFragmentBinding = this.binding;
        if (promotionUpdateFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            promotionUpdateFragmentBinding = null;
        }
        View root = promotionUpdateFragmentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Reads the rule's threshold count, treating null as 0, and accepts 2 through 99999 inclusive.
     * A count of 1, or null, shows the lower-bound toast, and 100000 shows the upper-bound one.
     * Only an in-range count goes on to the dish check.
     */
    private final boolean isValidThreshold() {
        GoodsBuySingleFreeRuleTO goodsBuySingleFreeRuleTO = getViewModel().getCurrentCampaign().getGoodsBuySingleFreeRuleTO();
        int intOrDefault = NgBoxUtils.intOrDefault(goodsBuySingleFreeRuleTO.getThresholdCount(), 0);
        if (intOrDefault < 2) {
            showToast("请输入大于等于2的数字");
            return false;
        } else if (intOrDefault > 99999) {
            showToast("请输入小于等于99999的数字");
            return false;
        } else {
            return hasActivityDishes();
        }
    }

    /**
     * Collects the id of each rule dish. Null ids are still added, so the list is empty exactly
     * when the rule has no dishes. On empty it records the failure, shows a toast and returns
     * false.
     */
    private final boolean hasActivityDishes() {
        ArrayList arrayList = new ArrayList();
        List<DishExtensionInfoTO> ruleDishList = ((GoodsBuySingleFreeViewModel) getViewModel()).getRuleDishList(getViewModel().getCurrentCampaign().getGoodsBuySingleFreeRuleTO());
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(ruleDishList, 10));
        for (DishExtensionInfoTO dishExtensionInfoTO : ruleDishList) {
            arrayList2.add(dishExtensionInfoTO.getId());
        }
        arrayList.addAll(arrayList2);
        if (arrayList.isEmpty()) {
            trackValidationFailure();
            showToast("请至少添加一个活动菜品");
            return false;
        }
        return true;
    }

    /** Gives the dish picker query access to this fragment's view model. */
    public static final GoodsBuySingleFreeViewModel getViewModelOf(GoodsBuySingleFreeFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    @NotNull
    protected GoodsBuySingleFreeViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // survives its configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(GoodsBuySingleFreeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (GoodsBuySingleFreeViewModel) viewModel;
    }
}
