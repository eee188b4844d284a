/*
 * Binds a layout whose LinearLayout root holds five included rows of the same layout plus a name
 * TextView. The binding declares no variables of its own. Changes to the five included bindings
 * are tracked as dirty bits 1, 2, 4, 8 and 16 in mDirtyFlags, with 32 marking a full invalidation.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's flags and then
 * on all five included bindings, so the rows rebind together with this one.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NgMenuCategoryItemBinding extends MenuCategoryEditItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 32.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"ng_menu_category_normal_item", "ng_menu_category_normal_item", "ng_menu_category_normal_item", "ng_menu_category_normal_item", "ng_menu_category_normal_item"}, new int[]{1, 2, 3, 4, 5}, new int[]{LayoutRes4.ng_menu_category_normal_item, LayoutRes4.ng_menu_category_normal_item, LayoutRes4.ng_menu_category_normal_item, LayoutRes4.ng_menu_category_normal_item, LayoutRes4.ng_menu_category_normal_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_category_name, 6);
    }

    public NgMenuCategoryItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NgMenuCategoryItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching cases 0 to 4 of onFieldChange.
        // The includes are passed in slot order 1, 4, 5, 3, 2, after the TextView from slot 6.
        super(dataBindingComponent, root, 5, (TextView) bindings[6], (PeriodRowBinding) bindings[1], (PeriodRowBinding) bindings[4], (PeriodRowBinding) bindings[5], (PeriodRowBinding) bindings[3], (PeriodRowBinding) bindings[2]);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Registers each include as a child binding of this one.
        setContainedBinding(this.primaryAction);
        setContainedBinding(this.secondaryAction);
        setContainedBinding(this.tertiaryAction);
        setContainedBinding(this.quaternaryAction);
        setContainedBinding(this.quinaryAction);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are read under the lock; the included bindings are then
            // asked outside it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.primaryAction.hasPendingBindings()) {
            return true;
        }
        if (this.quinaryAction.hasPendingBindings()) {
            return true;
        }
        if (this.quaternaryAction.hasPendingBindings()) {
            return true;
        }
        if (this.secondaryAction.hasPendingBindings()) {
            return true;
        }
        if (this.tertiaryAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 lies above the five per-include bits, so it marks the whole binding dirty without
            // naming any row.
            this.mDirtyFlags = 32;
        }
        this.primaryAction.invalidateAll();
        this.quinaryAction.invalidateAll();
        this.quaternaryAction.invalidateAll();
        this.secondaryAction.invalidateAll();
        this.tertiaryAction.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 map to dirty bits 1, 2, 4, 8 and 16; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeItem0((PeriodRowBinding) object, fieldId);
            case 1:
                return onChangeItem1((PeriodRowBinding) object, fieldId);
            case 2:
                return onChangeItem2((PeriodRowBinding) object, fieldId);
            case 3:
                return onChangeItem3((PeriodRowBinding) object, fieldId);
            case 4:
                return onChangeItem4((PeriodRowBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem3(PeriodRowBinding item, int propertyId) {
        // Only BR.a counts as a change. Other property ids leave the flags alone and return false.
        if (propertyId == BR.a) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem1(PeriodRowBinding item, int propertyId) {
        if (propertyId == BR.a) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem2(PeriodRowBinding item, int propertyId) {
        if (propertyId == BR.a) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem4(PeriodRowBinding item, int propertyId) {
        if (propertyId == BR.a) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem0(PeriodRowBinding item, int propertyId) {
        if (propertyId == BR.a) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are zeroed before the includes run, so a change arriving meanwhile sets a
            // fresh bit rather than being wiped.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.primaryAction);
        ViewDataBinding.executeBindingsOn(this.quinaryAction);
        ViewDataBinding.executeBindingsOn(this.quaternaryAction);
        ViewDataBinding.executeBindingsOn(this.secondaryAction);
        ViewDataBinding.executeBindingsOn(this.tertiaryAction);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id gets false.
        return false;
    }
}
