/*
 * Binds a dish item layout that has views but no variables or observed fields. The static table
 * maps sixteen view ids to slots in the array that mapBindings fills, and the private constructor
 * hands those views to the base class. The only state is a dirty-flag word, guarded by
 * synchronizing on this. invalidateAll sets the flag and requests a rebind, and executeBindings
 * only clears it, because no values are copied into views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DishItemBindingImpl2 extends DishBanquetMenuCreateEditDishItemBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings run.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root and the ids below fill slots 1 to 16, which is why 17 is
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_dish_name, 1);
        sViewsWithIds.put(ViewIds8.ng_banquet_count_ll, 2);
        sViewsWithIds.put(ViewIds8.ng_dish_count, 3);
        sViewsWithIds.put(ViewIds8.ng_dish_unit, 4);
        sViewsWithIds.put(ViewIds8.ng_banquet_percent_ll, 5);
        sViewsWithIds.put(ViewIds8.ng_banquet_percent, 6);
        sViewsWithIds.put(ViewIds8.percent, 7);
        sViewsWithIds.put(ViewIds8.ng_banquet_cost_price, 8);
        sViewsWithIds.put(ViewIds8.ng_dish_delete, 9);
        sViewsWithIds.put(ViewIds8.ng_dish_tag, 10);
        sViewsWithIds.put(ViewIds8.ng_dish_state_tag, 11);
        sViewsWithIds.put(ViewIds8.ng_dish_weight_tag, 12);
        sViewsWithIds.put(ViewIds8.ng_dish_content, 13);
        sViewsWithIds.put(ViewIds8.ng_origin_price, 14);
        sViewsWithIds.put(ViewIds8.ng_cost_price, 15);
        sViewsWithIds.put(ViewIds8.ng_sale_price, 16);
    }

    public DishItemBindingImpl2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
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
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * No observed fields are registered, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DishItemBindingImpl2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found in the slot its id was mapped to; for example
        // slot 8 (ng_banquet_cost_price) must hold an EditText, or construction throws
        // ClassCastException.
        super(dataBindingComponent, root, 0
                , (EditText) bindings[8]
                , (LinearLayout) bindings[2]
                , (EditText) bindings[6]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[13]
                , (EditText) bindings[3]
                , (ImageView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[7]
        );
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so views are bound at least once.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id gets false here, because this class stores no variable.
        return false;
    }
}
