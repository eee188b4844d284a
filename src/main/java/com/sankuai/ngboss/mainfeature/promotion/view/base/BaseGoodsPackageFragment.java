/*
 * Drives a package-promotion editor as one RecyclerView: onInitBusinessView inflates the layout,
 * subscribes to the view model's campaign LiveData, registers item binders, and then pushes the
 * fragment's store campaign into the view model. On each campaign emission, the view model
 * rebuilds the row list, which is diffed into the shared items list. Row callbacks (switch, rule,
 * add/clear, extension edits) write back to the view model, and the dish picker's result feeds
 * updateGoods and updateDishes. Saving runs the fast-click, campaign, goods and dish checks in
 * order, then creates or updates a copy of the campaign that the subclass fills.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.rule.AddRuleBinder;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.GoodsPackageViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AddButtonBinder;
import unnamed.AddButtonItem;
import unnamed.CampaignItemBinder;
import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DiffUtilHelper;
import unnamed.DishDiffCallback;
import unnamed.DishExtensionHelper;
import unnamed.DishItemBinder;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import unnamed.EmptyItem;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.EmptyItemBinder;
import unnamed.FragmentOrderFullDiscountBinding;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import unnamed.JsonUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.SwitchItem;
import unnamed.SwitchItemBinder;
import kotlin.Unit;

/**
 * 商品套餐类活动的基础 Fragment
 */
public abstract class BaseGoodsPackageFragment<T extends GoodsPackageViewModel>
        extends BasePromotionUpdateFragment<T> {

    /**
     * initView passes items to adapter.setItems, so this one list is the adapter's data, and the
     * campaign observer rewrites it in place.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final List<Object> items = new ArrayList<>();

    private FragmentOrderFullDiscountBinding binding;

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // Inflated before initView, which reads binding.recyclerView; setting the event handler
        // lets layout bindings call back into this fragment.
        binding = FragmentOrderFullDiscountBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setEventHandler(this);
        // Order matters here: the observer and binders are in place before initData sets the
        // campaign on the view model.
        initViewModel();
        initView();
        initData();
        return binding.getRoot();
    }

    @Override
    public void onPageReady() {
        // Repeated taps within the guard's window return early, so a double tap cannot start two
        // saves.
        if (ClickGuard.isFastClick()) return;

        // Campaign-level failures are reported through reportValidationError, but if validateGoods
        // fails this method just returns; any message must come from the subclass implementation.
        if (!validateCampaign(getViewModel().getCampaign())) {
            reportValidationError();
            return;
        }

        if (!validateGoods()) return;

        saveCampaign();
    }

    /** 校验并保存活动 */
    protected final void saveCampaign() {
        // Dish validation lives here rather than in onPageReady, so a subclass that calls
        // saveCampaign directly still runs it.
        if (!validateDishes(getViewModel().getDishes())) return;

        // 深拷贝当前活动后再填充数据
        StoreCampaignTO campaign = JsonUtils.fromJson(
                JsonUtils.toJson(getViewModel().getCampaign()), StoreCampaignTO.class);
        // The JSON round trip yields a separate object, so fillCampaignData can write into it
        // without changing the campaign held by the view model.
        fillCampaignData(campaign);
        int operationType = getOperationType();
        // EDIT updates by the copy's campaign id, while ADD and COPY both create, with the boolean
        // telling createCampaign whether it is a copy; any other operation type saves nothing.
        if (operationType == PromotionOperationType.EDIT.getType()) {
            getViewModel().updateCampaign(campaign.getCampaignId(), campaign);
        } else if (operationType == PromotionOperationType.ADD.getType()
                || operationType == PromotionOperationType.COPY.getType()) {
            getViewModel().createCampaign(campaign, getOperationType() == PromotionOperationType.COPY.getType());
        }
    }

    // ==================== 初始化 ====================

    /** 初始化 ViewModel 观察 */
    private void initViewModel() {
        getViewModel().getCampaignLiveData().observe(this, campaign -> {
            // The diff is computed while items still holds the old rows; only after dispatching is
            // its content replaced with newItems, and the list instance the adapter holds stays
            // the same.
            List<Object> newItems = getViewModel().buildItems(campaign);
            DiffUtilHelper.DiffResult diffResult = DiffUtilHelper.calculateDiff(
                    new DishDiffCallback(items, newItems), false);
            diffResult.dispatchUpdatesTo(adapter);
            items.clear();
            items.addAll(newItems);
        });
    }

    /** 初始化视图 */
    public void initView() {
        showVersionTips(VersionEnum.GOODS_PACKAGE_PROMOTION, "5.1.10");

        adapter.register(StoreCampaignTO.class, new CampaignItemBinder());

        SwitchItemBinder switchBinder = new SwitchItemBinder(requireContext());
        switchBinder.setOnSwitchChanged(isChecked -> {
            getViewModel().setSwitchEnabled(isChecked);
            return Unit.INSTANCE;
        });
        adapter.register(SwitchItem.class, switchBinder);

        // initExtraViews runs after the campaign and switch binders and before the rule,
        // add-button, dish and empty binders, so subclasses can register their own row types here
        // through getAdapter.
        initExtraViews();

        AddRuleBinder addRuleBinder = new AddRuleBinder();
        addRuleBinder.setOnRuleClickListener(view -> getViewModel().showRule());
        adapter.register(AddRuleBinder.AddRuleItem.class, addRuleBinder);

        adapter.register(AddButtonItem.class,
                new AddButtonBinder().setOnAddButtonListener(new AddButtonBinder.AddButtonListener() {
                    @Override
                    public void onAddClick() {
                        // Passes the currently picked SKU and combo ids, so the picker opens with
                        // that selection.
                        openDishSelectPage(getViewModel().getPickedSkuIds(), getViewModel().getPickedComboIds());
                    }

                    @Override
                    public void onClearClick() {
                        getViewModel().clearDishes();
                    }
                }));

        DishItemBinder dishItemBinder = new DishItemBinder();
        dishItemBinder.setOnExtensionChanged(dish -> {
            getViewModel().updateExtension(dish);
            return Unit.INSTANCE;
        });
        adapter.register(DishExtensionInfoTO.class, dishItemBinder);

        adapter.register(EmptyItem.class, new EmptyItemBinder());

        // Every binder is registered before rows can arrive; items is handed over as-is, so later
        // in-place changes reach the adapter.
        adapter.setItems(items);
        RecyclerView recycleView = binding.recyclerView;
        recycleView.setLayoutManager(new LinearLayoutManager(recycleView.getContext()));
        // With no item animator, diff updates are applied without change animations.
        recycleView.setItemAnimator(null);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /** 初始化额外视图（子类实现） */
    public abstract void initExtraViews();

    @NotNull
    protected final MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /** 初始化数据 */
    private void initData() {
        getViewModel().setCampaign(getStoreCampaign());
    }

    // ==================== 菜品选择 ====================

    /**
     * 打开选品页面
     *
     * @param currentSkuIds 当前已选的菜品ID列表
     * @param currentComboIds 当前已选的套餐ID列表
     */
    private void openDishSelectPage(List<Long> currentSkuIds, List<Long> currentComboIds) {
        // 按扩展信息映射已选菜品和套餐 ID
        StoreCampaignTO campaign = getViewModel().getCampaign();
        // Current ids are mapped through the campaign's extension maps; a null map is replaced by
        // an empty HashMap so the helper never receives null.
        List<Long> skuIds = DishExtensionHelper.INSTANCE.mapToExtIds(
                currentSkuIds,
                campaign.getExtSkuMap() == null ? new HashMap<>() : campaign.getExtSkuMap());
        List<Long> comboIds = DishExtensionHelper.INSTANCE.mapToExtIds(
                currentComboIds,
                campaign.getExtComboMap() == null ? new HashMap<>() : campaign.getExtComboMap());

        // 从套餐扩展信息中提取 spuId
        List<Long> comboSpuIds = new ArrayList<>();
        // Collects the extension spuId of each mapped combo id and skips combos with no map, no
        // entry or a null spuId; e.g. mapped combo ids [7, 8] where only 7 has spuId 70 give [70].
        for (Long comboId : comboIds) {
            DishExtensionInfoTO exComboExtensionInfoTO = campaign.getExtComboMap() == null ? null :
                    campaign.getExtComboMap().get(comboId);
            Long spuId = exComboExtensionInfoTO == null ? null : exComboExtensionInfoTO.getSpuId();
            if (spuId != null) {
                comboSpuIds.add(spuId);
            }
        }

        PromotionDishSelectFragment fragment = startPage(PromotionDishSelectFragment.class, null);
        // The picker is seeded with the SKU ids followed by the combo spu ids, e.g. [1, 2] plus
        // [70] gives [1, 2, 70].
        fragment.setDishSource(createDishSelectRequest(CollectionUtils.toMutableList(CollectionUtils.plus(skuIds, comboSpuIds))));
        fragment.setOnDishSelectedListener(selectedDishes -> {
            // A null selection counts as zero and is passed on as an empty list.
            int count = selectedDishes == null ? 0 : selectedDishes.size();

            // 校验最大数量
            if (count > getViewModel().getMaxSelectCount()) {
                showToast("最多选择" + getViewModel().getMaxSelectCount() + "个菜品");
                return Unit.INSTANCE;
            }

            // Closes the picker, then applies the selection, syncs dishes from the same id lists
            // and notifies the view model, in that order.
            fragment.finishPage();
            getViewModel().updateGoods(selectedDishes == null ? new ArrayList<>() : selectedDishes,
                    currentSkuIds, currentComboIds);
            getViewModel().updateDishes(currentSkuIds, currentComboIds);
            getViewModel().notifyChanged();
            return Unit.INSTANCE;
        });
    }

    /** 创建选品数据源 */
    private DishSource createDishSelectRequest(List<Long> skuIds) {
        // The provider carries the ids along with a fixed SKU-level, unfiltered request.
        return new SkuIdRequestProvider(skuIds);
    }

    // ==================== 抽象方法 ====================

    /**
     * 校验商品数据
     *
     * @return 校验通过返回 true
     */
    public abstract boolean validateGoods();

    /**
     * 填充活动数据
     *
     * @param campaign 活动对象
     */
    public abstract void fillCampaignData(@NotNull StoreCampaignTO campaign);

}
