/*
 * Data-binding class for the sell-out import success layout, holding its icon, count text and
 * button. The constructor maps the inflated views into an array and passes them to the superclass.
 * The layout has no variables and observes no fields, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DishSellOutImportSuccessBinding extends DishSellOutSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ng_dish_sell_out_import_success_icon, 1);
        sViewsWithIds.put(R.id.ng_dish_sell_out_import_success_num, 2);
        sViewsWithIds.put(R.id.ng_dish_sell_out_import_success_button, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so bindings count as pending; the constructor's invalidateAll then sets it to
     * 1.
     */
    private long dirtyFlags = -1;

    public DishSellOutImportSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DishSellOutImportSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no local fields are observed; the view casts use the
        // slot numbers from sViewsWithIds.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the root layout, and setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still due.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since there are no observed fields whose change could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing the bindings only marks them as
            // done.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so false is returned for every id.
        return false;
    }
}
