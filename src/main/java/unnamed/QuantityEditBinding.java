/*
 * Data-binding class for a layout whose LinearLayout root holds two EditTexts, one for purchase
 * number and one for present number. The public constructor maps the view tree into a three-slot
 * array using VIEW_ID_MAP, with slot 0 the root, slot 1 purchase and slot 2 present. The private
 * constructor passes both fields to the base class. There are no variables, so one dirty flag is
 * the only binding state.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.databinding.DataBindingComponent;

public class QuantityEditBinding extends QuantityEditBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    @NonNull
    private final LinearLayout mRootLayout;
    static {VIEW_ID_MAP.put(ViewIds8.ng_purchase_number, 1);VIEW_ID_MAP.put(ViewIds8.ng_present_number, 2);}

    /**
     * Stays non-zero until executeBindings runs, which is what hasPendingBindings reports.
     */
    private long mDirtyFlags = -1;
    public QuantityEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.mDirtyFlags = 1; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    private QuantityEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is slot 2 (present number) then slot 1 (purchase number), so the base
        // constructor receives the present field first.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (EditText) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding on the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so this never requests a rebind.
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
