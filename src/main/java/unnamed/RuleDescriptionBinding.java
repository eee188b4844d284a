/*
 * View binding for a layout with a ConstraintLayout root and five TextViews found by id: rule
 * title, title, rule way, rule description and rule count. The public constructor fills a six-slot
 * array from the view tree and hands slots 1 to 5 to the FullFreeShowHeaderBinding base. It then
 * schedules a rebind through invalidateAll. The binding has no variables and no observed fields,
 * so executeBindings only clears the dirty flag and setVariable returns false for every id.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class RuleDescriptionBinding extends FullFreeShowHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits start set, so a rebind reads as pending until executeBindings resets the value to
     * 0. invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Each id is paired with its slot in the array that mapBindings fills, and the
        // constructor's casts depend on these numbers.
        sViewsWithIds.put(ViewIds8.rule_title, 1);
        sViewsWithIds.put(ViewIds8.title, 2);
        sViewsWithIds.put(ViewIds8.rule_way, 3);
        sViewsWithIds.put(ViewIds8.rule_description, 4);
        sViewsWithIds.put(ViewIds8.rule_count, 5);
    }

    public RuleDescriptionBinding(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private RuleDescriptionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base takes count, description, rule title, way, then title, which is slots 5, 4, 1,
        // 3, 2. Changing the table above requires matching changes here.
        super(dataBindingComponent, view, 0, (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
            mDirtyFlags = 0;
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
