/*
 * Binding for a static indicator layout of four status tabs (all, in progress, not started, over)
 * under a root LinearLayout. Each tab is a LinearLayout, a title TextView and a label View. The
 * binding has no variables and observes no fields, so setVariable and onFieldChange always return
 * false and executeBindings only clears the dirty flag. Its real work is locating the thirteen
 * views once and handing them to the base class.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.databinding.DataBindingComponent;

public class PromotionIndicatorBinding extends TimeAxisRowsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow layout order within each tab: container, title, label. Slot 0 is the root,
        // so mapBindings needs 13 slots.
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_manage_indicator_status_all, 1);
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_manage_indicator_status_all_title, 2);
        sViewsWithIds.put(ViewIds8.ng_view_promotion_manage_indicator_status_all_label, 3);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_manage_indicator_status_in_progress, 4);
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_manage_indicator_status_in_progress_title, 5);
        sViewsWithIds.put(ViewIds8.ng_view_promotion_manage_indicator_status_in_progress_label, 6);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_manage_indicator_status_not_started, 7);
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_manage_indicator_status_not_started_title, 8);
        sViewsWithIds.put(ViewIds8.ng_view_promotion_manage_indicator_status_not_started_label, 9);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_manage_indicator_status_over, 10);
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_manage_indicator_status_over_title, 11);
        sViewsWithIds.put(ViewIds8.ng_view_promotion_manage_indicator_status_over_label, 12);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PromotionIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PromotionIndicatorBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // There are 0 observed fields. The views are regrouped by type for the base constructor:
        // containers from slots 1, 4, 7 and 10, then titles from 2, 5, 8 and 11, then labels from
        // 3, 6, 9 and 12. Changing a slot in sViewsWithIds means changing this list too.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Runs after the views are unpacked and registers this binding on the root view, so the
        // root can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough because there are no inputs. It keeps hasPendingBindings true
                // until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag under the lock is what ends the pending
        // state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
