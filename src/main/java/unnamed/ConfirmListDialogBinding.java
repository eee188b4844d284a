/*
 * Binds a list dialog layout in three steps. The static block maps five view ids to binding slots
 * 1 to 5, mapBindings fills a six-slot array with the root LinearLayout in slot 0, and the
 * constructor hands the views to ReportDialogBinding. The layout has no variables and no observed
 * fields, so the dirty flag only goes from -1 at construction, to 1 on invalidateAll, and back to
 * 0 in executeBindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ConfirmListDialogBinding extends ReportDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout layoutRoot;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.btn_close, 1);
        sViewsWithIds.put(ViewIds8.tv_title, 2);
        sViewsWithIds.put(ViewIds8.recycle_view, 3);
        sViewsWithIds.put(ViewIds8.layout_confirm, 4);
        sViewsWithIds.put(ViewIds8.tv_confirm, 5);
    }

    public ConfirmListDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConfirmListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: close button (1), confirm layout (4), list (3),
        // confirm text (5), then title (2). The 0 means no observed fields.
        super(bindingComponent, root, 0, (View) bindings[1], (FrameLayout) bindings[4], (RecyclerView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the root layout's tag once mapBindings has read it.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind; executeBindings then only resets the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because no variable is bound here.
        return false;
    }
}
