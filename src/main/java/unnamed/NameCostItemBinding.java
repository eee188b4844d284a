/*
 * Data-binding class for a row layout with a TextView, an ImageView and two EditTexts and no
 * layout variables. All four child views are located by id through the static map. Because nothing
 * is bound, executeBindings only clears the dirty state and sets nothing on any view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NameCostItemBinding extends BreakEvenItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout root;

    public NameCostItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an array of 5 views: slot 0 is the root LinearLayout, and slots 1 to 4 come from
        // the ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEW_IDS));
    }

    private NameCostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slots 2, 4, 3, then 1.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (TextView) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough because there are no variables to track.
            dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is the whole pass, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0;
        }
    }


    static {
        INCLUDES = null;
        SPARSE_VIEW_IDS = new SparseIntArray();
        // Each id is paired with the slot that the private constructor casts to that view's type.
        SPARSE_VIEW_IDS.put(ViewIds8.index_name, 1);
        SPARSE_VIEW_IDS.put(ViewIds8.delete, 2);
        SPARSE_VIEW_IDS.put(ViewIds8.ed_input_name, 3);
        SPARSE_VIEW_IDS.put(ViewIds8.ed_cost, 4);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
