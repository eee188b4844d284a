/*
 * Data binding for a layout with a LinearLayout root, two AppCompatImageViews and an
 * AppCompatTextView, which are handed to UpgradeDialogBinding2. The layout binds no variables or
 * observable fields. The dirty flags therefore only track whether the constructor's rebind has
 * run. invalidateAll sets them and requests a rebind, executeBindings clears them, and
 * hasPendingBindings reports whether they are non-zero.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class UpgradeBannerBinding extends UpgradeDialogBinding2  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids
        // start at 1.
        sViewsWithIds.put(R.id.ng_iv_img, 1);
        sViewsWithIds.put(R.id.tv_upgrade, 2);
        sViewsWithIds.put(R.id.ng_iv_close, 3);
    }
    // views
    @NonNull
    private final LinearLayout mRootView;

    /**
     * Starts at -1, with all bits set, so a binding reads as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1;
    public UpgradeBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three ids above, filled into the array by
        // mapBindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private UpgradeBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order: slot 3,
        // the close image, comes first, then slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // The layout tag is cleared from the root, then setRootTag attaches this binding to the
        // root so it can be found from that view.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change marks the binding dirty.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
