/*
 * Binds a layout whose root is a LinearLayout holding a note row, a note text view, a double-layer
 * sort view and a confirm button, and hands the located views to the superclass. The layout has no
 * variables and no observed fields, so a binding pass does nothing but clear the dirty flag that
 * invalidateAll set.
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

import com.sankuai.ngboss.mainfeature.accountbook.view.NgDoubleLayerSortView;

public class DishPrintNoteBinding2
extends AccountBookSubItemSortBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRoot;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root,
        // which is why these slots start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_ll_dish_print_note, 1);
        sViewsWithIds.put(ViewIds8.ng_tv_dish_print_note, 2);
        sViewsWithIds.put(ViewIds8.ng_double_layer_sortview, 3);
        sViewsWithIds.put(ViewIds8.ng_confirm_save, 4);
    }

    public DishPrintNoteBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View object) {
        // 5 is the slot count: the root plus the four ids above.
        this(dataBindingComponent, (View)object, ViewDataBinding.mapBindings(dataBindingComponent, (View)object, 5, sIncludes, sViewsWithIds));
    }

    private DishPrintNoteBinding2(DataBindingComponent dataBindingComponent, View view, Object[] arrobject) {
        // The 0 declares no observable fields, so onFieldChange never has anything to handle.
        super(dataBindingComponent, view, 0, (Button)arrobject[4], (NgDoubleLayerSortView)arrobject[3], (LinearLayout)arrobject[1], (TextView)arrobject[2]);
        // -1 sets every bit, so hasPendingBindings reports true until the first pass runs.
        this.mDirtyFlags = -1;
        this.mRoot = (LinearLayout)arrobject[0];
        this.mRoot.setTag(null);
        this.setRootTag(view);
        // Replaces -1 with the single flag 1 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the flag under the lock is the whole pass and
            // makes hasPendingBindings return false.
            this.mDirtyFlags = 0;
            return;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id matches this layout, so every call returns false and nothing is stored.
        return false;
    }
}
