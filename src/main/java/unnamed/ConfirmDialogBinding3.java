/*
 * Data binding for a dialog layout with a LinearLayout root, a title TextView and a confirm
 * Button. mapBindings fills a 3-slot array using the static id map. The private constructor passes
 * slots 2 and 1 to the superclass and keeps slot 0 as the root. Nothing is bound to variables, so
 * dirtyFlags only records whether a rebind pass is pending between invalidateAll and
 * executeBindings.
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

public class ConfirmDialogBinding3 extends ConfirmDialogBaseBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public ConfirmDialogBinding3(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 3 slots: the root at 0 plus the two mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includes, viewIdsMap));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The layout has no observable fields, so a field change never requests a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    
    private ConfirmDialogBinding3(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The button from slot 2 is passed before the title from slot 1; each cast must match the
        // index stored for its id in the static block.
        super(dataBindingComponent, view, 0, (Button)array[2], (TextView)array[1]);
        // -1 marks everything dirty until the invalidateAll below sets 1, and a later
        // executeBindings clears it.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        ConfirmDialogBinding3.viewIdsMap.put(ViewIds8.ng_dialog_title, 1);
        ConfirmDialogBinding3.viewIdsMap.put(ViewIds8.ng_dialog_confirm, 2);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
