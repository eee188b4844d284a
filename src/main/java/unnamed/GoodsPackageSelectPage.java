/*
 * Base fragment for editing a goods-package promotion as one scrolling list. onInitBusinessView
 * inflates the binding, then initViewModel subscribes to campaign updates, initView registers a
 * view binder per item class and attaches the adapter, and initData pushes the campaign into the
 * view model. Each campaign change rebuilds the rule items, diffs them against the current list
 * and dispatches the changes to the adapter. onPostInit submits: it checks the campaign and
 * canSubmit, then submitCampaign saves a copy filled by fillCampaign. Picking dishes goes through
 * loadSelectedDishes, which opens the dish selection page and writes the chosen ids back.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageViewModel;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class GoodsPackageSelectPage<T extends GoodsPackageViewModel> extends StoreCampaignBaseFragment<T> {

    /**
     * Assigned in onInitBusinessView; initView reads its recyclerView, so it must run after
     * inflation.
     */
    private PromotionUpdateFragmentBinding binding;

    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Backing list handed to the adapter in initView; the campaign observer clears and refills
     * this same object rather than replacing it.
     */
    @NotNull
    private final List<Object> items = new ArrayList<>();

    @NotNull
    protected final MultiTypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onPostInit() {
        // Rapid repeated triggers are dropped before any validation or network call.
        if (ClickGuard.isFastClick()) return;
        StoreCampaignTO campaign = ((PromotionViewModel) getViewModel()).getCurrentCampaign();
        // A campaign that fails validation is only tracked; nothing is submitted.
        if (!validateCampaign(campaign)) {
            trackValidationFailure();
            return;
        }
        if (!canSubmit()) return;
        submitCampaign();
    }

    public void initView() {
        showLowVersionTips(StoreFeatureSwitch.GOODS_PACKAGE_PROMOTION, "5.1.10");
        // each item class gets its own view binder; the item list is set last
        adapter.register(StoreCampaignTO.class, new CampaignAdapter());
        DishRuleAdapter dishRuleAdapter = new DishRuleAdapter(requireContext());
        // Toggling the same-goods option writes straight into the view model.
        dishRuleAdapter.setSelectionCallback(checked -> {
            ((GoodsPackageViewModel) getViewModel()).setSameGoodsDiscount(checked);
            return Unit.INSTANCE;
        });
        adapter.register(DishRuleType.class, dishRuleAdapter);
        // Subclass binders are registered between the built-in ones; all must be in place before
        // setItems and before the first campaign update fills the list.
        registerItemTypes();
        FullReduceRuleAdapter messageHolder = new FullReduceRuleAdapter();
        messageHolder.setOnClickListener(v -> {
            ((GoodsPackageViewModel) getViewModel()).addRule();
        });
        adapter.register(FullReduceRuleAdapter.RuleItem.class, messageHolder);
        adapter.register(
            GoodsHeaderItem.class,
            new ComboDishAdapter().setCallback(new ComboDishAdapter.ActionCallback() {
                @Override
                public void onPrimaryAction() {
                    // Opens dish selection preloaded with the view model's current sku and combo
                    // ids.
                    GoodsPackageViewModel vm = (GoodsPackageViewModel) getViewModel();
                    loadSelectedDishes(vm.getSkuIds(), vm.getComboIds());
                }

                @Override
                public void onSecondaryAction() {
                    ((GoodsPackageViewModel) getViewModel()).onAttach();
                }
            })
        );
        DishExtensionAdapter2 dishExtensionAdapter = new DishExtensionAdapter2();
        dishExtensionAdapter.setOnDeleteClickListener(model -> {
            ((GoodsPackageViewModel) getViewModel()).removeDish(model);
            return Unit.INSTANCE;
        });
        adapter.register(DishExtensionInfoTO.class, dishExtensionAdapter);
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
        // The adapter reads this list, and the campaign observer mutates it in place.
        adapter.setItems(items);
        RecyclerView rv = binding.recyclerView;
        Context ctx = rv.getContext();
        rv.setLayoutManager(new LinearLayoutManager(ctx));
        // With no item animator, diff updates apply without change animations.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        // Adds the decoration created for the last item.
        rv.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    protected final void submitCampaign() {
        // An empty or rejected selected-dish list stops submission before anything is copied.
        if (!checkDishListNotEmpty(((GoodsPackageViewModel) getViewModel()).getSelectedDishes())) return;
        StoreCampaignTO data = ((PromotionViewModel) getViewModel()).getCurrentCampaign();
        // The JSON round trip makes a separate StoreCampaignTO, so fillCampaign changes the copy
        // and not the view model's current campaign.
        StoreCampaignTO param = JsonUtils3.fromJson(JsonUtils3.toJson(data), StoreCampaignTO.class);
        Intrinsics.checkNotNull(param);
        fillCampaign(param);
        // EDIT sends editCampaign with the campaign id; ADD and COPY both call saveCampaign, with
        // the flag true only for COPY; any other code sends nothing.
        int opType = getOperateType();
        if (opType == EditMode.EDIT.getCode()) {
            ((PromotionViewModel) getViewModel()).editCampaign(param.getCampaignId(), param);
        } else if (opType == EditMode.ADD.getCode() || opType == EditMode.COPY.getCode()) {
            ((PromotionViewModel) getViewModel()).saveCampaign(param, getOperateType() == EditMode.COPY.getCode());
        }
    }

    private final void initData() {
        PromotionViewModel vm = (PromotionViewModel) getViewModel();
        StoreCampaignTO data = getCampaignData();
        // getCampaignData must not return null here, or checkNotNull throws during view setup.
        Intrinsics.checkNotNull(data);
        vm.setCampaign(data);
    }

    private final void initViewModel() {
        ((PromotionViewModel) getViewModel()).getCampaignLiveData().observe(this, campaign -> {
            List<Object> ruleData = ((GoodsPackageViewModel) getViewModel()).buildRuleItems(campaign);
            // Diffs the current items against the freshly built rule list without detecting moves;
            // items is rewritten only after the updates are dispatched, so the adapter's list
            // object stays the same one.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(items, ruleData), false);
            Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(...)");
            diffResult.dispatchUpdatesTo(adapter);
            items.clear();
            items.addAll(ruleData);
        });
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onInitBusinessView(inflater, container);
        binding = PromotionUpdateFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setModel(this);
        initViewModel();
        initView();
        initData();
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public abstract boolean canSubmit();

    public abstract void fillCampaign(@NotNull StoreCampaignTO model);

    public abstract void registerItemTypes();

    /**
     * Drops ids that are not effective according to the campaign's extension maps, where a null
     * map counts as empty. It turns combo ids into their spu ids, opens the selection page with a
     * query over the sku ids plus those spu ids, and on confirmation enforces the dish limit
     * before storing the choice.
     */
    private final void loadSelectedDishes(List<Long> skuIds, List<Long> comboIds) {
        StoreCampaignTO campaign = ((PromotionViewModel) getViewModel()).getCurrentCampaign();

        List<Long> validSkuIds = DishStatusUtils.INSTANCE.filterEffectiveIds(
            skuIds,
            campaign.getExtSkuMap() != null ? campaign.getExtSkuMap() : new HashMap()
        );
        Iterable validComboIds = DishStatusUtils.INSTANCE.filterEffectiveIds(
            comboIds,
            campaign.getExtComboMap() != null ? campaign.getExtComboMap() : new HashMap()
        );

        // combo ids are mapped to their spu ids
        Collection spuIds = new ArrayList();
        // Combo ids with no map entry or a null spuId are skipped: comboIds [7, 9] with only 7
        // mapped to spu 70 gives spuIds [70].
        Iterator iterator = validComboIds.iterator();
        while (iterator.hasNext()) {
            long key = ((Number) iterator.next()).longValue();
            HashMap<Long, DishExtensionInfoTO> extComboMap = campaign.getExtComboMap();
            Long spuId = null;
            if (extComboMap != null) {
                DishExtensionInfoTO extensionInfo = (DishExtensionInfoTO) extComboMap.get(key);
                if (extensionInfo != null) {
                    spuId = extensionInfo.getSpuId();
                }
            }
            if (spuId != null) {
                spuIds.add(spuId);
            }
        }

        PromotionDishSelectFragment page =
            (PromotionDishSelectFragment) startPage(PromotionDishSelectFragment.class, null);
        page.setSkuQuery(
            createSkuProvider(CollectionUtils5.toList(CollectionUtils5.plus(validSkuIds, spuIds)))
        );
        page.setOnDishSelectedListener((List productIds) -> {
            // A null selection counts as zero dishes.
            int max = (productIds != null) ? productIds.size() : 0;
            int maxAllowedDishes = ((GoodsPackageViewModel) getViewModel()).getMaxDishCount();
            // With a limit of 10, picking 11 shows a toast naming the limit and leaves the page
            // open with nothing stored.
            if (max > maxAllowedDishes) {
                showToast("最多选择" + ((GoodsPackageViewModel) getViewModel()).getMaxDishCount() + "个菜品");
                return Unit.INSTANCE;
            }
            // The page closes first; the ids passed on are the unfiltered skuIds and comboIds
            // given to this method, and notifyCampaignChanged comes last so observers see the
            // stored ids.
            page.finishPage();
            ((PromotionViewModel) getViewModel()).collectDishIds(
                productIds == null ? new ArrayList() : productIds,
                skuIds,
                comboIds
            );
            ((GoodsPackageViewModel) getViewModel()).setSelectedIds(skuIds, comboIds);
            ((PromotionViewModel) getViewModel()).notifyCampaignChanged();
            return Unit.INSTANCE;
        });
    }

    /**
     * Wraps the ids in a DishSkuFilterProvider, which sends them through getIds with no filter
     * type.
     */
    private final DishCombineQuery createSkuProvider(List<Long> skuIds) {
        return new DishSkuFilterProvider(skuIds);
    }
}
