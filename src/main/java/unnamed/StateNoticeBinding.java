/*
 * Data binding for a state-notice layout with an image, a text and a button inside a linear
 * container. The layout has no variables, so setVariable rejects every id and executeBindings only
 * clears the dirty flags; the binding only locates the views and hands them to the base class.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class StateNoticeBinding extends ButtonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 hold image, text and button; slot 0 is the container root.
        sViewsWithIds.put(R.id.ng_state_notice_image, 1);
        sViewsWithIds.put(R.id.ng_state_notice_text, 2);
        sViewsWithIds.put(R.id.ng_state_notice_button, 3);
    }

    /**
     * Starts at -1 so the binding reports pending changes until executeBindings() first runs.
     */
    private long mDirtyFlags = -1;

    public StateNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, indices 0 through 3.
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
            // Only bit 0x1 exists, and executeBindings() binds no expressions; it only clears the flags.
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

    @Override
    protected boolean onFieldChange(int id, Object obj, int flag) {
        // No observable fields, so a change never forces a rebind.
        return false;
    }

    /**
     * The root goes to the base class as container instead of into a separate field, so its tag is
     * cleared through that field.
     */
    private StateNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x1 and requests a rebind, so hasPendingBindings stays true until
        // that pass clears it.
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
