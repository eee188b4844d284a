/*
 * Data binding for a purchase-limit row whose main view is a single-line view. Setting
 * purchaseLimit or callback sets a dirty bit and requests a rebind; executeBindings then takes and
 * clears the flags under the lock, applies the bold title, description, low-version tag and tag
 * click listener for the one-time bit, and writes the limit text when the limit bit or the
 * one-time bit is set. A click on the low-version tag goes through ClickListenerAdapter into
 * onItemClick, which forwards to the current callback holder.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import unnamed.PurchaseLimitAdapter.LimitViewHolder;

public class PurchaseLimitSettingBinding extends PromotionLimitItemBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views with no binding expressions to their slots in the array mapBindings fills;
     * slot 0 is the root and slot 1 the single-line view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.free_type_layout_divider, 2);
        sViewsWithIds.put(R.id.free_type_layout, 3);
        sViewsWithIds.put(R.id.ng_label_question, 4);
        sViewsWithIds.put(R.id.ng_label, 5);
    }

    @NonNull
    private final LinearLayout mRootView;

    /**
     * The one ClickListenerAdapter, built with source id 1 in the constructor, attached as the
     * low-version tag click listener.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * Dirty bits are 0x1 for purchaseLimit, 0x2 for callback and 0x4 for one-time setup. The value
     * starts at -1 so everything counts as dirty until the first executeBindings().
     */
    private long mDirtyFlags = -1;

    public PurchaseLimitSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of binding slots, indices 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but both the 0x4 and 0x5 masks in executeBindings() include it, so a full refresh
            // reapplies the fixed attributes and the limit text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final LimitViewHolder callback = this.callback;

        // sourceId and the view are ignored; with no callback set, the click does nothing.
        if (callback != null) {
            callback.dispatchLimitClick();
        }
    }

    @Override
    public void setPurchaseLimit(@Nullable PurchaseLimitTO purchaseLimit) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.purchaseLimit = purchaseLimit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls can share one pass.
        notifyPropertyChanged(BR.purchaseLimit);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable LimitViewHolder callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 0x2 drives no view update in executeBindings(); the callback is read only when a click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter running during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxPurchaseLimitLimitStr = null;
        com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO purchaseLimit = this.purchaseLimit;
        boolean viewsSrcVisibility = false;
        boolean viewsSrcBoolVal = false;
        // Example: with only 0x1 set by a new purchaseLimit, both 0x4 blocks are skipped and just
        // the text is updated.
        if ((dirtyFlags & 0x4l) != 0) {
            final VersionManager sharedInstance = VersionManager.getSharedInstance();
            // With no shared VersionManager, viewsSrcBoolVal stays false, so the low-version tag
            // shows.
            if (sharedInstance != null) {
                viewsSrcBoolVal = sharedInstance.hasValidUrl(StoreFeatureSwitch.PROMOTION_LIMIT);
            }
            // The tag is visible exactly when the promotion-limit feature has no valid URL.
            viewsSrcVisibility = !viewsSrcBoolVal;
        }
        // A null purchaseLimit yields null text.
        if ((dirtyFlags & 0x5l) != 0) {
            // read purchaseLimit.limitStr
            androidxDatabindingViewDataBindingSafeUnboxPurchaseLimitLimitStr = (purchaseLimit != null) ? purchaseLimit.getLimitStr() : null;
        }
        if ((dirtyFlags & 0x4l) != 0) {
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.singleLineView, Boolean.TRUE);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setDescription(this.singleLineView, "每单限购及菜品限购设置");
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagVisible(this.singleLineView, viewsSrcVisibility);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.singleLineView, "限购设置");
            // mCallback is final and set in the constructor, so attaching it once under the
            // one-time bit is enough.
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagClick(this.singleLineView, mCallback);
        }
        if ((dirtyFlags & 0x5l) != 0) {
            com.sankuai.ngboss.ui.line.NGSingleLineView.setText(this.singleLineView, androidxDatabindingViewDataBindingSafeUnboxPurchaseLimitLimitStr);
        }
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int flag) {
        // No observable fields are bound, so a field change never forces a rebind.
        return false;
    }

    private PurchaseLimitSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields; each cast must match the slot the view got from
        // sViewsWithIds or the layout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.view.View) bindings[2]
                , (com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[1]
        );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.mRootView.setTag(null);
        this.singleLineView.setTag(null);
        // setRootTag ties this binding to the root so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback = new ClickListenerAdapter(this, 1);
        // invalidateAll() runs last so the first pass sees all views and the listener set.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.purchaseLimit == variableId) {
            // An object of the wrong type throws ClassCastException here instead of returning
            // false.
            setPurchaseLimit((PurchaseLimitTO) variable);
        } else if (BR.callback == variableId) {
            setCallback((LimitViewHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
