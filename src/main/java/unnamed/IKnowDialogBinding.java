/*
 * Data binding for a dialog with a title, a message, an image and an acknowledge button. It
 * declares no variables, so its only work is to locate the views. Construction maps the layout
 * into a five-slot array, hands the four id views to the parent binding and marks the binding
 * dirty. executeBindings then only clears that flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class IKnowDialogBinding extends TableBottomMsgDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each id-only view to its slot in the bindings array; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.tv_title, 1);
        sViewsWithIds.put(ViewIds8.tv_msg, 2);
        sViewsWithIds.put(ViewIds8.iv_content, 3);
        sViewsWithIds.put(ViewIds8.btn_i_know, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    /**
     * Starts with all bits set. invalidateAll narrows it to the single bit 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public IKnowDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IKnowDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    /**
     * There are no variables or expressions to apply, so this only marks the binding clean, after
     * which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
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
