/*
 * Data binding for a promotion editing layout with three variables: a purchase limit, a
 * goods-buy-addition rule and a presenter. Each setter sets a bit in dirtyFlags and requests a
 * rebind. executeBindings snapshots and clears the bits, then updates only the views tied to the
 * bits that were set. Edits in the two EditTexts flow back into the rule through text watchers.
 * Clicks on three views reach onItemClick through ClickListenerAdapter with positions 1 to 3.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyAdditionRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

/**
 * Also acts as the ClickListenerAdapter callback, so one switch in onItemClick handles every click
 * in the layout.
 */
public class GoodsBuyAdditionBinding extends AddOnBundleBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids that have no binding expressions to slots 6 to 18 of the bindings array.
        // Slots 0 to 5 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_ll_target_dish_uneffective_tip, 6);
        sViewsWithIds.put(ViewIds8.ng_ll_extra_dish_uneffective_tip, 7);
        sViewsWithIds.put(ViewIds8.ng_top_tips, 8);
        sViewsWithIds.put(ViewIds8.ng_goods_buy_addition_common_view, 9);
        sViewsWithIds.put(ViewIds8.ng_combo_version, 10);
        sViewsWithIds.put(ViewIds8.ng_target_lable, 11);
        sViewsWithIds.put(ViewIds8.ng_target_add, 12);
        sViewsWithIds.put(ViewIds8.ng_rv_goods_buy_addition_target_list, 13);
        sViewsWithIds.put(ViewIds8.ng_extra_lable, 14);
        sViewsWithIds.put(ViewIds8.ng_extra_add, 15);
        sViewsWithIds.put(ViewIds8.ng_tv_goods_buy_addition_extra_bellow_tip, 16);
        sViewsWithIds.put(ViewIds8.ng_rv_goods_buy_addition_extra_list, 17);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_save, 18);
    }

    private final View.OnClickListener buttonClickListener;
    private final View.OnClickListener lowVersionTagListener;
    private final View.OnClickListener singleLineClickListener;
    /**
     * Bits: 0x1 purchaseLimit, 0x2 goodsBuyAdditionRule, 0x4 presenter, 0x8 full rebind. Read and
     * written only inside synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    private final LinearLayout extraLayout;
    @NonNull
    private final Button actionButton;
    /**
     * Two-way binding: on each text change it copies the price input's text into the current rule,
     * and does nothing while no rule is set.
     */
    private ChangeListener additionalPriceListener = new ChangeListener() {
        @Override
        public void onChange() {
            String additionalPriceStr = TextViewBindingAdapter.getTextString(GoodsBuyAdditionBinding.this.additionalPriceInput);

            GoodsBuyAdditionRuleTO ruleTO = GoodsBuyAdditionBinding.this.goodsBuyAdditionRule;
            boolean hasRuleTO = (ruleTO != null);
            if (hasRuleTO) {
                ruleTO.setAdditionalPriceStr(additionalPriceStr);
            }
        }
    };
    /**
     * Same write-back for the threshold count input.
     */
    private ChangeListener thresholdCountListener = new ChangeListener() {
        @Override
        public void onChange() {
            String thresholdCountStr = TextViewBindingAdapter.getTextString(GoodsBuyAdditionBinding.this.thresholdCountInput);

            GoodsBuyAdditionRuleTO ruleTO = GoodsBuyAdditionBinding.this.goodsBuyAdditionRule;
            boolean hasRuleTO = (ruleTO != null);
            if (hasRuleTO) {
                ruleTO.setThresholdCountStr(thresholdCountStr);
            }
        }
    };

    public GoodsBuyAdditionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nineteen slots cover bindings indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * True while any dirty bit remains, including one set by a setter whose change is not yet
     * bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is needed, because the 0x9 and 0xa masks in executeBindings both
            // include it, so every branch runs.
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        PromotionAddOnBundlePage presenter;
        boolean hasPresenter;
        // Positions come from the ClickListenerAdapter ids set in the constructor: 1 is the
        // purchase-limit line, 2 its low-version tag, 3 the action button.
        switch (position) {
            case 1:
                presenter = this.presenter;
                hasPresenter = (presenter != null);
                if (hasPresenter) {
                    presenter.openPurchaseLimitPage();
                }
                break;
            case 2:
                presenter = this.presenter;
                // Only the VersionManager is null-checked here; the presenter is passed as read.
                VersionManager versionManager = VersionManager.getSharedInstance();

                boolean hasVersionManager = (versionManager != null);
                if (hasVersionManager) {
                    versionManager.checkAndNotify(presenter, StoreFeatureSwitch.PROMOTION_LIMIT);
                }
                break;
            case 3:
                presenter = this.presenter;
                hasPresenter = (presenter != null);
                if (hasPresenter) {
                    presenter.onPostInit();
                }
                break;
        }
    }

    @Override
    public void setGoodsBuyAdditionRule(@Nullable GoodsBuyAdditionRuleTO ruleTO) {
        // Marking 0x2 makes the next executeBindings refresh both text inputs.
        goodsBuyAdditionRule = ruleTO;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goodsBuyAdditionRule);
        super.requestRebind();
    }

    @Override
    public void setPurchaseLimit(@Nullable PurchaseLimitTO limit) {
        // Marking 0x1 refreshes only the purchase-limit line text.
        purchaseLimit = limit;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.purchaseLimit);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable PromotionAddOnBundlePage presentr) {
        // Bit 0x4 triggers no view update in executeBindings; the presenter is read only when a
        // click arrives.
        presenter = presentr;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String purchaseLimit = null;
        String additionalPrice = null;
        String thresholdCount = null;

        // Takes and clears the pending bits under the lock, so setter calls made during binding
        // mark fresh work for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PurchaseLimitTO limitTO = this.purchaseLimit;
        GoodsBuyAdditionRuleTO additionRuleTO = goodsBuyAdditionRule;

        // Mask 0x9 means purchaseLimit changed or a full rebind. After only setPurchaseLimit the
        // bits are 0x1, so this branch and the last one run while the 0xa and 0x8 branches are
        // skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            if (limitTO != null) {
                purchaseLimit = limitTO.getLimitStr();
            }
        }
        // Mask 0xa means the rule changed or a full rebind. A null rule leaves both strings null,
        // so null text is passed to both inputs.
        if ((dirtyFlags & 0xaL) != 0) {
            if (additionRuleTO != null) {
                additionalPrice = additionRuleTO.getAdditionalPriceStr();
                thresholdCount = additionRuleTO.getThresholdCountStr();
            }
        }

        boolean lowVersionTagVisible = false;
        if ((dirtyFlags & 0x8L) != 0) {
            VersionManager versionManager = VersionManager.getSharedInstance();
            if (versionManager != null) {
                lowVersionTagVisible = versionManager.hasValidUrl(StoreFeatureSwitch.PROMOTION_LIMIT);
            }
            // The low-version tag shows when no VersionManager exists or when it reports no valid
            // URL for the promotion-limit switch.
            lowVersionTagVisible = !lowVersionTagVisible;
        }

        // Listeners, text watchers and the line's fixed title and description are set only on a
        // full rebind, that is, at construction or after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(this.buttonClickListener);
            TextViewBindingAdapter.setTextWatcher(this.additionalPriceInput, null, null, null, additionalPriceListener);
            this.purchaseLimitLine.setOnClickListener(this.singleLineClickListener);
            NGSingleLineView.setTextBold(this.purchaseLimitLine, true);
            NGSingleLineView.setDescription(this.purchaseLimitLine, "每单限购及菜品限购设置");
            NGSingleLineView.setLowVersionTagVisible(this.purchaseLimitLine, lowVersionTagVisible);
            NGSingleLineView.setTitle(this.purchaseLimitLine, "限购设置");
            NGSingleLineView.setLowVersionTagClick(this.purchaseLimitLine, this.lowVersionTagListener);
            TextViewBindingAdapter.setTextWatcher(this.thresholdCountInput, null, null, null, thresholdCountListener);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.additionalPriceInput, additionalPrice);
            TextViewBindingAdapter.setText(this.thresholdCountInput, thresholdCount);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            NGSingleLineView.setText(this.purchaseLimitLine, purchaseLimit);
        }
    }

    private GoodsBuyAdditionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[14], (EditText) bindings[4], (PromotionEditCommonView) bindings[9], (NGSingleLineView) bindings[2], (View) bindings[7], (LinearLayout) bindings[18], (View) bindings[6], (RecyclerView) bindings[17], (RecyclerView) bindings[13], (TextView) bindings[12], (TextView) bindings[11], (EditText) bindings[3], (NGTipLayout) bindings[8], (TextView) bindings[16]);

        // All bits stay set until invalidateAll below replaces them with 0x8.
        this.dirtyFlags = -1;
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.extraLayout = (LinearLayout) bindings[1];
        this.extraLayout.setTag(null);

        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        this.additionalPriceInput.setTag(null);
        this.purchaseLimitLine.setTag(null);
        this.thresholdCountInput.setTag(null);

        this.setRootTag(root);

        // Each ClickListenerAdapter forwards a click to onItemClick with the number given here.
        this.lowVersionTagListener = new ClickListenerAdapter(this, 2);
        this.buttonClickListener = new ClickListenerAdapter(this, 3);
        this.singleLineClickListener = new ClickListenerAdapter(this, 1);

        // Schedules the first full binding pass.
        invalidateAll();
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.goodsBuyAdditionRule == variableId) {
            setGoodsBuyAdditionRule((GoodsBuyAdditionRuleTO) variable);
        } else if (BR.purchaseLimit == variableId) {
            setPurchaseLimit((PurchaseLimitTO) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((PromotionAddOnBundlePage) variable);
        } else {
            return false;
        }
        return true;
    }
}
