/*
 * Builds a campaign editing screen as one list. The campaign record sits at index 0. A
 * purchase-limit record sits at index 1 when limit rules are shown and member support is off, and
 * subclasses then extend the list. The view is inflated, then initView creates the adapter and
 * list, then initData fills it. Toggling member support in the campaign row removes or reinserts
 * the index-1 row. Saving runs a chain of checks and confirmations before submitCampaign.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class PromotionBaseFragment<T extends PromotionViewModel> extends StoreCampaignBaseFragment<T> {
    private PromotionEditPartlyFragmentBinding binding;
    private MultiTypeAdapter adapter;
    /**
     * Member support as loaded in initData; onSaveClicked compares it with the current value to
     * detect it being switched off.
     */
    private boolean vipSupported;

    /**
     * onSaveClicked calls this once its checks pass or a confirmation dialog is accepted.
     */
    public abstract void submitCampaign();

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
        
    }

    /**
     * Called from initView after the campaign and purchase-limit item types are registered.
     */
    public abstract void registerAdapterItems(@NotNull MultiTypeAdapter adapter);

    /**
     * Receives the list already holding the campaign and any purchase-limit entry, before it is
     * set on the adapter.
     */
    public abstract void populateItems(@NotNull List<Object> itemList);

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);

        binding = PromotionEditPartlyFragmentBinding.inflate(getLayoutInflater(), container, false);
        binding.setLifecycleOwner(this);

        // initView must run before initData, because initData writes into the adapter that
        // initView creates.
        initView();
        initData();

        return binding.getRoot();
    }

    public void onPreInitView() {
    }

    private void initView() {
        onPreInitView();

        adapter = new MultiTypeAdapter();
        // The fragment itself is bound as the layout's view model variable.
        binding.setViewModel(this);
        CampaignAdapter campaignAdapter = new CampaignAdapter();
        // The listener acts only while limit rules are shown, and it assumes the purchase-limit
        // row is at index 1, directly after the campaign row.
        campaignAdapter.setVipSupportListener(vipSupport -> {
            if (getCampaignData() == null ? false : getCampaignData().isLimitRuleShow()) {
                if (vipSupport) {
                    // Posted to the current thread's looper, so the removal runs after this
                    // callback returns.
                    new Handler().post(() -> {
                        adapter.getItems().remove(1);
                        adapter.notifyItemRemoved(1);
                    });
                } else {
                    // 恢复显示限购规则，数据填充
                    PurchaseLimitTO purchaseLimitTO = getCampaignData() == null ? new PurchaseLimitTO() : getCampaignData().getPurchaseLimit();
                    // getPurchaseLimit may return null, and then an empty PurchaseLimitTO fills
                    // the row.
                    if (purchaseLimitTO == null) {
                        purchaseLimitTO = new PurchaseLimitTO();
                    }
                    // A mutable copy gets the entry at index 1 and replaces the adapter's items;
                    // the insert notification is posted afterwards.
                    List<Object> items = CollectionUtils5.toMutableList(adapter.getItems());
                    items.add(1, purchaseLimitTO);
                    adapter.setItems(items);

                    new Handler().post(() -> adapter.notifyItemInserted(1));
                }
            }
            return Unit.INSTANCE;
        });
        adapter.register(StoreCampaignTO.class, campaignAdapter);
        adapter.register(PurchaseLimitTO.class, new PurchaseLimitAdapter2());

        registerAdapterItems(adapter);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Item animations are off, so the posted insert and remove notifications change rows
        // without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    private void initData() {
        getViewModel().setCampaign(getCampaignData());

        List<Object> items = new ArrayList<>();
        items.add(getCampaignData());
        // The limit row is added only when limit rules are shown and member support is off,
        // matching the row the toggle listener removes and restores at index 1.
        if (getCampaignData() == null ? false : getCampaignData().isLimitRuleShow() && !(getCampaignData() == null ? false : getCampaignData().getVipSupport())) {
            PurchaseLimitTO purchaseLimitTO = getCampaignData() == null ? new PurchaseLimitTO() : getCampaignData().getPurchaseLimit();
            if (purchaseLimitTO == null) {
                purchaseLimitTO = new PurchaseLimitTO();
            }
            items.add(purchaseLimitTO);
        }
        populateItems(items);

        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // The loaded title becomes the editable name, which isTitleChanged later compares against.
        getViewModel().setName(getCampaignData().getTitle());
        vipSupported = getCampaignData().getVipSupport();
    }

    private void logCampaignType(StoreCampaignTO campaignTO) {
        // Only the order multi-discount type and the three goods-package types are tracked.
        if (campaignTO.getType() == PromotionType.ORDER_MULTI_DISCOUNT.getCode()
                || campaignTO.getType() == PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()
                || campaignTO.getType() == PromotionType.GOODS_PACKAGE_PRICE.getCode()
                || campaignTO.getType() == PromotionType.GOODS_PACKAGE_REDUCE.getCode()) {
            Analytics3.trackView("b_eco_b4fb67cl_mv", StoreCampaignBaseFragment.Companion.getPageCidForType(campaignTO.getType()));
        }
    }

    private boolean isTitleChanged() {
        // True when the edited name differs from the campaign's stored title.
        return !StringUtils2.equals(getCampaignData().getTitle(), getViewModel().getName());
    }

    public final void onSaveClicked() {
        // Rapid repeated taps are ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (!validateCampaign(getCampaignData())) {
            return;
        }

        // A renamed campaign shows only the rename warning and returns, so the member-support
        // check below is skipped on that path, and confirming submits directly.
        if (isTitleChanged()) {
            logCampaignType(getCampaignData());
            ConfirmDialog2.builder()
                    .setParams("当前活动修改了名称，报表统计时将按照两条记录进行统计")
                    .setCancelText("取消")
                    .setConfirmText("确认并保存")
                    .setConfirmListener((dialog) -> {
                        dialog.dismiss();
                        submitCampaign();
                    })
                    .build(getContext())
                    .show();
            return;
        }

        // Member support that was on at load and is off now needs confirmation, since the dialog
        // warns that existing card benefits will lapse.
        if (vipSupported && !getCampaignData().getVipSupport()) {
            Analytics3.trackView("b_eco_fmuj051k_mv", Companion.getPageCidForType(getCampaignData() == null ? 0 : getCampaignData().getType()));
            ConfirmDialog2.builder()
                    .setParams("修改后的促销活动将不能设置会员卡权益，已设置的卡权益将失效，请再次确认")
                    .setCancelText("取消")
                    .setConfirmText("确认并保存")
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        submitCampaign();
                    })
                    .build(getContext())
                    .show();
        } else {
            // All other cases submit without a dialog.
            submitCampaign();
        }
    }
}
