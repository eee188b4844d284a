/*
 * Fragment screen that edits promotion rules held in an activity-scoped view model and shows them
 * as one flat RecyclerView list. On creation it parses the dish SKU map from its arguments, builds
 * the rule binders around that map, and observes the view model's rules. Each rules emission is
 * flattened into header, rule, dish and notice rows, then diffed against the rows already shown.
 * Tapping a rule's dish field opens a dish picker whose IDs first pass through
 * DishStatusUtils.filterEffectiveIds against the current map. The picker result reloads dishes in
 * the view model, writes the ID list back into the rule, pushes the view model's extension map to
 * the binders and calls notifyRulesChanged.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.meituan.passport.utils.EmptyUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleDiffCallback;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.collections.CollectionsKt;

public final class MoneyOffRuleFragment extends BaseStateFragment<MoneyOffRuleViewModel> {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in initView over the items list; getAdapter throws while it is still unset.
     */
    public MultiTypeAdapter adapter;
    /**
     * Set first in onInitBusinessView; getBinding throws while it is unset, so nothing may read it
     * earlier.
     */
    public FragmentMoneyOffRuleBinding binding;
    /**
     * Binds DishSkuItem rows; it is created in initView after the three rule binders, and every
     * picker result replaces its extension map.
     */
    private DishExtensionAdapter mRuleAndDishItemBinder;
    /**
     * Binds addition rules; its callback opens the addition picker and its map is replaced only by
     * addition picker results.
     */
    private OrderFullAdditionAdapter mOrderFullAdditionItemBinder;
    /**
     * Binds free-dish rules; its callback opens the free picker and its map is replaced only by
     * free picker results.
     */
    private OrderFullFreeDishAdapter mOrderFullFreeDishItemBinder;
    /**
     * Binds goods-reduce rules; its callback opens the goods picker and its map is replaced only
     * by goods picker results.
     */
    private GoodsFullReduceAdapter mGoodsReduceRuleItemBinder;
    @NotNull
    private List<Object> items = new ArrayList();
    /**
     * Dish extension info keyed by SKU ID. It starts empty, is replaced from the arguments and
     * after each picker result, and may become null, so every reader substitutes an empty map.
     */
    private @Nullable HashMap<Long, DishExtensionInfoTO> dishSkuMap = new HashMap<>();

    /**
     * Opens the addition picker for one rule, passing its additional SKU IDs after
     * filterEffectiveIds checks them against dishSkuMap; a null map is swapped for an empty one
     * for that call only.
     */
    private static final void openAdditionDishPicker(final MoneyOffRuleFragment this$0,
        final OrderFullAdditionElementRuleTO tmsDishRule) {
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        List<Long> additionalSkuIdList = tmsDishRule.getAdditionalSkuIdList();
        HashMap<Long, DishExtensionInfoTO> hashMap2 = this$0.dishSkuMap;
        if (hashMap2 == null) {
            hashMap2 = new HashMap<>();
        }
        this$0.startAdditionPicker(tmsDishRule, dishStatusUtils.filterEffectiveIds(additionalSkuIdList, hashMap2));
    }

    /**
     * Same flow as openAdditionDishPicker, but it reads the rule's free SKU IDs and goes to
     * startFreePicker.
     */
    private static final void openFreeDishPicker(final MoneyOffRuleFragment this$0,
        final OrderFullPresentElementRuleTO tmsDishRule) {
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        List<Long> freeSkuIdList = tmsDishRule.getFreeSkuIdList();
        HashMap<Long, DishExtensionInfoTO> hashMap2 = this$0.dishSkuMap;
        if (hashMap2 == null) {
            hashMap2 = new HashMap<>();
        }
        this$0.startFreePicker(tmsDishRule, dishStatusUtils.filterEffectiveIds(freeSkuIdList, hashMap2));
    }

    /**
     * Same flow as openAdditionDishPicker, but it reads the rule's reduce SKU IDs and goes to
     * startGoodsReducePicker.
     */
    private static final void openReduceGoodsPicker(final MoneyOffRuleFragment this$0,
        final GoodsFullReduceElementRuleTO tmsDishRule) {
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        List<Long> reduceSkuIdList = tmsDishRule.getReduceSkuIdList();
        HashMap<Long, DishExtensionInfoTO> hashMap2 = this$0.dishSkuMap;
        if (hashMap2 == null) {
            hashMap2 = new HashMap<>();
        }
        this$0.startGoodsReducePicker(tmsDishRule, dishStatusUtils.filterEffectiveIds(reduceSkuIdList, hashMap2));
    }

    /**
     * Logs a click event only for the addition and free rule types; every type, logged or not,
     * then asks the view model to add a rule.
     */
    private static final void onAddRuleClick(final MoneyOffRuleFragment this$0, final View view) {
        int ruleType = this$0.getViewModel().getRuleType();
        if (ruleType == OrderRuleType.ORDER_FULL_ADDITION_RULE.getCode()) {
            Analytics3.clickEvent("b_eco_5y5cf4z3_mc", this$0.getPageCid());
        } else if (ruleType == OrderRuleType.ORDER_FULL_FREE_RULE.getCode()) {
            Analytics3.clickEvent("b_eco_7ayb1i15_mc", this$0.getPageCid());
        }
        this$0.getViewModel().addRule();
    }

    /**
     * Rebuilds the flat row list from the observed rule states and applies it by diff. For each
     * state it adds a RuleItem header with the zero-based index, then the state itself, then
     * either its dish rows or one notice row. A trailing add-rule row ends the list. Example: two
     * states give header 0, state, dishes, header 1, state, dishes, add row. A null or empty list
     * returns early and leaves the shown rows as they were.
     */
    private static final void refreshItems(final MoneyOffRuleFragment this$0,
        final @Nullable List<DishSelectionState> list) {
        MoneyOffRuleFragment moneyOffRuleFragment = this$0;
        if (EmptyUtils.isEmpty(list)) {
            return;
        }
        List items = new ArrayList();
        Intrinsics.checkNotNull(list);
        int i = 0;
        for (DishSelectionState bean : list) {
            // serialNumber is only the next index; i advances at the end of the loop, so the
            // header above still receives the current zero-based position.
            int serialNumber = i + 1;
            // The flag is false when there is exactly one rule and true otherwise, so a sole
            // rule's header differs from headers in a longer list.
            items.add(new RuleItem(i, list.size() != 1));
            items.add(bean);

            MoneyOffRuleViewModel viewModel = moneyOffRuleFragment.getViewModel();

            List<Long> dishList = bean.getDishList();
            List<DishSkuItem> buildDishRuleItems = viewModel.buildDishRuleItems(dishList, bean);
            // The notice replaces the dish rows only when the state lists dish IDs but
            // buildDishRuleItems produced none; an empty dish list adds no rows at all.
            if (buildDishRuleItems.isEmpty() && !bean.getDishList().isEmpty()) {
                items.add(new PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"));
            } else {
                items.addAll(buildDishRuleItems);
            }
            i = serialNumber;
        }
        // Appended after the loop, so the add-next-rule row always sits below every rule.
        items.add(new FullReduceRuleAdapter.RuleItem("+ 添加下一个规则"));

        // The diff needs the old list intact, so this list is cleared and refilled only after
        // dispatching. It is filled in place and never reassigned, so it stays the list object
        // given to MultiTypeAdapter in initView.
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new RuleDiffCallback(moneyOffRuleFragment.items, items), false);
        Intrinsics.checkNotNullExpressionValue(calculateDiff, "calculateDiff(...)");
        calculateDiff.dispatchUpdatesTo(moneyOffRuleFragment.getAdapter());
        moneyOffRuleFragment.items.clear();
        moneyOffRuleFragment.items.addAll(items);
    }

    /**
     * Opens the dish selection page with a query built from the given IDs and registers its result
     * listener. On selection it closes the page and hands loadDishes the chosen dishes (an empty
     * list if null) together with the ID list. It then stores that same list object as the rule's
     * reduce IDs, so whatever loadDishes leaves in it becomes the rule's IDs. Finally it copies
     * the view model's extension map into the field and both relevant binders before notifying.
     */
    private final void startGoodsReducePicker(final GoodsFullReduceElementRuleTO tmsDishRule,
        final List<Long> list) {
        final @Nullable PromotionDishSelectFragment moduleFragmentPromotionDishSelectBinding = startPage(PromotionDishSelectFragment.class, null);
        moduleFragmentPromotionDishSelectBinding.setSkuQuery(createDishSource(list));
        final MoneyOffRuleFragment fragment = this;

        moduleFragmentPromotionDishSelectBinding.setOnDishSelectedListener(dishes -> {
            moduleFragmentPromotionDishSelectBinding.finishPage();
            getViewModel().loadDishes( dishes != null ? CollectionsKt.toMutableList(dishes) : new ArrayList<>(), list);
            tmsDishRule.setReduceSkuIdList(list);
            this.dishSkuMap = getViewModel().getExtInfoMap();
            mGoodsReduceRuleItemBinder.setExtensionInfoMap(getViewModel().getExtInfoMap());
            mRuleAndDishItemBinder.setDishExtensionMap(getViewModel().getExtInfoMap());
            // Runs after the rule's IDs and all three maps are updated, so anything the
            // notification triggers reads the new values.
            fragment.getViewModel().notifyRulesChanged();
            return Unit.INSTANCE;
        });
    }

    /**
     * Same flow as startGoodsReducePicker, but it writes the rule's additional SKU IDs and
     * refreshes the addition binder's map.
     */
    private final void startAdditionPicker(final OrderFullAdditionElementRuleTO tmsDishRule,
        final List<Long> list) {
        final PromotionDishSelectFragment moduleFragmentPromotionDishSelectBinding = startPage(PromotionDishSelectFragment.class, null);
        moduleFragmentPromotionDishSelectBinding.setSkuQuery(createDishSource(list));
        final MoneyOffRuleFragment this$0 = this;

        moduleFragmentPromotionDishSelectBinding.setOnDishSelectedListener(dishes -> {
            moduleFragmentPromotionDishSelectBinding.finishPage();
            getViewModel().loadDishes(dishes != null ? CollectionsKt.toMutableList(dishes) : new ArrayList<>(), list);
            tmsDishRule.setAdditionalSkuIdList(list);
            this$0.dishSkuMap = getViewModel().getExtInfoMap();
            this$0.mOrderFullAdditionItemBinder.setDishExtensionMap(getViewModel().getExtInfoMap());
            mRuleAndDishItemBinder.setDishExtensionMap(getViewModel().getExtInfoMap());
            this$0.getViewModel().notifyRulesChanged();
            return Unit.INSTANCE;
        });
    }

    /**
     * Same flow as startGoodsReducePicker, but it writes the rule's free SKU IDs and refreshes the
     * free-dish binder's map.
     */
    private final void startFreePicker(final OrderFullPresentElementRuleTO tmsDishRule,
        final List<Long> list) {
        final PromotionDishSelectFragment moduleFragmentPromotionDishSelectBinding = startPage(PromotionDishSelectFragment.class, null);
        moduleFragmentPromotionDishSelectBinding.setSkuQuery(createDishSource(list));
        final MoneyOffRuleFragment this$0 = this;

        moduleFragmentPromotionDishSelectBinding.setOnDishSelectedListener(dishes -> {
            moduleFragmentPromotionDishSelectBinding.finishPage();
            getViewModel().loadDishes(dishes != null ? CollectionsKt.toMutableList(dishes) : new ArrayList<>(), list);
            tmsDishRule.setFreeSkuIdList(list);
            this.dishSkuMap = getViewModel().getExtInfoMap();
            mOrderFullFreeDishItemBinder.setDishExtensionMap(getViewModel().getExtInfoMap());
            mRuleAndDishItemBinder.setDishExtensionMap(getViewModel().getExtInfoMap());
            this$0.getViewModel().notifyRulesChanged();
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs before initView so the binders receive the parsed map. Without arguments the initial
     * empty map stays; with arguments the field takes whatever fromJson returns for the
     * DISH_SKU_MAP string.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dishSkuMap = (HashMap) JsonUtils3.fromJson(bundle.getString("DISH_SKU_MAP"), (new DishSkuMapTypeToken()).getType());
        }
    }

    /**
     * Creates the three rule binders with picker callbacks and the current map, then the
     * MultiTypeAdapter over items. It registers one binder for each row class that refreshItems
     * produces, so a new row class needs a register call here.
     */
    private final void initView() {
        // With no item animator, diff updates appear without animation.
        getBinding().recyclerView.setItemAnimator(null);

        mOrderFullAdditionItemBinder = new OrderFullAdditionAdapter();
        mOrderFullAdditionItemBinder.setCallback(tmsDishRule -> openAdditionDishPicker(this, tmsDishRule));
        OrderFullAdditionAdapter adapter1 = mOrderFullAdditionItemBinder;
        adapter1.setDishExtensionMap(this.dishSkuMap != null ? this.dishSkuMap : new HashMap<>());

        mOrderFullFreeDishItemBinder = new OrderFullFreeDishAdapter();
        mOrderFullFreeDishItemBinder.setCallback(tmsDishRule -> openFreeDishPicker(this, tmsDishRule));
        OrderFullFreeDishAdapter adapter2 = mOrderFullFreeDishItemBinder;
        adapter2.setDishExtensionMap(this.dishSkuMap != null ? this.dishSkuMap : new HashMap<>());

        this.mGoodsReduceRuleItemBinder = new GoodsFullReduceAdapter();
        mGoodsReduceRuleItemBinder.setCallback(tmsDishRule -> openReduceGoodsPicker(this, tmsDishRule));
        GoodsFullReduceAdapter adapter3 = mGoodsReduceRuleItemBinder;
        adapter3.setExtensionInfoMap(this.dishSkuMap != null ? this.dishSkuMap : new HashMap<>());
        setTitle(getViewModel().getRuleTypeName());
        getBinding().setViewModel(getViewModel());
        setAdapter(new MultiTypeAdapter(this.items));

        getAdapter().register(RuleItem.class, new MoneyOffRuleAdapter((MoneyOffRuleViewModel) getViewModel()));
        getAdapter().register(OrderFullAdditionElementRuleTO.class, mOrderFullAdditionItemBinder);
        getAdapter().register(OrderFullPresentElementRuleTO.class, mOrderFullFreeDishItemBinder);
        getAdapter().register(GoodsFullReduceElementRuleTO.class, mGoodsReduceRuleItemBinder);
        this.mRuleAndDishItemBinder = new DishExtensionAdapter();
        // Tapping a dish row removes that dish from its rule state in the view model; the rows
        // change only when the rules are emitted again.
        mRuleAndDishItemBinder.setCallback(new DishExtensionAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(DishExtensionInfoTO freeDish, DishSelectionState item) {
                Intrinsics.checkNotNullParameter(freeDish, "freeDish");
                Intrinsics.checkNotNullParameter(item, "ruleItem");
                getViewModel().removeDish(freeDish, item);
            }
        });
        DishExtensionAdapter dishExtensionAdapter = mRuleAndDishItemBinder;
        dishExtensionAdapter.setDishExtensionMap(this.dishSkuMap != null ? this.dishSkuMap : new HashMap<Long, DishExtensionInfoTO>());
        getAdapter().register(DishSkuItem.class, mRuleAndDishItemBinder);
        // The add-rule row's click runs onAddRuleClick with this fragment.
        getAdapter().register(FullReduceRuleAdapter.RuleItem.class, (new FullReduceRuleAdapter()).setOnClickListener(view -> onAddRuleClick(this, view)));
        // Renders the notice row that refreshItems adds when a rule's dish IDs produce no dish
        // rows.
        getAdapter().register(PromotionDishUnEffectiveItem.class, new ActionBinder());
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    /**
     * Addition and free rule types get their own page IDs; any other type falls back to the base
     * class value.
     */
    @Override
    protected String getPageCid() {
        int type = this.getViewModel().getRuleType();
        String cid = "";
        if (type == OrderRuleType.ORDER_FULL_ADDITION_RULE.getCode()) {
            cid = ("c_eco_smpf5fiw");
        } else if (type == OrderRuleType.ORDER_FULL_FREE_RULE.getCode()) {
            cid = ("c_eco_w0p5ci1g");
        } else {
            cid = super.getPageCid();
        }
        Intrinsics.checkNotNullExpressionValue(cid, "getPageCid(...)");
        return cid;
    }

    @Override
    protected @NotNull View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setBinding(FragmentMoneyOffRuleBinding.inflate(inflater, container, false));
        // Lets data-bound expressions in the layout observe LiveData within this fragment's
        // lifecycle.
        getBinding().setLifecycleOwner(this);
        initArguments();
        initView();
        initData();
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Builds the picker's query: no filter, SKU product type, and the given IDs returned from
     * getIds. Its request sets price-change, combo-only and combo goods flags to 0. Example: a
     * goods-reduce rule sends showCanWeighGoods 1, while addition or free rules send 0.
     */
    private final DishCombineQuery createDishSource(final List<Long> sels) {
        return new DefaultDishCombineQuery() {
            @Override
            @NotNull
            public FilterType getFilterType() {
                return FilterType.NO_FILTER;
            }

            @Override
            @NotNull
            public List<Long> getIds() {
                return sels;
            }

            @Override
            @NotNull
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }

            @Override
            @NotNull
            public DishCombineRequestBean buildRequest() {
                DishCombineRequestBean bean = new DishCombineRequestBean();

                DishFilterQuery query = new DishFilterQuery();
                // Evaluated each time buildRequest runs, so it follows the view model's rule type
                // at request time rather than at creation.
                query.showCanWeighGoods =
                            getViewModel().getRuleType()
                            == OrderRuleType.GOODS_REDUCE_RULE.getCode() ? 1: 0;
                query.showPriceChangeGoods = 0;
                query.showOnlyComboOnlyGoods = 0;
                query.showComboGoods = 0;

                bean.setOrQuery(query);
                return bean;
            }
        };
    }

    /**
     * Every emission of the view model's rules goes to refreshItems; the observation is tied to
     * this fragment's lifecycle.
     */
    private final void initData() {
        final MoneyOffRuleFragment this$0 = this;
        ((MoneyOffRuleViewModel) getViewModel()).getRules().observe(this, rules -> refreshItems(this$0, rules));
    }

    @Override
    protected @NotNull MoneyOffRuleViewModel obtainViewModel() {
        // Scoped to the host activity, so other components that ask that activity for
        // MoneyOffRuleViewModel get this same instance and its rules.
        ViewModel viewModel = ViewModelProviders.of(requireActivity()).get(MoneyOffRuleViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (MoneyOffRuleViewModel) viewModel;
    }

    /**
     * Throws UninitializedPropertyAccessException until setAdapter has run in initView.
     */
    @NotNull
    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multitypeadapter = this.adapter;
        if (multitypeadapter != null) {
            return multitypeadapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        return null;
    }
    public final void setAdapter(@NotNull MultiTypeAdapter multitypeadapter) {
        Intrinsics.checkNotNullParameter(multitypeadapter, "<set-?>");
        this.adapter = multitypeadapter;
    }

    /**
     * Throws UninitializedPropertyAccessException until setBinding has run in onInitBusinessView.
     */
    @NotNull
    public final FragmentMoneyOffRuleBinding getBinding() {
        FragmentMoneyOffRuleBinding moneyoffrulefragmentbinding = this.binding;
        if (moneyoffrulefragmentbinding != null) {
            return moneyoffrulefragmentbinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }
    public final void setBinding(@NotNull FragmentMoneyOffRuleBinding moneyoffrulefragmentbinding) {
        Intrinsics.checkNotNullParameter(moneyoffrulefragmentbinding, "<set-?>");
        this.binding = moneyoffrulefragmentbinding;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }
    }

    /**
     * Static accessor that returns the given fragment's view model, cast to MoneyOffRuleViewModel.
     */
    public static final MoneyOffRuleViewModel access$getViewModel(final MoneyOffRuleFragment $tmp0) {
        return (MoneyOffRuleViewModel) $tmp0.getViewModel();
    }
}
