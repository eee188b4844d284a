/*
 * Data-binding class for a confirm dialog layout that binds no variables. It maps the root
 * LinearLayout and five child views with ids and hands the children to the ReportDialogBinding
 * base. It keeps only a dirty flag, raised by invalidateAll and cleared by executeBindings without
 * writing to any view.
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

public class ConfirmDialogBinding2 extends ReportDialogBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootView;
    private long dirtyFlags;

    public ConfirmDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array: slot 0 is the root, and slots 1 to 5 are the ids
        // registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are bound, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private ConfirmDialogBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots are passed in the base constructor's order, not id order: btn_close (2),
        // layout_confirm (4), recycle_view (3), tv_confirm (5), then tv_title (1).
        super(bindingComponent, view, 0, (View) array[2], (FrameLayout) array[4], (RecyclerView) array[3], (AppCompatTextView) array[5], (AppCompatTextView) array[1]);
        this.dirtyFlags = -1L;
        this.rootView = (LinearLayout) array[0];
        this.rootView.setTag(null);
        // setRootTag links this binding to the root view, then invalidateAll sets the flag to 1
        // and requests the first rebind.
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(ViewIds8.tv_title, 1);
        ConfirmDialogBinding2.sViewsWithIds.put(ViewIds8.btn_close, 2);
        ConfirmDialogBinding2.sViewsWithIds.put(ViewIds8.recycle_view, 3);
        ConfirmDialogBinding2.sViewsWithIds.put(ViewIds8.layout_confirm, 4);
        ConfirmDialogBinding2.sViewsWithIds.put(ViewIds8.tv_confirm, 5);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
