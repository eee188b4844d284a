/*
 * Concrete binding for the switch dialog layout. The public constructor asks
 * ViewDataBinding.mapBindings to collect the root and the five id-tagged views into a six-slot
 * array, and the private constructor hands those views to the base class. The layout binds no
 * variables, so binding only moves the dirty flag: invalidateAll sets it and executeBindings
 * clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class SwitchDialogBindingImpl extends BaseSwitchDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root, which needs no
        // entry.
        sViewsWithIds.put(ViewIds8.ng_switch_dialog_title, 1);
        sViewsWithIds.put(ViewIds8.ng_switch_dialog_message, 2);
        sViewsWithIds.put(ViewIds8.ng_switch_dialog_cancel, 3);
        sViewsWithIds.put(ViewIds8.line, 4);
        sViewsWithIds.put(ViewIds8.ng_switch_dialog_confirm, 5);
    }
    @NonNull
    private final LinearLayout mRootLayout;

    public SwitchDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwitchDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (NGSwitchLineView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root's own tag is cleared, and setRootTag then stores this binding on the root so
        // lookups from the root find it.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before the first invalidateAll().
     */
    private long mDirtyFlags = -1L;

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
            // The flag is set under the same lock that hasPendingBindings and executeBindings use,
            // so all three see a consistent value across threads.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // This layout has no observable fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings() return false until invalidateAll() runs again.
            mDirtyFlags = 0L;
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
