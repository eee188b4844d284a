/*
 * Data-binding class for a header layout that binds no variables: it only finds the five child
 * views and hands them to HeaderBindingBase. The public constructor maps views through VIEW_ID_MAP
 * into a six-slot array, with slot 0 as the root, and the private one casts each slot to its view
 * type. dirtyFlags tracks pending work, and executeBindings only clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HeaderBinding2 extends HeaderBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(ViewIds8.header_container, 1);
        VIEW_ID_MAP.put(ViewIds8.ng_add, 2);
        VIEW_ID_MAP.put(ViewIds8.ng_sort, 3);
        VIEW_ID_MAP.put(ViewIds8.data_container, 4);
        VIEW_ID_MAP.put(ViewIds8.ng_text, 5);
    }

    public HeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private HeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow VIEW_ID_MAP: 4 is data_container, 1 header_container, 2 ng_add, 3 ng_sort
        // and 5 ng_text. Changing a map index without changing its cast here breaks the binding.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
