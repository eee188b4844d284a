/*
 * Runs the partial-edit screen for an existing promotion as a RecyclerView whose row 0 is the
 * store campaign and whose row 1, when present, is its purchase limit. initView builds the adapter
 * and the campaign binder's callback, which adds or drops the limit row as VIP support is toggled;
 * initData then seeds the view model and the list and records the starting VIP flag. onSaveClick
 * validates, may ask for confirmation when the title changed or VIP support was turned off, and
 * finally hands off to the subclass's initExtraViews.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.CampaignItemBinder;
import unnamed.ClickGuard;
import unnamed.DialogBuilder;
import unnamed.EventTracker;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.PromotionEditPartlyBinding;
import unnamed.PurchaseLimitItemBinder;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;

/**
 * 促销活动"部分编辑"模式基础 Fragment
 */
public abstract class BasePromotionEditPartlyFragment<T extends PromotionViewModel>
        extends BasePromotionUpdateFragment<T> {

    private PromotionEditPartlyBinding binding;
    private MultiTypeAdapter adapter;
    /**
     * VIP support as loaded in initData; onSaveClick compares it with the current flag to detect
     * that it was switched off.
     */
    private boolean vipSupport;

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        // The binding must exist before initView, which reads its recycler view; initData runs
        // second because it fills the adapter that initView creates.
        binding = PromotionEditPartlyBinding.inflate(getLayoutInflater(), container, false);
        binding.setLifecycleOwner(this);
        initView();
        initData();
        return binding.getRoot();
    }

    // ==================== 初始化 ====================

    /** 初始化视图 */
    private void initView() {
        // Subclass hook that runs before the adapter is created.
        onBeforeInitView();
        adapter = new MultiTypeAdapter();
        binding.setEventHandler(this);
        CampaignItemBinder campaignItemBinder = new CampaignItemBinder();
        campaignItemBinder.setOnCampaignChanged(vipSupport -> {
            // Rows change only when the limit rule is shown; index 1 assumes the campaign row sits
            // at 0 and the limit row, when present, right after it.
            if (getStoreCampaign() != null && getStoreCampaign().isLimitRuleShow()) {
                if (vipSupport) {
                    // Turning VIP on removes the limit row in a later message posted through a
                    // Handler, not inside the callback itself.
                    new Handler().post(() -> {
                        adapter.getItems().remove(1);
                        adapter.notifyItemRemoved(1);
                    });
                } else {
                    PurchaseLimitTO purchaseLimit = getStoreCampaign() == null ? null : getStoreCampaign().getPurchaseLimit();
                    if (purchaseLimit == null) purchaseLimit = new PurchaseLimitTO();

                    // Turning VIP off inserts the existing purchase limit, or a new
                    // PurchaseLimitTO, at index 1 of a copy of the list; the insert notification
                    // is posted for later.
                    List<Object> newItems = CollectionUtils.toMutableList(adapter.getItems());
                    newItems.add(1, purchaseLimit);
                    adapter.setItems(newItems);
                    new Handler().post(() -> adapter.notifyItemInserted(1));
                }
            }
            return Unit.INSTANCE;
        });
        adapter.register(StoreCampaignTO.class, campaignItemBinder);
        adapter.register(PurchaseLimitTO.class, new PurchaseLimitItemBinder());
        // Subclasses add their row types after the two shared binders.
        registerAdapterTypes(adapter);
        RecyclerView recycleView = binding.recyclerView;
        recycleView.setLayoutManager(new LinearLayoutManager(recycleView.getContext()));
        recycleView.setAdapter(adapter);

        recycleView.setItemAnimator(null);
        recycleView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /** 初始化数据 */
    private void initData() {
        getViewModel().setCampaign(getStoreCampaign());

        List<Object> list = new ArrayList<>();
        list.add(getStoreCampaign());
        // The limit row starts visible only when the limit rule is shown and VIP is not supported,
        // matching the callback that drops the row once VIP is turned on.
        if (getStoreCampaign() != null && getStoreCampaign().isLimitRuleShow()
                && !getStoreCampaign().getVipSupport()) {
            // 可限购
            PurchaseLimitTO purchaseLimit = getStoreCampaign() == null ? null : getStoreCampaign().getPurchaseLimit();
            if (purchaseLimit == null) purchaseLimit = new PurchaseLimitTO();
            list.add(purchaseLimit);
        }
        // The setItems hook sees the list before the adapter does, so a subclass can append rows
        // to it.
        setItems(list);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();

        getViewModel().setTitle(getStoreCampaign().getTitle());
        // Captured once here as the baseline for onSaveClick.
        vipSupport = getStoreCampaign().getVipSupport();
    }

    /** 在初始化视图所有一切之前调用 */
    public void onBeforeInitView() {
    }

    /** 初始化 Adapter 类型注册 */
    public abstract void registerAdapterTypes(@NotNull MultiTypeAdapter adapter);

    // ==================== 事件处理 ====================

    /** 保存按钮点击回调 */
    public final void onSaveClick() {
        if (ClickGuard.isFastClick()) return;

        if (!validateCampaign(getStoreCampaign())) return;

        // A title change takes priority: if both the title and VIP support changed, only the title
        // dialog is shown. Either dialog calls initExtraViews only from its positive button, while
        // the unchanged case calls it at once.
        if (isTitleChanged()) {
            reportEditEvent(getStoreCampaign());
            DialogBuilder.getInstance().setMessage("当前活动修改了名称，报表统计时将按照两条记录进行统计")
                    .setNegativeText("取消").setPositiveText("确认并保存")
                    .setOnPositiveClickListener(dialog -> {
                        dialog.dismiss();
                        initExtraViews();
                    }).create(getContext()).show();
        } else if (vipSupport && !getStoreCampaign().getVipSupport()) {
            // E.g. loaded with VIP on and now off: vipSupport is true and the current flag false,
            // so this warning dialog appears.
            EventTracker.report("b_eco_fmuj051k_mv", Companion.getCidByType(
                    getStoreCampaign() == null ? 0 : getStoreCampaign().getType()));
            DialogBuilder.getInstance()
                    .setMessage("修改后的促销活动将不能设置会员卡权益，已设置的卡权益将失效，请再次确认")
                    .setNegativeText("取消").setPositiveText("确认并保存")
                    .setOnPositiveClickListener(dialog -> {
                        dialog.dismiss();
                        initExtraViews();
                    }).create(getContext()).show();
        } else {
            initExtraViews();
        }
    }

    // ==================== 抽象方法 ====================

    /** 保存确认通过后调用，由子类实现 */
    public abstract void initExtraViews();

    /** 列表数据设置到 Adapter 之前由子类处理 */
    public abstract void setItems(@NotNull List<Object> items);

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    // ==================== 私有方法 ====================

    /** 上报当前编辑事件 */
    private void reportEditEvent(StoreCampaignTO campaignTO) {
        // Only these four promotion types send the edit event; other types are not reported.
        if (campaignTO.getType() == PromotionType.ORDER_MULTI_DISCOUNT.getCode()
                || campaignTO.getType() == PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()
                || campaignTO.getType() == PromotionType.GOODS_PACKAGE_PRICE.getCode()
                || campaignTO.getType() == PromotionType.GOODS_PACKAGE_REDUCE.getCode()) {
            EventTracker.report("b_eco_b4fb67cl_mv", Companion.getCidByType(campaignTO.getType()));
        }
    }

    /** 判断标题是否被编辑 */
    private boolean isTitleChanged() {
        // Compares the campaign's current title with the title the view model keeps as the
        // original.
        return !StringUtils.equals(getStoreCampaign().getTitle(), getViewModel().getOriginalTitle());
    }
}
