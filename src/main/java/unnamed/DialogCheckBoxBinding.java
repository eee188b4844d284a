/*
 * Binding for a dialog layout with a title, a message, a checkbox row and two buttons. The
 * constructor maps the root's views once through mapBindings into a nine-slot array and passes
 * them to the superclass in a fixed index order. The layout declares no variables, so setVariable
 * and onFieldChange always return false and executeBindings only clears the dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogCheckBoxBinding extends ConfirmDialogBinding6 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no entry
     * and is taken separately.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * A nonzero value means a rebind is pending. The constructor sets all bits with -1, then
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags;

    public DialogCheckBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root in slot 0 plus the eight ids registered in the static
        // block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // All reads and writes of mDirtyFlags lock on this object.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DialogCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must match sViewsWithIds. Changing one without the other hands the wrong
        // view to the superclass or throws ClassCastException.
        super(bindingComponent, root, 0, (CheckBox)bindings[4], (View)bindings[7], (LinearLayout)bindings[3], (Button)bindings[6], (Button)bindings[8], (TextView)bindings[2], (TextView)bindings[5], (TextView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the root layout's own tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds9.tv_title, 1);
        sViewsWithIds.put(ViewIds9.tv_message, 2);
        sViewsWithIds.put(ViewIds9.ll_checkBox, 3);
        sViewsWithIds.put(ViewIds9.cb_remind, 4);
        sViewsWithIds.put(ViewIds9.tv_remind, 5);
        sViewsWithIds.put(ViewIds9.ng_button1, 6);
        sViewsWithIds.put(ViewIds9.line, 7);
        sViewsWithIds.put(ViewIds9.ng_button2, 8);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
