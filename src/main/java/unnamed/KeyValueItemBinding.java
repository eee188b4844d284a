/*
 * Data binding for a key/value row that has no layout variables. It maps the root LinearLayout and
 * the key and value text views into the ItemSupplyCardBinding base. Its only state is a dirty
 * flag: invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.fonttext.MTFontTextView;

public class KeyValueItemBinding extends ItemSupplyCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the first execution.
     */
    private long mDirtyFlags = -1L;

    public KeyValueItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: slot 0 holds the root, and slots 1 and 2 hold the views
        // whose ids the static block registers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private KeyValueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast indices must match the slots in sViewsWithIds, or these casts get the wrong
        // views.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (MTFontTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once the binding has been mapped.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Asks for a rebind only after the flag is set and the lock is released.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so executing only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(ViewIds8.tv_key, 1);
        sViewsWithIds.put(ViewIds8.tv_value, 2);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
