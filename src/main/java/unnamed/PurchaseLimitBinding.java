/*
 * Binds a purchase-limit form to a PurchaseLimitTO model and a PurchaseLimitFragment callback, in
 * the Android data-binding style. Setters record dirty bits and request a rebind. executeBindings
 * later takes and clears those bits under the lock, copies model values into the views, and
 * applies one-time static setup. Two text watchers push typed text back into the model. Five click
 * adapters route clicks through onItemClick by source id to the fragment, and edit fields whose
 * model count is null are hidden.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class PurchaseLimitBinding extends BasePurchaseLimitBinding implements ClickListenerAdapter.ItemClickCallback {

    /**
     * No included layouts or id-only views are declared, so all seven views come from positions in
     * the mapBindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Each adapter calls onItemClick on this binding with the id it was built with. onItemClick
     * decides the target by that id alone.
     */
    @Nullable
    private final android.view.View.OnClickListener mboundView3ConfirmClick;

    @Nullable
    private final android.view.View.OnClickListener mboundView1OrderCountClick;

    @Nullable
    private final android.view.View.OnClickListener mboundView3GoodsCountClick;

    @Nullable
    private final android.view.View.OnClickListener mboundView3SameDishClick;

    @Nullable
    private final android.view.View.OnClickListener mboundView3PerOrderClick;

    /**
     * Runs on each text change of the goods edit field and writes the raw text into the current
     * model. Changes made while no model is set are dropped.
     */
    private BaseChangeListener goodsCountWatcher = new BaseChangeListener() {
        @Override
        public void onChange() {
            String value = NGSingleLineEditView.getTextFromView(goodsLimitCountView);
            PurchaseLimitTO purchaseLimitTo = purchaseLimit;
            if (purchaseLimitTo != null) {
                purchaseLimitTo.setGoodsLimitCount(value);
            }
        }
    };

    /**
     * Mirrors the goods watcher for the order edit field, writing into the model's order limit
     * count.
     */
    private BaseChangeListener orderCountWatcher = new BaseChangeListener() {
        @Override
        public void onChange() {
            String value = NGSingleLineEditView.getTextFromView(orderLimitCountView);
            PurchaseLimitTO purchaseLimitTo = purchaseLimit;
            if (purchaseLimitTo != null) {
                purchaseLimitTo.setOrderLimitCount(value);
            }
        }
    };

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final NGSingleLineView perOrderLimitView;
    @NonNull
    private final View divider;
    @NonNull
    private final NGSingleLineView sameDishLimitView;
    @NonNull
    private final Button confirmButton;

    // bit 0x1: purchase limit, bit 0x2: callback, bit 0x4: static bindings
    private long mDirtyFlags = -1L;

    public PurchaseLimitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array from the root view. Indexes 0 to 6 are cast to specific
        // views below, so the layout's view order must match these casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PurchaseLimitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 2 become the goods and order edit fields held by the base class. The 0 tells
        // the base there are no observable fields to track.
        super(bindingComponent, root, 0, (NGSingleLineEditView) bindings[5], (NGSingleLineEditView) bindings[2]);
        this.goodsLimitCountView.setTag(null);
        this.orderLimitCountView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.perOrderLimitView = (NGSingleLineView) bindings[1];
        this.perOrderLimitView.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.sameDishLimitView = (NGSingleLineView) bindings[4];
        this.sameDishLimitView.setTag(null);
        this.confirmButton = (Button) bindings[6];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Ids 1 to 5 are the sourceId values that onItemClick switches on.
        this.mboundView3ConfirmClick = new ClickListenerAdapter(this, 5);
        this.mboundView1OrderCountClick = new ClickListenerAdapter(this, 2);
        this.mboundView3GoodsCountClick = new ClickListenerAdapter(this, 4);
        this.mboundView3SameDishClick = new ClickListenerAdapter(this, 3);
        this.mboundView3PerOrderClick = new ClickListenerAdapter(this, 1);
        // Runs last, after every view field and adapter exists, because the first executeBindings
        // reads all of them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x4. Because the 0x5 mask includes 0x4, the next
            // pass runs both the model block and the static setup block.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind. Model
        // updates must come through setPurchaseLimit.
        return false;
    }

    @Override
    public void setPurchaseLimit(@Nullable PurchaseLimitTO PurchaseLimit) {
        this.purchaseLimit = PurchaseLimit;
        synchronized (this) {
            // Bit 0x1 triggers only the model-driven block, so static setup is not repeated.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.purchaseLimit);
        super.requestRebind();
    }

    @Override
    public void setLimitCallback(@Nullable PurchaseLimitFragment LimitCallback) {
        this.limitCallback = LimitCallback;
        synchronized (this) {
            // No block in executeBindings tests bit 0x2. The callback is read at click time in
            // onItemClick, so setting it refreshes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.limitCallback);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock means setter calls made during this pass add bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String PurchaseLimitGoodsLimitCount = null;
        String PurchaseLimitOrderLimitStr = null;
        String PurchaseLimitGoodsLimitStr = null;
        String PurchaseLimitOrderLimitCount = null;
        Integer PurchaseLimitGoodsCountForSame = null;
        Integer PurchaseLimitGoodsCountForOrder = null;
        boolean goodsCountForSameMissing = false;
        boolean goodsCountForOrderMissing = false;
        int goodsCountVisibility = 0;
        int orderCountVisibility = 0;
        PurchaseLimitTO PurchaseLimit = purchaseLimit;

        // Runs when the model bit 0x1 or the full-invalidate bit 0x4 is set. With a null model,
        // every value stays null, both counts count as missing, and both edit fields are hidden
        // with empty text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (PurchaseLimit != null) {
                PurchaseLimitGoodsLimitStr = PurchaseLimit.getGoodsLimitStr();
                PurchaseLimitGoodsLimitCount = PurchaseLimit.getGoodsLimitCount();
                PurchaseLimitGoodsCountForSame = PurchaseLimit.getGoodsCountForSame();
                PurchaseLimitGoodsCountForOrder = PurchaseLimit.getGoodsCountForOrder();
                PurchaseLimitOrderLimitCount = PurchaseLimit.getOrderLimitCount();
                PurchaseLimitOrderLimitStr = PurchaseLimit.getOrderLimitStr();
            }

            goodsCountForSameMissing = PurchaseLimitGoodsCountForSame == null;
            goodsCountForOrderMissing = PurchaseLimitGoodsCountForOrder == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (goodsCountForSameMissing) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (goodsCountForOrderMissing) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // For example, a goods count for same of 3 makes the goods edit field VISIBLE. A null
            // count gives GONE, which also frees its space in the layout.
            goodsCountVisibility = goodsCountForSameMissing ? View.GONE : View.VISIBLE;
            orderCountVisibility = goodsCountForOrderMissing ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            goodsLimitCountView.setVisibility(goodsCountVisibility);
            NGSingleLineEditView.setText(goodsLimitCountView, PurchaseLimitGoodsLimitCount);
            orderLimitCountView.setVisibility(orderCountVisibility);
            NGSingleLineEditView.setText(orderLimitCountView, PurchaseLimitOrderLimitCount);
            NGSingleLineView.setText(perOrderLimitView, PurchaseLimitOrderLimitStr);
            // The divider follows the order-count field's visibility, so it disappears together
            // with that field.
            divider.setVisibility(orderCountVisibility);
            NGSingleLineView.setText(sameDishLimitView, PurchaseLimitGoodsLimitStr);
        }
        // Runs only after construction or invalidateAll. It installs the watchers that keep the
        // model in step with typing, caps each edit field at 4 characters, and wires all click
        // adapters once.
        if ((dirtyFlags & 0x4L) != 0) {
            NGSingleLineEditView.setTextLimit(goodsLimitCountView, mboundView3GoodsCountClick);
            NGSingleLineEditView.setEmojiLimit(goodsLimitCountView, true);
            NGSingleLineEditView.setHint(goodsLimitCountView, "请输入");
            NGSingleLineEditView.setMaxLength(goodsLimitCountView, 4);
            NGSingleLineEditView.setTextWatcher(goodsLimitCountView, goodsCountWatcher);
            NGSingleLineEditView.setTitle(goodsLimitCountView, "限购份数");
            NGSingleLineEditView.setUnitText(goodsLimitCountView, "份");
            NGSingleLineEditView.setTextLimit(orderLimitCountView, mboundView1OrderCountClick);
            NGSingleLineEditView.setEmojiLimit(orderLimitCountView, true);
            NGSingleLineEditView.setHint(orderLimitCountView, "请输入");
            NGSingleLineEditView.setMaxLength(orderLimitCountView, 4);
            NGSingleLineEditView.setTextWatcher(orderLimitCountView, orderCountWatcher);
            NGSingleLineEditView.setTitle(orderLimitCountView, "限购份数");
            NGSingleLineEditView.setUnitText(orderLimitCountView, "份");
            perOrderLimitView.setOnClickListener(mboundView3PerOrderClick);
            NGSingleLineView.setHint(perOrderLimitView, "请选择");
            NGSingleLineView.setTitle(perOrderLimitView, "每单是否限购");
            sameDishLimitView.setOnClickListener(mboundView3SameDishClick);
            NGSingleLineView.setHint(sameDishLimitView, "请选择");
            NGSingleLineView.setTitle(sameDishLimitView, "同一菜品是否限购");
            confirmButton.setOnClickListener(mboundView3ConfirmClick);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The callback is read at click time, so one set after binding still receives clicks. If
        // none is set, clicks do nothing.
        PurchaseLimitFragment callback = limitCallback;

        // Id 1 is the per-order row and opens the order-goods limit dialog. Id 2 is the order edit
        // field's text-limit hook and tracks the same-goods exit. Id 3 is the same-dish row and
        // opens its dialog. Id 4 is the goods edit field's hook and tracks the order-goods exit.
        // Id 5 is the confirm button.
        switch (sourceId) {
            case 1: {
                if (callback != null) {
                    callback.showOrderGoodsLimitDialog();
                }
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.trackSameGoodsExit();
                }
                break;
            }
            case 3: {
                if (callback != null) {
                    callback.showSameGoodsLimitDialog();
                }
                break;
            }
            case 4: {
                if (callback != null) {
                    callback.trackOrderGoodsExit();
                }
                break;
            }
            case 5: {
                if (callback != null) {
                    callback.confirmLimit();
                }
                break;
            }
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException if the value does not match the type expected for
        // that id. A null value is accepted.
        if (BR.purchaseLimit == variableId) {
            setPurchaseLimit((PurchaseLimitTO) variable);
        } else if (BR.limitCallback == variableId) {
            setLimitCallback((PurchaseLimitFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
