/*
 * Binding class for a selection dialog layout with cancel, title and confirm texts, content and
 * empty containers, a total-count text, a select-all text and a RecyclerView, all under a root
 * LinearLayout. It binds no variables or observables, so executeBindings only clears the dirty
 * flag. The public constructor collects the views into a nine-slot array. The private one passes
 * slots 1 to 8 to the superclass in its parameter order and keeps slot 0 as the root.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.databinding.DataBindingComponent;

public class MultiSelectDialogBinding extends SupplyWarehouseSelectorDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is the root, which has no
     * entry here.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds8.ng_cancel_tv, 1);
        viewIdMap.put(ViewIds8.ng_title_tv, 2);
        viewIdMap.put(ViewIds8.ng_confirm_tv, 3);
        viewIdMap.put(ViewIds8.ll_content, 4);
        viewIdMap.put(ViewIds8.tv_total_count, 5);
        viewIdMap.put(ViewIds8.tv_select_all, 6);
        viewIdMap.put(ViewIds8.recycle_view, 7);
        viewIdMap.put(ViewIds8.ll_empty, 8);
    }

    @NonNull
    private final LinearLayout mainLayout;

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public MultiSelectDialogBinding(@Nullable DataBindingComponent binding, @NonNull View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 9, includedLayouts, viewIdMap));
    }

    private MultiSelectDialogBinding(DataBindingComponent binding, View root, Object[] objects) {
        // Slots are passed in the superclass parameter order, not in slot order; for example,
        // ll_content is slot 4 but goes first, and ll_empty is slot 8 but goes second.
        super(binding, root, 0, (LinearLayout)objects[4], (LinearLayout)objects[8], (AppCompatTextView)objects[1], (AppCompatTextView)objects[3], (AppCompatTextView)objects[2], (RecyclerView)objects[7], (AppCompatTextView)objects[6], (AppCompatTextView)objects[5]);
        this.mainLayout = (LinearLayout)objects[0];
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because invalidateAll and executeBindings also write dirtyFlags under the same
        // monitor.
        synchronized(this){
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Sets only bit 1, the single flag this layout uses; requestRebind then arranges for
            // executeBindings to run.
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
        synchronized(this){
            dirtyFlags = 0L;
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
