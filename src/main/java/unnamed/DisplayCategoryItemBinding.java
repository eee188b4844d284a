/*
 * A data-binding class for a row with six child views and no layout variables. The static table
 * maps each child view id to a slot in the array that mapBindings fills. The private constructor
 * then casts those slots into the views passed to the superclass, with slot 0 as the root
 * RelativeLayout. dirtyFlags tracks pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class DisplayCategoryItemBinding extends DishCategorySelectItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // These slot numbers must match the array indices cast in the private constructor. Slot 0
        // is kept for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds8.ng_category_indicator, 1);
        viewsWithIds.put(ViewIds8.ng_category_name, 2);
        viewsWithIds.put(ViewIds8.ng_source_tag, 3);
        viewsWithIds.put(ViewIds8.ng_checkbox, 4);
        viewsWithIds.put(ViewIds8.ng_tv_group_operation, 5);
        viewsWithIds.put(ViewIds8.ng_divider, 6);
    }

    /**
     * It starts nonzero, so hasPendingBindings reports true until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public DisplayCategoryItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 7 is the slot count: the root plus the six mapped child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private DisplayCategoryItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (AppCompatCheckBox) bindings[4],
                (View) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
