/*
 * Data-binding class for a row layout with a date, outgoing and incoming type labels and amounts,
 * and an arrow image. The constructor maps the inflated view into a seven-slot array, passes slots
 * 1 to 6 to the base class and keeps slot 0 as the root. The layout declares no variables, so a
 * rebind only clears the dirty flags.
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
import android.widget.TextView;

public class ItemDateMoneyBinding extends ItemDateMoneyBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRoot;

    static {
        // Each view id maps to its slot in the array that mapBindings fills; slot 0 is the root
        // layout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds8.ng_date, 1);
        sViewsWithIds.put(ViewIds8.ng_type_out, 2);
        sViewsWithIds.put(ViewIds8.ng_out_money, 3);
        sViewsWithIds.put(ViewIds8.ng_type_in, 4);
        sViewsWithIds.put(ViewIds8.ng_in_money, 5);
        sViewsWithIds.put(ViewIds8.ng_arrow_indicator, 6);
    }

    public ItemDateMoneyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: the root plus the six ids registered above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag makes hasPendingBindings return true until executeBindings, run after
            // requestRebind, resets it to zero.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemDateMoneyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots reach the base constructor in its parameter order, not slot order: arrow image 6,
        // date 1, in money 5, out money 3, type in 4, type out 2.
        super(bindingComponent, view, 0, (ImageView) bindings[6], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mRoot = linearLayout;
        // The root's tag is cleared before setRootTag tags the view with this binding.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the layout variable with the given BR id; this layout has none, so it returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
